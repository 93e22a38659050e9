package com.sylevel.pos.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylevel.pos.AppTestCase;
import com.sylevel.pos.R;
import com.sylevel.pos.activity.MainActivity;
import com.sylevel.pos.adapter.order.OrderListAdapter;
import com.sylevel.pos.fragment.order.OrderDetailFragment;
import com.sylevel.pos.fragment.order.OrderFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.order.OrderListModel;
import com.sylevel.stub.Db;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;

/** The order tab, reached from the login screen, and the server calls that set up its orders. */
abstract class OrderTestCase extends AppTestCase {

    protected MainActivity main;
    protected OrderFragment orders;

    /** Opens the order tab of the logged-in main screen and waits for its first page. */
    protected void openOrderTab() {
        click(main.findViewById(R.id.cl_order));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) {
                orders = (OrderFragment) f;
            }
        }
        await(() -> !adapter().getData().isEmpty());
    }

    /** Taps the state tab at this position (All, Unpaid, Completed, Refunded, Void). */
    protected void tab(int position) {
        java.util.List<TextView> titles = new java.util.ArrayList<>();
        collect(tabView().findViewById(R.id.indicator), titles);
        click(titles.get(position));
    }

    private static void collect(View view, java.util.List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected View tabView() {
        return orders.getView();
    }

    protected OrderListAdapter adapter() {
        return (OrderListAdapter) ((RecyclerView) tabView().findViewById(R.id.rv_list)).getAdapter();
    }

    /** Types into the search box and searches; waits for a list of exactly these orders. */
    protected void search(String text, Integer... ids) {
        ((EditText) tabView().findViewById(R.id.et_keyword)).setText(text);
        click(tabView().findViewById(R.id.iv_search));
        await(() -> ids(adapter()).equals(java.util.Arrays.asList(ids)));
    }

    protected static java.util.List<Integer> ids(OrderListAdapter adapter) {
        java.util.List<Integer> r = new java.util.ArrayList<>();
        for (OrderListModel m : adapter.getData()) {
            r.add(m.getId());
        }
        return r;
    }

    /** Taps the row at this position and waits for the detail of its order. */
    protected View tapRow(int position) {
        OrderDetailFragment before = detail();
        String code = adapter().getData().get(position).getOrderCode();
        click(row(tabView().findViewById(R.id.rv_list), position));
        return await(() -> {
            OrderDetailFragment d = detail();
            if (d == null || d == before || d.getView() == null
                    || d.getView().findViewById(R.id.rl_content).getVisibility() != View.VISIBLE) {
                return null;
            }
            return text(d.getView(), R.id.tv_order_code).contains(code) ? d.getView() : null;
        });
    }

    /** Searches the order by its code and opens its detail. */
    protected View openDetail(int id) {
        search(order(id).getString("orderCode"), id);
        return tapRow(0);
    }

    /** The order detail in the detail pane, or null while another fragment or none is there. */
    protected OrderDetailFragment detail() {
        Fragment f = orders.getChildFragmentManager().findFragmentById(R.id.fl_container);
        return f instanceof OrderDetailFragment ? (OrderDetailFragment) f : null;
    }

    /** The detail dialog with this tag, once its view exists. */
    protected View dialog(String tag) {
        return await(() -> {
            DialogFragment d = (DialogFragment) detail().getChildFragmentManager().findFragmentByTag(tag);
            return d == null ? null : d.getView();
        });
    }

    /** Waits for the reasons the server lists, then picks the one at this index. */
    protected void pickReason(View parent, int index) {
        RadioGroup group = parent.findViewById(R.id.rg_reason);
        await(() -> group.getChildCount() > index);
        click(group.getChildAt(index));
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static boolean shown(View parent, int id) {
        return parent.findViewById(id).getVisibility() == View.VISIBLE;
    }

    // ------------------------------------------------------------------ server

    /** The server's order with this id. */
    protected static JSONObject order(int id) {
        synchronized (Db.class) {
            for (Object o : Db.S.getJSONArray("orders")) {
                if (((JSONObject) o).getIntValue("id") == id) {
                    return (JSONObject) o;
                }
            }
        }
        throw new AssertionError("no order " + id);
    }

    /** Calls an endpoint of the server as the logged-in app does; fails unless it answers code 200. */
    protected static Object api(String path, Object... keyValues) {
        JSONObject body = new JSONObject(true);
        for (int i = 0; i < keyValues.length; i += 2) {
            body.put((String) keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().url("https://api.pos.example" + path)
                .header("Authorization", Constant.TOKEN)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toJSONString())).build();
        try (Response response = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
            JSONObject reply = JSON.parseObject(response.body().string());
            assertEquals(reply.getString("msg"), 200, reply.getIntValue("code"));
            return reply.get("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Orders goods on a table (0 for a takeaway order) and returns the order id: goods id, count, ... */
    protected static int newOrder(int tableId, int... goodsAndCounts) {
        JSONArray lines = new JSONArray();
        for (int i = 0; i < goodsAndCounts.length; i += 2) {
            JSONObject line = new JSONObject();
            line.put("comboGoodsId", goodsAndCounts[i]);
            line.put("comboGoodsNum", goodsAndCounts[i + 1]);
            line.put("salePrice", price(goodsAndCounts[i]));
            lines.add(line);
        }
        JSONObject data = (JSONObject) api("/cashier/order/info/pointOrder", "tableId", tableId,
                "orderTableType", tableId == 0 ? 2 : 1, "orderInfoGoodsDTOList", lines);
        return data.getIntValue("id");
    }

    private static double price(int goodsId) {
        for (Object g : Db.S.getJSONArray("goods")) {
            if (((JSONObject) g).getIntValue("id") == goodsId) {
                return ((JSONObject) g).getDoubleValue("salePrice");
            }
        }
        throw new AssertionError("no goods " + goodsId);
    }

    /** Pays the whole order in cash. */
    protected static void payCash(int id) {
        api("/cashier/order/info/cashPay", "id", id, "payPrice", order(id).getDoubleValue("notPayPrice"));
    }

    /** The line of this goods on the server's order. */
    protected static JSONObject line(int orderId, int goodsId) {
        for (Object l : order(orderId).getJSONArray("orderInfoGoodsVOList")) {
            if (((JSONObject) l).getIntValue("comboGoodsId") == goodsId) {
                return (JSONObject) l;
            }
        }
        throw new AssertionError("no line of " + goodsId);
    }

    /** The row view at this adapter position, scrolled into view. */
    protected View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle(50);
        return await(() -> list.findViewHolderForAdapterPosition(position) == null ? null
                : list.findViewHolderForAdapterPosition(position).itemView);
    }

    protected static ViewGroup group(View parent, int id) {
        return parent.findViewById(id);
    }
}
