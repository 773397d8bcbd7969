// Stand-in for the app's missing server: answers the app's requests from one JSON data file.
package com.bridevik.shoppingguide.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * A small HTTP server over the JDK's HttpServer. It reads the data file once and computes every
 * answer from it.
 */
public class StubServer {

    /** Page codes the app passes, and the names of their pages in the data file. */
    private static final String[][] PAGE_CODES = {
            {"editor_say", "editor_say"},
            {"20005", "footprint"}, {"20006", "suggestion"}, {"20007", "service"}, {"20008", "about"},
            {"30001", "cart"}, {"30002", "orders"}, {"30003", "logistics"}, {"30004", "after_sale"}
    };

    private final JSONObject data;
    private final HttpServer server;

    private StubServer(JSONObject data, HttpServer server) {
        this.data = data;
        this.server = server;
    }

    /**
     * Loads the data file and starts serving on 127.0.0.1; port 0 picks a free port.
     */
    public static StubServer start(String dataFile, int port) throws IOException {
        JSONObject data;
        try {
            data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("Bad data file " + dataFile + ": " + e.getMessage(), e);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final StubServer stub = new StubServer(data, http);
        http.createContext("/", exchange -> stub.handle(exchange));
        http.start();
        return stub;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: StubServer <data file> [port]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8808;
        StubServer stub = start(args[0], port);
        System.out.println("http://127.0.0.1:" + stub.getPort());
    }

    // ---- dispatch ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain; charset=utf-8", bytes("GET only"));
            } else if (path.startsWith("/api/")) {
                JSONObject answer = api(path, query);
                if (answer == null) {
                    notFound(exchange);
                } else {
                    send(exchange, 200, "application/json; charset=utf-8", bytes(answer.toString()));
                }
            } else if (path.startsWith("/img/") && path.length() > 5) {
                send(exchange, 200, "image/png", image(path.substring(5)));
            } else if (path.startsWith("/download/") && path.length() > 10) {
                download(exchange, path.substring(10));
            } else if (path.startsWith("/page/") && path.length() > 6) {
                String html = page(path.substring(6), query);
                if (html == null) {
                    notFound(exchange);
                } else {
                    send(exchange, 200, "text/html; charset=utf-8", bytes(html));
                }
            } else {
                notFound(exchange);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain; charset=utf-8", bytes(String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private JSONObject api(String path, Map<String, String> q) {
        switch (path) {
            case "/api/title":
                return title();
            case "/api/classify":
            case "/api/search/categories":
                return listAnswer(categories());
            case "/api/float_ad":
                return put(new JSONObject(), "ad", data.has("float_ad") && !data.isNull("float_ad")
                        ? data.optJSONObject("float_ad") : JSONObject.NULL);
            case "/api/goods":
                return goods(q);
            case "/api/banners":
                return listAnswer(banners(q.get("type")));
            case "/api/discount_banner":
                return listAnswer(discountBanners(intParam(q, "cid", 0)));
            case "/api/rounds":
                return listAnswer(rounds());
            case "/api/ddq_hot":
                return ddqHot(intParam(q, "round", 0));
            case "/api/discount_categories":
                return listAnswer(discountCategories());
            case "/api/sales":
                return listAnswer(sales());
            case "/api/search/hot":
                return listAnswer(hotWords());
            case "/api/search/related":
                return listAnswer(related(q.get("keyword")));
            case "/api/version":
                return versions();
            case "/api/xbtj":
                return xbtj(intParam(q, "day", 0));
            case "/api/pages":
                return pages();
            default:
                return null;
        }
    }

    // ---- answers ----

    private JSONObject title() {
        JSONObject title = section("title");
        JSONObject answer = new JSONObject();
        put(answer, "logo", title.optString("logo"));
        put(answer, "hot_words", hotWords());
        return answer;
    }

    private JSONArray hotWords() {
        JSONArray words = section("title").optJSONArray("hot_words");
        return words != null ? words : new JSONArray();
    }

    private JSONArray categories() {
        JSONArray out = new JSONArray();
        for (JSONObject c : objects(data.optJSONArray("categories"))) {
            JSONObject item = new JSONObject();
            put(item, "cid", c.optInt("cid"));
            put(item, "name", c.optString("name"));
            out.put(item);
        }
        return out;
    }

    private JSONObject goods(Map<String, String> q) {
        List<JSONObject> matched = new ArrayList<>();
        String keyword = q.get("keyword");
        String lowerKeyword = keyword == null ? null : keyword.toLowerCase(Locale.ROOT);
        for (JSONObject g : objects(data.optJSONArray("goods"))) {
            if (q.containsKey("cid") && g.optInt("cid") != intParam(q, "cid", 0)) {
                continue;
            }
            if (q.containsKey("tag") && !contains(g.optJSONArray("tags"), q.get("tag"))) {
                continue;
            }
            if (lowerKeyword != null
                    && !g.optString("title").toLowerCase(Locale.ROOT).contains(lowerKeyword)) {
                continue;
            }
            if ("1".equals(q.get("featured")) && !g.optBoolean("featured")) {
                continue;
            }
            if (q.containsKey("round") && g.optInt("round") != intParam(q, "round", 0)) {
                continue;
            }
            if (q.containsKey("sale") && g.optInt("sale") != intParam(q, "sale", 0)) {
                continue;
            }
            if (q.containsKey("discount") && g.optInt("discount") != intParam(q, "discount", 0)) {
                continue;
            }
            matched.add(g);
        }
        Comparator<JSONObject> order = null;
        switch (intParam(q, "sort", 0)) {
            case 1:
                order = Comparator.comparingInt((JSONObject g) -> g.optInt("sales")).reversed();
                break;
            case 2:
                order = Comparator.comparingDouble((JSONObject g) -> g.optDouble("price", 0));
                break;
            case 3:
                order = Comparator.comparingDouble((JSONObject g) -> g.optDouble("price", 0)).reversed();
                break;
            case 4:
                order = Comparator.comparingLong((JSONObject g) -> g.optLong("time")).reversed();
                break;
            default:
                break;
        }
        if (order != null) {
            matched.sort(order); // stable: ties keep file order
        }
        int page = Math.max(1, intParam(q, "page", 1));
        int pageSize = Math.max(1, intParam(q, "page_size", 20));
        JSONArray list = new JSONArray();
        long from = (long) (page - 1) * pageSize;
        for (long i = from; i < Math.min(matched.size(), from + pageSize); i++) {
            list.put(goodsItem(matched.get((int) i)));
        }
        JSONObject answer = new JSONObject();
        put(answer, "page", page);
        put(answer, "page_size", pageSize);
        put(answer, "total", matched.size());
        put(answer, "list", list);
        return answer;
    }

    private static JSONObject goodsItem(JSONObject g) {
        JSONObject item = new JSONObject();
        put(item, "id", g.optString("id"));
        put(item, "title", g.optString("title"));
        put(item, "pic", g.optString("pic"));
        put(item, "price", g.optDouble("price", 0));
        put(item, "original_price", g.optDouble("original_price", 0));
        put(item, "sales", g.optInt("sales"));
        put(item, "cid", g.optInt("cid"));
        put(item, "time", g.optLong("time"));
        return item;
    }

    private JSONArray banners(String type) {
        JSONObject banners = section("banners");
        JSONArray list = type == null ? null : banners.optJSONArray(type);
        return list != null ? list : new JSONArray();
    }

    private JSONArray discountBanners(int cid) {
        for (JSONObject c : objects(data.optJSONArray("discount_categories"))) {
            if (c.optInt("cid") == cid) {
                JSONArray list = c.optJSONArray("banners");
                return list != null ? list : new JSONArray();
            }
        }
        return new JSONArray();
    }

    private JSONArray rounds() {
        JSONArray out = new JSONArray();
        for (JSONObject r : objects(data.optJSONArray("rounds"))) {
            JSONObject item = new JSONObject();
            put(item, "id", r.optInt("id"));
            put(item, "title", r.optString("title"));
            out.put(item);
        }
        return out;
    }

    private JSONObject ddqHot(int round) {
        JSONArray list = new JSONArray();
        for (JSONObject g : objects(data.optJSONArray("goods"))) {
            if (g.optInt("round") == round && round != 0 && g.optBoolean("hot")) {
                JSONObject item = new JSONObject();
                put(item, "id", g.optString("id"));
                put(item, "title", g.optString("title"));
                put(item, "pic", g.optString("pic"));
                put(item, "price", g.optDouble("price", 0));
                list.put(item);
            }
        }
        JSONObject answer = new JSONObject();
        put(answer, "type", 1);
        put(answer, "list", list);
        return answer;
    }

    private JSONArray discountCategories() {
        JSONArray out = new JSONArray();
        for (JSONObject c : objects(data.optJSONArray("discount_categories"))) {
            JSONObject item = new JSONObject();
            put(item, "cid", c.optInt("cid"));
            put(item, "name", c.optString("name"));
            put(item, "banner_url", "/api/discount_banner?cid=" + c.optInt("cid"));
            out.put(item);
        }
        return out;
    }

    private JSONArray sales() {
        JSONArray out = new JSONArray();
        for (JSONObject s : objects(data.optJSONArray("sales"))) {
            JSONObject item = new JSONObject();
            put(item, "id", s.optInt("id"));
            put(item, "name", s.optString("name"));
            put(item, "banner", s.optString("banner"));
            out.put(item);
        }
        return out;
    }

    private JSONArray related(String keyword) {
        JSONArray out = new JSONArray();
        if (keyword == null || keyword.isEmpty()) {
            return out;
        }
        String lower = keyword.toLowerCase(Locale.ROOT);
        Set<String> found = new LinkedHashSet<>();
        for (JSONObject g : objects(data.optJSONArray("goods"))) {
            String title = g.optString("title");
            if (title.toLowerCase(Locale.ROOT).contains(lower)) {
                found.add(title);
            }
        }
        JSONArray words = hotWords();
        for (int i = 0; i < words.length(); i++) {
            String word = words.optString(i);
            if (word.toLowerCase(Locale.ROOT).contains(lower)) {
                found.add(word);
            }
        }
        for (String s : found) {
            if (out.length() == 10) {
                break;
            }
            out.put(s);
        }
        return out;
    }

    private JSONObject versions() {
        JSONObject versions = section("versions");
        JSONObject answer = new JSONObject();
        for (String name : new String[]{"old", "pro"}) {
            JSONObject v = versions.optJSONObject(name);
            if (v == null) {
                continue;
            }
            JSONObject item = new JSONObject();
            put(item, "version_code", v.optInt("version_code"));
            put(item, "version_name", v.optString("version_name"));
            put(item, "remind", v.optInt("remind"));
            put(item, "notification", v.optString("notification"));
            put(item, "url", v.optString("url"));
            put(answer, name, item);
        }
        return answer;
    }

    private JSONObject xbtj(int day) {
        JSONObject answer = new JSONObject();
        put(answer, "day", day);
        JSONArray banners = new JSONArray();
        JSONArray list = new JSONArray();
        for (JSONObject d : objects(data.optJSONArray("xbtj"))) {
            if (d.optInt("day") != day) {
                continue;
            }
            put(answer, "date", LocalDate.now().minusDays(day).toString());
            JSONArray b = d.optJSONArray("banners");
            if (b != null) {
                banners = b;
            }
            JSONArray ids = d.optJSONArray("goods");
            for (int i = 0; ids != null && i < ids.length(); i++) {
                JSONObject g = goodsById(ids.optString(i));
                if (g != null) {
                    list.put(goodsItem(g));
                }
            }
        }
        put(answer, "banners", banners);
        put(answer, "list", list);
        return answer;
    }

    private JSONObject pages() {
        JSONObject pages = section("pages");
        JSONObject answer = new JSONObject();
        for (String[] code : PAGE_CODES) {
            if (pages.has(code[1])) {
                put(answer, code[0], "/page/" + code[1]);
            }
        }
        return answer;
    }

    private String page(String name, Map<String, String> q) {
        if ("goods".equals(name)) {
            JSONObject g = goodsById(q.get("id"));
            return g == null ? null : html(g.optString("title"), "¥" + price(g.optDouble("price", 0))
                    + " (原价 ¥" + price(g.optDouble("original_price", 0)) + ", 已售 " + g.optInt("sales") + ")");
        }
        JSONObject p = section("pages").optJSONObject(name);
        return p == null ? null : html(p.optString("title"), p.optString("body"));
    }

    private void download(HttpExchange exchange, String name) throws IOException {
        JSONObject downloads = section("downloads");
        if (!downloads.has(name)) {
            notFound(exchange);
            return;
        }
        int size = downloads.optInt(name);
        byte[] pattern = bytes(name);
        byte[] body = new byte[size];
        for (int i = 0; i < size; i++) {
            body[i] = pattern[i % pattern.length];
        }
        send(exchange, 200, "application/vnd.android.package-archive", body);
    }

    /** A 64x64 PNG of one colour derived from the name. */
    private static byte[] image(String name) throws IOException {
        float hue = (name.hashCode() & 0xffff) / 65536f;
        int rgb = Color.HSBtoRGB(hue, 0.45f, 0.9f);
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- helpers ----

    private JSONObject section(String name) {
        JSONObject s = data.optJSONObject(name);
        return s != null ? s : new JSONObject();
    }

    private JSONObject goodsById(String id) {
        for (JSONObject g : objects(data.optJSONArray("goods"))) {
            if (g.optString("id").equals(id)) {
                return g;
            }
        }
        return null;
    }

    private static JSONObject listAnswer(JSONArray list) {
        return put(new JSONObject(), "list", list);
    }

    private static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> out = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                if (o != null) {
                    out.add(o);
                }
            }
        }
        return out;
    }

    private static boolean contains(JSONArray array, String value) {
        if (array != null && value != null) {
            for (int i = 0; i < array.length(); i++) {
                if (value.equals(array.optString(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JSONObject put(JSONObject o, String key, Object value) {
        try {
            return o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static int intParam(Map<String, String> q, String name, int fallback) {
        try {
            return q.containsKey(name) ? Integer.parseInt(q.get(name).trim()) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> parseQuery(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                q.put(key, value);
            }
        }
        return q;
    }

    private static String price(double value) {
        return new java.math.BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body><h1>" + escape(title) + "</h1><p>" + escape(body)
                + "</p></body></html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static void notFound(HttpExchange exchange) throws IOException {
        send(exchange, 404, "text/plain; charset=utf-8", bytes("not found"));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
