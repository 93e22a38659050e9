/*
 * Tests paying with a customer's payment code read by the scanner activity. The test picks WeChat
 * or Alipay on the right keypad and submits. PayTestBase.scan then types the code as key events
 * and hands the scanner's result back to the pay screen, and the saved order is checked. A cash
 * amount below the total offers a combined payment: the cash part is booked first and the scanner
 * takes the rest. The last test drives the scanner directly, both the close button that cancels
 * and an Enter that ends a typed code.
 */
package com.sylevel.pos.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.widget.Switch;

import com.alibaba.fastjson.JSONObject;
import com.sylevel.pos.R;
import com.sylevel.pos.activity.PayActivity;
import com.sylevel.pos.activity.ScanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Paying with the customer's WeChat/Alipay code read by the scanner. */
public class ScanPayTest extends PayTestBase {

    @Test
    public void wechatPaymentWithTheScannedCode() {
        login();
        // One of goods 102 makes a 22.00 order.
        int id = tableOrder(1, 102, 1);   // 22.00
        PayActivity pay = openPay(id);
        click(right(pay, R.id.ll_wechat));
        click(right(pay, R.id.payInputView).findViewById(R.id.btn_submit));
        scan(pay, "134567890123456789");

        await(() -> pay.isFinishing());
        JSONObject order = order(id);
        assertEquals(3, order.getIntValue("orderStatus"));
        // payType 1 is WeChat. The scanned code is stored as authCode and the whole 22.00 as the
        // code payment.
        assertEquals(1, order.getIntValue("payType"));
        assertEquals("134567890123456789", order.getString("authCode"));
        assertEquals(22.0, order.getDoubleValue("weChatAliPrice"), 0.001);
    }

    @Test
    public void partCashThenAlipayForTheRest() {
        login();
        int id = tableOrder(1, 101, 2);   // 76.00
        PayActivity pay = openPay(id);
        // Cash of 50.00 is typed against the 76.00 due.
        payAmount(pay, "50");
        // Less than the amount due: the code offers the combined payment.
        assertEquals("待收金额与实收金额不符，是否开启组合支付？", dialogMessage());
        confirmDialog();
        assertTrue(((Switch) right(pay, R.id.switch_combo_pay)).isChecked());
        click(right(pay, R.id.ll_alipay_combo));
        // The code part is the rest: 76.00 − 50.00 = 26.00.
        assertEquals("支付宝：26.00", text(right(pay, R.id.tv_code_amount)));
        click(right(pay, R.id.payInputView).findViewById(R.id.btn_submit));
        confirmDialog();

        // The cash part is booked; the scanner opens for the rest, and leaving is blocked.
        await(() -> order(id).getIntValue("orderStatus") == 14);
        // Status 14 means the order is partly paid, with the 50.00 cash part already recorded on
        // the server.
        assertEquals(50.0, order(id).getDoubleValue("cashPrice"), 0.001);
        await(() -> view(pay, "middle", R.id.btn_wait).isShown());
        // Choosing Alipay again after the cash part keeps the rest as the code amount.
        click(right(pay, R.id.ll_alipay_combo));
        assertEquals("支付宝：26.00", text(right(pay, R.id.tv_code_amount)));
        // Back is blocked while a part is unpaid. Confirming this alert only closes it, and the
        // pending scanner result then completes the payment.
        click(view(pay, "left", R.id.iv_back));
        assertEquals("订单未支付完成，如需返回，请点击挂起按钮", dialogMessage());
        confirmDialog();
        scan(pay, "286543210987654321");

        await(() -> pay.isFinishing());
        JSONObject order = order(id);
        assertEquals(3, order.getIntValue("orderStatus"));
        // payType 7 marks cash plus Alipay, and only the 26.00 rest goes through the code.
        assertEquals(7, order.getIntValue("payType"));   // cash + Alipay
        assertEquals(26.0, order.getDoubleValue("weChatAliPrice"), 0.001);
    }

    @Test
    public void theScannerKeysBecomeTheCodeAndItsCloseButtonCancels() {
        login();
        int id = tableOrder(1, 102, 1);
        PayActivity pay = openPay(id);
        // ll_alipay chooses Alipay, and fl_scan starts the scanner at once, without a submit.
        click(right(pay, R.id.ll_alipay));
        click(right(pay, R.id.fl_scan));
        ShadowActivity.IntentForResult started = shadowOf(pay).getNextStartedActivityForResult();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, started.intent).setup().get();
        click(scan.findViewById(R.id.iv_close));
        assertTrue(scan.isFinishing());
        // The close button finishes the scanner with RESULT_CANCELED and no code.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scan).getResultCode());
        shadowOf(pay).receiveResult(started.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        // After the cancelled result is handed back, the order stays at status 1.
        idle(500);
        assertEquals(1, order(id).getIntValue("orderStatus"));

        click(right(pay, R.id.fl_scan));
        started = shadowOf(pay).getNextStartedActivityForResult();
        scan = Robolectric.buildActivity(ScanActivity.class, started.intent).setup().get();
        // A stray Enter gives no code; then upper and lower case, digits and punctuation, ended by Enter.
        scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // An Enter with nothing typed is ignored and the scanner stays open.
        assertFalse(scan.isFinishing());
        // The virtual keymap turns each character into key events, including shift for the capital
        // letter, and the scanner rebuilds the exact string from them.
        for (KeyEvent e : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("Ab-12/x?y=3".toCharArray())) {
            scan.dispatchKeyEvent(e);
        }
        scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(scan.isFinishing());
        Intent result = shadowOf(scan).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("Ab-12/x?y=3", result.getStringExtra("scan_code"));
        // The result carries the code in scan_code and intent_flag 2.
        assertEquals(2, result.getIntExtra("intent_flag", -1));
        shadowOf(pay).receiveResult(started.intent, Activity.RESULT_OK, result);
        await(() -> pay.isFinishing());
        assertEquals("Ab-12/x?y=3", order(id).getString("authCode"));
        // payType 2 is Alipay, the method chosen before scanning.
        assertEquals(2, order(id).getIntValue("payType"));
    }
}
