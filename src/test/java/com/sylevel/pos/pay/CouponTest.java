/*
 * Tests coupons on the pay screen: spending a member's coupon, which lowers the amount due, and
 * claiming a coupon from the coupon centre. openPanel opens a panel from the member info fragment
 * and looks it up in the middle fragment, and row waits for a coupon row by its shown name. Every
 * test except the last logs a member in first; the last checks the refusal when no member is
 * logged in.
 */
package com.sylevel.pos.pay;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.sylevel.pos.R;
import com.sylevel.pos.activity.PayActivity;
import com.sylevel.stub.Db;

import org.junit.Test;

import static org.junit.Assert.*;

/** Using one of the member's coupons, claiming a coupon from the coupon centre. */
public class CouponTest extends PayTestBase {

    @Test
    public void aMembersCouponLowersTheAmountPaid() {
        login();
        int id = tableOrder(1, 101, 2);   // 76.00
        PayActivity pay = openPay(id);
        memberLogin(pay, "13900000001");
        Fragment coupons = openPanel(pay, R.id.rl_coupon, "DeskPayMemberCouponFragment");
        click(row(coupons, "10 off 50").findViewById(R.id.ll_content));
        assertEquals("是否确认使用10 off 50优惠券？", dialogMessage());
        confirmDialog();
        assertEquals("优惠券：共优惠10.0元", text(right(pay, R.id.tv_discount_info)));
        // 76.00 less the 10.00 coupon leaves 66.00, which is also the payPrice stored after
        // payment.
        assertEquals("待收：66.00", text(right(pay, R.id.tv_plan_amount)));

        click(right(pay, R.id.payInputView).findViewById(R.id.btn_submit));
        confirmDialog();
        await(() -> pay.isFinishing());
        JSONObject order = order(id);
        assertEquals(66.0, order.getDoubleValue("payPrice"), 0.001);
        // Discount type 5 on the order and status 2 on member coupon 1 mark the coupon as spent.
        assertEquals(5, order.getIntValue("discountType"));
        assertEquals(2, find("memberCoupons", 1).getIntValue("status"));
    }

    @Test
    public void aCouponBelowItsThresholdCannotBeChosenAndARateCouponTakesItsShare() {
        login();
        // Gives member 1 coupon 2 first, so the list also holds a rate coupon.
        post("/cashier/coupon/receiveOne", "id", 2, "memberId", "1");   // "20% off", no threshold
        PayActivity pay = openPay(tableOrder(1, 106, 1));   // 6.00, below the 50.00 of "10 off 50"
        memberLogin(pay, "13900000001");
        Fragment coupons = openPanel(pay, R.id.rl_coupon, "DeskPayMemberCouponFragment");
        // Switches to the unusable coupons, where the coupon with a 50.00 threshold sits for this
        // 6.00 order.
        click(coupons.getView().findViewById(R.id.tv_no_use));
        View unusable = row(coupons, "10 off 50");
        click(unusable.findViewById(R.id.ll_content));
        // Tapping an unusable coupon opens no dialog, and 6.00 is still due.
        assertNull(dialogMessage());
        assertEquals("待收：6.00", text(right(pay, R.id.tv_plan_amount)));

        click(coupons.getView().findViewById(R.id.tv_use));
        click(row(coupons, "20% off").findViewById(R.id.ll_content));
        assertEquals("是否确认使用20% off优惠券？", dialogMessage());
        confirmDialog();
        // 20% of 6.00 is 1.20, which leaves 4.80.
        assertEquals("待收：4.80", text(right(pay, R.id.tv_plan_amount)));
    }

    @Test
    public void theMemberClaimsACouponFromTheCouponCentre() {
        login();
        PayActivity pay = openPay(tableOrder(1, 101, 2));
        memberLogin(pay, "13900000001");
        Fragment centre = openPanel(pay, R.id.ll_coupon, "CouponCenterFragment");
        click(row(centre, "5 off 30").findViewById(R.id.ll_content));   // couponId 3
        await(() -> "领取成功".equals(lastToast()));
        // Scans every memberCoupons entry; a single entry for member 1 with coupon 3 makes claimed
        // true.
        boolean claimed = false;
        for (Object e : Db.S.getJSONArray("memberCoupons")) {
            JSONObject c = (JSONObject) e;
            claimed |= c.getIntValue("memberId") == 1 && c.getIntValue("couponId") == 3;
        }
        assertTrue(claimed);
    }

    @Test
    public void theCouponCentreAsksForAMember() {
        login();
        PayActivity pay = openPay(tableOrder(1, 101, 2));
        Fragment centre = openPanel(pay, R.id.ll_coupon, "CouponCenterFragment");
        click(row(centre, "5 off 30").findViewById(R.id.ll_content));
        assertEquals("请登录会员", lastToast());
        // The seeded member coupon is still the only one, so nothing was claimed.
        assertEquals(1, Db.S.getJSONArray("memberCoupons").size());
    }

    private Fragment openPanel(PayActivity pay, int button, String tag) {
        click(memberInfo(pay).getView().findViewById(button));
        // The panel is looked up once after a short idle, with no wait, and is null if the
        // fragment has not been added yet.
        idle(100);
        return middle(pay).getChildFragmentManager().findFragmentByTag(tag);
    }

    /** The row of the coupon with this name, once the panel's list shows it. */
    private View row(Fragment panel, String name) {
        // Only the rows currently laid out in the list are checked, and the scan returns null
        // until a label matches.
        RecyclerView list = panel.getView().findViewById(R.id.rv_list);
        return await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // Rows without a name label are skipped.
                View label = list.getChildAt(i).findViewById(R.id.tv_coupon_name);
                if (label != null && name.equals(text(label))) return list.getChildAt(i);
            }
            return null;
        });
    }
}
