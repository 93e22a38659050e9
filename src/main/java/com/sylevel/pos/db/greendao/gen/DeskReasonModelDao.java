/*
 * Saves and loads DeskReasonModel objects in DESK_REASON_MODEL using greenDAO's AbstractDao hooks.
 * Apart from the autoincrement _id key, the table holds two NOT NULL integers, ID and
 * REASON_SETTING_ID, and three nullable TEXT columns. CREATE_TIME and MODIFY_TIME are plain
 * strings, so the database neither parses nor checks them as times. Writes go through bindValues
 * and reads through readKey and readEntity. updateKeyAfterInsert completes an insert by storing
 * the row id in the entity.
 */
package com.sylevel.pos.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylevel.pos.model.desk.DeskReasonModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DESK_REASON_MODEL".
*/
public class DeskReasonModelDao extends AbstractDao<DeskReasonModel, Long> {

    /**
     * Table name as quoted in the create and drop statements below.
     */
    public static final String TABLENAME = "DESK_REASON_MODEL";

    /**
     * Properties of entity DeskReasonModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A property's ordinal gives its bind index (ordinal + 1) and cursor index (offset +
         * ordinal); for example, ReasonMessage has ordinal 5, bind index 6 and cursor index offset
         * + 5.
         */
        public final static Property BId = new Property(0, Long.class, "bId", true, "_id");
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property CreateTime = new Property(2, String.class, "createTime", false, "CREATE_TIME");
        public final static Property ModifyTime = new Property(3, String.class, "modifyTime", false, "MODIFY_TIME");
        /**
         * A primitive int stored NOT NULL; 0 is written like any other value, since the field
         * cannot be null.
         */
        public final static Property ReasonSettingId = new Property(4, int.class, "reasonSettingId", false, "REASON_SETTING_ID");
        public final static Property ReasonMessage = new Property(5, String.class, "reasonMessage", false, "REASON_MESSAGE");
    }

    public DeskReasonModelDao(DaoConfig config) {
        super(config);
    }
    
    public DeskReasonModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals; AUTOINCREMENT gives a NULL-bound
        // _id a fresh value.
        db.execSQL("CREATE TABLE " + constraint + "\"DESK_REASON_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: bId
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"CREATE_TIME\" TEXT," + // 2: createTime
                "\"MODIFY_TIME\" TEXT," + // 3: modifyTime
                "\"REASON_SETTING_ID\" INTEGER NOT NULL ," + // 4: reasonSettingId
                "\"REASON_MESSAGE\" TEXT);"); // 5: reasonMessage
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS lets the drop succeed when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DESK_REASON_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeskReasonModel entity) {
        // The statement is reused, so clearing prevents a skipped nullable field from carrying
        // over the previous entity's value.
        stmt.clearBindings();
 
        Long bId = entity.getBId();
        if (bId != null) {
            stmt.bindLong(1, bId);
        }
        // id and reasonSettingId are primitives and always bound, keeping their NOT NULL columns
        // filled.
        stmt.bindLong(2, entity.getId());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(3, createTime);
        }
 
        // A null modifyTime leaves parameter 4 NULL, and reading it back gives null.
        String modifyTime = entity.getModifyTime();
        if (modifyTime != null) {
            stmt.bindString(4, modifyTime);
        }
        stmt.bindLong(5, entity.getReasonSettingId());
 
        String reasonMessage = entity.getReasonMessage();
        if (reasonMessage != null) {
            stmt.bindString(6, reasonMessage);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeskReasonModel entity) {
        // Raw SQLiteStatement overload; it must bind the same indexes as the overload above.
        stmt.clearBindings();
 
        Long bId = entity.getBId();
        if (bId != null) {
            stmt.bindLong(1, bId);
        }
        stmt.bindLong(2, entity.getId());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(3, createTime);
        }
 
        String modifyTime = entity.getModifyTime();
        if (modifyTime != null) {
            stmt.bindString(4, modifyTime);
        }
        stmt.bindLong(5, entity.getReasonSettingId());
 
        String reasonMessage = entity.getReasonMessage();
        if (reasonMessage != null) {
            stmt.bindString(6, reasonMessage);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id maps to a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DeskReasonModel readEntity(Cursor cursor, int offset) {
        // The integer columns are read without null checks because both are NOT NULL; the text
        // columns map NULL to null.
        DeskReasonModel entity = new DeskReasonModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // bId
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // createTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // modifyTime
            cursor.getInt(offset + 4), // reasonSettingId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // reasonMessage
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DeskReasonModel entity, int offset) {
        // Overwrites all six fields of the given instance, including the key.
        entity.setBId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setCreateTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setModifyTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReasonSettingId(cursor.getInt(offset + 4));
        entity.setReasonMessage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DeskReasonModel entity, long rowId) {
        // Writes the id SQLite assigned into bId and returns it as the key.
        entity.setBId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DeskReasonModel entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getBId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeskReasonModel entity) {
        // Requires a non-null entity; true only once bId holds an id.
        return entity.getBId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entities have setters, matching the in-place readEntity and updateKeyAfterInsert.
        return true;
    }
    
}
