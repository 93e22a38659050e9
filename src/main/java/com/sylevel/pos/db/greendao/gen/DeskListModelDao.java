/*
 * Maps DeskListModel objects to rows of the DESK_LIST_MODEL SQLite table for greenDAO's
 * AbstractDao, which calls these methods when it inserts, updates and loads. Properties gives each
 * of the 24 columns an index; createTable builds the matching schema; bindValues writes an entity
 * into a prepared statement at parameter index + 1; the readEntity methods read it back from a
 * cursor at offset + index. The key is the nullable Long bId in the _id column, and after an
 * insert the base class passes the new row id to updateKeyAfterInsert. Column order must stay the
 * same in Properties, createTable, both bindValues and both readEntity methods, or values land in
 * the wrong fields.
 */
package com.sylevel.pos.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylevel.pos.model.desk.DeskListModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long type argument is the key type, matching bId; the entity's own int id is an ordinary
 * column, not the greenDAO key.
 */
public class DeskListModelDao extends AbstractDao<DeskListModel, Long> {

    /**
     * createTable and dropTable write the table name out in full instead of using this constant,
     * so a rename has to change all three places.
     */
    public static final String TABLENAME = "DESK_LIST_MODEL";

    /**
     * Each Property is (index, Java type, field name, primary-key flag, column name); the index is
     * the cursor position relative to offset, e.g. TableName has index 6, is read at offset + 6
     * and is bound to parameter 7.
     */
    public static class Properties {
        /**
         * bId is the only property flagged as primary key; it is a Long so it can stay null until
         * the database assigns a row id.
         */
        public static final Property BId = new Property(0, Long.class, "bId", true, "_id");
        /**
         * Booleans have no SQLite type of their own: bindValues stores them as INTEGER 1 or 0 and
         * readEntity turns any non-zero value back into true.
         */
        public static final Property ClickOpenDeskIcon = new Property(1, boolean.class, "clickOpenDeskIcon", false, "CLICK_OPEN_DESK_ICON");
        public static final Property ClickItem = new Property(2, boolean.class, "clickItem", false, "CLICK_ITEM");
        public static final Property OrderTableType = new Property(3, int.class, "orderTableType", false, "ORDER_TABLE_TYPE");
        public static final Property VirtualOrderId = new Property(4, int.class, "virtualOrderId", false, "VIRTUAL_ORDER_ID");
        /**
         * This id is a separate int field from bId, and createTable declares its column UNIQUE, so
         * a plain insert of a second row with the same id breaks the constraint even though bId
         * differs.
         */
        public static final Property Id = new Property(5, int.class, "id", false, "ID");
        public static final Property TableName = new Property(6, String.class, "tableName", false, "TABLE_NAME");
        public static final Property TableTypeId = new Property(7, int.class, "tableTypeId", false, "TABLE_TYPE_ID");
        public static final Property TableAreaId = new Property(8, int.class, "tableAreaId", false, "TABLE_AREA_ID");
        public static final Property TableAreaName = new Property(9, String.class, "tableAreaName", false, "TABLE_AREA_NAME");
        public static final Property TableNumPeople = new Property(10, int.class, "tableNumPeople", false, "TABLE_NUM_PEOPLE");
        public static final Property TableActualNumPeople = new Property(11, int.class, "tableActualNumPeople", false, "TABLE_ACTUAL_NUM_PEOPLE");
        public static final Property TableStatus = new Property(12, int.class, "tableStatus", false, "TABLE_STATUS");
        public static final Property ReserveState = new Property(13, int.class, "reserveState", false, "RESERVE_STATE");
        public static final Property IsCharge = new Property(14, int.class, "isCharge", false, "IS_CHARGE");
        public static final Property TableTypeName = new Property(15, String.class, "tableTypeName", false, "TABLE_TYPE_NAME");
        public static final Property Phone = new Property(16, String.class, "phone", false, "PHONE");
        public static final Property Remark = new Property(17, String.class, "remark", false, "REMARK");
        public static final Property OrderStatus = new Property(18, int.class, "orderStatus", false, "ORDER_STATUS");
        /**
         * totalPrice is a double stored in a REAL column, so it comes back with floating-point
         * precision, not as an exact decimal.
         */
        public static final Property TotalPrice = new Property(19, double.class, "totalPrice", false, "TOTAL_PRICE");
        public static final Property ReserveId = new Property(20, int.class, "reserveId", false, "RESERVE_ID");
        public static final Property ReserveOrderCode = new Property(21, String.class, "reserveOrderCode", false, "RESERVE_ORDER_CODE");
        public static final Property Floor = new Property(22, String.class, "floor", false, "FLOOR");
        public static final Property TableNo = new Property(23, String.class, "tableNo", false, "TABLE_NO");
    }



    /**
     * Builds the DAO from a DaoConfig only, with no session attached.
     */
    public DeskListModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session variant passes the owning DaoSession on to AbstractDao together with the table
     * config.
     */
    public DeskListModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, running this on a database that already has the table makes the
        // CREATE statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields become NOT NULL columns and String fields become nullable TEXT; _id is
        // INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite hands out a new row id when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"DESK_LIST_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: bId
                "\"CLICK_OPEN_DESK_ICON\" INTEGER NOT NULL ," + // 1: clickOpenDeskIcon
                "\"CLICK_ITEM\" INTEGER NOT NULL ," + // 2: clickItem
                "\"ORDER_TABLE_TYPE\" INTEGER NOT NULL ," + // 3: orderTableType
                "\"VIRTUAL_ORDER_ID\" INTEGER NOT NULL ," + // 4: virtualOrderId
                "\"ID\" INTEGER NOT NULL UNIQUE ," + // 5: id
                "\"TABLE_NAME\" TEXT," + // 6: tableName
                "\"TABLE_TYPE_ID\" INTEGER NOT NULL ," + // 7: tableTypeId
                "\"TABLE_AREA_ID\" INTEGER NOT NULL ," + // 8: tableAreaId
                "\"TABLE_AREA_NAME\" TEXT," + // 9: tableAreaName
                "\"TABLE_NUM_PEOPLE\" INTEGER NOT NULL ," + // 10: tableNumPeople
                "\"TABLE_ACTUAL_NUM_PEOPLE\" INTEGER NOT NULL ," + // 11: tableActualNumPeople
                "\"TABLE_STATUS\" INTEGER NOT NULL ," + // 12: tableStatus
                "\"RESERVE_STATE\" INTEGER NOT NULL ," + // 13: reserveState
                "\"IS_CHARGE\" INTEGER NOT NULL ," + // 14: isCharge
                "\"TABLE_TYPE_NAME\" TEXT," + // 15: tableTypeName
                "\"PHONE\" TEXT," + // 16: phone
                "\"REMARK\" TEXT," + // 17: remark
                "\"ORDER_STATUS\" INTEGER NOT NULL ," + // 18: orderStatus
                "\"TOTAL_PRICE\" REAL NOT NULL ," + // 19: totalPrice
                "\"RESERVE_ID\" INTEGER NOT NULL ," + // 20: reserveId
                "\"RESERVE_ORDER_CODE\" TEXT," + // 21: reserveOrderCode
                "\"FLOOR\" TEXT," + // 22: floor
                "\"TABLE_NO\" TEXT);"); // 23: tableNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DESK_LIST_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeskListModel entity) {
        // Statements are reused from one entity to the next and null strings are skipped below,
        // not bound; clearing first makes every skipped parameter NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        // When bId is null, parameter 1 stays unbound (NULL), so an insert lets SQLite pick the
        // row id and updateKeyAfterInsert later copies it into the entity.
        Long bId = entity.getBId();
        if (bId != null) {
            stmt.bindLong(1, bId);
        }
        // Parameter numbers are 1-based, so each one is the Properties index plus one.
        stmt.bindLong(2, entity.getClickOpenDeskIcon() ? 1L: 0L);
        stmt.bindLong(3, entity.getClickItem() ? 1L: 0L);
        stmt.bindLong(4, entity.getOrderTableType());
        stmt.bindLong(5, entity.getVirtualOrderId());
        stmt.bindLong(6, entity.getId());
 
        // A null String is left unbound and so is stored as NULL; the matching readEntity branch
        // turns that NULL back into null.
        String tableName = entity.getTableName();
        if (tableName != null) {
            stmt.bindString(7, tableName);
        }
        stmt.bindLong(8, entity.getTableTypeId());
        stmt.bindLong(9, entity.getTableAreaId());
 
        String tableAreaName = entity.getTableAreaName();
        if (tableAreaName != null) {
            stmt.bindString(10, tableAreaName);
        }
        stmt.bindLong(11, entity.getTableNumPeople());
        stmt.bindLong(12, entity.getTableActualNumPeople());
        stmt.bindLong(13, entity.getTableStatus());
        stmt.bindLong(14, entity.getReserveState());
        stmt.bindLong(15, entity.getIsCharge());
 
        String tableTypeName = entity.getTableTypeName();
        if (tableTypeName != null) {
            stmt.bindString(16, tableTypeName);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(17, phone);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(18, remark);
        }
        stmt.bindLong(19, entity.getOrderStatus());
        // totalPrice is the only double and the only value bound with bindDouble.
        stmt.bindDouble(20, entity.getTotalPrice());
        stmt.bindLong(21, entity.getReserveId());
 
        String reserveOrderCode = entity.getReserveOrderCode();
        if (reserveOrderCode != null) {
            stmt.bindString(22, reserveOrderCode);
        }
 
        String floor = entity.getFloor();
        if (floor != null) {
            stmt.bindString(23, floor);
        }
 
        String tableNo = entity.getTableNo();
        if (tableNo != null) {
            stmt.bindString(24, tableNo);
        }
    }

    /**
     * Same bindings as the DatabaseStatement version, for the plain Android SQLiteStatement; the
     * two methods must be edited together so both paths write identical rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeskListModel entity) {
        stmt.clearBindings();
 
        Long bId = entity.getBId();
        if (bId != null) {
            stmt.bindLong(1, bId);
        }
        stmt.bindLong(2, entity.getClickOpenDeskIcon() ? 1L: 0L);
        stmt.bindLong(3, entity.getClickItem() ? 1L: 0L);
        stmt.bindLong(4, entity.getOrderTableType());
        stmt.bindLong(5, entity.getVirtualOrderId());
        stmt.bindLong(6, entity.getId());
 
        String tableName = entity.getTableName();
        if (tableName != null) {
            stmt.bindString(7, tableName);
        }
        stmt.bindLong(8, entity.getTableTypeId());
        stmt.bindLong(9, entity.getTableAreaId());
 
        String tableAreaName = entity.getTableAreaName();
        if (tableAreaName != null) {
            stmt.bindString(10, tableAreaName);
        }
        stmt.bindLong(11, entity.getTableNumPeople());
        stmt.bindLong(12, entity.getTableActualNumPeople());
        stmt.bindLong(13, entity.getTableStatus());
        stmt.bindLong(14, entity.getReserveState());
        stmt.bindLong(15, entity.getIsCharge());
 
        String tableTypeName = entity.getTableTypeName();
        if (tableTypeName != null) {
            stmt.bindString(16, tableTypeName);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(17, phone);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(18, remark);
        }
        stmt.bindLong(19, entity.getOrderStatus());
        stmt.bindDouble(20, entity.getTotalPrice());
        stmt.bindLong(21, entity.getReserveId());
 
        String reserveOrderCode = entity.getReserveOrderCode();
        if (reserveOrderCode != null) {
            stmt.bindString(22, reserveOrderCode);
        }
 
        String floor = entity.getFloor();
        if (floor != null) {
            stmt.bindString(23, floor);
        }
 
        String tableNo = entity.getTableNo();
        if (tableNo != null) {
            stmt.bindString(24, tableNo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first column of this entity's slice of the row; a NULL _id
        // comes back as a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DeskListModel readEntity(Cursor cursor, int offset) {
        // Arguments are in DeskListModel's constructor order and each cursor position is offset +
        // index, so with offset 10 (entity columns after ten others in a joined query) tableName
        // is read from column 16.
        DeskListModel entity = new DeskListModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // bId
            cursor.getShort(offset + 1) != 0, // clickOpenDeskIcon
            cursor.getShort(offset + 2) != 0, // clickItem
            cursor.getInt(offset + 3), // orderTableType
            cursor.getInt(offset + 4), // virtualOrderId
            cursor.getInt(offset + 5), // id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // tableName
            cursor.getInt(offset + 7), // tableTypeId
            cursor.getInt(offset + 8), // tableAreaId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // tableAreaName
            cursor.getInt(offset + 10), // tableNumPeople
            cursor.getInt(offset + 11), // tableActualNumPeople
            cursor.getInt(offset + 12), // tableStatus
            cursor.getInt(offset + 13), // reserveState
            cursor.getInt(offset + 14), // isCharge
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // tableTypeName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // phone
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // remark
            cursor.getInt(offset + 18), // orderStatus
            cursor.getDouble(offset + 19), // totalPrice
            cursor.getInt(offset + 20), // reserveId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // reserveOrderCode
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // floor
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // tableNo
        );
        // A new instance on every call; the three-argument overload below fills an existing object
        // instead.
        return entity;
    }
     
    /**
     * Reads the same positions as the constructor version but writes through setters, so it
     * overwrites every field of an entity the caller already holds, nulls included.
     */
    @Override
    public void readEntity(Cursor cursor, DeskListModel entity, int offset) {
        entity.setBId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // getShort(...) != 0 reverses the 1/0 encoding from bindValues.
        entity.setClickOpenDeskIcon(cursor.getShort(offset + 1) != 0);
        entity.setClickItem(cursor.getShort(offset + 2) != 0);
        entity.setOrderTableType(cursor.getInt(offset + 3));
        entity.setVirtualOrderId(cursor.getInt(offset + 4));
        entity.setId(cursor.getInt(offset + 5));
        entity.setTableName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTableTypeId(cursor.getInt(offset + 7));
        entity.setTableAreaId(cursor.getInt(offset + 8));
        entity.setTableAreaName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTableNumPeople(cursor.getInt(offset + 10));
        entity.setTableActualNumPeople(cursor.getInt(offset + 11));
        entity.setTableStatus(cursor.getInt(offset + 12));
        entity.setReserveState(cursor.getInt(offset + 13));
        entity.setIsCharge(cursor.getInt(offset + 14));
        entity.setTableTypeName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPhone(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRemark(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setOrderStatus(cursor.getInt(offset + 18));
        // Must stay at index 19 to match the bindDouble at parameter 20 and the REAL column in
        // createTable.
        entity.setTotalPrice(cursor.getDouble(offset + 19));
        entity.setReserveId(cursor.getInt(offset + 20));
        entity.setReserveOrderCode(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setFloor(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTableNo(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DeskListModel entity, long rowId) {
        // Writes the generated row id back into the entity; e.g. an insert that returns row 42
        // sets bId to 42, so later updates and deletes of that object find its row.
        entity.setBId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DeskListModel entity) {
        // Null-safe: a null entity gives a null key and no exception.
        if(entity != null) {
            return entity.getBId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeskListModel entity) {
        // Unlike getKey, this dereferences entity directly, so callers must pass a non-null
        // entity; a false result means the entity has not been inserted yet.
        return entity.getBId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always returns true, telling AbstractDao that DeskListModel entities can be updated.
        return true;
    }
    
}
