/*
 * Stand-in for GreenDaoUpgradeHelper (com.github.yuweiguocn.library.greendao.MigrationHelper),
 * written from the app's callers. It copies each existing table to a temporary table, lets the
 * listener drop and create all tables, then copies back the columns both schemas have. New NOT NULL
 * columns without a default get 0 (or '' for text) in the copied rows.
 */
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MigrationHelper {

    private static final String TEMP_SUFFIX = "_MIGRATION_TEMP";

    private MigrationHelper() {
    }

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> saved = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            if (tableExists(db, config.tablename)) {
                String temp = quote(config.tablename + TEMP_SUFFIX);
                db.execSQL("DROP TABLE IF EXISTS " + temp);
                db.execSQL("CREATE TEMPORARY TABLE " + temp + " AS SELECT * FROM " + quote(config.tablename));
                saved.add(config);
            }
        }

        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);

        for (DaoConfig config : saved) {
            String table = quote(config.tablename);
            String temp = quote(config.tablename + TEMP_SUFFIX);
            List<String> oldColumns = columnsOf(db, temp);
            StringBuilder columns = new StringBuilder();
            StringBuilder values = new StringBuilder();
            // PRAGMA table_info rows: cid, name, type, notnull, dflt_value, pk.
            Cursor info = db.rawQuery("PRAGMA table_info(" + table + ")", null);
            try {
                while (info.moveToNext()) {
                    String column = info.getString(1);
                    boolean fillNull = info.getInt(3) != 0 && info.isNull(4);
                    String fill = "TEXT".equalsIgnoreCase(info.getString(2)) ? "''" : "0";
                    String value;
                    if (oldColumns.contains(column)) {
                        // A column that became NOT NULL gets a blank value where the old row had none.
                        value = fillNull ? "COALESCE(" + quote(column) + ", " + fill + ")" : quote(column);
                    } else if (fillNull) {
                        // A new NOT NULL column without a default would make the copy fail.
                        value = fill;
                    } else {
                        continue;
                    }
                    if (columns.length() > 0) {
                        columns.append(',');
                        values.append(',');
                    }
                    columns.append(quote(column));
                    values.append(value);
                }
            } finally {
                info.close();
            }
            if (columns.length() > 0) {
                db.execSQL("INSERT INTO " + table + " (" + columns + ") SELECT " + values + " FROM " + temp);
            }
            db.execSQL("DROP TABLE " + temp);
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columnsOf(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);
        try {
            return Arrays.asList(cursor.getColumnNames());
        } finally {
            cursor.close();
        }
    }

    private static String quote(String name) {
        return '"' + name + '"';
    }
}
