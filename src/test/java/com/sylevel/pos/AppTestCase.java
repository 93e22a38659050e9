package com.sylevel.pos;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.EditText;

import com.sylevel.pos.activity.LoginActivity;
import com.sylevel.pos.activity.MainActivity;
import com.sylevel.pos.db.service.DeskDBService;
import com.sylevel.pos.db.service.SyncOffLineDataService;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.OkGo;
import com.alibaba.fastjson.JSONObject;
import com.sylevel.stub.Db;
import com.sylevel.stub.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as it starts: the stub server (reseeded for every test), LoginActivity, then
 * MainActivity, with the main looper driven while the network calls run on their own threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static final String ACCOUNT = "cashier";
    protected static final String PASSWORD = "123456";

    private static boolean serverStarted;

    protected final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        if (!serverStarted) {
            StubServer.start(Paths.get(System.getProperty("pos.tls.dir")));
            serverStarted = true;
        }
        StubServer.reset();
        // These are process-wide singletons; every test has a new application and database.
        ReflectionHelpers.setStaticField(DeskDBService.class, "instance", null);
        // Subscribers and queued syncs of earlier tests must not see this test's events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        SyncOffLineDataService.release();
        // The shared click debounce is re-enabled by a runnable that a test's end may drop.
        ReflectionHelpers.setStaticField(ClickUtils.OnDebouncingClickListener.class, "mEnabled", true);
        // utilcode keeps the first test's application (screen size, preferences) unless told anew.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        new File(System.getProperty("pos.printer.out")).delete();
    }

    /** Destroys what the test started, so no timer or reply of this test reaches the next one. */
    @After
    public void stopActivities() {
        for (ActivityController<? extends Activity> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished or destroyed by the app itself
            }
        }
        OkGo.getInstance().cancelAll();
        ReflectionHelpers.<Map<?, ?>>getStaticField(SPUtils.class, "SP_UTILS_MAP").clear();
    }

    /** Logs in through the login screen and returns the MainActivity it opens. */
    protected MainActivity login() {
        Activity login = start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).get();
        ((EditText) login.findViewById(R.id.et_account)).setText(ACCOUNT);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        click(login.findViewById(R.id.btn_login));
        Intent next = await(() -> shadowOf(login).getNextStartedActivity());
        return (MainActivity) start(next).get();
    }

    /** Builds and starts the activity an intent names, as the system would; the test's end destroys it. */
    protected ActivityController<? extends Activity> start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            controllers.add(controller);
            idle(300);
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks past the app's shared 800 ms click debounce. */
    protected void click(View view) {
        idle(900);
        view.performClick();
        idle(50);
    }

    /** Runs the main looper, with its clock, for the given time. */
    protected void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Drives the main looper until the supplier gives a non-null, non-false value (20 s at most). */
    protected <T> T await(Supplier<T> supplier) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = supplier.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting");
        return null;
    }

    /** Texts of every toast shown in this test; the app's toasts put the text in a view of their own. */
    protected List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            TextView text = findText(toast.getView());
            texts.add(text != null ? text.getText().toString() : null);
        }
        return texts;
    }

    /** The text of the latest toast, leaving out the one that the login's offline download shows whenever it ends. */
    protected String lastToast() {
        List<String> texts = toasts();
        texts.removeIf("离线数据同步成功"::equals);
        return texts.isEmpty() ? null : texts.get(texts.size() - 1);
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The first text view at or under view, or null. */
    protected static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView text = findText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** The server's whole state; change it only while holding Db.class, as the server does. */
    protected static JSONObject db() {
        return Db.S;
    }

    /** The orders attached to a table on the server. */
    protected static List<JSONObject> orders(int tableId) {
        List<JSONObject> r = new ArrayList<>();
        synchronized (Db.class) { // the server may be changing its state
            for (Object o : db().getJSONArray("orders")) {
                JSONObject order = (JSONObject) o;
                if (order.getBooleanValue("attached") && order.getIntValue("tableId") == tableId) {
                    r.add(order);
                }
            }
        }
        return r;
    }

    /** What the app has sent to the printer stand-in so far. */
    protected String printed() {
        try {
            File file = new File(System.getProperty("pos.printer.out"));
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), Charset.forName("GBK")) : "";
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
