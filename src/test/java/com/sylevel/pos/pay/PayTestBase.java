package com.sylevel.pos.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylevel.pos.AppTestCase;
import com.sylevel.pos.R;
import com.sylevel.pos.activity.PayActivity;
import com.sylevel.pos.activity.ScanActivity;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.desk.DeskListModel;
import com.sylevel.pos.weidgt.dialog.CommonAlertDialog;
import com.sylevel.stub.Db;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the checkout tests: an order made on the stub server, the pay screen, its keypad and the scanner. */
@Config(qualifiers = "w1280dp-h800dp-land")
public abstract class PayTestBase extends AppTestCase {

    /**
     * The app's click debounce is one static switch, turned back on 800 ms after a click by a task on
     * the main looper: let that task run before the test ends, or the next test's clicks are lost.
     */
    /** Opens table tableId and orders num of goodsId through the stub's own endpoints; returns the order id. */
    protected int tableOrder(int tableId, int goodsId, int num) {
        JSONObject goods = find("goods", goodsId);
        return tableOrder(tableId, obj("comboGoodsId", goodsId, "comboGoodsNum", num, "salePrice", goods.getDoubleValue("salePrice")));
    }

    /** Opens table tableId and orders this line (a DeskSubmitGoodsModel-shaped object); returns the order id. */
    protected int tableOrder(int tableId, JSONObject line) {
        JSONObject open = post("/cashier/order/info/create", "tableId", tableId, "orderTableType", 1);
        int id = open.getIntValue("data");
        JSONArray lines = new JSONArray();
        lines.add(line);
        post("/cashier/order/info/pointOrder", "orderInfoRelId", id, "tableId", tableId, "orderInfoGoodsDTOList", lines);
        return id;
    }

    /** The pay screen as DeskDetailFragment's btn_pay opens it (extras key_desk_model and id), once its order is loaded. */
    protected PayActivity openPay(int orderId) {
        JSONObject order = order(orderId);
        DeskListModel desk = new DeskListModel();
        desk.setId(order.getIntValue("tableId"));
        desk.setTableName(order.getString("tableName"));
        desk.setTableStatus(2);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PayActivity.class);
        intent.putExtra("key_desk_model", desk);
        intent.putExtra("id", orderId);
        PayActivity pay = (PayActivity) start(intent).get();
        await(() -> pay.getSupportFragmentManager().findFragmentByTag("right") != null
                && pay.getSupportFragmentManager().findFragmentByTag("right").getView() != null);
        idle(100);
        return pay;
    }

    protected JSONObject order(int id) {
        return find("orders", id);
    }

    protected JSONObject table(int id) {
        return find("tables", id);
    }

    /** The record with this id in a list of the stub server's state. */
    protected static JSONObject find(String list, int id) {
        for (Object e : Db.S.getJSONArray(list)) {
            if (((JSONObject) e).getIntValue("id") == id) return (JSONObject) e;
        }
        return null;
    }

    protected View right(PayActivity pay, int id) {
        return view(pay, "right", id);
    }

    protected View view(PayActivity pay, String tag, int id) {
        Fragment f = pay.getSupportFragmentManager().findFragmentByTag(tag);
        return f.getView().findViewById(id);
    }

    /** Presses the keys of a PayInputView keypad (labels "0".."9", ".", "x"). */
    protected void keys(View payInputView, String... labels) {
        for (String label : labels) {
            View key = findKey(payInputView, label);
            if (key == null) throw new AssertionError("no key " + label);
            key.performClick();
            idle(10);
        }
    }

    private View findKey(View v, String label) {
        if (v instanceof TextView && v.getId() == R.id.tv_key && label.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View k = findKey(((ViewGroup) v).getChildAt(i), label);
                if (k != null) return k;
            }
        }
        return null;
    }

    /** Clears the amount field and types the amount on the right keypad, then presses its submit button. */
    protected void payAmount(PayActivity pay, String amount) {
        click(right(pay, R.id.iv_clear));
        View keypad = right(pay, R.id.payInputView);
        for (char c : amount.toCharArray()) keys(keypad, String.valueOf(c));
        click(keypad.findViewById(R.id.btn_submit));
    }

    protected Fragment middle(PayActivity pay) {
        return pay.getSupportFragmentManager().findFragmentByTag("middle");
    }

    /** The member panel (DeskPayMemberInfoFragment) in the middle of the pay screen. */
    protected Fragment memberInfo(PayActivity pay) {
        return middle(pay).getChildFragmentManager().findFragmentByTag("DeskPayMemberInfoFragment");
    }

    /** A DialogFragment shown by a fragment's child FragmentManager. */
    protected View dialogView(Fragment host, String tag) {
        idle(50);
        Fragment d = host.getChildFragmentManager().findFragmentByTag(tag);
        return d == null ? null : d.getView();
    }

    /** Logs a member in from the member panel: btn_query_member, the phone on the dialog's keypad, btn_login. */
    protected void memberLogin(PayActivity pay, String phone) {
        Fragment info = memberInfo(pay);
        click(info.getView().findViewById(R.id.btn_query_member));
        View dialog = dialogView(info, "DeskMemberLoginDialog");
        for (char c : phone.toCharArray()) keys(dialog.findViewById(R.id.payInputView), String.valueOf(c));
        click(dialog.findViewById(R.id.btn_login));
        await(() -> pay.getBalanceModel() != null);
    }

    /** The status the stub server gives a table (1 free, 2 open order, 3 paid, to be cleared). */
    protected int tableStatus(int tableId) {
        for (Object t : post("/cashier/business/table/list").getJSONArray("data")) {
            if (((JSONObject) t).getIntValue("id") == tableId) return ((JSONObject) t).getIntValue("tableStatus");
        }
        throw new AssertionError("no table " + tableId);
    }

    /** The CommonAlertDialog shown last and still showing (the main screen's own dialogs may show meanwhile). */
    protected Dialog alert() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof CommonAlertDialog) return shown.get(i).isShowing() ? shown.get(i) : null;
        }
        return null;
    }

    /** The message of the alert showing, or null. */
    protected String dialogMessage() {
        Dialog d = alert();
        return d == null ? null : text(d.findViewById(R.id.tv_dialog_message));
    }

    protected void confirmDialog() {
        click(alert().findViewById(R.id.tv_dialog_positive));
    }

    /**
     * Runs the ScanActivity that from has just started: the code is typed as scanner key events, and
     * what the scan screen returns is handed back to from.
     */
    protected void scan(Activity from, String code) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), started.intent.getComponent().getClassName());
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, started.intent).setup().get();
        KeyEvent[] events = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(code.toCharArray());
        for (KeyEvent e : events) scan.dispatchKeyEvent(e);
        scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(from).receiveResult(started.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        idle(50);
    }

    protected static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** A call to the stub server as the logged-in cashier. */
    protected JSONObject post(String path, Object... kv) {
        try {
            okhttp3.Request request = new okhttp3.Request.Builder().url("https://pos.example" + path)
                    .header("Authorization", Constant.TOKEN)
                    .post(RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(obj(kv))))
                    .build();
            try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
                JSONObject body = JSON.parseObject(response.body().string());
                assertEquals(body.getString("msg"), 200, body.getIntValue("code"));
                return body;
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
