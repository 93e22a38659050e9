/*
 * Tests redeeming a Douyin voucher as the order's payment. ll_tiktok switches the right pane to
 * the voucher code field. The code comes from typing, from a scanned short link the app follows,
 * or from an object_id in a QR link. Submitting sends the code to the stub server, which settles
 * the order and marks its voucher verified. Empty, unknown and unreadable codes are refused, and
 * the order stays open.
 */
package com.sylevel.pos.pay;

import android.app.Dialog;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.sylevel.pos.R;
import com.sylevel.pos.activity.PayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;

/** A Douyin voucher redeemed as the payment. */
public class VoucherPayTest extends PayTestBase {

    @Test
    public void aDouyinVoucherCodeSettlesTheOrder() {
        login();
        int id = tableOrder(1, 101, 2);
        PayActivity pay = openPay(id);
        click(right(pay, R.id.ll_tiktok));
        // A scanned short link is followed to the voucher's page, whose URL names the code; an unknown one names none.
        click(right(pay, R.id.fl_scan));
        scan(pay, "https://pos.example/s/nope");
        // The loading dialog shown while the link is followed is captured so the test can wait for
        // it to close.
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        // The unknown link resolves to no code, so the field stays empty.
        assertEquals("", text(right(pay, R.id.et_coupon)));
        click(right(pay, R.id.fl_scan));
        scan(pay, "https://pos.example/s/Qx1");
        // The known link resolves to a page whose code fills the field, which happens
        // asynchronously.
        await(() -> "DY20240001".equals(text(right(pay, R.id.et_coupon))));
        click(right(pay, R.id.btn_coupon_submit));

        await(() -> pay.isFinishing());
        assertEquals("结账成功", lastToast());
        JSONObject order = order(id);
        assertEquals(3, order.getIntValue("orderStatus"));
        // isCardVoucher 1 and payType 9 mark the voucher payment, and the stub's voucher record is
        // set to verified.
        assertEquals(1, order.getIntValue("isCardVoucher"));
        assertEquals(9, order.getIntValue("payType"));
        assertTrue(db().getJSONArray("douyin").getJSONObject(0).getBooleanValue("verified"));
        // The app saves tiktokData to shared preferences, and it holds the code in the form the
        // stub returns, with its enc- prefix.
        assertTrue(SPUtils.getInstance().getString("tiktokData").contains("enc-DY20240001"));
    }

    @Test
    public void anEmptyOrUnknownCodeAndAnUnreadableQrAreRefused() {
        login();
        int id = tableOrder(1, 101, 2);
        PayActivity pay = openPay(id);
        click(right(pay, R.id.ll_tiktok));
        click(right(pay, R.id.btn_coupon_submit));
        assertEquals("请输入验券码", lastToast());

        ((EditText) right(pay, R.id.et_coupon)).setText("DY00000000");
        click(right(pay, R.id.btn_coupon_submit));
        // An unknown code is refused only after the server answers, hence the wait for the toast.
        await(() -> "券码有误！".equals(lastToast()));

        // A scanned QR link is fetched for its object_id; offline the fetch fails and nothing is read.
        click(right(pay, R.id.fl_scan));
        scan(pay, "https://v.douyin.example/s/abc?object_id=DY20240001");
        // The QR link's object_id is not used directly: the fetch fails offline and the toast
        // reports that the voucher could not be read.
        await(() -> "卡券解析失败".equals(lastToast()));
        // The clear icon empties the field, and none of the refusals changed the order.
        click(right(pay, R.id.iv_coupon_clear));
        assertEquals("", text(right(pay, R.id.et_coupon)));
        assertEquals(1, order(id).getIntValue("orderStatus"));
        assertFalse(pay.isFinishing());
    }
}
