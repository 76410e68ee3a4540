/*
 * Stand-in for the goods service, the remote server the app reads its goods from, which can't be
 * had here: a small HTTP server on this machine. It answers JSON that it computes from the data
 * file goods.tsv beside this folder and from each request (filter, order, look up).
 *
 * Start it from the project folder: java stubs/goods-service/goodsservice/GoodsService.java [port]
 * (the port defaults to 8765, the one the app's setting goods_service_base_url names). The tests
 * start it in their own JVM through start(port).
 *
 *   GET /categories               {"data":[{"id","name"}]}
 *   GET /hot-search               {"data":["word"]}
 *   GET /goods?cid=|tag=|newest=1|keyword=&order=0..3
 *                                 {"data":[goods]}; order 0 overall (the data file's ranking),
 *                                 1 latest, 2 sales, 3 price
 *   GET /version                  {"data":{"versionCode","versionName","url"}}
 *   GET /page/NAME                an HTML page: footprint, suggestion, service, about-us, download
 */
package goodsservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsService implements HttpHandler {
    public static final String DATA_FILE = "stubs/goods-service/goods.tsv";

    /** The data file's records by their first field: category, hot, goods, version, page. */
    private final Map<String, List<String[]>> records = new HashMap<>();
    private final HttpServer server;

    private GoodsService(int port) throws IOException {
        for (String line : Files.readAllLines(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                String[] fields = line.split("\t", -1);
                records.computeIfAbsent(fields[0], k -> new ArrayList<>()).add(fields);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public static GoodsService start(int port) throws IOException {
        return new GoodsService(port);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("goods service stand-in on 127.0.0.1:" + (args.length > 0 ? args[0] : "8765"));
    }

    private List<String[]> records(String kind) {
        return records.getOrDefault(kind, Collections.<String[]>emptyList());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String type = "application/json; charset=utf-8";
        String body;
        if (path.equals("/categories")) {
            List<String> categories = new ArrayList<>();
            for (String[] c : records("category")) {
                categories.add("{\"id\":" + quote(c[1]) + ",\"name\":" + quote(c[2]) + "}");
            }
            body = data(categories);
        } else if (path.equals("/hot-search")) {
            List<String> words = new ArrayList<>();
            for (String[] w : records("hot")) {
                words.add(quote(w[1]));
            }
            body = data(words);
        } else if (path.equals("/goods")) {
            body = data(goods(query));
        } else if (path.equals("/version")) {
            String[] v = records("version").get(0);
            String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/" + v[3];
            body = "{\"data\":{\"versionCode\":" + v[1] + ",\"versionName\":" + quote(v[2])
                    + ",\"url\":" + quote(url) + "}}";
        } else {
            body = page(path);
            type = "text/html; charset=utf-8";
        }
        byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The goods that match every filter the query gives, in the order it asks for. */
    private List<String> goods(Map<String, String> query) {
        String newest = "";
        for (String[] g : records("goods")) {
            newest = g[7].compareTo(newest) > 0 ? g[7] : newest;
        }
        List<String[]> found = new ArrayList<>();
        for (String[] g : records("goods")) {
            if (matches(query.get("cid"), g[5].equals(query.get("cid")))
                    && matches(query.get("tag"), Arrays.asList(g[6].split(",")).contains(query.get("tag")))
                    && matches(query.get("newest"), g[7].equals(newest))
                    && matches(query.get("keyword"), query.containsKey("keyword") && g[2].toLowerCase().contains(query.get("keyword").toLowerCase()))) {
                found.add(g);
            }
        }
        String order = query.containsKey("order") ? query.get("order") : "0";
        if (order.equals("1")) {
            found.sort(Comparator.comparing((String[] g) -> g[7]).reversed());
        } else if (order.equals("2")) {
            found.sort(Comparator.comparingInt((String[] g) -> Integer.parseInt(g[4])).reversed());
        } else if (order.equals("3")) {
            found.sort(Comparator.comparingDouble((String[] g) -> Double.parseDouble(g[3])));
        }
        List<String> items = new ArrayList<>();
        for (String[] g : found) {
            List<String> tags = new ArrayList<>();
            for (String tag : g[6].isEmpty() ? new String[0] : g[6].split(",")) {
                tags.add(quote(tag));
            }
            items.add("{\"id\":" + quote(g[1]) + ",\"name\":" + quote(g[2]) + ",\"price\":" + g[3]
                    + ",\"sales\":" + g[4] + ",\"cid\":" + quote(g[5]) + ",\"tags\":" + tags
                    + ",\"date\":" + quote(g[7]) + "}");
        }
        return items;
    }

    /** A filter the query does not give lets every goods through. */
    private static boolean matches(String filter, boolean match) {
        return filter == null || match;
    }

    private String page(String path) {
        for (String[] p : records("page")) {
            if (path.equals("/page/" + p[1])) {
                return "<html><head><meta charset=\"utf-8\"><title>" + p[2] + "</title></head><body><h1>"
                        + p[2] + "</h1><p>" + p[3] + "</p></body></html>";
            }
        }
        return null;
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static String data(List<String> items) {
        return "{\"data\":[" + String.join(",", items) + "]}";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
