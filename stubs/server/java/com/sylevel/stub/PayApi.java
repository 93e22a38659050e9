/*
 * Stand-in for the POS backend: payments (cash, scanned WeChat/Alipay code, member P-coins,
 * combined), discounts, member balance, coupons, Douyin vouchers, refunds and reverse checkout.
 * Written from the app's callers.
 */
package com.sylevel.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.sylevel.stub.Db.*;

final class PayApi {
    private PayApi() {
    }

    static void routes(Map<String, StubServer.H> m) {
        m.put("/cashier/order/info/cashPay", r -> pay(r, 3, r.decimal("payPrice")));
        m.put("/cashier/order/info/wechatPay", r -> pay(r, 1, r.decimal("payPrice")));
        m.put("/cashier/order/info/alipayPay", r -> pay(r, 2, r.decimal("payPrice")));
        m.put("/cashier/order/info/balancePay", r -> pay(r, 5, r.decimal("payPrice")));
        m.put("/cashier/order/info/memberBalance", r -> {
            JSONObject mem = get("members", r.integer("memberId"), "Member");
            return json("balance", mem.getDoubleValue("balance"), "amount", mem.getDoubleValue("balance"));
        });
        m.put("/cashier/coupon/couponCentre", PayApi::couponCentre);
        m.put("/cashier/coupon/receiveOne", r -> give(get("members", r.integer("memberId"), "Member"), r.integer("id"), true));
        m.put("/cashier/coupon/useCouponPopup", PayApi::memberCoupons);
        m.put("/cashier/coupon/receiveParticularCoupon", r -> {
            JSONObject o = get("orders", r.integer("id"), "Order");
            JSONObject mem = o.getIntValue("memberId") == 0 ? null : find("members", o.getIntValue("memberId"));
            int c = store().getIntValue("afterPayCouponId");
            if (mem != null && c != 0 && OrderApi.PAID.contains(o.getIntValue("orderStatus")) && !o.getBooleanValue("couponGiven")) {
                give(mem, c, false);
                o.put("couponGiven", true);
            }
            return null;
        });
        m.put("/cashier/order/douyin/prepareCouponsCancelVer", PayApi::douyinPrepare);
        m.put("/cashier/order/douyin/verifyCoupons", PayApi::douyinVerify);
        m.put("/cashier/order/card/createCardVoucherOrderInfoRel", PayApi::voucherOrder);
        m.put("/cashier/order/card/cardVoucherRefund", PayApi::voucherRefund);
        m.put("/cashier/order/info/refundOrderCashier", r -> {
            JSONObject o = get("orders", r.integer("id"), "Order");
            JSONArray items = r.list("orderInfoRelGoodsAdminRefundDTOList");
            if (items.isEmpty()) throw fail("Choose the goods to refund");
            String reason = r.text("refundReason");
            if (reason.isEmpty() && r.integer("refundReasonId") == 0) throw fail("Give a refund reason");
            return json("id", refund(r, o, items, -1, r.integer("refundReasonId"), reason).get("id"));
        });
    }

    // ------------------------------------------------------------------ payment

    private static final int[][] COMBINED = {{3, 1, 6}, {3, 2, 7}, {3, 4, 8}, {5, 1, 12}, {5, 2, 13}};

    /** Net amount per pay type still held for an order (payments minus refunds). */
    static Map<Integer, Double> held(JSONObject order) {
        Map<Integer, Double> r = new LinkedHashMap<>();
        for (JSONObject e : all("payments", e -> e.getIntValue("orderId") == order.getIntValue("id"))) {
            double a = e.getDoubleValue("amount") * ("pay".equals(e.getString("kind")) ? 1 : -1);
            r.merge(e.getIntValue("payType"), a, Double::sum);
        }
        r.replaceAll((k, v) -> round2(v));
        r.values().removeIf(v -> v < 0.005);
        return r;
    }

    static int payTypeOf(JSONObject order) {
        List<Integer> types = new ArrayList<>(held(order).keySet());
        if (types.size() == 2)
            for (int[] c : COMBINED) if (types.contains(c[0]) && types.contains(c[1])) return c[2];
        return types.isEmpty() ? order.getIntValue("payType") : types.get(types.size() - 1);
    }

    private static void applyDiscount(JSONObject o, JSONObject dto) {
        double total = o.getDoubleValue("totalPrice");
        double after = Math.min(total, Math.max(0, dto.getDoubleValue("afterDiscountAmount")));
        o.putAll(json("discountApplied", true, "afterDiscountAmount", round2(after), "discountAmount", round2(total - after),
                "discountType", dto.getIntValue("discountType"), "discountRate", dto.getDoubleValue("discountRate"),
                "rebateAmount", dto.getDoubleValue("rebateAmount"), "freeReason", dto.getString("freeReason"),
                "couponName", dto.getString("couponName")));
        if (dto.getIntValue("couponReceiveId") != 0) {
            JSONObject c = find("memberCoupons", dto.getIntValue("couponReceiveId"));
            if (c == null || c.getIntValue("status") != 1) throw fail("The coupon cannot be used");
            c.putAll(json("status", 2, "orderId", o.get("id")));
        }
    }

    /** Records a payment of the given type; settles the order when nothing is left to pay. */
    static Object pay(Req r, int payType, double amount) {
        JSONObject o = get("orders", r.integer("id"), "Order");
        if (!OrderApi.OPEN.contains(o.getIntValue("orderStatus"))) throw fail("The order is not awaiting payment");
        JSONObject mem = null;
        String phone = r.text("memberPhone");
        if (!phone.isEmpty()) {
            for (JSONObject x : all("members", x -> phone.equals(x.getString("mobile")))) mem = x;
            if (mem != null) o.putAll(json("memberId", mem.get("id"), "memberPhone", phone, "memberName", mem.get("name")));
        }
        if (r.integer("isDiscount") == 1 && o.getDoubleValue("payPrice") == 0 && r.b.getJSONObject("orderPayDiscountDTO") != null)
            applyDiscount(o, r.b.getJSONObject("orderPayDiscountDTO"));
        OrderApi.recompute(o);
        double due = o.getDoubleValue("notPayPrice");
        amount = round2(Math.min(amount, due));
        if (amount <= 0 && due > 0) throw fail("Enter the amount to pay");
        if (payType == 1 || payType == 2) {
            if (r.text("authCode").isEmpty()) throw fail("Scan the customer's payment code");
        }
        if (payType == 5) {
            if (mem == null) throw fail("Log in a member to pay with P-coins");
            if (mem.getDoubleValue("balance") < amount) throw fail("The member's balance is not enough");
            mem.put("balance", round2(mem.getDoubleValue("balance") - amount));
        }
        ShopApi.ledger(r, o, payType, amount, "pay", 0);
        o.put("payPrice", round2(o.getDoubleValue("payPrice") + amount));
        String field = payType == 3 ? "cashPrice" : payType == 5 ? "balancePrice" : payType == 9 ? "voucherPrice" : "weChatAliPrice";
        o.put(field, round2(o.getDoubleValue(field) + amount));
        o.put("giveChangePrice", r.decimal("giveChangePrice"));
        if (payType == 1 || payType == 2) o.put("authCode", r.text("authCode"));
        o.put("payType", payTypeOf(o));
        OrderApi.recompute(o);
        if (o.getDoubleValue("notPayPrice") < 0.005) {
            o.putAll(json("orderStatus", 3, "payStatus", 2, "payTime", now(), "isCheckout", 2, "notPayPrice", 0.0));
            PrintApi.record(o, 1, 0);
        } else {
            o.put("orderStatus", 14);
        }
        return payType == 1 || payType == 2 ? o : null;
    }

    /** E19: takes the payments back and reopens the order on its table. */
    static Object cancelCheckout(Req r) {
        JSONObject o = get("orders", r.integer("id"), "Order");
        if (!OrderApi.PAID.contains(o.getIntValue("orderStatus"))) throw fail("Only a paid order can be reopened");
        if (o.getIntValue("isCardVoucher") == 1) throw fail("Cancel the voucher instead");
        for (Map.Entry<Integer, Double> e : held(o).entrySet()) giveBack(r, o, e.getKey(), e.getValue(), 0);
        String reason = r.integer("cancelNotCheckout") == 1 ? r.text("cancelCheckoutReason") : r.text("checkoutCustomReason");
        o.putAll(json("orderStatus", 1, "payStatus", 1, "payTime", null, "payPrice", 0.0, "cashPrice", 0.0, "weChatAliPrice", 0.0,
                "balancePrice", 0.0, "giveChangePrice", 0.0, "payType", 0, "isCheckout", 1, "discountApplied", false,
                "discountType", 0, "discountAmount", 0.0, "cancelCheckoutReason", reason, "reasonSettingId", r.integer("reasonSettingId")));
        if (o.getIntValue("tableId") > 0) o.put("attached", true);
        OrderApi.recompute(o);
        return null;
    }

    private static void giveBack(Req r, JSONObject o, int payType, double amount, int refundOrderId) {
        if (payType == 5) {
            JSONObject mem = find("members", o.getIntValue("memberId"));
            if (mem != null) mem.put("balance", round2(mem.getDoubleValue("balance") + amount));
        }
        ShopApi.ledger(r, o, payType, amount, "refund", refundOrderId);
    }

    // ------------------------------------------------------------------ refund

    /**
     * Refunds lines of a paid order (items = [{id: lineId, comboGoodsNum}], null = all that is left).
     * amount < 0: each line's share of what was paid. Makes the refund order (orderType 2) and returns it.
     */
    static JSONObject refund(Req r, JSONObject o, JSONArray items, double amount, int reasonId, String reason) {
        int st = o.getIntValue("orderStatus");
        if (!OrderApi.PAID.contains(st) && st != 12) throw fail("Only a paid order can be refunded");
        double paid = o.getDoubleValue("payPrice"), total = o.getDoubleValue("totalPrice");
        double left = round2(paid - o.getDoubleValue("refundTotalPrice"));
        JSONArray refunded = new JSONArray();
        double sum = 0;
        int num = 0;
        for (Object e : OrderApi.lines(o)) {
            JSONObject l = (JSONObject) e;
            int avail = l.getIntValue("comboGoodsNum") - l.getIntValue("comboGoodsRemainingNum");
            int n = items == null ? (l.getIntValue("comboGoodsCasherType") == 1 ? 0 : avail) : 0;
            if (items != null)
                for (Object ie : items)
                    if (((JSONObject) ie).getIntValue("id") == l.getIntValue("id")) n += ((JSONObject) ie).getIntValue("comboGoodsNum");
            if (n == 0) continue;
            if (n < 0 || n > avail) throw fail("Only " + avail + " of " + l.getString("comboGoodsName") + " can be refunded");
            double a = total > 0 ? round2(l.getDoubleValue("totalAmount") / l.getIntValue("comboGoodsNum") * n * paid / total) : 0;
            l.put("comboGoodsRemainingNum", l.getIntValue("comboGoodsRemainingNum") + n);
            if (l.getIntValue("comboGoodsRemainingNum") >= l.getIntValue("comboGoodsNum")) l.put("isFullRefund", 2);
            JSONObject copy = (JSONObject) l.clone();
            copy.putAll(json("comboGoodsNum", n, "comboGoodsRemainingNum", n, "totalAmount", a, "isFullRefund", 2));
            refunded.add(copy);
            sum += a;
            num += n;
        }
        if (items != null && refunded.isEmpty()) throw fail("Choose the goods to refund");
        boolean full = true;
        for (Object e : OrderApi.lines(o)) {
            JSONObject l = (JSONObject) e;
            if (l.getIntValue("comboGoodsCasherType") == 0 && l.getIntValue("comboGoodsRemainingNum") < l.getIntValue("comboGoodsNum")) full = false;
        }
        sum = amount >= 0 ? Math.min(amount, left) : full ? left : Math.min(round2(sum), left);
        int rid = nextId("order");
        String code = "TK" + stamp() + rid;
        JSONObject ro = (JSONObject) o.clone();
        ro.putAll(json("id", rid, "orderCode", code, "orderType", 2, "orderStatus", full ? 6 : 12, "originalOrderCode", o.get("orderCode"),
                "originalOrderId", o.get("id"), "orderTime", now(), "payTime", now(), "totalPrice", round2(sum), "payPrice", round2(sum),
                "afterDiscountAmount", round2(sum), "notPayPrice", 0.0, "goodsTotalNum", num, "orderInfoGoodsVOList", refunded,
                "orderInfoGoodsRefundVOList", refunded, "refundOrderCode", code, "refundTime", now(), "refundReason", reason,
                "refundReasonId", reasonId, "refundTotalPrice", round2(sum), "refundGoodsTotalNum", num, "isFullRefund", 2,
                "attached", false, "appletPrinted", true));
        arr("orders").add(ro);
        double rest = sum;
        for (Map.Entry<Integer, Double> e : held(o).entrySet()) {
            double a = round2(Math.min(rest, e.getValue()));
            if (a > 0) giveBack(r, o, e.getKey(), a, rid);
            rest = round2(rest - a);
        }
        JSONArray all = o.getJSONArray("orderInfoGoodsRefundVOList");
        if (all == null) o.put("orderInfoGoodsRefundVOList", all = new JSONArray());
        all.addAll(refunded);
        o.putAll(json("orderStatus", full ? 6 : 12, "isFullRefund", full ? 2 : 1, "refundOrderCode", code, "refundTime", now(),
                "refundReason", reason, "refundTotalPrice", round2(o.getDoubleValue("refundTotalPrice") + sum),
                "refundGoodsTotalNum", o.getIntValue("refundGoodsTotalNum") + num,
                "remainingRefund", round2(paid - o.getDoubleValue("refundTotalPrice") - sum)));
        PrintApi.record(ro, 2, 0);
        return ro;
    }

    // ------------------------------------------------------------------ coupons

    private static JSONObject template(int couponId) {
        for (JSONObject c : all("coupons", c -> c.getIntValue("couponId") == couponId)) return c;
        throw fail("No coupon " + couponId);
    }

    private static Object give(JSONObject mem, int couponId, boolean once) {
        JSONObject t = template(couponId);
        if (once && !all("memberCoupons", c -> c.getIntValue("memberId") == mem.getIntValue("id") && c.getIntValue("couponId") == couponId).isEmpty())
            throw fail("The member already has this coupon");
        arr("memberCoupons").add(json("id", nextId("memberCoupon"), "memberId", mem.get("id"), "couponId", t.get("couponId"), "status", 1,
                "receiveTime", now()));
        return null;
    }

    private static Object couponCentre(Req r) {
        String member = r.text("memberId");
        List<JSONObject> res = new ArrayList<>();
        for (JSONObject t : all("coupons", t -> true)) {
            JSONObject v = (JSONObject) t.clone();
            boolean has = !member.isEmpty() && !all("memberCoupons",
                    c -> String.valueOf(c.get("memberId")).equals(member) && c.getIntValue("couponId") == t.getIntValue("couponId")).isEmpty();
            v.put("receiveStatus", has ? 2 : 1);
            res.add(v);
        }
        return page(res, r);
    }

    /** The member's unused coupons: status 1 usable for this order (threshold met), 2 not. */
    private static Object memberCoupons(Req r) {
        JSONObject o = get("orders", r.integer("id"), "Order");
        double total = o.getDoubleValue("totalPrice");
        List<JSONObject> res = new ArrayList<>();
        for (JSONObject c : all("memberCoupons", c -> String.valueOf(c.get("memberId")).equals(r.text("memberId")) && c.getIntValue("status") == 1)) {
            JSONObject v = (JSONObject) template(c.getIntValue("couponId")).clone();
            boolean usable = total >= v.getDoubleValue("thresholdAmount");
            if (usable != (r.integer("status", 1) == 1)) continue;
            v.put("id", c.get("id"));
            // A rate coupon (discountRate 0.8 = 20% off) is worth its share of this order.
            if (v.getIntValue("couponsType") == 2) v.put("discountAmount", round2(total * (1 - v.getDoubleValue("discountRate"))));
            res.add(v);
        }
        return page(res, r);
    }

    // ------------------------------------------------------------------ Douyin vouchers

    private static Object douyinPrepare(Req r) {
        String code = r.text("code").isEmpty() ? r.text("encryptedData") : r.text("code");
        JSONArray certs = new JSONArray();
        String token = UUID.randomUUID().toString().replace("-", "");
        for (JSONObject v : all("douyin", v -> v.getString("code").equals(code) || code.endsWith(v.getString("code")))) {
            if (v.getBooleanValue("verified")) throw fail("The voucher was already used");
            v.put("verifyToken", token);
            double amount = v.getDoubleValue("amount");
            certs.add(json("encryptedCode", "enc-" + v.getString("code"), "expireTime", System.currentTimeMillis() / 1000 + 30 * 86400L,
                    "amountVO", json("merchantTicketAmount", amount, "originalAmount", amount, "payAmount", amount, "ticketAmount", amount)));
        }
        return json("verifyToken", token, "certificatesVO", certs);
    }

    private static Object douyinVerify(Req r) {
        JSONArray res = new JSONArray();
        for (Object c : r.list("encryptedCodes")) {
            String enc = String.valueOf(c);
            JSONObject v = null;
            for (JSONObject x : all("douyin", x -> ("enc-" + x.getString("code")).equals(enc))) v = x;
            if (v == null || !r.text("verifyToken").equals(v.getString("verifyToken"))) throw fail("Unknown voucher " + enc);
            if (v.getBooleanValue("verified")) throw fail("The voucher was already used");
            v.putAll(json("verified", true, "verifyId", 7000000000L + nextId("verify"), "certificateId", 8000000000L + nextId("certificate")));
            res.add(json("result", 0, "accountId", store().get("douyinAccountId"), "certificateId", v.get("certificateId"),
                    "verifyId", v.get("verifyId"), "code", enc));
        }
        return res;
    }

    private static JSONObject voucherOf(long certificateId) {
        for (JSONObject v : all("douyin", v -> v.getLongValue("certificateId") == certificateId && v.getBooleanValue("verified"))) return v;
        throw fail("No verified voucher " + certificateId);
    }

    /** Settles the order by a verified Douyin voucher. */
    private static Object voucherOrder(Req r) {
        JSONObject v = voucherOf(r.b.getLongValue("certificateId"));
        JSONObject o = get("orders", r.integer("orderInfoRelId"), "Order");
        if (v.getIntValue("orderId") != 0) throw fail("The voucher is already bound to an order");
        pay(asPay(r, o), 9, Double.MAX_VALUE);
        o.putAll(json("isCardVoucher", 1, "verifyId", v.get("verifyId"), "certificateId", v.get("certificateId")));
        v.put("orderId", o.get("id"));
        return null;
    }

    /** A request standing for a pay call on order o (the voucher call names the order differently). */
    private static Req asPay(Req r, JSONObject o) {
        Req p = new Req("POST", r.path, null, json("id", o.get("id"), "memberPhone", r.text("memberPhone")));
        p.user = r.user;
        return p;
    }

    private static Object voucherRefund(Req r) {
        JSONObject o = get("orders", r.integer("orderInfoRelId"), "Order");
        if (o.getIntValue("isCardVoucher") != 1) throw fail("The order was not paid by voucher");
        JSONObject v = voucherOf(o.getLongValue("certificateId"));
        refund(r, o, null, -1, r.integer("refundReasonId"), r.text("refundReason"));
        v.putAll(json("verified", false, "orderId", 0, "verifyToken", null));
        return null;
    }
}
