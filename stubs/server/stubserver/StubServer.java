/*
 * Stands in for the backend hosts and court sites that the app calls (all listed in stubs/hosts): none
 * can be reached from a build or test machine. One JDK server on port 80 and one on 443 (certificate
 * stubs/server.jks, made by stubs/make-cert.sh) answer for all of them and tell the hosts apart by the
 * request's Host header. Each area's answers live in an XxxRoutes file, registered in registerAll();
 * its data files are in stubs/data. Tests start it through AppTest; `main` runs it on its own.
 */
package stubserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    public interface Handler {
        Answer handle(Request r) throws Exception;
    }

    public static class Request {
        public String method, host, path;
        /** Decoded query parameters, and the decoded body of an application/x-www-form-urlencoded request. */
        public Map<String, String> query, form;
        public Headers headers;
        public byte[] body;

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    public static class Answer {
        public final int status;
        public final String type;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public Answer header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    static final Path DIR = Path.of(System.getProperty("stubs.dir", "stubs"));
    static final Map<String, Map<String, Handler>> routes = new HashMap<>();

    /** Each area adds its one line here. Tests call it again to put back the routes that they replaced. */
    public static void registerAll() {
        BoardRoutes.register();
        NoticeRoutes.register();
        FirRoutes.register();
        CourtRoutes.register();
        JudgementRoutes.register();
        ReferenceRoutes.register();
        MemberRoutes.register();
        InfoRoutes.register();
        HomeRoutes.register();
        CaseRoutes.register();
        EventRoutes.register();
        AuthRoutes.register();
    }

    /** A path ending in "/" answers every path under it (the longest such prefix wins); any other path only itself. */
    public static void route(String host, String path, Handler h) {
        routes.computeIfAbsent(host, k -> new LinkedHashMap<>()).put(path, h);
    }

    public static synchronized void ensureStarted() throws Exception {
        // Robolectric loads this class anew in each sandbox; the JVM-wide property keeps to one server.
        if (System.getProperty("stubserver.started") != null) {
            return;
        }
        registerAll();
        char[] password = "changeit".toCharArray();
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keys.init(KeyStore.getInstance(DIR.resolve("server.jks").toFile(), password), password);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(keys.getKeyManagers(), null, null);
        InetAddress ip = InetAddress.getByName(System.getProperty("stubs.ip", "127.0.0.1"));
        HttpServer http = HttpServer.create(new InetSocketAddress(ip, 80), 50);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(ip, 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", StubServer::serve);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        System.setProperty("stubserver.started", "true");
    }

    public static void main(String[] args) throws Exception {
        ensureStarted();
        System.err.println("stub server on ports 80 and 443");
        Thread.currentThread().join();
    }

    static void serve(HttpExchange x) throws IOException {
        Request r = new Request();
        r.method = x.getRequestMethod();
        r.host = String.valueOf(x.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase();
        r.path = x.getRequestURI().getPath();
        String query = x.getRequestURI().getRawQuery();
        r.query = params(query);
        r.headers = x.getRequestHeaders();
        r.body = x.getRequestBody().readAllBytes();
        String type = r.headers.getFirst("Content-Type");
        r.form = params(type != null && type.startsWith("application/x-www-form-urlencoded") ? r.text() : null);
        Answer a;
        try {
            Handler h = find(r.host, r.path);
            a = h == null ? answer(404, "text/plain", "no stand-in for " + r.host + r.path) : h.handle(r);
        } catch (Exception e) {
            e.printStackTrace();
            a = answer(500, "text/plain", String.valueOf(e));
        }
        System.err.println("stub " + r.method + " " + r.host + r.path + (query == null ? "" : "?" + query) + " -> " + a.status);
        a.headers.forEach(x.getResponseHeaders()::set);
        x.getResponseHeaders().set("Content-Type", a.type);
        x.sendResponseHeaders(a.status, a.body.length == 0 ? -1 : a.body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(a.body);
        }
    }

    static Handler find(String host, String path) {
        Map<String, Handler> paths = routes.getOrDefault(host, Map.of());
        String best = "";
        for (String p : paths.keySet()) {
            if (p.endsWith("/") && path.startsWith(p) && p.length() > best.length()) {
                best = p;
            }
        }
        return paths.containsKey(path) ? paths.get(path) : paths.get(best);
    }

    static Map<String, String> params(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return map;
    }

    public static Answer answer(int status, String type, String body) {
        return new Answer(status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    /** 200 with the JSON of Maps, Collections, Strings, Numbers, Booleans and nulls. */
    public static Answer json(Object value) {
        return answer(200, "application/json; charset=utf-8", toJson(value));
    }

    public static Answer text(String body) {
        return answer(200, "text/plain; charset=utf-8", body);
    }

    public static Answer html(String body) {
        return answer(200, "text/html; charset=utf-8", body);
    }

    public static String toJson(Object v) {
        if (v == null || v instanceof Number || v instanceof Boolean) {
            return String.valueOf(v);
        }
        if (v instanceof Map || v instanceof Collection) {
            boolean map = v instanceof Map;
            StringJoiner j = map ? new StringJoiner(",", "{", "}") : new StringJoiner(",", "[", "]");
            for (Object o : map ? ((Map<?, ?>) v).entrySet() : (Collection<?>) v) {
                j.add(map ? toJson(String.valueOf(((Map.Entry<?, ?>) o).getKey())) + ":" + toJson(((Map.Entry<?, ?>) o).getValue()) : toJson(o));
            }
            return j.toString();
        }
        StringBuilder b = new StringBuilder("\"");
        for (char c : v.toString().toCharArray()) {
            b.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return b.append('"').toString();
    }

    /** A file of stubs/data as text; dataBytes as bytes (pictures, PDFs). */
    public static String data(String name) throws IOException {
        return Files.readString(DIR.resolve("data").resolve(name));
    }

    public static byte[] dataBytes(String name) throws IOException {
        return Files.readAllBytes(DIR.resolve("data").resolve(name));
    }

    /** Rows of a CSV file of stubs/data, keyed by its header line; a cell may be "quoted, with commas". */
    public static List<Map<String, String>> csv(String name) throws IOException {
        List<String> lines = Files.readAllLines(DIR.resolve("data").resolve(name));
        String[] head = lines.get(0).split(",");
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            if (line.isBlank()) {
                continue;
            }
            String[] cells = line.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < head.length; i++) {
                row.put(head[i], i < cells.length ? cells[i].replaceAll("^\"|\"$", "") : "");
            }
            rows.add(row);
        }
        return rows;
    }
}
