package com.sylevel.pos.stock;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.sylevel.pos.AppTestCase;
import com.sylevel.pos.R;
import com.sylevel.pos.activity.MainActivity;
import com.sylevel.pos.fragment.desk.DeskFragment;
import com.sylevel.pos.fragment.stock.StockFragment;
import com.sylevel.pos.weidgt.dialog.CommonAlertDialog;
import com.sylevel.stub.Db;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** The stock and notify tabs as the user sees them, and the stub server's state behind them. */
abstract class StockTestCase extends AppTestCase {

    protected MainActivity main;

    protected <T extends Fragment> T tab(Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    protected static View in(Fragment fragment, int id) {
        return fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(id);
    }

    /** The stock tab's goods grid (right), its left panel and the left panel's picked list. */
    protected Fragment stockGoods() {
        return tab(StockFragment.class).getChildFragmentManager().findFragmentByTag("right");
    }

    protected Fragment stockLeft() {
        return tab(StockFragment.class).getChildFragmentManager().findFragmentByTag("left");
    }

    protected Fragment stockPicked() {
        return stockLeft().getChildFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** The shown row of a list whose text view textId reads text, or null. */
    protected static View row(View list, int textId, String text) {
        RecyclerView rv = (RecyclerView) list;
        if (rv == null) {
            return null;
        }
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(textId);
            if (tv != null && tv.isShown() && text.equals(tv.getText().toString())) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    protected static int rows(View list) {
        RecyclerView rv = (RecyclerView) list;
        return rv.getAdapter() == null ? 0 : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** A goods card of the stock grid. */
    protected View card(String name) {
        return row(in(stockGoods(), R.id.rv_list), R.id.tv_name, name);
    }

    /** A row of the left panel's picked list. */
    protected View picked(String name) {
        return row(in(stockPicked(), R.id.rv_list), R.id.tv_name, name);
    }

    /** The first shown text view under root whose text is text, or null. */
    protected static TextView text(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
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
        click(view);
    }

    /** The confirm dialog on top, or null. */
    protected static CommonAlertDialog alert() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof CommonAlertDialog && shown.get(i).isShowing()) {
                return (CommonAlertDialog) shown.get(i);
            }
        }
        return null;
    }

    protected static String alertMessage() {
        return alert() == null ? null : text(alert().findViewById(R.id.tv_dialog_message));
    }

    protected void confirm() {
        tap(alert().findViewById(R.id.tv_dialog_positive));
    }

    @SuppressWarnings("unchecked")
    protected static <T extends DialogFragment> T dialog(FragmentManager fm, String tag) {
        Fragment f = fm.findFragmentByTag(tag);
        return f != null && f.isVisible() && f.getView() != null ? (T) f : null;
    }

    /** Opens the stock tab and waits for a card of the first category. */
    protected void openStock(String goods) {
        main = login();
        tap(main.findViewById(R.id.cl_stock));
        await(() -> card(goods));
    }

    /** Switches the left panel to put-on-sale (tv_stock_add) and waits for a card of the sold-out grid. */
    protected void addMode(String goods) {
        tap(in(stockLeft(), R.id.tv_stock_add));
        await(() -> card(goods));
    }

    protected void longPress(View view) {
        assertTrue("not shown", view.isShown());
        idle(900);
        view.performLongClick();
        idle(50);
    }

    /** Picks a category of the stock grid and waits for one of its cards. */
    protected View category(String name, String goods) {
        tap(row(in(stockGoods(), R.id.rv_category_list), R.id.tv_name, name));
        return await(() -> card(goods));
    }

    /** Opens a free table on the desk tab and returns its ordering screen's goods list once a dish shows. */
    protected Fragment ordering(String table, String dish) {
        tap(main.findViewById(R.id.cl_desk));
        DeskFragment desk = tab(DeskFragment.class);
        Fragment grid = desk.getChildFragmentManager().findFragmentById(R.id.fl_desk_list);
        View cell = await(() -> row(in(grid, R.id.rv_list), R.id.tv_desk_name, table));
        tap(cell.findViewById(R.id.iv_open_desk));
        tap(row(in(grid, R.id.rv_list), R.id.tv_desk_name, table).findViewById(R.id.tv_open_desk));
        await(() -> row(in(desk.getChildFragmentManager().findFragmentById(R.id.fl_order_goods), R.id.rv_list), R.id.tv_name, dish));
        return desk.getChildFragmentManager().findFragmentById(R.id.fl_order_goods);
    }

    /** Whether a dish card of the ordering screen shows the sold-out mark. */
    protected static boolean soldOutMark(Fragment ordering, String dish) {
        return row(in(ordering, R.id.rv_list), R.id.tv_name, dish).findViewById(R.id.iv_clear).getVisibility() == View.VISIBLE;
    }

    // ------------------------------------------------------------------ the stub server's state

    /** The on-sale state of a selling record: 1 on sale, 2 sold out. */
    protected static int status(int salesSellingId) {
        synchronized (Db.class) {
            return Db.S.getJSONObject("selling").getJSONObject(String.valueOf(salesSellingId)).getIntValue("status");
        }
    }

    protected static void setStatus(int salesSellingId, int status) {
        synchronized (Db.class) {
            JSONObject rec = Db.S.getJSONObject("selling").getJSONObject(String.valueOf(salesSellingId));
            rec.put("status", status);
        }
    }
}
