/*
 * Drives the report sheet through the UI and checks its totals against orders placed in the stub
 * database. paidOrders edits Db.S before login, so the sheet's first load already sees both
 * orders. sheet opens the report from the main screen, and pickRange and tapFirstStore set the
 * date and shop filters through their dialogs before a query. The seeded quantities make each
 * expected figure easy to derive: 2 cups yesterday at one shop and 3 cups today at another, at
 * 12.00 a cup.
 */
package com.sylevel.pos.shop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sylevel.pos.R;
import com.sylevel.pos.activity.MainActivity;
import com.sylevel.pos.fragment.sheet.SheetFragment;
import com.sylevel.pos.weidgt.SheetWheelTimeView;
import com.sylevel.pos.weidgt.dialog.sheet.SelectShopDialog;
import com.sylevel.pos.weidgt.dialog.sheet.SheetTimePickerViewDialog;
import com.sylevel.stub.Db;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.*;

/** The goods sales report for a chosen time range and shop, from the paid orders. */
public class SalesReportTest extends ShopTestBase {

    /** The seeded paid order (2 x Lemon Tea at Demo Bistro) moved to yesterday, and a copy of it paid today at Demo Cafe (3 cups). */
    private static void paidOrders() {
        synchronized (Db.class) {
            // Stays null if no order has id 2, and the copy below then throws; the test relies on
            // the seeded data holding that order.
            JSONObject order = null;
            for (Object e : Db.S.getJSONArray("orders")) {
                if (((JSONObject) e).getIntValue("id") == 2) order = (JSONObject) e;
            }
            // A JSON round trip makes a separate deep copy, so changing its id, shop and quantity
            // leaves the original order as it is.
            JSONObject copy = JSON.parseObject(order.toJSONString());
            // Noon yesterday puts this order inside the two-day range but outside a query for
            // today alone.
            order.put("orderTime", new SimpleDateFormat("yyyy-MM-dd 12:00:00").format(daysAgo(1).getTime()));
            copy.put("id", 3);
            copy.put("orgId", 10002);
            // One second after midnight sits at the very start of today, so the today-only totals
            // show whether the report's day begins at midnight.
            copy.put("orderTime", new SimpleDateFormat("yyyy-MM-dd 00:00:01").format(daysAgo(0).getTime()));
            // 3 cups at the same unit price: the expected 36.00 / 3 = 12.00 a cup, which matches
            // 24.00 for the original 2 cups.
            copy.getJSONArray("orderInfoGoodsVOList").getJSONObject(0).put("comboGoodsNum", 3);
            Db.S.getJSONArray("orders").add(copy);
        }
    }

    private SheetFragment sheet(MainActivity main) {
        click(main.findViewById(R.id.cl_sheet));
        return shown(main, SheetFragment.class);
    }

    @Test
    public void reportSumsThePaidOrdersOfTheChosenDaysAndShop() {
        paidOrders();
        MainActivity main = loginOffDuty();
        SheetFragment sheet = sheet(main);
        // Today, every shop.
        await(() -> "3".equals(text(sheet, R.id.tv_sale_quantity)));
        assertEquals("36.00", text(sheet, R.id.tv_sale_amount));

        // Yesterday to today adds the original order: 2 + 3 = 5 cups and 60.00.
        pickRange(sheet, daysAgo(1), daysAgo(0));
        click(view(sheet, R.id.btn_query));
        await(() -> "5".equals(text(sheet, R.id.tv_sale_quantity)));
        assertEquals("60.00", text(sheet, R.id.tv_sale_amount));

        // Limiting the report to Demo Bistro keeps the two-day range but drops the Demo Cafe copy,
        // leaving 2 cups and 24.00 after the next query.
        tapFirstStore(sheet);
        assertEquals("Demo Bistro,", text(sheet, R.id.tv_select_shop));

        click(view(sheet, R.id.btn_query));
        await(() -> "2".equals(text(sheet, R.id.tv_sale_quantity)));
        assertEquals("24.00", text(sheet, R.id.tv_sale_amount));
        // The header and one goods row.
        RecyclerView rows = (RecyclerView) view(sheet, R.id.rv_list);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Lemon Tea", ((TextView) item(rows, 1).findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals("2", ((TextView) item(rows, 1).findViewById(R.id.tv_sale_quantity)).getText().toString());
    }

    @Test
    public void rangeStartingAfterItsEndAndAnEmptyPageJumpAreRefused() {
        MainActivity main = loginOffDuty();
        SheetFragment sheet = sheet(main);
        String range = text(sheet, R.id.tv_date);
        // Start today and end yesterday: the picker must refuse with a toast, close, and leave the
        // range label as it was.
        SheetTimePickerViewDialog picker = pickRange(sheet, daysAgo(0), daysAgo(1));
        await(() -> toasted("开始时间不能大于结束时间"));
        assertFalse(picker.isAdded());
        assertEquals(range, text(sheet, R.id.tv_date));

        View pages = view(sheet, R.id.pageSelectView);
        // Confirming the page jump with its input empty must be refused with a toast.
        click(pages.findViewById(R.id.btn_confirm));
        await(() -> toasted("请输入跳转页数"));
    }

    @Test
    public void chosenShopIsShownChosenWhenThePickerOpensAgain() {
        MainActivity main = loginOffDuty();
        SheetFragment sheet = sheet(main);
        tapFirstStore(sheet);
        assertEquals("Demo Bistro,", text(sheet, R.id.tv_select_shop));
        // The same tap on the store already chosen takes it out again.
        tapFirstStore(sheet);
        assertEquals("", text(sheet, R.id.tv_select_shop));
    }

    /** Opens the shop picker, taps the first organisation, then its first store, and confirms. */
    private void tapFirstStore(SheetFragment sheet) {
        click(view(sheet, R.id.rl_shop_list));
        // Looked up by tag in the sheet's child fragment manager and awaited until it is there,
        // since the click does not return it.
        SelectShopDialog shops = await(() -> (SelectShopDialog) sheet.getChildFragmentManager().findFragmentByTag("SelectShopDialog"));
        ViewGroup organizations = (ViewGroup) view(shops, R.id.flow_organize);
        // One organisation is expected; tapping it fills the store flow, which must hold two
        // stores before the first one is tapped.
        await(() -> organizations.getChildCount() == 1);
        organizations.getChildAt(0).findViewById(R.id.tv_flow).performClick();
        ViewGroup stores = (ViewGroup) view(shops, R.id.flow_shop);
        assertEquals(2, stores.getChildCount());
        stores.getChildAt(0).findViewById(R.id.tv_flow).performClick();
        click(view(shops, R.id.btn_confirm));
    }

    private SheetTimePickerViewDialog pickRange(SheetFragment sheet, Calendar start, Calendar end) {
        click(view(sheet, R.id.ll_date));
        // The time picker is found the same way, by its tag under the sheet.
        SheetTimePickerViewDialog picker = await(() -> (SheetTimePickerViewDialog) sheet.getChildFragmentManager().findFragmentByTag("TimePickerViewDialog"));
        SheetWheelTimeView from = (SheetWheelTimeView) view(picker, R.id.wtv_start);
        SheetWheelTimeView to = (SheetWheelTimeView) view(picker, R.id.wtv_end);
        // The getter supplies the date the wheels show, so pick can work out how far to turn each
        // wheel.
        pick(from, from::getTime, start);
        pick(to, to::getTime, end);
        click(view(picker, R.id.tv_confirm));
        // Returned so a caller can check whether the picker closed.
        return picker;
    }
}
