// Stands in for the app's remote servers as a whole: starts/stops the local replacements of
// the station stream server (:8000), the app's API server fm.example (:80) and the rss2json
// service (https :443), and holds the small helpers they share (data directory, query, JSON).
package stubservers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StubServers {
    private static volatile Path dataDir = Paths.get("stubs/servers/data");
    private static volatile long startMillis;
    private static final List<HttpServer> servers = new ArrayList<>();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private StubServers() {}

    public static void start() {
        start(Paths.get("stubs/servers/data"));
    }

    /** Starts the three servers once; later calls only switch the data directory. */
    public static synchronized void start(Path dir) {
        dataDir = dir;
        if (!servers.isEmpty()) return;
        startMillis = System.currentTimeMillis();
        try {
            launch(StreamServer.create());
            launch(ApiServer.create());
            launch(Rss2JsonServer.create());
        } catch (Exception e) {
            stop();
            throw new IllegalStateException("cannot start stub servers: " + e, e);
        }
    }

    // Started at once: a bound server that never ran does not free its port on stop().
    private static void launch(HttpServer server) {
        server.start();
        servers.add(server);
    }

    public static synchronized void stop() {
        for (HttpServer s : servers) s.stop(0);
        servers.clear();
    }

    static Path data(String name) { return dataDir.resolve(name); }

    static long elapsedMillis() { return System.currentTimeMillis() - startMillis; }

    /** The data file's lines that are neither blank nor comments, split at tabs. */
    static List<String[]> rows(String name) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(data(name), StandardCharsets.UTF_8))
            if (!line.isBlank() && !line.startsWith("#")) rows.add(line.split("\t", -1));
        return rows;
    }

    /** One request handler: answers the exchange, which is closed afterwards. */
    interface Route { void handle(HttpExchange ex) throws Exception; }

    static void route(HttpServer server, Route route) {
        server.createContext("/", ex -> {
            try {
                route.handle(ex);
            } catch (Exception e) {
                try { send(ex, 500, "text/plain", e.toString()); } catch (IOException ignored) { }
            } finally {
                ex.close();
            }
        });
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(decode(k), decode(v));
        }
        return q;
    }

    static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain", "Not found: " + ex.getRequestURI().getPath());
    }

    static void json(HttpExchange ex, int code, Object value) throws IOException {
        send(ex, code, "application/json", GSON.toJson(value));
    }

    /** A JSON object of alternating keys and values, in that order. */
    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }
}
