/*
 * Stand-in for the POS backend: categories, goods (singles with specs/SKUs, combos, add-ons and
 * cooking methods), daily specials, stock and sell-out. Written from the app's callers.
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

final class GoodsApi {
    private static final String[] LIST_FIELDS = {"id", "goodsComboName", "classId", "type", "salePrice", "originalPrice", "isInfoSpec",
            "salesSellingId", "sellingMethod", "sellNum", "incrementalSellNum", "labelId", "labelName", "remarkName", "unitId", "unitName"};

    private GoodsApi() {
    }

    static void routes(Map<String, StubServer.H> m) {
        m.put("/cashier/item/goods/findClassificationlist",
                r -> new JSONArray(new ArrayList<>(all("categories", c -> r.text("classificationType").isEmpty() || c.getIntValue("classificationType") == r.integer("classificationType")))));
        m.put("/cashier/item/goods/secondaryClassificationList", r -> {
            JSONArray res = new JSONArray();
            for (JSONObject c : all("categories", c -> true))
                for (Object ch : c.getJSONArray("children")) res.add(json("id", ((JSONObject) ch).get("id"), "className", ((JSONObject) ch).get("className")));
            return res;
        });
        m.put("/cashier/item/goods/findGoodsComboPage", GoodsApi::list);
        m.put("/cashier/item/goods/findByGoodsSpecInfoList", GoodsApi::attrs);
        m.put("/cashier/order/info/findSpecSelect", GoodsApi::specSelect);
        m.put("/cashier/item/goods/findGoodsProcessingRelList", r -> {
            JSONArray res = new JSONArray();
            for (Object p : procs(goods(r.integer("goodsId"))))
                if (((JSONObject) p).getIntValue("processingType") == r.integer("processingType")) res.add(p);
            return res;
        });
        m.put("/cashier/sellOut/sellOut", r -> sellOut(r, 2));
        m.put("/cashier/sellOut/onSale", r -> sellOut(r, 1));
    }

    static JSONObject goods(int id) {
        return get("goods", id, "Goods");
    }

    static JSONObject category(int id) {
        for (JSONObject c : all("categories", c -> true)) {
            if (c.getIntValue("id") == id) return c;
            for (Object ch : c.getJSONArray("children")) if (((JSONObject) ch).getIntValue("id") == id) return (JSONObject) ch;
        }
        return null;
    }

    static String className(JSONObject g) {
        JSONObject c = category(g.getIntValue("classId"));
        return c == null ? "" : c.getString("className");
    }

    static JSONArray procs(JSONObject g) {
        JSONArray a = g.getJSONArray("processing");
        return a == null ? new JSONArray() : a;
    }

    static JSONObject processing(JSONObject g, int type, int infoId) {
        for (Object p : procs(g)) {
            JSONObject x = (JSONObject) p;
            if (x.getIntValue("processingType") == type && x.getIntValue("processingInfoId") == infoId) return x;
        }
        throw fail("Unknown cooking method " + infoId + " for " + g.getString("goodsComboName"));
    }

    static JSONObject special(int goodsId, int categoryId) {
        for (JSONObject s : all("specials", s -> s.getIntValue("goodsId") == goodsId && s.getIntValue("dailySpecialsId") == categoryId)) return s;
        return null;
    }

    static JSONArray skus(JSONObject g) {
        JSONArray a = g.getJSONArray("skus");
        return a == null ? new JSONArray() : a;
    }

    static JSONObject sku(int infoSpecRelId) {
        for (JSONObject g : all("goods", g -> true))
            for (Object s : skus(g)) if (((JSONObject) s).getIntValue("infoSpecRelId") == infoSpecRelId) return (JSONObject) s;
        return null;
    }

    /** The selling records that ordering this line takes stock from. */
    static List<Integer> stockIds(JSONObject line) {
        List<Integer> r = new ArrayList<>();
        JSONObject g = goods(line.getIntValue("comboGoodsId"));
        JSONObject s = g.getIntValue("type") == 1 && line.getIntValue("infoSpecRelId") > 0 ? sku(line.getIntValue("infoSpecRelId")) : null;
        if (g.getIntValue("type") == 1 && g.getIntValue("isInfoSpec") == 1 && s == null) throw fail("Choose a specification of " + g.getString("goodsComboName"));
        r.add(s != null ? s.getIntValue("salesSellingId") : g.getIntValue("salesSellingId"));
        return r;
    }

    static void checkStock(JSONObject line, int n) {
        for (int id : stockIds(line)) {
            JSONObject rec = selling(id);
            if (rec.getIntValue("status") == 2) throw fail(line.getString("comboGoodsName") + " is sold out");
            if (rec.getIntValue("remainingSelling") < n) throw fail("Only " + rec.getIntValue("remainingSelling") + " left of " + line.getString("comboGoodsName"));
        }
    }

    /** Takes n from stock (a negative n puts it back). */
    static void takeStock(JSONObject line, int n) {
        for (int id : stockIds(line)) {
            JSONObject rec = selling(id);
            rec.put("remainingSelling", rec.getIntValue("remainingSelling") - n);
        }
    }

    /** The records that the sell-out screens switch for this goods (SKUs, combo items or the goods itself). */
    static List<Integer> sellOutIds(JSONObject g) {
        List<Integer> r = new ArrayList<>();
        if (g.getIntValue("type") == 1 && g.getIntValue("isInfoSpec") == 1) {
            for (Object s : skus(g)) r.add(((JSONObject) s).getIntValue("salesSellingId"));
        } else if (g.getIntValue("type") == 2 && g.getIntValue("sellingMethod") != 1) {
            for (Object grp : g.getJSONArray("itemComboGroupRelApiVOList"))
                for (Object it : ((JSONObject) grp).getJSONArray("itemComboGoodsRelVOList")) r.add(((JSONObject) it).getIntValue("salesSellingId"));
        } else {
            r.add(g.getIntValue("salesSellingId"));
        }
        return r;
    }

    static int soldOutCount(JSONObject g) {
        int n = 0;
        for (int id : sellOutIds(g)) if (selling(id).getIntValue("status") == 2) n++;
        return n;
    }

    static boolean allSoldOut(JSONObject g) {
        return selling(g.getIntValue("salesSellingId")).getIntValue("status") == 2 || soldOutCount(g) == sellOutIds(g).size();
    }

    static int remaining(JSONObject g) {
        if (g.getIntValue("type") == 1 && g.getIntValue("isInfoSpec") == 1) {
            int n = 0;
            for (Object s : skus(g)) n += Math.max(0, selling(((JSONObject) s).getIntValue("salesSellingId")).getIntValue("remainingSelling"));
            return n;
        }
        return Math.max(0, selling(g.getIntValue("salesSellingId")).getIntValue("remainingSelling"));
    }

    /** A goods card (DeskOrderGoodsListModel), priced as a daily special when sp is given. */
    static JSONObject card(JSONObject g, JSONObject sp) {
        JSONObject v = json();
        for (String f : LIST_FIELDS) v.put(f, g.get(f));
        int charging = 0, practice = 0;
        for (Object p : procs(g)) {
            if (((JSONObject) p).getIntValue("processingType") == 1) charging = 1;
            else practice = 1;
        }
        v.putAll(json("className", className(g), "promotionPrice", sp == null ? 0.0 : sp.get("promotionPrice"), "isDailySpecials", sp != null,
                "dailySpecialsId", sp == null ? 0 : sp.get("dailySpecialsId"), "purchasingNumber", sp == null ? 0 : sp.get("purchasingNumber"),
                "remainingSelling", remaining(g), "goodsComboOfSalesSellingStatus", allSoldOut(g) ? 2 : 1,
                "chargingRelCount", charging, "practiceRelCount", practice));
        return v;
    }

    private static Object list(Req r) {
        String text = r.text("searchInfo");
        int cat = r.integer("classificationId"), sellOut = r.integer("sellOut", 1);
        JSONObject c = cat == 0 ? null : category(cat);
        List<JSONObject> res = new ArrayList<>();
        if (text.isEmpty() && c != null && c.getBooleanValue("isDailySpecials")) {
            for (JSONObject sp : all("specials", s -> s.getIntValue("dailySpecialsId") == cat)) res.add(card(goods(sp.getIntValue("goodsId")), sp));
        } else {
            for (JSONObject g : all("goods", g -> true))
                if (text.isEmpty() ? (cat == 0 || g.getIntValue("classId") == cat) : g.getString("goodsComboName").contains(text)) res.add(card(g, null));
        }
        res.removeIf(v -> {
            JSONObject g = goods(v.getIntValue("id"));
            return sellOut == 0 ? allSoldOut(g) : sellOut == 2 && soldOutCount(g) == 0 && !allSoldOut(g);
        });
        return page(res, r);
    }

    /** DeskAttrModel: specs with their sold-out state, or combo groups. */
    private static Object attrs(Req r) {
        JSONObject g = goods(r.integer("comboGoodsId"));
        JSONObject sp = "true".equals(r.text("isDailySpecials")) ? special(g.getIntValue("id"), r.integer("dailySpecialsId")) : null;
        JSONArray specs = new JSONArray();
        for (Object e : g.getJSONArray("itemSpecVOs") == null ? new JSONArray() : g.getJSONArray("itemSpecVOs")) {
            JSONObject s = (JSONObject) ((JSONObject) e).clone();
            JSONArray rels = new JSONArray();
            for (Object re : s.getJSONArray("itemSpecRelList")) {
                JSONObject rel = (JSONObject) ((JSONObject) re).clone();
                rel.put("specId", s.get("id"));
                rel.put("salesSellingStatus", selling(rel.getIntValue("salesSellingId")).getIntValue("status"));
                rels.add(rel);
            }
            s.put("itemSpecRelList", rels);
            specs.add(s);
        }
        JSONArray groups = new JSONArray();
        for (Object e : g.getJSONArray("itemComboGroupRelApiVOList") == null ? new JSONArray() : g.getJSONArray("itemComboGroupRelApiVOList")) {
            JSONObject grp = (JSONObject) ((JSONObject) e).clone();
            JSONArray items = new JSONArray();
            for (Object ie : grp.getJSONArray("itemComboGoodsRelVOList")) {
                JSONObject it = (JSONObject) ((JSONObject) ie).clone();
                it.put("salesSellingStatus", selling(it.getIntValue("salesSellingId")).getIntValue("status"));
                items.add(it);
            }
            grp.putAll(json("comboId", g.get("id"), "itemComboGoodsRelVOList", items,
                    "salesSellingStatus", selling(grp.getIntValue("salesSellingId")).getIntValue("status")));
            groups.add(grp);
        }
        return json("goodsId", g.get("id"), "salePrice", sp == null ? g.get("salePrice") : sp.get("promotionPrice"),
                "originalPrice", g.get("originalPrice"), "itemSpecVOs", specs, "itemComboGroupRelApiVOList", groups);
    }

    /** Resolves the SKU of the chosen attribute ids. */
    private static Object specSelect(Req r) {
        JSONObject g = goods(r.integer("shopId"));
        Set<Integer> chosen = r.csv("specSelectIds");
        for (Object e : skus(g)) {
            JSONObject s = (JSONObject) e;
            if (!new HashSet<>(s.getJSONArray("attrIds").toJavaList(Integer.class)).equals(chosen)) continue;
            JSONObject rec = selling(s.getIntValue("salesSellingId"));
            JSONObject sp = "true".equals(r.text("isDailySpecials")) ? special(g.getIntValue("id"), r.integer("dailySpecialsId")) : null;
            return json("goodsId", g.get("id"), "infoSpecRelId", s.get("infoSpecRelId"),
                    "salePrice", sp == null ? s.get("salePrice") : sp.get("promotionPrice"), "originalPrice", s.get("originalPrice"),
                    "remainingSelling", rec.getIntValue("status") == 2 ? 0 : Math.max(0, rec.getIntValue("remainingSelling")),
                    "salesSellingId", s.get("salesSellingId"), "purchasingNumber", sp == null ? 0 : sp.get("purchasingNumber"));
        }
        throw fail("No such specification of " + g.getString("goodsComboName"));
    }

    private static Object sellOut(Req r, int status) {
        JSONArray ids = r.list("ids");
        if (ids.isEmpty()) throw fail("Choose the goods");
        for (Object id : ids) selling(((Number) id).intValue()).put("status", status);
        return null;
    }
}
