/*
 * Maps PrintDeviceBean objects to rows of a two-column SQLite table and back, supplying the hooks
 * that greenDAO's AbstractDao calls from its insert, update, load and query methods. Writes pass
 * through bindValues, which fills statement slots 1 and 2 from the key and the text payload; reads
 * pass through readKey and readEntity, which take values from a cursor starting at a caller-given
 * column offset. After an insert the base class calls updateKeyAfterInsert so the object carries
 * the row id SQLite chose. The Properties ordinals, the CREATE TABLE column order, the bind slots
 * and the cursor offsets all describe one column order and must change together.
 */
package com.sylevel.pos.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylevel.pos.db.bean.PrintDeviceBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRINT_DEVICE_BEAN".
*/
public class PrintDeviceBeanDao extends AbstractDao<PrintDeviceBean, Long> {

    public static final String TABLENAME = "PRINT_DEVICE_BEAN";

    /**
     * Properties of entity PrintDeviceBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the _id column; the true flag marks it as the key the base class uses when
         * loading or deleting by id.
         */
        public final static Property BId = new Property(0, Long.class, "bId", true, "_id");
        /**
         * The JSON array of printers as received, parsed again when read.
         */
        public final static Property Data = new Property(1, String.class, "data", false, "DATA");
    }

    public PrintDeviceBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PrintDeviceBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists false the statement fails if the table already exists. A NULL _id on
        // insert makes SQLite pick the next row id, and AUTOINCREMENT keeps ids of deleted rows
        // from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"PRINT_DEVICE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: bId
                "\"DATA\" TEXT);"); // 1: data
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRINT_DEVICE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PrintDeviceBean entity) {
        // Statements are reused from one entity to the next and bindings survive a reset, so
        // clearing first leaves every slot skipped below as NULL instead of the previous entity's
        // value.
        stmt.clearBindings();
 
        Long bId = entity.getBId();
        // A null bId binds nothing, so the insert stores NULL and SQLite assigns the key.
        if (bId != null) {
            stmt.bindLong(1, bId);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(2, data);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for Android's own statement type; the two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PrintDeviceBean entity) {
        stmt.clearBindings();
 
        Long bId = entity.getBId();
        if (bId != null) {
            stmt.bindLong(1, bId);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(2, data);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so only the offset itself is read; NULL
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PrintDeviceBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; if a query put three other
        // columns first, offset is 3 and data is read from column 4.
        PrintDeviceBean entity = new PrintDeviceBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // bId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // data
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing object in place, key included, from the same columns
     * the two-argument readEntity reads.
     */
    @Override
    public void readEntity(Cursor cursor, PrintDeviceBean entity, int offset) {
        entity.setBId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PrintDeviceBean entity, long rowId) {
        // rowId is what SQLite returned for the insert; writing it back lets a later update or
        // delete of this same object find its row.
        entity.setBId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PrintDeviceBean entity) {
        if(entity != null) {
            return entity.getBId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey there is no null check here, so the entity must not be null.
     */
    @Override
    public boolean hasKey(PrintDeviceBean entity) {
        return entity.getBId() != null;
    }

    /**
     * Returning true tells the base class these objects can be changed in place, which the key
     * write-back and the in-place readEntity rely on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
