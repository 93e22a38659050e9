/*
 * Covers the stock screen's sell-out and relist flows. Each result is checked in three places: the
 * picked list on screen, the status the stub Db keeps per id (2 sold out, 1 on sale), and the
 * sold-out mark on the ordering screen. Tapping a grid card adds a pick, through a spec dialog for
 * goods with sizes or a combo dialog for combos, and the submit button applies all picks after a
 * confirm. A long press skips the list and applies to the goods at once.
 */
package com.sylevel.pos.stock;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.sylevel.pos.R;
import com.sylevel.pos.weidgt.dialog.stock.SrockGoodsAttrDialog;
import com.sylevel.pos.weidgt.dialog.stock.StockComboAttrDialog;
import com.sylevel.stub.Db;

import org.junit.Test;

import static org.junit.Assert.*;

/** Batch sell-out, batch put back on sale, one item at once by long press. */
public class StockTest extends StockTestCase {

    @Test
    public void pickedGoodsAreSoldOutTogetherAndShowSoldOutWhenOrdering() {
        openStock("Mapo Tofu");
        tap(card("Mapo Tofu"));
        // A single tap asks before picking; the confirm adds the goods to the picked list, to be
        // applied with the others on submit.
        assertEquals("是否确认沽清Mapo Tofu?", alertMessage());
        confirm();
        await(() -> picked("Mapo Tofu"));

        tap(category("Noodles and rice", "Beef Noodles")); // a goods with specs: one size
        // Large is confirmed once its stock text shows 40, so the picked row's tv_attr names that
        // size.
        pickSize("Large", "40");
        assertEquals("规格Large", text(await(() -> picked("Beef Noodles")).findViewById(R.id.tv_attr)));

        tap(in(stockPicked(), R.id.btn_submit));
        assertEquals("确认沽清选中物品？", alertMessage());
        confirm();
        await(() -> "你选择的菜品沽清成功".equals(lastToast()));
        assertEquals(0, rows(in(stockPicked(), R.id.rv_list)));
        // Mapo Tofu (1102) and the Large size (1302) are now sold out; the other size (1301) and
        // 1101 stay on sale.
        assertEquals(2, status(1102));
        assertEquals(2, status(1302));
        assertEquals(1, status(1301)); // the other size stays on sale
        assertEquals(1, status(1101));

        // The ordering screen at table A01 shows the sold-out mark per goods.
        Fragment ordering = ordering("A01", "Mapo Tofu");
        assertTrue(soldOutMark(ordering, "Mapo Tofu"));
        assertFalse(soldOutMark(ordering, "Kung Pao Chicken"));
    }

    @Test
    public void soldOutGoodsArePutBackOnSaleTogether() {
        // The test starts with Mapo Tofu and the Large size sold out.
        setStatus(1102, 2);
        setStatus(1302, 2);
        openStock("Kung Pao Chicken");
        assertNull(card("Mapo Tofu")); // sold out goods are not offered for selling out
        // addMode switches to relisting, where only sold-out goods are offered, so Kung Pao
        // Chicken disappears.
        addMode("Mapo Tofu");
        assertNull(card("Kung Pao Chicken"));
        tap(card("Mapo Tofu"));
        assertEquals("是否确认上架Mapo Tofu?", alertMessage());
        confirm();
        await(() -> picked("Mapo Tofu"));

        tap(category("Noodles and rice", "Beef Noodles"));
        pickSize("Large", "(库存：0)"); // the sold-out size is the one to pick
        await(() -> picked("Beef Noodles"));

        tap(in(stockPicked(), R.id.btn_submit));
        assertEquals("确认上架选中物品？", alertMessage());
        confirm();
        await(() -> "你选择的菜品已重新售卖".equals(lastToast()));
        assertEquals(1, status(1102));
        assertEquals(1, status(1302));
        await(() -> card("Beef Noodles") == null); // the sold-out grid reloads without it

        // Back on sale, Mapo Tofu shows no mark when ordering.
        assertFalse(soldOutMark(ordering("A01", "Mapo Tofu"), "Mapo Tofu"));
    }

    @Test
    public void longPressSellsOutOrRelistsAtOnce() {
        openStock("Mapo Tofu");
        // A long press applies at once, with no confirm or picked list, and the sold-out card
        // leaves the grid.
        longPress(card("Mapo Tofu"));
        await(() -> "您选择的菜品沽清成功".equals(lastToast()));
        assertEquals(2, status(1102));
        await(() -> card("Mapo Tofu") == null);

        longPress(search("Beef", "Beef Noodles")); // every size of a goods with specs
        // Both sizes, 1301 and 1302, are sold out by the one long press.
        await(() -> status(1301) == 2 && status(1302) == 2);

        // Cancelling the search restores the full grid before the switch to relisting.
        tap(in(stockGoods(), R.id.tv_search_cancel));
        addMode("Mapo Tofu");
        longPress(card("Mapo Tofu"));
        await(() -> "您选择的菜品上架成功".equals(lastToast()));
        assertEquals(1, status(1102));
        // Once back on sale, it is no longer offered in relist mode.
        assertNull(card("Mapo Tofu"));

        Fragment ordering = ordering("A01", "Mapo Tofu");
        assertFalse(soldOutMark(ordering, "Mapo Tofu"));
        // Beef Noodles sits in another category, so that category is opened first.
        tap(row(in(ordering, R.id.rv_category_list), R.id.tv_name, "Noodles and rice"));
        await(() -> row(in(ordering, R.id.rv_list), R.id.tv_name, "Beef Noodles"));
        assertTrue(soldOutMark(ordering, "Beef Noodles"));
    }

    @Test
    public void nothingPickedOrNoSizeChosenIsRefusedAndPicksAreNotDoubled() {
        setStatus(1302, 2);
        openStock("Mapo Tofu");
        // Submitting with nothing picked is refused after the confirm.
        tap(in(stockPicked(), R.id.btn_submit));
        confirm();
        assertEquals("请选择沽清商品", lastToast());

        tap(category("Noodles and rice", "Beef Noodles"));
        SrockGoodsAttrDialog spec = specDialog();
        tap(text(spec.getView(), "Large")); // already sold out: not selectable
        tap(spec.getView().findViewById(R.id.btn_confirm));
        // The dialog stays open after the refusal.
        assertEquals("请选择规格", lastToast());
        assertNotNull(specDialog());
        pickSize("Regular", "60");
        await(() -> picked("Beef Noodles"));

        tap(card("Beef Noodles")); // the same size again is listed once
        pickSize("Regular", "60");
        // The short idle gives a second row time to appear before the count.
        idle(300);
        assertEquals(1, rows(in(stockPicked(), R.id.rv_list)));

        // Deleting the only pick empties the list, so the next submit is refused again and Regular
        // (1301) stays on sale.
        tap(picked("Beef Noodles").findViewById(R.id.iv_del));
        assertEquals(0, rows(in(stockPicked(), R.id.rv_list)));
        tap(in(stockPicked(), R.id.btn_submit));
        confirm();
        assertEquals("请选择沽清商品", lastToast());
        assertEquals(1, status(1301));
    }

    @Test
    public void longPressDropsEveryPickOfThatGoods() {
        openStock("Mapo Tofu");
        tap(category("Noodles and rice", "Beef Noodles"));
        pickSize("Regular", "60");
        tap(card("Beef Noodles"));
        pickSize("Large", "40");
        // Two picks, one for each size of the same goods.
        await(() -> rows(in(stockPicked(), R.id.rv_list)) == 2);

        // The long press sells out the whole goods and drops both of its picks.
        longPress(card("Beef Noodles"));
        await(() -> "您选择的菜品沽清成功".equals(lastToast()));
        assertEquals(0, rows(in(stockPicked(), R.id.rv_list)));
    }

    @Test
    public void comboItemsAreChosenInTheComboDialog() {
        synchronized (Db.class) { // a combo whose items are sold out one by one
            for (Object g : Db.S.getJSONArray("goods")) {
                if (((JSONObject) g).getIntValue("id") == 107) {
                    ((JSONObject) g).put("sellingMethod", 2);
                }
            }
        }
        openStock("Mapo Tofu");
        tap(search("Lunch", "Lunch Set"));
        StockComboAttrDialog combo = await(() -> dialog(stockGoods().getChildFragmentManager(), "StockComboAttrDialog"));
        // Confirming with no item chosen is refused.
        tap(combo.getView().findViewById(R.id.btn_confirm));
        assertEquals("请选择套餐", lastToast());
        tap(text(combo.getView(), "Cola"));
        tap(combo.getView().findViewById(R.id.btn_confirm));
        // The chosen item shows as a picked row named after its group, Drink, with Cola as its
        // spec.
        View cola = await(() -> picked("Drink"));
        assertEquals("规格Cola", text(cola.findViewById(R.id.tv_attr)));

        tap(in(stockPicked(), R.id.btn_submit));
        confirm();
        // Only the chosen item's id 1722 is sold out; 1721 and 1107 stay on sale.
        await(() -> status(1722) == 2);
        assertEquals(1, status(1721));
        assertEquals(1, status(1107));
    }

    private void pickSize(String size, String stock) {
        SrockGoodsAttrDialog spec = specDialog();
        tap(text(spec.getView(), size));
        // Waiting for the stock text makes sure the dialog shows the tapped size before the
        // confirm; in these tests Large shows 40 and Regular 60.
        await(() -> text(spec.getView().findViewById(R.id.tv_stock)).contains(stock));
        tap(spec.getView().findViewById(R.id.btn_confirm));
    }

    private View search(String text, String goods) {
        // Opens the search bar, types the query and submits it, then waits for the matching card.
        tap(in(stockGoods(), R.id.ll_search));
        ((EditText) in(stockGoods(), R.id.et_search)).setText(text);
        tap(in(stockGoods(), R.id.tv_search));
        return await(() -> card(goods));
    }

    private SrockGoodsAttrDialog specDialog() {
        return await(() -> dialog(stockGoods().getChildFragmentManager(), "SrockGoodsAttrDialog"));
    }
}
