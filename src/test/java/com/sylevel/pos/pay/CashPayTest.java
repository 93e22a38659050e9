/*
 * Tests cash payment on the pay screen: a full payment with change, an empty amount, and
 * daily-special goods that need a member. Each test logs in, orders on table 1 and opens the pay
 * screen for that order. Only the first test ends with the order paid.
 */
package com.sylevel.pos.pay;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.sylevel.pos.R;
import com.sylevel.pos.activity.PayActivity;

import org.junit.Test;

import static org.junit.Assert.*;

/** Paying an order in cash from the pay screen. */
public class CashPayTest extends PayTestBase {

    @Test
    public void cashPaymentGivesChangeSettlesTheOrderAndPrintsTheReceipt() {
        login();
        // Goods 101 twice at 38.00, so 76.00 is due.
        int id = tableOrder(1, 101, 2);   // 2 x 38.00
        PayActivity pay = openPay(id);
        assertEquals("待收：76.00", text(right(pay, R.id.tv_plan_amount)));

        payAmount(pay, "100");
        // Paying 100 against 76 gives 100 − 76 = 24.00 change, which is stored as giveChangePrice.
        assertEquals("找零：24.00", text(right(pay, R.id.tv_remain_amount)));
        assertEquals("您确定提交订单吗？", dialogMessage());
        confirmDialog();

        await(() -> pay.isFinishing());
        assertEquals("结账成功", lastToast());
        JSONObject order = order(id);
        assertEquals(3, order.getIntValue("orderStatus"));
        assertEquals(76.0, order.getDoubleValue("cashPrice"), 0.001);
        assertEquals(24.0, order.getDoubleValue("giveChangePrice"), 0.001);
        assertEquals(3, tableStatus(1));
        // The cash drawer opens (ESC p), then the client ticket and, 3 s later, the consumption list.
        idle(3500);
        // The order code must appear twice in the printed output, which splits it into 3 parts:
        // once on the client ticket and once on the consumption list.
        String out = await(() -> printed().split(order.getString("orderCode"), -1).length == 3 ? printed() : null);
        assertTrue(out.contains("\u001bp"));
        assertTrue(out.contains("Kung Pao Chicken"));
    }

    @Test
    public void anEmptyAmountIsRefusedAndNothingIsPaid() {
        login();
        int id = tableOrder(1, 101, 2);
        PayActivity pay = openPay(id);
        // The amount is cleared first so that the submit sees no amount.
        click(right(pay, R.id.iv_clear));
        click(right(pay, R.id.payInputView).findViewById(R.id.btn_submit));
        assertEquals("请输入结账金额", lastToast());
        // No confirmation dialog opens, the order stays at status 1 and the pay screen stays open.
        assertNull(dialogMessage());
        assertEquals(1, order(id).getIntValue("orderStatus"));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void dailySpecialsNeedAMemberAndStayWithinTheirLimit() {
        login();
        // Three of goods 102 sold as a daily special, one more than the limit of 2.
        int id = tableOrder(1, obj("comboGoodsId", 102, "comboGoodsNum", 3, "salePrice", 15.0,
                "isDailySpecials", 1, "dailySpecialsId", 13));   // limit 2 per member
        PayActivity pay = openPay(id);
        // The member login opens by itself for an order with daily specials.
        View login = dialogView(memberInfo(pay), "DeskMemberLoginDialog");
        // Closing the login dialog leaves no member, so the submit is refused with a toast.
        click(login.findViewById(R.id.iv_close));
        click(right(pay, R.id.payInputView).findViewById(R.id.btn_submit));
        assertEquals("请进行会员登录", lastToast());

        memberLogin(pay, "13900000001");
        click(right(pay, R.id.payInputView).findViewById(R.id.btn_submit));
        // With a member logged in, 3 exceeds the limit, and the message names the dish and the 2
        // it allows.
        await(() -> "Mapo Tofu可购买数量为2".equals(dialogMessage()));
        confirmDialog();
        // Confirming only dismisses the message; nothing is paid and the screen stays open.
        assertNull(dialogMessage());
        assertEquals(1, order(id).getIntValue("orderStatus"));
        assertFalse(pay.isFinishing());
    }
}
