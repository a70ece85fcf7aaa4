// Stand-in for the app's backend server (used by tests and the app's start): an in-process HTTP server speaking the app's REST contract.
package server;

import server.Entities.*;
import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.function.Supplier;
import static server.Views.o;

/**
 * Loads the seed file into memory and answers the app's endpoints on 127.0.0.1. Every answer is
 * HTTP 200 with a BaseResponse {code,msg,data} except GET /sys/common/getOssToken (bare token) and the
 * OSS object store under /oss/ (PUT with header x-oss-security-token, then GET).
 */
public final class ReplacementServer {
    private final State st;
    private final Views views;
    private final Routes routes;
    private HttpServer http;
    private volatile CountDownLatch held = new CountDownLatch(0);

    public ReplacementServer(Path seedFile) {
        st = new State(seedFile);
        views = new Views(st);
        routes = new Routes(st, views);
    }

    /** Binds 127.0.0.1:port (0 = any free port) and returns the base URL, e.g. http://127.0.0.1:PORT. */
    public String start(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) { throw new UncheckedIOException(e); }
        http.createContext("/", this::handle);
        http.start();
        st.base = "http://127.0.0.1:" + http.getAddress().getPort();
        return st.base;
    }

    public void stop() { held.countDown(); if (http != null) http.stop(0); http = null; }

    /** The last SMS code made for this phone by /sys/common/sendCode, or null. */
    public String lastCode(String phone) { synchronized (st) { return st.lastCodes.get(phone); } }

    /** Runs the body with every answer held back until it ends (a slow network): a screen draws before its data arrives. */
    public <T> T holding(Supplier<T> body) {
        CountDownLatch latch = new CountDownLatch(1);
        held = latch;
        try { return body.get(); } finally { latch.countDown(); }
    }

    /** What the app sent that the server only records (kind "certification-org-activity", …), oldest first. */
    public List<Map<String, Object>> records(String kind) {
        synchronized (st) { return st.records.stream().filter(r -> kind.equals(r.get("_kind"))).toList(); }
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            try { held.await(); } catch (InterruptedException e) { throw new InterruptedIOException(); }
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
            byte[] in = ex.getRequestBody().readAllBytes();
            synchronized (st) {
                if (path.startsWith("/oss/")) { oss(ex, method, path.substring(5), in); return; }
                String token = ex.getRequestHeaders().getFirst("Authorization");
                Account me = token == null || token.isEmpty() ? null : st.byToken(token);
                if (method.equals("GET") && path.equals("/sys/common/getOssToken")) { send(ex, 200, "application/json; charset=utf-8", json(ossToken(me))); return; }
                Routes.Route rt = routes.routes.get(method + " " + path);
                if (rt == null) { send(ex, 404, "text/plain; charset=utf-8", ("no endpoint " + method + " " + path).getBytes(StandardCharsets.UTF_8)); return; }
                Routes.Req r = parse(ex, in);
                r.me = me;
                JsonObject out;
                try {
                    if (rt.auth() && me == null) throw new ApiError(401, "未登录或登录已过期");
                    out = o("code", 200, "msg", "success", "data", Views.json(rt.handler().handle(r)));
                } catch (ApiError e) {
                    out = o("code", e.code, "msg", e.getMessage(), "data", rt.empty().apply(r));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    out = o("code", 500, "msg", "服务器错误: " + e, "data", rt.empty().apply(r));
                }
                send(ex, 200, "application/json; charset=utf-8", json(out));
            }
        }
    }

    private static byte[] json(JsonElement j) { return Views.GSON.toJson(j).getBytes(StandardCharsets.UTF_8); }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    /** Query string, form body (repeated keys kept in order) and JSON body. */
    private static Routes.Req parse(HttpExchange ex, byte[] in) {
        Map<String, List<String>> p = new LinkedHashMap<>();
        addForm(p, ex.getRequestURI().getRawQuery());
        String type = Optional.ofNullable(ex.getRequestHeaders().getFirst("Content-Type")).orElse("");
        String text = new String(in, StandardCharsets.UTF_8);
        JsonObject body = null;
        if (type.startsWith("application/x-www-form-urlencoded")) addForm(p, text);
        else if (type.startsWith("application/json") && !text.isBlank()) {
            try { body = JsonParser.parseString(text).getAsJsonObject(); } catch (RuntimeException e) { body = null; } // then the handler finds its fields missing
        }
        return new Routes.Req(p, body, ex.getRemoteAddress().getAddress().getHostAddress());
    }

    private static void addForm(Map<String, List<String>> p, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String val = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            p.computeIfAbsent(k, x -> new ArrayList<>()).add(val);
        }
    }

    /** NetworkOssStsTokenModel, not wrapped in a BaseResponse. */
    private JsonObject ossToken(Account me) {
        if (me == null) return o("code", 401, "StatusCode", 401, "AccessKeyId", "", "AccessKeySecret", "", "SecurityToken", "", "Expiration", "");
        String token = "sts" + st.randomHex(20);
        st.ossTokens.add(token);
        return o("code", 200, "StatusCode", 200, "AccessKeyId", "STS." + st.randomHex(8), "AccessKeySecret", st.randomHex(16),
                "SecurityToken", token, "Expiration", Views.date(State.now().plus(1, ChronoUnit.HOURS)));
    }

    private void oss(HttpExchange ex, String method, String name, byte[] in) throws IOException {
        if (method.equals("PUT")) {
            // A token from getOssToken is accepted here for as long as the server runs, and the
            // Expiration sent with it is never checked, whereas OSS rejects an STS security token
            // once that time has passed.
            if (!st.ossTokens.contains(ex.getRequestHeaders().getFirst("x-oss-security-token"))) { send(ex, 403, "text/plain", "bad security token".getBytes()); return; }
            st.objects.put(name, in);
            st.objectTypes.put(name, Optional.ofNullable(ex.getRequestHeaders().getFirst("Content-Type")).orElse("application/octet-stream"));
            send(ex, 200, "text/plain", new byte[0]);
        } else if (method.equals("GET") && st.objects.containsKey(name)) {
            send(ex, 200, st.objectTypes.get(name), st.objects.get(name));
        } else send(ex, 404, "text/plain", "no such object".getBytes());
    }
}
