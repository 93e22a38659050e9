/*
 * Stand-in for the POS backend: store/system messages with read state, the goods-sales report,
 * the organisation list, the second-screen playlist and the offline downloads/uploads.
 * Written from the app's callers.
 */
package com.sylevel.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.sylevel.stub.Db.*;

final class MiscApi {
    private MiscApi() {
    }

    static void routes(Map<String, StubServer.H> m, Map<String, StubServer.H> prefix) {
        m.put("/cashier/store/inform/show/page", r -> {
            List<JSONObject> res = new ArrayList<>();
            for (JSONObject x : all("messages", x -> r.integer("type") != 2 || x.getIntValue("isRead") != 1)) res.add(0, x);
            return page(res, r);
        });
        prefix.put("/cashier/store/inform/show/updateStatus", r -> {
            try {
                get("messages", Integer.parseInt(r.rest), "Message").put("isRead", 1);
            } catch (NumberFormatException e) {
                throw fail("Bad message id " + r.rest);
            }
            return null;
        });
        m.put("/cashier/store/inform/show/count", r -> arr("messages").size());
        m.put("/cashier/store/inform/show/unread", r -> all("messages", x -> x.getIntValue("isRead") != 1).size());
        m.put("/cashier/store/inform/show/detailed", MiscApi::memberProfile);
        m.put("/cashier/store/inform/show/systemPage", r -> {
            List<JSONObject> res = new ArrayList<>();
            for (JSONObject x : all("systemMessages", x -> true)) res.add(0, x);
            return page(res, r);
        });
        m.put("/cashier/store/inform/show/systemDetailed", r -> {
            JSONObject x = get("systemMessages", r.integer("id"), "Message");
            x.put("isRead", 1);
            return x;
        });
        m.put("/cashier/report/salesGoodsStatistics", MiscApi::report);
        m.put("/employee/report/orgList", r -> arr("orgList"));
        m.put("/cashier/put/on/the/showList", r -> {
            JSONArray res = new JSONArray();
            for (JSONObject x : all("secondScreen", x -> true))
                res.add(json("type", x.get("type"), "showTime", x.get("showTime"), "img", JSON.toJSONString(x.get("files"))));
            return res;
        });
        m.put("/cashier/offline/user", r -> {
            List<JSONObject> res = new ArrayList<>();
            for (JSONObject u : all("employees", u -> true)) {
                JSONObject v = UserApi.userView(u);
                v.put("password", u.get("passwordMd5"));
                res.add(v);
            }
            return page(res, r);
        });
        m.put("/cashier/offline/table", r -> {
            List<JSONObject> res = new ArrayList<>();
            for (JSONObject t : all("tables", t -> true)) {
                String area = DeskApi.areaName(t);
                res.add(json("id", t.get("tableAreaId"), "areaName", area, "tableId", t.get("id"), "tableName", t.get("tableName"),
                        "tableAreaId", t.get("tableAreaId"), "tableAreaName", area, "tableTypeId", t.get("tableTypeId"),
                        "tableTypeName", t.get("tableTypeName"), "tableNumPeople", t.get("tableNumPeople"), "tableStatus", 1,
                        "floor", t.get("floor"), "tableNo", t.get("tableNo"), "orderTableType", 1));
            }
            return page(res, r);
        });
        m.put("/cashier/offline/goods", MiscApi::offlineGoods);
        m.put("/cashier/offline/printerFeleList", r -> page(arr("printers"), r));
        m.put("/cashier/offline/store", r -> {
            JSONObject s = store();
            return json("orgName", s.get("orgName"), "orgPhone", s.get("orgPhone"), "provinceName", s.get("provinceName"),
                    "cityName", s.get("cityName"), "areaName", s.get("areaName"), "address", s.get("address"));
        });
        m.put("/cashier/offline/order", MiscApi::uploadOrders);
        m.put("/cashier/offline/print", r -> {
            if (r.text("orderNo").isEmpty()) throw fail("No order number");
            PrintApi.recordNo(r.text("orderNo"), r.integer("orderType", 1) == 2 ? 2 : 1, 0);
            return null;
        });
    }

    private static Object memberProfile(Req r) {
        JSONObject mem = get("members", r.integer("memberId"), "Member");
        JSONArray orders = new JSONArray();
        Map<String, Integer> goods = new LinkedHashMap<>();
        double total = 0;
        for (JSONObject o : all("orders", o -> o.getIntValue("memberId") == mem.getIntValue("id") && o.getIntValue("orderType") == 1
                && (OrderApi.PAID.contains(o.getIntValue("orderStatus")) || o.getIntValue("orderStatus") == 12))) {
            total += o.getDoubleValue("payPrice");
            orders.add(json("orderCode", o.get("orderCode"), "totalConsume", o.get("payPrice"), "orderTime", o.get("orderTime"),
                    "customerPrice", o.getIntValue("repastNum") == 0 ? o.get("payPrice") : round2(o.getDoubleValue("payPrice") / o.getIntValue("repastNum"))));
            for (Object le : OrderApi.lines(o))
                goods.merge(((JSONObject) le).getString("comboGoodsName"), ((JSONObject) le).getIntValue("comboGoodsNum"), Integer::sum);
        }
        JSONArray goodsList = new JSONArray();
        goods.forEach((k, v) -> goodsList.add(json("name", k, "number", v)));
        JSONArray stores = new JSONArray();
        if (!orders.isEmpty()) stores.add(json("name", store().get("orgName"), "number", orders.size()));
        return json("username", mem.get("name"), "sex", mem.get("sex"), "mobile", mem.get("mobile"), "memberLevelName", mem.get("memberLevelName"),
                "memberJoinTime", mem.get("joinTime"), "totalConsume", round2(total), "frequency", orders.size(),
                "avgConsume", orders.isEmpty() ? 0.0 : round2(total / orders.size()), "stoList", stores, "comboGoodsList", goodsList, "orderList", orders);
    }

    /** Sales per goods and spec over paid orders in the date range (gifts, returned dishes and refunds apart). */
    private static Object report(Req r) {
        String from = r.text("orderDateStart"), to = r.text("orderDateEnd");
        int type = r.integer("type", 1), source = r.integer("orderSource");
        java.util.Set<Integer> orgs = new java.util.HashSet<>(r.list("orgIds").toJavaList(Integer.class));
        Map<String, JSONObject> rows = new LinkedHashMap<>();
        String[] totals = {"saleQuantity", "saleAmount", "returnQuantity", "returnAmount", "giveQuantity", "giveAmount"};
        JSONObject sum = json();
        for (String k : totals) sum.put(k, k.endsWith("Quantity") ? (Object) 0 : (Object) 0.0);
        for (JSONObject o : all("orders", o -> o.getIntValue("orderType") == 1 && o.getIntValue("payStatus") == 2
                && (from.isEmpty() || o.getString("orderTime").substring(0, 10).compareTo(from) >= 0)
                && (to.isEmpty() || o.getString("orderTime").substring(0, 10).compareTo(to) <= 0)
                && (source == 0 || o.getIntValue("orderSource") == source)
                && (orgs.isEmpty() || orgs.contains(o.getIntValue("orgId"))))) {
            for (Object le : OrderApi.lines(o)) {
                JSONObject l = (JSONObject) le;
                if (type == 2 && l.getIntValue("sourceType") != 1 || type == 3 && l.getIntValue("sourceType") != 2) continue;
                String key = l.getString("comboGoodsName") + "|" + l.getString("specName");
                JSONObject row = rows.computeIfAbsent(key, k -> json("goodsName", l.get("comboGoodsName"), "specName", l.get("specName"),
                        "unitName", l.get("unitName"), "saleCount", 0, "totalSaleQuantity", 0, "totalSaleAmount", 0.0, "returnQuantity", 0,
                        "returnAmount", 0.0, "giveQuantity", 0, "giveAmount", 0.0));
                int n = l.getIntValue("comboGoodsNum"), ct = l.getIntValue("comboGoodsCasherType");
                double unit = OrderApi.unit(l);
                String q = ct == 2 ? "giveQuantity" : ct == 1 ? "returnQuantity" : "totalSaleQuantity";
                String a = ct == 2 ? "giveAmount" : ct == 1 ? "returnAmount" : "totalSaleAmount";
                add(row, q, n);
                add(row, a, round2(unit * n));
                if (ct == 0) {
                    add(row, "saleCount", 1);
                    int back = l.getIntValue("comboGoodsRemainingNum");
                    add(row, "returnQuantity", back);
                    add(row, "returnAmount", round2(unit * back));
                }
            }
        }
        for (JSONObject row : rows.values()) {
            add(sum, "saleQuantity", row.getIntValue("totalSaleQuantity"));
            add(sum, "saleAmount", row.getDoubleValue("totalSaleAmount"));
            for (String k : new String[]{"returnQuantity", "returnAmount", "giveQuantity", "giveAmount"}) add(sum, k, row.getDoubleValue(k));
        }
        JSONObject p = page(new ArrayList<>(rows.values()), r);
        sum.putAll(json("unlimitedQuantity", 0, "unlimitedAmount", 0.0, "couponGiveQuantity", 0, "couponGiveAmount", 0.0, "saleGoodsPage", p));
        return sum;
    }

    private static void add(JSONObject row, String k, double v) {
        Object old = row.get(k);
        if (old instanceof Integer) row.put(k, (int) (row.getIntValue(k) + v));
        else row.put(k, round2(row.getDoubleValue(k) + v));
    }

    private static Object offlineGoods(Req r) {
        List<JSONObject> res = new ArrayList<>();
        for (JSONObject top : all("categories", c -> true)) {
            JSONArray children = new JSONArray();
            for (Object ce : top.getJSONArray("children")) {
                JSONObject c = (JSONObject) ce;
                JSONArray list = new JSONArray();
                if (c.getBooleanValue("isDailySpecials")) {
                    for (JSONObject sp : all("specials", s -> s.getIntValue("dailySpecialsId") == c.getIntValue("id")))
                        list.add(offlineCard(GoodsApi.goods(sp.getIntValue("goodsId")), sp));
                } else {
                    for (JSONObject g : all("goods", g -> g.getIntValue("classId") == c.getIntValue("id"))) list.add(offlineCard(g, null));
                }
                children.add(json("id", c.get("id"), "className", c.get("className"), "isDailySpecials", c.getBooleanValue("isDailySpecials"),
                        "isSales", c.getBooleanValue("isSales"), "goodsList", list));
            }
            res.add(json("id", top.get("id"), "classificationType", top.get("id"), "className", top.get("className"), "children", children));
        }
        return page(res, r);
    }

    private static JSONObject offlineCard(JSONObject g, JSONObject sp) {
        JSONObject v = GoodsApi.card(g, sp);
        JSONArray specs = new JSONArray(), rels = new JSONArray(), charging = new JSONArray(), practice = new JSONArray(), print = new JSONArray();
        for (Object e : g.getJSONArray("itemSpecVOs") == null ? new JSONArray() : g.getJSONArray("itemSpecVOs")) {
            JSONObject s = (JSONObject) e;
            JSONArray attrs = new JSONArray();
            for (Object a : s.getJSONArray("itemSpecRelList"))
                attrs.add(json("attrId", ((JSONObject) a).get("id"), "attrName", ((JSONObject) a).get("specAttribute")));
            specs.add(json("specId", s.get("id"), "specName", s.get("specName"), "attrList", attrs));
        }
        for (Object e : GoodsApi.skus(g)) {
            JSONObject s = (JSONObject) e;
            JSONArray attrs = new JSONArray();
            for (Object a : s.getJSONArray("attrIds")) attrs.add(json("attrId", a));
            rels.add(json("infoSpecRelId", s.get("infoSpecRelId"), "salePrice", s.get("salePrice"), "attrList", attrs));
        }
        for (Object e : GoodsApi.procs(g)) {
            JSONObject p = (JSONObject) e;
            (p.getIntValue("processingType") == 1 ? charging : practice).add(json("processingInfoId", p.get("processingInfoId"),
                    "processingInfoName", p.get("processingInfoName"), "processingCategoryId", p.get("processingCategoryId"),
                    "changePrice", p.get("hikeNumber"), "hikeNumber", p.get("hikeNumber")));
        }
        for (JSONObject f : all("functions", f -> true))
            for (Object ce : f.getJSONArray("printerClassRelDTOList")) {
                JSONObject rel = (JSONObject) ce;
                if (rel.getIntValue("comboGoodsClassId") != g.getIntValue("classId")) continue;
                for (Object pe : f.getJSONArray("printerRelDTOList")) {
                    JSONObject p = (JSONObject) pe;
                    print.add(json("id", rel.get("id"), "printerFunctionId", f.get("id"), "printerType", p.get("printerType"), "widthType", 1,
                            "type", p.get("type"), "isAllGoods", rel.get("isAllGoods"), "comboGoodsClassId", rel.get("comboGoodsClassId"),
                            "comboGoodsClassName", rel.get("comboGoodsClassName"), "orgId", store().get("orgId"),
                            "classGoodsRelList", rel.get("classGoodsRelList")));
                }
            }
        v.putAll(json("specList", specs, "specRelList", rels, "chargingList", charging, "practiceList", practice,
                "itemComboGroupRelApiVOList", g.getJSONArray("itemComboGroupRelApiVOList") == null ? new JSONArray() : g.get("itemComboGroupRelApiVOList"),
                "offlinePrinterFunctionClassVOList", print));
        return v;
    }

    /** Imports orders taken offline: sales as paid till orders, refunds against their original; idempotent by orderCode. */
    private static Object uploadOrders(Req r) {
        JSONArray errs = new JSONArray();
        int ok = 0;
        JSONArray list = r.list("orderList");
        for (Object e : list) {
            JSONObject in = (JSONObject) e;
            String code = in.getString("orderCode");
            try {
                if (code == null || code.isEmpty()) throw fail("No order code");
                if (!all("orders", o -> code.equals(o.getString("orderCode"))).isEmpty()) {
                    ok++;
                    continue;
                }
                if (in.getIntValue("orderType") == 2) {
                    String orig = in.getString("originalOrderCode");
                    List<JSONObject> found = all("orders", o -> o.getIntValue("orderType") == 1 && orig != null && orig.equals(o.getString("orderCode")));
                    if (found.isEmpty()) throw fail("Original order " + orig + " not uploaded");
                    JSONObject ro = PayApi.refund(r, found.get(0), null, -1, 0, in.getString("remarkInfo"));
                    ro.putAll(json("orderCode", code, "refundOrderCode", code));
                    found.get(0).put("refundOrderCode", code);
                } else {
                    importSale(r, in);
                }
                ok++;
            } catch (Fail f) {
                errs.add(json("orderCode", code, "msg", f.getMessage()));
            }
        }
        return json("totalCount", list.size(), "successCount", ok, "failCount", errs.size(), "errList", errs);
    }

    private static void importSale(Req r, JSONObject in) {
        JSONObject o = OrderApi.newOrder(r, null, 1);
        int payType = in.getIntValue("payType") == 0 ? 20 : in.getIntValue("payType");
        for (String k : new String[]{"orderCode", "orderNo", "orderTime", "tableName", "tableAreaId", "tableAreaName", "employeesId",
                "employeesName", "memberPhone", "remarkInfo", "repastNum"})
            if (in.get(k) != null) o.put(k, in.get(k));
        o.putAll(json("tableId", 0, "attached", false, "appletPrinted", true));
        JSONArray goods = in.getJSONArray("goodsList");
        for (Object ge : goods == null ? new JSONArray() : goods) {
            JSONObject g = (JSONObject) ge;
            JSONObject l = json("id", nextId("line"), "createTime", o.get("orderTime"));
            for (String k : new String[]{"comboGoodsId", "comboGoodsName", "comboGoodsNum", "comboGoodsPicture", "infoSpecRelId", "salePrice",
                    "sourceType", "specName", "unitId", "unitName", "practiceId", "practiceName", "remarkInfo", "comboGoodsCasherType",
                    "customReasons", "orderInfoGoodsChargingSum", "increasePriceTotal"})
                l.put(k, g.get(k));
            l.putAll(json("practiceMoney", g.getDoubleValue("practicePrice"), "classificationId", g.getIntValue("classificationId"), "isFullRefund", 1, "comboGoodsRemainingNum", 0,
                    "giveNum", g.getIntValue("comboGoodsCasherType") == 2 ? g.getIntValue("comboGoodsNum") : 0,
                    "refundNum", g.getIntValue("comboGoodsCasherType") == 1 ? g.getIntValue("comboGoodsNum") : 0,
                    "orderInfoGoodsChargingList", new JSONArray(), "children", new JSONArray()));
            OrderApi.lines(o).add(l);
        }
        OrderApi.recompute(o);
        double total = in.getDoubleValue("totalPrice") > 0 ? in.getDoubleValue("totalPrice") : o.getDoubleValue("totalPrice");
        o.putAll(json("totalPrice", total, "afterDiscountAmount", total, "notPayPrice", 0.0));
        ShopApi.ledger(r, o, payType, total, "pay", 0);
        o.putAll(json("orderStatus", 3, "payStatus", 2, "isCheckout", 2, "payType", payType, "payPrice", total, "cashPrice", total,
                "payTime", in.getString("payTime") == null ? now() : in.getString("payTime")));
    }
}
