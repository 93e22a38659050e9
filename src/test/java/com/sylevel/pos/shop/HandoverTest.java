/*
 * Drives the shift handover screens in the shop tab of MainActivity. The tests cover handing over
 * an open shift after adjusting the counted cash and deposit, a handover the server refuses
 * because the shift is no longer open, and browsing past handovers by day and reprinting one. Each
 * test sets up its shift and ledger entries with the ShopTestBase helpers, logs in, opens the
 * screen, and waits for asynchronous totals, dialogs and printer output before checking them.
 */
package com.sylevel.pos.shop;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.sylevel.pos.R;
import com.sylevel.pos.activity.MainActivity;
import com.sylevel.pos.fragment.shop.ShopConnectDetailFragment;
import com.sylevel.pos.fragment.shop.ShopConnectFragment;
import com.sylevel.pos.fragment.shop.ShopConnectHistoryListFragment;
import com.sylevel.pos.fragment.shop.ShopConnectListFragment;
import com.sylevel.pos.fragment.shop.ShopFragment;
import com.sylevel.pos.weidgt.dialog.CommonAlertDialog;
import com.sylevel.pos.weidgt.dialog.ShopConnectModifyDialog;
import com.sylevel.stub.Db;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;

/** Hand over the shift, past handovers and a reprint. */
public class HandoverTest extends ShopTestBase {

    /**
     * The handover list is the fragment shown directly after opening the shop tab, with no further
     * click.
     */
    private ShopConnectListFragment handoverScreen(MainActivity main) {
        click(main.findViewById(R.id.cl_shop));
        return shown(main, ShopConnectListFragment.class);
    }

    @Test
    public void handoverSumsTheShiftsPaymentsAndRefundsAndPrintsTheSlip() {
        MainActivity main = loginOnDuty("150");
        int id = shift().getIntValue("id");
        ledger(id, 2, 1, 24.0, "pay");
        ledger(id, 1, 3, 100.0, "pay");
        ledger(id, 1, 3, 10.0, "refund");
        ShopConnectListFragment list = handoverScreen(main);
        // Only this shift's entries count (the seeded payments belong to no shift).
        await(() -> "¥90.00".equals(text(list, R.id.tv_cash_amount)));
        assertEquals("¥24.00", text(list, R.id.tv_wx_amount));
        // Three entries were added, but the quantity expected is 2, one for each of the two
        // payments.
        assertEquals("2", text(list, R.id.tv_order_quantity));
        // 114.00 is the 90.00 net cash plus the 24.00 WeChat amount.
        assertEquals("¥114.00", text(list, R.id.tv_actual_amount));
        assertEquals("¥150.00", text(list, R.id.tv_imprest_amount));
        // The expected cash stock of 240.00 is the 150.00 float plus the 90.00 net cash; the
        // dialog opens with this same value.
        assertEquals("¥240.00", text(list, R.id.tv_cash_stock));

        // The counted cash and the deposit; an empty field counts as 0.
        click(view(list, R.id.tv_modify));
        ShopConnectModifyDialog modify = await(() -> (ShopConnectModifyDialog) list.getChildFragmentManager().findFragmentByTag("shopConnectModifyDialog"));
        assertEquals("240.00", ((TextView) view(modify, R.id.et_cash_stock)).getText().toString());
        ((TextView) view(modify, R.id.et_cash_stock)).setText("235");
        ((TextView) view(modify, R.id.et_deposit)).setText("");
        click(view(modify, R.id.btn_confirm));
        assertEquals("¥235.00", text(list, R.id.tv_cash_stock));
        // The deposit field was cleared, and an empty field is expected to count as 0.00.
        assertEquals("¥0.00", text(list, R.id.tv_current_deposit));

        click(view(list, R.id.btn_submit));
        await(() -> toasted("提交成功"));
        JSONObject shift = shift();
        // Status 2 is the value the shift holds after a successful handover; the refusal test
        // later sets it directly to mimic another till.
        assertEquals(2, shift.getIntValue("status"));
        assertEquals(235.0, shift.getDoubleValue("actualCashTakeStock"), 0.001);
        assertEquals(0.0, shift.getDoubleValue("deposit"), 0.001);
        String slip = await(() -> printed().contains("交接人：Alex Chen") ? printed() : null);
        assertTrue(slip.contains("交接单"));
        assertTrue(slip.contains("现金盘点：235.00"));
        assertTrue(slip.contains("交接金额：90.00"));
        // This amount appears on the slip with one decimal place, so the match is on 114.0.
        assertTrue(slip.contains("总收款金额：114.0"));
        // The totals reload: no shift is open any more.
        await(() -> "¥0.00".equals(text(list, R.id.tv_cash_amount)));
    }

    @Test
    public void handoverOfAShiftNoLongerOpenShowsTheServersRefusal() {
        MainActivity main = loginOnDuty("100");
        ShopConnectListFragment list = handoverScreen(main);
        await(() -> "¥100.00".equals(text(list, R.id.tv_imprest_amount)));
        // Handed over meanwhile on another till.
        synchronized (Db.class) {
            shift().put("status", 2);
        }
        click(view(list, R.id.btn_submit));
        // The refusal arrives asynchronously, so the test waits until the latest dialog is the
        // alert before it reads the message.
        Dialog dialog = await(() -> ShadowDialog.getLatestDialog() instanceof CommonAlertDialog ? ShadowDialog.getLatestDialog() : null);
        assertEquals("This shift is not open", ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        // Gives a print that might follow time to happen, so the absence of a handover slip is a
        // real result.
        idle(500);
        assertFalse(printed().contains("交接单"));
    }

    @Test
    public void pastHandoversAreListedByDayAndOneIsReprinted() {
        int id = pastShift();
        ledger(id, 2, 1, 24.0, "pay");
        MainActivity main = loginOffDuty();
        click(main.findViewById(R.id.cl_shop));
        click(view(shown(main, ShopConnectFragment.class), R.id.tv_history_connect));
        ShopConnectHistoryListFragment history = shown(main, ShopConnectHistoryListFragment.class);
        RecyclerView days = (RecyclerView) view(history, R.id.rv_date);
        RecyclerView records = (RecyclerView) view(history, R.id.rv_list);
        await(() -> records.getAdapter().getItemCount() == 1);

        // Another day of the month has no handover.
        int today = daysAgo(0).get(java.util.Calendar.DAY_OF_MONTH);
        // The day list is 0-based, so index today-1 is today and index today-2 is yesterday. For
        // example, on the 15th, index 13 is the 14th. On the 1st there is no earlier day, so index
        // 1, the 2nd, is used.
        item(days, today == 1 ? 1 : today - 2).performClick();
        await(() -> records.getAdapter().getItemCount() == 0);
        item(days, today - 1).performClick();
        // The seeded shift falls on today, so selecting today brings its record back.
        await(() -> records.getAdapter().getItemCount() == 1);

        item(records, 0).performClick();
        ShopConnectDetailFragment detail = shown(main, ShopConnectDetailFragment.class);
        assertEquals("交接人：Alex Chen", text(detail, R.id.tv_name));
        assertEquals("¥24.00", text(detail, R.id.tv_wx_amount));
        assertEquals("¥300.00", text(detail, R.id.tv_actual_cash_stock));
        click(view(detail, R.id.btn_print));
        String slip = await(() -> printed().contains("交接人：Alex Chen") ? printed() : null);
        assertTrue(slip.contains("交接单"));
        assertTrue(slip.contains("存款：50.00"));

        click(view(detail, R.id.iv_return));
        ShopFragment shop = fragment(main, ShopFragment.class);
        // Returning from the detail hides the detail container and shows the main container again.
        assertEquals(View.GONE, view(shop, R.id.fl_container_detail).getVisibility());
        assertEquals(View.VISIBLE, view(shop, R.id.fl_container).getVisibility());
    }
}
