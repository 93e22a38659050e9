/*
 * Tests the download of the offline data at login, its retry every minute, and the upload from the
 * mine tab of orders taken offline. The download tests compare the local store, read through
 * local(), with the collections of the stub's Db.S. The retry tests empty the tables and move time
 * on with idle(60000) between network waits. The upload tests sell on an offline till, go online,
 * sign in, tap sync, and then check the toast's counts, the local order list and the server order
 * found by orderCode.
 */
package com.sylevel.pos.offline;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylevel.pos.R;
import com.sylevel.pos.activity.MainActivity;
import com.sylevel.pos.base.MyApplication;
import com.sylevel.pos.db.bean.User;
import com.sylevel.pos.fragment.mine.MineFragment;
import com.sylevel.pos.fragment.order.OrderDetailFragment;
import com.sylevel.pos.fragment.order.OrderFragment;
import com.sylevel.pos.fragment.order.RefundFragment;
import com.sylevel.pos.model.desk.DeskAreaModel;
import com.sylevel.pos.model.desk.DeskListModel;
import com.sylevel.pos.model.desk.DeskOrderGoodsListModel;
import com.sylevel.pos.model.order.OrderDetailModel;
import com.sylevel.stub.Db;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.*;

/** The download of the offline data at start with its retries, and the upload of the orders taken offline. */
public class OfflineSyncTest extends OfflineTestCase {

    @Test
    public void startDownloadsTheOfflineData() {
        loginAndDownload();

        List<String> users = new ArrayList<>();
        for (User user : MyApplication.getInstance().getDaoSession().getUserDao().loadAll()) {
            users.add(user.getUsername());
        }
        assertTrue(users.contains(ACCOUNT));
        // Every employee on the server is stored locally, the signed-in account among them.
        assertEquals(Db.S.getJSONArray("employees").size(), users.size());
        List<DeskListModel> tables = local().getAllDeskList();
        assertEquals(Db.S.getJSONArray("tables").size(), tables.size());
        // Every table is stored as status 1, free.
        for (DeskListModel table : tables) {
            assertEquals(1, table.getTableStatus());
        }
        List<String> areas = new ArrayList<>();
        for (DeskAreaModel area : local().getDeskAreaList()) {
            areas.add(area.getAreaName());
        }
        // Areas are stored in this order, which is compared as a list.
        assertEquals(Arrays.asList("Hall", "Rooms"), areas);
        assertEquals(Db.S.getJSONArray("categories").size(), local().getDeskCategoryList().size());
        Set<Integer> goods = new TreeSet<>();
        for (DeskOrderGoodsListModel g : local().getDeskOrderGoodsList()) {
            goods.add(g.getId());
            // Every stored goods item has a remaining stock of 9999.
            assertEquals(9999, g.getRemainingSelling());
        }
        Set<Integer> serverGoods = new TreeSet<>();
        for (Object g : Db.S.getJSONArray("goods")) {
            serverGoods.add(((JSONObject) g).getIntValue("id"));
        }
        // TreeSets compare the goods ids whatever order they are stored in.
        assertEquals(serverGoods, goods);
        // The printers are stored twice, as device models and as beans, and each holds as many
        // entries as the server lists.
        assertEquals(Db.S.getJSONArray("printers").size(), local().getPrintDeviceListModelList().size());
        assertEquals(Db.S.getJSONArray("printers").size(), local().getPrintDeviceBeanList().size());
        assertEquals(Db.S.getJSONArray("functions").size(), local().getPrintFunctionAreaListModelList().size());
        assertEquals("1 Example Road", local().getDataInfo().getAddress());
    }

    @Test
    public void aMissingDataSetIsAskedForAgainEachMinute() {
        JSONArray tables = Db.S.getJSONArray("tables");
        Db.S.put("tables", new JSONArray());
        login();
        awaitNetworkIdle();
        // An empty table list is not stored: the download is not complete.
        assertTrue(local().getAllDeskList().isEmpty());
        // The shop info is stored even though the download is not complete.
        assertNotNull(local().getDataInfo());
        assertFalse(toasts().contains("离线数据同步成功"));

        // A minute later the download is retried; with the tables still empty it stays incomplete.
        idle(60000);
        awaitNetworkIdle();
        assertTrue(local().getAllDeskList().isEmpty());

        // Once the tables are restored, the next retry completes and toasts success.
        Db.S.put("tables", tables);
        idle(60000);
        await(() -> toasts().contains("离线数据同步成功"));
        assertEquals(tables.size(), local().getAllDeskList().size());
    }

    @Test
    public void retriesStopAfterThreePasses() {
        JSONArray tables = Db.S.getJSONArray("tables");
        Db.S.put("tables", new JSONArray());
        login();
        // Three passes, each a download followed by a minute's wait.
        for (int pass = 1; pass <= 3; pass++) {
            awaitNetworkIdle();
            idle(60000);
        }
        awaitNetworkIdle();
        // Tables restored after the third pass are never fetched: two more minutes pass without a
        // download.
        Db.S.put("tables", tables);
        idle(60000);
        awaitNetworkIdle();
        idle(60000);
        awaitNetworkIdle();
        assertTrue(local().getAllDeskList().isEmpty());
        assertFalse(toasts().contains("离线数据同步成功"));
    }

    @Test
    public void ordersTakenOfflineAreUploadedFromTheMineTab() throws Exception {
        // One order is sold on an offline till and its code is kept to find it on the server.
        sellFriedRice(offlineMain());
        String code = local().getOrderList().get(0).getOrderCode();
        goOnline();
        // signIn returns the screens it went through; the second one is the main activity.
        MainActivity main = (MainActivity) signIn(ACCOUNT, PASSWORD)[1];
        View mine = mineTab(main);

        click(mine.findViewById(R.id.ll_order_sync));
        // The toast counts the orders: 1 in all, 1 uploaded, 0 failed.
        await(() -> toasts().contains("离线订单共1条, 已成功上传1条, 失败0条"));
        // An uploaded order is removed from the local store.
        assertTrue(local().getOrderList().isEmpty());
        JSONObject order = serverOrder(code);
        assertEquals(3, order.getIntValue("orderStatus"));
        assertEquals(20, order.getIntValue("payType"));
        assertEquals("Fried Rice", order.getJSONArray("orderInfoGoodsVOList").getJSONObject(0).getString("comboGoodsName"));
        // The order line keeps the goods' classification, 12, and the order's total is 18.0.
        assertEquals(12, order.getJSONArray("orderInfoGoodsVOList").getJSONObject(0).getIntValue("classificationId"));
        assertEquals(18.0, order.getDoubleValue("totalPrice"), 0.001);

        // Nothing left to send.
        click(mine.findViewById(R.id.ll_order_sync));
        // With no order left to send, the tap gives a toast at once and makes no upload.
        assertEquals("暂无可同步订单", lastToast());
    }

    @Test
    public void aRefusedOrderStaysForTheNextUpload() throws Exception {
        MainActivity till = offlineMain();
        sellFriedRice(till);
        String code = local().getOrderList().get(0).getOrderCode();
        // A refund of that sale, taken offline too.
        refundLastOrder(till, "Too cold");
        goOnline();
        MainActivity main = (MainActivity) signIn(ACCOUNT, PASSWORD)[1];
        View mine = mineTab(main);

        // The newest order (the refund) goes first; the server refuses it while its sale is unknown.
        click(mine.findViewById(R.id.ll_order_sync));
        // Of the 2 orders the sale is uploaded and the refund fails.
        await(() -> toasts().contains("离线订单共2条, 已成功上传1条, 失败1条"));
        List<OrderDetailModel> left = local().getOrderList();
        // Only the refused refund is kept locally, with status 6, for the next tap.
        assertEquals(1, left.size());
        assertEquals(6, left.get(0).getOrderStatus());
        assertNotNull(serverOrder(code));

        click(mine.findViewById(R.id.ll_order_sync));
        await(() -> toasts().contains("离线订单共1条, 已成功上传1条, 失败0条"));
        assertTrue(local().getOrderList().isEmpty());
        // The second sync uploads the refund, and the server order now carries its
        // refundOrderCode.
        assertEquals(left.get(0).getRefundOrderCode(), serverOrder(code).getString("refundOrderCode"));
    }

    private View mineTab(MainActivity main) {
        click(main.findViewById(R.id.cl_user_info));
        // Tapping the user-info tab shows MineFragment, whose view holds the sync row.
        return fragment(main.getSupportFragmentManager(), MineFragment.class).getView();
    }

    private void refundLastOrder(MainActivity main, String reason) {
        click(main.findViewById(R.id.cl_order));
        OrderFragment orders = fragment(main.getSupportFragmentManager(), OrderFragment.class);
        RecyclerView list = orders.getView().findViewById(R.id.rv_list);
        // Waits for the order list to load before its first row is tapped.
        await(() -> !data(list).isEmpty());
        click(row(list, 0, 0));
        click(fragment(orders.getChildFragmentManager(), OrderDetailFragment.class).getView().findViewById(R.id.btn_refund));
        View refund = fragment(orders.getChildFragmentManager(), RefundFragment.class).getView();
        // Gives the refund fragment time to lay out before its reason is typed.
        idle(200);
        ((EditText) refund.findViewById(R.id.et_reason)).setText(reason);
        click(refund.findViewById(R.id.btn_confirm));
    }

    private static JSONObject serverOrder(String code) {
        // A linear scan of the stub's orders by orderCode; it returns null when no order matches.
        for (Object o : Db.S.getJSONArray("orders")) {
            if (code.equals(((JSONObject) o).getString("orderCode"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }
}
