package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small stand-in for the app's servers, on 127.0.0.1 and a free port: the framework's main
 * server (MainApi, /api/common/...), the voice content server (VoiceApi, /api/app/voice/...), the
 * store-attribution endpoints (/api/v2/app/send_*_behavior) and the files they point at
 * (/files/...).
 * <p>
 * The catalogue (voice packages, goods, ad options, update info) comes from the data folder
 * (stubs/server/data); everything else (users, tokens, collections, orders, feedback, statistics,
 * attribution events) is built from what the app sends. The {@code Authorization} header carries
 * the token issued at login. Sign-ins are not checked with WeChat or QQ, and no order is ever paid
 * unless a test calls {@link #markPaid(String)}.
 * <p>
 * Use: {@code String url = server.start();} then run the app's clients with
 * {@code -Dbsq.server.url=url} (or {@code System.setProperty("bsq.server.url", url)}), and
 * {@code server.stop()}.
 */
public final class StubServer {

    private static final Set<String> ATTRIBUTION_CHANNELS = new HashSet<>(Arrays.asList("vivo", "oppo", "xiaomi"));
    private static final Set<String> USER_ID_TYPES = new HashSet<>(Arrays.asList("IMEI", "OAID", "OTHER"));
    private static final Set<String> CV_TYPES = new HashSet<>(Arrays.asList("ACTIVATION", "AD_UP", "API_PAY", "REGISTER"));
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private final Path dataDir;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();

    // catalogue, read from the data folder
    private final List<Group> groups = new ArrayList<>();
    private final Map<Integer, Pkg> packages = new LinkedHashMap<>();
    private final Map<Integer, Voice> voices = new LinkedHashMap<>();
    private final List<JsonObject> goods = new ArrayList<>();
    private final long packetId;
    private final JsonObject adOption;
    private final JsonObject updateInfo;
    private final Set<String> adSwitchesOn = new HashSet<>();

    // state, from what the app sends
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> usersByAccount = new HashMap<>();
    private final Map<String, Long> usersByToken = new HashMap<>();
    private final Map<Long, LinkedHashSet<Integer>> collectedVoices = new HashMap<>();
    private final Map<Long, LinkedHashSet<Integer>> collectedPackages = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final List<JsonObject> statistics = new ArrayList<>();
    private final List<JsonObject> events = new ArrayList<>();
    private final List<JsonObject> attributions = new ArrayList<>();
    private long nextUserId = 1;
    private long nextOrderNo = 1;

    private HttpServer http;
    private ExecutorService executor;
    private String baseUrl;

    /** Reads the data folder stubs/server/data, looked for from the working directory upwards. */
    public StubServer() throws IOException {
        this(findDataDir());
    }

    public StubServer(Path dataDir) throws IOException {
        this.dataDir = dataDir.toAbsolutePath().normalize();
        JsonObject app = readJson("app.json").getAsJsonObject();
        packetId = app.get("packetId").getAsLong();
        adOption = app.getAsJsonObject("adOption");
        updateInfo = app.getAsJsonObject("update");
        for (JsonElement g : readJson("goods.json").getAsJsonArray()) {
            goods.add(g.getAsJsonObject());
        }
        for (JsonElement ge : readJson("voices.json").getAsJsonObject().getAsJsonArray("groups")) {
            JsonObject go = ge.getAsJsonObject();
            Group group = new Group(go.get("rid").getAsInt(), go.get("name").getAsString(), go.get("cover").getAsString());
            for (JsonElement pe : go.getAsJsonArray("packages")) {
                JsonObject po = pe.getAsJsonObject();
                Pkg pkg = new Pkg(po.get("id").getAsInt(), po.get("name").getAsString(), po.get("cover").getAsString(), group.rid);
                for (JsonElement ve : po.getAsJsonArray("voices")) {
                    JsonObject vo = ve.getAsJsonObject();
                    Voice voice = new Voice(vo.get("id").getAsInt(), vo.get("sort").getAsInt(),
                            vo.get("content").getAsString(), vo.get("file").getAsString(), pkg);
                    pkg.voices.add(voice);
                    voices.put(voice.id, voice);
                }
                group.packages.add(pkg);
                packages.put(pkg.id, pkg);
            }
            groups.add(group);
        }
    }

    private static Path findDataDir() {
        for (Path dir = Paths.get(System.getProperty("user.dir")).toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path data = dir.resolve("stubs/server/data");
            if (Files.isDirectory(data)) return data;
        }
        throw new IllegalStateException("stubs/server/data not found from " + System.getProperty("user.dir"));
    }

    private JsonElement readJson(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- lifecycle and test hooks

    /** Starts on 127.0.0.1 and a free port; returns the base url, e.g. http://127.0.0.1:40123/ */
    public synchronized String start() throws IOException {
        if (http != null) return baseUrl;
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        http.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        return baseUrl;
    }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        executor.shutdownNow();
        http = null;
        executor = null;
    }

    public String baseUrl() {
        return baseUrl;
    }

    /**
     * For tests only (no HTTP endpoint): marks the order (an Alipay out_trade_no or a WeChat
     * prepayId) paid and extends its user's membership by the good's duration. False if there is
     * no such order.
     */
    public synchronized boolean markPaid(String orderId) {
        Order order = orders.get(orderId);
        if (order == null) return false;
        if (order.paid) return true;
        order.paid = true;
        User user = users.get(order.userId);
        JsonObject good = findGood(order.goodId);
        long days = good != null && good.has("durationDays") ? good.get("durationDays").getAsLong() : 0;
        long now = System.currentTimeMillis();
        long from = Math.max(now, user.vipUntil);
        user.vipUntil = days > 0 ? from + days * DAY_MS : now + 100L * 366 * DAY_MS;
        return true;
    }

    /**
     * For tests only (no HTTP endpoint): the ad options answer with these switches on as well as the
     * data's; with none given, with the data's alone.
     */
    public synchronized void adSwitchesOn(String... codes) {
        adSwitchesOn.clear();
        adSwitchesOn.addAll(Arrays.asList(codes));
    }

    public synchronized List<JsonObject> feedbacks() {
        return copy(feedbacks);
    }

    /** Rows uploaded through MainApi.uploadStatistics, each with the appKey and channel it came with. */
    public synchronized List<JsonObject> uploadedStatistics() {
        return copy(statistics);
    }

    /** Events sent through MainApi.addStatistics. */
    public synchronized List<JsonObject> events() {
        return copy(events);
    }

    public synchronized List<JsonObject> attributions() {
        return copy(attributions);
    }

    private static List<JsonObject> copy(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) out.add(o.deepCopy());
        return out;
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: its method, path, query, body and the user its token names (or null). */
    private final class Call {
        final HttpExchange ex;
        final String method;
        final String path;
        final Map<String, String> query;
        final byte[] body;
        /** The token from the Authorization header ("Bearer " cut off), or null. */
        final String token;
        final User user;

        Call(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            path = ex.getRequestURI().getPath();
            query = parseForm(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) auth = auth.substring(7);
            token = auth == null ? null : auth.trim();
            Long id = token == null ? null : usersByToken.get(token);
            user = id == null ? null : users.get(id);
        }

        User requireUser() {
            if (user == null) throw new HttpError(401, "not logged in");
            return user;
        }

        String param(String name) {
            String v = query.get(name);
            if (v == null || v.isEmpty()) throw new HttpError(400, "missing parameter " + name);
            return v;
        }

        int intParam(String name, int def) {
            String v = query.get(name);
            if (v == null || v.isEmpty()) return def;
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new HttpError(400, "bad parameter " + name);
            }
        }

        long longParam(String name) {
            try {
                return Long.parseLong(param(name));
            } catch (NumberFormatException e) {
                throw new HttpError(400, "bad parameter " + name);
            }
        }

        JsonObject jsonObject() {
            try {
                return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new HttpError(400, "body is not a JSON object");
            }
        }

        JsonArray jsonArray() {
            try {
                return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new HttpError(400, "body is not a JSON array");
            }
        }

        /** The query merged with the form fields or the JSON object of the body. */
        Map<String, String> allParams() {
            Map<String, String> all = new LinkedHashMap<>(query);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length == 0) return all;
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                all.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            } else {
                for (Map.Entry<String, JsonElement> e : jsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    all.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
            return all;
        }

        String base() {
            String host = ex.getRequestHeaders().getFirst("Host");
            return host != null ? "http://" + host + "/" : baseUrl;
        }
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            if (ex.getRequestURI().getPath().startsWith("/files/")) {
                serveFile(ex);
                return;
            }
            JsonElement reply;
            synchronized (this) {
                reply = route(new Call(ex));
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (HttpError e) {
            sendError(ex, e.status, e.getMessage());
        } catch (RuntimeException e) {
            sendError(ex, 500, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    /** Answers with the status and a {"code","msg"} body. */
    private void sendError(HttpExchange ex, int status, String msg) throws IOException {
        JsonObject err = new JsonObject();
        err.addProperty("code", status);
        err.addProperty("msg", msg);
        send(ex, status, "application/json; charset=utf-8", gson.toJson(err).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private void serveFile(HttpExchange ex) throws IOException {
        if (!"GET".equalsIgnoreCase(ex.getRequestMethod())) throw new HttpError(405, "method not allowed");
        Path file = dataDir.resolve(ex.getRequestURI().getPath().substring("/files/".length())).normalize();
        if (!file.startsWith(dataDir) || !Files.isRegularFile(file)) throw new HttpError(404, "no such file");
        String name = file.getFileName().toString();
        String type = name.endsWith(".wav") ? "audio/wav" : name.endsWith(".png") ? "image/png" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(file));
    }

    private JsonElement route(Call c) {
        String p = c.path;
        switch (p) {
            // main server
            case "/api/common/ad-option": return get(c, this::adOptions);
            case "/api/common/statistics/upload": return post(c, () -> uploadStatistics(c));
            case "/api/common/statistics": return post(c, () -> addStatistics(c));
            case "/api/common/login": return post(c, () -> login(c));
            case "/api/common/logout": return post(c, () -> logout(c));
            case "/api/common/user": return get(c, () -> userJson(c.requireUser()));
            case "/api/common/update": return get(c, () -> updateInfo.deepCopy());
            case "/api/common/goods": return get(c, () -> {
                c.requireUser();
                return goods(c);
            });
            case "/api/common/goods/public": return get(c, () -> goods(c));
            case "/api/common/pay/alipay": return get(c, () -> new JsonPrimitive(alipayOrderString(newOrder(c, "ALIPAY"))));
            case "/api/common/pay/wepay": return get(c, () -> wxPayBean(newOrder(c, "WEPAY")));
            case "/api/common/pay/order": return post(c, () -> payOrder(c));
            case "/api/common/pay/alipay/result": return get(c, () -> new JsonPrimitive(
                    String.valueOf(packetId).equals(c.param("packetId")) && isPaid(c, c.param("outTradeNo"))));
            case "/api/common/pay/wepay/result": return get(c, () -> new JsonPrimitive(isPaid(c, c.param("prepayid"))));
            case "/api/common/feedback": return post(c, () -> feedback(c));
            // voice content server
            case "/api/app/voice/vest/a-list": return get(c, () -> homeList(c));
            case "/api/app/voice/vest/a-voice-list": return get(c, () -> voiceList(c));
            case "/api/app/voice/vest/a-packet-list": return get(c, () -> packetList(c));
            case "/api/app/voice/content/v1/collect": return voiceCollect(c);
            case "/api/app/voice/content/package/collect": return packageCollect(c);
            case "/api/app/voice/content/package/collect/list": return get(c, () -> collectedPackageList(c));
            default:
                if (p.startsWith("/api/v2/app/send_") && p.endsWith("_behavior")) {
                    return post(c, () -> attribution(c, p.substring("/api/v2/app/send_".length(), p.length() - "_behavior".length())));
                }
                throw new HttpError(404, "no such endpoint " + p);
        }
    }

    private interface Reply {
        JsonElement get();
    }

    private static JsonElement get(Call c, Reply r) {
        if (!"GET".equals(c.method)) throw new HttpError(405, "method not allowed");
        return r.get();
    }

    private static JsonElement post(Call c, Reply r) {
        if (!"POST".equals(c.method)) throw new HttpError(405, "method not allowed");
        return r.get();
    }

    // ---------------------------------------------------------------- main server

    private static final class User {
        final long id;
        String nickName;
        String avatarUrl;
        long vipUntil;
        final Set<String> devices = new LinkedHashSet<>();

        User(long id) {
            this.id = id;
        }
    }

    private static final class Order {
        final String id;
        final long userId;
        final long goodId;
        final double price;
        boolean paid;

        Order(String id, long userId, long goodId, double price) {
            this.id = id;
            this.userId = userId;
            this.goodId = goodId;
            this.price = price;
        }
    }

    private JsonObject adOptions() {
        JsonObject out = adOption.deepCopy();
        for (JsonElement option : out.getAsJsonArray("adOptionList")) {
            JsonObject o = option.getAsJsonObject();
            if (adSwitchesOn.contains(str(o, "code"))) o.addProperty("status", true);
        }
        return out;
    }

    private JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("nickName", u.nickName);
        o.addProperty("avatarUrl", u.avatarUrl);
        boolean vip = u.vipUntil > System.currentTimeMillis();
        o.addProperty("mStatus", vip);
        if (vip) o.addProperty("expireTime", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(u.vipUntil)));
        o.addProperty("packetId", packetId);
        return o;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private JsonElement login(Call c) {
        JsonObject req = c.jsonObject();
        String plat = str(req, "plat");
        String unionid = str(req, "unionid");
        String account = blank(unionid) ? str(req, "openid") : unionid;
        if (blank(plat) || blank(account)) throw new HttpError(400, "plat and openid or unionid are required");
        String key = plat + ":" + account;
        Long id = usersByAccount.get(key);
        User user;
        if (id == null) {
            user = new User(nextUserId++);
            users.put(user.id, user);
            usersByAccount.put(key, user.id);
        } else {
            user = users.get(id);
        }
        if (!blank(str(req, "nickname"))) user.nickName = str(req, "nickname");
        if (!blank(str(req, "avatar_uri"))) user.avatarUrl = str(req, "avatar_uri");
        if (!blank(str(req, "device_id"))) user.devices.add(str(req, "device_id"));
        String token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(token, user.id);
        JsonObject resp = new JsonObject();
        resp.add("user", userJson(user));
        resp.addProperty("token", token);
        return resp;
    }

    private JsonElement logout(Call c) {
        c.requireUser();
        usersByToken.remove(c.token);
        return new JsonObject();
    }

    private JsonElement uploadStatistics(Call c) {
        String appKey = c.query.get("appKey");
        String channel = c.query.get("channel");
        JsonArray rows = c.jsonArray();
        for (JsonElement row : rows) {
            if (!row.isJsonObject()) throw new HttpError(400, "rows must be JSON objects");
        }
        for (JsonElement row : rows) {
            JsonObject stored = row.getAsJsonObject().deepCopy();
            stored.addProperty("appKey", appKey);
            stored.addProperty("channel", channel);
            statistics.add(stored);
        }
        return new JsonObject();
    }

    private JsonElement addStatistics(Call c) {
        JsonObject event = c.jsonObject();
        if (blank(str(event, "name"))) throw new HttpError(400, "name is required");
        if (c.user != null) event.addProperty("userId", c.user.id);
        events.add(event);
        return new JsonObject();
    }

    private JsonElement feedback(Call c) {
        JsonObject fb = c.jsonObject();
        if (blank(str(fb, "content"))) throw new HttpError(400, "content is required");
        if (c.user != null) fb.addProperty("userId", c.user.id);
        feedbacks.add(fb);
        return new JsonObject();
    }

    private JsonElement goods(Call c) {
        String groupId = c.param("groupId");
        String type = c.query.get("type");
        JsonArray out = new JsonArray();
        for (JsonObject g : goods) {
            if (!groupId.equals(str(g, "groupId"))) continue;
            if (!blank(type) && !type.equals(str(g, "type"))) continue;
            out.add(g.deepCopy());
        }
        return out;
    }

    private JsonObject findGood(long goodId) {
        for (JsonObject g : goods) {
            if (g.get("id").getAsLong() == goodId) return g;
        }
        return null;
    }

    private Order newOrder(Call c, String channel) {
        User user = c.requireUser();
        if (c.longParam("userId") != user.id) throw new HttpError(403, "userId is not the signed-in user");
        return createOrder(user, c.longParam("goodId"), channel);
    }

    private Order createOrder(User user, long goodId, String channel) {
        JsonObject good = findGood(goodId);
        if (good == null) throw new HttpError(404, "no such good " + goodId);
        String id = ("WEPAY".equals(channel) ? "wx" : "ali") + System.currentTimeMillis() + "n" + (nextOrderNo++);
        Order order = new Order(id, user.id, goodId, good.get("realPrice").getAsDouble());
        orders.put(id, order);
        return order;
    }

    private String alipayOrderString(Order order) {
        Map<String, String> biz = new LinkedHashMap<>();
        biz.put("out_trade_no", order.id);
        biz.put("total_amount", String.valueOf(order.price));
        biz.put("subject", str(findGood(order.goodId), "name"));
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        // The string has the shape of an Alipay app-payment request, but app_id and sign are the
        // fixed text stub. A real Alipay order string carries the merchant's app id and an RSA2
        // signature over its parameters, which Alipay checks, so the real Alipay client would not
        // accept this one. The order becomes paid only through markPaid.
        return "app_id=stub&biz_content=" + URLEncoder.encode(gson.toJson(biz), StandardCharsets.UTF_8)
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                + URLEncoder.encode(timestamp, StandardCharsets.UTF_8) + "&version=1.0&sign=stub";
    }

    private JsonElement wxPayBean(Order order) {
        JsonObject o = new JsonObject();
        // appId wxstub, partnerId stub and sign stub are fixed values. In WeChat Pay these name
        // the registered app and the merchant, and sign is computed over the other fields. The
        // prepayId is this server's own order id, not one issued by WeChat Pay, so WeChat would
        // not accept this bean. The order can be paid only through markPaid.
        o.addProperty("appId", "wxstub");
        o.addProperty("partnerId", "stub");
        o.addProperty("prepayId", order.id);
        o.addProperty("packageValue", "Sign=WXPay");
        byte[] nonce = new byte[8];
        random.nextBytes(nonce);
        StringBuilder hex = new StringBuilder();
        for (byte b : nonce) hex.append(String.format("%02x", b));
        o.addProperty("nonceStr", hex.toString());
        o.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        o.addProperty("sign", "stub");
        return o;
    }

    private JsonElement payOrder(Call c) {
        User user = c.requireUser();
        JsonObject req = c.jsonObject();
        JsonElement packet = req.get("packetId");
        if (packet != null && !packet.isJsonNull() && packet.getAsLong() != packetId) {
            throw new HttpError(400, "unknown packetId");
        }
        JsonElement goodId = req.get("goodId");
        if (goodId == null || goodId.isJsonNull()) throw new HttpError(400, "goodId is required");
        JsonObject resp = new JsonObject();
        resp.addProperty("body", alipayOrderString(createOrder(user, goodId.getAsLong(), "ALIPAY")));
        return resp;
    }

    private boolean isPaid(Call c, String orderId) {
        User user = c.requireUser();
        Order order = orders.get(orderId);
        return order != null && order.userId == user.id && order.paid;
    }

    // ---------------------------------------------------------------- voice content server

    private static final class Group {
        final int rid;
        final String name;
        final String cover;
        final List<Pkg> packages = new ArrayList<>();

        Group(int rid, String name, String cover) {
            this.rid = rid;
            this.name = name;
            this.cover = cover;
        }
    }

    private static final class Pkg {
        final int id;
        final String name;
        final String cover;
        final int typeId;
        final List<Voice> voices = new ArrayList<>();

        Pkg(int id, String name, String cover, int typeId) {
            this.id = id;
            this.name = name;
            this.cover = cover;
            this.typeId = typeId;
        }
    }

    private static final class Voice {
        final int id;
        final int sort;
        final String content;
        final String file;
        final Pkg pkg;

        Voice(int id, int sort, String content, String file, Pkg pkg) {
            this.id = id;
            this.sort = sort;
            this.content = content;
            this.file = file;
            this.pkg = pkg;
        }
    }

    /** [coverBase] + the package's cover path gives its url: the full base, or "" for a relative path. */
    private static JsonObject packageJson(Pkg pkg, String coverBase) {
        JsonObject o = new JsonObject();
        o.addProperty("contentCount", pkg.voices.size());
        o.addProperty("id", pkg.id);
        o.addProperty("name", pkg.name);
        o.addProperty("titleCover", coverBase + pkg.cover);
        o.addProperty("typeId", pkg.typeId);
        o.addProperty("isVip", false);
        return o;
    }

    private JsonObject voiceJson(Voice v, String base, User user) {
        JsonObject o = new JsonObject();
        o.addProperty("collectFlag", user != null && collected(collectedVoices, user).contains(v.id));
        o.addProperty("content", v.content);
        o.addProperty("id", v.id);
        o.addProperty("sort", v.sort);
        o.addProperty("url", base + "files/" + v.file);
        o.addProperty("voicePackageId", v.pkg.id);
        o.addProperty("voicePackageName", v.pkg.name);
        o.addProperty("isPlayFlag", false);
        return o;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        if (page < 1 || size < 1) throw new HttpError(400, "page and size start at 1");
        int from = (int) Math.min((long) (page - 1) * size, all.size());
        return all.subList(from, Math.min(from + size, all.size()));
    }

    private JsonElement homeList(Call c) {
        int num = c.intParam("num", Integer.MAX_VALUE);
        String base = c.base();
        JsonArray content = new JsonArray();
        for (Group g : page(groups, c.intParam("page", 1), c.intParam("size", 100))) {
            JsonObject item = new JsonObject();
            JsonArray pkgs = new JsonArray();
            for (Pkg pkg : g.packages.subList(0, Math.min(Math.max(num, 0), g.packages.size()))) {
                pkgs.add(packageJson(pkg, base + "files/"));
            }
            item.add("appVoicePackages", pkgs);
            item.addProperty("coverUrl", base + "files/" + g.cover);
            item.addProperty("name", g.name);
            item.addProperty("rid", g.rid);
            content.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("content", content);
        o.addProperty("totalNum", groups.size());
        return o;
    }

    private Pkg pkg(int id) {
        Pkg pkg = packages.get(id);
        if (pkg == null) throw new HttpError(404, "no such voice package " + id);
        return pkg;
    }

    private JsonElement voiceList(Call c) {
        Pkg pkg = pkg(c.intParam("id", -1));
        int pageNo = c.intParam("page", 1);
        int size = c.intParam("size", 20);
        String base = c.base();
        JsonArray content = new JsonArray();
        for (Voice v : page(pkg.voices, pageNo, size)) content.add(voiceJson(v, base, c.user));
        int total = pkg.voices.size();
        int totalPage = (total + size - 1) / size;
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("isMore", pageNo < totalPage);
        pageInfo.addProperty("page", pageNo);
        pageInfo.addProperty("size", size);
        pageInfo.addProperty("totalNum", total);
        pageInfo.addProperty("totalPage", totalPage);
        JsonObject o = new JsonObject();
        o.add("content", content);
        o.add("pageInfo", pageInfo);
        return o;
    }

    private JsonElement packetList(Call c) {
        int rid = c.intParam("id", -1);
        for (Group g : groups) {
            if (g.rid != rid) continue;
            JsonArray out = new JsonArray();
            for (Pkg pkg : g.packages) out.add(packageJson(pkg, c.base() + "files/"));
            return out;
        }
        throw new HttpError(404, "no such group " + rid);
    }

    private static LinkedHashSet<Integer> collected(Map<Long, LinkedHashSet<Integer>> all, User user) {
        return all.computeIfAbsent(user.id, k -> new LinkedHashSet<>());
    }

    private JsonElement voiceCollect(Call c) {
        User user = c.requireUser();
        LinkedHashSet<Integer> mine = collected(collectedVoices, user);
        switch (c.method) {
            case "GET": {
                List<Voice> list = new ArrayList<>();
                for (Integer id : mine) list.add(0, voices.get(id)); // newest first
                JsonArray content = new JsonArray();
                for (Voice v : page(list, c.intParam("page", 1), c.intParam("size", 30))) {
                    content.add(voiceJson(v, c.base(), user));
                }
                JsonObject o = new JsonObject();
                o.add("content", content);
                o.addProperty("totalNum", list.size());
                return o;
            }
            case "POST": {
                int id = c.intParam("id", -1);
                if (!voices.containsKey(id)) throw new HttpError(404, "no such voice " + id);
                mine.add(id);
                return new JsonPrimitive(true);
            }
            case "DELETE":
                return new JsonPrimitive(mine.remove(c.intParam("id", -1)));
            default:
                throw new HttpError(405, "method not allowed");
        }
    }

    private JsonElement packageCollect(Call c) {
        User user = c.requireUser();
        LinkedHashSet<Integer> mine = collected(collectedPackages, user);
        int id = c.intParam("id", -1);
        switch (c.method) {
            case "GET":
                return new JsonPrimitive(mine.contains(id));
            case "POST":
                pkg(id);
                mine.add(id);
                return new JsonPrimitive(true);
            case "DELETE":
                return new JsonPrimitive(mine.remove(id));
            default:
                throw new HttpError(405, "method not allowed");
        }
    }

    /** type LOGIN: the signed-in user's packages; otherwise those of every user who signed in on deviceNum. */
    private JsonElement collectedPackageList(Call c) {
        LinkedHashSet<Integer> ids = new LinkedHashSet<>();
        if ("LOGIN".equals(c.query.get("type"))) {
            ids.addAll(collected(collectedPackages, c.requireUser()));
        } else {
            String device = c.param("deviceNum");
            for (User u : users.values()) {
                if (u.devices.contains(device)) ids.addAll(collected(collectedPackages, u));
            }
        }
        JsonArray content = new JsonArray();
        for (Integer id : ids) content.add(packageJson(packages.get(id), ""));
        JsonObject o = new JsonObject();
        o.addProperty("count", content.size());
        o.addProperty("urlPre", c.base() + "files/");
        o.add("content", content);
        return o;
    }

    // ---------------------------------------------------------------- store attribution

    private JsonElement attribution(Call c, String channel) {
        if (!ATTRIBUTION_CHANNELS.contains(channel)) throw new HttpError(404, "no such channel " + channel);
        Map<String, String> p = c.allParams();
        if (!USER_ID_TYPES.contains(p.get("userIdType"))) throw new HttpError(400, "bad userIdType");
        if (!CV_TYPES.contains(p.get("cvType"))) throw new HttpError(400, "bad cvType");
        for (String name : new String[]{"userId", "appId", "timeStamp", "content"}) {
            if (blank(p.get(name))) throw new HttpError(400, "missing " + name);
        }
        JsonObject event = new JsonObject();
        event.addProperty("channel", channel);
        for (Map.Entry<String, String> e : p.entrySet()) event.addProperty(e.getKey(), e.getValue());
        attributions.add(event);
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "success");
        return o;
    }
}
