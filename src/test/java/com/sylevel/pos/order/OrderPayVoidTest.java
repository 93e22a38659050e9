/*
 * Tests two actions on an unpaid order's detail pane: paying hands the order and its table to the
 * pay screen, and voiding needs a reason before the server's order closes. Each test creates its
 * own order through the API, then finds it by its code with openDetail.
 */
package com.sylevel.pos.order;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sylevel.pos.R;
import com.sylevel.pos.activity.PayActivity;
import com.sylevel.pos.model.desk.DeskListModel;
import com.sylevel.pos.model.order.OrderDetailModel;

import org.junit.Test;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Pay an unpaid order from the order list; void an unpaid order. */
public class OrderPayVoidTest extends OrderTestCase {

    @Test
    public void payingAnUnpaidOrderOpensThePayScreenWithThatOrder() {
        main = login();
        // Table 3 with goods 101 once at 38.00 and 105 twice at 12.00, so 38 + 24 = 62.00 is left
        // to pay.
        int id = newOrder(3, 101, 1, 105, 2);
        openOrderTab();
        View detail = openDetail(id);
        click(detail.findViewById(R.id.btn_pay));

        // Robolectric only records the started Intent, so the test starts the pay screen from it
        // itself.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A03", ((DeskListModel) next.getSerializableExtra("key_desk_model")).getTableName());
        FragmentActivity pay = (FragmentActivity) start(next).get();
        // The order reaches the pay screen as an argument of its "left" fragment; the lookup
        // returns null until that fragment has a view.
        OrderDetailModel paying = await(() -> {
            Fragment goods = pay.getSupportFragmentManager().findFragmentByTag("left");
            return goods == null || goods.getView() == null ? null : (OrderDetailModel) goods.getArguments().getSerializable("key_order_model");
        });
        assertEquals(id, paying.getId());
        assertEquals(62.0, paying.getNotPayPrice(), 0.001);
    }

    @Test
    public void voidingAnUnpaidOrderNeedsAReasonThenClosesIt() {
        main = login();
        int id = newOrder(4, 102, 1);
        openOrderTab();
        View detail = openDetail(id);
        click(detail.findViewById(R.id.btn_cancel));
        View dialog = dialog("OrderCancelDialog");

        // Confirming without a reason only shows a toast, and the order stays at status 1.
        click(dialog.findViewById(R.id.btn_confirm));
        assertEquals("请选择或填写作废理由", lastToast());
        assertEquals(1, order(id).getIntValue("orderStatus"));

        // Picks the second listed reason; after confirming, the server sets status 7 and stores
        // that reason's text.
        pickReason(dialog, 1);
        click(dialog.findViewById(R.id.btn_confirm));
        await(() -> order(id).getIntValue("orderStatus") == 7);
        assertEquals("Ordered by mistake", order(id).getString("obsoleteReason"));
        // The list is fetched again (the order now void) and the detail pane is cleared.
        await(() -> adapter().getData().size() == 1 && adapter().getData().get(0).getOrderStatus() == 7);
        // The search by code from openDetail still filters the list, which is why it holds 1
        // order; the tab then shows its empty view.
        assertTrue(shown(tabView(), R.id.ll_empty_view));
    }
}
