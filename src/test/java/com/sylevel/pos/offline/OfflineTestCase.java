package com.sylevel.pos.offline;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.sylevel.pos.AppTestCase;
import com.sylevel.pos.R;
import com.sylevel.pos.activity.LoginActivity;
import com.sylevel.pos.activity.MainActivity;
import com.sylevel.pos.activity.PayActivity;
import com.sylevel.pos.db.service.DeskDBService;
import com.sylevel.pos.fragment.desk.DeskFragment;
import com.sylevel.pos.fragment.desk.DeskListFragment;
import com.sylevel.pos.fragment.desk.DeskOrderDetailFragment;
import com.sylevel.pos.fragment.desk.DeskOrderGoodsListFragment;
import com.sylevel.pos.utils.NetWorkUtils;
import com.sylevel.stub.Db;
import com.sylevel.stub.StubServer;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Offline runs: an online login first (it stores the user, and the offline download stores the local data), then the
 * network goes away for the app's own check and the stub server stops until goOnline().
 */
public abstract class OfflineTestCase extends AppTestCase {

    private JSONObject savedState;

    @After
    public void serverBack() throws Exception {
        if (savedState != null) {
            goOnline();
        }
    }

    /** Logs in online and waits until the offline download has stored every data set. */
    protected MainActivity loginAndDownload() {
        MainActivity main = login();
        await(() -> toasts().contains("离线数据同步成功"));
        return main;
    }

    /** No network for the app, and the server down (its state kept for goOnline). */
    protected void goOffline() {
        network(NetworkInfo.DetailedState.DISCONNECTED, NetworkInfo.State.DISCONNECTED);
        savedState = Db.S;
        StubServer.stop();
    }

    protected void goOnline() throws Exception {
        network(NetworkInfo.DetailedState.CONNECTED, NetworkInfo.State.CONNECTED);
        StubServer.start(Paths.get(System.getProperty("pos.tls.dir")));
        Db.S = savedState;
        savedState = null;
    }

    private void network(NetworkInfo.DetailedState detailed, NetworkInfo.State state) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state));
    }

    /**
     * Signs in on the login screen; returns [login screen, the activity it opened or null]. Online
     * it waits for the server's answer; offline the login is local and immediate.
     */
    protected Activity[] signIn(String account, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        click(login.findViewById(R.id.btn_login));
        Intent next = NetWorkUtils.isNetworkAvailable(login) ? await(() -> nextStarted(login)) : nextStarted(login);
        return new Activity[]{login, next == null ? null : start(next).get()};
    }

    /** The next screen the app started, past the permission requests. */
    protected Intent nextStarted(Activity activity) {
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /** The offline start: an online login with its download, then a login without a network. */
    protected MainActivity offlineMain() {
        loginAndDownload().finish();
        goOffline();
        return (MainActivity) signIn(ACCOUNT, PASSWORD)[1];
    }

    /** Drives the looper and its clock until every HTTP call of the app has been answered. */
    protected void awaitNetworkIdle() {
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        await(() -> {
            idle(10);
            return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0;
        });
        idle(10);
    }

    // ---------------------------------------------------------------- desk tab steps

    protected DeskFragment desk(MainActivity main) {
        return fragment(main.getSupportFragmentManager(), DeskFragment.class);
    }

    protected RecyclerView deskGrid(MainActivity main) {
        return fragment(desk(main).getChildFragmentManager(), DeskListFragment.class).getView().findViewById(R.id.rv_list);
    }

    protected View deskListView(MainActivity main, int id) {
        return fragment(desk(main).getChildFragmentManager(), DeskListFragment.class).getView().findViewById(id);
    }

    /** Opens the named table from the free tables of the desk grid; returns the order screen. */
    protected DeskOrderDetailFragment openTable(MainActivity main, String tableName) {
        click(row(deskGrid(main), names(deskGrid(main)).indexOf(tableName), R.id.tv_open_desk));
        idle(300);
        return fragment(desk(main).getChildFragmentManager(), DeskOrderDetailFragment.class);
    }

    /** Picks a dish on the order screen: its sub-category, then the dish. */
    protected void orderDish(MainActivity main, String category, String dish) {
        View goods = fragment(desk(main).getChildFragmentManager(), DeskOrderGoodsListFragment.class).getView();
        RecyclerView categories = goods.findViewById(R.id.rv_category_list);
        click(row(categories, names(categories).indexOf(category), 0));
        RecyclerView dishes = goods.findViewById(R.id.rv_list);
        click(row(dishes, names(dishes).indexOf(dish), 0));
    }

    /** Presses pay on the order screen; returns the pay screen it opens. */
    protected PayActivity openPay(MainActivity main) {
        DeskOrderDetailFragment detail = fragment(desk(main).getChildFragmentManager(), DeskOrderDetailFragment.class);
        click(detail.getView().findViewById(R.id.btn_pay));
        return (PayActivity) start(nextStarted(main)).get();
    }

    /** Types the cash amount on the keypad, submits and confirms. */
    protected void payCash(PayActivity pay, String amount) {
        View right = payOption(pay);
        click(right.findViewById(R.id.iv_clear));
        View keypad = right.findViewById(R.id.payInputView);
        for (char c : amount.toCharArray()) {
            key(keypad, String.valueOf(c)).performClick();
        }
        click(keypad.findViewById(R.id.btn_submit));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.tv_dialog_positive));
        idle(500);
    }

    /** The key of a pay keypad with this label. */
    private static View key(View v, String label) {
        if (v.getId() == R.id.tv_key && label.equals(text(v))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View k = key(((ViewGroup) v).getChildAt(i), label);
                if (k != null) {
                    return k;
                }
            }
        }
        return null;
    }

    protected View payOption(PayActivity pay) {
        return pay.getSupportFragmentManager().findFragmentByTag("right").getView();
    }

    /** The whole offline sale: table A01, one Fried Rice (18.00), paid with 20 in cash. */
    protected PayActivity sellFriedRice(MainActivity main) {
        openTable(main, "A01");
        orderDish(main, "Noodles and rice", "Fried Rice");
        PayActivity pay = openPay(main);
        payCash(pay, "20");
        return pay;
    }

    // ---------------------------------------------------------------- general helpers

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    /** The row at position of a RecyclerView (laid out first), or a child view of it. */
    protected View row(RecyclerView rv, int position, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1920, 4000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return id == 0 ? holder.itemView : holder.itemView.findViewById(id);
    }

    /** The first text of each row of a RecyclerView of an app adapter. */
    protected List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < data(rv).size(); i++) {
            names.add(text(firstText(row(rv, i, 0))));
        }
        return names;
    }

    private static TextView firstText(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    protected static List<?> data(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    protected static DeskDBService local() {
        return DeskDBService.getInstance();
    }

    protected static void assertVisibility(int visibility, View... views) {
        for (View v : views) {
            assertEquals(v.getResources().getResourceEntryName(v.getId()), visibility, v.getVisibility());
        }
    }
}
