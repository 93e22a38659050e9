/*
 * Stand-in for the POS backend: login, session, employee and member lookup, version check.
 * Written from the app's callers.
 */
package com.sylevel.stub;

import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.sylevel.stub.Db.*;

final class UserApi {
    static final Set<String> OPEN = new HashSet<>(Arrays.asList("/cashier/security/login", "/cashier/version/updateNew"));
    private static final String[] USER_FIELDS = {"id", "username", "name", "mobile", "sex", "jobNumber", "title", "organize", "shop"};

    private UserApi() {
    }

    static void routes(Map<String, StubServer.H> m) {
        m.put("/cashier/security/login", UserApi::login);
        m.put("/cashier/version/updateNew", r -> S.getJSONObject("version"));
        m.put("/cashier/security/findWebUserIsRegister", r -> memberView(memberByMobile(r.text("mobile"))));
        m.put("/cashier/security/modifyPassword", UserApi::modifyPassword);
        m.put("/cashier/security/logout", r -> {
            S.getJSONObject("sessions").remove(r.token);
            return null;
        });
        m.put("/cashier/security/info", r -> userView(r.user));
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject userOf(String token) {
        if (token == null || token.isEmpty()) return null;
        Integer id = S.getJSONObject("sessions").getInteger(token);
        return id == null ? null : find("employees", id);
    }

    static JSONObject userView(JSONObject u) {
        JSONObject r = json();
        for (String f : USER_FIELDS) r.put(f, u.get(f));
        return r;
    }

    /** Accepts the password as typed or as its lowercase-hex MD5. */
    private static boolean passwordOk(JSONObject u, String typed) {
        String stored = u.getString("passwordMd5");
        return !typed.isEmpty() && (stored.equalsIgnoreCase(typed) || stored.equals(md5(typed)));
    }

    private static Object login(Req r) {
        String account = r.text("username");
        for (String k : new String[]{"account", "userName", "mobile", "loginName"}) if (account.isEmpty()) account = r.text(k);
        String password = r.text("password");
        if (password.isEmpty()) password = r.text("passWord");
        if (account.isEmpty() || password.isEmpty()) throw fail("Enter the account and the password");
        for (JSONObject u : all("employees", e -> true)) {
            if ((account.equals(u.getString("username")) || account.equals(u.getString("mobile"))) && passwordOk(u, password)) {
                String token = UUID.randomUUID().toString().replace("-", "");
                S.getJSONObject("sessions").put(token, u.getIntValue("id"));
                JSONObject d = json("token", token);
                d.putAll(userView(u));
                d.put("orgId", store().get("orgId"));
                d.put("orgName", store().get("orgName"));
                return d;
            }
        }
        throw fail("Wrong account or password");
    }

    private static Object modifyPassword(Req r) {
        String old = r.text("oldPassword"), nw = r.text("newPassword");
        if (!passwordOk(r.user, old)) throw fail("The old password is wrong");
        if (nw.isEmpty()) throw fail("Enter a new password");
        if (!nw.equals(r.text("confirmNewPassword"))) throw fail("The two new passwords differ");
        r.user.put("passwordMd5", nw.length() == 32 ? nw.toLowerCase() : md5(nw));
        S.getJSONObject("sessions").values().removeIf(v -> ((Number) v).intValue() == r.user.getIntValue("id"));
        return null;
    }

    static JSONObject memberByMobile(String mobile) {
        if (mobile.isEmpty()) throw fail("Enter the member's phone number");
        for (JSONObject m : all("members", x -> true)) if (mobile.equals(m.getString("mobile"))) return m;
        throw fail("No member with phone " + mobile);
    }

    static JSONObject memberView(JSONObject m) {
        JSONObject r = json();
        r.putAll(m);
        return r;
    }
}
