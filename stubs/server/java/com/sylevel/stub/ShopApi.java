/*
 * Stand-in for the POS backend: the payment ledger, shifts (go to work with a float, handover with
 * totals summed from that shift's payments and refunds) and daily closes. Written from the app's
 * callers.
 */
package com.sylevel.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.sylevel.stub.Db.*;

final class ShopApi {
    /** Pay type → field stem of the handover models. */
    private static final Object[][] TYPES = {{1, "wechatExpense"}, {2, "alipayExpense"}, {3, "cashExpense"}, {4, "umsExpense"},
            {5, "balanceExpense"}, {9, "douyinExpense"}, {20, "offlineCashExpense"}, {21, "posExpense"}};

    private ShopApi() {
    }

    static void routes(Map<String, StubServer.H> m) {
        m.put("/cashier/shop/handover/goToWorkPreview", ShopApi::preview);
        m.put("/cashier/shop/handover/submitGoToWork", r -> {
            JSONObject s = get("shifts", r.integer("id"), "Shift");
            if (s.getIntValue("status") != 0) throw fail("This shift has already started");
            if (openShift(r.user) != null) throw fail("You are already on duty");
            s.putAll(json("status", 1, "actualImprest", r.decimal("actualImprest"), "startTime", now()));
            return null;
        });
        m.put("/cashier/shop/handover/handover", r -> {
            JSONObject s = openShift(r.user);
            return s == null ? null : figures(s);
        });
        m.put("/cashier/shop/handover/submit", ShopApi::handover);
        m.put("/cashier/shop/handover/list", r -> {
            List<JSONObject> res = new ArrayList<>();
            String day = r.text("handoverTime");
            for (JSONObject s : all("shifts", s -> s.getIntValue("status") == 2 && s.getString("handoverTime").startsWith(day))) res.add(0, figures(s));
            return page(res, r);
        });
        m.put("/cashier/shop/handover/export", r -> figures(get("shifts", r.integer("id"), "Shift")));
        m.put("/cashier/shop/closeAccount/historyHandoverList", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject s : unclosed())
                list.add(json("id", s.get("id"), "shopName", store().get("orgName"), "createTime", s.get("startTime"),
                        "handoverTime", s.getIntValue("status") == 2 ? s.get("handoverTime") : "", "status", s.getIntValue("status") == 2 ? 2 : 1,
                        "handoverUserName", s.get("employeeName")));
            return json("explain", "Every shift since the last day close must be handed over before closing the day.", "list", list);
        });
        m.put("/cashier/shop/closeAccount/executeCloseAccount", ShopApi::closeDay);
        m.put("/cashier/shop/closeAccount/list", r -> {
            String from = r.text("startCreateTime"), to = r.text("endCreateTime");
            List<JSONObject> res = new ArrayList<>();
            for (JSONObject c : all("closes", c -> (from.isEmpty() || c.getString("createTime").substring(0, 10).compareTo(from) >= 0)
                    && (to.isEmpty() || c.getString("createTime").substring(0, 10).compareTo(to) <= 0)))
                res.add(0, json("id", c.get("id"), "createName", c.get("createName"), "createTime", c.get("createTime")));
            return page(res, r);
        });
        m.put("/cashier/shop/closeAccount/detail", ShopApi::closeDetail);
        m.put("/cashier/shop/closeAccount/export", r -> closePrint(get("closes", r.integer("id"), "Close")));
    }

    static JSONObject openShift(JSONObject user) {
        for (JSONObject s : all("shifts", s -> s.getIntValue("status") == 1 && s.getIntValue("employeeId") == user.getIntValue("id"))) return s;
        return null;
    }

    private static JSONObject lastClosed() {
        List<JSONObject> l = all("shifts", s -> s.getIntValue("status") == 2);
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    private static List<JSONObject> unclosed() {
        return all("shifts", s -> s.getIntValue("status") > 0 && s.getIntValue("closeAccountId") == 0);
    }

    /** Adds a payment or refund to the ledger, tagged with the caller's open shift (else any open shift). */
    static void ledger(Req r, JSONObject order, int payType, double amount, String kind, int refundOrderId) {
        JSONObject s = openShift(r.user);
        if (s == null) for (JSONObject x : all("shifts", x -> x.getIntValue("status") == 1)) s = x;
        arr("payments").add(json("id", nextId("payment"), "orderId", order.get("id"), "refundOrderId", refundOrderId, "payType", payType,
                "amount", round2(amount), "kind", kind, "shiftId", s == null ? 0 : s.get("id"), "time", now(), "employeeId", r.user.get("id")));
    }

    private static Object preview(Req r) {
        if (openShift(r.user) != null) return null;
        for (JSONObject s : all("shifts", s -> s.getIntValue("status") == 0 && s.getIntValue("employeeId") == r.user.getIntValue("id")))
            return json("id", s.get("id"), "imprest", s.get("imprest"));
        JSONObject last = lastClosed();
        JSONObject s = json("id", nextId("shift"), "employeeId", r.user.get("id"), "employeeName", r.user.get("name"), "status", 0,
                "imprest", last == null ? store().getDoubleValue("imprest") : last.getDoubleValue("deposit"),
                "lastImprest", last == null ? 0.0 : last.getDoubleValue("actualImprest"), "lastDeposit", last == null ? 0.0 : last.getDoubleValue("deposit"),
                "actualImprest", 0.0, "startTime", "", "handoverTime", "", "closeAccountId", 0);
        arr("shifts").add(s);
        return json("id", s.get("id"), "imprest", s.get("imprest"));
    }

    /** Sums ledger entries of the given shifts into the handover/close model fields. */
    private static JSONObject sums(Set<Integer> shiftIds) {
        JSONObject f = json();
        for (Object[] t : TYPES) f.putAll(json(t[1], 0.0, t[1] + "PayNum", 0, t[1] + "RefundNum", 0, t[1] + "Receipt", 0.0));
        double all = 0, pays = 0, refunds = 0, douyinRefund = 0, discounts = 0, orderMoney = 0, presented = 0, full = 0, part = 0;
        int payNum = 0, refundNum = 0, fullNum = 0, partNum = 0, people = 0;
        Set<Integer> orders = new HashSet<>(), tables = new HashSet<>(), refundOrders = new HashSet<>();
        for (JSONObject e : all("payments", e -> shiftIds.contains(e.getIntValue("shiftId")))) {
            boolean pay = "pay".equals(e.getString("kind"));
            double a = e.getDoubleValue("amount");
            String stem = null;
            for (Object[] t : TYPES) if ((int) t[0] == e.getIntValue("payType")) stem = (String) t[1];
            if (stem != null) {
                f.put(stem, round2(f.getDoubleValue(stem) + (pay ? a : -a)));
                f.put(stem + "Receipt", f.get(stem));
                f.put(stem + (pay ? "PayNum" : "RefundNum"), f.getIntValue(stem + (pay ? "PayNum" : "RefundNum")) + 1);
            }
            all += pay ? a : -a;
            if (pay) {
                pays += a;
                payNum++;
                if (orders.add(e.getIntValue("orderId"))) {
                    JSONObject o = find("orders", e.getIntValue("orderId"));
                    if (o != null) {
                        orderMoney += o.getDoubleValue("totalPrice");
                        discounts += o.getDoubleValue("discountAmount");
                        people += o.getIntValue("repastNum");
                        if (o.getIntValue("tableId") > 0) tables.add(o.getIntValue("tableId"));
                        for (Object le : OrderApi.lines(o)) {
                            JSONObject l = (JSONObject) le;
                            if (l.getIntValue("comboGoodsCasherType") == 2) presented += OrderApi.unit(l) * l.getIntValue("giveNum");
                        }
                    }
                }
            } else {
                refunds += a;
                refundNum++;
                if (e.getIntValue("payType") == 9) douyinRefund += a;
                JSONObject ro = find("orders", e.getIntValue("refundOrderId"));
                if (ro != null && refundOrders.add(ro.getIntValue("id"))) {
                    if (ro.getIntValue("orderStatus") == 6) {
                        full += ro.getDoubleValue("totalPrice");
                        fullNum++;
                    } else {
                        part += ro.getDoubleValue("totalPrice");
                        partNum++;
                    }
                }
            }
        }
        f.putAll(json("orderNum", orders.size(), "umsOrderNum", f.get("umsExpensePayNum"), "douyinRefund", round2(douyinRefund),
                "allIncome", round2(all), "actualAllIncome", round2(all), "actualAllIncomePayNum", payNum, "actualAllIncomeRefundNum", refundNum,
                "discountsAmount", round2(discounts), "discountTotal", round2(discounts), "sales", round2(pays), "salesNum", payNum,
                "refund", round2(refunds), "refundNum", refundNum, "fullRefund", round2(full), "fullRefundNum", fullNum, "partRefund", round2(part),
                "partRefundNum", partNum, "salesOrRefundTotal", round2(all), "salesOrRefundNumTotal", payNum + refundNum, "repastNum", people,
                "tableNum", tables.size(), "orderMoney", round2(orderMoney), "allMoney", round2(orderMoney), "presented", round2(presented),
                "discountAfterCustomerPrice", people == 0 ? 0.0 : round2(all / people),
                "discountAfterOrderAveragePrice", orders.isEmpty() ? 0.0 : round2(all / orders.size())));
        return f;
    }

    /** ShopConnectInfoModel / ShopConnectPrintModel / ShopConnectHistoryModel of a shift. */
    static JSONObject figures(JSONObject s) {
        Set<Integer> ids = new HashSet<>();
        ids.add(s.getIntValue("id"));
        JSONObject f = sums(ids);
        boolean closed = s.getIntValue("status") == 2;
        double stock = round2(s.getDoubleValue("actualImprest") + f.getDoubleValue("cashExpense"));
        JSONArray printers = arr("printers");
        f.putAll(json("id", s.get("id"), "status", s.get("status"), "shopName", store().get("orgName"),
                "printerNo", printers.isEmpty() ? "" : printers.getJSONObject(0).get("printerNo"), "createTime", s.get("startTime"),
                "handoverTime", s.get("handoverTime"), "handoverUserName", s.get("employeeName"), "imprest", s.get("imprest"),
                "actualImprest", s.get("actualImprest"), "lastImprest", s.get("lastImprest"), "lastDeposit", s.get("lastDeposit"),
                "cashTakeStock", closed ? s.get("cashTakeStock") : stock,
                "actualCashTakeStock", closed ? s.get("actualCashTakeStock") : stock,
                "currentDeposit", closed ? s.get("deposit") : s.get("actualImprest"), "deposit", closed ? s.get("deposit") : s.get("actualImprest"),
                "allIncomeDifference", closed ? round2(s.getDoubleValue("actualCashTakeStock") - s.getDoubleValue("cashTakeStock")) : 0.0));
        return f;
    }

    private static Object handover(Req r) {
        JSONObject s = get("shifts", r.integer("id"), "Shift");
        if (s.getIntValue("status") != 1) throw fail("This shift is not open");
        JSONObject f = figures(s);
        s.putAll(json("status", 2, "handoverTime", now(), "cashTakeStock", f.get("cashTakeStock"),
                "actualCashTakeStock", r.text("actualCashTakeStock").isEmpty() ? f.get("cashTakeStock") : r.decimal("actualCashTakeStock"),
                "actualImprest", r.text("actualImprest").isEmpty() ? s.get("actualImprest") : r.decimal("actualImprest"),
                "deposit", r.text("deposit").isEmpty() ? s.get("actualImprest") : r.decimal("deposit")));
        return figures(s);
    }

    private static Object closeDay(Req r) {
        List<JSONObject> shifts = unclosed();
        if (shifts.isEmpty()) throw fail("No shift to close");
        for (JSONObject s : shifts) if (s.getIntValue("status") != 2) throw fail("A shift has not been handed over yet");
        JSONArray ids = new JSONArray();
        JSONObject c = json("id", nextId("close"), "createTime", now(), "createName", r.user.get("name"), "shiftIds", ids);
        for (JSONObject s : shifts) {
            ids.add(s.get("id"));
            s.put("closeAccountId", c.get("id"));
        }
        arr("closes").add(c);
        return closePrint(c);
    }

    private static Set<Integer> shiftIds(JSONObject c) {
        return new HashSet<>(c.getJSONArray("shiftIds").toJavaList(Integer.class));
    }

    /** ShopAccountPrintModel of a day close. */
    private static JSONObject closePrint(JSONObject c) {
        JSONObject f = sums(shiftIds(c));
        String start = null;
        for (int id : shiftIds(c)) {
            String t = get("shifts", id, "Shift").getString("startTime");
            if (start == null || t.compareTo(start) < 0) start = t;
        }
        f.putAll(json("id", c.get("id"), "shopName", store().get("orgName"), "createTime", c.get("createTime"), "createName", c.get("createName"),
                "startTime", start, "handoverNum", shiftIds(c).size(), "allIncomeTotal", f.get("allIncome"),
                "actualAllIncomeTotal", f.get("allIncome"), "actualAllIncomeTotalDifference", 0.0, "activityMoney", 0));
        return f;
    }

    private static Object closeDetail(Req r) {
        JSONObject c = get("closes", r.integer("id"), "Close");
        JSONArray list = new JSONArray();
        double stock = 0, actualStock = 0, imprest = 0, actualImprest = 0, income = 0, cash = 0;
        for (int id : shiftIds(c)) {
            JSONObject f = figures(get("shifts", id, "Shift"));
            f.put("actualCashExpense", f.get("cashExpense"));
            list.add(f);
            stock += f.getDoubleValue("cashTakeStock");
            actualStock += f.getDoubleValue("actualCashTakeStock");
            imprest += f.getDoubleValue("imprest");
            actualImprest += f.getDoubleValue("actualImprest");
            income += f.getDoubleValue("allIncome");
            cash += f.getDoubleValue("cashExpense");
        }
        return json("id", c.get("id"), "createName", c.get("createName"), "createTime", c.get("createTime"), "cashTakeStockTotal", round2(stock),
                "actualCashTakeStockTotal", round2(actualStock), "imprestTotal", round2(imprest), "actualImprestTotal", round2(actualImprest),
                "allIncomeTotal", round2(income), "actualAllIncomeTotal", round2(income), "cashExpenseTotal", round2(cash), "detailList", list);
    }
}
