/*
 * Drives the shop tab's daily close through MainActivity. Each test creates its shifts, ledger
 * entries or past closes with the ShopTestBase helpers, then logs in and opens the close screen
 * through checkTab. From there it checks one of four things: the handover list, the stored close
 * record, the close history with its detail, or the slip read back from the printer output. Screen
 * loads and prints finish asynchronously, so every check on them waits through await instead of
 * reading the value at once.
 */
package com.sylevel.pos.shop;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.sylevel.pos.R;
import com.sylevel.pos.activity.MainActivity;
import com.sylevel.pos.fragment.shop.ShopAccountDetailFragment;
import com.sylevel.pos.fragment.shop.ShopAccountHistoryListFragment;
import com.sylevel.pos.fragment.shop.ShopAccountListFragment;
import com.sylevel.pos.fragment.shop.ShopCheckAccountFragment;
import com.sylevel.pos.fragment.shop.ShopFragment;
import com.sylevel.pos.weidgt.CustomWheelTimeView;
import com.sylevel.pos.weidgt.dialog.TimePickerViewDialog;
import com.sylevel.stub.Db;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.*;

/** The daily close over the day's handovers, past daily closes and a reprint. */
public class DayCloseTest extends ShopTestBase {

    /**
     * Opens the shop tab, then its check entry, and returns the close fragment that is shown.
     * Other tests reach the list and history screens from this fragment.
     */
    private ShopCheckAccountFragment checkTab(MainActivity main) {
        click(main.findViewById(R.id.cl_shop));
        click(view(shown(main, ShopFragment.class), R.id.ll_check));
        return shown(main, ShopCheckAccountFragment.class);
    }

    private static JSONArray closes() {
        return Db.S.getJSONArray("closes");
    }

    /**
     * The two ledger entries are 24.00 and 100.00, so the printed total of 124.00 is their sum.
     */
    @Test
    public void dayCloseTakesTheDaysHandoversAndPrintsTheSummary() {
        int id = pastShift();
        ledger(id, 2, 1, 24.0, "pay");
        ledger(id, 1, 3, 100.0, "pay");
        MainActivity main = loginOffDuty();
        checkTab(main);
        ShopAccountListFragment list = shown(main, ShopAccountListFragment.class);
        RecyclerView handovers = (RecyclerView) view(list, R.id.rv_list);
        // The list loads asynchronously, so the test waits for the single seeded handover before
        // it reads the row.
        await(() -> handovers.getAdapter().getItemCount() == 1);
        assertEquals("Alex Chen", state(item(handovers, 0)));
        assertFalse(text(list, R.id.tv_hint_2).isEmpty());

        click(view(list, R.id.btn_submit));
        // Waits for the handover-count line, which sits in the body of the daily-close slip, and
        // then takes the whole printed output.
        String slip = await(() -> printed().contains("交接次数") ? printed() : null);
        assertTrue(slip.contains("关账详情"));
        assertTrue(slip.contains("124.00"));
        synchronized (Db.class) {
            assertEquals(1, closes().size());
            // The close just created must be the one linked from the shift through closeAccountId,
            // which ties the handover to the close.
            assertEquals(closes().getJSONObject(0).getIntValue("id"), shift(id).getIntValue("closeAccountId"));
        }
        // The list reloads: nothing is left to close.
        await(() -> handovers.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aShiftNotHandedOverBlocksTheDayClose() {
        MainActivity main = loginOnDuty("100");
        checkTab(main);
        ShopAccountListFragment list = shown(main, ShopAccountListFragment.class);
        RecyclerView handovers = (RecyclerView) view(list, R.id.rv_list);
        await(() -> handovers.getAdapter().getItemCount() == 1);
        assertEquals("尚未交接完成", state(item(handovers, 0)));
        click(view(list, R.id.btn_submit));
        await(() -> toasted("A shift has not been handed over yet"));
        // Gives any asynchronous submit or print time to run, so that the following checks for no
        // close and no slip mean something.
        idle(500);
        assertEquals(0, closes().size());
        assertFalse(printed().contains("关账详情"));
    }

    @Test
    public void pastDayCloseShowsItsHandoversAndIsReprinted() {
        int id = pastShift();
        ledger(id, 2, 1, 24.0, "pay");
        ledger(id, 1, 3, 100.0, "pay");
        pastClose(id);
        MainActivity main = loginOffDuty();
        click(view(checkTab(main), R.id.tv_check_history));
        ShopAccountHistoryListFragment history = shown(main, ShopAccountHistoryListFragment.class);
        RecyclerView closes = (RecyclerView) view(history, R.id.rv_list);
        await(() -> closes.getAdapter().getItemCount() == 1);

        item(closes, 0).performClick();
        ShopAccountDetailFragment detail = shown(main, ShopAccountDetailFragment.class);
        assertEquals("关账人：Alex Chen", text(detail, R.id.tv_name));
        // The detail fills in after its own request, so the test waits for the submitted total of
        // 24 plus 100.
        await(() -> "¥124.00".equals(text(detail, R.id.tv_actual_submit_amount)));
        assertEquals("¥100.00", text(detail, R.id.tv_system_cash_amount));
        // Under the header, one row per handover of that close.
        RecyclerView rows = (RecyclerView) view(detail, R.id.rv_list);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Row 1 carries the 100.00 cash entry, the same figure as the header's system cash amount.
        assertEquals("¥100.00", ((TextView) item(rows, 1).findViewById(R.id.tv_cash_amount)).getText().toString());

        click(view(detail, R.id.btn_print));
        String slip = await(() -> printed().contains("交接次数") ? printed() : null);
        assertTrue(slip.contains("关账详情"));
        assertTrue(slip.contains("124.00"));
    }

    @Test
    public void closeHistoryRangeMustNotStartAfterItsEnd() {
        pastClose(pastShift());
        MainActivity main = loginOffDuty();
        click(view(checkTab(main), R.id.tv_check_history));
        ShopAccountHistoryListFragment history = shown(main, ShopAccountHistoryListFragment.class);
        RecyclerView closes = (RecyclerView) view(history, R.id.rv_list);
        await(() -> closes.getAdapter().getItemCount() == 1);
        String range = text(history, R.id.tv_time);

        // A start after the end is refused and the range stays.
        TimePickerViewDialog picker = pickRange(history, daysAgo(0), daysAgo(1));
        await(() -> toasted("开始时间不能大于结束时间"));
        // A refused range still closes the picker; the range label is checked separately to show
        // that it did not change.
        assertFalse(picker.isAdded());
        assertEquals(range, text(history, R.id.tv_time));

        // A range that ends before today leaves today's close out.
        pickRange(history, daysAgo(40), daysAgo(1));
        click(view(history, R.id.btn_query));
        // The seeded close belongs to today, so a range from 40 days ago to yesterday returns no
        // rows.
        await(() -> closes.getAdapter().getItemCount() == 0);
        assertNotEquals(range, text(history, R.id.tv_time));
    }

    private static String state(View row) {
        return ((TextView) row.findViewById(R.id.tv_state)).getText().toString();
    }

    /**
     * Opens the date picker, which is looked up by its tag in the history fragment's child manager
     * once it has been added. Sets both wheels, then confirms, and returns the picker so the
     * caller can check whether it is still added.
     */
    private TimePickerViewDialog pickRange(ShopAccountHistoryListFragment history, Calendar start, Calendar end) {
        click(view(history, R.id.ll_date));
        TimePickerViewDialog picker = await(() -> (TimePickerViewDialog) history.getChildFragmentManager().findFragmentByTag("TimePickerViewDialog"));
        CustomWheelTimeView from = (CustomWheelTimeView) view(picker, R.id.wtv_start);
        CustomWheelTimeView to = (CustomWheelTimeView) view(picker, R.id.wtv_end);
        pick(from, from::getTime, start);
        pick(to, to::getTime, end);
        click(view(picker, R.id.tv_confirm));
        return picker;
    }
}
