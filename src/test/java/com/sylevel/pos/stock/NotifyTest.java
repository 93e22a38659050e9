/*
 * Exercises the notify tab end to end against the stub Db lists messages and systemMessages.
 * openNotify logs in and opens the tab, list resolves the list fragment the tab currently holds,
 * and notice and row find rows by their text. Read state is checked in two places: on screen
 * through dot, which gives a red or gray background resource, and on the server through message,
 * which reads Db.S under its lock. tapInBackground keeps the activity stopped around the tap, so
 * the detail dialog has to appear after the activity resumes.
 */
package com.sylevel.pos.stock;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylevel.pos.R;
import com.sylevel.pos.fragment.notify.NotifyFragment;
import com.sylevel.pos.weidgt.CustomWebview;
import com.sylevel.pos.weidgt.dialog.notify.NotifyDetailDialog;
import com.sylevel.pos.weidgt.dialog.notify.NotifySystemDetailDialog;
import com.sylevel.stub.Db;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Store notices, read and filtered to the unread ones; system notices. */
public class NotifyTest extends StockTestCase {

    /**
     * Content of seeded notice 1, the only unread store notice at the start.
     */
    private static final String BOOKED = "Lin Wei booked table A06";

    @Test
    public void storeNoticesAreReadAndTheUnreadOnesFiltered() {
        openNotify();
        // Two store notices are seeded, and the counts below show one of them unread.
        await(() -> rows(in(list(), R.id.rv_list)) == 2);
        NotifyFragment notify = tab(NotifyFragment.class);
        await(() -> text(in(notify, R.id.tv_unread_quantity)).equals(",1条未读"));
        assertEquals("共2条消息", text(in(notify, R.id.tv_total_quantity)));
        assertEquals(R.drawable.circle_red, dot(notice(BOOKED)));

        tap(in(notify, R.id.tv_check)); // only the unread ones
        // The filter leaves only the unread booking notice.
        await(() -> rows(in(list(), R.id.rv_list)) == 1 && notice(BOOKED) != null);
        // The tap happens while the activity is stopped, so the detail must still appear once it
        // resumes.
        tapInBackground(notice(BOOKED), "messages");
        NotifyDetailDialog detail = await(() -> dialog(list().getChildFragmentManager(), "NotifyDetailDialog"));
        assertEquals("名称：Lin Wei", text(detail.getView().findViewById(R.id.tv_name)));
        assertEquals(R.drawable.circle_gray, dot(notice(BOOKED)));
        // The server side of the read mark is awaited, since the app's request sets it.
        await(() -> message("messages", 1).getIntValue("isRead") == 1);

        tap(detail.getView().findViewById(R.id.iv_close));
        tap(in(notify, R.id.tv_check));
        // The filter tap reloads the list, and with the booking notice now read, no rows remain.
        await(() -> rows(in(list(), R.id.rv_list)) == 0);
    }

    @Test
    public void systemNoticesOpenWithTheirContent() {
        openNotify();
        // Switches the tab's container to the system notice list.
        tap(in(tab(NotifyFragment.class), R.id.tv_system_notify));
        View welcome = await(() -> row(in(list(), R.id.rv_list), R.id.tv_title, "Welcome"));
        assertEquals(2, rows(in(list(), R.id.rv_list)));
        assertEquals(R.drawable.circle_red, dot(welcome));

        tapInBackground(welcome, "systemMessages");
        // The system detail dialog is registered under the same tag as the store one.
        NotifySystemDetailDialog detail = await(() -> dialog(list().getChildFragmentManager(), "NotifyDetailDialog"));
        assertEquals("Welcome", text(detail.getView().findViewById(R.id.tv_title)));
        assertEquals("2024-01-01 08:00:00", text(detail.getView().findViewById(R.id.tv_time)));
        // The content is rendered by a web view added as the first child of ll_web.
        View web = ((ViewGroup) detail.getView().findViewById(R.id.ll_web)).getChildAt(0);
        assertTrue(web instanceof CustomWebview);
        // getLastLoadDataWithBaseURL returns the HTML string that the dialog loaded into the web
        // view.
        assertEquals("<p>Welcome to the till.</p>", shadowOf((WebView) web).getLastLoadDataWithBaseURL().data);
        assertEquals(R.drawable.circle_gray, dot(row(in(list(), R.id.rv_list), R.id.tv_title, "Welcome")));
        assertEquals(1, message("systemMessages", 1).getIntValue("isRead"));
    }

    @Test
    public void noticesArePagedAndAnEmptyPageJumpIsRefused() {
        synchronized (Db.class) {
            JSONArray messages = Db.S.getJSONArray("messages");
            // 22 more read notices (ids 3 to 24) make 24 in all; with 20 rows on the first page,
            // the second page holds 4.
            for (int i = 3; i <= 24; i++) {
                messages.add(new JSONObject().fluentPut("id", i).fluentPut("userId", 2).fluentPut("count", "Notice " + i)
                        .fluentPut("createTime", "2024-01-02 10:00:00").fluentPut("isRead", 1).fluentPut("type", 1));
            }
        }
        openNotify();
        await(() -> rows(in(list(), R.id.rv_list)) == 20);
        assertNotNull(notice("Notice 24")); // the newest first
        tap(in(list(), R.id.tv_next));
        await(() -> rows(in(list(), R.id.rv_list)) == 4);
        // The seeded booking notice lands on the second page.
        assertNotNull(notice(BOOKED));

        // Confirming the jump with no page number is refused, and the list stays on page 2.
        tap(in(list(), R.id.btn_confirm));
        assertEquals("请输入跳转页数", lastToast());
        assertEquals(4, rows(in(list(), R.id.rv_list)));
    }

    private void openNotify() {
        main = login();
        tap(main.findViewById(R.id.cl_notify));
    }

    /** Taps notice 1's row and leaves the app before its detail arrives; the detail shows on return. */
    private void tapInBackground(View row, String kind) {
        // The last controller is the activity on top; pausing and stopping it puts the app in the
        // background.
        ActivityController<? extends Activity> shown = controllers.get(controllers.size() - 1);
        shown.pause().stop();
        tap(row);
        // The server read mark shows that the tap's request went through while the activity was
        // stopped; the extra idle lets pending work finish before the resume.
        await(() -> message(kind, 1).getIntValue("isRead") == 1);
        idle(500);
        shown.restart().resume();
    }

    /** The list shown in the notify tab (store or system notices). */
    private Fragment list() {
        // Looked up on each call rather than kept, so it follows whatever fragment fl_container
        // holds at that moment.
        return tab(NotifyFragment.class).getChildFragmentManager().findFragmentById(R.id.fl_container);
    }

    private View notice(String text) {
        return row(in(list(), R.id.rv_list), R.id.tv_content, text);
    }

    /** The drawable of a row's read mark: red unread, gray read. */
    private static int dot(View row) {
        // getCreatedFromResId gives the drawable resource the background came from, which the
        // tests compare to circle_red and circle_gray.
        return shadowOf(row.findViewById(R.id.view_point).getBackground()).getCreatedFromResId();
    }

    /**
     * Reads under the Db.class lock and returns null when no entry in that list has the id.
     */
    private static JSONObject message(String kind, int id) {
        synchronized (Db.class) {
            for (Object m : Db.S.getJSONArray(kind)) {
                if (((JSONObject) m).getIntValue("id") == id) {
                    return (JSONObject) m;
                }
            }
        }
        return null;
    }
}
