/*
 * Covers the three ways of leaving the pay screen with the order still open. Each test orders at
 * table 1 through the stub server, opens checkout and presses a button. It then checks the order
 * status and table state the stub server records. A partly paid order blocks back and has to be
 * parked with btn_wait instead.
 */
package com.sylevel.pos.pay;

import androidx.viewpager.widget.ViewPager;

import com.sylevel.pos.R;
import com.sylevel.pos.activity.MainActivity;
import com.sylevel.pos.activity.PayActivity;

import org.junit.Test;

import static org.junit.Assert.*;

/** Leaving checkout with the order kept open, sending the order to the table. */
public class LeaveCheckoutTest extends PayTestBase {

    @Test
    public void backPutsTheTableOrderOnHold() {
        login();
        int id = tableOrder(1, 101, 2);
        // Puts the order in status 8, the same status the send button gives it in the last test,
        // before checkout opens.
        post("/cashier/order/info/chargeOrderInfoNotPrint", "id", id, "orderStatus", 8, "tableId", 1);
        PayActivity pay = openPay(id);
        click(view(pay, "left", R.id.iv_back));
        await(() -> pay.isFinishing());
        // Back moves the order from 8 to status 1, and the table reports 2, which means an open
        // order.
        assertEquals(1, order(id).getIntValue("orderStatus"));
        assertEquals(2, tableStatus(1));
    }

    @Test
    public void aPartlyPaidOrderIsParkedWithWaitNotBack() {
        MainActivity main = login();
        click(main.findViewById(R.id.cl_order));
        // Moving the main pager to page 1 first makes the return to page 0 after parking
        // observable.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        int id = tableOrder(1, 101, 2);
        post("/cashier/order/info/cashPay", "id", id, "cashPrice", 10, "payPrice", 10, "isCombinationPay", 1, "isDiscount", 2);
        PayActivity pay = openPay(id);
        click(view(pay, "left", R.id.iv_back));
        // Back on a partly paid order only shows this alert and the pay screen stays open.
        assertEquals("订单未支付完成，如需返回，请点击挂起按钮", dialogMessage());
        assertFalse(pay.isFinishing());

        assertTrue(view(pay, "middle", R.id.btn_wait).isShown());
        click(view(pay, "middle", R.id.btn_wait));
        await(() -> pay.isFinishing());
        // Parking a partly paid order gives it status 14, the status the combined cash part also
        // leaves in ScanPayTest.
        assertEquals(14, order(id).getIntValue("orderStatus"));
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
    }

    @Test
    public void sendPutsTheOrderOnTheTableAndPrintsIt() {
        login();
        int id = tableOrder(1, 101, 2);
        PayActivity pay = openPay(id);
        click(view(pay, "middle", R.id.btn_send));
        await(() -> pay.isFinishing());
        assertEquals(8, order(id).getIntValue("orderStatus"));
        String code = order(id).getString("orderCode");
        // Printing is asynchronous, so the test waits until the printed output names both the
        // order code and the ordered goods.
        await(() -> printed().contains(code) && printed().contains("Kung Pao Chicken"));
    }
}
