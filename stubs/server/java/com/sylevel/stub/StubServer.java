/*
 * Stand-in for the POS backend (an in-memory server), written from the app's callers.
 * HTTPS on 127.0.0.1:443, routed on the path alone, replies {code, msg, data}
 * with HTTP 200 (the voucher link host, voucherLink, excepted). Tests call start(tlsDir)/reset()/stop();
 * main() runs it alone.
 */
package com.sylevel.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    interface H {
        Object handle(Req r) throws Exception;
    }

    static final Map<String, H> ROUTES = new HashMap<>();
    /** Routes whose path goes on with a parameter, e.g. .../updateStatus/{id}. */
    static final Map<String, H> PREFIX = new HashMap<>();

    static {
        UserApi.routes(ROUTES);
        ShopApi.routes(ROUTES);
        DeskApi.routes(ROUTES);
        OrderApi.routes(ROUTES);
        PayApi.routes(ROUTES);
        GoodsApi.routes(ROUTES);
        PrintApi.routes(ROUTES);
        MiscApi.routes(ROUTES, PREFIX);
    }

    /** The loopback address to listen on (-Dpos.stub.ip); the hosts file names it. */
    private static final String ADDRESS = System.getProperty("pos.stub.ip", "127.0.0.1");

    private static HttpsServer server;
    private static ExecutorService pool;
    private static Path seed;

    private StubServer() {
    }

    /** Makes the key material in tlsDir if missing (tls.sh), seeds the state and listens on 127.0.0.1:443. */
    public static synchronized void start(Path tlsDir) throws Exception {
        if (server != null) return;
        Path home = Paths.get(System.getProperty("stub.home", "stubs/server"));
        seed = home.resolve("seed.json");
        if (!Files.exists(tlsDir.resolve("server.p12"))) {
            Process p = new ProcessBuilder("bash", home.resolve("tls.sh").toString(), tlsDir.toString(), ADDRESS).inheritIO().start();
            if (p.waitFor() != 0) throw new IllegalStateException("tls.sh failed");
        }
        reset();
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(tlsDir.resolve("server.p12").toFile())) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(ADDRESS, 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ctx));
        server.createContext("/", StubServer::serve);
        pool = Executors.newFixedThreadPool(4);
        server.setExecutor(pool);
        server.start();
    }

    /** Drops all state and reloads seed.json. */
    public static synchronized void reset() throws Exception {
        synchronized (Db.class) {
            Db.load(seed);
        }
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        pool.shutdownNow();
        server = null;
    }

    public static void main(String[] args) throws Exception {
        start(Paths.get(args.length > 0 ? args[0] : "target/tls"));
        System.out.println("stub server listening on " + ADDRESS + ":443");
    }

    /**
     * Stand-in for the Douyin voucher link host (e.g. https://pos.example/s/<key>): a seeded short link
     * redirects to the voucher's page /coupon?object_id=<code>; that page and an unknown key answer 404.
     */
    private static void voucherLink(HttpExchange ex, String path) throws IOException {
        String code = null;
        synchronized (Db.class) {
            for (JSONObject v : Db.all("douyin", v -> path.equals("/s/" + v.getString("link")))) code = v.getString("code");
        }
        if (code != null) ex.getResponseHeaders().set("Location", "/coupon?object_id=" + code);
        ex.sendResponseHeaders(code != null ? 302 : 404, -1);
        ex.close();
    }

    private static void serve(HttpExchange ex) {
        JSONObject out = new JSONObject(true);
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/s/") || path.equals("/coupon")) {
                voucherLink(ex, path);
                return;
            }
            byte[] raw = ex.getRequestBody().readAllBytes();
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            JSONObject body = null;
            if (text.startsWith("{")) {
                try {
                    body = JSON.parseObject(text, Feature.OrderedField);
                } catch (RuntimeException e) {
                    throw Db.fail("Bad JSON body");
                }
            }
            Req r = new Req(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), body);
            H h = ROUTES.get(path);
            if (h == null) {
                for (Map.Entry<String, H> e : PREFIX.entrySet()) {
                    if (path.startsWith(e.getKey() + "/")) {
                        h = e.getValue();
                        r.rest = path.substring(e.getKey().length() + 1);
                    }
                }
            }
            Object data;
            synchronized (Db.class) {
                if (h == null) throw new Db.Fail(404, "No such endpoint: " + path);
                if (!UserApi.OPEN.contains(path)) {
                    r.token = ex.getRequestHeaders().getFirst("Authorization");
                    r.user = UserApi.userOf(r.token);
                    if (r.user == null) throw new Db.Fail(403, "Not logged in");
                }
                data = h.handle(r);
            }
            out.put("code", 200);
            out.put("msg", "ok");
            out.put("data", data);
        } catch (Db.Fail f) {
            out.put("code", f.code);
            out.put("msg", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            out.put("code", 500);
            out.put("msg", "Server error: " + e);
        }
        try {
            byte[] bytes;
            synchronized (Db.class) { // the data is live state that another request may be changing
                bytes = JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }
}
