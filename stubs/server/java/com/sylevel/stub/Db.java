/*
 * Stand-in for the POS backend's data store, written from the app's callers.
 * One in-memory JSON state, seeded from stubs/server/seed.json; helpers shared by the API classes.
 */
package com.sylevel.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

public final class Db {
    public static JSONObject S;

    private Db() {
    }

    static void load(Path seed) throws Exception {
        S = JSON.parseObject(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8), Feature.OrderedField);
        for (Object e : arr("employees")) {
            JSONObject u = (JSONObject) e;
            if (u.containsKey("password")) u.put("passwordMd5", UserApi.md5(u.getString("password")));
            u.remove("password");
        }
    }

    /** An error answered with HTTP 200 and this code/msg in the body. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Fail fail(String msg) {
        return new Fail(500, msg);
    }

    static JSONObject json(Object... kv) {
        JSONObject r = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static JSONObject store() {
        return S.getJSONObject("store");
    }

    static JSONArray arr(String name) {
        JSONArray a = S.getJSONArray(name);
        if (a == null) S.put(name, a = new JSONArray());
        return a;
    }

    static List<JSONObject> all(String name, Predicate<JSONObject> p) {
        List<JSONObject> r = new ArrayList<>();
        for (Object e : arr(name)) if (p.test((JSONObject) e)) r.add((JSONObject) e);
        return r;
    }

    static JSONObject find(String name, int id) {
        for (Object e : arr(name)) if (((JSONObject) e).getIntValue("id") == id) return (JSONObject) e;
        return null;
    }

    static JSONObject get(String name, int id, String what) {
        JSONObject r = find(name, id);
        if (r == null) throw fail(what + " " + id + " not found");
        return r;
    }

    static Object del(String name, int id, String what) {
        arr(name).remove(get(name, id, what));
        return null;
    }

    static int nextId(String key) {
        JSONObject c = S.getJSONObject("counters");
        if (c == null) S.put("counters", c = new JSONObject(true));
        int n = c.getIntValue(key);
        n = n == 0 ? 1001 : n + 1;
        c.put(key, n);
        return n;
    }

    /** Selling record (stock and on-sale state) by salesSellingId. */
    static JSONObject selling(int id) {
        JSONObject s = S.getJSONObject("selling");
        JSONObject r = s.getJSONObject(String.valueOf(id));
        if (r == null) s.put(String.valueOf(id), r = json("remainingSelling", 999, "status", 1));
        return r;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    static String stamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The page wrapper {result, totalCount, totalPage} for pageNo (from 1) and pageSize. */
    static JSONObject page(List<?> all, Req r) {
        int size = Math.max(1, r.integer("pageSize", 20)), no = Math.max(1, r.integer("pageNo", 1));
        JSONArray res = new JSONArray();
        for (int i = (no - 1) * size; i < Math.min(all.size(), no * size); i++) res.add(all.get(i));
        return json("result", res, "totalCount", all.size(), "totalPage", (all.size() + size - 1) / size);
    }
}
