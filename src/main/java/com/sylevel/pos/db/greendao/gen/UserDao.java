/*
 * Maps User objects to rows of a twelve-column SQLite table and back for greenDAO's AbstractDao,
 * turning the user's authority list into a single string on the way in and back into a list on the
 * way out. bindValues fills statement slots 1 to 12 in column order, skipping null strings, the
 * null key and a null list; readEntity and readKey rebuild objects from a cursor starting at a
 * given column offset. One AuthorityConverter instance held by the DAO serves both the write and
 * the read paths. After an insert, updateKeyAfterInsert places SQLite's row id in the object.
 * Property ordinals, table columns, bind slots and cursor offsets all follow one order and must
 * change together.
 */
package com.sylevel.pos.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylevel.pos.db.bean.AuthorityConverter;
import com.sylevel.pos.db.bean.User;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id is the local row key; id in column ID is a separate, non-unique integer.
         */
        public final static Property BId = new Property(0, Long.class, "bId", true, "_id");
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        /**
         * The login account; offline screens look the user up by it.
         */
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Mobile = new Property(4, String.class, "mobile", false, "MOBILE");
        /**
         * sex is a primitive int, so its column is NOT NULL and an unset value is stored as 0.
         */
        public final static Property Sex = new Property(5, int.class, "sex", false, "SEX");
        public final static Property JobNumber = new Property(6, String.class, "jobNumber", false, "JOB_NUMBER");
        public final static Property Title = new Property(7, String.class, "title", false, "TITLE");
        public final static Property Organize = new Property(8, String.class, "organize", false, "ORGANIZE");
        public final static Property Shop = new Property(9, String.class, "shop", false, "SHOP");
        /**
         * The property type is String because it describes the column, while the User field is a
         * list; the converter bridges the two.
         */
        public final static Property Authority = new Property(10, String.class, "authority", false, "AUTHORITY");
        /**
         * Stored as TEXT exactly as the object holds it; nothing in this class transforms the
         * value.
         */
        public final static Property Password = new Property(11, String.class, "password", false, "PASSWORD");
    }

    /**
     * The authority list is kept in one TEXT column as JSON.
     */
    private final AuthorityConverter authorityConverter = new AuthorityConverter();

    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Nullable TEXT columns match the String and list fields, NOT NULL INTEGER columns match
        // the two int fields; with ifNotExists false the statement fails if USER already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: bId
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"USERNAME\" TEXT," + // 2: username
                "\"NAME\" TEXT," + // 3: name
                "\"MOBILE\" TEXT," + // 4: mobile
                "\"SEX\" INTEGER NOT NULL ," + // 5: sex
                "\"JOB_NUMBER\" TEXT," + // 6: jobNumber
                "\"TITLE\" TEXT," + // 7: title
                "\"ORGANIZE\" TEXT," + // 8: organize
                "\"SHOP\" TEXT," + // 9: shop
                "\"AUTHORITY\" TEXT," + // 10: authority
                "\"PASSWORD\" TEXT);"); // 11: password
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Clearing first is what makes every skipped null field NULL; a reused statement would
        // otherwise keep the previous user's values in those slots.
        stmt.clearBindings();
 
        Long bId = entity.getBId();
        if (bId != null) {
            stmt.bindLong(1, bId);
        }
        // id is always bound, widened from int to long.
        stmt.bindLong(2, entity.getId());
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }
        // sex is bound unconditionally at slot 6, its ordinal 5 plus one.
        stmt.bindLong(6, entity.getSex());
 
        String jobNumber = entity.getJobNumber();
        if (jobNumber != null) {
            stmt.bindString(7, jobNumber);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
 
        String organize = entity.getOrganize();
        if (organize != null) {
            stmt.bindString(9, organize);
        }
 
        String shop = entity.getShop();
        if (shop != null) {
            stmt.bindString(10, shop);
        }
 
        // A null list is left unbound and stored as NULL without calling the converter; a non-null
        // list, empty or not, goes through the converter and is stored as whatever string it
        // returns.
        List<User.AuthorityBean> authority = entity.getAuthority();
        if (authority != null) {
            stmt.bindString(11, authorityConverter.convertToDatabaseValue(authority));
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(12, password);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for Android's own statement type; any
     * change, above all to the authority conversion, must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
 
        Long bId = entity.getBId();
        if (bId != null) {
            stmt.bindLong(1, bId);
        }
        stmt.bindLong(2, entity.getId());
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }
        stmt.bindLong(6, entity.getSex());
 
        String jobNumber = entity.getJobNumber();
        if (jobNumber != null) {
            stmt.bindString(7, jobNumber);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
 
        String organize = entity.getOrganize();
        if (organize != null) {
            stmt.bindString(9, organize);
        }
 
        String shop = entity.getShop();
        if (shop != null) {
            stmt.bindString(10, shop);
        }
 
        List<User.AuthorityBean> authority = entity.getAuthority();
        if (authority != null) {
            stmt.bindString(11, authorityConverter.convertToDatabaseValue(authority));
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(12, password);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at this entity's starting offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // With offset 0, columns 0 to 11 map to ordinals 0 to 11; the authority text at offset 10
        // is passed to the converter only when it is not NULL, so a NULL column gives a null list.
        User entity = new User(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // bId
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mobile
            cursor.getInt(offset + 5), // sex
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // jobNumber
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // title
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // organize
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // shop
            cursor.isNull(offset + 10) ? null : authorityConverter.convertToEntityProperty(cursor.getString(offset + 10)), // authority
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // password
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Overwrites every field of an existing user in place, key included, with the same
        // conversions as the two-argument readEntity.
        entity.setBId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMobile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSex(cursor.getInt(offset + 5));
        entity.setJobNumber(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOrganize(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setShop(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // The converter runs only on non-NULL text, so a NULL column sets the list to null.
        entity.setAuthority(cursor.isNull(offset + 10) ? null : authorityConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setPassword(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // Copies the row id from the insert into bId so a later update or delete of this user hits
        // the right row.
        entity.setBId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(User entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getBId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // The entity must not be null; a null bId means the user has not been inserted yet.
        return entity.getBId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class user objects can be changed in place, as the key
        // write-back and the in-place readEntity need.
        return true;
    }
    
}
