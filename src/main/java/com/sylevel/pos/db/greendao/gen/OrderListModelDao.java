/*
 * Maps OrderListModel objects to the thirteen-column ORDER_LIST_MODEL table through greenDAO's
 * AbstractDao. Each entity becomes one row keyed by the autoincrement _id held in bId. Order
 * numbers, table name and times are nullable TEXT; ids, status and reserve state are NOT NULL
 * integers; the two prices are NOT NULL REAL values; and the click flag is stored as 0 or 1.
 * bindValues writes the fields in column order, readEntity builds or refills an entity from a
 * cursor starting at a given offset, and updateKeyAfterInsert stores the row id after an insert.
 */
package com.sylevel.pos.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylevel.pos.model.order.OrderListModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ORDER_LIST_MODEL".
*/
public class OrderListModelDao extends AbstractDao<OrderListModel, Long> {

    /**
     * Table name as quoted in the SQL below.
     */
    public static final String TABLENAME = "ORDER_LIST_MODEL";

    /**
     * Properties of entity OrderListModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal, bind index and cursor index move together: PayTime has ordinal 10, bind index
         * 11 and cursor index offset + 10, and Click has ordinal 12 and bind index 13.
         */
        public final static Property BId = new Property(0, Long.class, "bId", true, "_id");
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property OrderNo = new Property(2, String.class, "orderNo", false, "ORDER_NO");
        public final static Property OrderCode = new Property(3, String.class, "orderCode", false, "ORDER_CODE");
        public final static Property TableId = new Property(4, int.class, "tableId", false, "TABLE_ID");
        public final static Property TableName = new Property(5, String.class, "tableName", false, "TABLE_NAME");
        public final static Property OrderStatus = new Property(6, int.class, "orderStatus", false, "ORDER_STATUS");
        /**
         * double fields map to REAL columns, which SQLite stores as 8-byte floating point, so each
         * price keeps the exact double the entity held rather than a decimal form.
         */
        public final static Property TotalPrice = new Property(7, double.class, "totalPrice", false, "TOTAL_PRICE");
        public final static Property PayPrice = new Property(8, double.class, "payPrice", false, "PAY_PRICE");
        public final static Property OrderTime = new Property(9, String.class, "orderTime", false, "ORDER_TIME");
        public final static Property PayTime = new Property(10, String.class, "payTime", false, "PAY_TIME");
        public final static Property ReserveState = new Property(11, int.class, "reserveState", false, "RESERVE_STATE");
        /**
         * A primitive boolean kept in an INTEGER NOT NULL column.
         */
        public final static Property Click = new Property(12, boolean.class, "click", false, "CLICK");
    }

    public OrderListModelDao(DaoConfig config) {
        super(config);
    }
    
    public OrderListModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every primitive field has a NOT NULL column and every String field a nullable TEXT
        // column; the order must match the Properties ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_LIST_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: bId
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"ORDER_NO\" TEXT," + // 2: orderNo
                "\"ORDER_CODE\" TEXT," + // 3: orderCode
                "\"TABLE_ID\" INTEGER NOT NULL ," + // 4: tableId
                "\"TABLE_NAME\" TEXT," + // 5: tableName
                "\"ORDER_STATUS\" INTEGER NOT NULL ," + // 6: orderStatus
                "\"TOTAL_PRICE\" REAL NOT NULL ," + // 7: totalPrice
                "\"PAY_PRICE\" REAL NOT NULL ," + // 8: payPrice
                "\"ORDER_TIME\" TEXT," + // 9: orderTime
                "\"PAY_TIME\" TEXT," + // 10: payTime
                "\"RESERVE_STATE\" INTEGER NOT NULL ," + // 11: reserveState
                "\"CLICK\" INTEGER NOT NULL );"); // 12: click
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS avoids an error when the table is absent; otherwise all stored orders are
        // dropped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_LIST_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderListModel entity) {
        // Clearing stops a null orderNo, orderCode, tableName, orderTime or payTime from keeping
        // the previous entity's bound value.
        stmt.clearBindings();
 
        Long bId = entity.getBId();
        if (bId != null) {
            stmt.bindLong(1, bId);
        }
        // Primitives are bound unconditionally, so an unset int field is written as 0 rather than
        // NULL.
        stmt.bindLong(2, entity.getId());
 
        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(3, orderNo);
        }
 
        String orderCode = entity.getOrderCode();
        if (orderCode != null) {
            stmt.bindString(4, orderCode);
        }
        stmt.bindLong(5, entity.getTableId());
 
        String tableName = entity.getTableName();
        if (tableName != null) {
            stmt.bindString(6, tableName);
        }
        stmt.bindLong(7, entity.getOrderStatus());
        // Both prices are always written; 0.0 is stored as 0.0, never as NULL.
        stmt.bindDouble(8, entity.getTotalPrice());
        stmt.bindDouble(9, entity.getPayPrice());
 
        String orderTime = entity.getOrderTime();
        if (orderTime != null) {
            stmt.bindString(10, orderTime);
        }
 
        String payTime = entity.getPayTime();
        if (payTime != null) {
            stmt.bindString(11, payTime);
        }
        stmt.bindLong(12, entity.getReserveState());
        // true is written as 1 and false as 0.
        stmt.bindLong(13, entity.isClick() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderListModel entity) {
        // Raw SQLiteStatement overload; all thirteen indexes must stay identical to the overload
        // above.
        stmt.clearBindings();
 
        Long bId = entity.getBId();
        if (bId != null) {
            stmt.bindLong(1, bId);
        }
        stmt.bindLong(2, entity.getId());
 
        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(3, orderNo);
        }
 
        String orderCode = entity.getOrderCode();
        if (orderCode != null) {
            stmt.bindString(4, orderCode);
        }
        stmt.bindLong(5, entity.getTableId());
 
        String tableName = entity.getTableName();
        if (tableName != null) {
            stmt.bindString(6, tableName);
        }
        stmt.bindLong(7, entity.getOrderStatus());
        stmt.bindDouble(8, entity.getTotalPrice());
        stmt.bindDouble(9, entity.getPayPrice());
 
        String orderTime = entity.getOrderTime();
        if (orderTime != null) {
            stmt.bindString(10, orderTime);
        }
 
        String payTime = entity.getPayTime();
        if (payTime != null) {
            stmt.bindString(11, payTime);
        }
        stmt.bindLong(12, entity.getReserveState());
        stmt.bindLong(13, entity.isClick() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OrderListModel readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal: with offset 0 CLICK is column 12, and with
        // offset 3 it is column 15. Primitive columns skip the null check because they are NOT
        // NULL, and any nonzero CLICK reads as true.
        OrderListModel entity = new OrderListModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // bId
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // orderNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // orderCode
            cursor.getInt(offset + 4), // tableId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // tableName
            cursor.getInt(offset + 6), // orderStatus
            cursor.getDouble(offset + 7), // totalPrice
            cursor.getDouble(offset + 8), // payPrice
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // orderTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // payTime
            cursor.getInt(offset + 11), // reserveState
            cursor.getShort(offset + 12) != 0 // click
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OrderListModel entity, int offset) {
        // Overwrites all thirteen fields of the given instance, so NULL text columns clear the old
        // values.
        entity.setBId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setOrderNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrderCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTableId(cursor.getInt(offset + 4));
        entity.setTableName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOrderStatus(cursor.getInt(offset + 6));
        entity.setTotalPrice(cursor.getDouble(offset + 7));
        entity.setPayPrice(cursor.getDouble(offset + 8));
        entity.setOrderTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPayTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setReserveState(cursor.getInt(offset + 11));
        entity.setClick(cursor.getShort(offset + 12) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OrderListModel entity, long rowId) {
        // Stores the id SQLite assigned so that later updates or deletes of this object target the
        // new row.
        entity.setBId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OrderListModel entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getBId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OrderListModel entity) {
        // Requires a non-null entity; false until the entity has been inserted or loaded with an
        // id.
        return entity.getBId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entities have setters, which the in-place readEntity and updateKeyAfterInsert use.
        return true;
    }
    
}
