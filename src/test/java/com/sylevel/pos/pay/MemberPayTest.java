/*
 * Tests the member features of checkout. Logging in from the member panel fills the member's name,
 * level, P-coin balance and remark, and logging out clears them. The login dialog rejects an empty
 * number and a malformed phone number, and also takes a scanned number. P-coin payment either
 * draws on the logged-in member or scans a member code. After payment the member is granted the
 * store's coupon. memberLogin waits for the balance model, so the member panel's details are read
 * only after it returns.
 */
package com.sylevel.pos.pay;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.sylevel.pos.R;
import com.sylevel.pos.activity.PayActivity;
import com.sylevel.stub.Db;

import org.junit.Test;

import static org.junit.Assert.*;

/** Member login at checkout, paying with the member's P-coins, the coupon granted after payment. */
public class MemberPayTest extends PayTestBase {

    @Test
    public void aMemberLogsInByPhoneAndTheirDetailsShow() {
        login();
        PayActivity pay = openPay(tableOrder(1, 101, 2));
        Fragment info = memberInfo(pay);
        // memberLogin waits until the pay screen holds a balance model, which is when the details
        // below are filled.
        memberLogin(pay, "13900000001");
        assertEquals("Lin Wei", text(info.getView().findViewById(R.id.tv_member_name)));
        assertEquals("2", text(info.getView().findViewById(R.id.tv_member_level)));
        assertEquals("P币：500.00", text(info.getView().findViewById(R.id.tv_balance_amount)));
        // The pay screen keeps the member's number, and logging out sets it back to an empty
        // string.
        assertEquals("13900000001", pay.getMemberNum());

        // rl_more shows the member's remark in the middle pane.
        click(info.getView().findViewById(R.id.rl_more));
        idle(100);
        assertEquals("Likes window seats", text(view(pay, "middle", R.id.tv_remark)));

        click(info.getView().findViewById(R.id.iv_logout));
        assertEquals(View.VISIBLE, info.getView().findViewById(R.id.ll_no_login).getVisibility());
        assertEquals("", pay.getMemberNum());
    }

    @Test
    public void theLoginDialogChecksTheNumberAndTakesAScannedOne() {
        login();
        PayActivity pay = openPay(tableOrder(1, 101, 2));
        Fragment info = memberInfo(pay);
        click(info.getView().findViewById(R.id.btn_query_member));
        View dialog = dialogView(info, "DeskMemberLoginDialog");
        // Pressing login with nothing typed only toasts. Five digits then fail the phone format
        // check and no member is set.
        click(dialog.findViewById(R.id.btn_login));
        assertEquals("请输入会员号码", lastToast());
        keys(dialog.findViewById(R.id.payInputView), "1", "2", "3", "4", "5");
        click(dialog.findViewById(R.id.btn_login));
        assertEquals("手机号格式不正确", lastToast());
        assertTrue(pay.getMemberNum().isEmpty());

        // tv_scan_code starts the scanner, and the scanned number is written into the dialog's
        // input field before login.
        click(dialog.findViewById(R.id.tv_scan_code));
        scan(pay, "13900000002");
        assertEquals("13900000002", text(dialog.findViewById(R.id.et_input_amount)));
        click(dialog.findViewById(R.id.btn_login));
        await(() -> pay.getBalanceModel() != null);
        assertEquals("Zhao Min", text(info.getView().findViewById(R.id.tv_member_name)));
    }

    @Test
    public void pCoinsOfTheScannedMemberPayTheOrder() {
        login();
        int id = tableOrder(1, 101, 2);   // 76.00
        PayActivity pay = openPay(id);
        // ll_code_pay chooses P-coins. With no member logged in, confirming starts the scanner,
        // and the scanned number picks the member who pays.
        click(right(pay, R.id.ll_code_pay));
        click(right(pay, R.id.payInputView).findViewById(R.id.btn_submit));
        confirmDialog();
        // No member is logged in: the member's code is scanned.
        scan(pay, "13900000001");

        await(() -> pay.isFinishing());
        JSONObject order = order(id);
        assertEquals(3, order.getIntValue("orderStatus"));
        // payType 5 is P-coin payment. The member's 500.00 drops by 76.00 to 424.00.
        assertEquals(5, order.getIntValue("payType"));
        assertEquals(76.0, order.getDoubleValue("balancePrice"), 0.001);
        assertEquals(424.0, find("members", 1).getDoubleValue("balance"), 0.001);
    }

    @Test
    public void tooFewPCoinsAreRefused() {
        login();
        int id = tableOrder(1, 101, 2);
        PayActivity pay = openPay(id);
        // Zhao Min holds 20 P-coins, which is less than the 76.00 due.
        memberLogin(pay, "13900000002");   // 20 P-coins
        click(right(pay, R.id.ll_code_pay));
        click(right(pay, R.id.payInputView).findViewById(R.id.btn_submit));
        confirmDialog();
        assertEquals("P币不足", lastToast());
        // Gives any pending request time to finish, so the unchanged order status and balance are
        // not read too early.
        idle(500);
        assertEquals(1, order(id).getIntValue("orderStatus"));
        assertEquals(20.0, find("members", 2).getDoubleValue("balance"), 0.001);
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aLoggedInMemberGetsTheAfterPaymentCoupon() {
        login();
        int id = tableOrder(1, 101, 2);
        PayActivity pay = openPay(id);
        memberLogin(pay, "13900000001");
        payAmount(pay, "76");
        confirmDialog();
        await(() -> pay.isFinishing());
        // The logged-in member's id is saved on the paid order.
        assertEquals(1, order(id).getIntValue("memberId"));
        // The store's after-payment coupon (couponId 3) is granted to the member once.
        await(() -> memberCoupons(1, 3) == 1);
    }

    /**
     * Counts the stub server's memberCoupons rows that match both the member and the coupon, so a
     * second grant would make the count 2 and fail the wait.
     */
    private int memberCoupons(int memberId, int couponId) {
        int n = 0;
        for (Object e : Db.S.getJSONArray("memberCoupons")) {
            JSONObject c = (JSONObject) e;
            if (c.getIntValue("memberId") == memberId && c.getIntValue("couponId") == couponId) n++;
        }
        return n;
    }
}
