package com.sylevel.pos.deskops;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.sylevel.pos.AppTestCase;
import com.sylevel.pos.R;
import com.sylevel.pos.activity.MainActivity;
import com.sylevel.pos.fragment.desk.DeskDetailFragment;
import com.sylevel.pos.fragment.desk.DeskFragment;
import com.sylevel.pos.global.Constant;

import okhttp3.Dispatcher;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The desk tab's grid, detail panel and dialogs, and the stub server's state, for the desk operation tests.
 * The screen is a landscape till's, so that the grid's cards have room to be dragged.
 */
@Config(qualifiers = "w1280dp-h800dp-land")
abstract class DeskOpsTestCase extends AppTestCase {

    protected DeskFragment desk(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeskFragment) {
                return (DeskFragment) f;
            }
        }
        throw new AssertionError("no desk tab");
    }

    protected Fragment deskList(MainActivity main) {
        return desk(main).getChildFragmentManager().findFragmentById(R.id.fl_desk_list);
    }

    protected RecyclerView grid(MainActivity main) {
        return deskList(main).getView().findViewById(R.id.rv_list);
    }

    /** Taps a filter of the grid (tv_free, tv_no_pay ...). */
    protected void filter(MainActivity main, int id) {
        click(deskList(main).getView().findViewById(id));
    }

    /** The card of a table in the grid, once the grid shows it and no reply is still on its way. */
    protected View card(MainActivity main, String name) {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        await(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        idle(100);
        return await(() -> {
            RecyclerView grid = grid(main);
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView title = grid.getChildAt(i).findViewById(R.id.tv_desk_name);
                if (title != null && name.contentEquals(title.getText())) {
                    return grid.getChildAt(i);
                }
            }
            return null;
        });
    }

    /** The table names the grid shows. */
    protected List<String> cards(MainActivity main) {
        List<String> names = new ArrayList<>();
        RecyclerView grid = grid(main);
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_desk_name)).getText().toString());
        }
        return names;
    }

    /** Taps a table card in the grid and waits for its detail panel to load. */
    protected View openDetail(MainActivity main, String name) {
        click(card(main, name).findViewById(R.id.fl_content));
        View panel = await(() -> {
            DeskDetailFragment detail = detail(main);
            return detail != null && detail.getView() != null && name.contentEquals(text(detail.getView(), R.id.tv_desk_name))
                    ? detail.getView() : null;
        });
        await(() -> text(panel, R.id.tv_single_order_amount).length() > 0 || panel.findViewById(R.id.ll_operation).getVisibility() == View.VISIBLE);
        return panel;
    }

    protected DeskDetailFragment detail(MainActivity main) {
        return (DeskDetailFragment) desk(main).getChildFragmentManager().findFragmentById(R.id.fl_desk_info);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Drags one card of the grid onto another with the finger, as ItemTouchHelper sees it. */
    protected void drag(RecyclerView grid, View from, View to) {
        long t = SystemClock.uptimeMillis();
        float x = from.getLeft() + from.getWidth() / 2f, y = from.getTop() + from.getHeight() / 2f;
        float dx = to.getLeft() - from.getLeft(), dy = to.getTop() - from.getTop();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + dx * i / 5, y + dy * i / 5, 0));
            idle(20);
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle(1000);
    }

    /** Taps the positive button of the showing alert dialog with this message. */
    protected void confirm(String message) {
        Dialog dialog = await(() -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                TextView text = shown.findViewById(R.id.tv_dialog_message);
                if (shown.isShowing() && text != null && message.contentEquals(text.getText())) {
                    return shown;
                }
            }
            return null;
        });
        click(dialog.findViewById(R.id.tv_dialog_positive));
    }

    /** The showing dialog opened last that holds a view with this id (the app may open others, e.g. a notice). */
    protected static Dialog shown(int viewId) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(viewId) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** Puts dishes (goods id, count, price, ...) on a table's order through the server, as another till would. */
    protected int order(int tableId, Object... goods) throws Exception {
        JSONArray lines = new JSONArray();
        for (int i = 0; i < goods.length; i += 3) {
            lines.add(body("comboGoodsId", goods[i], "comboGoodsNum", goods[i + 1], "salePrice", goods[i + 2]));
        }
        return server("/cashier/order/info/pointOrder", body("tableId", tableId, "orderTableType", 1, "orderInfoGoodsDTOList", lines))
                .getJSONObject("data").getIntValue("id");
    }

    /** Pays an order in cash through the server. */
    protected void pay(int orderId) throws Exception {
        server("/cashier/order/info/cashPay", body("id", orderId, "payPrice", 10000));
    }

    protected static JSONObject body(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    /** Calls the stub server as the logged-in cashier; the reply must be a success. */
    protected JSONObject server(String path, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.example" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", Constant.TOKEN);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Connection", "close");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JSONObject reply = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertEquals(reply.toJSONString(), 200, reply.getIntValue("code"));
            return reply;
        }
    }

    /** A table as the server lists it now (tableStatus 1 free, 2 open order, 3 paid, 4 reserved, 5 occupied). */
    protected JSONObject table(int id) throws Exception {
        for (Object t : server("/cashier/business/table/list", body()).getJSONArray("data")) {
            if (((JSONObject) t).getIntValue("id") == id) {
                return (JSONObject) t;
            }
        }
        throw new AssertionError("no table " + id);
    }

    protected static JSONObject dbFind(String name, int id) {
        synchronized (com.sylevel.stub.Db.class) { // the server may be changing its state
            for (Object o : db().getJSONArray(name)) {
                if (((JSONObject) o).getIntValue("id") == id) {
                    return (JSONObject) o;
                }
            }
        }
        return null;
    }

    /** The open orders attached to a table on the server. */
    protected static List<JSONObject> openOrders(int tableId) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject o : orders(tableId)) {
            if (o.getIntValue("orderStatus") == 1) {
                r.add(o);
            }
        }
        return r;
    }

    /** "name x count" for each line of a server order. */
    protected static List<String> lines(JSONObject order) {
        List<String> r = new ArrayList<>();
        for (Object e : order.getJSONArray("orderInfoGoodsVOList")) {
            JSONObject l = (JSONObject) e;
            r.add(l.getString("comboGoodsName") + " x" + l.getIntValue("comboGoodsNum"));
        }
        return r;
    }
}
