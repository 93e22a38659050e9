/*
 * Stores DeskAreaModel objects in DESK_AREA_MODEL through greenDAO's AbstractDao, converting
 * between fields and a row in both directions. Besides the autoincrement _id key, each row holds
 * an int ID that the table keeps unique, a nullable AREA_NAME and a CLICK flag stored as 0 or 1.
 * bindValues feeds insert and update statements. readKey and readEntity decode cursor rows.
 * updateKeyAfterInsert copies the new row id back into the entity.
 */
package com.sylevel.pos.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylevel.pos.model.desk.DeskAreaModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DESK_AREA_MODEL".
*/
public class DeskAreaModelDao extends AbstractDao<DeskAreaModel, Long> {

    public static final String TABLENAME = "DESK_AREA_MODEL";

    /**
     * Properties of entity DeskAreaModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, bind index 1 and cursor index offset + 0 all refer to _id. The other
         * properties follow the same rule; for example, Click has ordinal 3 and bind index 4.
         */
        public final static Property BId = new Property(0, Long.class, "bId", true, "_id");
        /**
         * The area id column is UNIQUE, so insertOrReplace of an area already stored replaces
         * that row instead of adding a second tab for the same area.
         */
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property AreaName = new Property(2, String.class, "areaName", false, "AREA_NAME");
        /**
         * A primitive boolean held in an INTEGER NOT NULL column.
         */
        public final static Property Click = new Property(3, boolean.class, "click", false, "CLICK");
    }

    public DeskAreaModelDao(DaoConfig config) {
        super(config);
    }
    
    public DeskAreaModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is NOT NULL UNIQUE, so a plain insert whose area id already exists in the table fails
        // with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"DESK_AREA_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: bId
                "\"ID\" INTEGER NOT NULL UNIQUE ," + // 1: id
                "\"AREA_NAME\" TEXT," + // 2: areaName
                "\"CLICK\" INTEGER NOT NULL );"); // 3: click
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DESK_AREA_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeskAreaModel entity) {
        // Clears values left from the previously bound entity, so a null areaName below ends up as
        // NULL.
        stmt.clearBindings();
 
        Long bId = entity.getBId();
        if (bId != null) {
            stmt.bindLong(1, bId);
        }
        // id and click are primitives and are always bound, which keeps both NOT NULL columns
        // filled; an unset id goes in as 0.
        stmt.bindLong(2, entity.getId());
 
        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(3, areaName);
        }
        // true is written as 1 and false as 0.
        stmt.bindLong(4, entity.isClick() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeskAreaModel entity) {
        // Raw SQLiteStatement overload; it must bind the same indexes as the overload above.
        stmt.clearBindings();
 
        Long bId = entity.getBId();
        if (bId != null) {
            stmt.bindLong(1, bId);
        }
        stmt.bindLong(2, entity.getId());
 
        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(3, areaName);
        }
        stmt.bindLong(4, entity.isClick() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives a null key, which the base class treats as a row without a key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DeskAreaModel readEntity(Cursor cursor, int offset) {
        // ID is read without a null check because its column is NOT NULL. Any nonzero CLICK reads
        // as true: 1 gives true and 0 gives false.
        DeskAreaModel entity = new DeskAreaModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // bId
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // areaName
            cursor.getShort(offset + 3) != 0 // click
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DeskAreaModel entity, int offset) {
        // Overwrites every field of the given instance, so a NULL AREA_NAME clears the old name.
        entity.setBId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setAreaName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClick(cursor.getShort(offset + 3) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DeskAreaModel entity, long rowId) {
        // Stores the id SQLite assigned, so updating the same object afterwards targets this row.
        entity.setBId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DeskAreaModel entity) {
        if(entity != null) {
            return entity.getBId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeskAreaModel entity) {
        // Needs a non-null entity, unlike getKey; returns false until the entity has an id from an
        // insert or a load.
        return entity.getBId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
