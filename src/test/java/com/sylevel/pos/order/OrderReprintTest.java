package com.sylevel.pos.order;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.sylevel.pos.R;
import com.sylevel.stub.Db;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.*;

/** Print a receipt again, choosing the goods. */
public class OrderReprintTest extends OrderTestCase {

    @Test
    public void reprintsTheClientSlipAndTheChosenGoodsForTheKitchen() {
        main = login();
        int id = newOrder(2, 101, 1, 104, 2);
        payCash(id);
        openOrderTab();
        View detail = openDetail(id);
        String orderNo = order(id).getString("orderNo");

        // The client slip, ticked when the dialog opens, prints every dish; nothing goes to the kitchen.
        click(detail.findViewById(R.id.btn_submit));
        View dialog = dialog("OrderAgainPrintDialog");
        assertTrue(((CheckBox) dialog.findViewById(R.id.cb_print_client)).isChecked());
        click(dialog.findViewById(R.id.btn_confirm));
        await(() -> printed().contains("Kung Pao Chicken") && printed().contains("Fried Rice"));
        assertTrue(kitchenCopies(orderNo).isEmpty());

        // The kitchen copy of one chosen dish goes to the server, which prints it.
        await(() -> detail().getChildFragmentManager().findFragmentByTag("OrderAgainPrintDialog") == null);
        click(detail.findViewById(R.id.btn_submit));
        dialog = dialog("OrderAgainPrintDialog");
        click(dialog.findViewById(R.id.cb_print_client));
        click(dialog.findViewById(R.id.btn_confirm));
        assertEquals("请选择打印类型", lastToast());
        click(dialog.findViewById(R.id.cb_print_kitchen));
        RecyclerView goods = dialog.findViewById(R.id.rv_list);
        click(row(goods, 1)); // Fried Rice off
        click(dialog.findViewById(R.id.btn_confirm));
        List<JSONObject> copies = await(() -> kitchenCopies(orderNo).isEmpty() ? null : kitchenCopies(orderNo));
        for (JSONObject copy : copies) {
            assertEquals("[Kung Pao Chicken]", copy.getJSONArray("orderInfoGoodsLists").stream()
                    .map(g -> ((JSONObject) g).getString("comboGoodsName")).collect(Collectors.toList()).toString());
        }
        assertEquals(1, printed().split("Kung Pao Chicken", -1).length - 1); // no second client slip
    }

    /** The server's print records of reprinted goods for this order. */
    private static List<JSONObject> kitchenCopies(String orderNo) {
        synchronized (Db.class) {
            return Db.S.getJSONArray("printRecords").stream().map(r -> (JSONObject) r)
                    .filter(r -> orderNo.equals(r.getString("orderNo")) && r.containsKey("orderInfoGoodsLists"))
                    .collect(Collectors.toList());
        }
    }
}
