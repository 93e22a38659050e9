/*
 * Maps DataInfo objects to rows of the DATA_INFO table through greenDAO's AbstractDao, which calls
 * the hooks defined here. bindValues fills insert and update statements from an entity. readKey
 * and readEntity turn a cursor row back into a key or an entity. updateKeyAfterInsert writes the
 * new row id into the entity. Column order is shared by Properties, the CREATE TABLE text, the
 * bind indexes and the cursor offsets, so all four must change together. All six non-key columns
 * are nullable TEXT, and a null field round-trips as SQL NULL.
 */
package com.sylevel.pos.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylevel.pos.db.bean.DataInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DATA_INFO".
*/
public class DataInfoDao extends AbstractDao<DataInfo, Long> {

    /**
     * Table name exactly as quoted in the SQL below, so raw queries can use it without repeating
     * the literal.
     */
    public static final String TABLENAME = "DATA_INFO";

    /**
     * Properties of entity DataInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position. A property's bind index is ordinal + 1 and its
         * cursor index is offset + ordinal; for example, OrgPhone has ordinal 6, bind index 7 and
         * cursor index offset + 6.
         */
        public final static Property BId = new Property(0, Long.class, "bId", true, "_id");
        public final static Property ProvinceName = new Property(1, String.class, "provinceName", false, "PROVINCE_NAME");
        public final static Property CityName = new Property(2, String.class, "cityName", false, "CITY_NAME");
        public final static Property AreaName = new Property(3, String.class, "areaName", false, "AREA_NAME");
        public final static Property Address = new Property(4, String.class, "address", false, "ADDRESS");
        public final static Property OrgName = new Property(5, String.class, "orgName", false, "ORG_NAME");
        public final static Property OrgPhone = new Property(6, String.class, "orgPhone", false, "ORG_PHONE");
    }

    /**
     * The DaoConfig carries the table's column list and the statements the base class reuses.
     */
    public DataInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when a DaoSession builds its DAOs; the session reference is handed on to the base
     * class.
     */
    public DataInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, running this against a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite assigns a new id, never reusing
        // a deleted one, whenever the key is bound as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DATA_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: bId
                "\"PROVINCE_NAME\" TEXT," + // 1: provinceName
                "\"CITY_NAME\" TEXT," + // 2: cityName
                "\"AREA_NAME\" TEXT," + // 3: areaName
                "\"ADDRESS\" TEXT," + // 4: address
                "\"ORG_NAME\" TEXT," + // 5: orgName
                "\"ORG_PHONE\" TEXT);"); // 6: orgPhone
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps the drop from failing when the table is absent; when it is present,
        // every row is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DataInfo entity) {
        // The statement object is reused across entities. Clearing first makes every field skipped
        // below bind as NULL, rather than keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null bId leaves parameter 1 NULL, so an insert gets a new _id from SQLite; a non-null
        // bId writes that exact id.
        Long bId = entity.getBId();
        if (bId != null) {
            stmt.bindLong(1, bId);
        }
 
        String provinceName = entity.getProvinceName();
        if (provinceName != null) {
            stmt.bindString(2, provinceName);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(3, cityName);
        }
 
        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(4, areaName);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(6, orgName);
        }
 
        String orgPhone = entity.getOrgPhone();
        if (orgPhone != null) {
            stmt.bindString(7, orgPhone);
        }
    }

    /**
     * Same binding for the raw Android SQLiteStatement. The base class picks one of the two
     * overloads depending on the underlying database, so both must bind identical indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DataInfo entity) {
        stmt.clearBindings();
 
        Long bId = entity.getBId();
        if (bId != null) {
            stmt.bindLong(1, bId);
        }
 
        String provinceName = entity.getProvinceName();
        if (provinceName != null) {
            stmt.bindString(2, provinceName);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(3, cityName);
        }
 
        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(4, areaName);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(6, orgName);
        }
 
        String orgPhone = entity.getOrgPhone();
        if (orgPhone != null) {
            stmt.bindString(7, orgPhone);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key, so the base class can look up an already loaded instance before
        // building a new entity; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DataInfo readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column and is nonzero when other
        // columns come first in the row; each field reads offset plus its ordinal.
        DataInfo entity = new DataInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // bId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // provinceName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cityName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // areaName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // address
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // orgName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // orgPhone
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DataInfo entity, int offset) {
        // Refills an existing instance in place, overwriting every field including the key, so a
        // NULL column clears the field instead of leaving the old value.
        entity.setBId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProvinceName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCityName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAreaName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrgName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOrgPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DataInfo entity, long rowId) {
        // rowId comes from the insert; since _id is the INTEGER PRIMARY KEY it equals the new
        // row's key, and storing it lets a later update or delete of the same object find that
        // row.
        entity.setBId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DataInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getBId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DataInfo entity) {
        // Unlike getKey, this requires a non-null entity; a null bId means the object was never
        // inserted or loaded with a key.
        return entity.getBId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entities of this type have setters, which readEntity(cursor, entity, offset) and
        // updateKeyAfterInsert rely on.
        return true;
    }
    
}
