/*
 * Covers table actions in the desk grid: a batch clear of paid tables, locking a table, and the
 * reserved table A06. For A06 it tests its reservation dialog (copying the code, delaying,
 * refunding), storing wine, issuing the order and taking the order. Tests seed state through
 * order, pay or the server's reserve issue call, drive the grid, and confirm alert dialogs by
 * their message. They then read the stub Db's tables, reservations and orders. reserveInfo and
 * dialogFragment look for the reservation dialog in the child fragment manager of the desk list.
 */
package com.sylevel.pos.deskops;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.sylevel.pos.R;
import com.sylevel.pos.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.*;

/** Clearing several tables, locking a table, a reserved table: its reservation, wine, issue and order. */
public class DeskTableActionsTest extends DeskOpsTestCase {

    /**
     * The reservation code that the seeded data holds; it is compared with the dialog's text and
     * with the clipboard.
     */
    private static final String CODE = "YD2024010100001";

    @Test
    public void clearSeveralTablesAtOnce() throws Exception {
        MainActivity main = login();
        pay(order(1, 101, 1, 38.0));
        pay(order(2, 102, 1, 22.0));
        filter(main, R.id.tv_pay);
        // card() waits for A02 to appear and for every pending call to finish, so the paid
        // filter's reload is done before the batch mode is entered.
        card(main, "A02");
        // Batch-clear mode is entered and confirmed with no card selected, which ends in a toast
        // instead of a clear.
        click(deskList(main).getView().findViewById(R.id.ll_all_clear_desk));
        click(deskList(main).getView().findViewById(R.id.tv_select_confirm));
        confirm("是否进行批量清台？");
        assertEquals("请选择桌台", lastToast());

        // In batch mode a tap on a card's content selects it instead of opening its panel.
        click(card(main, "A01").findViewById(R.id.fl_content));
        click(card(main, "A02").findViewById(R.id.fl_content));
        click(deskList(main).getView().findViewById(R.id.tv_select_confirm));
        confirm("是否进行批量清台？");

        // card() waits again for the network to go idle, so the status checks below run after the
        // clear's requests.
        assertNotNull(card(main, "A03"));
        // Both tables are back to status 1, which is free.
        assertEquals(1, table(1).getIntValue("tableStatus"));
        assertEquals(1, table(2).getIntValue("tableStatus"));
    }

    @Test
    public void lockATable() throws Exception {
        MainActivity main = login();
        // The card's open-desk icon brings up the lock action on the same card.
        click(card(main, "A01").findViewById(R.id.iv_open_desk));
        click(card(main, "A01").findViewById(R.id.tv_lock_desk));
        confirm("您确定锁定该桌台吗?");

        await(() -> "锁台成功".equals(lastToast()));
        // The lock is checked on the stub's tables row and not through the list call.
        assertTrue(dbFind("tables", 1).getBooleanValue("locked"));
    }

    @Test
    public void manageAReservation() throws Exception {
        MainActivity main = login();
        // The reserve filter is the one that shows A06 with its reservation-info button.
        filter(main, R.id.tv_reserve);
        View dialog = reserveInfo(main);
        assertEquals(CODE, text(dialog, R.id.tv_orderNo));
        // The copy button puts the reservation code on the system clipboard, which is read back
        // below.
        click(dialog.findViewById(R.id.tv_copy));
        assertEquals("复制成功~", lastToast());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(CODE, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Asking for a delay before a time is picked gives a toast and no call.
        click(dialog.findViewById(R.id.btn_updateReserveTime));
        assertEquals("请选择延期时间", lastToast());
        click(dialog.findViewById(R.id.tv_delayTime));
        // The time picker is a child of the reservation dialog's own fragment manager.
        DialogFragment picker = (DialogFragment) dialogFragment(main).getChildFragmentManager().findFragmentByTag("DelayTimePickerViewDialog");
        click(picker.getView().findViewById(R.id.tv_confirm));
        // The picked time is read from the dialog so it can be compared as the prefix of the
        // stored reserveTime.
        String time = text(dialog, R.id.tv_delayTime);
        click(dialog.findViewById(R.id.btn_updateReserveTime));
        await(() -> "延期成功".equals(lastToast()));
        assertTrue(dbFind("reservations", 1).getString("reserveTime").startsWith(time));

        // The reservation dialog is opened again to start the refund.
        click(reserveInfo(main).findViewById(R.id.btn_refundReserveOrderCashier));
        // The refund confirmation is the newest showing dialog that holds a total-price view.
        Dialog refund = await(() -> shown(R.id.tv_totalPrice));
        click(refund.findViewById(R.id.tv_dialog_positive));
        await(() -> "提交成功".equals(lastToast()));
        // After the refund the reservation's state is 4 and order 1 records 80.0 refunded.
        assertEquals(4, dbFind("reservations", 1).getIntValue("reserveState"));
        assertEquals(80.0, dbFind("orders", 1).getDoubleValue("refundTotalPrice"), 0.001);
    }

    @Test
    public void storeWineForAReservation() throws Exception {
        MainActivity main = login();
        // Issuing the reservation on the server first moves A06 under the occupied filter.
        server("/cashier/reserve/issue", body("orderCode", CODE));
        filter(main, R.id.tv_occupy);
        View dialog = reserveInfo(main);
        click(dialog.findViewById(R.id.btn_saveBear));
        confirm("您确定进行存酒吗？");

        await(() -> "取消预定成功".equals(lastToast()));
        assertNotNull(shown(R.id.tv_dialog_submit));
        // Storing wine sets the reservation's state to 3.
        assertEquals(3, dbFind("reservations", 1).getIntValue("reserveState"));
    }

    @Test
    public void issueAReservedOrder() throws Exception {
        MainActivity main = login();
        filter(main, R.id.tv_reserve);
        click(card(main, "A06").findViewById(R.id.tv_issue));
        confirm("您确定出单吗?");

        await(() -> "出单成功".equals(lastToast()));
        assertEquals(2, dbFind("reservations", 1).getIntValue("reserveState"));
        // Issuing sets the reservation's state to 2 and the table's status to 5, which is
        // occupied.
        assertEquals(5, table(6).getIntValue("tableStatus"));
    }

    @Test
    public void takeTheOrderForAReservedTable() throws Exception {
        MainActivity main = login();
        server("/cashier/reserve/issue", body("orderCode", CODE));
        filter(main, R.id.tv_occupy);
        click(card(main, "A06").findViewById(R.id.tv_orderIssue));

        // Taking the order opens the point-order layout of the desk tab and its order-detail
        // fragment.
        await(() -> desk(main).getView().findViewById(R.id.ll_point_order).getVisibility() == View.VISIBLE);
        assertNotNull(desk(main).getChildFragmentManager().findFragmentById(R.id.fl_order_detail));
        assertEquals(1, openOrders(6).size());
        // The single open order on table 6 is linked to reservation 1.
        assertEquals(1, openOrders(6).get(0).getIntValue("reserveId"));
    }

    /** Opens the reservation dialog of table A06 from the grid. */
    private View reserveInfo(MainActivity main) {
        click(card(main, "A06").findViewById(R.id.tv_reserve_info));
        // Waits until dialogFragment finds the dialog with its view created.
        DialogFragment dialog = await(() -> dialogFragment(main));
        idle(100);
        return dialog.getView();
    }

    private DialogFragment dialogFragment(MainActivity main) {
        DialogFragment dialog = (DialogFragment) deskList(main).getChildFragmentManager().findFragmentByTag("DeskReserveInfoDialog");
        // Returns null until the view exists, so await keeps polling instead of returning a dialog
        // that has no views yet.
        return dialog != null && dialog.getView() != null ? dialog : null;
    }
}
