/*
 * Drives the ordering screen of the desk tab end to end. Each test opens a table through the
 * inherited helpers, taps dishes, dialogs and buttons as a user would, and then checks the
 * screen's lines and pay total. It also reads the order the server recorded, through orderOf and
 * lines. Changes to the server data are made while holding Db.class, the same lock tap holds while
 * a click is handled. The covered flows are specs, cooking methods, add-ons, combos, stock and
 * purchase limits, quantity and remark edits, gifts, sending to the kitchen, checkout and
 * returning a sent dish.
 */
package com.sylevel.pos.desk;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;
import com.sylevel.pos.R;
import com.sylevel.pos.activity.PayActivity;
import com.sylevel.pos.fragment.desk.DeskOrderDetailFragment;
import com.sylevel.pos.utils.StringUtils;
import com.sylevel.pos.weidgt.dialog.CommonAlertDialog;
import com.sylevel.pos.weidgt.dialog.desk.DeskOrderGiftDialog;
import com.sylevel.pos.weidgt.dialog.desk.DeskOrderRefundDialog;
import com.sylevel.pos.weidgt.dialog.desk.DeskOrderRemarkDialog;
import com.sylevel.pos.weidgt.dialog.desk.DeskSpecDialog;
import com.sylevel.pos.weidgt.dialog.desk.NumberInputDialog;

import com.sylevel.stub.Db;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Adding dishes, editing unsent lines, gifts, sending to the kitchen, checkout, returns. */
public class DeskOrderingTest extends DeskTestCase {

    @Test
    public void dishesWithSpecsCookingAddOnsAndCombosAreAddedToTheOrder() {
        synchronized (Db.class) { // a combo item's unit id as long as the backend's
            // The value is above the int range, so the combo choice must be carried as a long all
            // the way into the sent order.
            JSONPath.set(db(), "$.goods[id=107].itemComboGroupRelApiVOList[0].itemComboGoodsRelVOList[0].unitId", 875505925998411776L);
        }
        DeskOrderDetailFragment order = openTable("A01");
        tap(dish("Mapo Tofu"));
        tap(dish("Mapo Tofu")); // the same dish adds to its line
        assertEquals("x2", text(line("Mapo Tofu").findViewById(R.id.tv_quantity)));

        tap(dish("Kung Pao Chicken")); // cooking methods and add-ons
        // This waits until the spec dialog is visible and already shows the option, meaning its
        // choices have arrived.
        DeskSpecDialog kungPao = await(() -> specDialog("Extra spicy"));
        tap(text(kungPao.getView(), "Extra spicy"));
        // The add-on is awaited rather than looked up at once, since it is not known to be shown
        // straight after the previous tap.
        tap(await(() -> text(kungPao.getView(), "Extra peanuts")));
        tap(kungPao.getView().findViewById(R.id.btn_confirm));
        await(() -> line("Kung Pao Chicken"));

        tap(category("Noodles and rice")); // a goods with specs
        tap(await(() -> dish("Beef Noodles")));
        DeskSpecDialog noodles = await(() -> specDialog("Large"));
        tap(text(noodles.getView(), "Large"));
        // This waits for the dialog's amount to read 32, the Large price, before confirming, so
        // the line is added with that spec.
        await(() -> text(noodles.getView().findViewById(R.id.tv_amount)).equals(StringUtils.formatAmount(32)));
        tap(noodles.getView().findViewById(R.id.btn_confirm));

        tap(category("Set meals")); // a combo with its default choices
        tap(await(() -> dish("Lunch Set")));
        DeskSpecDialog combo = await(() -> specDialog("Cola"));
        tap(combo.getView().findViewById(R.id.btn_confirm));
        await(() -> line("Lunch Set"));

        // 2 x 22 + (38 + 2 + 3) + 32 + 45
        assertEquals(StringUtils.formatAmount(164), text(in(order, R.id.btn_pay)));
        tap(in(order, R.id.btn_pay));
        payStarted();
        // orderOf returns null unless table 1 has exactly one order, so the pay tap must not have
        // created a second one.
        JSONObject sent = orderOf(1);
        // There are four lines: Mapo Tofu (quantity 2), Kung Pao Chicken, Beef Noodles and Lunch
        // Set.
        assertEquals(4, lines(sent).size());
        assertEquals(164.0, sent.getDoubleValue("totalPrice"), 0.001);
        JSONObject chicken = find(lines(sent), "Kung Pao Chicken");
        // The chosen cooking method travels as practiceId, and the add-on price sum is 3, matching
        // the 3 in the total above.
        assertEquals(502, chicken.getIntValue("practiceId"));
        assertEquals(3.0, chicken.getDoubleValue("orderInfoGoodsChargingSum"), 0.001);
        assertEquals(4012, find(lines(sent), "Beef Noodles").getIntValue("infoSpecRelId"));
        // The combo confirmed untouched still sends its two default choices.
        assertEquals(2, find(lines(sent), "Lunch Set").getJSONArray("orderInfoGoodsSpecRelCasherVOList").size());
    }

    @Test
    public void soldOutStockLimitsAndMissingChoicesAreRefused() {
        synchronized (Db.class) {
            // The change is made before openTable, so the goods list loads with Cola already sold
            // out.
            db().getJSONObject("selling").getJSONObject("1106").put("status", 2); // Cola sold out
        }
        DeskOrderDetailFragment order = openTable("A01");
        tap(category("Noodles and rice"));
        // Six taps against a stock of five: the sixth is refused and the line stays at x5.
        for (int i = 0; i < 6; i++) {
            tap(await(() -> dish("Fried Rice"))); // 5 in stock
        }
        assertEquals("x5", text(line("Fried Rice").findViewById(R.id.tv_quantity)));

        tap(dish("Beef Noodles"));
        DeskSpecDialog spec = await(() -> specDialog("Large"));
        // Confirming without picking a spec is refused and adds no line.
        tap(spec.getView().findViewById(R.id.btn_confirm));
        assertEquals("请选择规格", lastToast());
        assertNull(line("Beef Noodles"));
        // The dialog is closed so that it does not cover the later taps.
        tap(spec.getView().findViewById(R.id.iv_close));

        tap(category("Daily specials")); // Mapo Tofu at 15, at most 2
        // Three taps against a limit of two leave the line at x2.
        for (int i = 0; i < 3; i++) {
            tap(await(() -> dish("Mapo Tofu")));
        }
        assertEquals("x2", text(line("Mapo Tofu").findViewById(R.id.tv_quantity)));

        tap(text(in(goods(), R.id.indicator), "Bar"));
        tap(await(() -> dish("Cola")));
        assertNull(line("Cola"));
        // The total is 5 × 18 for Fried Rice plus 2 × 15 for the daily-special Mapo Tofu, which is
        // 120.
        assertEquals(StringUtils.formatAmount(5 * 18 + 2 * 15), text(in(order, R.id.btn_pay)));
    }

    @Test
    public void unsentLinesAreEditedBeforeTheyAreSent() {
        DeskOrderDetailFragment order = openTable("A01");
        tap(dish("Mapo Tofu"));
        tap(in(order, R.id.tv_add));
        tap(in(order, R.id.tv_add));
        // Starting from 1, the quantity goes to 2, then 3, then back to 2.
        tap(in(order, R.id.tv_reduce));
        assertEquals("x2", text(line("Mapo Tofu").findViewById(R.id.tv_quantity)));
        tap(in(order, R.id.tv_quantity));
        NumberInputDialog number = await(() -> dialog(order.getChildFragmentManager(), "NumberInputDialog"));
        ((EditText) number.getView().findViewById(R.id.et_input_amount)).setText("4");
        // btn_login is the id of the number dialog's confirm button.
        tap(number.getView().findViewById(R.id.btn_login));
        assertEquals("x4", text(line("Mapo Tofu").findViewById(R.id.tv_quantity)));

        tap(in(order, R.id.tv_remark));
        DeskOrderRemarkDialog remarkDialog = await(() -> dialog(order.getChildFragmentManager(), "DeskOrderRemarkDialog"));
        View remark = remarkDialog.getView();
        ((EditText) remark.findViewById(R.id.et_remark)).setText("No chili");
        tap(remark.findViewById(R.id.btn_confirm));
        tap(in(order, R.id.iv_repast_add));
        // Two taps give the repastNum of 2 checked at the end.
        tap(in(order, R.id.iv_repast_add));

        tap(category("Noodles and rice"));
        tap(await(() -> dish("Fried Rice")));
        // The delete button acts on the selected line, which is the Fried Rice just added.
        tap(in(order, R.id.tv_delete)); // the selected new line
        assertNull(line("Fried Rice"));
        // Only Mapo Tofu is left: 4 × 22 = 88.
        assertEquals(StringUtils.formatAmount(88), text(in(order, R.id.btn_pay)));

        tap(in(order, R.id.btn_pay));
        payStarted();
        JSONObject sent = orderOf(1);
        assertEquals(1, lines(sent).size());
        JSONObject tofu = lines(sent).getJSONObject(0);
        assertEquals(4, tofu.getIntValue("comboGoodsNum"));
        assertEquals("No chili", tofu.getString("remarkInfo"));
        assertEquals(2, sent.getIntValue("repastNum"));
    }

    @Test
    public void quantityInputAndOptionsAreChecked() {
        DeskOrderDetailFragment order = openTable("A01");
        tap(category("Noodles and rice"));
        tap(await(() -> dish("Fried Rice")));
        tap(in(order, R.id.tv_quantity));
        NumberInputDialog number = await(() -> dialog(order.getChildFragmentManager(), "NumberInputDialog"));
        // An empty entry is refused before any quantity check.
        tap(number.getView().findViewById(R.id.btn_login));
        assertEquals("请输入数量", lastToast());
        ((EditText) number.getView().findViewById(R.id.et_input_amount)).setText("6");
        // An entry of 6 is over the stock of 5, so it is refused and the line keeps its quantity
        // of 1.
        tap(number.getView().findViewById(R.id.btn_login));
        assertEquals("已超过限购数或库存", lastToast());
        assertEquals("x1", text(line("Fried Rice").findViewById(R.id.tv_quantity)));
        for (int i = 0; i < 5; i++) {
            // From 1, four taps reach 5; the fifth tap changes nothing.
            tap(in(order, R.id.tv_add)); // + reaches the 5 in stock and no more
        }
        assertEquals("x5", text(line("Fried Rice").findViewById(R.id.tv_quantity)));

        tap(in(order, R.id.tv_attr));
        assertEquals("无可选规格", lastToast());

        // Removing the line through ll_delete asks for confirmation first.
        tap(in(order, R.id.ll_delete));
        tap(confirmDialog().findViewById(R.id.tv_dialog_positive));
        assertNull(line("Fried Rice"));
        assertEquals(StringUtils.formatAmount(0), text(in(order, R.id.btn_pay)));
    }

    @Test
    public void aDishIsGivenFreeAndTheGiftCancelled() {
        DeskOrderDetailFragment order = openTable("A01");
        for (int i = 0; i < 3; i++) {
            tap(dish("Mapo Tofu"));
        }
        giveOne(order);
        // With three dishes and one given free, two are paid: 2 × 22 = 44.
        assertEquals(StringUtils.formatAmount(44), text(in(order, R.id.btn_pay)));
        tap(lineAt(1)); // the gift line; cancelling drops it
        // Cancelling drops the free unit rather than moving it back to the paid line, so the total
        // stays 44.
        tap(in(order, R.id.tv_gift));
        assertNull(lineAt(1));
        assertEquals(StringUtils.formatAmount(44), text(in(order, R.id.btn_pay)));

        giveOne(order);
        tap(in(order, R.id.btn_send));
        // This waits until table 1 has one order and it carries orderStatus 8, the status the send
        // leaves.
        await(() -> orderOf(1) != null && orderOf(1).getIntValue("orderStatus") == 8);
        JSONArray sent = lines(orderOf(1));
        assertEquals(2, sent.size());
        // Worked through: 3 dishes, minus the first gift (dropped when cancelled), minus the
        // second gift of 1, leaves 1 paid dish.
        assertEquals(1, sent.getJSONObject(0).getIntValue("comboGoodsNum"));
        JSONObject gift = sent.getJSONObject(1);
        // The second line is the gift line, with the reason chosen in giveOne; the total of 22 is
        // the single paid dish.
        assertEquals(2, gift.getIntValue("comboGoodsCasherType"));
        assertEquals(1, gift.getIntValue("giveNum"));
        assertEquals(91, gift.getIntValue("giveReasonId"));
        assertEquals(22.0, orderOf(1).getDoubleValue("totalPrice"), 0.001);
    }

    @Test
    public void sendingHoldsTheKitchenOutputPrintsAndReturnsToTheGrid() {
        DeskOrderDetailFragment order = openTable("A01");
        tap(dish("Mapo Tofu"));
        tap(in(order, R.id.tv_pause));
        // The pause hint must show before sending for the order to go out with paused set.
        assertTrue(in(order, R.id.tv_pause_hint).isShown());
        tap(in(order, R.id.btn_send));
        await(() -> "传送后厨成功".equals(lastToast()));
        await(() -> in(desk(), R.id.ll_desk).isShown());
        JSONObject sent = orderOf(1);
        // Sending returns to the grid; the order then carries both the sent status and the paused
        // flag.
        await(() -> sent.getIntValue("orderStatus") == 8 && sent.getIntValue("paused") == 1); // sent side by side
        await(() -> printed().contains("Mapo Tofu"));
    }

    @Test
    public void checkoutFromTheOrderingScreenOpensThePayScreenWithTheOrder() {
        DeskOrderDetailFragment order = openTable("A01");
        tap(dish("Mapo Tofu"));
        tap(in(order, R.id.btn_pay));
        Intent pay = payStarted();
        JSONObject sent = orderOf(1);
        // The pay screen gets the server order's id and the desk model as extras.
        assertEquals(sent.getIntValue("id"), pay.getIntExtra("id", 0));
        assertNotNull(pay.getSerializableExtra("key_desk_model"));
        assertEquals(1, lines(sent).size());
        // Starting the intent must actually bring up PayActivity.
        assertTrue(start(pay).get() instanceof PayActivity);
    }

    @Test
    public void checkoutNeedsDishes() {
        DeskOrderDetailFragment order = openTable("A01");
        // Neither the pay button nor ll_scan may start checkout while the order has no lines.
        tap(in(order, R.id.btn_pay));
        tap(in(goods(), R.id.ll_scan));
        assertEquals("请选择商品下单", lastToast());
        // payWasStarted drains every intent started so far, so any start of the pay screen above
        // would be found.
        assertFalse(payWasStarted());
    }

    @Test
    public void aSentDishIsReturnedWithAReason() {
        synchronized (Db.class) {
            db().getJSONArray("reservations").getJSONObject(0).put("reserveState", 2); // the guests of A06 arrived
        }
        main = login();
        // This opens the occupied-table filter, where the seated A06 is listed.
        tap(await(() -> in(list(), R.id.tv_occupy)));
        tap(await(() -> table("A06")).findViewById(R.id.tv_orderIssue));
        // Tapping dishes before the server's order arrives would lose them, because that reply
        // replaces the lines.
        orderShown();
        tap(await(() -> dish("Mapo Tofu")));
        tap(dish("Mapo Tofu"));
        tap(in(order(), R.id.btn_send));
        await(() -> orderOf(6) != null && orderOf(6).getIntValue("orderStatus") == 8);

        // Reopening A06 loads the order that now holds the sent dishes.
        tap(await(() -> table("A06")).findViewById(R.id.tv_orderIssue)); // back to the order of the seated guests
        await(() -> line("Mapo Tofu") != null && order().getView() != null);
        DeskOrderDetailFragment order = order();
        tap(line("Mapo Tofu"));
        tap(in(order, R.id.tv_refund));
        DeskOrderRefundDialog refundDialog = await(() -> dialog(order.getChildFragmentManager(), "DeskOrderRefundDialog"));
        View refund = refundDialog.getView();
        RadioGroup reasons = refund.findViewById(R.id.rg_reason);
        await(() -> reasons.getChildCount() > 0);
        // Without a reason the refund is refused.
        tap(refund.findViewById(R.id.btn_confirm));
        assertEquals("请选择退菜理由", lastToast());
        // RadioGroup.check takes a RadioButton id, not an index, so this picks the button whose id
        // is 1.
        reasons.check(1);
        // From the sent quantity of 2, one reduce leaves 1, the refundNum checked below.
        tap(refund.findViewById(R.id.qs_view).findViewById(R.id.fl_reduce));
        tap(refund.findViewById(R.id.btn_confirm));

        JSONObject sent = orderOf(6);
        await(() -> lines(sent).size() == 2);
        JSONObject returned = lines(sent).getJSONObject(1);
        assertEquals(1, returned.getIntValue("comboGoodsCasherType"));
        assertEquals(1, returned.getIntValue("refundNum"));
        assertEquals(82, returned.getIntValue("refundReasonId"));
        // After the return, the total is 2 × 22 − 22 = 22.
        assertEquals(22.0, sent.getDoubleValue("totalPrice"), 0.001);
        await(() -> lineAt(1) != null && lineAt(1).findViewById(R.id.tv_refund).isShown()); // reloaded with the returned line
    }

    /**
     * Gives exactly one Mapo Tofu free. It first checks that confirming without a reason is
     * refused and that + is refused at the maximum.
     */
    private void giveOne(DeskOrderDetailFragment order) {
        tap(line("Mapo Tofu"));
        tap(in(order, R.id.tv_gift));
        DeskOrderGiftDialog gift = await(() -> dialog(order.getChildFragmentManager(), "DeskOrderGiftDialog"));
        RadioGroup reasons = gift.getView().findViewById(R.id.rg_reason);
        await(() -> reasons.getChildCount() > 0);
        tap(gift.getView().findViewById(R.id.btn_confirm));
        assertEquals("请选择或填写赠菜理由", lastToast());
        reasons.check(0);
        View qs = gift.getView().findViewById(R.id.qs_view);
        tap(qs.findViewById(R.id.fl_add));
        assertEquals("已达最大数量", lastToast());
        // Reducing until the field reads 1 works whatever quantity the dialog starts with.
        while (!"1".equals(((EditText) qs.findViewById(R.id.et_num)).getText().toString())) {
            tap(qs.findViewById(R.id.fl_reduce));
        }
        tap(gift.getView().findViewById(R.id.btn_confirm));
    }

    /** The confirmation the app is showing. */
    private static Dialog confirmDialog() {
        // The search runs newest first, so the most recent CommonAlertDialog still showing is
        // returned.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof CommonAlertDialog && shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /**
     * Null until the dialog is visible and shows the option, so await keeps polling until the
     * choices load.
     */
    private DeskSpecDialog specDialog(String option) {
        DeskSpecDialog d = dialog(goods().getChildFragmentManager(), "DeskSpecDialog");
        return d != null && text(d.getView(), option) != null ? d : null;
    }

    /**
     * Returns the first line with that comboGoodsName, or null; a missing name then fails with a
     * NullPointerException at the caller's getIntValue.
     */
    private static JSONObject find(JSONArray lines, String name) {
        for (Object l : lines) {
            if (name.equals(((JSONObject) l).getString("comboGoodsName"))) {
                return (JSONObject) l;
            }
        }
        return null;
    }
}
