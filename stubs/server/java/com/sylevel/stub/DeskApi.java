/*
 * Stand-in for the POS backend: areas and tables (status derived from the table's orders and
 * reservation), open/lock/clear, the virtual table, reservations and the applet-print queue.
 * Written from the app's callers.
 */
package com.sylevel.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.sylevel.stub.Db.*;

final class DeskApi {
    private DeskApi() {
    }

    static void routes(Map<String, StubServer.H> m) {
        m.put("/cashier/business/table/findTableTypeList", r -> arr("areas"));
        m.put("/cashier/business/table/list", DeskApi::list);
        m.put("/cashier/order/info/create", r -> open(r, false));
        m.put("/cashier/reserve/pointOrder", r -> open(r, true));
        m.put("/cashier/business/table/virtualTableInfo", r -> S.getJSONObject("virtualTable"));
        m.put("/cashier/business/table/tableLock", r -> {
            JSONObject t = get("tables", r.integer("id"), "Table");
            if (status(t) != 1) throw fail("Only a free table can be locked");
            t.put("locked", true);
            return null;
        });
        m.put("/cashier/business/table/batchCleanMachine", DeskApi::clear);
        m.put("/cashier/business/table/reserveDetail", r -> {
            JSONObject v = reserveView(get("reservations", r.integer("reserveId"), "Reservation"));
            v.put("deskState", 1);
            return v;
        });
        m.put("/cashier/reserve/refundReserveMsg", r -> {
            JSONObject v = reservationByCode(r.text("orderCode"));
            double price = v.getDoubleValue("orderPrice"), scale = v.getDoubleValue("refundScale");
            return json("orderCode", v.get("orderCode"), "orderPrice", price, "currentScale", scale, "totalPrice", round2(price * scale / 100),
                    "reserveState", v.get("reserveState"), "deskState", 1);
        });
        m.put("/cashier/reserve/refundReserveOrderCashier", DeskApi::refundReserve);
        m.put("/cashier/reserve/saveBear", r -> {
            JSONObject v = reservationByCode(r.text("orderCode"));
            if (v.getIntValue("reserveState") > 2) throw fail("The reservation is already closed");
            v.put("reserveState", 3);
            return null;
        });
        m.put("/cashier/reserve/updateReserveTime", r -> {
            JSONObject v = get("reservations", r.integer("id"), "Reservation");
            String t = r.text("reserveTime");
            try {
                new SimpleDateFormat(t.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm").parse(t);
            } catch (Exception e) {
                throw fail("Bad time " + t);
            }
            v.put("reserveTime", t.length() == 16 ? t + ":00" : t);
            return null;
        });
        m.put("/cashier/reserve/issue", r -> {
            JSONObject v = reservationByCode(r.text("orderCode"));
            if (v.getIntValue("reserveState") != 1) throw fail("The reservation is not waiting for guests");
            v.put("reserveState", 2);
            JSONObject order = reserveOrder(v);
            if (order != null) PrintApi.record(order, 1, 1);
            return null;
        });
        m.put("/cashier/appletPrint", r -> {
            JSONArray res = new JSONArray();
            for (JSONObject o : all("orders", o -> o.getIntValue("orderSource") == 1 && !o.getBooleanValue("appletPrinted"))) {
                o.put("appletPrinted", true);
                res.add(o);
            }
            return res;
        });
    }

    static String areaName(JSONObject t) {
        JSONObject a = find("areas", t.getIntValue("tableAreaId"));
        return a == null ? "" : a.getString("areaName");
    }

    /** The booked (1) or arrived (2) reservation of a table. */
    static JSONObject reservationOf(int tableId) {
        for (JSONObject v : all("reservations", v -> v.getIntValue("tableId") == tableId && v.getIntValue("reserveState") <= 2 && v.getIntValue("reserveState") > 0))
            return v;
        return null;
    }

    static JSONObject reservationByCode(String code) {
        for (JSONObject v : all("reservations", v -> code.equals(v.getString("orderCode")))) return v;
        throw fail("No reservation " + code);
    }

    static JSONObject reserveOrder(JSONObject v) {
        for (JSONObject o : all("orders", o -> o.getIntValue("orderType") == 5 && v.getString("orderCode").equals(o.getString("orderCode")))) return o;
        return null;
    }

    static JSONObject reserveView(JSONObject v) {
        return json("id", v.get("id"), "mobile", v.get("mobile"), "orderCode", v.get("orderCode"), "remark", v.get("remark"),
                "reserveTime", v.get("reserveTime"), "reserveState", v.get("reserveState"));
    }

    /** 1 free, 2 open order, 3 paid (to be cleared), 4 reserved, 5 occupied. */
    static int status(JSONObject t) {
        List<JSONObject> orders = OrderApi.attached(t.getIntValue("id"));
        JSONObject v = reservationOf(t.getIntValue("id"));
        // The arrived guests of a reservation hold their table (5) while they order, until it is cleared.
        if (v != null && v.getIntValue("reserveState") == 2) return 5;
        for (JSONObject o : orders) if (OrderApi.OPEN.contains(o.getIntValue("orderStatus"))) return 2;
        if (!orders.isEmpty()) return 3;
        if (t.getBooleanValue("occupied")) return 5;
        return v != null ? 4 : 1;
    }

    static JSONObject view(JSONObject t) {
        int st = status(t);
        List<JSONObject> orders = OrderApi.attached(t.getIntValue("id"));
        double total = 0;
        int people = 0, orderState = 3;
        for (JSONObject o : orders) {
            total += o.getDoubleValue("totalPrice");
            people = Math.max(people, o.getIntValue("repastNum"));
            if (o.getIntValue("orderStatus") == 14) orderState = 2;
            else if (orderState == 3 && !OrderApi.lines(o).isEmpty()) orderState = 1;
        }
        JSONObject v = reservationOf(t.getIntValue("id"));
        int reserveState = 0;
        if (v != null) {
            reserveState = v.getIntValue("reserveState");
            if (reserveState == 1 && v.getString("reserveTime").compareTo(now()) < 0) reserveState = 5;
        }
        return json("id", t.get("id"), "tableName", t.get("tableName"), "tableAreaId", t.get("tableAreaId"), "tableAreaName", areaName(t),
                "tableTypeId", t.get("tableTypeId"), "tableTypeName", t.get("tableTypeName"), "tableNumPeople", t.get("tableNumPeople"),
                "tableActualNumPeople", people, "tableStatus", st, "orderStatus", orders.isEmpty() ? 0 : orderState, "totalPrice", round2(total),
                "reserveState", reserveState, "reserveId", v == null ? 0 : v.get("id"), "reserveOrderCode", v == null ? "" : v.get("orderCode"),
                "phone", v == null ? "" : v.get("mobile"), "remark", v == null ? t.getString("remark") : v.get("remark"),
                "isCharge", t.get("isCharge"), "floor", t.get("floor"), "tableNo", t.get("tableNo"), "orderTableType", 1);
    }

    private static Object list(Req r) {
        Set<Integer> st = r.csv("tableStatus");
        int area = r.integer("tableAreaId");
        JSONArray res = new JSONArray();
        for (JSONObject t : all("tables", t -> area == 0 || t.getIntValue("tableAreaId") == area)) {
            JSONObject v = view(t);
            if (st.isEmpty() || st.contains(v.getIntValue("tableStatus"))) res.add(v);
        }
        return res;
    }

    /** Opens a table (E24) or turns a reservation whose guests arrived into an order (E88); data = the order id. */
    private static Object open(Req r, boolean fromReserve) {
        JSONObject order;
        if (r.integer("orderTableType") == 2) {
            order = OrderApi.newOrder(r, null, 2);
        } else {
            JSONObject t = get("tables", r.integer("tableId"), "Table");
            int st = status(t);
            if (fromReserve ? st != 5 : st != 1)
                throw fail(st == 2 ? "The table already has an open order" : st == 3 ? "Clear the table first"
                        : st == 4 ? "The table is reserved" : "The table is not free");
            JSONObject held = fromReserve ? OrderApi.openOrderOf(t.getIntValue("id")) : null;
            if (held != null) return held.getIntValue("id"); // the seated guests order again on their open order
            order = OrderApi.newOrder(r, t, 1);
            JSONObject v = reservationOf(t.getIntValue("id"));
            if (fromReserve && v != null) order.putAll(json("reserveId", v.get("id"), "memberPhone", v.get("mobile")));
        }
        if (r.integer("repastNum") > 0) order.put("repastNum", r.integer("repastNum"));
        order.put("remarkInfo", r.text("remarkInfo"));
        return order.getIntValue("id");
    }

    /** Frees the tables: drops empty open orders, detaches closed ones, ends arrived reservations and the lock. */
    private static Object clear(Req r) {
        JSONArray ids = r.list("ids");
        if (ids.isEmpty()) throw fail("Choose the tables to clear");
        for (Object id : ids) {
            JSONObject t = get("tables", ((Number) id).intValue(), "Table");
            for (JSONObject o : new ArrayList<>(OrderApi.attached(t.getIntValue("id")))) {
                boolean open = OrderApi.OPEN.contains(o.getIntValue("orderStatus"));
                if (open && OrderApi.lines(o).isEmpty() && o.getDoubleValue("payPrice") == 0) arr("orders").remove(o);
                else if (!open) o.put("attached", false);
            }
            JSONObject v = reservationOf(t.getIntValue("id"));
            if (v != null && v.getIntValue("reserveState") == 2) v.put("reserveState", 3);
            t.put("occupied", false);
            t.put("locked", false);
        }
        return null;
    }

    /** Cancels a reservation and refunds its deposit order at the refund scale; data = {id} of the refund slip order. */
    private static Object refundReserve(Req r) {
        JSONObject v = reservationByCode(r.text("orderCode"));
        if (v.getIntValue("reserveState") > 2) throw fail("The reservation is already closed");
        JSONObject order = reserveOrder(v);
        v.put("reserveState", 4);
        int id = 0;
        if (order != null) {
            order.put("reserveState", 4);
            if (OrderApi.PAID.contains(order.getIntValue("orderStatus"))) {
                double amount = round2(order.getDoubleValue("payPrice") * v.getDoubleValue("refundScale") / 100);
                id = PayApi.refund(r, order, null, amount, 0, "Reservation cancelled").getIntValue("id");
            } else {
                id = order.getIntValue("id");
            }
        }
        return json("id", id);
    }
}
