/*
 * Drives the pay screen's discount panel against the stub server. Each test orders two of goods
 * 101 at table 1 and opens checkout. It then picks a scope and mode in the panel, gives a reason
 * and fills the rate, amount or reason dialog. It checks the right-hand summary and, once paid,
 * the order record the server saved. openDiscount clicks the member panel's discount entry and
 * returns the panel fragment, or null if the app did not open it. Each dialog is found by tag in
 * the panel's child fragment manager after the click that shows it.
 */
package com.sylevel.pos.pay;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.sylevel.pos.R;
import com.sylevel.pos.activity.PayActivity;

import org.junit.Test;

import static org.junit.Assert.*;

/** Manual discounts on the whole order or single items. */
public class DiscountTest extends PayTestBase {

    @Test
    public void aWholeOrderPercentDiscountIsPaidAtTheLowerAmount() {
        login();
        int id = tableOrder(1, 101, 2);   // 76.00
        PayActivity pay = openPay(id);
        Fragment discount = openDiscount(pay);
        // tv_all sets the scope to the whole order and tv_discount the percent mode. The reason
        // has to be filled before btn_confirm, otherwise only a toast shows (see the reason test).
        click(discount.getView().findViewById(R.id.tv_all));
        click(discount.getView().findViewById(R.id.tv_discount));
        ((EditText) discount.getView().findViewById(R.id.et_input_reason)).setText("regular guest");
        click(discount.getView().findViewById(R.id.btn_confirm));
        View dialog = dialogView(discount, "DiscountPercentDialog");
        // The single key 8 is the rate. The test below expects a rate of 10 or more to be refused.
        keys(dialog.findViewById(R.id.payInputView), "8");
        click(dialog.findViewById(R.id.btn_confirm));

        // A rate of 8.0 charges 80 percent: 76.00 × 0.8 = 60.80 is due and 76.00 − 60.80 = 15.20
        // is taken off.
        assertEquals("整单折扣：8.0折，共优惠15.2元", text(right(pay, R.id.tv_discount_info)));
        assertEquals("待收：60.80", text(right(pay, R.id.tv_plan_amount)));
        // Submitting and confirming the alert pays the 60.80 now due, and the activity finishing
        // marks the end of checkout.
        click(right(pay, R.id.payInputView).findViewById(R.id.btn_submit));
        confirmDialog();
        await(() -> pay.isFinishing());
        JSONObject order = order(id);
        // Status 3 is the end status every fully paid order reaches in these tests. discountType
        // is 1 for this whole-order percent discount and 3 for the free order below.
        assertEquals(3, order.getIntValue("orderStatus"));
        assertEquals(60.8, order.getDoubleValue("payPrice"), 0.001);
        assertEquals(15.2, order.getDoubleValue("discountAmount"), 0.001);
        assertEquals(1, order.getIntValue("discountType"));
    }

    @Test
    public void anAmountOffOneItemThenTheWholeOrderFree() {
        login();
        int id = tableOrder(1, 101, 2);
        PayActivity pay = openPay(id);
        Fragment discount = openDiscount(pay);
        // tv_reduce chooses an amount off. Its dialog takes the amount first, then a goods dialog
        // picks the line it applies to.
        click(discount.getView().findViewById(R.id.tv_reduce));
        ((EditText) discount.getView().findViewById(R.id.et_input_reason)).setText("late dish");
        click(discount.getView().findViewById(R.id.btn_confirm));
        View amount = dialogView(discount, "DiscountAmountDialog");
        keys(amount.findViewById(R.id.payInputView), "5");
        click(amount.findViewById(R.id.btn_confirm));
        View goods = dialogView(discount, "DiscountGoodsDialog");
        RecyclerView list = goods.findViewById(R.id.rv_list);
        // Lets the goods list lay out its rows so that child 0 exists before it is clicked.
        idle(100);
        click(list.getChildAt(0));
        click(goods.findViewById(R.id.btn_confirm));
        // Five off one line: 76.00 − 5.00 = 71.00 due.
        assertEquals("单品优惠，共优惠5.0元", text(right(pay, R.id.tv_discount_info)));
        assertEquals("待收：71.00", text(right(pay, R.id.tv_plan_amount)));

        // Free replaces the item discount: nothing is left to pay.
        click(discount.getView().findViewById(R.id.tv_all));
        // With the scope set back to the whole order, tv_free waives everything and replaces the
        // earlier item discount.
        click(discount.getView().findViewById(R.id.tv_free));
        click(discount.getView().findViewById(R.id.btn_confirm));
        View free = dialogView(discount, "OrderCancelDialog");
        // Confirming with an empty reason only toasts and leaves the dialog open, so the same view
        // takes the reason next.
        click(free.findViewById(R.id.btn_confirm));
        assertEquals("请输入原因", lastToast());
        ((EditText) free.findViewById(R.id.et_reason)).setText("owner's guest");
        click(free.findViewById(R.id.btn_confirm));
        // The whole 76.00 is waived, so 0.00 is due and submitting still needs the confirm alert
        // to settle the order.
        assertEquals("待收：0.00", text(right(pay, R.id.tv_plan_amount)));
        click(right(pay, R.id.payInputView).findViewById(R.id.btn_submit));
        confirmDialog();
        await(() -> pay.isFinishing());
        JSONObject order = order(id);
        assertEquals(3, order.getIntValue("orderStatus"));
        assertEquals(3, order.getIntValue("discountType"));
        assertEquals(0.0, order.getDoubleValue("payPrice"), 0.001);
        assertEquals("owner's guest", order.getString("freeReason"));
    }

    @Test
    public void aDiscountNeedsAReasonAndARateBelowTen() {
        login();
        // Validation runs in steps: a reason before the rate dialog opens, then a rate that is
        // present, then a rate below ten.
        PayActivity pay = openPay(tableOrder(1, 101, 2));
        Fragment discount = openDiscount(pay);
        click(discount.getView().findViewById(R.id.btn_confirm));
        assertEquals("请先输入折扣/让价理由", lastToast());
        ((EditText) discount.getView().findViewById(R.id.et_input_reason)).setText("regular guest");
        click(discount.getView().findViewById(R.id.btn_confirm));
        View dialog = dialogView(discount, "DiscountPercentDialog");
        click(dialog.findViewById(R.id.btn_confirm));
        assertEquals("请输入折扣", lastToast());
        // Keys 1 and 2 type 12, which is above ten and is refused.
        keys(dialog.findViewById(R.id.payInputView), "1", "2");
        click(dialog.findViewById(R.id.btn_confirm));
        assertEquals("请输入正确折扣", lastToast());
        // Every refused step leaves the amount due at the full 76.00.
        assertEquals("待收：76.00", text(right(pay, R.id.tv_plan_amount)));
    }

    @Test
    public void aPartlyPaidOrderTakesNoDiscount() {
        login();
        int id = tableOrder(1, 101, 2);
        // A 10.00 cash part booked straight on the stub, with combined payment on, leaves the
        // order partly paid before the pay screen opens.
        post("/cashier/order/info/cashPay", "id", id, "cashPrice", 10, "payPrice", 10, "isCombinationPay", 1, "isDiscount", 2);
        PayActivity pay = openPay(id);
        click(memberInfo(pay).getView().findViewById(R.id.ll_discount));
        assertEquals("该订单状态为部分结账，无法使用折扣!", lastToast());
        // The refusal means the discount panel is never added under its tag.
        assertNull(middle(pay).getChildFragmentManager().findFragmentByTag("DeskPayDiscountFragment"));
    }

    private Fragment openDiscount(PayActivity pay) {
        click(memberInfo(pay).getView().findViewById(R.id.ll_discount));
        // Gives the fragment transaction time to commit before the tag lookup. The lookup returns
        // null if the panel was refused.
        idle(100);
        return middle(pay).getChildFragmentManager().findFragmentByTag("DeskPayDiscountFragment");
    }
}
