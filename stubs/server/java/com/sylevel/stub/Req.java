/*
 * Stand-in for the POS backend: one parsed request (path, query, JSON body, caller), written from
 * the app's callers.
 */
package com.sylevel.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class Req {
    final String method;
    final String path;
    final Map<String, String> q = new HashMap<>();
    final JSONObject b;
    /** The logged-in employee (null for the open endpoints). */
    JSONObject user;
    String token;
    /** Path part after a prefix route, e.g. the id of .../updateStatus/{id}. */
    String rest = "";

    Req(String method, String path, String query, JSONObject body) {
        this.method = method;
        this.path = path;
        this.b = body == null ? new JSONObject(true) : body;
        if (query != null) {
            // Lenient: "?&a=1", values not encoded by the app (decoding leaves them as they are).
            for (String part : query.split("&")) {
                if (part.isEmpty()) continue;
                int i = part.indexOf('=');
                String k = i < 0 ? part : part.substring(0, i), v = i < 0 ? "" : part.substring(i + 1);
                try {
                    v = URLDecoder.decode(v.replace("+", "%2B"), StandardCharsets.UTF_8);
                } catch (IllegalArgumentException ignored) {
                    // keep the raw text
                }
                q.put(k, v);
            }
        }
    }

    /** A query parameter, else a body key, else "". */
    String text(String name) {
        String v = q.get(name);
        if (v == null && b.get(name) != null) v = b.getString(name);
        return v == null ? "" : v.trim();
    }

    int integer(String name, int def) {
        String v = text(name);
        try {
            return v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw Db.fail("Bad value for " + name + ": " + v);
        }
    }

    int integer(String name) {
        return integer(name, 0);
    }

    double decimal(String name) {
        String v = text(name);
        try {
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw Db.fail("Bad amount for " + name + ": " + v);
        }
    }

    JSONArray list(String name) {
        JSONArray a = b.getJSONArray(name);
        return a == null ? new JSONArray() : a;
    }

    /** Comma-separated ints, e.g. orderStatus=1,8,14; empty when absent. */
    java.util.Set<Integer> csv(String name) {
        java.util.Set<Integer> r = new java.util.HashSet<>();
        for (String p : text(name).split(",")) if (!p.trim().isEmpty()) r.add((int) Double.parseDouble(p.trim()));
        return r;
    }
}
