/*
 * Maps PrintDeviceListModel objects, one per printer, to rows of a twelve-column SQLite table and
 * back for greenDAO's AbstractDao. bindValues writes the object's fields into statement slots 1 to
 * 12 in column order, skipping null strings and the null key, while readEntity and readKey rebuild
 * objects from a cursor starting at a given column offset. updateKeyAfterInsert copies the row id
 * SQLite assigned back into the object, and getKey and hasKey let the base class tell stored
 * objects from new ones. The same column order is spelled out four times: in Properties, in CREATE
 * TABLE, in the bind slots and in the cursor offsets, so adding or moving a field means editing
 * all four.
 */
package com.sylevel.pos.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylevel.pos.model.mine.print.PrintDeviceListModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRINT_DEVICE_LIST_MODEL".
*/
public class PrintDeviceListModelDao extends AbstractDao<PrintDeviceListModel, Long> {

    public static final String TABLENAME = "PRINT_DEVICE_LIST_MODEL";

    /**
     * Properties of entity PrintDeviceListModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id is the local row key; id is a separate integer kept in column ID with no uniqueness
         * constraint, so two rows may share the same id.
         */
        public final static Property BId = new Property(0, Long.class, "bId", true, "_id");
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property PrinterName = new Property(2, String.class, "printerName", false, "PRINTER_NAME");
        public final static Property PrinterNo = new Property(3, String.class, "printerNo", false, "PRINTER_NO");
        public final static Property PrinterModel = new Property(4, String.class, "printerModel", false, "PRINTER_MODEL");
        public final static Property PrinterKey = new Property(5, String.class, "printerKey", false, "PRINTER_KEY");
        /**
         * Fields declared as int map to NOT NULL INTEGER columns: they are always bound and read
         * back without a null check, so an unset field is stored as 0.
         */
        public final static Property PrinterType = new Property(6, int.class, "printerType", false, "PRINTER_TYPE");
        public final static Property WidthType = new Property(7, int.class, "widthType", false, "WIDTH_TYPE");
        public final static Property Status = new Property(8, int.class, "status", false, "STATUS");
        public final static Property OrgId = new Property(9, int.class, "orgId", false, "ORG_ID");
        /**
         * Both time fields are stored as TEXT exactly as the object holds them; nothing here
         * parses or checks their format.
         */
        public final static Property CreateTime = new Property(10, String.class, "createTime", false, "CREATE_TIME");
        public final static Property ModifyTime = new Property(11, String.class, "modifyTime", false, "MODIFY_TIME");
    }

    public PrintDeviceListModelDao(DaoConfig config) {
        super(config);
    }
    
    public PrintDeviceListModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every String field becomes a nullable TEXT column and every int field a NOT NULL INTEGER
        // column, matching the null checks in bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"PRINT_DEVICE_LIST_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: bId
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"PRINTER_NAME\" TEXT," + // 2: printerName
                "\"PRINTER_NO\" TEXT," + // 3: printerNo
                "\"PRINTER_MODEL\" TEXT," + // 4: printerModel
                "\"PRINTER_KEY\" TEXT," + // 5: printerKey
                "\"PRINTER_TYPE\" INTEGER NOT NULL ," + // 6: printerType
                "\"WIDTH_TYPE\" INTEGER NOT NULL ," + // 7: widthType
                "\"STATUS\" INTEGER NOT NULL ," + // 8: status
                "\"ORG_ID\" INTEGER NOT NULL ," + // 9: orgId
                "\"CREATE_TIME\" TEXT," + // 10: createTime
                "\"MODIFY_TIME\" TEXT);"); // 11: modifyTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRINT_DEVICE_LIST_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PrintDeviceListModel entity) {
        // Clearing first is what makes a skipped null field land as NULL; without it a reused
        // statement would keep the string bound for the previous printer.
        stmt.clearBindings();
 
        Long bId = entity.getBId();
        if (bId != null) {
            stmt.bindLong(1, bId);
        }
        // id is a primitive int and is bound unconditionally, widened to long.
        stmt.bindLong(2, entity.getId());
 
        String printerName = entity.getPrinterName();
        if (printerName != null) {
            stmt.bindString(3, printerName);
        }
 
        String printerNo = entity.getPrinterNo();
        if (printerNo != null) {
            stmt.bindString(4, printerNo);
        }
 
        String printerModel = entity.getPrinterModel();
        if (printerModel != null) {
            stmt.bindString(5, printerModel);
        }
 
        // The slot is the property ordinal plus one, because statement slots start at 1 and
        // ordinals at 0; printerKey has ordinal 5 and binds at 6.
        String printerKey = entity.getPrinterKey();
        if (printerKey != null) {
            stmt.bindString(6, printerKey);
        }
        // The four int fields fill slots 7 to 10 in a row; orgId, ordinal 9, binds at 10.
        stmt.bindLong(7, entity.getPrinterType());
        stmt.bindLong(8, entity.getWidthType());
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getOrgId());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(11, createTime);
        }
 
        String modifyTime = entity.getModifyTime();
        if (modifyTime != null) {
            stmt.bindString(12, modifyTime);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for Android's own statement type; any
     * change to one must be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PrintDeviceListModel entity) {
        stmt.clearBindings();
 
        Long bId = entity.getBId();
        if (bId != null) {
            stmt.bindLong(1, bId);
        }
        stmt.bindLong(2, entity.getId());
 
        String printerName = entity.getPrinterName();
        if (printerName != null) {
            stmt.bindString(3, printerName);
        }
 
        String printerNo = entity.getPrinterNo();
        if (printerNo != null) {
            stmt.bindString(4, printerNo);
        }
 
        String printerModel = entity.getPrinterModel();
        if (printerModel != null) {
            stmt.bindString(5, printerModel);
        }
 
        String printerKey = entity.getPrinterKey();
        if (printerKey != null) {
            stmt.bindString(6, printerKey);
        }
        stmt.bindLong(7, entity.getPrinterType());
        stmt.bindLong(8, entity.getWidthType());
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getOrgId());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(11, createTime);
        }
 
        String modifyTime = entity.getModifyTime();
        if (modifyTime != null) {
            stmt.bindString(12, modifyTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the start of this entity's columns; a NULL there yields a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PrintDeviceListModel readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow the column order; with offset 0 the cursor columns 0
        // to 11 map straight to ordinals 0 to 11, and with offset 2 they shift to columns 2 to 13.
        PrintDeviceListModel entity = new PrintDeviceListModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // bId
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // printerName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // printerNo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // printerModel
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // printerKey
            cursor.getInt(offset + 6), // printerType
            cursor.getInt(offset + 7), // widthType
            cursor.getInt(offset + 8), // status
            cursor.getInt(offset + 9), // orgId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // createTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // modifyTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PrintDeviceListModel entity, int offset) {
        // Refills an existing object in place from the same columns as the two-argument
        // readEntity, key included, so references held elsewhere see the stored values.
        entity.setBId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setPrinterName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrinterNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPrinterModel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPrinterKey(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPrinterType(cursor.getInt(offset + 6));
        entity.setWidthType(cursor.getInt(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
        entity.setOrgId(cursor.getInt(offset + 9));
        entity.setCreateTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setModifyTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PrintDeviceListModel entity, long rowId) {
        // Puts the row id SQLite assigned into bId so later updates and deletes of this object
        // target the new row.
        entity.setBId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PrintDeviceListModel entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getBId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PrintDeviceListModel entity) {
        // Needs a non-null entity; a null bId marks an object that has not been inserted yet.
        return entity.getBId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class the object's fields can be set in place, as the key
        // write-back and the in-place readEntity need.
        return true;
    }
    
}
