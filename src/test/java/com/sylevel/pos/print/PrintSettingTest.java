/*
 * Drives the print settings tabs, reached through Mine, against the stub server's printers and
 * functions tables. One test covers the lifecycle of a cloud printer: add, edit, disable and
 * delete. Another covers a function area that routes whole categories or single goods to printer
 * types. Further tests cover the print records filter, reconnecting the built-in printer, and the
 * validation of both forms. For the reconnect tests, the pos.printer.out system property names the
 * file the printer port writes to. Rows are found by exact text in direct list children, and waits
 * go through await, because lists and dialogs fill asynchronously. The results are read back from
 * the stub server's tables rather than from the screen.
 */
package com.sylevel.pos.print;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylevel.pos.AppTestCase;
import com.sylevel.pos.R;
import com.sylevel.pos.activity.MainActivity;
import com.sylevel.pos.fragment.mine.MineFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The POS runs on a landscape tablet. */
@Config(qualifiers = "w1280dp-h800dp-land")
public class PrintSettingTest extends AppTestCase {

    /**
     * The toast shown each time the built-in printer connects. Counting it separates a new
     * connection from earlier ones.
     */
    private static final String CONNECTED = "内置打印机连接成功";

    @Test
    public void cloudPrinterIsAddedEditedDisabledAndDeleted() {
        Fragment list = openPrintTab(login(), R.id.tv_print_device);
        RecyclerView rv = list.getView().findViewById(R.id.rv_list);
        // Waits for the seeded list to load before anything is added.
        row(rv, "Bar");

        click(list.getView().findViewById(R.id.tv_add));
        View form = dialog(list, "PrintDeviceAddDialog").getView();
        click(form.findViewById(R.id.btn_confirm));
        // The name is checked first. An empty form only gives this toast.
        assertEquals("请输入打印机名称", lastToast());
        ((EditText) form.findViewById(R.id.et_print_name)).setText("Cold kitchen");
        ((EditText) form.findViewById(R.id.et_number)).setText("FP2001");
        ((EditText) form.findViewById(R.id.et_secret)).setText("key-FP2001");
        click(form.findViewById(R.id.btn_confirm));
        await(() -> "新增成功".equals(lastToast()));
        JSONObject added = printer("Cold kitchen");
        assertEquals("FP2001", added.getString("printerNo"));
        // A new printer has status 1. tv_abandon switches it to 2, and the enable test switches a
        // status-2 printer back to 1.
        assertEquals(1, added.getIntValue("status"));

        click(row(rv, "Cold kitchen").findViewById(R.id.tv_modify));
        View edit = dialog(list, "PrintDeviceAddDialog").getView();
        assertEquals("FP2001", ((EditText) edit.findViewById(R.id.et_number)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_print_name)).setText("Cold room");
        click(edit.findViewById(R.id.btn_confirm));
        await(() -> "修改成功".equals(lastToast()));
        // Same id after the rename: the form edited the record instead of adding one.
        assertEquals(added.getIntValue("id"), printer("Cold room").getIntValue("id"));

        click(row(rv, "Cold room").findViewById(R.id.tv_abandon));
        confirm();
        await(() -> "修改状态成功".equals(lastToast()));
        assertEquals(2, printer("Cold room").getIntValue("status"));

        click(row(rv, "Cold room").findViewById(R.id.tv_delete));
        confirm();
        await(() -> "删除成功".equals(lastToast()));
        assertNull(printer("Cold room"));
        // With the added printer deleted, the list shows the three seeded printers again.
        await(() -> rv.getAdapter().getItemCount() == 3);
    }

    @Test
    public void functionAreaRoutesCategoriesAndGoodsToPrinterTypes() {
        Fragment list = openPrintTab(login(), R.id.tv_print_function);
        RecyclerView rv = list.getView().findViewById(R.id.rv_list);
        row(rv, "Hot kitchen");

        click(list.getView().findViewById(R.id.tv_add));
        View form = dialog(list, "PrintFunctionAddDialog").getView();
        ((EditText) form.findViewById(R.id.et_print_name)).setText("Noodle bar");
        click(form.findViewById(R.id.btn_confirm));
        assertEquals("请选择关联分类", lastToast());
        RecyclerView categories = form.findViewById(R.id.rv_category_list);
        // The 请选择 row has to be clicked before the categories below it can be ticked.
        click(row(categories, "请选择"));
        // iv_select ticks the whole category, which gives isAllGoods 1 with no goods. rl_title
        // only expands Drinks, so ticking Cola gives isAllGoods 2 with goods [106].
        click(row(categories, "Noodles and rice").findViewById(R.id.iv_select));
        click(row(categories, "Drinks").findViewById(R.id.rl_title));
        click(goodsRow(categories, "Drinks", "Cola"));
        RecyclerView types = form.findViewById(R.id.rv_print_list);
        // Child 0 opens the printer types. The type labelled 后厨 is added to the type already
        // preselected, which gives the two types [1,3].
        click(types.getChildAt(0));
        click(row(types, "后厨"));
        click(form.findViewById(R.id.btn_confirm));
        await(() -> "新增成功".equals(lastToast()));
        JSONObject area = function("Noodle bar");
        // routes sorts the routes by class id, so the expected string does not depend on the order
        // of the rows.
        assertEquals("[{\"comboGoodsClassId\":12,\"isAllGoods\":1,\"goods\":[]},{\"comboGoodsClassId\":21,\"isAllGoods\":2,\"goods\":[106]}]", routes(area));
        assertEquals("[1,3]", printerTypes(area));

        // rl_content opens a read-only detail dialog rather than the edit form.
        click(row(rv, "Noodle bar").findViewById(R.id.rl_content));
        View detail = dialog(list, "printFunctionDetailDialog").getView();
        assertEquals("Noodle bar", ((EditText) detail.findViewById(R.id.et_print_name)).getText().toString());
        click(detail.findViewById(R.id.iv_close));

        click(row(rv, "Noodle bar").findViewById(R.id.tv_modify));
        View edit = dialog(list, "PrintFunctionAddDialog").getView();
        assertEquals("Noodle bar", ((EditText) edit.findViewById(R.id.et_print_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_print_name)).setText("Noodle counter");
        // The saved routes are loaded with the categories and sent again unchanged.
        row(edit.findViewById(R.id.rv_category_list), "请选择");
        click(edit.findViewById(R.id.btn_confirm));
        await(() -> "修改成功".equals(lastToast()));
        JSONObject changed = function("Noodle counter");
        assertEquals(area.getIntValue("id"), changed.getIntValue("id"));
        assertEquals("[{\"comboGoodsClassId\":12,\"isAllGoods\":1,\"goods\":[]},{\"comboGoodsClassId\":21,\"isAllGoods\":2,\"goods\":[106]}]", routes(changed));

        click(row(rv, "Noodle counter").findViewById(R.id.tv_delete));
        confirm();
        await(() -> "删除成功".equals(lastToast()));
        assertNull(function("Noodle counter"));
    }

    @Test
    public void printRecordsAreListedAsFailedOrSent() {
        Fragment records = openPrintTab(login(), R.id.tv_print_list);
        RecyclerView rv = records.getView().findViewById(R.id.rv_list);
        View failed = row(rv, "Spare kitchen");
        assertTrue(hasText(failed, "R01") && hasText(failed, "销货单"));
        // The list first shows failed records, so the sent Bar record is absent.
        assertNull(childWith(rv, "Bar"));

        // tv_send_order switches the list to sent records, and the failed one disappears.
        click(records.getView().findViewById(R.id.tv_send_order));
        View sent = row(rv, "Bar");
        assertTrue(hasText(sent, "R01"));
        assertNull(childWith(rv, "Spare kitchen"));
    }

    @Test
    public void builtInPrinterReconnects() {
        Fragment inner = openPrintTab(login(), R.id.tv_inner_print);
        // Opening the tab connects once. The test waits for that toast before resetting so the
        // counts start from 1.
        await(() -> toasts(CONNECTED) == 1);
        // A new connection opens the port again: its first bytes (ESC @, GS W) go to a new file.
        new File(System.getProperty("pos.printer.out")).delete();
        click(inner.getView().findViewById(R.id.btn_reset));
        // Both the second toast and the new file's first bytes are needed to show that the port
        // was reopened.
        await(() -> toasts(CONNECTED) == 2 && printed().startsWith("\u001b@\u001dW"));
    }

    @Test
    public void reconnectThatCannotOpenThePortReportsFailure() {
        Fragment inner = openPrintTab(login(), R.id.tv_inner_print);
        await(() -> toasts(CONNECTED) == 1);
        String path = System.getProperty("pos.printer.out");
        try {
            // Pointing the output at a directory makes opening the port fail. The finally block
            // restores the path so the next reconnect, and later tests, can connect.
            System.setProperty("pos.printer.out", new File(path).getParent());
            click(inner.getView().findViewById(R.id.btn_reset));
            await(() -> toasts("内置打印机连接失败") == 1);
        } finally {
            System.setProperty("pos.printer.out", path);
        }
        click(inner.getView().findViewById(R.id.btn_reset));
        // After the path is restored, a reset connects again. This is the second success, because
        // the failed attempt gave no success toast.
        await(() -> toasts(CONNECTED) == 2);
    }

    @Test
    public void printerFormNeedsNumberAndKeyAndADisabledPrinterCanBeEnabled() {
        Fragment list = openPrintTab(login(), R.id.tv_print_device);
        RecyclerView rv = list.getView().findViewById(R.id.rv_list);
        View spare = row(rv, "Spare kitchen");
        // Spare kitchen shows 启用, so it starts disabled. Enabling it sets status 1, and the row's
        // label turns to 禁用 once the list reloads.
        assertTrue(hasText(spare, "启用"));
        click(spare.findViewById(R.id.tv_abandon));
        confirm();
        await(() -> "修改状态成功".equals(lastToast()));
        assertEquals(1, printer("Spare kitchen").getIntValue("status"));
        await(() -> {
            View enabled = childWith(rv, "Spare kitchen");
            return enabled != null && hasText(enabled, "禁用");
        });

        click(list.getView().findViewById(R.id.tv_add));
        View form = dialog(list, "PrintDeviceAddDialog").getView();
        ((EditText) form.findViewById(R.id.et_print_name)).setText("Cold kitchen");
        click(form.findViewById(R.id.btn_confirm));
        // The form checks name, then number, then key, and shows one toast per missing field.
        assertEquals("请输入打印机编号", lastToast());
        ((EditText) form.findViewById(R.id.et_number)).setText("FP2001");
        click(form.findViewById(R.id.btn_confirm));
        assertEquals("请输入打印密钥", lastToast());
        // The refused form added nothing, so the three seeded printers remain.
        assertEquals(3, db("printers").size());
    }

    @Test
    public void functionAreaFormNeedsANameAGoodsAndAPrinterType() {
        Fragment list = openPrintTab(login(), R.id.tv_print_function);
        click(list.getView().findViewById(R.id.tv_add));
        View form = dialog(list, "PrintFunctionAddDialog").getView();
        click(form.findViewById(R.id.btn_confirm));
        // With no name, the form toasts before it checks categories or types.
        assertEquals("请输入功能区名称", lastToast());
        ((EditText) form.findViewById(R.id.et_print_name)).setText("Tea corner");

        // A goods ticked and then unticked leaves its category out.
        RecyclerView categories = form.findViewById(R.id.rv_category_list);
        click(row(categories, "请选择"));
        click(row(categories, "Drinks").findViewById(R.id.rl_title));
        click(goodsRow(categories, "Drinks", "Cola"));
        // The second click unticks Cola, so Drinks has no goods and no route, and the category
        // check fails.
        click(goodsRow(categories, "Drinks", "Cola"));
        click(form.findViewById(R.id.btn_confirm));
        assertEquals("请选择关联分类", lastToast());

        // Unticking the preselected printer type leaves none.
        click(goodsRow(categories, "Drinks", "Cola"));
        RecyclerView types = form.findViewById(R.id.rv_print_list);
        click(types.getChildAt(0));
        // Waits until the four printer types are shown. Child 3 is the preselected one, and
        // clicking it unticks it.
        await(() -> types.getChildCount() == 4);
        click(types.getChildAt(3));
        click(form.findViewById(R.id.btn_confirm));
        assertEquals("请选择关联类型", lastToast());
        // No area was added, so the two seeded areas remain.
        assertEquals(2, db("functions").size());
    }

    // ---- helpers ----

    /** Opens Mine → print settings → the given tab, and returns the fragment it shows. */
    private Fragment openPrintTab(MainActivity main, int tabId) {
        // Opens Mine from the main screen. The loop keeps the last MineFragment found and does not
        // check for none.
        click(main.findViewById(R.id.cl_user_info));
        Fragment mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = f;
        }
        click(mine.getView().findViewById(R.id.ll_print));
        Fragment setting = mine.getChildFragmentManager().findFragmentByTag("PrintSettingFragment");
        click(setting.getView().findViewById(tabId));
        // The tab's content is whichever fragment fl_container holds after the tab click.
        return setting.getChildFragmentManager().findFragmentById(R.id.fl_container);
    }

    private DialogFragment dialog(Fragment owner, String tag) {
        // Returns the dialog fragment under the tag in the owner's child manager, waiting through
        // await while it is still being committed.
        return await(() -> (DialogFragment) owner.getChildFragmentManager().findFragmentByTag(tag));
    }

    /** How many toasts have shown the text (the app shows others meanwhile, e.g. the offline sync). */
    private static int toasts(String text) {
        int n = 0;
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // Toasts with no view are skipped. The match is exact text through hasText, not a
            // substring.
            if (t.getView() != null && hasText(t.getView(), text)) n++;
        }
        return n;
    }

    /** Clicks the positive button of the latest confirm dialog. */
    private void confirm() {
        // Takes the most recent dialog of any kind and presses its positive button, so it must be
        // called straight after the click that shows the confirm.
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.tv_dialog_positive));
    }

    /** The list row that shows the text (waits for it). */
    private View row(RecyclerView rv, String text) {
        return await(() -> childWith(rv, text));
    }

    /** The goods row listed under a category row. */
    private View goodsRow(RecyclerView categories, String category, String goods) {
        return await(() -> {
            View c = childWith(categories, category);
            // The goods rows sit in the category row's own rv_list. The result stays null until
            // the category row and its goods row both exist.
            return c == null ? null : childWith(c.findViewById(R.id.rv_list), goods);
        });
    }

    private static View childWith(ViewGroup list, String text) {
        // Only direct children are searched, so a row has to be laid out, and on screen, to be
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean hasText(View v, String text) {
        // Covers any TextView, including edit fields and buttons. The whole text must equal the
        // given one, so R01 has to be a label of its own.
        if (v instanceof TextView) return text.contentEquals(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The server's table of that name. */
    static JSONArray db(String name) {
        JSONArray a = db().getJSONArray(name);
        // A missing table gives an empty array, so counts are 0 and name lookups return null.
        return a == null ? new JSONArray() : a;
    }

    private static JSONObject printer(String name) {
        for (Object o : db("printers")) {
            // Returns the first printer with this exact name, or null, which is how the delete is
            // checked.
            if (name.equals(((JSONObject) o).getString("printerName"))) return (JSONObject) o;
        }
        return null;
    }
    private static JSONObject function(String name) {
        for (Object o : db("functions")) {
            if (name.equals(((JSONObject) o).getString("functionName"))) return (JSONObject) o;
        }
        return null;
    }

    /** The area's category routes: class, whole category or not, and the single goods ids. */
    private static String routes(JSONObject area) {
        // Reduces each route to its class id, whole-category flag and goods ids. The ordered
        // JSONObject keeps the key order of the expected strings.
        JSONArray res = new JSONArray();
        for (Object o : area.getJSONArray("printerClassRelDTOList")) {
            JSONObject rel = (JSONObject) o;
            JSONArray goods = new JSONArray();
            for (Object g : rel.getJSONArray("classGoodsRelList")) goods.add(((JSONObject) g).getIntValue("comboGoodsId"));
            JSONObject r = new JSONObject(true);
            r.put("comboGoodsClassId", rel.getIntValue("comboGoodsClassId"));
            r.put("isAllGoods", rel.getIntValue("isAllGoods"));
            r.put("goods", goods);
            res.add(r);
        }
        // Sorting by class id makes the string independent of the server's order. For example,
        // class 12 comes before class 21.
        res.sort((a, b) -> ((JSONObject) a).getIntValue("comboGoodsClassId") - ((JSONObject) b).getIntValue("comboGoodsClassId"));
        return res.toJSONString();
    }

    private static String printerTypes(JSONObject area) {
        // The TreeSet sorts and removes duplicates, and removing spaces turns [1, 3] into [1,3].
        java.util.TreeSet<Integer> types = new java.util.TreeSet<>();
        for (Object o : area.getJSONArray("printerRelDTOList")) types.add(((JSONObject) o).getIntValue("printerType"));
        return types.toString().replace(" ", "");
    }
}
