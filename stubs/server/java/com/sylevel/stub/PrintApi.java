/*
 * Stand-in for the POS backend: cloud printers, print functions (which categories/goods print
 * where) and print records. Written from the app's callers.
 */
package com.sylevel.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.sylevel.stub.Db.*;

final class PrintApi {
    private static final String[] PRINTER_FIELDS = {"printerName", "printerNo", "printerModel", "printerKey", "printerType", "widthType"};

    private PrintApi() {
    }

    static void routes(Map<String, StubServer.H> m) {
        m.put("/cashier/basic/fele/record/findPrinterFunction", r -> {
            int result = r.integer("printerResult");
            List<JSONObject> res = all("printRecords", p -> result == 0 || p.getIntValue("printerResult") == result);
            List<JSONObject> rev = new ArrayList<>();
            for (JSONObject p : res) rev.add(0, p);
            return page(rev, r);
        });
        m.put("/cashier/basic/fele/findPrinterFelePage", r -> page(arr("printers"), r));
        m.put("/cashier/basic/fele/createPrinterFele", r -> {
            JSONObject p = json("id", nextId("printer"));
            fill(p, r);
            p.putAll(json("status", 1, "orgId", store().get("orgId"), "createTime", now(), "modifyTime", now()));
            arr("printers").add(p);
            return null;
        });
        m.put("/cashier/basic/fele/updatePrinterFele", r -> {
            fill(get("printers", r.integer("id"), "Printer"), r);
            return null;
        });
        m.put("/cashier/basic/fele/updatePrinterFeleStatus", r -> {
            if (r.integer("status") != 1 && r.integer("status") != 2) throw fail("Bad status " + r.integer("status"));
            get("printers", r.integer("id"), "Printer").putAll(json("status", r.integer("status"), "modifyTime", now()));
            return null;
        });
        m.put("/cashier/basic/fele/remove", r -> del("printers", r.integer("id"), "Printer"));
        m.put("/cashier/basic/fele/function/findPrinterFunction", r -> {
            List<JSONObject> res = new ArrayList<>();
            for (JSONObject f : all("functions", f -> true)) res.add(json("id", f.get("id"), "functionName", f.get("functionName")));
            return page(res, r);
        });
        m.put("/cashier/basic/fele/function/details", r -> get("functions", r.integer("id"), "Print function"));
        m.put("/cashier/basic/fele/function/findByClassId", r -> {
            JSONArray res = new JSONArray();
            for (JSONObject g : all("goods", g -> g.getIntValue("classId") == r.integer("id")))
                res.add(json("id", g.get("id"), "comboGoodsId", g.get("id"), "comboGoodsName", g.get("goodsComboName")));
            return res;
        });
        m.put("/cashier/basic/fele/function/createPrinterFunction", r -> {
            JSONObject f = json("id", nextId("function"));
            function(f, r);
            arr("functions").add(f);
            return null;
        });
        m.put("/cashier/basic/fele/function/updatePrinterFunction", r -> {
            function(get("functions", r.integer("id"), "Print function"), r);
            return null;
        });
        m.put("/cashier/basic/fele/function/remove", r -> del("functions", r.integer("id"), "Print function"));
    }

    private static void fill(JSONObject p, Req r) {
        if (r.text("printerName").isEmpty() || r.text("printerNo").isEmpty()) throw fail("Enter the printer name and number");
        for (String k : PRINTER_FIELDS) p.put(k, k.endsWith("Type") ? (Object) r.integer(k) : r.text(k));
        p.put("modifyTime", now());
    }

    /** Stores a function in the detail shape (comboGoodsClassId from comboGoodsClassPrinterId). */
    private static void function(JSONObject f, Req r) {
        if (r.text("functionName").isEmpty()) throw fail("Enter the function name");
        JSONArray rels = new JSONArray();
        for (Object e : r.list("printerClassRelDTOList")) {
            JSONObject in = (JSONObject) e;
            int cat = in.getIntValue("comboGoodsClassPrinterId");
            JSONObject c = GoodsApi.category(cat);
            if (c == null) throw fail("No category " + cat);
            int relId = nextId("functionClassRel");
            JSONArray goods = new JSONArray();
            JSONArray gl = in.getJSONArray("classGoodsRelList");
            for (Object ge : gl == null ? new JSONArray() : gl) {
                JSONObject g = (JSONObject) ge;
                goods.add(json("id", nextId("classGoodsRel"), "comboGoodsId", g.getLongValue("comboGoodsId"), "comboGoodsName", g.get("comboGoodsName"),
                        "functionClassRelId", relId, "printerFunctionId", f.get("id")));
            }
            rels.add(json("id", relId, "type", in.getIntValue("type"), "comboGoodsClassId", cat, "comboGoodsClassName", c.get("className"),
                    "isAllGoods", in.getIntValue("isAllGoods"), "classGoodsRelList", goods));
        }
        JSONArray printers = new JSONArray();
        for (Object e : r.list("printerRelDTOList"))
            printers.add(json("type", ((JSONObject) e).getIntValue("type"), "printerType", ((JSONObject) e).getIntValue("printerType")));
        f.putAll(json("functionName", r.text("functionName"), "printerRelDTOList", printers, "printerClassRelDTOList", rels));
    }

    /** Print records of an order slip (orderType 1 sale, 2 refund) on the printers of printerType (0 = all). */
    static void record(JSONObject order, int orderType, int printerType) {
        recordNo(order.getString("orderNo"), orderType, printerType);
    }

    static void recordNo(String orderNo, int orderType, int printerType) {
        for (JSONObject p : all("printers", p -> printerType == 0 || p.getIntValue("printerType") == printerType))
            arr("printRecords").add(json("id", nextId("printRecord"), "orderNo", orderNo, "createTime", now(), "printerFeleName", p.get("printerName"),
                    "printerName", p.get("printerName"), "orderType", orderType, "printerResult", p.getIntValue("status") == 1 ? 2 : 1));
    }
}
