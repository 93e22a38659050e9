/*
 * Maps DeskOrderGoodsListModel objects to and from rows of a 34-column SQLite table through
 * greenDAO's AbstractDao. createTable and dropTable manage the schema. Both bindValues overloads
 * copy entity fields into statement parameters 1 to 34. The readEntity methods pull cursor columns
 * offset+0 to offset+33 back into an entity, and the key methods tie the table's autoincrement
 * "_id" column to the entity's bId field. The column order must be the same in Properties, the
 * CREATE TABLE text, the bind indices and the cursor indices; parameter index is always the
 * Property ordinal plus one.
 */
package com.sylevel.pos.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylevel.pos.model.desk.DeskOrderGoodsListModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DESK_ORDER_GOODS_LIST_MODEL".
 */
public class DeskOrderGoodsListModelDao extends AbstractDao<DeskOrderGoodsListModel, Long> {

    /**
     * The table name is also written out literally inside createTable and dropTable rather than
     * built from this constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "DESK_ORDER_GOODS_LIST_MODEL";

    /**
     * Properties of entity DeskOrderGoodsListModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks this as the primary key. Its type is a boxed Long, so a null bId
         * means the entity has no row yet and SQLite will assign one on insert.
         */
        public final static Property BId = new Property(0, Long.class, "bId", true, "_id");
        /**
         * Boolean fields have no SQLite type of their own; they are stored in INTEGER NOT NULL
         * columns as 1 or 0 and converted in the bind and read methods.
         */
        public final static Property IsClick = new Property(1, boolean.class, "isClick", false, "IS_CLICK");
        public final static Property CurrentNum = new Property(2, int.class, "currentNum", false, "CURRENT_NUM");
        /**
         * Id is an ordinary int column separate from the bId key, but createTable gives it a
         * UNIQUE constraint. A plain insert of a second entity with an id already in the table
         * fails with a constraint error instead of adding a duplicate row.
         */
        public final static Property Id = new Property(3, int.class, "id", false, "ID");
        public final static Property GoodsComboName = new Property(4, String.class, "goodsComboName", false, "GOODS_COMBO_NAME");
        public final static Property ClassId = new Property(5, int.class, "classId", false, "CLASS_ID");
        public final static Property ClassName = new Property(6, String.class, "className", false, "CLASS_NAME");
        /**
         * Price fields are Java doubles stored in REAL NOT NULL columns, so they carry
         * floating-point rounding, not exact decimal amounts.
         */
        public final static Property SalePrice = new Property(7, double.class, "salePrice", false, "SALE_PRICE");
        public final static Property OriginalPrice = new Property(8, double.class, "originalPrice", false, "ORIGINAL_PRICE");
        public final static Property RemainingSelling = new Property(9, int.class, "remainingSelling", false, "REMAINING_SELLING");
        public final static Property Type = new Property(10, int.class, "type", false, "TYPE");
        public final static Property LabelName = new Property(11, String.class, "labelName", false, "LABEL_NAME");
        public final static Property RemarkName = new Property(12, String.class, "remarkName", false, "REMARK_NAME");
        public final static Property PromotionPrice = new Property(13, double.class, "promotionPrice", false, "PROMOTION_PRICE");
        public final static Property PurchasingNumber = new Property(14, int.class, "purchasingNumber", false, "PURCHASING_NUMBER");
        public final static Property IsDailySpecials = new Property(15, boolean.class, "isDailySpecials", false, "IS_DAILY_SPECIALS");
        public final static Property GoodsComboOfSalesSellingStatus = new Property(16, int.class, "goodsComboOfSalesSellingStatus", false, "GOODS_COMBO_OF_SALES_SELLING_STATUS");
        public final static Property IsInfoSpec = new Property(17, int.class, "isInfoSpec", false, "IS_INFO_SPEC");
        public final static Property ChargingRelCount = new Property(18, int.class, "chargingRelCount", false, "CHARGING_REL_COUNT");
        public final static Property PracticeRelCount = new Property(19, int.class, "practiceRelCount", false, "PRACTICE_REL_COUNT");
        public final static Property SalesSellingId = new Property(20, int.class, "salesSellingId", false, "SALES_SELLING_ID");
        public final static Property SellingMethod = new Property(21, int.class, "sellingMethod", false, "SELLING_METHOD");
        public final static Property IncrementalSellNum = new Property(22, int.class, "incrementalSellNum", false, "INCREMENTAL_SELL_NUM");
        public final static Property SellNum = new Property(23, int.class, "sellNum", false, "SELL_NUM");
        public final static Property DailySpecialsId = new Property(24, int.class, "dailySpecialsId", false, "DAILY_SPECIALS_ID");
        public final static Property LabelId = new Property(25, int.class, "labelId", false, "LABEL_ID");
        public final static Property UnitId = new Property(26, int.class, "unitId", false, "UNIT_ID");
        public final static Property UnitName = new Property(27, String.class, "unitName", false, "UNIT_NAME");
        /**
         * Every list-named field is held as a String on the entity and stored as nullable TEXT.
         * Any structure inside these strings is encoded and decoded outside this class.
         */
        public final static Property SpecRelList = new Property(28, String.class, "specRelList", false, "SPEC_REL_LIST");
        public final static Property SpecList = new Property(29, String.class, "specList", false, "SPEC_LIST");
        public final static Property PracticeList = new Property(30, String.class, "practiceList", false, "PRACTICE_LIST");
        public final static Property ChargingList = new Property(31, String.class, "chargingList", false, "CHARGING_LIST");
        /**
         * The column name ends in "VOLIST" with no underscore before LIST. Queries should use this
         * Property's column name rather than one derived from the field name.
         */
        public final static Property ItemComboGroupRelApiVOList = new Property(32, String.class, "itemComboGroupRelApiVOList", false, "ITEM_COMBO_GROUP_REL_API_VOLIST");
        public final static Property OfflinePrinterFunctionClassVOList = new Property(33, String.class, "offlinePrinterFunctionClassVOList", false, "OFFLINE_PRINTER_FUNCTION_CLASS_VOLIST");
    }


    /**
     * Builds the DAO without a session; the config supplies the table metadata AbstractDao uses
     * for its generated SQL.
     */
    public DeskOrderGoodsListModelDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session-aware form; AbstractDao keeps the session it is given here.
     */
    public DeskOrderGoodsListModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes a no-op on an existing table instead of raising
        // an error, which lets it run safely on every database open.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive-backed columns get NOT NULL and String-backed ones stay nullable, matching
        // which fields the bind methods may skip. AUTOINCREMENT on _id makes SQLite hand out ids
        // that are not reused after rows are deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"DESK_ORDER_GOODS_LIST_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: bId
                "\"IS_CLICK\" INTEGER NOT NULL ," + // 1: isClick
                "\"CURRENT_NUM\" INTEGER NOT NULL ," + // 2: currentNum
                "\"ID\" INTEGER NOT NULL UNIQUE ," + // 3: id
                "\"GOODS_COMBO_NAME\" TEXT," + // 4: goodsComboName
                "\"CLASS_ID\" INTEGER NOT NULL ," + // 5: classId
                "\"CLASS_NAME\" TEXT," + // 6: className
                "\"SALE_PRICE\" REAL NOT NULL ," + // 7: salePrice
                "\"ORIGINAL_PRICE\" REAL NOT NULL ," + // 8: originalPrice
                "\"REMAINING_SELLING\" INTEGER NOT NULL ," + // 9: remainingSelling
                "\"TYPE\" INTEGER NOT NULL ," + // 10: type
                "\"LABEL_NAME\" TEXT," + // 11: labelName
                "\"REMARK_NAME\" TEXT," + // 12: remarkName
                "\"PROMOTION_PRICE\" REAL NOT NULL ," + // 13: promotionPrice
                "\"PURCHASING_NUMBER\" INTEGER NOT NULL ," + // 14: purchasingNumber
                "\"IS_DAILY_SPECIALS\" INTEGER NOT NULL ," + // 15: isDailySpecials
                "\"GOODS_COMBO_OF_SALES_SELLING_STATUS\" INTEGER NOT NULL ," + // 16: goodsComboOfSalesSellingStatus
                "\"IS_INFO_SPEC\" INTEGER NOT NULL ," + // 17: isInfoSpec
                "\"CHARGING_REL_COUNT\" INTEGER NOT NULL ," + // 18: chargingRelCount
                "\"PRACTICE_REL_COUNT\" INTEGER NOT NULL ," + // 19: practiceRelCount
                "\"SALES_SELLING_ID\" INTEGER NOT NULL ," + // 20: salesSellingId
                "\"SELLING_METHOD\" INTEGER NOT NULL ," + // 21: sellingMethod
                "\"INCREMENTAL_SELL_NUM\" INTEGER NOT NULL ," + // 22: incrementalSellNum
                "\"SELL_NUM\" INTEGER NOT NULL ," + // 23: sellNum
                "\"DAILY_SPECIALS_ID\" INTEGER NOT NULL ," + // 24: dailySpecialsId
                "\"LABEL_ID\" INTEGER NOT NULL ," + // 25: labelId
                "\"UNIT_ID\" INTEGER NOT NULL ," + // 26: unitId
                "\"UNIT_NAME\" TEXT," + // 27: unitName
                "\"SPEC_REL_LIST\" TEXT," + // 28: specRelList
                "\"SPEC_LIST\" TEXT," + // 29: specList
                "\"PRACTICE_LIST\" TEXT," + // 30: practiceList
                "\"CHARGING_LIST\" TEXT," + // 31: chargingList
                "\"ITEM_COMBO_GROUP_REL_API_VOLIST\" TEXT," + // 32: itemComboGroupRelApiVOList
                "\"OFFLINE_PRINTER_FUNCTION_CLASS_VOLIST\" TEXT);"); // 33: offlinePrinterFunctionClassVOList
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists turns a drop of a missing table into a no-op rather than an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DESK_ORDER_GOODS_LIST_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeskOrderGoodsListModel entity) {
        // Statements are reused between entities. Null fields below are skipped rather than bound,
        // so without clearing, a value left from the previous entity would stay in that slot and
        // be written instead of NULL.
        stmt.clearBindings();

        // When bId is null, parameter 1 stays unbound and therefore NULL, which makes SQLite
        // generate the key on insert. When it is set, the row is written under that explicit key.
        Long bId = entity.getBId();
        if (bId != null) {
            stmt.bindLong(1, bId);
        }
        // true is bound as 1L and false as 0L; readEntity reverses this by testing the stored
        // value against zero.
        stmt.bindLong(2, entity.getIsClick() ? 1L: 0L);
        stmt.bindLong(3, entity.getCurrentNum());
        // The unique id column is bound like any other int, widened to long by bindLong;
        // uniqueness is enforced only by the table constraint.
        stmt.bindLong(4, entity.getId());
 
        // A null String leaves its parameter NULL, which the nullable TEXT column accepts.
        // readEntity turns that NULL back into null through its isNull check, so null round-trips
        // rather than becoming an empty string.
        String goodsComboName = entity.getGoodsComboName();
        if (goodsComboName != null) {
            stmt.bindString(5, goodsComboName);
        }
        stmt.bindLong(6, entity.getClassId());
 
        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(7, className);
        }
        // Doubles go through bindDouble so they land in the REAL columns unchanged.
        stmt.bindDouble(8, entity.getSalePrice());
        stmt.bindDouble(9, entity.getOriginalPrice());
        stmt.bindLong(10, entity.getRemainingSelling());
        stmt.bindLong(11, entity.getType());
 
        String labelName = entity.getLabelName();
        if (labelName != null) {
            stmt.bindString(12, labelName);
        }
 
        String remarkName = entity.getRemarkName();
        if (remarkName != null) {
            stmt.bindString(13, remarkName);
        }
        stmt.bindDouble(14, entity.getPromotionPrice());
        stmt.bindLong(15, entity.getPurchasingNumber());
        // Same 1/0 encoding as isClick, for the second boolean column at ordinal 15.
        stmt.bindLong(16, entity.getIsDailySpecials() ? 1L: 0L);
        stmt.bindLong(17, entity.getGoodsComboOfSalesSellingStatus());
        stmt.bindLong(18, entity.getIsInfoSpec());
        stmt.bindLong(19, entity.getChargingRelCount());
        stmt.bindLong(20, entity.getPracticeRelCount());
        stmt.bindLong(21, entity.getSalesSellingId());
        stmt.bindLong(22, entity.getSellingMethod());
        stmt.bindLong(23, entity.getIncrementalSellNum());
        stmt.bindLong(24, entity.getSellNum());
        stmt.bindLong(25, entity.getDailySpecialsId());
        stmt.bindLong(26, entity.getLabelId());
        stmt.bindLong(27, entity.getUnitId());
 
        String unitName = entity.getUnitName();
        if (unitName != null) {
            stmt.bindString(28, unitName);
        }
 
        String specRelList = entity.getSpecRelList();
        if (specRelList != null) {
            stmt.bindString(29, specRelList);
        }
 
        String specList = entity.getSpecList();
        if (specList != null) {
            stmt.bindString(30, specList);
        }
 
        String practiceList = entity.getPracticeList();
        if (practiceList != null) {
            stmt.bindString(31, practiceList);
        }
 
        String chargingList = entity.getChargingList();
        if (chargingList != null) {
            stmt.bindString(32, chargingList);
        }
 
        String itemComboGroupRelApiVOList = entity.getItemComboGroupRelApiVOList();
        if (itemComboGroupRelApiVOList != null) {
            stmt.bindString(33, itemComboGroupRelApiVOList);
        }
 
        String offlinePrinterFunctionClassVOList = entity.getOfflinePrinterFunctionClassVOList();
        if (offlinePrinterFunctionClassVOList != null) {
            // Index 34 is the last parameter and equals the column count. For example,
            // OfflinePrinterFunctionClassVOList has ordinal 33, so it binds at 34 here and is read
            // at offset+33 in readEntity.
            stmt.bindString(34, offlinePrinterFunctionClassVOList);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but written against Android's
     * SQLiteStatement. Any change to one overload has to be copied to the other, or the two write
     * paths would store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeskOrderGoodsListModel entity) {
        stmt.clearBindings();

        Long bId = entity.getBId();
        if (bId != null) {
            stmt.bindLong(1, bId);
        }
        stmt.bindLong(2, entity.getIsClick() ? 1L: 0L);
        stmt.bindLong(3, entity.getCurrentNum());
        stmt.bindLong(4, entity.getId());
 
        String goodsComboName = entity.getGoodsComboName();
        if (goodsComboName != null) {
            stmt.bindString(5, goodsComboName);
        }
        stmt.bindLong(6, entity.getClassId());
 
        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(7, className);
        }
        stmt.bindDouble(8, entity.getSalePrice());
        stmt.bindDouble(9, entity.getOriginalPrice());
        stmt.bindLong(10, entity.getRemainingSelling());
        stmt.bindLong(11, entity.getType());
 
        String labelName = entity.getLabelName();
        if (labelName != null) {
            stmt.bindString(12, labelName);
        }
 
        String remarkName = entity.getRemarkName();
        if (remarkName != null) {
            stmt.bindString(13, remarkName);
        }
        stmt.bindDouble(14, entity.getPromotionPrice());
        stmt.bindLong(15, entity.getPurchasingNumber());
        stmt.bindLong(16, entity.getIsDailySpecials() ? 1L: 0L);
        stmt.bindLong(17, entity.getGoodsComboOfSalesSellingStatus());
        stmt.bindLong(18, entity.getIsInfoSpec());
        stmt.bindLong(19, entity.getChargingRelCount());
        stmt.bindLong(20, entity.getPracticeRelCount());
        stmt.bindLong(21, entity.getSalesSellingId());
        stmt.bindLong(22, entity.getSellingMethod());
        stmt.bindLong(23, entity.getIncrementalSellNum());
        stmt.bindLong(24, entity.getSellNum());
        stmt.bindLong(25, entity.getDailySpecialsId());
        stmt.bindLong(26, entity.getLabelId());
        stmt.bindLong(27, entity.getUnitId());
 
        String unitName = entity.getUnitName();
        if (unitName != null) {
            stmt.bindString(28, unitName);
        }
 
        String specRelList = entity.getSpecRelList();
        if (specRelList != null) {
            stmt.bindString(29, specRelList);
        }
 
        String specList = entity.getSpecList();
        if (specList != null) {
            stmt.bindString(30, specList);
        }
 
        String practiceList = entity.getPracticeList();
        if (practiceList != null) {
            stmt.bindString(31, practiceList);
        }
 
        String chargingList = entity.getChargingList();
        if (chargingList != null) {
            stmt.bindString(32, chargingList);
        }
 
        String itemComboGroupRelApiVOList = entity.getItemComboGroupRelApiVOList();
        if (itemComboGroupRelApiVOList != null) {
            stmt.bindString(33, itemComboGroupRelApiVOList);
        }
 
        String offlinePrinterFunctionClassVOList = entity.getOfflinePrinterFunctionClassVOList();
        if (offlinePrinterFunctionClassVOList != null) {
            stmt.bindString(34, offlinePrinterFunctionClassVOList);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read. offset is the position of this table's first column within
        // the cursor row, so the same code works when the columns do not start at index 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DeskOrderGoodsListModel readEntity(Cursor cursor, int offset) {
        // Arguments are passed in Property ordinal order, and cursor index offset+i feeds ordinal
        // i. They must line up with the entity constructor's parameter order, or values silently
        // land in the wrong fields, since most are ints.
        DeskOrderGoodsListModel entity = new DeskOrderGoodsListModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // bId
            cursor.getShort(offset + 1) != 0, // isClick
            cursor.getInt(offset + 2), // currentNum
            cursor.getInt(offset + 3), // id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // goodsComboName
            cursor.getInt(offset + 5), // classId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // className
            cursor.getDouble(offset + 7), // salePrice
            cursor.getDouble(offset + 8), // originalPrice
            cursor.getInt(offset + 9), // remainingSelling
            cursor.getInt(offset + 10), // type
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // labelName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // remarkName
            cursor.getDouble(offset + 13), // promotionPrice
            cursor.getInt(offset + 14), // purchasingNumber
            cursor.getShort(offset + 15) != 0, // isDailySpecials
            cursor.getInt(offset + 16), // goodsComboOfSalesSellingStatus
            cursor.getInt(offset + 17), // isInfoSpec
            cursor.getInt(offset + 18), // chargingRelCount
            cursor.getInt(offset + 19), // practiceRelCount
            cursor.getInt(offset + 20), // salesSellingId
            cursor.getInt(offset + 21), // sellingMethod
            cursor.getInt(offset + 22), // incrementalSellNum
            cursor.getInt(offset + 23), // sellNum
            cursor.getInt(offset + 24), // dailySpecialsId
            cursor.getInt(offset + 25), // labelId
            cursor.getInt(offset + 26), // unitId
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // unitName
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // specRelList
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // specList
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // practiceList
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // chargingList
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // itemComboGroupRelApiVOList
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33) // offlinePrinterFunctionClassVOList
        );
        // Returns a new instance on every call; the overload below fills an existing one instead.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DeskOrderGoodsListModel entity, int offset) {
        // Overwrites every field of an existing entity from the row, so nothing from its previous
        // state survives a refresh. A NULL _id becomes a null bId.
        entity.setBId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Reads the stored 1 or 0 as a short and maps any nonzero value to true, so 1 becomes true
        // and 0 becomes false.
        entity.setIsClick(cursor.getShort(offset + 1) != 0);
        entity.setCurrentNum(cursor.getInt(offset + 2));
        entity.setId(cursor.getInt(offset + 3));
        // Nullable TEXT columns are checked with isNull first, so a NULL column sets the field to
        // null.
        entity.setGoodsComboName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClassId(cursor.getInt(offset + 5));
        entity.setClassName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSalePrice(cursor.getDouble(offset + 7));
        entity.setOriginalPrice(cursor.getDouble(offset + 8));
        entity.setRemainingSelling(cursor.getInt(offset + 9));
        entity.setType(cursor.getInt(offset + 10));
        entity.setLabelName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRemarkName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPromotionPrice(cursor.getDouble(offset + 13));
        entity.setPurchasingNumber(cursor.getInt(offset + 14));
        entity.setIsDailySpecials(cursor.getShort(offset + 15) != 0);
        entity.setGoodsComboOfSalesSellingStatus(cursor.getInt(offset + 16));
        entity.setIsInfoSpec(cursor.getInt(offset + 17));
        entity.setChargingRelCount(cursor.getInt(offset + 18));
        entity.setPracticeRelCount(cursor.getInt(offset + 19));
        entity.setSalesSellingId(cursor.getInt(offset + 20));
        entity.setSellingMethod(cursor.getInt(offset + 21));
        entity.setIncrementalSellNum(cursor.getInt(offset + 22));
        entity.setSellNum(cursor.getInt(offset + 23));
        entity.setDailySpecialsId(cursor.getInt(offset + 24));
        entity.setLabelId(cursor.getInt(offset + 25));
        entity.setUnitId(cursor.getInt(offset + 26));
        entity.setUnitName(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setSpecRelList(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setSpecList(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setPracticeList(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setChargingList(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setItemComboGroupRelApiVOList(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        // Last column at offset+33; the highest offset here must stay one less than the column
        // count.
        entity.setOfflinePrinterFunctionClassVOList(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DeskOrderGoodsListModel entity, long rowId) {
        // After an insert, the row id SQLite generated is written back into bId, so later updates
        // and deletes of the same object find its row. For example, the first insert into an empty
        // table returns rowId 1, and bId becomes 1.
        entity.setBId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DeskOrderGoodsListModel entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getBId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeskOrderGoodsListModel entity) {
        // An entity whose bId is still null counts as having no key, meaning it has not been
        // inserted or was built without one.
        return entity.getBId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates for this entity type, which is possible
        // because every row has the _id primary key to match on.
        return true;
    }
    
}
