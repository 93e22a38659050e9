/*
 * Drives the order tab against the stub server: it seeds orders through the API, then checks
 * paging, the refunded tab, moving between an order's detail and its refund slip, and a search.
 * The main screen and the order fragment are fields of the base class, so openOrderTab must run
 * before any list helper is used.
 */
package com.sylevel.pos.order;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sylevel.pos.R;
import com.sylevel.pos.fragment.order.RefundDetailFragment;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.*;

/** Find an order by state tab, search and page, and view its detail. */
public class OrderFindTest extends OrderTestCase {

    @Test
    public void findsOrdersByStateSearchAndPageAndShowsTheirDetail() {
        main = login();
        for (int i = 0; i < 20; i++) {
            newOrder(0, 106, 1);
        }
        // Goods 105 twice and 106 once, paid in full so that a refund can be made against it.
        int paid = newOrder(0, 105, 2, 106, 1);
        payCash(paid);
        JSONArray lines = new JSONArray();
        // Refunds one of the two 105 items by its line id, so the order is only partly refunded;
        // the reply's data is the refund slip.
        lines.add(JSONObject.parseObject("{\"id\":" + line(paid, 105).getIntValue("id") + ",\"comboGoodsNum\":1}"));
        int refund = ((JSONObject) api("/cashier/order/info/refundOrderCashier", "id", paid, "refundReasonId", 101,
                "refundReason", "Customer complaint", "orderInfoRelGoodsAdminRefundDTOList", lines)).getIntValue("id");

        openOrderTab();
        // 24 orders: the newest 20 first, the rest on the next page.
        assertEquals(20, adapter().getData().size());
        // The refund slip is created last, so it leads the first page.
        assertEquals(refund, (int) ids(adapter()).get(0));
        ((SmartRefreshLayout) tabView().findViewById(R.id.srl_list)).autoLoadMore();
        // Page two holds the other 4 orders; the two seeded orders come last, with id 2 at
        // position 22 and id 1 at position 23.
        await(() -> adapter().getData().size() == 24);
        assertEquals(Arrays.asList(2, 1), ids(adapter()).subList(22, 24));

        tab(3); // refunded: the partly refunded order and its refund slip
        await(() -> ids(adapter()).equals(Arrays.asList(refund, paid)));
        // Row 1 is the paid order, listed below its refund slip.
        View detail = tapRow(1);
        assertEquals(4, group(detail, R.id.ll_content).getChildCount()); // pay, refunded goods, order, refund
        click(detail.findViewById(R.id.tv_refund_detail));
        // The refund detail replaces the order detail in the same pane, so the lookup returns null
        // and is retried until that fragment's view exists.
        View refundDetail = await(() -> orders.getChildFragmentManager().findFragmentById(R.id.fl_container) instanceof RefundDetailFragment
                ? orders.getChildFragmentManager().findFragmentById(R.id.fl_container).getView() : null);
        assertTrue(text(refundDetail, R.id.tv_refund_code).contains(order(paid).getString("refundOrderCode")));
        // Tapping the order code leads back to the order detail, which is awaited until its code
        // matches the paid order.
        click(refundDetail.findViewById(R.id.ll_order_code));
        await(() -> detail() != null && detail().getView() != null
                && shown(detail().getView(), R.id.rl_content) && text(detail().getView(), R.id.tv_order_code).contains(order(paid).getString("orderCode")));

        tab(0);
        // Of all the orders, only seeded order 2 matches this code.
        search("R01", 2);
        detail = tapRow(0);
        assertEquals(3, group(detail, R.id.ll_content).getChildCount()); // pay, goods, order
        assertTrue(shown(detail, R.id.btn_submit));
        assertFalse(shown(detail, R.id.btn_refund)); // a mini-program order
        click(group(detail, R.id.ll_content).getChildAt(2).findViewById(R.id.tv_remark)); // the order section's
        dialog("OrderRemarkDialog");
    }
}
