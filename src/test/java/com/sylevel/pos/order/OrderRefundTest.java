/*
 * Tests the refund form reached from a paid order's detail: a partial refund by quantity, a
 * reservation refund that needs no reason, and the checks that block a submission. openRefund
 * opens the form and row picks a goods row below the header. A successful refund closes the form
 * and prints a slip carrying the refund code.
 */
package com.sylevel.pos.order;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.sylevel.pos.R;
import com.sylevel.stub.Db;

import org.junit.Test;

import static org.junit.Assert.*;

/** Refund goods of a paid order by line and quantity, or a reservation order; and the refund form's checks. */
public class OrderRefundTest extends OrderTestCase {

    @Test
    public void refundingPartOfALineRefundsThatQuantityAndPrintsTheSlip() {
        main = login();
        // Table 5 with goods 101 twice at 38.00 and goods 106 three times at 6.00: 76 + 18 = 94.
        int id = newOrder(5, 101, 2, 106, 3); // 76 + 18
        payCash(id);
        openOrderTab();
        View refund = openRefund(id);
        click(row(refund, 1)); // Cola
        // After two taps on minus the quantity is 1, which gives the 1 × 6.00 = 6.00 refund
        // checked below.
        click(row(refund, 1).findViewById(R.id.fl_reduce));
        click(row(refund, 1).findViewById(R.id.fl_reduce));
        assertEquals("1", text(refund, R.id.tv_refund_quantity));
        // The first reason; its text is stored as refundReason.
        pickReason(refund, 0);
        click(refund.findViewById(R.id.btn_confirm));

        await(() -> order(id).getIntValue("orderStatus") == 12);
        assertEquals(1, line(id, 106).getIntValue("comboGoodsRemainingNum"));
        assertEquals(0, line(id, 101).getIntValue("comboGoodsRemainingNum"));
        assertEquals(6.0, order(id).getDoubleValue("refundTotalPrice"), 0.001);
        assertEquals("Customer complaint", order(id).getString("refundReason"));
        await(() -> printed().contains(order(id).getString("refundOrderCode")));
        // A completed refund hides the form's container again.
        assertFalse(shown(tabView(), R.id.fl_refund));
    }

    @Test
    public void refundingAReservationOrderRefundsItsShareWithoutAReason() {
        main = login();
        openOrderTab();
        // Order 1 is seeded as a reservation order; its form has no reason section, so confirming
        // needs no reason.
        View refund = openRefund(1);
        assertFalse(shown(refund, R.id.ll_reason));
        click(refund.findViewById(R.id.btn_confirm));

        await(() -> order(1).getIntValue("orderStatus") == 6);
        assertEquals(80.0, order(1).getDoubleValue("refundTotalPrice"), 0.001); // its 80 % refund scale
        // The refund also sets the first reservation's reserveState to 4.
        assertEquals(4, ((JSONObject) Db.S.getJSONArray("reservations").get(0)).getIntValue("reserveState"));
        await(() -> printed().contains(order(1).getString("refundOrderCode")));
        assertFalse(shown(tabView(), R.id.fl_refund));
    }

    @Test
    public void refundFormRefusesNoGoodsPartOfACombinedPaymentAndNoneOrTwoReasons() {
        main = login();
        int id = newOrder(5, 101, 1, 106, 1); // 44: 20 in cash, the rest by WeChat
        api("/cashier/order/info/cashPay", "id", id, "payPrice", 20);
        // Cash 20 plus WeChat 24 covers the 44, and the order then carries pay type 6.
        api("/cashier/order/info/wechatPay", "id", id, "payPrice", 24, "authCode", "134500000000000001");
        assertEquals(6, order(id).getIntValue("payType"));
        openOrderTab();
        View refund = openRefund(id);

        // Each confirm below fails a different check, in this order: no goods chosen, only one
        // line of a combined payment, no reason, then a reason both picked and typed.
        click(refund.findViewById(R.id.btn_confirm));
        assertEquals("请选择需要退货的商品", lastToast());
        click(row(refund, 0));
        click(refund.findViewById(R.id.btn_confirm));
        assertEquals("组合支付订单只能全部退", lastToast());
        click(refund.findViewById(R.id.ll_all_select));
        click(refund.findViewById(R.id.btn_confirm));
        assertEquals("请选择货填写退货原因", lastToast());
        pickReason(refund, 1);
        ((EditText) refund.findViewById(R.id.et_reason)).setText("Too salty");
        click(refund.findViewById(R.id.btn_confirm));
        assertEquals("请选择或填写原因，不能同时选择和填写原因", lastToast());

        // After half a second the order is still paid at status 3 and the form is still open, so
        // no attempt refunded anything.
        idle(500);
        assertEquals(3, order(id).getIntValue("orderStatus"));
        assertTrue(shown(tabView(), R.id.fl_refund));
    }

    /** Opens the order's detail, taps refund and returns the refund form once its rows are shown. */
    private View openRefund(int id) {
        View detail = openDetail(id);
        assertTrue(shown(detail, R.id.btn_refund));
        click(detail.findViewById(R.id.btn_refund));
        return await(() -> {
            Fragment f = orders.getChildFragmentManager().findFragmentById(R.id.fl_refund);
            // Returns the view only when the fragment has one and fl_refund is visible; otherwise
            // it returns null and the wait goes on.
            return f != null && f.getView() != null && shown(tabView(), R.id.fl_refund) ? f.getView() : null;
        });
    }

    /** The refund row of the goods at this index (after the header). */
    private View row(View refund, int index) {
        // Adapter position 0 is the header, hence index + 1.
        return row((RecyclerView) refund.findViewById(R.id.rv_list), index + 1);
    }
}
