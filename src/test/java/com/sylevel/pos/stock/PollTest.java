/*
 * Tests MainActivity's periodic work by changing the stub Db between polls and waiting for the
 * screen or the print output to follow. The badge and NotifyUnReadDialog track unread store
 * notices. The applet poll prints orders and sets appletPrinted on them. nextPoll stretches a wait
 * across two poll periods, because a change made just after a poll is only seen by the next one.
 * unreadDialog and dialogs look only at the activity's own fragment manager.
 */
package com.sylevel.pos.stock;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylevel.pos.R;
import com.sylevel.pos.weidgt.dialog.notify.NotifyUnReadDialog;
import com.sylevel.stub.Db;

import org.junit.Test;

import java.util.function.Supplier;

import static org.junit.Assert.*;

/** MainActivity's timers: the unread-message poll (every 10 s), the applet-order printing poll (every 5 s). */
public class PollTest extends StockTestCase {

    @Test
    public void unreadMessagesShowOnTheBadgeAndInOneDialog() {
        main = login();
        TextView badge = main.findViewById(R.id.tv_notify_quantity);
        // One unread notice is seeded, so the first poll shows 1.
        await(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));
        NotifyUnReadDialog first = await(this::unreadDialog);
        assertEquals(1, rows(first.getView().findViewById(R.id.rv_list)));

        addMessages(1); // the next poll counts it but stacks no second dialog
        // A badge of 2 proves a poll ran; the dialog is the same instance with its single row, so
        // an open dialog is neither replaced nor refreshed.
        nextPoll(() -> "2".equals(badge.getText().toString()));
        assertSame(first, unreadDialog());
        assertEquals(1, rows(first.getView().findViewById(R.id.rv_list)));

        tap(first.getView().findViewById(R.id.iv_close)); // once closed, the next poll shows a new one
        // Awaited until a different instance appears, and that one lists both unread notices.
        NotifyUnReadDialog second = nextPoll(() -> unreadDialog() != first ? unreadDialog() : null);
        assertEquals(2, rows(second.getView().findViewById(R.id.rv_list)));
        // Only one unread dialog is among the activity's fragments.
        assertEquals(1, dialogs());
    }

    @Test
    public void theBadgeIsCappedAtNinetyNineAndHiddenWhenAllAreRead() {
        // 120 added plus the 1 seeded makes 121 unread, shown as 99.
        addMessages(120);
        main = login();
        TextView badge = main.findViewById(R.id.tv_notify_quantity);
        await(() -> badge.getVisibility() == View.VISIBLE && "99".equals(badge.getText().toString()));

        synchronized (Db.class) {
            for (Object m : Db.S.getJSONArray("messages")) {
                ((JSONObject) m).put("isRead", 1);
            }
        }
        // With every message read, the badge is hidden rather than showing 0.
        nextPoll(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void appletOrdersArePrintedOnce() {
        main = login();
        await(() -> printed().contains("订单号：SO2024010100002"));
        synchronized (Db.class) {
            // The poll marks the printed order on the server.
            assertTrue(order(2).getBooleanValue("appletPrinted"));
            // The clone keeps order 2's content but gets a new id and code, and appletPrinted
            // false so the poll treats it as not yet printed.
            JSONObject next = (JSONObject) order(2).clone();
            next.fluentPut("id", 3).fluentPut("orderCode", "SO2024010100003").fluentPut("appletPrinted", false);
            Db.S.getJSONArray("orders").add(next);
        }
        await(() -> printed().contains("订单号：SO2024010100003"));
        // Counts occurrences: with limit -1 trailing empty parts are kept, so n occurrences give n
        // + 1 parts; two prints of order 2 would give 3 parts and a count of 2, failing the check.
        assertEquals(1, printed().split("订单号：SO2024010100002", -1).length - 1);
        assertFalse(printed().contains("订单号：YD2024010100001")); // not waiting to be printed
    }

    /** Waits through up to two poll periods of 10 s (await gives 10 s at most). */
    private <T> T nextPoll(Supplier<T> supplier) {
        // await gives up after 10 s, the same as the poll period, so a change made just after a
        // poll may need a second full wait.
        try {
            return await(supplier);
        } catch (AssertionError e) {
            return await(supplier);
        }
    }

    private NotifyUnReadDialog unreadDialog() {
        // The unread dialog is shown under the tag NotifyDetailDialog in the activity's own
        // fragment manager.
        return dialog(main.getSupportFragmentManager(), "NotifyDetailDialog");
    }

    private int dialogs() {
        int n = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NotifyUnReadDialog) {
                n++;
            }
        }
        return n;
    }

    /** Adds unread store notices. */
    private static void addMessages(int count) {
        synchronized (Db.class) {
            JSONArray messages = Db.S.getJSONArray("messages");
            for (int i = 0; i < count; i++) {
                // Ids start at 100, clear of the seeded notices, and isRead 0 makes each one
                // unread.
                messages.add(new JSONObject().fluentPut("id", 100 + i).fluentPut("userId", 2).fluentPut("count", "Notice " + i)
                        .fluentPut("createTime", "2024-01-02 10:00:00").fluentPut("isRead", 0).fluentPut("type", 1));
            }
        }
    }

    private static JSONObject order(int id) {
        // Takes no lock itself; its callers in this class hold the Db.class lock around the call.
        for (Object o : Db.S.getJSONArray("orders")) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }
}
