/*
 * Builds and tears down the local schema and opens sessions on it. The static createAllTables and
 * dropAllTables work on any Database for all 14 tables. The constructors register a DAO class per
 * entity, which fills the inherited daoConfigMap that every newSession hands to DaoSession.
 * OpenHelper creates the tables on first open and leaves upgrades to its subclass.
 */
package com.sylevel.pos.db.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Entry point of the local database "pos-db": registers the 14 DAOs and creates sessions on them.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes an existing database go through OpenHelper.onUpgrade, where the
     * application migrates every table listed below.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, each CREATE TABLE gets IF NOT EXISTS and an existing table is
        // left alone; with false, an existing table makes the statement fail.
        DataInfoDao.createTable(db, ifNotExists);
        DeskAreaModelDao.createTable(db, ifNotExists);
        DeskCategoryModelDao.createTable(db, ifNotExists);
        DeskDetailOrderLocalModelDao.createTable(db, ifNotExists);
        DeskListModelDao.createTable(db, ifNotExists);
        DeskOrderGoodsListModelDao.createTable(db, ifNotExists);
        DeskReasonModelDao.createTable(db, ifNotExists);
        OrderDetailModelDao.createTable(db, ifNotExists);
        OrderListModelDao.createTable(db, ifNotExists);
        PrintDeviceBeanDao.createTable(db, ifNotExists);
        PrintDeviceListModelDao.createTable(db, ifNotExists);
        PrintFunctionAreaListModelDao.createTable(db, ifNotExists);
        ShopCartBeanDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Drops every table with its rows; calling createAllTables afterwards gives an empty
        // schema.
        DataInfoDao.dropTable(db, ifExists);
        DeskAreaModelDao.dropTable(db, ifExists);
        DeskCategoryModelDao.dropTable(db, ifExists);
        DeskDetailOrderLocalModelDao.dropTable(db, ifExists);
        DeskListModelDao.dropTable(db, ifExists);
        DeskOrderGoodsListModelDao.dropTable(db, ifExists);
        DeskReasonModelDao.dropTable(db, ifExists);
        OrderDetailModelDao.dropTable(db, ifExists);
        OrderListModelDao.dropTable(db, ifExists);
        PrintDeviceBeanDao.dropTable(db, ifExists);
        PrintDeviceListModelDao.dropTable(db, ifExists);
        PrintFunctionAreaListModelDao.dropTable(db, ifExists);
        ShopCartBeanDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface so that both constructors
        // share one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registerDaoClass builds that DAO's config into daoConfigMap; DaoSession expects all
        // 14 entries there.
        super(db, SCHEMA_VERSION);
        registerDaoClass(DataInfoDao.class);
        registerDaoClass(DeskAreaModelDao.class);
        registerDaoClass(DeskCategoryModelDao.class);
        registerDaoClass(DeskDetailOrderLocalModelDao.class);
        registerDaoClass(DeskListModelDao.class);
        registerDaoClass(DeskOrderGoodsListModelDao.class);
        registerDaoClass(DeskReasonModelDao.class);
        registerDaoClass(OrderDetailModelDao.class);
        registerDaoClass(OrderListModelDao.class);
        registerDaoClass(PrintDeviceBeanDao.class);
        registerDaoClass(PrintDeviceListModelDao.class);
        registerDaoClass(PrintFunctionAreaListModelDao.class);
        registerDaoClass(ShopCartBeanDao.class);
        registerDaoClass(UserDao.class);
    }

    public DaoSession newSession() {
        // A Session identity scope caches entities by key, so loading the same key twice in one
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the caching, for example None, which builds a new object on every
        // load.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}. Upgrades
     * are left to the subclass.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // The version passed here is compared with the stored one on open to choose between
            // onCreate and onUpgrade.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs only on a database that has no tables yet, so ifNotExists is false.
            createAllTables(db, false);
        }
    }

}
