/*
 * Checks the local database that the application opens and the cart and table state kept by
 * DeskDBService. It counts the app's own tables in the schema. It also checks that a table's saved
 * cart stays apart from another table's cart until updateShopCartAndTableStatus clears it and
 * moves the table to a new status.
 */
package com.sylevel.pos.db;

import android.database.Cursor;

import com.sylevel.pos.base.MyApplication;
import com.sylevel.pos.db.bean.ShopCartBean;
import com.sylevel.pos.db.service.DeskDBService;
import com.sylevel.pos.model.desk.DeskListModel;

import org.greenrobot.greendao.database.Database;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import static org.junit.Assert.*;

/** The local database that MyApplication opens, used through DeskDBService as the offline screens do. */
@RunWith(RobolectricTestRunner.class)
public class DeskDBServiceTest {

    @Before
    public void freshService() {
        // DeskDBService is a process-wide singleton; each test has a new application and database.
        ReflectionHelpers.setStaticField(DeskDBService.class, "instance", null);
    }

    @Test
    public void applicationOpensAllTables() {
        Database db = MyApplication.getInstance().getDaoSession().getDatabase();
        // sqlite_master lists every schema object; android_metadata and sqlite_sequence are made
        // by Android and SQLite themselves, so leaving them out counts only the app's tables.
        try (Cursor cursor = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type='table' AND name NOT IN ('android_metadata','sqlite_sequence')", null)) {
            cursor.moveToFirst();
            // Adding or dropping an entity table changes this count.
            assertEquals(14, cursor.getInt(0));
        }
    }

    @Test
    public void cartIsKeptPerTableUntilTheTableIsPaid() {
        DeskDBService service = DeskDBService.getInstance();
        DeskListModel desk = new DeskListModel();
        desk.setId(7);
        // Status 2 is set first so that the change to 5 after paying shows at the end.
        desk.setTableStatus(2);
        service.saveDeskList(Collections.singletonList(desk));
        service.saveShopCartBean(new ShopCartBean(null, 7, "[{\"id\":1}]"));
        // A second table's cart shows that clearing table 7 touches only its own cart.
        service.saveShopCartBean(new ShopCartBean(null, 8, "[]"));

        assertEquals("[{\"id\":1}]", service.getShopCartBean(7).getData());

        service.updateShopCartAndTableStatus(7);
        assertNull(service.getShopCartBean(7));
        assertNotNull(service.getShopCartBean(8));
        // The list holds only desk 7, so index 0 is the paid table.
        assertEquals(5, service.getAllDeskList().get(0).getTableStatus());
    }
}
