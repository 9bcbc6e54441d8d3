/*
 * Stand-in for the app's server (http://app.example, and the shop pages on site.example), which
 * can't be had. Every answer is computed from the data files in stubs/server/data and the request:
 * /recommend/lastrecommend, /recommend/detail, /recommend/praise, /sys/checkVersion in the
 * {status, data, message} envelope, the pictures and APKs the records name under /pics and /apk,
 * and a shop page per recommendation under /item/{id}. stubs/hosts points those hosts at this
 * machine. Run alone: mvn -q test-compile exec:java (listens on port 80).
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer implements HttpHandler {
    static final File DATA = new File("stubs/server/data");
    private static StubServer running;

    private final JSONArray recommends;
    private final JSONArray versions;
    private final Map<Long, Integer> praise = new HashMap<>();
    private HttpServer http;

    StubServer() throws IOException {
        recommends = JSON.parseArray(read(new File(DATA, "recommends.json")));
        versions = JSON.parseArray(read(new File(DATA, "versions.json")));
        for (int i = 0; i < recommends.size(); i++) {
            JSONObject r = recommends.getJSONObject(i);
            praise.put(r.getLong("id"), r.getIntValue("praise"));
        }
    }

    public static void main(String[] args) throws IOException {
        if (start() == null) {
            System.err.println("port 80 is taken");
            System.exit(1);
        }
        System.out.println("stub server listening on port 80");
    }

    /**
     * Starts the server on port 80 once; null when another one already holds the port.
     */
    public static synchronized StubServer start() throws IOException {
        if (running == null) {
            StubServer server = new StubServer();
            try {
                server.http = HttpServer.create(new InetSocketAddress(80), 0);
            } catch (BindException e) {
                return null;
            }
            server.http.createContext("/", server);
            server.http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            server.http.start();
            running = server;
        }
        return running;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = params(exchange);
        try {
            if (path.equals("/recommend/lastrecommend")) {
                ok(exchange, latest());
            } else if (path.equals("/recommend/detail")) {
                JSONObject r = find(params.get("recommendId"));
                if (r == null) {
                    error(exchange, 404, "推荐不存在");
                } else {
                    ok(exchange, r);
                }
            } else if (path.equals("/recommend/praise")) {
                JSONObject r = find(params.get("recommendId"));
                if (r == null) {
                    error(exchange, 404, "推荐不存在");
                } else {
                    synchronized (praise) {
                        int count = praise.get(r.getLong("id")) + ("1".equals(params.get("cancel")) ? -1 : 1);
                        praise.put(r.getLong("id"), Math.max(0, count));
                    }
                    ok(exchange, true);
                }
            } else if (path.equals("/sys/checkVersion")) {
                JSONObject newest = null;
                for (int i = 0; i < versions.size(); i++) {
                    JSONObject v = versions.getJSONObject(i);
                    if (v.getString("app").equals(params.get("app"))
                            && (newest == null || v.getIntValue("version") > newest.getIntValue("version"))) {
                        newest = v;
                    }
                }
                if (newest == null) {
                    error(exchange, 404, "没有该应用的版本");
                } else {
                    ok(exchange, newest);
                }
            } else if (path.startsWith("/item/")) {
                page(exchange, find(path.substring("/item/".length())));
            } else if (path.matches("/(pics|apk)/[\\w.-]+")) {
                file(exchange, new File(DATA, path.substring(1)));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    /** Every recommendation that has started, newest first, with its praise count now. */
    private JSONArray latest() {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < recommends.size(); i++) {
            JSONObject r = answer(recommends.getJSONObject(i));
            if (r.getLongValue("starttime") <= System.currentTimeMillis()) {
                list.add(r);
            }
        }
        list.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("starttime")).reversed());
        return new JSONArray(new ArrayList<Object>(list));
    }

    private JSONObject find(String id) {
        for (int i = 0; id != null && i < recommends.size(); i++) {
            if (recommends.getJSONObject(i).getString("id").equals(id)) {
                return answer(recommends.getJSONObject(i));
            }
        }
        return null;
    }

    /** The record as the app gets it: its time window from today's midnight, its praise count now. */
    private JSONObject answer(JSONObject data) {
        JSONObject r = new JSONObject(new LinkedHashMap<>(data));
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        start.add(Calendar.DAY_OF_MONTH, -r.getIntValue("startDaysAgo"));
        r.put("starttime", start.getTimeInMillis());
        start.add(Calendar.DAY_OF_MONTH, r.getIntValue("days"));
        r.put("endtime", start.getTimeInMillis());
        r.remove("startDaysAgo");
        r.remove("days");
        synchronized (praise) {
            r.put("praise", praise.get(r.getLong("id")));
        }
        return r;
    }

    private void page(HttpExchange exchange, JSONObject r) throws IOException {
        if (r == null) {
            send(exchange, 404, "text/html", "<html><body>not found</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(r.getString("name")).append("</title></head><body><h1>").append(r.getString("name"))
                .append("</h1><p>").append(r.getString("title")).append(' ').append(r.getString("price"))
                .append("</p><img src=\"").append(r.getString("headPic")).append("\"><img src=\"")
                .append(r.getString("pics")).append("\"></body></html>");
        send(exchange, 200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            String type = file.getName().endsWith(".png") ? "image/png" : "application/vnd.android.package-archive";
            send(exchange, 200, type, Files.readAllBytes(file.toPath()));
        }
    }

    private static void ok(HttpExchange exchange, Object data) throws IOException {
        envelope(exchange, 200, data, "");
    }

    private static void error(HttpExchange exchange, int status, String message) throws IOException {
        envelope(exchange, status, null, message);
    }

    private static void envelope(HttpExchange exchange, int status, Object data, String message) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("data", data);
        body.put("message", message);
        send(exchange, 200, "application/json; charset=utf-8",
                JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The query string's parameters and, for a POST, the form body's. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
