/*
 * Maps DeskDetailOrderLocalModel objects to rows of one SQLite table through greenDAO's
 * AbstractDao, keyed by a Long row id held in the "_id" column. Column order is fixed in three
 * places that must agree: the Properties ordinals, the CREATE TABLE statement, and the bind and
 * read indices, where bind positions are ordinal plus one and cursor positions are offset plus
 * ordinal. The goods list is stored as a single TEXT column, turned into a string by a
 * DeskSubmitGoodsModelConverter when binding and parsed back when reading. Null fields are written
 * as SQL NULL by leaving their parameters unbound, and read back as null through isNull checks.
 * After an insert, the generated row id is written back onto the entity.
 */
package com.sylevel.pos.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylevel.pos.db.bean.DeskSubmitGoodsModelConverter;
import com.sylevel.pos.model.desk.DeskDetailOrderLocalModel;
import com.sylevel.pos.model.desk.DeskSubmitGoodsModel;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DESK_DETAIL_ORDER_LOCAL_MODEL".
*/
public class DeskDetailOrderLocalModelDao extends AbstractDao<DeskDetailOrderLocalModel, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable, since those statements
     * repeat it as a literal.
     */
    public static final String TABLENAME = "DESK_DETAIL_ORDER_LOCAL_MODEL";

    /**
     * Properties of entity DeskDetailOrderLocalModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only primary key (fourth argument true), mapped to "_id"; ordinal 0 means cursor
         * column offset+0 and bind index 1.
         */
        public final static Property BId = new Property(0, Long.class, "bId", true, "_id");
        /**
         * Declared as String because the list is stored as converter text, so queries on this
         * property compare the stored text, not list elements.
         */
        public final static Property OrderInfoGoodsDTOList = new Property(1, String.class, "orderInfoGoodsDTOList", false, "ORDER_INFO_GOODS_DTOLIST");
        public final static Property OrderInfoId = new Property(2, Integer.class, "orderInfoId", false, "ORDER_INFO_ID");
        public final static Property OrderInfoRelId = new Property(3, Integer.class, "orderInfoRelId", false, "ORDER_INFO_REL_ID");
        public final static Property OrderTableType = new Property(4, Integer.class, "orderTableType", false, "ORDER_TABLE_TYPE");
        public final static Property RemarkInfo = new Property(5, String.class, "remarkInfo", false, "REMARK_INFO");
        public final static Property RemarkType = new Property(6, Integer.class, "remarkType", false, "REMARK_TYPE");
        public final static Property RepastNum = new Property(7, Integer.class, "repastNum", false, "REPAST_NUM");
        public final static Property TableId = new Property(8, Integer.class, "tableId", false, "TABLE_ID");
        public final static Property TotalPrice = new Property(9, Integer.class, "totalPrice", false, "TOTAL_PRICE");
    }

    /**
     * One converter instance serves both bindValues overloads and both readEntity methods, so
     * writes and reads share the same text format.
     */
    private final DeskSubmitGoodsModelConverter orderInfoGoodsDTOListConverter = new DeskSubmitGoodsModelConverter();

    public DeskDetailOrderLocalModelDao(DaoConfig config) {
        super(config);
    }
    
    public DeskDetailOrderLocalModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement can be run against a database that already has the
        // table without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on "_id" makes SQLite hand out new ids above any id used before, so
        // deleted ids are not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"DESK_DETAIL_ORDER_LOCAL_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: bId
                "\"ORDER_INFO_GOODS_DTOLIST\" TEXT," + // 1: orderInfoGoodsDTOList
                "\"ORDER_INFO_ID\" INTEGER," + // 2: orderInfoId
                "\"ORDER_INFO_REL_ID\" INTEGER," + // 3: orderInfoRelId
                "\"ORDER_TABLE_TYPE\" INTEGER," + // 4: orderTableType
                "\"REMARK_INFO\" TEXT," + // 5: remarkInfo
                "\"REMARK_TYPE\" INTEGER," + // 6: remarkType
                "\"REPAST_NUM\" INTEGER," + // 7: repastNum
                "\"TABLE_ID\" INTEGER," + // 8: tableId
                "\"TOTAL_PRICE\" INTEGER);"); // 9: totalPrice
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DESK_DETAIL_ORDER_LOCAL_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeskDetailOrderLocalModel entity) {
        // Statements are reused between entities, so clearing first resets every parameter to
        // NULL; without it a null field would keep the previous entity's value.
        stmt.clearBindings();
 
        Long bId = entity.getBId();
        if (bId != null) {
            // When bId is null, "_id" stays NULL and SQLite assigns a new row id on insert, which
            // updateKeyAfterInsert then copies back.
            stmt.bindLong(1, bId);
        }
 
        List<DeskSubmitGoodsModel> orderInfoGoodsDTOList = entity.getOrderInfoGoodsDTOList();
        if (orderInfoGoodsDTOList != null) {
            // The list is bound as the converter's string; a null list skips the converter and
            // leaves the column NULL.
            stmt.bindString(2, orderInfoGoodsDTOListConverter.convertToDatabaseValue(orderInfoGoodsDTOList));
        }
 
        Integer orderInfoId = entity.getOrderInfoId();
        if (orderInfoId != null) {
            // Integer fields are unboxed and widened to long for bindLong, and read back with
            // getInt, so stored values stay in int range.
            stmt.bindLong(3, orderInfoId);
        }
 
        Integer orderInfoRelId = entity.getOrderInfoRelId();
        if (orderInfoRelId != null) {
            stmt.bindLong(4, orderInfoRelId);
        }
 
        Integer orderTableType = entity.getOrderTableType();
        if (orderTableType != null) {
            stmt.bindLong(5, orderTableType);
        }
 
        String remarkInfo = entity.getRemarkInfo();
        if (remarkInfo != null) {
            stmt.bindString(6, remarkInfo);
        }
 
        Integer remarkType = entity.getRemarkType();
        if (remarkType != null) {
            stmt.bindLong(7, remarkType);
        }
 
        Integer repastNum = entity.getRepastNum();
        if (repastNum != null) {
            stmt.bindLong(8, repastNum);
        }
 
        Integer tableId = entity.getTableId();
        if (tableId != null) {
            stmt.bindLong(9, tableId);
        }
 
        Integer totalPrice = entity.getTotalPrice();
        if (totalPrice != null) {
            stmt.bindLong(10, totalPrice);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeskDetailOrderLocalModel entity) {
        // Same binding as the DatabaseStatement overload but for a raw Android SQLiteStatement;
        // the two must keep identical indices and null handling.
        stmt.clearBindings();
 
        Long bId = entity.getBId();
        if (bId != null) {
            stmt.bindLong(1, bId);
        }
 
        List<DeskSubmitGoodsModel> orderInfoGoodsDTOList = entity.getOrderInfoGoodsDTOList();
        if (orderInfoGoodsDTOList != null) {
            stmt.bindString(2, orderInfoGoodsDTOListConverter.convertToDatabaseValue(orderInfoGoodsDTOList));
        }
 
        Integer orderInfoId = entity.getOrderInfoId();
        if (orderInfoId != null) {
            stmt.bindLong(3, orderInfoId);
        }
 
        Integer orderInfoRelId = entity.getOrderInfoRelId();
        if (orderInfoRelId != null) {
            stmt.bindLong(4, orderInfoRelId);
        }
 
        Integer orderTableType = entity.getOrderTableType();
        if (orderTableType != null) {
            stmt.bindLong(5, orderTableType);
        }
 
        String remarkInfo = entity.getRemarkInfo();
        if (remarkInfo != null) {
            stmt.bindString(6, remarkInfo);
        }
 
        Integer remarkType = entity.getRemarkType();
        if (remarkType != null) {
            stmt.bindLong(7, remarkType);
        }
 
        Integer repastNum = entity.getRepastNum();
        if (repastNum != null) {
            stmt.bindLong(8, repastNum);
        }
 
        Integer tableId = entity.getTableId();
        if (tableId != null) {
            stmt.bindLong(9, tableId);
        }
 
        Integer totalPrice = entity.getTotalPrice();
        if (totalPrice != null) {
            stmt.bindLong(10, totalPrice);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from column offset+0, the same place readEntity reads bId.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DeskDetailOrderLocalModel readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's parameter order, which matches the property
        // ordinals; with offset 3, bId comes from column 3 and totalPrice from column 12.
        DeskDetailOrderLocalModel entity = new DeskDetailOrderLocalModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // bId
            cursor.isNull(offset + 1) ? null : orderInfoGoodsDTOListConverter.convertToEntityProperty(cursor.getString(offset + 1)), // orderInfoGoodsDTOList
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // orderInfoId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // orderInfoRelId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // orderTableType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // remarkInfo
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // remarkType
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // repastNum
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // tableId
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9) // totalPrice
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DeskDetailOrderLocalModel entity, int offset) {
        // Refills an existing entity in place, column for column, so every field is overwritten,
        // including with null where a column is NULL.
        entity.setBId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderInfoGoodsDTOList(cursor.isNull(offset + 1) ? null : orderInfoGoodsDTOListConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setOrderInfoId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setOrderInfoRelId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setOrderTableType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setRemarkInfo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemarkType(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setRepastNum(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setTableId(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setTotalPrice(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DeskDetailOrderLocalModel entity, long rowId) {
        // The SQLite row id becomes the entity's key, so an entity inserted with a null bId holds
        // its new id right after insert.
        entity.setBId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DeskDetailOrderLocalModel entity) {
        // Returns null for a null entity instead of failing, whereas hasKey below reads bId
        // directly and so needs a non-null entity.
        if(entity != null) {
            return entity.getBId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeskDetailOrderLocalModel entity) {
        return entity.getBId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update existing rows by key.
        return true;
    }
    
}
