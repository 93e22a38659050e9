/*
 * Tests the table detail panel reached from the unpaid filter of the grid. This covers switching
 * between a table's orders, closing an empty table, cancelling ordered dishes and rushing dishes.
 * Each test builds its orders on the server first, then drives the panel and its dialogs. Results
 * are checked both on screen and in the server's stored order.
 */
package com.sylevel.pos.deskops;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.sylevel.pos.R;
import com.sylevel.pos.activity.MainActivity;
import com.sylevel.pos.activity.PayActivity;
import com.sylevel.pos.weidgt.dialog.desk.DeskOrderGoodsDeleteDialog;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The table detail panel, cancelling ordered dishes, rushing dishes. */
public class DeskDetailPanelTest extends DeskOpsTestCase {

    @Test
    public void tableDetailShowsItsOrdersAndSwitchesBetweenThem() throws Exception {
        MainActivity main = login();
        // The first order is paid: 2 × 38 = 76, the amount shown at first.
        int paid = order(1, 101, 2, 38.0);
        pay(paid);
        int open = order(1, 102, 1, 22.0);
        filter(main, R.id.tv_no_pay);
        View panel = openDetail(main, "A01");

        assertEquals("未结账", text(panel, R.id.tv_state));
        assertEquals("¥76.00", text(panel, R.id.tv_single_order_amount));
        assertEquals(View.VISIBLE, panel.findViewById(R.id.view_more_order).getVisibility());
        // The order button is hidden while the paid order is shown and appears once the open one
        // is picked.
        assertEquals(View.GONE, panel.findViewById(R.id.btn_order).getVisibility());

        click(panel.findViewById(R.id.ll_desk_summary));
        Fragment summary = detail(main).getChildFragmentManager().findFragmentById(R.id.fl_container);
        RecyclerView rows = (RecyclerView) summary.getView();
        // The idle lets the summary list lay out its rows before they are counted.
        idle(100);
        assertEquals(2, rows.getChildCount());
        // The two rows are the table's two orders; the first carries the selection mark.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.iv_select).getVisibility());
        click(rows.getChildAt(1));

        assertEquals("¥22.00", text(panel, R.id.tv_single_order_amount));
        assertEquals(View.VISIBLE, panel.findViewById(R.id.btn_order).getVisibility());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.ll_delete).getVisibility());
        // Switching orders changes only what the panel shows; the stored total stays 22.
        assertEquals(22.0, dbFind("orders", open).getDoubleValue("totalPrice"), 0.001);

        click(panel.findViewById(R.id.btn_pay));
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // Checkout passes the id of the order now shown.
        assertEquals(open, pay.getIntExtra("id", 0));
    }

    @Test
    public void closingATableWhoseOrderIsEmptyClearsIt() throws Exception {
        MainActivity main = login();
        // The created order has no dishes, so closing the panel must free the table.
        server("/cashier/order/info/create", body("tableId", 1, "tableAreaId", 1, "tableName", "A01", "orderTableType", 1));
        filter(main, R.id.tv_no_pay);
        View panel = openDetail(main, "A01");

        click(panel.findViewById(R.id.iv_close));
        await(() -> detail(main) == null);
        assertNotNull(card(main, "A02"));
        // The table is back to status 1 with no open order left.
        assertEquals(1, table(1).getIntValue("tableStatus"));
        assertTrue(openOrders(1).isEmpty());
    }

    @Test
    public void cancelOrderedDishes() throws Exception {
        MainActivity main = login();
        // There are two lines: 2 × 38 and 1 × 22.
        int id = order(1, 101, 2, 38.0, 102, 1, 22.0);
        filter(main, R.id.tv_no_pay);
        View panel = openDetail(main, "A01");

        click(panel.findViewById(R.id.ll_delete));
        DeskOrderGoodsDeleteDialog dialog = (DeskOrderGoodsDeleteDialog) detail(main).getChildFragmentManager()
                .findFragmentByTag("DeskOrderGoodsDeleteDialog");
        RecyclerView rows = dialog.getView().findViewById(R.id.rv_list);
        idle(100);
        View chicken = rows.getChildAt(0);
        click(chicken.findViewById(R.id.fl_add));
        // The + button is refused because the dialog already starts at the ordered maximum.
        assertEquals("已达最大数量", lastToast());
        // One reduce cancels a single Kung Pao Chicken, leaving 1 of the 2.
        click(chicken.findViewById(R.id.fl_reduce));
        click(dialog.getView().findViewById(R.id.btn_confirm));

        await(() -> "提交成功".equals(lastToast()));
        assertEquals(Arrays.asList("Kung Pao Chicken x1", "Mapo Tofu x1"), lines(dbFind("orders", id)));
        // The new amount is 38 + 22 = 60.
        await(() -> "¥60.00".equals(text(panel, R.id.tv_single_order_amount)));
    }

    @Test
    public void rushDishes() throws Exception {
        MainActivity main = login();
        int id = order(1, 101, 2, 38.0, 102, 1, 22.0);
        filter(main, R.id.tv_no_pay);
        View panel = openDetail(main, "A01");

        click(panel.findViewById(R.id.ll_more));
        click(panel.findViewById(R.id.tv_option_quick));
        View quick = panel.findViewById(R.id.fl_quick_order);
        assertEquals(View.VISIBLE, quick.getVisibility());
        click(quick.findViewById(R.id.btn_confirm));
        // Confirming with nothing chosen is refused.
        assertEquals("请选择商品", lastToast());

        RecyclerView rows = quick.findViewById(R.id.rv_list);
        idle(100);
        // Row 0 is a category header, so row 1 is the first dish under it.
        assertEquals("Hot dishes", text(rows.getChildAt(0), R.id.tv_category_name));
        click(rows.getChildAt(1));
        click(quick.findViewById(R.id.btn_confirm));

        await(() -> "催菜成功".equals(lastToast()));
        assertEquals(View.GONE, quick.getVisibility());
        // Summing urged over all lines shows that exactly one dish was rushed.
        int urged = 0;
        for (Object l : dbFind("orders", id).getJSONArray("orderInfoGoodsVOList")) {
            urged += ((JSONObject) l).getIntValue("urged");
        }
        assertEquals(1, urged);
    }
}
