/*
 * Maps ShopCartBean objects, one cart per table, to rows of a three-column SQLite table and back
 * for greenDAO's AbstractDao. bindValues writes the key, table id and text payload into statement
 * slots 1 to 3; readEntity and readKey read them from a cursor starting at a given column offset.
 * The UNIQUE constraint on TABLE_ID lets the database itself keep at most one row per table, and
 * updateKeyAfterInsert hands the row id of each insert back to the object. Property ordinals,
 * table columns, bind slots and cursor offsets share one order and must change together.
 */
package com.sylevel.pos.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylevel.pos.db.bean.ShopCartBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SHOP_CART_BEAN".
*/
public class ShopCartBeanDao extends AbstractDao<ShopCartBean, Long> {

    public static final String TABLENAME = "SHOP_CART_BEAN";

    /**
     * Properties of entity ShopCartBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id is the local row key and has nothing to do with the table id stored beside it.
         */
        public final static Property BId = new Property(0, Long.class, "bId", true, "_id");
        /**
         * Carts are found by table; the column is unique, so insertOrReplace replaces the table's cart.
         */
        public final static Property TableId = new Property(1, int.class, "tableId", false, "TABLE_ID");
        public final static Property Data = new Property(2, String.class, "data", false, "DATA");
    }

    public ShopCartBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ShopCartBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because TABLE_ID is UNIQUE, a plain insert for a table that already has a cart fails
        // with a constraint error; insertOrReplace instead deletes the old row, and if bId is null
        // the new row gets a fresh _id.
        db.execSQL("CREATE TABLE " + constraint + "\"SHOP_CART_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: bId
                "\"TABLE_ID\" INTEGER NOT NULL UNIQUE ," + // 1: tableId
                "\"DATA\" TEXT);"); // 2: data
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOP_CART_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShopCartBean entity) {
        // Clearing first turns a null data field into NULL instead of the payload bound for the
        // previous cart on this reused statement.
        stmt.clearBindings();
 
        Long bId = entity.getBId();
        if (bId != null) {
            stmt.bindLong(1, bId);
        }
        // tableId is a primitive int and is always bound, so an unset value is stored as table 0
        // and competes for uniqueness like any other.
        stmt.bindLong(2, entity.getTableId());
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for Android's own statement type; both must
     * stay the same.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ShopCartBean entity) {
        stmt.clearBindings();
 
        Long bId = entity.getBId();
        if (bId != null) {
            stmt.bindLong(1, bId);
        }
        stmt.bindLong(2, entity.getTableId());
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at this entity's starting offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ShopCartBean readEntity(Cursor cursor, int offset) {
        // With offset 0, columns 0 to 2 map to key, table id and data; tableId needs no null check
        // as its column is NOT NULL.
        ShopCartBean entity = new ShopCartBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // bId
            cursor.getInt(offset + 1), // tableId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // data
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ShopCartBean entity, int offset) {
        // Refills an existing cart in place from the same three columns, key included.
        entity.setBId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTableId(cursor.getInt(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ShopCartBean entity, long rowId) {
        // Stores the row id from the insert, including one produced by a replace, so the object
        // points at the row now in the table.
        entity.setBId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ShopCartBean entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getBId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ShopCartBean entity) {
        // The entity must not be null; a null bId marks a cart not yet inserted.
        return entity.getBId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class these objects can be changed in place, as the key
        // write-back and the in-place readEntity need.
        return true;
    }
    
}
