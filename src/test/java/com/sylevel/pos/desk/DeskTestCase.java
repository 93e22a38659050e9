package com.sylevel.pos.desk;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylevel.pos.AppTestCase;
import com.sylevel.pos.R;
import com.sylevel.pos.activity.MainActivity;
import com.sylevel.pos.activity.PayActivity;
import com.sylevel.pos.fragment.desk.DeskFragment;
import com.sylevel.pos.fragment.desk.DeskListFragment;
import com.sylevel.pos.fragment.desk.DeskOrderDetailFragment;
import com.sylevel.pos.fragment.desk.DeskOrderGoodsListFragment;
import com.sylevel.stub.Db;


import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The desk tab as the user sees it: the table grid, the ordering screen and the stub server's state. */
@Config(qualifiers = "w1280dp-h800dp")
abstract class DeskTestCase extends AppTestCase {

    protected MainActivity main;

    protected DeskFragment desk() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeskFragment) {
                return (DeskFragment) f;
            }
        }
        return null;
    }

    protected Fragment child(int containerId) {
        return desk().getChildFragmentManager().findFragmentById(containerId);
    }

    protected DeskListFragment list() {
        return (DeskListFragment) child(R.id.fl_desk_list);
    }

    protected DeskOrderDetailFragment order() {
        return (DeskOrderDetailFragment) child(R.id.fl_order_detail);
    }

    protected DeskOrderGoodsListFragment goods() {
        return (DeskOrderGoodsListFragment) child(R.id.fl_order_goods);
    }

    /** The fragment's own view with that id; list rows, which reuse some ids, are not searched. */
    protected static View in(Fragment fragment, int id) {
        return find(fragment.getView(), id);
    }

    private static View find(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown row of a list whose text view textId reads text, or null. */
    protected static View row(View list, int textId, String text) {
        RecyclerView rv = (RecyclerView) list;
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(textId);
            if (tv != null && tv.isShown() && text.equals(tv.getText().toString())) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    protected View category(String name) {
        return row(in(goods(), R.id.rv_category_list), R.id.tv_name, name);
    }

    protected View table(String name) {
        return list() == null || list().getView() == null ? null : row(in(list(), R.id.rv_list), R.id.tv_desk_name, name);
    }

    protected View dish(String name) {
        return goods() == null || goods().getView() == null ? null : row(in(goods(), R.id.rv_list), R.id.tv_name, name);
    }

    protected View line(String name) {
        return order() == null || order().getView() == null ? null : row(in(order(), R.id.rv_list), R.id.tv_goods_name, name);
    }

    /** The order line at an index of the ordering screen's list, or null. */
    protected View lineAt(int index) {
        RecyclerView rv = (RecyclerView) in(order(), R.id.rv_list);
        int size = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
        RecyclerView.ViewHolder holder = index < size ? rv.findViewHolderForAdapterPosition(index) : null;
        return holder == null ? null : holder.itemView;
    }

    /** The first shown text view under root whose text starts with prefix, or null. */
    protected static TextView text(View root, String prefix) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().startsWith(prefix)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks a view the user can see. */
    protected void tap(View view) {
        assertTrue("not shown", view.isShown());
        idle(900); // the app's shared click debounce
        // The server answers only once the screen the tap opens is up, as on a device, where the
        // network is slower than a frame (the dialogs drop data that arrives before they show).
        synchronized (Db.class) {
            view.performClick();
            idle(100);
        }
    }

    @SuppressWarnings("unchecked")
    protected static <T extends DialogFragment> T dialog(FragmentManager fm, String tag) {
        Fragment f = fm.findFragmentByTag(tag);
        return f != null && f.isVisible() && f.getView() != null ? (T) f : null;
    }

    /** Logs in, opens the free table through its open menu and waits for the goods to load. */
    protected DeskOrderDetailFragment openTable(String name) {
        main = login();
        tap(await(() -> table(name)).findViewById(R.id.iv_open_desk));
        tap(table(name).findViewById(R.id.tv_open_desk));
        await(() -> dish("Mapo Tofu"));
        return orderShown();
    }

    /**
     * Waits for the ordering screen to show the table's order from the server (its time, "0min", is
     * set then): that reply replaces the screen's lines, so dishes tapped before it would be lost.
     */
    protected DeskOrderDetailFragment orderShown() {
        return await(() -> order() != null && order().getView() != null
                && text(in(order(), R.id.tv_minute)).endsWith("min") ? order() : null);
    }

    /** Waits for the pay screen to be started (other starts, such as the permission request, are skipped). */
    protected Intent payStarted() {
        return await(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && next.getComponent() != null
                    && PayActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
    }

    /** Whether the pay screen was started since the last look. */
    protected boolean payWasStarted() {
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && PayActivity.class.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ the stub server's state

    /** The only order on the table, or null. */
    protected static JSONObject orderOf(int tableId) {
        List<JSONObject> r = orders(tableId);
        return r.size() == 1 ? r.get(0) : null;
    }

    protected static JSONArray lines(JSONObject order) {
        return order.getJSONArray("orderInfoGoodsVOList");
    }
}
