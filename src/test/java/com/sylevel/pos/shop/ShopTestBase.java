package com.sylevel.pos.shop;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.contrarywind.view.WheelView;
import com.sylevel.pos.AppTestCase;
import com.sylevel.pos.R;
import com.sylevel.pos.activity.MainActivity;
import com.sylevel.pos.fragment.mine.MineFragment;
import com.sylevel.pos.weidgt.dialog.mine.MineOpenWorkDialog;
import com.sylevel.stub.Db;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.function.Supplier;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the shift, day-close and report tests. */
public abstract class ShopTestBase extends AppTestCase {

    /**
     * The app's click debounce is shared by all screens and is lifted by a task 800 ms later; the
     * clock runs past it so the next test starts with clicks accepted.
     */
    /** Whether a toast with this text has been shown in this test (other screens' toasts may come after it). */
    protected static boolean toasted(String text) {
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null && hasText(toast.getView(), text)) return true;
        }
        return ShadowToast.showedToast(text);
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) return text.equals(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The first fragment of this class anywhere under the activity's fragment managers. */
    protected static <T extends Fragment> T fragment(MainActivity main, Class<T> cls) {
        return find(main.getSupportFragmentManager(), cls);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) return cls.cast(f);
            if (f.isAdded()) {
                T child = find(f.getChildFragmentManager(), cls);
                if (child != null) return child;
            }
        }
        return null;
    }

    /** Waits for a fragment of this class to be shown (its view built). */
    protected <T extends Fragment> T shown(MainActivity main, Class<T> cls) {
        return await(() -> fragment(main, cls));
    }

    protected static View view(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    protected static String text(Fragment f, int id) {
        return ((TextView) view(f, id)).getText().toString();
    }

    protected static int page(MainActivity main) {
        return ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem();
    }

    /** The start-of-work dialog that the shift check at start opens on the Mine tab. */
    protected MineOpenWorkDialog workDialog(MainActivity main) {
        await(() -> page(main) == 7);
        // MineFragment opens the dialog 500 ms after the tab is shown.
        idle(600);
        MineFragment mine = fragment(main, MineFragment.class);
        return await(() -> (MineOpenWorkDialog) mine.getChildFragmentManager().findFragmentByTag("MineOpenWorkDialog"));
    }

    /** Logs in and starts the shift with the given float through the start-of-work dialog. */
    protected MainActivity loginOnDuty(String amount) {
        MainActivity main = login();
        MineOpenWorkDialog dialog = workDialog(main);
        ((TextView) view(dialog, R.id.et_amount)).setText(amount);
        click(view(dialog, R.id.btn_confirm));
        await(() -> page(main) == 0);
        return main;
    }

    /** Logs in and closes the start-of-work dialog without starting a shift. */
    protected MainActivity loginOffDuty() {
        MainActivity main = login();
        MineOpenWorkDialog dialog = workDialog(main);
        click(view(dialog, R.id.iv_close));
        return main;
    }

    /** The item view at this adapter position, once the list has laid it out. */
    protected View item(RecyclerView list, int position) {
        return await(() -> {
            if (list.findViewHolderForAdapterPosition(position) == null) {
                list.scrollToPosition(position);
                list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1000, 2000);
            }
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        });
    }

    /** Turns a wheel by this many items, dragging it as a finger would (up shows later items). */
    protected static void turn(WheelView wheel, int steps) {
        int target = wheel.getCurrentItem() + steps;
        float y = 5000;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, y, 0));
        for (int i = 0; i < 100000 && wheel.getCurrentItem() != target; i++) {
            y += steps > 0 ? -1 : 1;
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, y, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, y, 0));
    }

    /** Turns the year, month and day wheels of a date picker view until it shows this date. */
    protected static void pick(View picker, Supplier<Date> shown, Calendar date) {
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH};
        int[] wheels = {R.id.year, R.id.month, R.id.day};
        for (int i = 0; i < 3; i++) {
            Calendar now = Calendar.getInstance();
            now.setTime(shown.get());
            turn(picker.findViewById(wheels[i]), date.get(fields[i]) - now.get(fields[i]));
        }
    }

    protected static Calendar daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return c;
    }

    protected static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A shift of the cashier handed over today (id from 901), as the handover endpoint leaves it. */
    protected static int pastShift() {
        synchronized (Db.class) {
            JSONArray shifts = Db.S.getJSONArray("shifts");
            JSONObject s = new JSONObject(true);
            s.put("id", 901 + shifts.size());
            s.put("employeeId", 1);
            s.put("employeeName", "Alex Chen");
            s.put("status", 2);
            s.put("imprest", 200.0);
            s.put("lastImprest", 0.0);
            s.put("lastDeposit", 0.0);
            s.put("actualImprest", 200.0);
            s.put("startTime", now());
            s.put("handoverTime", now());
            s.put("closeAccountId", 0);
            s.put("cashTakeStock", 300.0);
            s.put("actualCashTakeStock", 300.0);
            s.put("deposit", 50.0);
            shifts.add(s);
            return s.getIntValue("id");
        }
    }

    /** A day close made today over these shifts (id 901), as the close endpoint leaves it. */
    protected static int pastClose(int... shiftIds) {
        synchronized (Db.class) {
            JSONObject c = new JSONObject(true);
            c.put("id", 901);
            c.put("createTime", now());
            c.put("createName", "Alex Chen");
            JSONArray ids = new JSONArray();
            for (int id : shiftIds) {
                ids.add(id);
                for (Object e : Db.S.getJSONArray("shifts")) {
                    if (((JSONObject) e).getIntValue("id") == id) ((JSONObject) e).put("closeAccountId", 901);
                }
            }
            c.put("shiftIds", ids);
            Db.S.getJSONArray("closes").add(c);
            return 901;
        }
    }

    /** The cashier's latest shift on the server. */
    protected static JSONObject shift() {
        synchronized (Db.class) {
            JSONObject last = null;
            for (Object e : Db.S.getJSONArray("shifts")) {
                if (((JSONObject) e).getIntValue("employeeId") == 1) last = (JSONObject) e;
            }
            return last;
        }
    }

    protected static JSONObject shift(int id) {
        synchronized (Db.class) {
            for (Object e : Db.S.getJSONArray("shifts")) {
                if (((JSONObject) e).getIntValue("id") == id) return (JSONObject) e;
            }
            return null;
        }
    }

    /** A ledger entry (kind "pay" or "refund") of the given shift, as the pay and refund endpoints record them. */
    protected static void ledger(int shiftId, int orderId, int payType, double amount, String kind) {
        synchronized (Db.class) {
            JSONObject e = new JSONObject(true);
            e.put("id", Db.S.getJSONArray("payments").size() + 100);
            e.put("orderId", orderId);
            e.put("refundOrderId", 0);
            e.put("payType", payType);
            e.put("amount", amount);
            e.put("kind", kind);
            e.put("shiftId", shiftId);
            e.put("time", "2024-01-01 12:00:00");
            e.put("employeeId", 1);
            Db.S.getJSONArray("payments").add(e);
        }
    }
}
