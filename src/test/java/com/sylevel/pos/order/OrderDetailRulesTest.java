package com.sylevel.pos.order;

import android.view.View;

import com.sylevel.pos.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/** The unpaid tab and the actions the order detail offers for each state (paying, voiding and reprinting rest on them). */
public class OrderDetailRulesTest extends OrderTestCase {

    private static final int[] ACTIONS = {R.id.btn_refund, R.id.btn_cancel_pay, R.id.btn_contrary_pay, R.id.btn_pay,
            R.id.btn_cancel, R.id.btn_cancel_card_coupon, R.id.btn_submit};

    @Test
    public void unpaidTabListsOpenAndPartlyPaidOrdersWithTheirActions() {
        main = login();
        int empty = (Integer) api("/cashier/order/info/create", "tableId", 1, "repastNum", 2);
        int partlyPaid = newOrder(2, 101, 1);
        api("/cashier/order/info/cashPay", "id", partlyPaid, "payPrice", 10);
        assertEquals(14, order(partlyPaid).getIntValue("orderStatus"));
        openOrderTab();

        tab(1);
        await(() -> ids(adapter()).equals(Arrays.asList(partlyPaid, empty)));
        // An open order without goods can only be voided; a partly paid one can only be paid on.
        assertEquals(Arrays.asList(R.id.btn_cancel, R.id.btn_submit), actions(tapRow(1)));
        assertEquals(Arrays.asList(R.id.btn_pay, R.id.btn_submit), actions(tapRow(0)));

        // A paid mini-program order offers only the reprint.
        tab(2);
        search("R01", 2);
        assertEquals(Arrays.asList(R.id.btn_submit), actions(tapRow(0)));
    }

    private static List<Integer> actions(View detail) {
        List<Integer> shown = new ArrayList<>();
        for (int id : ACTIONS) {
            if (shown(detail, id)) {
                shown.add(id);
            }
        }
        return shown;
    }
}
