/*
 * Stand-in for the POS backend: orders and their lines (order list/detail, void, reverse checkout,
 * reprint, reasons, table detail, submit/gift/return/remove lines, status, urge, transfer/merge/copy,
 * daily-special quota). Written from the app's callers.
 */
package com.sylevel.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.sylevel.stub.Db.*;

final class OrderApi {
    /** Order states still awaiting payment: open, sent to kitchen, skipped, partly paid. */
    static final Set<Integer> OPEN = new HashSet<>(Arrays.asList(1, 8, 13, 14));
    static final Set<Integer> PAID = new HashSet<>(Arrays.asList(3, 5));

    private OrderApi() {
    }

    static void routes(Map<String, StubServer.H> m) {
        m.put("/cashier/order/info/findOrderInfoCasherPage", OrderApi::list);
        m.put("/cashier/order/info/orderInfoRelDetails", r -> get("orders", r.integer("id"), "Order"));
        m.put("/cashier/order/info/obsoleteOrderInfoRel", OrderApi::obsolete);
        m.put("/cashier/order/info/cancelCheckout", PayApi::cancelCheckout);
        m.put("/cashier/order/info/makeUp", r -> {
            int from = arr("printRecords").size();
            PrintApi.record(get("orders", r.integer("id"), "Order"), 1, 0);
            // Each record of a reprint keeps the goods chosen for it.
            for (Object p : arr("printRecords").subList(from, arr("printRecords").size()))
                ((JSONObject) p).put("orderInfoGoodsLists", r.list("orderInfoGoodsLists"));
            return null;
        });
        m.put("/cashier/item/goods/findReasonSettingContentList", r -> new JSONArray(new ArrayList<>(all("reasons", x -> x.getIntValue("type") == r.integer("type")))));
        m.put("/cashier/order/info/details", OrderApi::deskDetail);
        m.put("/cashier/order/info/pointOrder", OrderApi::pointOrder);
        m.put("/cashier/order/info/operationOrder", OrderApi::operation);
        m.put("/cashier/order/info/stopOutOrder", r -> {
            get("orders", r.integer("id"), "Order").put("paused", 1);
            return null;
        });
        m.put("/cashier/order/info/chargeOrderInfo", r -> setStatus(r, true));
        m.put("/cashier/order/info/chargeOrderInfoNotPrint", r -> setStatus(r, false));
        m.put("/cashier/order/info/removeOrderInfoGoods", OrderApi::remove);
        m.put("/cashier/order/info/pushFood", OrderApi::push);
        m.put("/cashier/order/info/turnMergeTableOrder", OrderApi::turnMerge);
        m.put("/cashier/order/info/copyDishesOrderComboGoodsInfo", OrderApi::copy);
        m.put("/cashier/order/info/orderInfoSubmit", OrderApi::specialQuota);
    }

    // ------------------------------------------------------------------ model helpers

    static JSONArray lines(JSONObject order) {
        JSONArray a = order.getJSONArray("orderInfoGoodsVOList");
        if (a == null) order.put("orderInfoGoodsVOList", a = new JSONArray());
        return a;
    }

    static List<JSONObject> attached(int tableId) {
        return all("orders", o -> o.getBooleanValue("attached") && o.getIntValue("tableId") == tableId && o.getIntValue("orderStatus") != 7);
    }

    static JSONObject openOrderOf(int tableId) {
        JSONObject r = null;
        for (JSONObject o : attached(tableId)) if (OPEN.contains(o.getIntValue("orderStatus"))) r = o;
        return r;
    }

    /** A new empty open order (status 1, till order) on a table, or virtual when table is null. */
    static JSONObject newOrder(Req r, JSONObject table, int orderTableType) {
        int id = nextId("order");
        JSONObject s = store();
        JSONObject o = json("id", id, "orderCode", "SO" + stamp() + id, "orderNo", String.format("%03d", id % 1000),
                "orderType", 1, "orderSource", 2, "orderStatus", 1, "payStatus", 1, "orderTableType", orderTableType,
                "isCheckout", 1, "isFullRefund", 1, "reserveState", 0, "orderTime", now(), "repastNum", 0, "remarkInfo", "",
                "remarkType", 2, "totalPrice", 0.0, "notPayPrice", 0.0, "payPrice", 0.0, "cashPrice", 0.0,
                "weChatAliPrice", 0.0, "balancePrice", 0.0, "giveChangePrice", 0.0, "payType", 0, "goodsTotalNum", 0,
                "afterDiscountAmount", 0.0, "discountType", 0, "discountAmount", 0.0, "isCardVoucher", 0,
                "employeesId", r.user.getIntValue("id"), "employeesName", r.user.getString("name"),
                "orgId", s.get("orgId"), "orgName", s.get("orgName"), "orgPhone", s.get("orgPhone"),
                "provinceName", s.get("provinceName"), "cityName", s.get("cityName"), "areaName", s.get("areaName"),
                "address", s.get("address"), "memberPhone", "", "memberName", "",
                "orderInfoGoodsVOList", new JSONArray(), "orderInfoGoodsRefundVOList", new JSONArray(), "attached", true);
        if (table == null) {
            JSONObject v = S.getJSONObject("virtualTable");
            o.putAll(json("tableId", 0, "tableName", v.get("virtualTableName"), "tableAreaId", 0, "tableAreaName", v.get("virtualTableAreaName")));
        } else {
            o.putAll(json("tableId", table.get("id"), "tableName", table.get("tableName"), "tableAreaId", table.get("tableAreaId"),
                    "tableAreaName", DeskApi.areaName(table)));
            table.put("locked", false);
        }
        arr("orders").add(o);
        return o;
    }

    static double unit(JSONObject l) {
        return l.getDoubleValue("salePrice") + l.getDoubleValue("practiceMoney")
                + (l.getIntValue("sourceType") == 2 ? 0 : l.getDoubleValue("orderInfoGoodsChargingSum"));
    }

    /** Line amounts, order total, amount still due and goods count from the lines and payments. */
    static void recompute(JSONObject o) {
        double total = 0;
        int num = 0;
        for (Object e : lines(o)) {
            JSONObject l = (JSONObject) e;
            int type = l.getIntValue("comboGoodsCasherType");
            double amount = type == 0 ? round2(unit(l) * l.getIntValue("comboGoodsNum")) : 0;
            l.put("totalAmount", amount);
            total += amount;
            num += type == 1 ? 0 : l.getIntValue("comboGoodsNum");
        }
        o.put("totalPrice", round2(total));
        o.put("goodsTotalNum", num);
        if (!o.getBooleanValue("discountApplied")) o.put("afterDiscountAmount", round2(total));
        if (OPEN.contains(o.getIntValue("orderStatus")))
            o.put("notPayPrice", round2(Math.max(0, o.getDoubleValue("afterDiscountAmount") - o.getDoubleValue("payPrice"))));
    }

    /** Builds an order line from a DeskSubmitGoodsModel-shaped object. */
    static JSONObject lineFrom(JSONObject d) {
        JSONObject g = GoodsApi.goods(d.getIntValue("comboGoodsId"));
        int src = d.getIntValue("sourceType") == 0 ? g.getIntValue("type") : d.getIntValue("sourceType");
        JSONArray charging = d.getJSONArray("orderInfoGoodsChargingList");
        charging = charging == null ? new JSONArray() : charging;
        double chargingSum = 0;
        for (Object c : charging) chargingSum += ((JSONObject) c).getDoubleValue("chargeMoney");
        int practiceId = d.getIntValue("practiceId");
        JSONObject practice = practiceId == 0 ? null : GoodsApi.processing(g, 2, practiceId);
        int special = d.getIntValue("isDailySpecials");
        int num = d.getIntValue("comboGoodsNum");
        boolean gift = d.getIntValue("comboGoodsCasherType") == 2;
        JSONObject l = json("id", nextId("line"), "createTime", now(), "comboGoodsId", g.get("id"),
                "comboGoodsName", g.get("goodsComboName"), "comboGoodsPicture", g.getString("picture"),
                "classId", d.getIntValue("classId") == 0 ? g.get("classId") : d.get("classId"),
                "classificationId", g.get("classId"), "className", GoodsApi.className(g), "sourceType", src,
                "comboGoodsNum", num, "salePrice", d.getDoubleValue("salePrice"),
                "originalPrice", d.getDoubleValue("originalPrice") == 0 ? g.get("originalPrice") : d.get("originalPrice"),
                "infoSpecRelId", d.getIntValue("infoSpecRelId"), "isInfoSpec", g.get("isInfoSpec"),
                "specName", d.getString("specName") == null ? "" : d.getString("specName"),
                "unitId", g.get("unitId"), "unitName", g.get("unitName"),
                "practiceId", practiceId, "practiceName", practice == null ? "" : practice.get("processingInfoName"),
                "practiceCategoryId", practice == null ? 0 : practice.get("processingCategoryId"),
                "practiceMoney", practice == null ? 0.0 : practice.getDoubleValue("hikeNumber"),
                "practicePrice", practice == null ? 0.0 : practice.getDoubleValue("changePrice"),
                "orderInfoGoodsChargingList", charging, "orderInfoGoodsChargingSum", round2(chargingSum),
                "increasePriceTotal", 0.0, "comboGoodsCasherType", gift ? 2 : 0, "giveNum", gift ? num : 0, "refundNum", 0,
                "giveReasonId", 0, "refundReasonId", 0, "customReasons", d.getString("customReasons") == null ? "" : d.getString("customReasons"),
                "remarkInfo", d.getString("remarkInfo") == null ? "" : d.getString("remarkInfo"), "remarkType", 1,
                "isDailySpecials", special == 1, "isDailyDeals", special == 1 ? 1 : 2, "dailySpecialsId", d.getIntValue("dailySpecialsId"),
                "purchasingNumber", special == 1 && GoodsApi.special(g.getIntValue("id"), d.getIntValue("dailySpecialsId")) != null
                        ? GoodsApi.special(g.getIntValue("id"), d.getIntValue("dailySpecialsId")).get("purchasingNumber") : 0,
                "remainingSelling", GoodsApi.remaining(g),
                "chargingRelCount", g.get("chargingRelCount"), "practiceRelCount", g.get("practiceRelCount"),
                "sellNum", g.get("sellNum"), "incrementalSellNum", g.get("incrementalSellNum"),
                "comboGoodsRemainingNum", 0, "isFullRefund", 1, "totalAmount", 0.0, "urged", 0);
        JSONArray groups = new JSONArray(), children = new JSONArray(), flat = new JSONArray();
        double increase = 0;
        JSONArray in = d.getJSONArray("orderInfoGoodsSpecRelDTOList");
        if (src == 2 && in != null) {
            for (Object ge : in) {
                JSONObject gi = (JSONObject) ge;
                JSONArray items = new JSONArray();
                JSONArray src2 = gi.getJSONArray("orderInfoComboGoodsRelDTOList");
                for (Object ie : src2 == null ? new JSONArray() : src2) {
                    JSONObject it = (JSONObject) ie;
                    JSONObject item = json("id", nextId("comboItem"));
                    for (String k : new String[]{"goodsId", "goodsName", "goodsNum", "sellingNum", "infoSpecRelId", "isChoose", "isDefault",
                            "salePrice", "increasePrice", "specName", "unitId", "unitName", "chargingId", "chargingName", "practiceId", "practiceName"})
                        if (it.containsKey(k)) item.put(k, it.get(k));
                    item.put("orderSource", 2);
                    items.add(item);
                    increase += it.getDoubleValue("increasePrice") * it.getIntValue("goodsNum");
                    children.add(json("comboGoodsId", it.get("goodsId"), "comboGoodsName", it.get("goodsName"), "comboGoodsNum", it.get("goodsNum")));
                    JSONObject f = json("comboGroupId", gi.get("comboGroupId"), "comboGroupName", gi.get("comboGroupName"));
                    f.putAll(item);
                    flat.add(f);
                }
                groups.add(json("id", nextId("comboGroup"), "comboGroupId", gi.get("comboGroupId"), "comboGroupName", gi.get("comboGroupName"),
                        "orderSource", 2, "createTime", now(), "itemComboGoodsRelVOList", items));
            }
        }
        JSONObject sku = src == 1 ? GoodsApi.sku(d.getIntValue("infoSpecRelId")) : null;
        if (sku != null) l.put("specIds", sku.getJSONArray("attrIds").toJavaList(String.class).stream().collect(java.util.stream.Collectors.joining(",")));
        l.put("increasePriceTotal", round2(increase));
        l.put("orderInfoGoodsSpecRelCasherVOList", groups);
        l.put("children", children);
        l.put("goodsComboList", flat);
        return l;
    }

    /** Adds lines to an order, taking their stock; all or nothing. */
    static void addLines(JSONObject o, JSONArray dtos) {
        List<JSONObject> made = new ArrayList<>();
        for (Object e : dtos) {
            JSONObject d = (JSONObject) e;
            if (d.getIntValue("comboGoodsNum") <= 0) throw fail("Bad quantity for " + d.getString("comboGoodsName"));
            made.add(lineFrom(d));
        }
        for (JSONObject l : made) GoodsApi.checkStock(l, l.getIntValue("comboGoodsNum"));
        for (JSONObject l : made) {
            GoodsApi.takeStock(l, l.getIntValue("comboGoodsNum"));
            lines(o).add(l);
        }
        recompute(o);
    }

    /** {order, line} for a line id. */
    static JSONObject[] findLine(int lineId) {
        for (JSONObject o : all("orders", x -> true))
            for (Object e : lines(o)) if (((JSONObject) e).getIntValue("id") == lineId) return new JSONObject[]{o, (JSONObject) e};
        throw fail("Order line " + lineId + " not found");
    }

    // ------------------------------------------------------------------ endpoints

    private static Object list(Req r) {
        Set<Integer> st = r.csv("orderStatus");
        String text = r.text("selectName");
        List<JSONObject> res = new ArrayList<>();
        List<JSONObject> orders = all("orders", o -> (st.isEmpty() || st.contains(o.getIntValue("orderStatus")))
                && (text.isEmpty() || (o.getString("orderNo") + " " + o.getString("orderCode") + " " + o.getString("tableName")).contains(text)));
        for (int i = orders.size() - 1; i >= 0; i--) {
            JSONObject o = orders.get(i);
            JSONObject v = json();
            for (String k : new String[]{"id", "orderNo", "orderCode", "tableId", "tableName", "orderStatus", "orderType", "orderSource",
                    "totalPrice", "payPrice", "orderTime", "payTime", "reserveState"})
                v.put(k, o.get(k));
            res.add(v);
        }
        return page(res, r);
    }

    private static Object deskDetail(Req r) {
        int tableId = r.integer("tableId");
        JSONObject t = tableId == 0 ? null : get("tables", tableId, "Table");
        JSONArray orders = new JSONArray();
        String created = null;
        double total = 0;
        int people = 0;
        for (JSONObject o : tableId == 0 ? new ArrayList<JSONObject>() : attached(tableId)) {
            if (created == null) created = o.getString("orderTime");
            total += o.getDoubleValue("totalPrice");
            people = Math.max(people, o.getIntValue("repastNum"));
            orders.add(json("id", o.get("id"), "createTime", o.get("orderTime"), "payTime", o.get("payTime"), "totalPrice", o.get("totalPrice"),
                    "orderStatus", o.get("orderStatus"), "isCheckout", o.get("isCheckout"), "goodsTotalNums", o.get("goodsTotalNum"),
                    "orderSource", o.get("orderSource"), "orderInfoGoodsListVOList", lines(o)));
        }
        return json("createTime", created == null ? now() : created, "repastNum", people, "totalPrice", round2(total),
                "tableStatus", t == null ? 2 : DeskApi.status(t), "orderInfoRelCasherVOList", orders);
    }

    private static Object obsolete(Req r) {
        JSONObject o = get("orders", r.integer("id"), "Order");
        if (!OPEN.contains(o.getIntValue("orderStatus")) || o.getDoubleValue("payPrice") > 0)
            throw fail("Only an unpaid open order can be voided");
        for (Object e : lines(o)) {
            JSONObject l = (JSONObject) e;
            if (l.getIntValue("comboGoodsCasherType") != 1) GoodsApi.takeStock(l, -l.getIntValue("comboGoodsNum"));
        }
        o.putAll(json("orderStatus", 7, "obsoleteReason", r.text("obsoleteReason"), "reasonSettingId", r.integer("obsoleteId"), "attached", false,
                "notPayPrice", 0.0));
        return null;
    }

    private static Object pointOrder(Req r) {
        int tableId = r.integer("tableId");
        JSONObject o = null;
        for (String k : new String[]{"orderInfoRelId", "orderInfoId"}) {
            JSONObject x = r.integer(k) > 0 ? get("orders", r.integer(k), "Order") : null;
            if (o == null && x != null && OPEN.contains(x.getIntValue("orderStatus"))) o = x;
        }
        if (o == null && tableId > 0) o = openOrderOf(tableId);
        if (o == null) {
            if (r.integer("orderTableType") == 2 || tableId == 0) o = newOrder(r, null, 2);
            else o = newOrder(r, get("tables", tableId, "Table"), 1);
        }
        addLines(o, r.list("orderInfoGoodsDTOList"));
        if (r.integer("repastNum") > 0) o.put("repastNum", r.integer("repastNum"));
        if (!r.text("remarkInfo").isEmpty()) o.putAll(json("remarkInfo", r.text("remarkInfo"), "remarkType", r.integer("remarkType")));
        return json("id", o.get("id"));
    }

    /** Gift (casher type 2) adds a free line; return (type 1) moves the returned quantity to a type-1 line. */
    private static Object operation(Req r) {
        JSONObject o = get("orders", r.integer("id"), "Order");
        if (!OPEN.contains(o.getIntValue("orderStatus"))) throw fail("The order is already closed");
        for (Object e : r.list("orderInfoGoodsDTOList")) {
            JSONObject d = (JSONObject) e;
            if (d.getIntValue("comboGoodsCasherType") == 2) {
                int n = d.getIntValue("giveNum") > 0 ? d.getIntValue("giveNum") : d.getIntValue("comboGoodsNum");
                d.put("comboGoodsNum", n);
                JSONObject l = lineFrom(d);
                GoodsApi.checkStock(l, n);
                GoodsApi.takeStock(l, n);
                l.putAll(json("comboGoodsCasherType", 2, "giveNum", n, "giveReasonId", d.getIntValue("giveReasonId")));
                lines(o).add(l);
            } else if (d.getIntValue("comboGoodsCasherType") == 1) {
                returnDish(o, d);
            } else {
                throw fail("Unknown operation type " + d.getIntValue("comboGoodsCasherType"));
            }
        }
        recompute(o);
        return null;
    }

    private static void returnDish(JSONObject o, JSONObject d) {
        JSONObject best = null;
        for (Object e : lines(o)) {
            JSONObject l = (JSONObject) e;
            if (l.getIntValue("comboGoodsCasherType") != 0 || l.getIntValue("comboGoodsId") != d.getIntValue("comboGoodsId")
                    || l.getIntValue("infoSpecRelId") != d.getIntValue("infoSpecRelId") || l.getIntValue("practiceId") != d.getIntValue("practiceId"))
                continue;
            if (best == null || l.getIntValue("comboGoodsNum") == d.getIntValue("comboGoodsNum")) best = l;
        }
        if (best == null) throw fail("No line of " + d.getString("comboGoodsName") + " to return");
        int n = d.getIntValue("refundNum") - best.getIntValue("refundNum");
        if (n <= 0 || n > best.getIntValue("comboGoodsNum")) throw fail("Bad return quantity");
        JSONObject ret = best;
        if (n < best.getIntValue("comboGoodsNum")) {
            best.put("comboGoodsNum", best.getIntValue("comboGoodsNum") - n);
            ret = (JSONObject) best.clone();
            ret.put("id", nextId("line"));
            ret.put("comboGoodsNum", n);
            lines(o).add(ret);
        }
        ret.putAll(json("comboGoodsCasherType", 1, "refundNum", n, "refundReasonId", d.getIntValue("refundReasonId"),
                "customReasons", d.getString("customReasons")));
    }

    private static Object setStatus(Req r, boolean print) {
        JSONObject o = get("orders", r.integer("id"), "Order");
        int st = r.integer("orderStatus");
        if (!OPEN.contains(o.getIntValue("orderStatus"))) return null; // already paid or closed: nothing to hold
        if (!OPEN.contains(st)) throw fail("Bad order status " + st);
        o.put("orderStatus", o.getDoubleValue("payPrice") > 0 ? 14 : st);
        if (print) PrintApi.record(o, 1, 1);
        return null;
    }

    private static Object remove(Req r) {
        for (Object e : r.list("orderInfoGoodsRelRemoveDTOList")) {
            JSONObject d = (JSONObject) e;
            JSONObject[] f = findLine(d.getIntValue("orderInfoGoodsId"));
            JSONObject o = f[0], l = f[1];
            int st = o.getIntValue("orderStatus");
            if (st == 8 || st == 13 || st == 14) throw fail("Dishes of an order sent to the kitchen cannot be deleted");
            if (!OPEN.contains(st)) throw fail("The order is already closed");
            // The number sent is the quantity to keep; 0 removes the line.
            int have = l.getIntValue("comboGoodsNum"), keep = d.getIntValue("comboGoodsNum"), n = have - keep;
            if (n <= 0) continue;
            if (keep <= 0) {
                n = have;
                lines(o).remove(l);
            } else {
                l.put("comboGoodsNum", keep);
                if (l.getIntValue("comboGoodsCasherType") == 2) l.put("giveNum", keep);
            }
            if (l.getIntValue("comboGoodsCasherType") != 1) GoodsApi.takeStock(l, -n);
            recompute(o);
        }
        return null;
    }

    private static Object push(Req r) {
        JSONObject o = null;
        for (Object e : r.list("orderInfoGoodsPushGoodsList")) {
            JSONObject[] f = findLine(((JSONObject) e).getIntValue("orderInfoGoodsId"));
            f[1].put("urged", 1);
            o = f[0];
        }
        if (o == null) throw fail("Choose the dishes to hurry");
        PrintApi.record(o, 1, 1);
        return null;
    }

    /** orderForm 1 transfer, 2 merge: moves the chosen lines/quantities to the target table. */
    private static Object turnMerge(Req r) {
        JSONObject src = get("orders", r.integer("orderInfoRelId"), "Order");
        if (!OPEN.contains(src.getIntValue("orderStatus"))) throw fail("Only an unpaid order can be moved");
        int targetId = r.integer("tableTransferredId");
        JSONObject target = get("tables", targetId, "Table");
        if (targetId == src.getIntValue("tableId")) throw fail("Choose another table");
        if (r.integer("orderForm") == 1 && DeskApi.status(target) != 1) throw fail("The target table is not free");
        JSONObject dst = openOrderOf(targetId);
        JSONArray moves = r.list("orderInfoGoodsDTOList");
        boolean whole = dst == null;
        for (Object e : lines(src)) {
            JSONObject l = (JSONObject) e;
            int n = l.getIntValue("comboGoodsNum");
            for (Object me : moves)
                if (((JSONObject) me).getIntValue("id") == l.getIntValue("id")) n = ((JSONObject) me).getIntValue("comboGoodsNum");
            if (n != l.getIntValue("comboGoodsNum")) whole = false;
        }
        if (whole) { // the whole order moves to the free table
            src.putAll(json("tableId", targetId, "tableName", target.get("tableName"), "tableAreaId", target.get("tableAreaId"),
                    "tableAreaName", DeskApi.areaName(target)));
            return null;
        }
        if (dst == null) {
            dst = newOrder(r, target, 1);
            dst.put("repastNum", src.get("repastNum"));
        }
        for (Object me : moves) {
            JSONObject m = (JSONObject) me;
            JSONObject l = null;
            for (Object e : lines(src)) if (((JSONObject) e).getIntValue("id") == m.getIntValue("id")) l = (JSONObject) e;
            int n = m.getIntValue("comboGoodsNum");
            if (l == null || n <= 0) continue;
            if (n > l.getIntValue("comboGoodsNum")) throw fail("Bad quantity for " + l.getString("comboGoodsName"));
            if (n == l.getIntValue("comboGoodsNum")) {
                lines(src).remove(l);
                lines(dst).add(l);
            } else {
                JSONObject part = (JSONObject) l.clone();
                part.putAll(json("id", nextId("line"), "comboGoodsNum", n));
                if (part.getIntValue("comboGoodsCasherType") == 2) part.put("giveNum", n);
                l.put("comboGoodsNum", l.getIntValue("comboGoodsNum") - n);
                if (l.getIntValue("comboGoodsCasherType") == 2) l.put("giveNum", l.getIntValue("comboGoodsNum"));
                lines(dst).add(part);
            }
        }
        recompute(src);
        recompute(dst);
        if (lines(src).isEmpty() && src.getDoubleValue("payPrice") == 0) arr("orders").remove(src);
        return null;
    }

    private static Object copy(Req r) {
        JSONObject target = get("tables", r.integer("tableCopyId"), "Table");
        JSONObject dst = openOrderOf(target.getIntValue("id"));
        boolean made = dst == null;
        if (made) dst = newOrder(r, target, 1);
        try {
            addLines(dst, r.list("orderInfoGoodsDTOList"));
        } catch (Fail f) {
            if (made) arr("orders").remove(dst);
            throw f;
        }
        return null;
    }

    /** How many of each daily special the member may still buy. */
    private static Object specialQuota(Req r) {
        JSONArray res = new JSONArray();
        String member = r.text("memberId");
        for (Object e : r.list("goodsInfoDTOList")) {
            JSONObject d = (JSONObject) e;
            JSONObject g = GoodsApi.goods(d.getIntValue("goodsId"));
            JSONObject sp = GoodsApi.special(g.getIntValue("id"), d.getIntValue("dailySpecialsId"));
            int limit = sp == null ? 0 : sp.getIntValue("purchasingNumber");
            int bought = 0;
            for (JSONObject o : all("orders", x -> PAID.contains(x.getIntValue("orderStatus")) && member.equals(x.getString("memberId"))))
                for (Object le : lines(o)) {
                    JSONObject l = (JSONObject) le;
                    if (l.getIntValue("comboGoodsId") == g.getIntValue("id") && l.getIntValue("isDailyDeals") == 1)
                        bought += l.getIntValue("comboGoodsNum");
                }
            res.add(json("goodsId", String.valueOf(g.get("id")), "specificationsId", d.getIntValue("specificationsId"),
                    "canBuy", limit == 0 ? 9999 : Math.max(0, limit - bought), "goodsName", g.get("goodsComboName")));
        }
        return json("goodsInfoDTOList", res);
    }
}
