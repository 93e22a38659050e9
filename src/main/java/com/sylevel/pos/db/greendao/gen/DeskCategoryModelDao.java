/*
 * Persists DeskCategoryModel objects in DESK_CATEGORY_MODEL through greenDAO's AbstractDao. Key
 * handling matches the other DAOs: a nullable bId is bound to the autoincrement _id and filled
 * from the row id after an insert. Its one special column is CHILDREN. On the way in,
 * childrenConverter turns the list of ChildrenBean entries into a single string, and on the way
 * out it parses that string back into a list. The converter field is shared by both bindValues
 * overloads and both readEntity methods.
 */
package com.sylevel.pos.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylevel.pos.db.bean.ChildConverter;
import com.sylevel.pos.model.desk.DeskCategoryModel;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DESK_CATEGORY_MODEL".
*/
public class DeskCategoryModelDao extends AbstractDao<DeskCategoryModel, Long> {

    public static final String TABLENAME = "DESK_CATEGORY_MODEL";

    /**
     * Properties of entity DeskCategoryModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals fix both the bind index (ordinal + 1) and the cursor index (offset + ordinal);
         * for example, Children has ordinal 4, bind index 5 and cursor index offset + 4.
         */
        public final static Property BId = new Property(0, Long.class, "bId", true, "_id");
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property ClassName = new Property(2, String.class, "className", false, "CLASS_NAME");
        /**
         * ID and CLASSIFICATION_TYPE are int columns marked NOT NULL. ID has no UNIQUE constraint
         * here, so several rows may share an id.
         */
        public final static Property ClassificationType = new Property(3, int.class, "classificationType", false, "CLASSIFICATION_TYPE");
        /**
         * Typed String because the column holds the converter's text, not the list type the entity
         * exposes.
         */
        public final static Property Children = new Property(4, String.class, "children", false, "CHILDREN");
    }

    /**
     * The subcategories are kept in one TEXT column as JSON.
     */
    private final ChildConverter childrenConverter = new ChildConverter();

    public DeskCategoryModelDao(DaoConfig config) {
        super(config);
    }
    
    public DeskCategoryModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id means a NULL-bound key gets a fresh id; CHILDREN is plain TEXT with
        // no constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"DESK_CATEGORY_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: bId
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"CLASS_NAME\" TEXT," + // 2: className
                "\"CLASSIFICATION_TYPE\" INTEGER NOT NULL ," + // 3: classificationType
                "\"CHILDREN\" TEXT);"); // 4: children
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS avoids an error on a database without the table; otherwise all rows are
        // dropped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DESK_CATEGORY_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeskCategoryModel entity) {
        // Clears values from the previously bound entity so that skipped fields bind as NULL.
        stmt.clearBindings();
 
        Long bId = entity.getBId();
        if (bId != null) {
            stmt.bindLong(1, bId);
        }
        // Primitive ints are always bound, so an unset id or classificationType is written as 0.
        stmt.bindLong(2, entity.getId());
 
        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(3, className);
        }
        stmt.bindLong(4, entity.getClassificationType());
 
        // A null list leaves CHILDREN NULL, and reading it back gives null again. A non-null list,
        // even an empty one, goes through the converter.
        List<DeskCategoryModel.ChildrenBean> children = entity.getChildren();
        if (children != null) {
            stmt.bindString(5, childrenConverter.convertToDatabaseValue(children));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeskCategoryModel entity) {
        // Raw SQLiteStatement overload; its indexes and converter use must match the overload
        // above.
        stmt.clearBindings();
 
        Long bId = entity.getBId();
        if (bId != null) {
            stmt.bindLong(1, bId);
        }
        stmt.bindLong(2, entity.getId());
 
        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(3, className);
        }
        stmt.bindLong(4, entity.getClassificationType());
 
        List<DeskCategoryModel.ChildrenBean> children = entity.getChildren();
        if (children != null) {
            stmt.bindString(5, childrenConverter.convertToDatabaseValue(children));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read, with NULL mapped to a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DeskCategoryModel readEntity(Cursor cursor, int offset) {
        // The converter runs only when CHILDREN is not NULL; a NULL column becomes a null list
        // without calling it.
        DeskCategoryModel entity = new DeskCategoryModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // bId
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // className
            cursor.getInt(offset + 3), // classificationType
            cursor.isNull(offset + 4) ? null : childrenConverter.convertToEntityProperty(cursor.getString(offset + 4)) // children
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DeskCategoryModel entity, int offset) {
        // Refills every field of the given instance. CHILDREN is converted again, so the entity
        // receives the list the converter returns for that text.
        entity.setBId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setClassName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClassificationType(cursor.getInt(offset + 3));
        entity.setChildren(cursor.isNull(offset + 4) ? null : childrenConverter.convertToEntityProperty(cursor.getString(offset + 4)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DeskCategoryModel entity, long rowId) {
        // Copies the row id from the insert into bId so later updates and deletes address this
        // row.
        entity.setBId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DeskCategoryModel entity) {
        if(entity != null) {
            return entity.getBId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeskCategoryModel entity) {
        // Requires a non-null entity; a null bId means the object has no row yet.
        return entity.getBId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entities here have setters, which the in-place readEntity and updateKeyAfterInsert use.
        return true;
    }
    
}
