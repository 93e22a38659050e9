/*
 * Tests of the till after the switch to offline mode. Most tests start from offlineMain, which
 * logs in online so that the download fills the local database, then stops the stub server and
 * signs in again with no network. Each test drives the screens through the inherited helpers. It
 * then checks the result both in the views and in the local store reached through local(). The
 * payment and refund tests also bring the server back with goOnline and read the stub's Db.S state
 * to count the print records the till uploaded.
 */
package com.sylevel.pos.offline;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.sylevel.pos.R;
import com.sylevel.pos.activity.MainActivity;
import com.sylevel.pos.activity.PayActivity;
import com.sylevel.pos.fragment.desk.DeskOrderDetailFragment;
import com.sylevel.pos.fragment.desk.DeskOrderGoodsListFragment;
import com.sylevel.pos.fragment.desk.DeskPayMemberLoginFragment;
import com.sylevel.pos.fragment.mine.MineFragment;
import com.sylevel.pos.fragment.order.OrderDetailFragment;
import com.sylevel.pos.fragment.order.OrderFragment;
import com.sylevel.pos.fragment.order.RefundFragment;
import com.sylevel.pos.model.desk.DeskDetailOrderGoodsModel;
import com.sylevel.pos.model.desk.DeskListModel;
import com.sylevel.pos.model.order.OrderDetailModel;
import com.sylevel.pos.utils.NetWorkUtils;
import com.sylevel.pos.weidgt.dialog.desk.DeskSpecDialog;
import com.sylevel.stub.Db;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/** The till without a network: login, tables, cart, payment with its print upload, refunds. */
public class OfflineTillTest extends OfflineTestCase {

    /**
     * Calls loginAndDownload and goOffline itself, not offlineMain, so it can try accounts other
     * than ACCOUNT while offline.
     */
    @Test
    public void logsInWithoutANetworkAsAStoredUser() {
        loginAndDownload().finish();
        goOffline();
        // The manager never logged in on this till: the download stored them, with the password.
        assertNull(signIn("manager", "000000")[1]);
        // signIn puts null in the second slot when no activity was started, so a wrong stored
        // password leaves the login screen and only shows the toast.
        assertEquals("密码错误", lastToast());
        MainActivity main = (MainActivity) signIn("manager", "888888")[1];

        // With no network the app is in offline mode, and the shown name comes from the stored
        // user because the stub server is stopped.
        assertTrue(NetWorkUtils.isOfflineMode());
        assertEquals("Sam Li", text(main.findViewById(R.id.tv_user_name)));
        assertEquals("manager", local().getCurrentUser().getUsername());
        assertVisibility(View.INVISIBLE, main.findViewById(R.id.cl_shop), main.findViewById(R.id.cl_sheet),
                main.findViewById(R.id.cl_stock), main.findViewById(R.id.cl_notify), main.findViewById(R.id.cl_background));
        // The desk grid comes from the local tables of the first area.
        assertEquals(Arrays.asList("A01", "A02", "A03", "A04", "A05", "A06"), names(deskGrid(main)));
        // The user panel opens MineFragment; offline it hides two rows and shows the second logout
        // entry.
        click(main.findViewById(R.id.cl_user_info));
        View mine = fragment(main.getSupportFragmentManager(), MineFragment.class).getView();
        assertVisibility(View.GONE, mine.findViewById(R.id.ll_row2), mine.findViewById(R.id.ll_work));
        assertVisibility(View.VISIBLE, mine.findViewById(R.id.ll_logout2));

        // A user that was never stored cannot log in offline.
        Activity[] refused = signIn("nobody", PASSWORD);
        // signIn still returns both slots; only the opened screen is null.
        assertNull(refused[1]);
        assertEquals("本地无此用户，请先在线登录", lastToast());
    }

    @Test
    public void tablesAreOpenedAndClearedLocally() {
        MainActivity main = offlineMain();
        // Reservation and unpaid filters are GONE offline, while the quick check keeps its place
        // as INVISIBLE.
        assertVisibility(View.GONE, deskListView(main, R.id.tv_reserve), deskListView(main, R.id.tv_no_pay));
        assertVisibility(View.INVISIBLE, deskListView(main, R.id.ll_quick_check));

        // openTable finds the row by the table's name, so the test does not depend on the grid
        // order.
        DeskOrderDetailFragment detail = openTable(main, "A02");
        assertEquals("A02", text(detail.getView().findViewById(R.id.tv_desk_name)));
        // Opening a table swaps the desk grid for the ordering panel inside DeskFragment's view;
        // back swaps them again.
        assertVisibility(View.VISIBLE, desk(main).getView().findViewById(R.id.ll_point_order));
        assertVisibility(View.GONE, desk(main).getView().findViewById(R.id.ll_desk));
        click(detail.getView().findViewById(R.id.iv_back));
        assertVisibility(View.VISIBLE, desk(main).getView().findViewById(R.id.ll_desk));

        // A table paid offline (status 5) is listed under the occupied filter and cleared in a batch.
        local().updateShopCartAndTableStatus(2);
        // Table id 2 is A02, so after the direct status write the occupied filter lists only that
        // table.
        click(deskListView(main, R.id.tv_occupy));
        assertEquals(Arrays.asList("A02"), names(deskGrid(main)));
        // Batch clear: enter the selection mode, tick row 0 (the only occupied table), confirm,
        // then accept the dialog.
        click(deskListView(main, R.id.ll_all_clear_desk));
        click(row(deskGrid(main), 0, R.id.fl_content));
        click(deskListView(main, R.id.tv_select_confirm));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive));

        // After the clear, table 2 is back to status 1 and the grid lists all six tables again.
        assertEquals(1, table(2).getTableStatus());
        assertEquals(6, names(deskGrid(main)).size());
    }

    @Test
    public void dishesGoIntoALocalCartPerTable() {
        MainActivity main = offlineMain();
        DeskOrderDetailFragment detail = openTable(main, "A01");
        // Gift is GONE and send is INVISIBLE for an offline cart.
        assertVisibility(View.GONE, detail.getView().findViewById(R.id.tv_gift));
        assertVisibility(View.INVISIBLE, detail.getView().findViewById(R.id.btn_send));
        // Pay with an empty cart does nothing.
        click(detail.getView().findViewById(R.id.btn_pay));
        // nextStarted gives null because the pay click started nothing.
        assertNull(nextStarted(main));

        orderDish(main, "Noodles and rice", "Fried Rice");
        orderDish(main, "Hot dishes", "Kung Pao Chicken");
        // Kung Pao Chicken opens the spec dialog as a child of the goods list fragment; its
        // confirm adds the line.
        click(fragment(fragment(desk(main).getChildFragmentManager(), DeskOrderGoodsListFragment.class).getChildFragmentManager(),
                DeskSpecDialog.class).getView().findViewById(R.id.btn_confirm));
        // A second Fried Rice adds to the existing line, so the names stay two.
        orderDish(main, "Noodles and rice", "Fried Rice");
        assertEquals(Arrays.asList("Fried Rice", "Kung Pao Chicken"), lineNames(detail));
        click(detail.getView().findViewById(R.id.iv_back));
        // A02 gets its own cart, kept apart from A01's.
        openTable(main, "A02");
        orderDish(main, "Noodles and rice", "Fried Rice");
        click(fragment(desk(main).getChildFragmentManager(), DeskOrderDetailFragment.class).getView().findViewById(R.id.iv_back));

        // Opening A01 again brings its own cart back from the local database, and it takes more.
        detail = openTable(main, "A01");
        assertEquals(Arrays.asList("Fried Rice", "Kung Pao Chicken"), lineNames(detail));
        // Cancelling delete-all keeps the saved cart.
        click(detail.getView().findViewById(R.id.ll_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_negative));
        click(detail.getView().findViewById(R.id.iv_back));
        detail = openTable(main, "A01");
        assertEquals(Arrays.asList("Fried Rice", "Kung Pao Chicken"), lineNames(detail));
        assertEquals(9999, ((DeskDetailOrderGoodsModel) data(detail.getView().findViewById(R.id.rv_list)).get(0)).getRemainingSelling());
        orderDish(main, "Noodles and rice", "Fried Rice");
        // A01 now holds Fried Rice three times and Kung Pao Chicken once, four goods in two lines,
        // paid with 100 in cash.
        payCash(openPay(main), "100");

        OrderDetailModel order = local().getOrderList().get(0);
        assertEquals(1, local().getOrderList().size());
        // 92.00 = 3 × 18.00 for the rice plus 38.00 for the chicken.
        assertEquals(92.0, order.getTotalPrice(), 0.001);
        assertEquals(4, order.getGoodsTotalNum());
        assertEquals(2, order.getOrderInfoGoodsVOList().size());
        // Paying clears only A01's cart (table id 1); A02's saved cart is untouched.
        assertNull(local().getShopCartBean(1));
        assertTrue(local().getShopCartBean(2).getData().contains("Fried Rice"));
    }

    @Test
    public void paymentIsRecordedAndPrintedLocallyThenUploadedForPrinting() throws Exception {
        MainActivity main = offlineMain();
        openTable(main, "A01");
        orderDish(main, "Noodles and rice", "Fried Rice");
        PayActivity pay = openPay(main);
        View option = payOption(pay);
        // The amount field starts at the cart total, 18.00 for one Fried Rice.
        assertEquals("18.00", text(option.findViewById(R.id.et_input_amount)));
        assertVisibility(View.VISIBLE, option.findViewById(R.id.ll_cash), option.findViewById(R.id.ll_pos));
        assertVisibility(View.GONE, option.findViewById(R.id.ll_wechat), option.findViewById(R.id.ll_alipay));
        // No amount: refused.
        click(option.findViewById(R.id.iv_clear));
        click(option.findViewById(R.id.payInputView).findViewById(R.id.btn_submit));
        assertEquals("请输入结账金额", lastToast());
        // The member is only a phone number, checked, then kept on the order.
        View member = fragment(pay.getSupportFragmentManager().findFragmentByTag("middle").getChildFragmentManager(),
                DeskPayMemberLoginFragment.class).getView();
        ((EditText) member.findViewById(R.id.et_input_phone)).setText("1390000");
        // A seven-digit number is refused; the eleven-digit one below is accepted.
        click(member.findViewById(R.id.btn_confirm));
        assertEquals("请输入正确的手机号", lastToast());
        ((EditText) member.findViewById(R.id.et_input_phone)).setText("13900000009");
        click(member.findViewById(R.id.btn_confirm));
        assertEquals("会员手机登记成功", lastToast());

        // The bill is 18.00 and 20 is paid; the order stores the 20 paid.
        payCash(pay, "20");

        OrderDetailModel order = local().getOrderList().get(0);
        // The first offline order is numbered 001, the number printRecords later matches on.
        assertEquals("001", order.getOrderNo());
        assertEquals("A01", order.getTableName());
        assertEquals("Alex Chen", order.getEmployeesName());
        // Order status 3, and table A01 at status 5, the paid-offline state the clear test sets by
        // hand.
        assertEquals(3, order.getOrderStatus());
        assertEquals(20.0, order.getPayPrice(), 0.001);
        assertEquals("Demo Bistro", order.getOrgName());
        assertEquals("13900000009", order.getMemberPhone());
        assertTrue(pay.isFinishing());
        assertEquals(5, table(1).getTableStatus());
        assertNull(local().getShopCartBean(1));
        assertTrue(toasts().contains("结账成功"));
        // The receipt must name the dish, the table and the order code.
        String receipt = printed();
        assertTrue(receipt, receipt.contains("Fried Rice") && receipt.contains("A01") && receipt.contains(order.getOrderCode()));

        // The server is down, so the print job waits and is retried every 5 s until it answers.
        idle(12000);
        // 12000 ms is more than two 5 s rounds, yet the stub holds no record for 001.
        assertTrue(printRecords("001").isEmpty());
        // goOnline restarts the stub with the Db.S state saved by goOffline, so the uploaded
        // records land there.
        goOnline();
        // Advances the clock 100 ms per check until the upload-success toast appears.
        await(() -> {
            idle(100);
            return toasts().contains("上传订单打印机成功");
        });
        awaitNetworkIdle();
        // 6000 ms is longer than one 5 s retry, so a job sent again after success would show up as
        // an extra record.
        idle(6000);
        // Exactly one record per printer configured in the stub state.
        assertEquals(Db.S.getJSONArray("printers").size(), printRecords("001").size());
    }

    @Test
    public void aLocalOrderIsRefundedWhole() throws Exception {
        MainActivity main = offlineMain();
        sellFriedRice(main);
        // The order list loads asynchronously, hence the await on its adapter data.
        click(main.findViewById(R.id.cl_order));
        OrderFragment orders = fragment(main.getSupportFragmentManager(), OrderFragment.class);
        RecyclerView list = orders.getView().findViewById(R.id.rv_list);
        await(() -> data(list).size() == 1);
        click(row(list, 0, 0));
        OrderDetailFragment detail = fragment(orders.getChildFragmentManager(), OrderDetailFragment.class);
        String code = local().getOrderList().get(0).getOrderCode();
        // The detail shows the code with a prefix, so only the end is compared.
        assertTrue(text(detail.getView().findViewById(R.id.tv_order_code)).endsWith(code));
        click(detail.getView().findViewById(R.id.btn_refund));
        View refund = fragment(orders.getChildFragmentManager(), RefundFragment.class).getView();
        idle(200);
        // Every line is taken back and the selection is locked.
        assertEquals("1", text(refund.findViewById(R.id.tv_refund_quantity)));
        assertEquals("¥18.00", text(refund.findViewById(R.id.tv_refund_amount)));
        assertFalse(refund.findViewById(R.id.ll_all_select).isEnabled());

        click(refund.findViewById(R.id.btn_confirm));
        // Without a reason the confirm is refused, and no refund order is stored.
        assertEquals("请选择货填写退货原因", lastToast());
        assertEquals(1, local().getOrderList().size());

        ((EditText) refund.findViewById(R.id.et_reason)).setText("Too cold");
        click(refund.findViewById(R.id.btn_confirm));
        assertEquals("退货成功", lastToast());
        List<OrderDetailModel> stored = local().getOrderList();
        // The refund is stored as a new order ahead of the sale: index 0 is the refund, index 1
        // the original.
        assertEquals(2, stored.size());
        OrderDetailModel refundOrder = stored.get(0), sale = stored.get(1);
        assertEquals(6, refundOrder.getOrderStatus());
        assertEquals(code, refundOrder.getOriginalOrderCode());
        assertEquals("Too cold", refundOrder.getRefundReason());
        assertEquals(18.0, refundOrder.getRefundTotalPrice(), 0.001);
        // The sale now carries isFullRefund 2, and the order list shows both orders.
        assertEquals(2, sale.getIsFullRefund());
        assertEquals(2, data(list).size());
        assertTrue(printed().contains("Too cold"));

        // Both print jobs wait for the server; once it answers, each reaches every printer once.
        idle(12000);
        goOnline();
        await(() -> {
            idle(100);
            // lastIndexOf exceeds indexOf only once the success toast has appeared twice, one time
            // for each upload.
            return toasts().lastIndexOf("上传订单打印机成功") > toasts().indexOf("上传订单打印机成功");
        });
        awaitNetworkIdle();
        idle(6000);
        int printers = Db.S.getJSONArray("printers").size();
        List<JSONObject> records = printRecords("001");
        // Sale and refund share number 001, so there are twice as many records as printers, and
        // orderType 2 picks out the refund's records, one per printer.
        assertEquals(2 * printers, records.size());
        assertEquals(printers, records.stream().filter(r -> r.getIntValue("orderType") == 2).count());
    }

    /**
     * Reads the cart line names in display order from the adapter data, so the rows need no
     * layout.
     */
    private List<String> lineNames(DeskOrderDetailFragment detail) {
        List<String> names = new ArrayList<>();
        for (Object line : data(detail.getView().findViewById(R.id.rv_list))) {
            names.add(((DeskDetailOrderGoodsModel) line).getComboGoodsName());
        }
        return names;
    }

    /**
     * Finds a table by id in the local database, or null if none matches.
     */
    private DeskListModel table(int id) {
        for (DeskListModel desk : local().getAllDeskList()) {
            if (desk.getId() == id) {
                return desk;
            }
        }
        return null;
    }

    /**
     * Filters the stub's printRecords array in Db.S by order number, so it counts what the server
     * received.
     */
    private List<JSONObject> printRecords(String orderNo) {
        List<JSONObject> records = new ArrayList<>();
        for (Object r : Db.S.getJSONArray("printRecords")) {
            if (orderNo.equals(((JSONObject) r).getString("orderNo"))) {
                records.add((JSONObject) r);
            }
        }
        return records;
    }
}
