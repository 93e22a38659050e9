package com.sylevel.pos.print;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.sylevel.pos.AppTestCase;
import com.sylevel.pos.R;
import com.sylevel.pos.activity.MainActivity;
import com.sylevel.pos.fragment.mine.MineFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseEventModel;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.order.OrderDetailModel;
import com.sylevel.pos.model.shop.ShopAccountPrintModel;
import com.sylevel.pos.model.shop.ShopConnectPrintModel;
import com.sylevel.pos.utils.FastJsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.*;

/**
 * The tickets, printed as the screens ask for them: a BaseEventModel "event_print_flag" whose value
 * names the ticket and whose value_2 is the payload the screen parsed from the server's reply.
 */
@Config(qualifiers = "w1280dp-h800dp-land")
public class PrintTicketTest extends AppTestCase {

    /** Order R01 (id 2): two Lemon Tea at 12.0, paid 24.0. */
    private static final int ORDER_R01 = 2;

    @Test
    public void cashDrawerOpensFromTheMineTab() {
        MainActivity main = login();
        click(main.findViewById(R.id.cl_user_info));
        click(mine(main).getView().findViewById(R.id.ll_open_box));
        // ESC p 0 127 128: a pulse on drawer pin 0.
        await(() -> printed().contains("\u001bp\u0000\u007f"));
    }

    @Test
    public void kitchenTicketReceiptAndReprintsShowTheOrdersLines() {
        int from = loginAndSettle();
        OrderDetailModel order = data("GET", "/cashier/order/info/orderInfoRelDetails?id=" + ORDER_R01, null, OrderDetailModel.class);

        post("event_print_point_order", order);
        String ticket = ticket(from, "客看单");
        assertTrue(ticket.contains("流水号：R01"));
        assertTrue(ticket.contains("1.Lemon Tea\n          12.0   2/cup  24.00   \n"));
        assertTrue(ticket.contains("合计             2      24.00   \n"));

        // Payment: the customer ticket, then the consumption list 3 s later.
        int paid = printed().length();
        post("event_print_pay_suc", order);
        assertTrue(ticket(paid, "消费清单").contains("实收             2      24.00   \n"));
        assertTrue(printed(paid).indexOf("客看单") < printed(paid).indexOf("消费清单"));

        post("event_print_again_client", order);
        post("event_print_again_consumption", order);
        ticket(paid, "客看单-补");
        ticket(paid, "消费清单-补");
    }

    @Test
    public void refundTicketHandoverAndDailyCloseShowTheShiftsAmounts() {
        int from = loginAndSettle();
        // Start a shift with a float of 200, then refund one Lemon Tea (12.00, paid by WeChat) in it.
        int shift = data("POST", "/cashier/shop/handover/goToWorkPreview", "{}", JSONObject.class).getIntValue("id");
        data("POST", "/cashier/shop/handover/submitGoToWork", "{\"id\":" + shift + ",\"actualImprest\":\"200\"}", Object.class);
        int refundId = refund(ORDER_R01, 1, 1);
        OrderDetailModel refund = data("GET", "/cashier/order/info/orderInfoRelDetails?id=" + refundId, null, OrderDetailModel.class);

        post("event_print_refund", refund);
        String slip = ticket(from, "退货单");
        assertTrue(slip.contains("1.Lemon Tea      1/cup  12.00   \n"));
        assertTrue(slip.contains("退货合计                   12.00\n"));
        assertTrue(slip.contains("已退款                     12.00\n"));
        assertTrue(slip.contains("Too sweet\n"));
        post("event_print_again_refund", refund);
        ticket(from, "退货单-补");

        ShopConnectPrintModel handover = data("POST", "/cashier/shop/handover/submit",
                "{\"id\":" + shift + ",\"actualCashTakeStock\":200,\"actualImprest\":150,\"deposit\":50}", ShopConnectPrintModel.class);
        post("event_print_connect", handover);
        String report = ticket(from, "交接单");
        assertTrue(report.contains("本期备用金：150.00\n"));
        assertTrue(report.contains("存款：50.00\n"));
        assertTrue(report.contains("微信\n交接金额：-12.00\n支付笔数：0          退款笔数：1\n"));
        assertTrue(report.contains("交接人：Alex Chen\n"));

        ShopAccountPrintModel close = data("POST", "/cashier/shop/closeAccount/executeCloseAccount", "{}", ShopAccountPrintModel.class);
        post("event_print_shop_account", close);
        String day = ticket(from, "关账详情");
        assertTrue(day.contains("交接次数                       1\n"));
        assertTrue(day.contains("微信      0          -12.00     \n"));
        assertTrue(day.contains("操作员：Alex Chen\n"));
    }

    @Test
    public void appletOrderPrintsItsConsumptionListWhenPolled() {
        login();
        // R01 is an applet order not printed yet; MainActivity polls for such orders every 5 s.
        assertTrue(ticket(0, "消费清单").contains("1.Lemon Tea\n          12.0   2/cup  24.00   \n"));
        JSONObject order = null;
        for (Object o : PrintSettingTest.db("orders")) {
            if (((JSONObject) o).getIntValue("id") == ORDER_R01) order = (JSONObject) o;
        }
        assertTrue(order.getBooleanValue("appletPrinted"));
    }

    @Test
    public void receiptLeavesOutFullyRefundedLinesWhileTheCustomerTicketKeepsThem() {
        int from = loginAndSettle();
        refund(ORDER_R01, 1, 2);
        OrderDetailModel order = data("GET", "/cashier/order/info/orderInfoRelDetails?id=" + ORDER_R01, null, OrderDetailModel.class);

        post("event_print_again_consumption", order);
        assertFalse(ticket(from, "消费清单-补").contains("Lemon Tea"));
        post("event_print_again_client", order);
        assertTrue(ticket(from, "客看单-补").contains("1.Lemon Tea\n          12.0   2/cup  24.00   \n"));
    }

    // ---- helpers ----

    /** GS V 0, the cut that ends every ticket. */
    private static final String CUT = "\u001dV\u0000";

    /** Logs in and waits until the seeded applet order (R01) has printed, 5 s after start; returns the output's length then. */
    private int loginAndSettle() {
        login();
        await(() -> printed().contains("消费清单") && printed().endsWith(CUT));
        return printed().length();
    }

    /** The ticket with that title printed after the offset, from its title to its cut (waits for the cut). */
    private String ticket(int from, String title) {
        return await(() -> {
            String out = printed(from);
            int start = out.indexOf(title);
            int end = start < 0 ? -1 : out.indexOf(CUT, start);
            return end < 0 ? null : out.substring(start, end);
        });
    }

    private String printed(int from) {
        return printed().substring(from);
    }

    private static MineFragment mine(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return (MineFragment) f;
        }
        return null;
    }

    /** Refunds a number of one order line (as the refund screen sends it, reason "Too sweet"); returns the refund order's id. */
    private static int refund(int orderId, int lineId, int num) {
        return data("POST", "/cashier/order/info/refundOrderCashier", "{\"id\":" + orderId + ",\"refundReasonId\":0,\"refundReason\":\"Too sweet\","
                + "\"orderInfoRelGoodsAdminRefundDTOList\":[{\"id\":" + lineId + ",\"comboGoodsNum\":" + num + "}]}", JSONObject.class).getIntValue("id");
    }

    /** Posts the print event the way the screens do. */
    private static void post(String ticket, Object payload) {
        BaseEventModel event = new BaseEventModel();
        event.setFlag("event_print_flag");
        event.setValue(ticket);
        event.setValue_2(payload);
        EventBus.getDefault().post(event);
    }

    /** Calls the server as the logged-in user and parses the reply's data as the screens do. */
    private static <T> T data(String method, String path, String json, Class<T> type) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("https://pos.example" + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", Constant.TOKEN);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            String body;
            try (InputStream in = c.getInputStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            BaseResponseModel reply = FastJsonUtils.getObject(body, BaseResponseModel.class);
            assertEquals(body, 200, reply.getCode());
            return reply.getData() == null ? null : FastJsonUtils.getObject(reply.getData().toString(), type);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
