/*
 * Maps PrintFunctionAreaListModel objects to rows of a three-column SQLite table holding a local
 * key, an integer id and a name, for greenDAO's AbstractDao. bindValues writes the fields into
 * statement slots 1 to 3, readEntity and readKey read them back from a cursor starting at a given
 * column offset, and updateKeyAfterInsert stores the new row id in the object after an insert.
 * Property ordinals, table columns, bind slots and cursor offsets all follow the same order and
 * must change together.
 */
package com.sylevel.pos.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylevel.pos.model.mine.print.PrintFunctionAreaListModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRINT_FUNCTION_AREA_LIST_MODEL".
*/
public class PrintFunctionAreaListModelDao extends AbstractDao<PrintFunctionAreaListModel, Long> {

    public static final String TABLENAME = "PRINT_FUNCTION_AREA_LIST_MODEL";

    /**
     * Properties of entity PrintFunctionAreaListModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id is the local row key the base class loads and deletes by; the id column beside it is
         * separate and not unique.
         */
        public final static Property BId = new Property(0, Long.class, "bId", true, "_id");
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property FunctionName = new Property(2, String.class, "functionName", false, "FUNCTION_NAME");
    }

    public PrintFunctionAreaListModelDao(DaoConfig config) {
        super(config);
    }
    
    public PrintFunctionAreaListModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id is NOT NULL because it comes from a primitive int, while functionName may be NULL;
        // with ifNotExists false the statement fails on an existing table.
        db.execSQL("CREATE TABLE " + constraint + "\"PRINT_FUNCTION_AREA_LIST_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: bId
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"FUNCTION_NAME\" TEXT);"); // 2: functionName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRINT_FUNCTION_AREA_LIST_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PrintFunctionAreaListModel entity) {
        // Clearing first makes a null functionName land as NULL instead of the value bound for the
        // previous entity on this reused statement.
        stmt.clearBindings();
 
        Long bId = entity.getBId();
        if (bId != null) {
            stmt.bindLong(1, bId);
        }
        // id is always bound, since an int cannot be null; an unset id is stored as 0.
        stmt.bindLong(2, entity.getId());
 
        String functionName = entity.getFunctionName();
        if (functionName != null) {
            stmt.bindString(3, functionName);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for Android's own statement type; keep both
     * in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PrintFunctionAreaListModel entity) {
        stmt.clearBindings();
 
        Long bId = entity.getBId();
        if (bId != null) {
            stmt.bindLong(1, bId);
        }
        stmt.bindLong(2, entity.getId());
 
        String functionName = entity.getFunctionName();
        if (functionName != null) {
            stmt.bindString(3, functionName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the start of this entity's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PrintFunctionAreaListModel readEntity(Cursor cursor, int offset) {
        // With offset 0 the key is column 0, id column 1 and functionName column 2; id skips the
        // null check because its column is NOT NULL.
        PrintFunctionAreaListModel entity = new PrintFunctionAreaListModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // bId
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // functionName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PrintFunctionAreaListModel entity, int offset) {
        // Overwrites every field of an existing object, including the key, from the same columns
        // as the two-argument readEntity.
        entity.setBId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setFunctionName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PrintFunctionAreaListModel entity, long rowId) {
        // Copies the row id SQLite assigned into bId so the object can later be updated or deleted
        // by key.
        entity.setBId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PrintFunctionAreaListModel entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getBId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PrintFunctionAreaListModel entity) {
        // The entity must not be null; a null bId means it has not been inserted.
        return entity.getBId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class these objects can be changed in place, as the key
        // write-back and the in-place readEntity need.
        return true;
    }
    
}
