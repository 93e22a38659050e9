/*
 * Tests the two undo actions of a paid order's detail: reversing a checkout, which reopens the
 * order as unpaid, and cancelling a card voucher redeemed through the Douyin endpoints, which
 * refunds the order. In both tests, confirming without a reason only shows a toast, and a reason
 * picked from the server's list is stored on the order.
 */
package com.sylevel.pos.order;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylevel.pos.R;
import com.sylevel.stub.Db;

import org.junit.Test;

import static org.junit.Assert.*;

/** Undo a checkout; cancel the card voucher used on an order. */
public class OrderUndoTest extends OrderTestCase {

    @Test
    public void reversingACheckoutNeedsAReasonThenReopensTheOrder() {
        main = login();
        // Table 7 with goods 104 once at 18.00, which is the notPayPrice once the checkout is
        // reversed.
        int id = newOrder(7, 104, 1);
        payCash(id);
        openOrderTab();
        View detail = openDetail(id);
        assertFalse(shown(detail, R.id.btn_cancel_pay)); // never offered: see the report
        click(detail.findViewById(R.id.btn_contrary_pay));
        View dialog = dialog("OrderContraryPayDialog");

        // Without a reason the order stays paid at status 3.
        click(dialog.findViewById(R.id.btn_confirm));
        assertEquals("请选择或填写反结账原因", lastToast());
        assertEquals(3, order(id).getIntValue("orderStatus"));

        pickReason(dialog, 0);
        click(dialog.findViewById(R.id.btn_confirm));
        // The reversal sets status 1 and payPrice 0, and moves the whole 18.00 back into
        // notPayPrice.
        await(() -> order(id).getIntValue("orderStatus") == 1);
        assertEquals(0.0, order(id).getDoubleValue("payPrice"), 0.001);
        assertEquals(18.0, order(id).getDoubleValue("notPayPrice"), 0.001);
        assertEquals("Wrong payment method", order(id).getString("cancelCheckoutReason"));
        // The list is fetched again (the order unpaid) and the detail pane is cleared.
        await(() -> adapter().getData().size() == 1 && adapter().getData().get(0).getOrderStatus() == 1);
        // After the reversal the detail pane holds no fragment.
        assertEquals(0, group(tabView(), R.id.fl_container).getChildCount());
    }

    @Test
    public void cancellingTheCardVoucherNeedsAReasonThenRefundsTheOrder() {
        main = login();
        int id = newOrder(8, 101, 1);
        // Redeeming takes three calls. First, prepare by code to get a token and certificates.
        // Second, verify the first certificate's encrypted code with that token. Third, link the
        // resulting certificateId to the order.
        JSONObject prepared = (JSONObject) api("/cashier/order/douyin/prepareCouponsCancelVer", "code", "DY20240001");
        JSONArray codes = new JSONArray();
        codes.add(prepared.getJSONArray("certificatesVO").getJSONObject(0).getString("encryptedCode"));
        JSONArray verified = (JSONArray) api("/cashier/order/douyin/verifyCoupons", "encryptedCodes", codes,
                "verifyToken", prepared.getString("verifyToken"));
        api("/cashier/order/card/createCardVoucherOrderInfoRel", "certificateId", verified.getJSONObject(0).getLongValue("certificateId"),
                "orderInfoRelId", id);
        openOrderTab();
        View detail = openDetail(id);
        // An order paid by voucher offers neither a refund nor a checkout reversal, only the
        // voucher cancel button tapped below.
        assertFalse(shown(detail, R.id.btn_refund));
        assertFalse(shown(detail, R.id.btn_contrary_pay));
        click(detail.findViewById(R.id.btn_cancel_card_coupon));
        View dialog = dialog("OrderCancelCouponDialog");

        click(dialog.findViewById(R.id.btn_confirm));
        assertEquals("请选择或填写撤销理由", lastToast());
        // Linking the voucher left the order paid at status 3, and confirming without a reason
        // keeps it there.
        assertEquals(3, order(id).getIntValue("orderStatus"));

        pickReason(dialog, 1);
        click(dialog.findViewById(R.id.btn_confirm));
        // Cancelling refunds the order at status 6 and marks the first Douyin entry as not
        // verified again.
        await(() -> order(id).getIntValue("orderStatus") == 6);
        assertEquals("Wrong dish served", order(id).getString("refundReason"));
        assertFalse(((JSONObject) Db.S.getJSONArray("douyin").get(0)).getBooleanValue("verified"));
        await(() -> adapter().getData().size() == 1 && adapter().getData().get(0).getOrderStatus() == 6);
    }
}
