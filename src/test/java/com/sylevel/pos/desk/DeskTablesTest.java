/*
 * Covers the table grid of the desk tab. The tests check the status and area filters, the
 * batch-clear mode, and the reserved view that reloads itself. They also check opening and leaving
 * a free table and the virtual table of a quick order. The helpers add orders and reservations to
 * the server data while holding the Db.class lock that tap uses, so the grid sees them on its next
 * load.
 */
package com.sylevel.pos.desk;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.sylevel.pos.R;
import com.sylevel.pos.activity.PayActivity;
import com.sylevel.pos.fragment.desk.DeskOrderDetailFragment;
import com.sylevel.stub.Db;

import org.junit.Test;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The table grid by area and status, opening a free table, a virtual table. */
public class DeskTablesTest extends DeskTestCase {

    @Test
    public void gridShowsTheTablesOfAnAreaByStatusAndReservedReloadsEvery10s() {
        main = login();
        await(() -> table("A01"));
        assertNull(table("A06")); // reserved, not free
        assertNull(table("R01")); // other area
        // The order statuses are 1 for open and 3 for paid but not cleared.
        addOrder(2, 1);  // A02 has an open order
        addOrder(3, 3);  // A03 is paid, not cleared

        tap(in(list(), R.id.tv_no_pay)); // unpaid lists 2 and 3
        // The unpaid filter lists A02 and A03 and hides the free A01.
        await(() -> table("A02") != null && table("A03") != null && table("A01") == null);
        tap(in(list(), R.id.tv_pay));
        await(() -> table("A03") != null && table("A02") == null);
        tap(in(list(), R.id.ll_all_clear_desk)); // while picking tables to clear, the area tabs are ignored
        tap(text(in(list(), R.id.indicator), "Rooms"));
        // While picking tables to clear, tapping a card selects it and does not open the detail
        // panel.
        tap(table("A03").findViewById(R.id.fl_content));
        assertNotNull(table("A03"));
        assertNull(child(R.id.fl_desk_info));
        tap(in(list(), R.id.tv_select_cancel));

        tap(in(list(), R.id.tv_reserve));
        await(() -> table("A06") != null && table("A03") == null);
        reserve(4);
        // After 9 seconds the reservation added above is not yet on screen; at 10 seconds the
        // timed reload shows it.
        idle(9000);
        assertNull(table("A04"));
        idle(1000);
        await(() -> table("A04")); // reloaded by itself

        tap(in(list(), R.id.tv_free));
        await(() -> table("A01"));
        tap(text(in(list(), R.id.indicator), "Rooms"));
        await(() -> table("R01") != null && table("A01") == null);
    }

    @Test
    public void openingAFreeTableStartsItsOrderAndLeavingEmptyFreesIt() {
        DeskOrderDetailFragment order = openTable("A01");
        assertTrue(in(desk(), R.id.ll_point_order).isShown());
        assertEquals("A01", text(in(order, R.id.tv_desk_name)));
        assertEquals("Hall", text(in(order, R.id.tv_area_name)));
        JSONObject opened = orderOf(1);
        assertEquals(1, opened.getIntValue("orderStatus"));
        assertEquals(0, lines(opened).size());

        tap(in(order, R.id.iv_back));
        // Leaving with no dishes removes the opened order, and the table shows again as free.
        await(() -> orderOf(1) == null);
        assertTrue(in(desk(), R.id.ll_desk).isShown());
        await(() -> table("A01"));
    }

    @Test
    public void quickCheckOpensAVirtualTableWhoseOrderTakesTheDishes() {
        main = login();
        tap(await(() -> in(list(), R.id.ll_quick_check)));
        await(() -> dish("Mapo Tofu"));
        assertEquals("Quick order", text(in(order(), R.id.tv_desk_name)));
        // The quick order lives on table id 0, with orderTableType 2.
        JSONObject virtual = orderOf(0);
        assertEquals(2, virtual.getIntValue("orderTableType"));
        assertFalse(in(order(), R.id.btn_send).isShown()); // a quick order is paid, not sent

        tap(dish("Mapo Tofu"));
        tap(in(order(), R.id.btn_pay));
        Intent pay = payStarted();
        assertEquals(virtual.getIntValue("id"), pay.getIntExtra("id", 0));
        assertEquals(1, lines(virtual).size());
        assertEquals(22.0, virtual.getDoubleValue("totalPrice"), 0.001);
    }

    /**
     * Copies the template order at index 1 with a new id of 900 plus the table id (902 for table
     * 2). clone makes a new top-level object, so putAll changes only the copy.
     */
    private static void addOrder(int tableId, int status) {
        synchronized (Db.class) {
            JSONObject order = (JSONObject) db().getJSONArray("orders").getJSONObject(1).clone();
            order.putAll(JSONObject.parseObject("{\"id\":" + (900 + tableId) + ",\"tableId\":" + tableId
                    + ",\"orderStatus\":" + status + ",\"attached\":true}"));
            db().getJSONArray("orders").add(order);
        }
    }

    /**
     * Adds a reservation for the table with id 900 plus the table id, reserveState 1 and a time
     * far in the future.
     */
    private static void reserve(int tableId) {
        synchronized (Db.class) {
            db().getJSONArray("reservations").add(JSONObject.parseObject("{\"id\":" + (900 + tableId)
                    + ",\"orderCode\":\"YD9" + tableId + "\",\"tableId\":" + tableId + ",\"mobile\":\"13900000009\","
                    + "\"reserveTime\":\"2099-12-31 19:00:00\",\"remark\":\"\",\"reserveState\":1,\"orderPrice\":0,\"refundScale\":0}"));
        }
    }
}
