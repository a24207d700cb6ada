/*
 * Stand-in for the college's PHP server (college-portal.example and events-portal.example), which
 * can't be reached from here. The app reaches it as an HTTP proxy (-Dhttp.proxyHost=127.0.0.1
 * -Dhttp.proxyPort=PORT), so it answers both host names alike and routes on the request path:
 *   ej/NAME.php       every row of DATA/ej/NAME.json, as a JSON array; getCommMembers.php and
 *                     getStudCommMembers.php keep the rows whose "cid" equals ?cid=,
 *                     getSportsCoordinators.php those whose "sid" equals ?sid= (none without it);
 *   any other ej/ file  that file of DATA, or 404.
 * Run: PortalServer PORT DATA
 */
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Filter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class PortalServer {
    /** The query parameter that picks the rows of each endpoint that takes an id. */
    private static final Map<String, String> ID_KEYS = new HashMap<String, String>();

    static {
        ID_KEYS.put("getCommMembers.php", "cid");
        ID_KEYS.put("getStudCommMembers.php", "cid");
        ID_KEYS.put("getSportsCoordinators.php", "sid");
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Serving " + args[1] + " on 127.0.0.1:" + args[0]);
    }

    /** Starts serving DATA on 127.0.0.1:port (0 takes a free port), each request through filters. */
    public static HttpServer start(int port, final File data, Filter... filters) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                answer(exchange, data);
            } finally {
                exchange.close();
            }
        }).getFilters().addAll(Arrays.asList(filters));
        server.start();
        return server;
    }

    static void answer(HttpExchange exchange, File data) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(data, path);
        byte[] body = null;
        String type = URLConnection.guessContentTypeFromName(path);
        if (path.startsWith("/ej/") && path.endsWith(".php")) {
            File table = new File(file.getPath().replaceAll("\\.php$", ".json"));
            if (table.isFile()) {
                body = rows(table, ID_KEYS.get(file.getName()), exchange.getRequestURI().getQuery())
                        .toString().getBytes(StandardCharsets.UTF_8);
                type = "application/json";
            }
        } else if (path.startsWith("/ej/") && file.isFile()) {
            body = Files.readAllBytes(file.toPath());
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
    }

    /** The rows of the table; with an id key, only those whose value equals the query's. */
    static JsonArray rows(File table, String idKey, String query) throws IOException {
        JsonArray all;
        try (InputStreamReader in = new InputStreamReader(Files.newInputStream(table.toPath()), StandardCharsets.UTF_8)) {
            all = new JsonParser().parse(in).getAsJsonArray();
        }
        if (idKey == null) {
            return all;
        }
        String id = param(query, idKey);
        JsonArray picked = new JsonArray();
        if (id == null) {
            return picked;
        }
        for (JsonElement row : all) {
            JsonObject object = row.getAsJsonObject();
            if (object.has(idKey) && object.get(idKey).getAsString().equals(id)) {
                picked.add(row);
            }
        }
        return picked;
    }

    static String param(String query, String key) {
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] parts = pair.split("=", 2);
                if (parts[0].equals(key) && parts.length == 2) {
                    return parts[1];
                }
            }
        }
        return null;
    }
}
