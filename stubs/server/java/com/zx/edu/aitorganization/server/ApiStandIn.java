// Stand-in for the app's backend REST API (net.ApiService, BaseResponse envelope, Bearer tokens), which can't be had.
package com.zx.edu.aitorganization.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The backend the app talks to can't be had, so this small server answers the calls the app makes
 * (ApiService paths, relative to {@code api.base_url}) from an in-memory store seeded by seed.json:
 * users register with SMS codes and log in, tokens gate the calls that need login, and records are
 * created, listed, paged, filtered, updated and deleted.
 */
public final class ApiStandIn {

    /** Tokens older than this are answered with 103 and a fresh token, which ResultInterceptor retries with. */
    static long tokenTtlMillis = 12L * 3600 * 1000;

    private static final Gson GSON = new Gson();
    private static final int PER_PAGE = 10;
    private static MockWebServer server;
    private static String base;

    private static final Map<String, List<JsonObject>> db = new LinkedHashMap<>();
    private static final Map<String, Integer> nextIds = new HashMap<>();
    private static final Map<String, String> smsCodes = new HashMap<>();
    private static final Map<String, Long> codeTimes = new HashMap<>();
    private static final Map<String, Integer> tokens = new HashMap<>();
    private static final Map<String, Long> tokenTimes = new HashMap<>();
    private static final Map<String, Integer> chatTokens = new HashMap<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    private static final Map<String, String> fileTypes = new HashMap<>();
    private static JsonObject seed;
    private static final Random random = new Random();

    private ApiStandIn() {
    }

    public static void main(String[] args) throws Exception {
        System.out.println("API stand-in at " + start());
        Thread.currentThread().join();
    }

    /** Starts the server on 127.0.0.1, sets "api.base_url" to its base URL and returns it. */
    public static synchronized String start() {
        if (server != null) return base;
        try {
            java.util.logging.Logger.getLogger(MockWebServer.class.getName()).setLevel(java.util.logging.Level.WARNING);
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return handle(request);
                }
            });
            server.start(InetAddress.getByName("127.0.0.1"), 0);
            base = "http://127.0.0.1:" + server.getPort() + "/";
            load();
            System.setProperty("api.base_url", base);
            return base;
        } catch (Exception e) {
            throw new IllegalStateException("API stand-in did not start", e);
        }
    }

    public static synchronized void shutdown() {
        if (server == null) return;
        for (okhttp3.WebSocket ws : new ArrayList<>(sockets.keySet())) ws.close(1001, "going away");
        sockets.clear();
        try {
            server.shutdown();
        } catch (Exception ignored) {
        }
        server = null;
        base = null;
    }

    /** The last SMS code sent to a phone (the stand-in has no SMS gateway). */
    public static synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Publishes a new app release (as the maker would): the version record and its package. */
    public static synchronized void publishVersion(String version, int versionCode, byte[] apk) {
        JsonObject v = seed.getAsJsonObject("version");
        v.addProperty("version", version);
        v.addProperty("version_code", versionCode);
        v.addProperty("download_link", store("ait-organization-" + version + ".apk", apk));
    }

    // ---------------------------------------------------------------- store

    private static void load() throws Exception {
        db.clear();
        nextIds.clear();
        smsCodes.clear();
        tokens.clear();
        tokenTimes.clear();
        chatTokens.clear();
        files.clear();
        sockets.clear();
        InputStream in = ApiStandIn.class.getResourceAsStream("/seed.json");
        seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        in.close();
        served(seed, new HashMap<>());
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                if (item.isJsonObject() && item.getAsJsonObject().has("id")) {
                    JsonObject rec = item.getAsJsonObject().deepCopy();
                    coll(e.getKey()).add(rec);
                    nextIds.put(e.getKey(), Math.max(nextIds.getOrDefault(e.getKey(), 0), n(rec, "id")));
                }
            }
        }
    }

    /** Seed values "files/<name>" naming one of the stand-in's own files (resources/files) become its URL, served as uploads are. */
    private static JsonElement served(JsonElement e, Map<String, String> urls) throws Exception {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) x.setValue(served(x.getValue(), urls));
        if (e.isJsonArray()) for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, served(e.getAsJsonArray().get(i), urls));
        if (!e.isJsonPrimitive() || !e.getAsString().startsWith("files/")) return e;
        InputStream in = ApiStandIn.class.getResourceAsStream("/" + e.getAsString());
        if (in == null) return e;
        if (!urls.containsKey(e.getAsString())) urls.put(e.getAsString(), store(e.getAsString().substring(6), new Buffer().readFrom(in).readByteArray()));
        in.close();
        return new JsonPrimitive(urls.get(e.getAsString()));
    }

    static List<JsonObject> coll(String name) {
        return db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    static JsonObject add(String name, JsonObject rec) {
        int id = nextIds.getOrDefault(name, 0) + 1;
        nextIds.put(name, id);
        rec.addProperty("id", id);
        if (!rec.has("created_at")) rec.addProperty("created_at", now());
        rec.addProperty("updated_at", now());
        coll(name).add(rec);
        return rec;
    }

    static JsonObject find(String name, Object id) {
        String key = String.valueOf(id);
        for (JsonObject rec : coll(name)) if (s(rec, "id").equals(key)) return rec;
        return null;
    }

    private static JsonObject get(String name, Object id) {
        if (id == null || empty(String.valueOf(id))) throw new Fail(422, "缺少参数: id");
        JsonObject rec = find(name, id);
        if (rec == null) throw new Fail(404, "记录不存在");
        return rec;
    }

    static List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : coll(name)) if (test.test(rec)) out.add(rec);
        return out;
    }

    static JsonObject first(String name, Predicate<JsonObject> test) {
        List<JsonObject> l = where(name, test);
        return l.isEmpty() ? null : l.get(0);
    }

    private static void delete(String name, Object id) {
        coll(name).remove(get(name, id));
    }

    private static List<JsonObject> newestFirst(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>(l);
        out.sort((a, b) -> n(b, "id") - n(a, "id"));
        return out;
    }

    /** Laravel-style page: current_page, last_page, per_page, total, data. */
    private static JsonObject page(List<?> items, Req r) {
        int page = Math.max(1, r.i("page", 1));
        int total = items.size();
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PER_PAGE; i < Math.min(total, page * PER_PAGE); i++) data.add(tree(items.get(i)));
        // Laravel's paginator JSON also carries from, to, path and the first, last, next and
        // previous page URLs; this page gives only these five keys, with always 10 per page, since
        // no per-page value is read from the request.
        return o("current_page", page, "last_page", Math.max(1, (total + PER_PAGE - 1) / PER_PAGE),
                "per_page", PER_PAGE, "total", total, "data", data);
    }

    // ---------------------------------------------------------------- json helpers

    static JsonObject o(Object... kv) {
        JsonObject out = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) out.add((String) kv[i], tree(kv[i + 1]));
        return out;
    }

    private static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) a.add(tree(x));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    static String s(JsonObject rec, String key) {
        if (rec == null || !rec.has(key) || rec.get(key).isJsonNull()) return "";
        JsonElement e = rec.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(JsonObject rec, String key) {
        try {
            return (int) Double.parseDouble(s(rec, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** An amount the stand-in computed, rounded to the cent as the seeded amounts are. */
    static double cents(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static double d(String v) {
        try {
            return Double.parseDouble(v);
        } catch (Exception e) {
            return 0;
        }
    }

    private static JsonArray arr(JsonObject rec, String key) {
        if (rec != null && rec.has(key) && rec.get(key).isJsonArray()) return rec.getAsJsonArray(key);
        return new JsonArray();
    }

    private static JsonObject copy(JsonObject rec) {
        return rec.deepCopy();
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty() || v.equals("null");
    }

    /** Filter values that mean "all": absent, empty, 0, -1. */
    private static boolean all(String v) {
        return empty(v) || v.equals("0") || v.equals("-1") || v.equals("all");
    }

    private static boolean has(JsonObject rec, String kw, String... keys) {
        if (empty(kw)) return true;
        for (String k : keys) if (s(rec, k).contains(kw)) return true;
        return false;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonArray parseArray(String json) {
        try {
            JsonElement e = new JsonParser().parse(json);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (Exception e) {
            return new JsonArray();
        }
    }

    private static String decode(String v) {
        try {
            return URLDecoder.decode(v, "UTF-8");
        } catch (Exception e) {
            return v;
        }
    }

    // ---------------------------------------------------------------- catalogue lookups

    private static JsonArray seedList(String key) {
        return seed.has(key) ? seed.getAsJsonArray(key).deepCopy() : new JsonArray();
    }

    /** Filter lists asked for with app=true start with a "no limit" entry of empty value. */
    private static JsonArray withAll(Req r, JsonArray list) {
        if (!"true".equals(r.p("app"))) return list;
        JsonArray out = new JsonArray();
        out.add(o("label", "不限", "value", ""));
        out.addAll(list);
        return out;
    }

    private static JsonArray param(String name) {
        JsonObject params = seed.getAsJsonObject("params");
        if (!params.has(name)) throw new Fail(404, "参数不存在: " + name);
        return params.getAsJsonArray(name).deepCopy();
    }

    private static JsonObject label(JsonArray list, String value) {
        for (JsonElement e : list) {
            JsonObject x = e.getAsJsonObject();
            if (s(x, "value").equals(value)) return o("label", s(x, "label"), "value", value);
        }
        return o("label", "", "value", value == null ? "" : value);
    }

    /** Sets province and p_city ({label,value}) from the area values the app sends. */
    private static void area(JsonObject rec, String... values) {
        JsonObject prov = o("label", "", "value", "");
        JsonObject city = o("label", "", "value", "");
        List<String> vs = new ArrayList<>();
        for (String v : values) {
            if (empty(v)) continue;
            if (v.trim().startsWith("[")) {
                for (JsonElement e : parseArray(v)) vs.add(e.isJsonNull() ? "" : e.getAsString());
            } else {
                vs.add(v);
            }
        }
        for (JsonElement pe : seedList("cities")) {
            JsonObject p = pe.getAsJsonObject();
            for (String v : vs) if (s(p, "value").equals(v)) prov = o("label", s(p, "label"), "value", v);
            for (JsonElement ce : arr(p, "children")) {
                JsonObject c = ce.getAsJsonObject();
                for (String v : vs) {
                    if (s(c, "value").equals(v)) {
                        city = o("label", s(c, "label"), "value", v);
                        prov = o("label", s(p, "label"), "value", s(p, "value"));
                    }
                }
            }
        }
        rec.add("province", prov);
        rec.add("p_city", city);
    }

    private static JsonObject cityOf(String value) {
        JsonObject r = new JsonObject();
        area(r, value);
        return r.getAsJsonObject("p_city");
    }

    private static JsonArray industriesOf(String ids) {
        JsonArray out = new JsonArray();
        if (empty(ids)) return out;
        for (String id : ids.replace("[", "").replace("]", "").replace("\"", "").split(",")) {
            JsonObject l = label(seedList("industries"), id.trim());
            if (!s(l, "label").isEmpty()) out.add(l);
        }
        return out;
    }

    // ---------------------------------------------------------------- users and tokens

    private static JsonObject user(int id) {
        return find("users", id);
    }

    private static JsonObject org(JsonObject user) {
        JsonObject org = find("organizations", s(user, "org_id"));
        return org == null ? o("id", 0, "company_name", "", "label", "", "value", "0") : org;
    }

    private static String issueToken(JsonObject user) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, n(user, "id"));
        tokenTimes.put(t, System.currentTimeMillis());
        return t;
    }

    private static JsonObject loginView(JsonObject u, String token) {
        return o("token", token, "id", n(u, "id"), "phone", s(u, "phone"), "name", s(u, "name"),
                "headimgurl", s(u, "headimgurl"), "is_auth", n(org(u), "is_auth"), "org_id", n(u, "org_id"),
                "is_admin", n(u, "is_admin"));
    }

    /** The user record as the app's user beans read it (UserInformationEntity, userinfo, user). */
    private static JsonObject userView(JsonObject u) {
        if (u == null) return o("id", 0, "user_id", 0, "name", "", "stage_name", "", "headimgurl", "");
        JsonObject v = copy(u);
        v.remove("password");
        v.addProperty("user_id", n(u, "id"));
        if (!v.has("stage_name")) v.addProperty("stage_name", s(u, "name"));
        if (!v.has("headimgurl")) v.addProperty("headimgurl", "");
        v.addProperty("logo", s(u, "headimgurl"));
        v.addProperty("is_auth", n(org(u), "is_auth"));
        v.addProperty("user_status", n(u, "status"));
        v.add("organization", org(u));
        return v;
    }

    private static void checkCode(String phone, String code) {
        if (empty(code)) throw new Fail(422, "请输入验证码");
        if (!code.equals(smsCodes.get(phone))) throw new Fail(422, "验证码错误");
        if (System.currentTimeMillis() - codeTimes.get(phone) > 10 * 60 * 1000) throw new Fail(422, "验证码已过期");
    }

    private static void checkPassword(String pw, String confirm) {
        if (empty(pw) || pw.length() < 6) throw new Fail(422, "密码至少6位");
        if (!pw.equals(confirm)) throw new Fail(422, "两次输入的密码不一致");
    }

    private static void checkPhone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Fail(422, "请输入正确的手机号");
    }

    private static String need(Req r, String key, String message) {
        String v = r.p(key);
        if (empty(v) || v.trim().isEmpty()) throw new Fail(422, message);
        return v.trim();
    }

    // ---------------------------------------------------------------- request plumbing

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A refreshed token: ResultInterceptor saves it and sends the request again. */
    static final class Refresh extends RuntimeException {
        final String token;

        Refresh(String token) {
            super("token refreshed");
            this.token = token;
        }
    }

    static final class Req {
        String method;
        String path;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> form = new HashMap<>();
        final Map<String, byte[]> parts = new LinkedHashMap<>();
        final Map<String, String> partNames = new HashMap<>();
        final List<String> vars = new ArrayList<>();
        JsonObject user;
        String token;
        String message = "ok";

        String p(String key) {
            return form.containsKey(key) ? form.get(key) : query.get(key);
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(p(key).trim());
            } catch (Exception e) {
                return def;
            }
        }

        String v(int index) {
            return vars.get(index);
        }

        int me() {
            return user == null ? 0 : n(user, "id");
        }

        int org() {
            return user == null ? -1 : n(user, "org_id");
        }
    }

    interface Handler {
        Object run(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final int auth;
        final Handler handler;

        Route(String method, String path, int auth, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replaceAll("\\{\\w+\\}", "([^/]+)"));
            this.auth = auth;
            this.handler = handler;
        }
    }

    /** auth levels: OPEN reads the user when the token is known; LOGIN answers 101/104 without one. */
    private static final int OPEN = 0, LOGIN = 1;
    private static final List<Route> routes = new ArrayList<>();

    private static void on(String method, String path, int auth, Handler h) {
        routes.add(new Route(method, path, auth, h));
    }

    private static synchronized MockResponse handle(RecordedRequest rr) {
        if ("websocket".equalsIgnoreCase(rr.getHeader("Upgrade"))) return momentSocket();
        Req r = new Req();
        r.method = rr.getMethod();
        HttpUrl url = HttpUrl.parse("http://127.0.0.1" + rr.getPath());
        r.path = url.encodedPath().replaceAll("^/+", "");
        for (String name : url.queryParameterNames()) r.query.put(name, url.queryParameter(name));
        byte[] body = rr.getBody().readByteArray();
        String type = rr.getHeader("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                r.form.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        } else if (type != null && type.startsWith("multipart/")) {
            multipart(body, type, r);
        }
        try {
            for (Route route : routes) {
                if (!route.method.equals(r.method)) continue;
                Matcher m = route.pattern.matcher(r.path);
                if (!m.matches()) continue;
                for (int i = 1; i <= m.groupCount(); i++) r.vars.add(decode(m.group(i)));
                authenticate(r, rr.getHeader("Authorization"), route.auth);
                Object out = route.handler.run(r);
                if (out instanceof MockResponse) return (MockResponse) out;
                if (out instanceof Raw) return json(200, ((Raw) out).body);
                return json(200, o("status_code", 200, "message", r.message, "data", out));
            }
            return json(404, o("status_code", 404, "message", "接口不存在: " + r.method + " " + r.path));
        } catch (Refresh e) {
            return json(200, o("status_code", 103, "message", e.getMessage(), "token", e.token));
        } catch (Fail e) {
            return json(200, o("status_code", e.code, "message", e.getMessage()));
        } catch (Exception e) {
            return json(500, o("status_code", 500, "message", "服务器错误: " + e));
        }
    }

    private static void authenticate(Req r, String header, int level) {
        String t = header == null ? "" : header.replaceFirst("^Bearer\\s*", "").trim();
        if (empty(t)) {
            if (level == LOGIN) throw new Fail(101, "请先登录");
            return;
        }
        Integer id = tokens.get(t);
        JsonObject u = id == null ? null : user(id);
        if (u == null) {
            if (level == LOGIN) throw new Fail(id == null ? 104 : 102, id == null ? "登录已失效，请重新登录" : "账号不存在");
            return;
        }
        if (System.currentTimeMillis() - tokenTimes.get(t) > tokenTtlMillis) {
            tokens.remove(t);
            throw new Refresh(issueToken(u));
        }
        r.user = u;
        r.token = t;
    }

    private static MockResponse json(int code, JsonObject body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    /** A whole body (no envelope added), for the calls the app reads as raw JSON. */
    static final class Raw {
        final JsonObject body;

        Raw(JsonObject body) {
            this.body = body;
        }
    }

    private static void multipart(byte[] body, String type, Req r) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!bm.find()) return;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> marks = new ArrayList<>();
        for (int i = 0; i + delim.length <= body.length; i++) {
            boolean hit = true;
            for (int j = 0; j < delim.length && hit; j++) hit = body[i + j] == delim[j];
            if (hit) {
                marks.add(i);
                i += delim.length - 1;
            }
        }
        for (int k = 0; k + 1 < marks.size(); k++) {
            int start = marks.get(k) + delim.length + 2;
            int end = marks.get(k + 1) - 2;
            String all = new String(body, start, Math.max(0, end - start), StandardCharsets.ISO_8859_1);
            int split = all.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = all.substring(0, split);
            Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher fm = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            String name = nm.find() ? nm.group(1) : "part" + k;
            byte[] content = new byte[end - (start + split + 4)];
            System.arraycopy(body, start + split + 4, content, 0, content.length);
            if (fm.find()) {
                String key = r.parts.containsKey(name) ? name + "#" + k : name;
                r.parts.put(key, content);
                r.partNames.put(key, fm.group(1));
            } else {
                r.form.put(name, new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static String store(String name, byte[] content) {
        String clean = (empty(name) ? "file" : name).replaceAll("[^A-Za-z0-9._-]", "_");
        String key = Long.toString(System.nanoTime(), 36) + "_" + clean;
        files.put(key, content);
        String lower = clean.toLowerCase();
        fileTypes.put(key, lower.endsWith(".png") ? "image/png" : lower.matches(".*\\.jpe?g") ? "image/jpeg"
                : lower.endsWith(".mp4") ? "video/mp4" : "application/octet-stream");
        return base + "files/" + key;
    }

    // ---------------------------------------------------------------- views

    private static JsonObject teacherOf(int userId) {
        return first("teachers", t -> n(t, "user_id") == userId);
    }

    /** Teacher as the detail/list beans read it (lists of courses, videos, ...). */
    private static JsonObject teacherView(JsonObject t) {
        JsonObject v = copy(t);
        JsonArray courses = new JsonArray();
        for (JsonObject c : where("courses", c -> n(c, "user_id") == n(t, "user_id"))) courses.add(o("id", n(c, "id"), "theme", s(c, "theme")));
        v.add("courses", courses);
        JsonObject resume = v.has("resume") ? v.getAsJsonObject("resume") : new JsonObject();
        v.addProperty("now_job", s(resume, "now_job"));
        v.addProperty("once_job", s(resume, "once_job"));
        if (!v.has("introduce")) v.addProperty("introduce", s(resume, "introduce"));
        return v;
    }

    /** Teacher as the card beans read it (introductionbean / Bidintroductionbean): counts, not lists. */
    private static JsonObject teacherCard(JsonObject t) {
        JsonObject v = teacherView(t);
        int uid = n(t, "user_id");
        v.addProperty("main_course", where("courses", c -> n(c, "user_id") == uid).size());
        v.addProperty("videos", arr(t, "videos").size());
        v.addProperty("video_courses", where("vcourses", c -> n(c, "teacher_id") == uid).size());
        v.addProperty("cases", where("cases", c -> n(c, "user_id") == uid).size());
        v.addProperty("customer_id", arr(t, "customers").size());
        v.addProperty("authentication", t.has("Authentication") && t.get("Authentication").getAsBoolean());   // introductionbean's name
        return v;
    }

    private static JsonObject courseView(JsonObject c) {
        JsonObject v = copy(c);
        JsonObject t = teacherOf(n(c, "user_id"));
        JsonObject tv = t == null ? o("name", "", "stage_name", "") : teacherView(t);
        v.add("get_teacher", tv);
        v.add("teacher", tv);
        v.addProperty("name", s(tv, "name"));
        v.addProperty("stage_name", s(tv, "stage_name"));
        v.addProperty("headimgurl", s(tv, "headimgurl"));
        return v;
    }

    private static List<JsonObject> teachers(Req r) {
        String kw = r.p("keywords");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : coll("teachers")) {
            if (!has(t, kw, "name", "stage_name", "signature")) continue;
            if (!all(r.p("city_id")) && !s(t, "city_id").equals(r.p("city_id")) && !s(t.getAsJsonObject("p_city"), "value").equals(r.p("city_id"))) continue;
            if (!all(r.p("industry_id")) && !arr(t, "industry").toString().contains("\"" + r.p("industry_id") + "\"")) continue;
            if (!all(r.p("field_id")) && !arr(t, "industry_field").toString().contains(":" + r.p("field_id") + ",")
                    && !arr(t, "industry_field").toString().contains("\"" + r.p("field_id") + "\"")) continue;
            if (!all(r.p("remuneration")) && !s(t, "remuneration").equals(r.p("remuneration"))) continue;
            out.add(teacherView(t));
        }
        return out;
    }

    private static List<JsonObject> courses(Req r) {
        String kw = r.p("keywords");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : coll("courses")) {
            if (!has(c, kw, "theme", "object", "background")) continue;
            if (!all(r.p("city_id")) && !s(c, "city_id").equals(r.p("city_id"))) continue;
            if (!all(r.p("field_id")) && !arr(c, "fields").toString().contains("\"" + r.p("field_id") + "\"")) continue;
            if (!all(r.p("remuneration")) && !s(c, "remuneration").equals(r.p("remuneration"))) continue;
            out.add(courseView(c));
        }
        return out;
    }

    private static JsonObject clueView(JsonObject c, Req r, String category) {
        JsonObject v = copy(c);
        v.addProperty("my", n(c, "user_id") == r.me());
        v.addProperty("creater", s(user(n(c, "user_id")), "name"));
        v.addProperty("counts", where("dynamics", d -> s(d, "category").equals(category) && s(d, "customer").equals(s(c, "id"))).size());
        return v;
    }

    private static JsonObject customerView(JsonObject c, Req r) {
        JsonObject v = clueView(c, r, "3");
        v.add("industry", label(seedList("industries"), s(c, "industry_id")));
        v.add("grade_object", label(param("CustomerGrade"), s(c, "grade")));
        v.add("source_object", label(param("CustomerSource"), s(c, "source")));
        v.add("type_object", label(param("CustomerType"), s(c, "type")));
        v.add("status_object", label(param("CustomerStatus"), s(c, "status")));
        v.add("contacts", o("name", s(c, "name"), "gender", s(c, "gender"), "position", s(c, "position"),
                "contacts_phone", s(c, "contacts_phone"), "birthday", s(c, "birthday"), "wechat", s(c, "wechat"),
                "qq", s(c, "qq"), "email", s(c, "email"), "remark", s(c, "remark")));
        return v;
    }

    /** Clue/customer list filter: org, keyword, status, and type (ProjectType: 1 mine, 2 my colleagues'). */
    private static List<JsonObject> work(String name, Req r, String... eqKeys) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : newestFirst(coll(name))) {
            if (n(c, "org_id") != r.org() || !has(c, r.p("company"), "company")) continue;
            boolean ok = true;
            for (String k : eqKeys) if (!all(r.p(k)) && !s(c, k).equals(r.p(k))) ok = false;
            String type = r.p("type");
            if ("1".equals(type) && n(c, "user_id") != r.me()) ok = false;
            if ("2".equals(type) && n(c, "user_id") == r.me()) ok = false;
            if (ok) out.add(c);
        }
        return out;
    }

    private static JsonObject ownWork(String name, String id, Req r) {
        JsonObject c = get(name, id);
        if (n(c, "org_id") != r.org()) throw new Fail(404, "记录不存在");
        return c;
    }

    private static final String[] CLUE_FIELDS = {"company", "phone", "city", "address", "contacts", "contacts_phone",
            "position", "wechat", "qq", "email", "source", "remark", "status", "prov_city"};
    private static final String[] CUSTOMER_FIELDS = {"company", "phone", "area", "address", "grade", "industry_id", "type",
            "source", "status", "name", "contacts_phone", "position", "gender", "birthday", "wechat", "qq", "email",
            "remark", "prov_city"};

    private static JsonObject fill(JsonObject rec, Req r, String... keys) {
        for (String k : keys) if (r.p(k) != null) rec.addProperty(k, r.p(k));
        return rec;
    }

    private static JsonObject saveClue(JsonObject c, Req r) {
        need(r, "company", "请填写公司名称");
        fill(c, r, CLUE_FIELDS);
        if (!empty(r.p("contacts_phone")) && !r.p("contacts_phone").matches("[0-9+\\- ]{5,20}")) throw new Fail(422, "联系电话格式不正确");
        if (!empty(r.p("email")) && !r.p("email").contains("@")) throw new Fail(422, "邮箱格式不正确");
        c.addProperty("status", Math.max(1, n(c, "status")));
        area(c, r.p("prov_city"), r.p("city"));
        c.addProperty("updated_at", now());
        return c;
    }

    private static JsonObject saveCustomer(JsonObject c, Req r) {
        need(r, "company", "请填写公司名称");
        fill(c, r, CUSTOMER_FIELDS);
        if (!empty(r.p("email")) && !r.p("email").contains("@")) throw new Fail(422, "邮箱格式不正确");
        area(c, r.p("prov_city"), r.p("area"));
        c.addProperty("updated_at", now());
        return c;
    }

    private static JsonObject dynamicTarget(String category, String id, Req r) {
        return ownWork("3".equals(category) ? "customers" : "clues", id, r);
    }

    private static JsonObject dynamicView(JsonObject d) {
        JsonObject v = copy(d);
        JsonObject u = user(n(d, "user_id"));
        v.addProperty("creater", s(u, "name"));
        v.addProperty("logo", s(u, "headimgurl"));
        JsonObject target = find("3".equals(s(d, "category")) ? "customers" : "clues", s(d, "customer"));
        v.addProperty("customer_txt", s(target, "company"));
        v.addProperty("type_txt", s(label(param("CommunicateType"), s(d, "type")), "label"));
        return v;
    }

    private static JsonObject demandView(JsonObject d, Req r) {
        JsonObject v = copy(d);
        v.addProperty("my", n(d, "user_id") == r.me());
        int bids = where("bids", b -> n(b, "demand_id") == n(d, "id")).size();
        v.addProperty("get_bid_count", bids);
        v.add("industry", industriesOf(s(d, "industry_id")));
        JsonArray citys = new JsonArray();
        for (String cv : s(d, "city_id").replace("[", "").replace("]", "").replace("\"", "").split(",")) {
            JsonObject c = cityOf(cv.trim());
            if (!s(c, "label").isEmpty()) citys.add(o("label", s(c, "label"), "value", s(c, "value"), "children", new JsonArray()));
        }
        v.add("citys", citys);
        if (!v.has("demand_child")) {
            JsonArray child = new JsonArray();
            child.add(o("id", n(d, "id"), "demand_id", n(d, "id"), "theme", s(d, "theme"), "object", s(d, "object"),
                    "train_start_time", s(d, "train_start_time"), "train_end_time", s(d, "train_end_time"),
                    "course_time", s(d, "train_start_time") + " - " + s(d, "train_end_time"), "get_bid_count", bids,
                    "created_at", s(d, "created_at"), "city", citys));
            v.add("demand_child", child);
        }
        return v;
    }

    private static JsonObject momentView(JsonObject m, Req r) {
        JsonObject v = copy(m);
        JsonObject u = userView(user(n(m, "user_id")));
        v.add("user", u);
        JsonArray comments = new JsonArray();
        for (JsonObject c : where("moment_comments", c -> n(c, "moment_id") == n(m, "id"))) {
            JsonObject cv = copy(c);
            cv.addProperty("username", s(user(n(c, "user_id")), "name"));
            cv.addProperty("to_username", n(c, "to_user_id") == 0 ? "" : s(user(n(c, "to_user_id")), "name"));
            cv.addProperty("my", n(c, "user_id") == r.me());
            comments.add(cv);
        }
        v.add("comments", comments);
        JsonArray thumbs = new JsonArray();
        boolean mine = false;
        for (JsonObject l : where("likes", l -> s(l, "target").equals("moment:" + s(m, "id")))) {
            thumbs.add(o("user_id", n(l, "user_id"), "name", s(user(n(l, "user_id")), "name")));
            mine |= n(l, "user_id") == r.me();
        }
        v.add("thumbsUps", thumbs);
        v.addProperty("isthumb", mine);
        v.addProperty("isThumbs", mine ? 1 : 0);
        v.addProperty("pub_time", s(m, "created_at"));
        return v;
    }

    /** The moment socket: "login" registers a uid and answers its undelivered notices as msgs; "send" is echoed with a client_id. */
    private static final Map<okhttp3.WebSocket, String> sockets = new LinkedHashMap<>();

    private static MockResponse momentSocket() {
        return new MockResponse().withWebSocketUpgrade(new okhttp3.WebSocketListener() {
            @Override
            public void onMessage(okhttp3.WebSocket ws, String text) {
                onSocketMessage(ws, text);
            }

            @Override
            public void onClosing(okhttp3.WebSocket ws, int code, String reason) {
                closeSocket(ws);
            }

            @Override
            public void onFailure(okhttp3.WebSocket ws, Throwable t, okhttp3.Response response) {
                closeSocket(ws);
            }
        });
    }

    private static synchronized void closeSocket(okhttp3.WebSocket ws) {
        sockets.remove(ws);
    }

    private static synchronized void onSocketMessage(okhttp3.WebSocket ws, String text) {
        JsonObject msg = new JsonParser().parse(text).getAsJsonObject();
        if ("login".equals(s(msg, "type"))) {
            sockets.put(ws, s(msg, "uid"));
            JsonArray msgs = new JsonArray();
            for (JsonObject x : where("notices", x -> s(x, "to").equals(s(msg, "uid")) && !x.has("delivered"))) {
                x.addProperty("delivered", true);
                msgs.add(o("contents", x.get("contents")));
            }
            ws.send(o("type", "login", "msgs", msgs).toString());
        } else if ("send".equals(s(msg, "type")) && sockets.containsKey(ws)) {
            msg.addProperty("client_id", "c" + System.identityHashCode(ws));
            ws.send(msg.toString());
        }
    }

    /** Pushes a notice as "say" to its addressee's open sockets; an offline one gets it at its next login. */
    private static void push(JsonObject notice) {
        for (Map.Entry<okhttp3.WebSocket, String> e : sockets.entrySet()) {
            if (!e.getValue().equals(s(notice, "to"))) continue;
            e.getKey().send(o("type", "say", "content", notice.get("contents")).toString());
            notice.addProperty("delivered", true);
        }
    }

    /** Toggles a like of user on target; answers whether it is now liked. */
    private static boolean toggleLike(String target, Req r) {
        JsonObject l = first("likes", x -> s(x, "target").equals(target) && n(x, "user_id") == r.me());
        if (l != null) {
            coll("likes").remove(l);
            return false;
        }
        add("likes", o("target", target, "user_id", r.me()));
        return true;
    }

    private static int likes(String target) {
        return where("likes", x -> s(x, "target").equals(target)).size();
    }

    private static boolean liked(String target, Req r) {
        return first("likes", x -> s(x, "target").equals(target) && n(x, "user_id") == r.me()) != null;
    }

    private static JsonObject newsCommentView(JsonObject c, Req r) {
        JsonObject v = copy(c);
        JsonObject u = user(n(c, "user_id"));
        v.add("user", o("name", s(u, "name"), "logo", s(u, "headimgurl")));
        v.addProperty("my", n(c, "user_id") == r.me());
        v.addProperty("thumbs_ups", likes("news_comment:" + s(c, "id")));
        v.addProperty("my_thumbs_ups", liked("news_comment:" + s(c, "id"), r) ? 1 : 0);
        v.addProperty("create_at", s(c, "created_at"));
        return v;
    }

    private static JsonObject orderView(JsonObject ord) {
        JsonObject v = copy(ord);
        JsonObject g = find("vcourses", s(ord, "goods_id"));
        JsonObject goods = g == null ? o("id", n(ord, "goods_id"), "name", "") : copy(g);
        v.add("goods", goods);
        v.addProperty("create_time", s(ord, "created_at"));
        int used = where("receives", x -> n(x, "order_id") == n(ord, "id")).size();
        v.addProperty("used", used);
        return v;
    }

    private static double income(int uid, String kind) {
        double sum = 0;
        for (JsonObject f : where("flows", f -> n(f, "user_id") == uid)) sum += d(s(f, "single_amount"));
        if (kind.equals("can")) for (JsonObject w : where("withdrawals", w -> n(w, "user_id") == uid)) sum -= d(s(w, "amount"));
        return cents(sum);
    }

    /** The app's certification state of a member: -2 while the admin has not certified the staff member. */
    private static int authOf(JsonObject u) {
        return n(u, "status") != 1 ? -2 : n(org(u), "is_auth");
    }

    private static JsonObject withdraw(Req r, List<JsonObject> owners) {
        double amount = d(r.p("amount"));
        if (amount <= 0) throw new Fail(422, "请输入正确的提现金额");
        double can = 0;
        for (JsonObject u : owners) can += income(n(u, "id"), "can");
        if (amount > can + 1e-9) throw new Fail(422, "可提现金额不足");
        double left = amount;
        for (JsonObject u : owners) {
            double take = cents(Math.min(left, income(n(u, "id"), "can")));
            if (take > 0) add("withdrawals", o("user_id", n(u, "id"), "amount", take, "by", r.me()));
            left -= take;
        }
        return o("amount", amount);
    }

    // ---------------------------------------------------------------- routes

    static {
        // ---- account
        on("POST", "api/sms/captcha", OPEN, r -> {
            String phone = r.p("phone");
            checkPhone(phone);
            Long last = codeTimes.get(phone);
            if (last != null && System.currentTimeMillis() - last < 1000) throw new Fail(429, "发送太频繁，请稍后再试");
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(phone, code);
            codeTimes.put(phone, System.currentTimeMillis());
            System.out.println("API stand-in: SMS code for " + phone + ": " + code);   // no SMS gateway: the code shows here
            return "验证码已发送";
        });
        on("POST", "api/register/organization", OPEN, r -> {
            String company = need(r, "company_name", "请填写机构名称");
            String name = need(r, "name", "请填写姓名");
            String phone = r.p("phone");
            checkPhone(phone);
            checkCode(phone, r.p("code"));
            checkPassword(r.p("password"), r.p("password_confirmation"));
            if (first("organizations", x -> s(x, "company_name").equals(company)) != null) throw new Fail(422, "该机构已注册");
            JsonObject org = add("organizations", o("company_name", company, "short", r.p("short"), "is_auth", -1));
            org.addProperty("label", company);
            org.addProperty("value", s(org, "id"));
            JsonObject u = add("users", o("org_id", n(org, "id"), "phone", phone, "password", r.p("password"), "name", name,
                    "headimgurl", "", "is_admin", 1, "status", 1, "role", "admin", "sex", 0));
            smsCodes.remove(phone);
            return loginView(u, issueToken(u));
        });
        on("POST", "api/register/organization_user", OPEN, r -> {
            JsonObject org = find("organizations", r.p("org_id"));
            if (org == null) throw new Fail(422, "请选择所属机构");
            String name = need(r, "name", "请填写姓名");
            String phone = r.p("phone");
            checkPhone(phone);
            checkCode(phone, r.p("code"));
            checkPassword(r.p("password"), r.p("password_confirmation"));
            if (first("users", x -> s(x, "phone").equals(phone) && n(x, "org_id") == n(org, "id")) != null) throw new Fail(422, "该手机号已在此机构注册");
            JsonObject u = add("users", o("org_id", n(org, "id"), "phone", phone, "password", r.p("password"), "name", name,
                    "headimgurl", "", "is_admin", 0, "status", 0, "role", "staff", "sex", 0));
            smsCodes.remove(phone);
            return loginView(u, issueToken(u));
        });
        on("POST", "api/login", OPEN, r -> {
            String phone = r.p("phone");
            checkPhone(phone);
            if (empty(r.p("password"))) throw new Fail(422, "请输入密码");
            String orgId = r.p("org_id");
            JsonObject u = first("users", x -> s(x, "phone").equals(phone) && (empty(orgId) || s(x, "org_id").equals(orgId)));
            if (u == null) throw new Fail(422, empty(orgId) ? "该手机号未注册" : "该手机号不是此机构的成员");
            if (!s(u, "password").equals(r.p("password"))) throw new Fail(422, "密码错误");
            return loginView(u, issueToken(u));
        });
        on("POST", "api/password/forget", OPEN, r -> {
            String phone = r.p("phone");
            checkPhone(phone);
            checkCode(phone, r.p("code"));
            checkPassword(r.p("password"), r.p("password_confirmation"));
            List<JsonObject> us = where("users", x -> s(x, "phone").equals(phone) && (empty(r.p("org_id")) || s(x, "org_id").equals(r.p("org_id"))));
            if (us.isEmpty()) throw new Fail(422, "该手机号未注册");
            for (JsonObject u : us) u.addProperty("password", r.p("password"));
            smsCodes.remove(phone);
            return new JsonObject();
        });
        on("POST", "api/password/reset", OPEN, r -> {
            String phone = r.p("phone");
            checkPhone(phone);
            checkCode(phone, r.p("code"));
            checkPassword(r.p("password"), r.p("password_confirmation"));
            List<JsonObject> us = r.user != null ? java.util.Collections.singletonList(r.user) : where("users", x -> s(x, "phone").equals(phone));
            if (us.isEmpty() || !s(us.get(0), "phone").equals(phone)) throw new Fail(422, "手机号与账号不符");
            for (JsonObject u : us) u.addProperty("password", r.p("password"));
            smsCodes.remove(phone);
            return new JsonObject();
        });
        on("GET", "api/personal", LOGIN, r -> userView(r.user));
        on("GET", "api/org/matches", OPEN, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject org : coll("organizations")) {
                if (has(org, r.p("company_name"), "company_name", "short")) out.add(o("label", s(org, "company_name"), "value", s(org, "id"), "id", n(org, "id")));
            }
            return out;
        });
        on("POST", "api/user/logo/uploads", LOGIN, r -> {
            String url;
            if (!r.parts.isEmpty()) {
                String key = r.parts.keySet().iterator().next();
                url = store(r.partNames.get(key), r.parts.get(key));
            } else {
                String b64 = need(r, "file", "请选择图片");
                url = store("logo.png", java.util.Base64.getDecoder().decode(b64.replaceFirst("^data:[^,]*,", "")));
            }
            r.user.addProperty("headimgurl", url);
            r.message = "头像上传成功";
            return o("url", url, "headimgurl", url);
        });
        // ---- app version (ApiService path and the update check's path)
        Handler version = r -> {
            JsonObject v = copy(seed.getAsJsonObject("version"));
            if (!s(v, "download_link").startsWith("http")) v.addProperty("download_link", base + s(v, "download_link"));
            return v;
        };
        on("GET", "api/app/version/latest", OPEN, version);
        on("GET", "app/version/latest", OPEN, version);

        // ---- chat (RongCloud stand-in contract)
        on("GET", "api/rongcloud/token", LOGIN, r -> {
            String t = "rc_" + UUID.randomUUID().toString().replace("-", "");
            chatTokens.put(t, r.me());
            return o("token", t, "user_id", "user_" + r.me());
        });
        on("GET", "rongcloud/verify", OPEN, r -> {
            Integer id = chatTokens.get(r.p("token"));
            if (id == null || user(id) == null) throw new Fail(104, "聊天令牌无效");
            return o("user_id", "user_" + id);   // the app's chat ids are "user_" + user id
        });
        on("GET", "api/rongcloud/user-info", OPEN, r -> {
            JsonObject u = user(Integer.parseInt(need(r, "user_id", "缺少user_id").replaceAll("\\D", "0")));
            if (u == null) throw new Fail(404, "用户不存在");
            JsonObject v = userView(u);
            v.addProperty("logo", s(u, "headimgurl"));
            JsonObject remark = r.user == null ? null : first("remarks", x -> n(x, "user_id") == r.me() && n(x, "remarked_user_id") == n(u, "id"));
            v.addProperty("remark", s(remark, "remark"));
            return v;
        });
        on("GET", "api/rongcloud/check/agent", LOGIN, r -> {
            JsonObject u = find("users", String.valueOf(r.p("agent_id")).replace("user_", "")); // chat ids are user_<id>
            if (u == null || !"agent".equals(s(u, "role"))) throw new Fail(422, "该用户不是平台经纪人");
            return o("agent", true);
        });
        Handler agent = r -> {
            JsonObject u = first("users", x -> "agent".equals(s(x, "role")));
            if (u == null) throw new Fail(404, "暂无客服");
            return o("id", n(u, "id"), "user_id", n(u, "id"), "name", s(u, "name"), "logo", s(u, "headimgurl"));
        };
        on("GET", "api/organization/homepage/related/agent", OPEN, agent);
        on("GET", "api/teacher/customer", OPEN, agent);

        // ---- catalogue
        on("GET", "api/cities", OPEN, r -> withAll(r, seedList("cities")));
        on("GET", "api/styles", OPEN, r -> seedList("styles"));
        on("GET", "api/organization/config/industries", OPEN, r -> seedList("industries"));
        on("GET", "api/organization/homepage/industries", OPEN, r -> {
            if ("false".equals(r.p("is_platform")) && r.user != null) {
                JsonArray out = new JsonArray();
                for (JsonObject c : where("customers", c -> n(c, "org_id") == r.org())) {
                    JsonObject l = label(seedList("industries"), s(c, "industry_id"));
                    if (!s(l, "label").isEmpty() && !out.contains(l)) out.add(l);
                }
                return out;
            }
            return withAll(r, seedList("industries"));
        });
        on("GET", "api/organization/config/field/all", OPEN, r -> seedList("fields"));
        on("GET", "api/organization/homepage/fields", OPEN, r -> withAll(r, seedList("fields")));
        on("GET", "api/params/{name}", OPEN, r -> o(r.v(0), param(r.v(0))));
        on("GET", "api/organization/homepage/banners", OPEN, r -> seedList("banners"));
        on("GET", "api/vcourse/banners", OPEN, r -> seedList("vcourse_banners"));
        on("GET", "api/vcourse/icons", OPEN, r -> seedList("vcourse_icons"));
        on("GET", "api/vcourse/cates", OPEN, r -> seedList("vcourse_cates"));
        on("GET", "api/organization/real_time/dynamics", OPEN, r -> newestFirst(coll("ssdt")));

        // ---- teachers and courses
        on("GET", "api/organization/product/teacher/chat", OPEN, r -> page(teachers(r), r));
        on("GET", "api/organization/homepage/teachers/hot", OPEN, r -> page(where("teachers", t -> n(t, "is_hot") == 1), r));
        on("GET", "api/organization/homepage/teachers", OPEN, r -> page(teachers(r), r));
        Handler teacherDetail = r -> {
            JsonObject t = find("teachers", r.v(0));
            if (t == null) t = teacherOf(Integer.parseInt(r.v(0).replaceAll("\\D", "0")));
            if (t == null) throw new Fail(404, "讲师不存在");
            return teacherView(t);
        };
        on("GET", "api/organization/product/teachers/{id}", OPEN, teacherDetail);
        on("GET", "api/organization/homepage/teachers/{id}", OPEN, teacherDetail);
        on("GET", "api/teacher/single/courses/{uid}", OPEN, r -> page(where("courses", c -> s(c, "user_id").equals(r.v(0))), r));
        on("GET", "api/teacher/single/{id}", OPEN, r -> {
            JsonObject t = teacherOf(Integer.parseInt(r.v(0).replaceAll("\\D", "0")));
            if (t == null) t = find("teachers", r.v(0));
            if (t == null) throw new Fail(404, "讲师不存在");
            return teacherCard(t);
        });
        on("GET", "api/teacher/videos/{uid}", OPEN, r -> {
            JsonObject t = teacherOf(Integer.parseInt(r.v(0).replaceAll("\\D", "0")));
            List<JsonElement> vs = new ArrayList<>();
            for (JsonElement e : arr(t, "videos")) vs.add(e);
            return page(vs, r);
        });
        on("GET", "api/teacher/customers/{uid}", OPEN, r -> {
            JsonObject t = teacherOf(Integer.parseInt(r.v(0).replaceAll("\\D", "0")));
            if (t == null) throw new Fail(404, "讲师不存在");
            return o("text_customer", s(t, "text_customer"), "customers", arr(t, "customers"));
        });
        on("GET", "api/vcourse/single/{id}", OPEN, r -> page(where("vcourses", c -> s(c, "teacher_id").equals(r.v(0))), r));
        on("GET", "api/organization/product/course/chat", OPEN, r -> page(courses(r), r));
        on("GET", "api/organization/homepage/courses/new", OPEN, r -> page(newestFirst(courses(r)), r));
        on("GET", "api/organization/homepage/courses/hot", OPEN, r -> {
            List<JsonObject> l = courses(r);
            l.removeIf(c -> n(c, "is_hot") != 1);
            return page(l, r);
        });
        on("GET", "api/organization/homepage/courses", OPEN, r -> page(courses(r), r));
        Handler courseDetail = r -> courseView(get("courses", r.v(0)));
        on("GET", "api/organization/product/courses/{id}", OPEN, courseDetail);
        on("GET", "api/organization/homepage/courses/{id}", OPEN, courseDetail);
        on("GET", "api/teacher/courses/{id}", OPEN, courseDetail);
        on("GET", "api/organization/homepage/search", OPEN, r -> {
            String kw = r.p("keywords");
            List<JsonObject> cr = new ArrayList<>();
            for (JsonObject c : coll("copyright_courses")) if (has(c, kw, "theme", "roundup")) cr.add(c);
            return o("teacher", page(teachers(r), r), "teacher_course", page(courses(r), r), "copyright_course", page(cr, r));
        });

        // ---- copyright courses and their cases
        on("GET", "api/organization/homepage/copyright/courses/cases/{id}", OPEN, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : where("copyright_cases", c -> s(c, "course_id").equals(r.v(0)))) {
                JsonObject v = copy(c);
                v.addProperty("thumbsups", likes("case:" + s(c, "id")));
                v.addProperty("hasThumbsUp", liked("case:" + s(c, "id"), r) ? 1 : 0);
                v.addProperty("likeStatus", liked("case:" + s(c, "id"), r));
                out.add(v);
            }
            return page(out, r);
        });
        on("POST", "api/organization/homepage/copyright/courses/cases/thumbs-up/{id}", LOGIN, r -> {
            get("copyright_cases", r.v(0));
            boolean on = toggleLike("case:" + r.v(0), r);
            return o("hasThumbsUp", on ? 1 : 0, "thumbsups", likes("case:" + r.v(0)));
        });
        on("GET", "api/organization/homepage/copyright/courses/teachers/{id}", OPEN, r -> {
            JsonObject c = get("copyright_courses", r.v(0));
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement uid : arr(c, "teacher_ids")) {
                JsonObject t = teacherOf(uid.getAsInt());
                if (t != null) out.add(teacherView(t));
            }
            return page(out, r);
        });
        on("GET", "api/organization/homepage/copyright/courses/{id}", OPEN, r -> {
            JsonObject c = copy(get("copyright_courses", r.v(0)));
            // the project's material file is served below, under the stand-in's own host
            if (c.has("ppt_obj")) c.getAsJsonObject("ppt_obj").addProperty("url", base + "api/organization/homepage/copyright/courses/" + r.v(0) + "/" + s(c.getAsJsonObject("ppt_obj"), "file_name"));
            return c;
        });
        on("GET", "api/organization/homepage/copyright/courses/{id}/{file}", OPEN, r -> {
            JsonObject ppt = get("copyright_courses", r.v(0)).getAsJsonObject("ppt_obj");
            if (ppt == null || !s(ppt, "file_name").equals(r.v(1))) return new MockResponse().setResponseCode(404);
            return new MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(s(ppt, "content"));
        });
        on("GET", "api/organization/homepage/copyright/courses", OPEN, r -> page(coll("copyright_courses"), r));

        // ---- lives and tutorial videos with their comments
        on("GET", "api/organization/homepage/lives/cates", OPEN, r -> seedList("live_cates"));
        on("GET", "api/organization/homepage/lives/comments/{id}", OPEN, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : newestFirst(where("live_comments", c -> s(c, "live_id").equals(r.v(0))))) {
                JsonObject v = copy(c);
                v.add("get_user", userView(user(n(c, "user_id"))));
                out.add(v);
            }
            return page(out, r);
        });
        on("POST", "api/organization/homepage/lives/comments", LOGIN, r -> {
            get("lives", r.p("live_id"));
            String content = need(r, "discuss_content", "请输入评论内容");
            return add("live_comments", o("live_id", r.i("live_id", 0), "user_id", r.me(), "discuss_content", content, "content", content));
        });
        on("GET", "api/organization/homepage/lives/{id}", OPEN, r -> get("lives", r.v(0)));
        on("GET", "api/organization/homepage/lives", OPEN, r -> page(where("lives", l -> all(r.p("cate_id")) || s(l, "cate_id").equals(r.p("cate_id"))), r));
        on("GET", "api/organization/homepage/video-courses/cates", OPEN, r -> seedList("video_cates"));
        on("GET", "api/organization/homepage/video-courses/comments/{id}", OPEN, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : newestFirst(where("video_comments", c -> s(c, "video_course_id").equals(r.v(0))))) {
                JsonObject v = copy(c);
                v.add("userinfo", userView(user(n(c, "user_id"))));
                out.add(v);
            }
            return page(out, r);
        });
        on("POST", "api/organization/homepage/video-courses/comments", LOGIN, r -> {
            get("videos", r.p("video_course_id"));
            String content = need(r, "content", "请输入评论内容");
            return add("video_comments", o("video_course_id", r.i("video_course_id", 0), "user_id", r.me(), "content", content, "discuss_content", content));
        });
        on("GET", "api/organization/homepage/video-courses/{id}", OPEN, r -> {
            JsonObject v = get("videos", r.v(0));
            v.addProperty("watch_nums", n(v, "watch_nums") + 1);
            return v;
        });
        on("GET", "api/organization/homepage/video-courses", OPEN, r -> page(where("videos", v -> all(r.p("cate_id")) || s(v, "cate_id").equals(r.p("cate_id"))), r));

        // ---- news
        on("GET", "api/news/latest", OPEN, r -> {
            List<JsonObject> l = newestFirst(coll("news"));
            return l.subList(0, Math.min(5, l.size()));
        });
        on("GET", "api/news/comments/{id}", OPEN, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : newestFirst(where("news_comments", c -> s(c, "news_id").equals(r.v(0))))) out.add(newsCommentView(c, r));
            return page(out, r);
        });
        on("POST", "api/news/comment/add/{id}", LOGIN, r -> {
            get("news", r.v(0));
            String content = need(r, "content", "请输入评论内容");
            return newsCommentView(add("news_comments", o("news_id", Integer.parseInt(r.v(0)), "user_id", r.me(), "content", content)), r);
        });
        on("POST", "api/news/thumbs_up/revoke", LOGIN, r -> {
            JsonObject c = get("news_comments", r.p("id"));
            if (liked("news_comment:" + s(c, "id"), r)) toggleLike("news_comment:" + s(c, "id"), r);
            return newsCommentView(c, r);
        });
        on("POST", "api/news/thumbs_up", LOGIN, r -> {
            JsonObject c = get("news_comments", r.p("id"));
            if (!liked("news_comment:" + s(c, "id"), r)) toggleLike("news_comment:" + s(c, "id"), r);
            return newsCommentView(c, r);
        });
        on("GET", "api/news/{id}", OPEN, r -> {
            JsonObject nw = get("news", r.v(0));
            nw.addProperty("browse_volume", n(nw, "browse_volume") + 1);
            return nw;
        });
        on("GET", "api/news", OPEN, r -> page(newestFirst(where("news", x -> has(x, r.p("keywords"), "title", "content"))), r));

        // ---- paid video courses, orders, gifts and promotion
        on("GET", "api/vcourse/supremes", OPEN, r -> where("vcourses", c -> n(c, "is_supreme") == 1));
        on("GET", "api/vcourse/recommends", OPEN, r -> where("vcourses", c -> n(c, "is_recommend") == 1));
        on("GET", "api/vcourse/frees", OPEN, r -> where("vcourses", c -> n(c, "is_free") == 1));
        on("GET", "api/vcourses/{id}", OPEN, r -> {
            JsonObject c = copy(get("vcourses", r.v(0)));
            JsonArray students = new JsonArray();
            for (JsonObject ord : where("orders", x -> s(x, "goods_id").equals(r.v(0)))) students.add(userView(user(n(ord, "user_id"))));
            c.add("students", students);
            c.addProperty("is_buy", r.user != null && first("orders", x -> s(x, "goods_id").equals(r.v(0)) && n(x, "user_id") == r.me()) != null);
            c.addProperty("thumbsups", likes("vcourse:" + r.v(0)));
            c.addProperty("is_thumbs", liked("vcourse:" + r.v(0), r) ? 1 : 0);
            boolean can = d(s(c, "price")) == 0 || c.get("is_buy").getAsBoolean();
            c.addProperty("can_broadcast", can ? 1 : 0);
            for (JsonElement g : arr(c, "videos")) {
                if (!can && n(g.getAsJsonObject(), "is_gratis_listen") != 2) g.getAsJsonObject().addProperty("audio", "");
                for (JsonElement ch : arr(g.getAsJsonObject(), "children"))
                    if (!can && n(ch.getAsJsonObject(), "is_gratis_listen") != 2) ch.getAsJsonObject().addProperty("audio", "");
            }
            return c;
        });
        on("GET", "api/vcourses", OPEN, r -> {
            List<JsonObject> l = where("vcourses", c -> (all(r.p("cate_id")) || s(c, "cate_id").equals(r.p("cate_id")))
                    && (all(r.p("pid")) || s(c, "pid").equals(r.p("pid")))
                    && (all(r.p("is_free")) || s(c, "is_free").equals(r.p("is_free")))
                    && (all(r.p("is_supreme")) || s(c, "is_supreme").equals(r.p("is_supreme")))
                    && has(c, r.p("keywords"), "name", "teacher_name"));
            JsonObject p = page(l, r);
            p.addProperty("is_auth", r.user == null ? 0 : n(org(r.user), "is_auth"));
            return p;
        });
        on("GET", "api/vcourse/playAuth/{id}", LOGIN, r -> {
            JsonObject c = get("vcourses", r.v(0));
            // Shaped like Aliyun VOD's GetVideoPlayAuth answer, where PlayAuth is a credential the
            // Aliyun player reads and Duration is the video's real length; here PlayAuth is a
            // fresh login token of the caller, which also works as a Bearer token, VideoId is the
            // course id and Duration is always 600.0.
            return o("RequestId", UUID.randomUUID().toString(), "PlayAuth", issueToken(r.user),
                    "VideoMeta", o("CoverURL", s(c, "cover_img"), "Status", "Normal", "VideoId", s(c, "id"), "Duration", 600.0, "Title", s(c, "name")));
        });
        on("GET", "api/vcourse/commends/{id}", OPEN, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : newestFirst(where("vcourse_comments", c -> s(c, "video_course_id").equals(r.v(0))))) {
                JsonObject v = copy(c);
                v.add("userinfo", userView(user(n(c, "user_id"))));
                out.add(v);
            }
            return page(out, r);
        });
        on("POST", "api/vcourse/commends", LOGIN, r -> {
            get("vcourses", r.p("video_course_id"));
            return add("vcourse_comments", o("video_course_id", r.i("video_course_id", 0), "user_id", r.me(),
                    "content", need(r, "content", "请输入评论内容"), "source", r.p("source")));
        });
        on("POST", "api/vcourse/thumbsup/{id}", LOGIN, r -> {
            get("vcourses", r.v(0));
            if (!liked("vcourse:" + r.v(0), r)) toggleLike("vcourse:" + r.v(0), r);   // the app only likes, never unlikes
            return o("is_thumbs", 1, "thumbsups", likes("vcourse:" + r.v(0)));
        });
        on("POST", "api/vcourse/sharecode", LOGIN, r -> {
            get("vcourses", r.p("vid"));
            JsonObject code = first("sharecodes", x -> n(x, "user_id") == r.me() && s(x, "vid").equals(r.p("vid")));
            if (code == null) code = add("sharecodes", o("user_id", r.me(), "vid", r.i("vid", 0), "code", Long.toString(Math.abs(random.nextLong()) % 100000000L, 36)));
            return s(code, "code");
        });
        on("POST", "api/vcourse/receive", LOGIN, r -> {
            String code = need(r, "code", "请输入兑换码");
            JsonObject ord = first("orders", x -> n(x, "type") == 2 && s(x, "view_code").equals(code) && s(x, "goods_id").equals(r.p("course_id")));
            if (ord == null) throw new Fail(422, "兑换码无效");
            if (n(ord, "user_id") == r.me()) throw new Fail(422, "不能领取自己赠送的课程");
            if (where("receives", x -> n(x, "order_id") == n(ord, "id")).size() >= n(ord, "num")) throw new Fail(422, "兑换码已被领完");
            if (first("receives", x -> n(x, "order_id") == n(ord, "id") && n(x, "user_id") == r.me()) != null) throw new Fail(422, "已领取过");
            add("receives", o("order_id", n(ord, "id"), "user_id", r.me()));
            return add("orders", o("user_id", r.me(), "goods_id", n(ord, "goods_id"), "num", 1, "total", "0", "type", 1, "status", 1, "view_code", ""));
        });
        on("POST", "api/orders", LOGIN, r -> {
            JsonObject c = get("vcourses", r.p("goods_id"));
            int num = Math.max(1, r.i("num", 1));
            double discount = 1;
            for (JsonElement t : arr(c, "discounts")) if (num >= n(t.getAsJsonObject(), "discount_num")) discount = d(s(t.getAsJsonObject(), "discount")) / 10;
            double total = d(s(c, "price")) * num * discount;
            if (Math.abs(total - d(r.p("total"))) > 0.01) throw new Fail(422, "订单金额不正确");
            JsonObject ord = add("pending_orders", fill(o("user_id", r.me(), "goods_id", n(c, "id"), "num", num, "total", String.format("%.2f", total),
                    "type", "2".equals(r.p("type")) ? 2 : 1, "status", 0, "is_org", r.i("is_org", 0),
                    "view_code", Long.toString(Math.abs(random.nextLong()) % 1000000000L, 36)), r, "source", "category", "price"));
            String nonce = UUID.randomUUID().toString().replace("-", "");
            // These are WeChat Pay's app-pay fields; in WeChat Pay, prepayid comes from WeChat's
            // unified order and sign is a signature over the other fields, while here appid and
            // partnerid are fixed text, prepayid is built from the pending order's id and sign
            // repeats the nonce.
            return o("order_id", n(ord, "id"), "appid", "stand-in", "partnerid", "stand-in", "prepayid", "prepay_" + s(ord, "id"),
                    "package", "Sign=WXPay", "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", nonce);
        });
        on("GET", "api/orders", LOGIN, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject ord : newestFirst(where("orders", x -> n(x, "user_id") == r.me() && (all(r.p("type")) || s(x, "type").equals(r.p("type")))))) out.add(orderView(ord));
            return page(out, r);
        });
        on("GET", "api/order/purchasing/{id}", LOGIN, r -> {
            JsonObject ord = get("orders", r.v(0));
            if (n(ord, "user_id") != r.me()) throw new Fail(404, "订单不存在");
            JsonArray students = new JsonArray();
            for (JsonObject x : where("receives", x -> n(x, "order_id") == n(ord, "id"))) {
                JsonObject u = user(n(x, "user_id"));
                students.add(o("headimgurl", s(u, "headimgurl"), "name", s(u, "name"), "created_at", s(x, "created_at")));
            }
            JsonObject v = orderView(ord);
            v.add("students", students);
            return v;
        });
        on("GET", "api/vcourse/spreads", LOGIN, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : coll("vcourses")) {
                JsonObject v = copy(c);
                v.addProperty("royalty", String.format("%.2f", d(s(c, "price")) * d(s(c, "royalty")) / 100));
                out.add(v);
            }
            JsonObject p = page(out, r);
            double single = income(r.me(), "all");
            double orgSum = 0;
            for (JsonObject u : where("users", u -> n(u, "org_id") == r.org())) orgSum += income(n(u, "id"), "all");
            p.add("amounts", o("single_amount", o("amount", single, "unit", "元"), "amount", o("amount", cents(orgSum), "unit", "元")));
            p.addProperty("is_auth", authOf(r.user));
            return p;
        });
        on("GET", "api/vcourse/my/statistics", LOGIN, r -> {
            List<JsonObject> mine = where("vcourses", c -> n(c, "teacher_id") == r.me());
            int views = 0;
            double sum = 0;
            int sales = 0;
            for (JsonObject c : mine) {
                views += n(c, "views");
                for (JsonObject ord : where("orders", x -> n(x, "goods_id") == n(c, "id"))) {
                    sum += d(s(ord, "total"));
                    sales++;
                }
            }
            return o("num", sales, "views", views, "sum", o("sum", String.format("%.2f", sum), "unit", "元"));   // MyVideoLesonsActivity: num is the sales count
        });
        on("GET", "api/vcourse/my", LOGIN, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : where("vcourses", c -> n(c, "teacher_id") == r.me())) {
                JsonObject v = copy(c);
                v.addProperty("sales", where("orders", x -> n(x, "goods_id") == n(c, "id")).size());
                v.addProperty("watch_nums", n(c, "views"));
                out.add(v);
            }
            return page(out, r);
        });
        on("GET", "api/order/statistics/extension", LOGIN, r -> {
            JsonObject card = first("bankcards", b -> n(b, "user_id") == r.me());
            return o("BankCard", card == null ? "" : s(card, "card_no"), "is_auth", authOf(r.user),
                    "can_withdrawal", String.format("%.2f", income(r.me(), "can")), "amount", String.format("%.2f", income(r.me(), "all")));
        });
        on("GET", "api/order/statistics/orgextension", LOGIN, r -> {
            double can = 0, sum = 0;
            for (JsonObject u : where("users", u -> n(u, "org_id") == r.org())) {
                can += income(n(u, "id"), "can");
                sum += income(n(u, "id"), "all");
            }
            JsonObject card = first("bankcards", b -> n(b, "user_id") == r.me());
            return o("BankCard", card == null ? "" : s(card, "card_no"), "is_auth", n(org(r.user), "is_auth"), "can_withdrawal", String.format("%.2f", can), "amount", String.format("%.2f", sum));
        });
        on("GET", "api/order/rank/orgstaff", LOGIN, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : where("users", u -> n(u, "org_id") == r.org())) {
                out.add(o("user_id", n(u, "id"), "name", s(u, "name"), "headimgurl", s(u, "headimgurl"),
                        "amount", income(n(u, "id"), "all"), "canWithdrawal", income(n(u, "id"), "can")));
            }
            out.sort((a, b) -> Double.compare(b.get("amount").getAsDouble(), a.get("amount").getAsDouble()));
            return out;
        });
        on("GET", "api/order/single/flow", LOGIN, r -> {
            int uid = r.i("uid", r.me());
            JsonObject target = user(uid);
            if (target == null || n(target, "org_id") != r.org()) throw new Fail(404, "成员不存在");
            List<JsonObject> data = new ArrayList<>();
            for (JsonObject f : newestFirst(where("flows", f -> n(f, "user_id") == uid))) {
                JsonObject buyer = user(n(f, "buyer_id"));
                JsonObject v = copy(f);
                v.addProperty("user", s(buyer, "name"));
                v.addProperty("headimgurl", s(buyer, "headimgurl"));
                data.add(v);
            }
            JsonObject p = page(data, r);
            p.add("amounts", o("cumulative", income(uid, "all"), "can_withdrawal", income(uid, "can")));
            return p;
        });
        on("POST", "api/order/withdrawal", LOGIN, r -> withdraw(r, java.util.Collections.singletonList(r.user)));
        on("POST", "api/order/org/withdrawal", LOGIN, r -> {
            if (n(r.user, "is_admin") != 1) throw new Fail(403, "只有管理员可以提现机构佣金");
            if (first("bankcards", b -> n(b, "user_id") == r.me()) == null) throw new Fail(422, "请先绑定银行卡");   // personal ones go to WeChat
            return withdraw(r, where("users", u -> n(u, "org_id") == r.org()));
        });
        on("GET", "api/bankcards", LOGIN, r -> {
            JsonObject card = null;
            for (JsonObject b : where("bankcards", b -> n(b, "user_id") == r.me())) card = b;
            return card;
        });
        on("POST", "api/bankcards", LOGIN, r -> {
            need(r, "bank", "请填写开户银行");
            need(r, "name", "请填写持卡人姓名");
            String no = need(r, "card_no", "请填写银行卡号").replace(" ", "");
            if (!no.matches("\\d{12,19}")) throw new Fail(422, "银行卡号格式不正确");
            JsonObject card = fill(o("user_id", r.me()), r, "bank", "bank_address", "name", "type");
            card.addProperty("card_no", no);
            return add("bankcards", card);
        });

        // ---- invoices
        on("GET", "api/receipt/create", LOGIN, r -> {
            JsonObject last = null;
            for (JsonObject x : where("receipts", x -> n(x, "user_id") == r.me())) last = x;
            if (last == null) return o("address", null, "receipt", null);
            JsonObject a = new JsonObject();
            area(a, s(last, "area"));
            return o("address", o("name", s(last, "name"), "phone", s(last, "phone"), "address", s(last, "address"),
                    "prov", a.get("province"), "city", a.get("p_city")),
                    "receipt", o("title", s(last, "title"), "title_type", s(last, "title_type"), "tax_no", s(last, "tax_no")));
        });
        on("GET", "api/receipt/orders", LOGIN, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject ord : newestFirst(where("orders", x -> n(x, "user_id") == r.me() && d(s(x, "total")) > 0 && n(x, "receipt_id") == 0))) {
                JsonObject v = orderView(ord);
                v.add("goods", o("name", s(v.getAsJsonObject("goods"), "name"), "num", s(ord, "num"), "total", s(ord, "total")));
                out.add(v);
            }
            return page(out, r);
        });
        on("POST", "api/receipts", LOGIN, r -> {
            need(r, "title", "请填写发票抬头");
            if ("1".equals(r.p("title_type")) && !need(r, "tax_no", "请填写税号").matches("[0-9A-Z]{15}|[0-9A-Z]{18}|[0-9A-Z]{20}")) {
                throw new Fail(422, "纳税人识别号格式不正确");   // title type 1 is a company (InvoiceDetailActivity)
            }
            need(r, "name", "请填写收件人");
            checkPhone(r.p("phone"));
            need(r, "address", "请填写收件地址");
            List<JsonObject> ords = new ArrayList<>();
            double fee = 0;
            for (String id : need(r, "orders", "请选择开票订单").replace("[", "").replace("]", "").replace("\"", "").split(",")) {
                JsonObject ord = find("orders", id.trim());
                if (ord == null || n(ord, "user_id") != r.me()) throw new Fail(422, "订单不存在: " + id);
                if (n(ord, "receipt_id") != 0) throw new Fail(422, "订单已开票: " + id);
                ords.add(ord);
                fee += d(s(ord, "total"));
            }
            JsonObject rec = add("receipts", fill(o("user_id", r.me(), "fee", String.format("%.2f", fee), "status", 1, "status_txt", "开票中"),
                    r, "title_type", "title", "tax_no", "content", "type_specification", "orders", "name", "phone", "area", "address"));
            for (JsonObject ord : ords) ord.addProperty("receipt_id", n(rec, "id"));
            return rec;
        });
        on("GET", "api/receipts/{id}", LOGIN, r -> {
            JsonObject rec = get("receipts", r.v(0));
            if (n(rec, "user_id") != r.me()) throw new Fail(404, "发票不存在");
            JsonObject v = copy(rec);
            JsonObject a = new JsonObject();
            area(a, s(rec, "area"));
            v.add("addressee", o("name", s(rec, "name"), "phone", s(rec, "phone"), "address", s(rec, "address"), "prov", a.get("province"), "city", a.get("p_city")));
            JsonArray goods = new JsonArray();
            for (JsonObject ord : where("orders", x -> n(x, "receipt_id") == n(rec, "id"))) {
                goods.add(o("name", s(orderView(ord).getAsJsonObject("goods"), "name"), "time", s(ord, "created_at"), "total", s(ord, "total")));
            }
            v.add("goods", goods);
            v.addProperty("expresses", s(rec, "expresses"));
            v.addProperty("expresses_code", s(rec, "expresses_code"));
            return v;
        });
        on("GET", "api/receipts", LOGIN, r -> page(newestFirst(where("receipts", x -> n(x, "user_id") == r.me())), r));

        // ---- organization certification and staff
        on("GET", "api/cauths/alert", OPEN, r -> o("alert", r.user != null && n(org(r.user), "is_auth") == -1 && first("cauths", x -> n(x, "org_id") == r.org()) == null ? 1 : 0));
        on("GET", "api/cauth", LOGIN, r -> first("cauths", x -> n(x, "org_id") == r.org()));
        Handler cauth = r -> {
            need(r, "name", "请填写法人姓名");
            if (!need(r, "idcard", "请填写身份证号").matches("\\d{17}[\\dXx]")) throw new Fail(422, "身份证号格式不正确");
            need(r, "portrait", "请上传身份证人像面");
            need(r, "emblem", "请上传身份证国徽面");
            need(r, "certificate", "请上传营业执照");
            JsonObject rec = r.vars.isEmpty() ? first("cauths", x -> n(x, "org_id") == r.org()) : get("cauths", r.v(0));
            if (rec == null) rec = add("cauths", o("org_id", r.org(), "user_id", r.me()));
            if (n(rec, "org_id") != r.org()) throw new Fail(404, "认证信息不存在");
            fill(rec, r, "name", "idcard", "portrait", "emblem", "certificate", "certificate_of_business");
            org(r.user).addProperty("is_auth", 0);   // the app's states: -1 none, 0 in review, 1 certified, 2 refused
            return rec;
        };
        on("POST", "api/cauth", LOGIN, cauth);
        on("PUT", "api/cauth/{id}", LOGIN, cauth);
        on("GET", "api/staff", LOGIN, r -> {
            if (n(r.user, "is_admin") != 1) throw new Fail(403, "只有管理员可以查看");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : where("users", u -> n(u, "org_id") == r.org() && n(u, "id") != r.me())) out.add(userView(u));
            return page(out, r);
        });
        on("POST", "api/staff/auth/revoke/{id}", LOGIN, r -> staffStatus(r, 0));
        on("POST", "api/staff/auth/{id}", LOGIN, r -> staffStatus(r, 1));

        // ---- work: clues
        on("GET", "api/organization/work/clue/latest", OPEN, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : newestFirst(coll("clues"))) if (out.size() < 10) out.add(o("id", n(c, "id"), "company", s(c, "company"), "created_at", s(c, "created_at")));
            return out;
        });
        on("POST", "api/organization/work/clue/update/status", LOGIN, r -> {
            JsonObject c = ownWork("clues", need(r, "id", "缺少id"), r);
            if (s(label(param("ClueStatus"), r.p("status")), "label").isEmpty()) throw new Fail(422, "状态不正确");
            c.addProperty("status", r.i("status", 1));
            return new JsonObject();
        });
        on("GET", "api/organization/work/clues/{id}", LOGIN, r -> clueView(ownWork("clues", r.v(0), r), r, "1"));
        on("PUT", "api/organization/work/clues/{id}", LOGIN, r -> clueView(saveClue(ownWork("clues", r.v(0), r), r), r, "1"));
        on("GET", "api/organization/work/clues", LOGIN, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : work("clues", r, "status")) out.add(clueView(c, r, "1"));
            return page(out, r);
        });
        on("POST", "api/organization/work/clues", LOGIN, r -> {
            JsonObject c = saveClue(o("org_id", r.org(), "user_id", r.me()), r);
            add("clues", c);
            add("ssdt", o("user_id", r.me(), "content", s(r.user, "name") + " 登记了线索 " + s(c, "company"), "dynamic_type", 1, "demand_id", 0));
            return clueView(c, r, "1");
        });
        // ---- work: customers
        on("POST", "api/organization/work/customer/update/status", LOGIN, r -> {
            JsonObject c = ownWork("customers", need(r, "id", "缺少id"), r);
            if (s(label(param("CustomerStatus"), r.p("status")), "label").isEmpty()) throw new Fail(422, "状态不正确");
            c.addProperty("status", r.p("status"));
            return new JsonObject();
        });
        on("GET", "api/organization/work/customer/detail/{id}", LOGIN, r -> customerView(ownWork("customers", r.v(0), r), r));
        on("PUT", "api/organization/work/customers/{id}", LOGIN, r -> customerView(saveCustomer(ownWork("customers", r.v(0), r), r), r));
        on("GET", "api/organization/work/customers", LOGIN, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : work("customers", r, "grade", "status")) out.add(customerView(c, r));
            return page(out, r);
        });
        on("POST", "api/organization/work/customers", LOGIN, r -> {
            JsonObject c = saveCustomer(o("org_id", r.org(), "user_id", r.me()), r);
            add("customers", c);
            add("ssdt", o("user_id", r.me(), "content", s(r.user, "name") + " 登记了客户 " + s(c, "company"), "dynamic_type", 2, "demand_id", 0));
            return customerView(c, r);
        });
        // ---- work: follow-up dynamics of a clue (category 1) or customer (category 3)
        on("GET", "api/organization/work/dynamics/{id}", LOGIN, r -> {
            JsonObject dn = get("dynamics", r.v(0));
            if (n(dn, "org_id") != r.org()) throw new Fail(404, "记录不存在");
            return dynamicView(dn);
        });
        on("PUT", "api/organization/work/dynamics/{id}", LOGIN, r -> {
            JsonObject dn = get("dynamics", r.v(0));
            if (n(dn, "org_id") != r.org()) throw new Fail(404, "记录不存在");
            need(r, "content", "请填写跟进内容");
            fill(dn, r, "customer", "category", "content", "type");
            dynamicTarget(s(dn, "category"), s(dn, "customer"), r);
            return dynamicView(dn);
        });
        on("DELETE", "api/organization/work/dynamics/{id}", LOGIN, r -> {
            JsonObject dn = get("dynamics", r.v(0));
            if (n(dn, "user_id") != r.me()) throw new Fail(403, "只能删除自己的跟进记录");
            coll("dynamics").remove(dn);
            return new JsonObject();
        });
        on("GET", "api/organization/work/dynamics", LOGIN, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject dn : newestFirst(where("dynamics", x -> n(x, "org_id") == r.org() && s(x, "customer").equals(r.p("customer"))
                    && (all(r.p("category")) || s(x, "category").equals(r.p("category")))))) {
                JsonObject v = dynamicView(dn);
                v.addProperty("type", s(v, "type_txt"));
                out.add(v);
            }
            return page(out, r);
        });
        on("POST", "api/organization/work/dynamics", LOGIN, r -> {
            dynamicTarget(r.p("category"), need(r, "customer", "请选择跟进对象"), r);
            need(r, "content", "请填写跟进内容");
            return dynamicView(add("dynamics", fill(o("org_id", r.org(), "user_id", r.me()), r, "customer", "category", "content", "type")));
        });
        // ---- work: agreements, contacts and remarks, statistics
        on("GET", "api/organization/work/agreements", LOGIN, r -> forbidden(r) != null ? forbidden(r) : page(where("agreements", a -> n(a, "org_id") == r.org()
                && has(a, r.p("keywords"), "name", "owner", "remark") && mineOr(a, r)), r));
        on("GET", "api/organization/work/communicate/list", LOGIN, r -> {
            Map<String, JsonArray> groups = new java.util.TreeMap<>();
            for (JsonObject u : coll("users")) {
                if (n(u, "id") == r.me() || !(n(u, "org_id") == r.org() || "agent".equals(s(u, "role")) || "teacher".equals(s(u, "role")))) continue;
                JsonObject remark = first("remarks", x -> n(x, "user_id") == r.me() && n(x, "remarked_user_id") == n(u, "id"));
                if (!has(u, r.p("keywords"), "name", "phone") && !has(remark, r.p("keywords"), "remark")) continue;
                String shown = remark == null ? s(u, "name") : s(remark, "remark");
                String first = shown.isEmpty() ? "#" : s(u, "first").isEmpty() ? shown.substring(0, 1).toUpperCase() : s(u, "first");
                if (!first.matches("[A-Z]")) first = "#";
                groups.computeIfAbsent(first, k -> new JsonArray()).add(o("user_id", String.valueOf(n(u, "id")), "name", s(u, "name"),
                        "remark", remark == null ? "" : s(remark, "remark"), "first", first, "sex", n(u, "sex"), "headimgurl", s(u, "headimgurl")));
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonArray> g : groups.entrySet()) out.add(o("title", g.getKey(), "list", g.getValue()));
            return out;
        });
        on("POST", "api/organization/work/communicate/remark", LOGIN, r -> {
            JsonObject u = find("users", need(r, "remarked_user_id", "缺少联系人"));
            if (u == null) throw new Fail(404, "联系人不存在");
            JsonObject remark = first("remarks", x -> n(x, "user_id") == r.me() && n(x, "remarked_user_id") == n(u, "id"));
            if (remark == null) remark = add("remarks", o("user_id", r.me(), "remarked_user_id", n(u, "id")));
            remark.addProperty("remark", r.p("remark") == null ? "" : r.p("remark"));
            return remark;
        });
        on("GET", "api/organization/statistic", LOGIN, r -> {
            double money = 0;
            for (JsonObject p : where("projects", p -> n(p, "org_id") == r.org())) money += d(s(p.getAsJsonObject("project_confirmation"), "sign_price"));
            return o("customers", String.valueOf(where("customers", c -> n(c, "org_id") == r.org()).size()),
                    "projects", String.valueOf(where("projects", p -> n(p, "org_id") == r.org()).size()),
                    "sum_of_money", String.format("%.2f", money));
        });

        // ---- demands, bids and projects
        on("GET", "api/organization/demand/bids/{id}", LOGIN, r -> {
            JsonObject dm = get("demands", r.v(0));
            if (n(dm, "org_id") != r.org()) throw new Fail(404, "需求不存在");
            JsonArray bids = new JsonArray();
            // course_id here names the demand's topic (demand_child id; a one-topic demand's topic has the demand's id)
            for (JsonObject b : where("bids", b -> n(b, "demand_id") == n(dm, "id") && (r.p("course_id") == null
                    || (b.has("child_id") ? s(b, "child_id") : s(b, "demand_id")).equals(r.p("course_id"))))) {
                JsonObject v = copy(b);
                JsonObject t = teacherOf(n(b, "user_id"));
                v.add("get_teacherinfo", t == null ? null : teacherView(t));
                bids.add(v);
            }
            JsonObject v = demandView(dm, r);
            return o("id", n(dm, "id"), "theme", s(dm, "theme"), "bids", bids, "demand_child", v.get("demand_child"));
        });
        on("GET", "api/organization/demands/{id}", LOGIN, r -> {
            JsonObject dm = get("demands", r.v(0));
            if (n(dm, "org_id") != r.org()) throw new Fail(404, "需求不存在");
            return demandView(dm, r);
        });
        on("GET", "api/organization/demands", LOGIN, r -> {
            if (forbidden(r) != null) return forbidden(r);
            List<JsonObject> mine = where("demands", x -> n(x, "org_id") == r.org()
                    && (!"single".equals(r.p("type")) || n(x, "user_id") == r.me()));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : newestFirst(mine)) if (all(r.p("status")) || s(x, "status").equals(r.p("status"))) out.add(demandView(x, r));
            JsonObject p = page(out, r);
            for (int i = 1; i <= 4; i++) {
                final String st = String.valueOf(i);
                p.addProperty("type_" + i, String.valueOf(mine.stream().filter(x -> s(x, "status").equals(st)).count()));
            }
            return p;
        });
        on("POST", "api/organization/demands", LOGIN, r -> {
            need(r, "theme", "请填写需求主题");
            need(r, "city_id", "请选择培训城市");
            String start = need(r, "train_start_time", "请选择培训开始时间");
            String end = need(r, "train_end_time", "请选择培训结束时间");
            if (end.compareTo(start) < 0) throw new Fail(422, "结束时间不能早于开始时间");
            JsonObject dm = add("demands", fill(o("org_id", r.org(), "user_id", r.me(), "status", 1), r,
                    "theme", "desc", "city_id", "industry_id", "object", "train_start_time", "train_end_time"));
            add("ssdt", o("user_id", r.me(), "content", s(org(r.user), "company_name") + " 发布了需求 " + s(dm, "theme"), "dynamic_type", 3, "demand_id", n(dm, "id")));
            return dm;
        });
        on("GET", "api/organization/projects/files/{id}", LOGIN, r -> {
            JsonObject p = find("projects", r.v(0));
            JsonObject b = p == null ? get("bids", r.v(0)) : p;
            List<JsonElement> fs = new ArrayList<>();
            for (JsonElement e : arr(b, "files")) fs.add(e);
            return page(fs, r);
        });
        on("GET", "api/organization/projects/{id}", LOGIN, r -> {
            JsonObject b = find("bids", r.v(0));
            JsonObject p = find("projects", r.v(0));
            int courseId = b != null ? n(b, "course_id") : n(p, "course_id");
            if (b == null && p == null) throw new Fail(404, "项目不存在");
            JsonObject c = find("courses", courseId);
            if (c == null) throw new Fail(404, "课程不存在");
            JsonObject cv = courseView(c);
            JsonObject t = teacherOf(n(c, "user_id"));
            cv.addProperty("user_id", n(c, "user_id"));
            return o("course", cv, "resume", t == null ? null : teacherCard(t), "project", b != null ? b : p);
        });
        on("GET", "api/organization/projects", LOGIN, r -> {
            if (forbidden(r) != null) return forbidden(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : newestFirst(where("projects", p -> n(p, "org_id") == r.org()))) {
                if (!has(p.getAsJsonObject("project_confirmation"), r.p("keywords"), "course_name", "course_teacher")) continue;
                if (!all(r.p("status")) && !s(p, "status").equals(r.p("status"))) continue;
                if (!mineOr(p, r)) continue;
                JsonObject v = copy(p);
                v.addProperty("status_txt", s(label(param("ProjectStatus"), s(p, "status")), "label"));
                v.addProperty("creater", s(user(n(p, "user_id")), "name"));
                JsonObject a = user(n(p, "agent_id"));
                v.add("agent", a == null ? null : o("id", n(a, "id"), "user_id", n(a, "id"), "phone", s(a, "phone"), "name", s(a, "name")));
                out.add(v);
            }
            JsonObject pg = page(out, r);
            int bids = 0;
            for (JsonObject dm : where("demands", x -> n(x, "org_id") == r.org())) bids += where("bids", b -> n(b, "demand_id") == n(dm, "id")).size();
            pg.add("count", o("bids", bids, "agreements", where("agreements", a -> n(a, "org_id") == r.org()).size()));
            return pg;
        });

        // ---- teacher circle (moments), its comments, likes and the socket relay
        on("GET", "api/moments/{id}", OPEN, r -> momentView(get("moments", r.v(0)), r));
        on("DELETE", "api/moments/{id}", LOGIN, r -> {
            JsonObject m = get("moments", r.v(0));
            if (n(m, "user_id") != r.me()) throw new Fail(403, "只能删除自己的动态");
            coll("moments").remove(m);
            coll("moment_comments").removeIf(c -> n(c, "moment_id") == n(m, "id"));
            return new JsonObject();
        });
        on("GET", "api/moments", OPEN, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : newestFirst(coll("moments"))) out.add(momentView(m, r));
            return new Raw(o("status_code", 200, "message", "ok", "data", page(out, r)));
        });
        on("POST", "api/moments", LOGIN, r -> {
            JsonArray imgs = parseArray(r.p("imgs") == null ? "[]" : r.p("imgs"));
            if (empty(r.p("content")) && imgs.size() == 0) throw new Fail(422, "请输入内容或选择图片");
            JsonObject m = add("moments", fill(o("user_id", r.me(), "imgs", imgs), r, "content", "latitude", "longitude", "address", "case", "sync", "city"));
            if ("1".equals(r.p("sync")) && !empty(r.p("case"))) {
                add("cases", o("user_id", r.me(), "case", r.p("case"), "content", s(m, "content"), "imgs", imgs,
                        "address", s(m, "address"), "city", s(m, "city"), "case_date", now().substring(0, 10)));
            }
            return momentView(m, r);
        });
        on("POST", "api/moment/thumbsup/{id}", LOGIN, r -> {
            get("moments", r.v(0));
            boolean on = toggleLike("moment:" + r.v(0), r);
            return new Raw(o("status_code", 200, "message", on ? "点赞成功" : "已取消点赞", "data", o("isthumb", on)));
        });
        on("DELETE", "api/moment/comment/{id}", LOGIN, r -> {
            JsonObject c = get("moment_comments", r.v(0));
            if (n(c, "user_id") != r.me()) throw new Fail(403, "只能删除自己的评论");
            coll("moment_comments").remove(c);
            return new Raw(o("status_code", 200, "message", "删除成功", "data", new JsonObject()));
        });
        on("POST", "api/moment/comments", LOGIN, r -> {
            JsonObject m = get("moments", r.p("moment_id"));
            return add("moment_comments", o("moment_id", n(m, "id"), "user_id", r.me(), "content", need(r, "content", "请输入评论内容"),
                    "to_user_id", 0, "to_comment_id", 0));
        });
        on("POST", "api/moment/comment/reply/{id}", LOGIN, r -> {
            JsonObject to = get("moment_comments", r.v(0));
            return add("moment_comments", o("moment_id", n(to, "moment_id"), "user_id", r.me(), "content", need(r, "content", "请输入回复内容"),
                    "to_user_id", n(to, "user_id"), "to_comment_id", n(to, "id")));
        });
        on("GET", "api/moment/exist/{id}", OPEN, r -> {
            get("moments", r.v(0));
            return o("exist", true);
        });
        on("GET", "api/moment/personal/{uid}", OPEN, r -> {
            JsonObject u = user(Integer.parseInt(r.v(0).replaceAll("\\D", "0")));
            if (u == null) throw new Fail(404, "用户不存在");
            JsonArray imgs = new JsonArray();
            for (JsonObject m : newestFirst(where("moments", m -> n(m, "user_id") == n(u, "id")))) for (JsonElement e : arr(m, "imgs")) if (imgs.size() < 4) imgs.add(e);
            JsonObject info = userView(u);
            JsonObject t = teacherOf(n(u, "id"));
            if (t != null) info.addProperty("city", s(t.getAsJsonObject("p_city"), "label"));
            return o("userinfo", info, "imgs", imgs);
        });
        on("GET", "api/moment/card", OPEN, r -> {
            int uid = empty(r.p("user_id")) ? r.me() : r.i("user_id", 0);
            JsonObject u = user(uid);
            if (u == null) throw new Fail(404, "用户不存在");
            JsonObject v = userView(u);
            v.addProperty("backgroud_img", s(u, "backgroud_img"));
            v.addProperty("moments", where("moments", m -> n(m, "user_id") == uid).size());
            return v;
        });
        on("GET", "api/moment/single/{id}", OPEN, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : newestFirst(where("moments", m -> s(m, "user_id").equals(r.v(0))))) out.add(momentView(m, r));
            return page(out, r);
        });
        on("GET", "api/moment/case/single/{id}", OPEN, r -> page(newestFirst(where("cases", c -> s(c, "user_id").equals(r.v(0)))), r));
        on("POST", "api/moment/teacher/background", LOGIN, r -> {
            r.user.addProperty("backgroud_img", need(r, "backgroud_img", "请选择背景图"));
            return o("backgroud_img", s(r.user, "backgroud_img"));
        });
        on("POST", "api/socket/join", LOGIN, r -> {
            add("socket_members", fill(o("user_id", r.me()), r, "room_id", "uid", "category", "client_id"));
            return o("room_id", r.p("room_id"));
        });
        on("POST", "api/socket/send", LOGIN, r -> {
            JsonObject data = r.p("data") == null || r.p("data").isEmpty() ? new JsonObject() : new JsonParser().parse(r.p("data")).getAsJsonObject();
            String type = s(data, "type");
            JsonObject out = o("type", type, "user_id", String.valueOf(r.me()), "uname", s(r.user, "name"), "userinfo", userView(r.user), "updated_at", now());
            if ("thumbsup".equals(type)) {
                JsonObject m = get("moments", s(data, "id"));
                if (!toggleLike("moment:" + s(m, "id"), r)) out.addProperty("unliked", true);
                out.addProperty("type", "thumbsUp");
                out.addProperty("id", n(m, "id"));
                out.add("moment", o("id", n(m, "id"), "imgs", arr(m, "imgs")));
            } else if ("comment".equals(type)) {
                JsonObject m = get("moments", s(data, "moment_id"));
                JsonObject to = n(data, "id") == 0 ? null : get("moment_comments", s(data, "id"));
                if (s(data, "content").isEmpty()) throw new Fail(422, "请输入评论内容");
                JsonObject c = add("moment_comments", o("moment_id", n(m, "id"), "user_id", r.me(), "content", s(data, "content"),
                        "to_user_id", to == null ? 0 : n(to, "user_id"), "to_comment_id", to == null ? 0 : n(to, "id")));
                out.addProperty("id", n(c, "id"));
                out.addProperty("content", s(c, "content"));
                out.addProperty("to_user_id", s(c, "to_user_id"));
                out.addProperty("to_comment_id", s(c, "to_comment_id"));
                out.addProperty("to_uname", to == null ? "" : s(user(n(to, "user_id")), "name"));
                out.add("moment", o("id", n(m, "id"), "imgs", arr(m, "imgs")));
            } else {
                throw new Fail(422, "未知的消息类型");
            }
            JsonObject m = get("moments", out.getAsJsonObject("moment").get("id").getAsString());
            if (!out.has("unliked")) for (String to : new java.util.LinkedHashSet<>(java.util.Arrays.asList(s(m, "user_id"), s(out, "to_user_id")))) {
                if (!empty(to) && !"0".equals(to) && !to.equals(String.valueOf(r.me()))) push(add("notices", o("to", to, "contents", copy(out))));
            }
            return out;
        });

        // ---- place search in the Tencent Maps WebService shape: seeded places, keyword-filtered, nearest first
        on("GET", "ws/place/v1/search", OPEN, r -> {
            // Only the centre of nearby(lat,lng,...) is read; Tencent's place search also limits
            // hits to the radius given there, which this stub ignores, and any non-empty key
            // passes here while the Tencent service checks the key.
            Matcher c = Pattern.compile("nearby\\(([-\\d.]+),([-\\d.]+)").matcher(r.p("boundary") == null ? "" : r.p("boundary"));
            if (empty(r.p("key")) || !c.find()) return json(200, o("status", 310, "message", "请求参数信息有误"));
            double lat = Double.parseDouble(c.group(1)), lng = Double.parseDouble(c.group(2));
            String kw = r.p("keyword") == null ? "" : r.p("keyword");
            List<JsonObject> hits = where("places", x -> s(x, "title").contains(kw) || s(x, "address").contains(kw));
            hits.sort(java.util.Comparator.comparingDouble(x -> Math.hypot(x.get("lat").getAsDouble() - lat, x.get("lng").getAsDouble() - lng)));
            int size = r.i("page_size", 10), from = (r.i("page_index", 1) - 1) * size;
            JsonArray data = new JsonArray();
            for (JsonObject x : hits.subList(Math.min(from, hits.size()), Math.min(from + size, hits.size()))) {
                // Each hit carries only id, title, address, location and ad_info with province,
                // city and district; Tencent's answer also gives fields such as tel, category,
                // _distance and adcode, and a request_id.
                data.add(o("id", s(x, "id"), "title", s(x, "title"), "address", s(x, "address"),
                        "location", o("lat", x.get("lat"), "lng", x.get("lng")), "ad_info", o("province", s(x, "province"), "city", s(x, "city"), "district", s(x, "district"))));
            }
            return json(200, o("status", 0, "message", "query ok", "count", hits.size(), "data", data));
        });

        // ---- personal teaching cases
        on("GET", "api/personal/cases/{id}", LOGIN, r -> get("cases", r.v(0)));
        Handler saveCase = r -> {
            need(r, "case", "请填写案例名称");
            JsonObject c = r.vars.isEmpty() ? o("user_id", r.me()) : get("cases", r.v(0));
            if (n(c, "user_id") != r.me()) throw new Fail(403, "只能修改自己的案例");
            fill(c, r, "case", "content", "address", "city", "case_date");
            c.add("imgs", parseArray(r.p("imgs") == null ? "[]" : r.p("imgs")));
            // the app shows a case's created_at as its teaching date (yyyy-MM-dd HH:mm:ss)
            String date = s(c, "case_date");
            if (date.matches("\\d{4}-\\d{2}-\\d{2}( \\d{2}:\\d{2}(:\\d{2})?)?")) c.addProperty("created_at", date + " 00:00:00".substring(date.length() - 10));
            return r.vars.isEmpty() ? add("cases", c) : c;
        };
        on("POST", "api/personal/cases", LOGIN, saveCase);
        on("PUT", "api/personal/cases/{id}", LOGIN, saveCase);
        on("DELETE", "api/personal/cases/{id}", LOGIN, r -> {
            JsonObject c = get("cases", r.v(0));
            if (n(c, "user_id") != r.me()) throw new Fail(403, "只能删除自己的案例");
            coll("cases").remove(c);
            return new JsonObject();
        });

        // ---- uploads: multiple files (NoHttp), the COS stand-in, and serving them back
        on("POST", "upload/multiple", LOGIN, r -> {
            if (r.parts.isEmpty()) throw new Fail(422, "请选择文件");
            JsonArray out = new JsonArray();
            for (Map.Entry<String, byte[]> e : r.parts.entrySet()) out.add(o("file", o("url", store(r.partNames.get(e.getKey()), e.getValue()), "name", r.partNames.get(e.getKey()))));
            return out;
        });
        on("POST", "cos/upload", OPEN, r -> {
            need(r, "bucket", "缺少bucket");
            String key = need(r, "key", "缺少key");
            if (r.parts.isEmpty()) throw new Fail(422, "缺少文件");
            return o("url", store(key, r.parts.values().iterator().next()));
        });
        on("GET", "files/{name}", OPEN, r -> {
            byte[] content = files.get(r.v(0));
            if (content == null) return new MockResponse().setResponseCode(404);
            return new MockResponse().setHeader("Content-Type", fileTypes.get(r.v(0))).setBody(new Buffer().write(content));
        });
    }

    /** Staff whose authorization the administrator revoked (status 0) may not see the organization's demands and projects. */
    private static Raw forbidden(Req r) {
        return n(r.user, "status") == 1 ? null : new Raw(o("status_code", 403, "message", "暂无权限，请联系管理员授权", "forbidden", true));
    }

    /** The ProjectType filter: 1 the user's own records, 2 the colleagues', anything else all. */
    private static boolean mineOr(JsonObject rec, Req r) {
        String type = r.p("type");
        return !("1".equals(type) && n(rec, "user_id") != r.me()) && !("2".equals(type) && n(rec, "user_id") == r.me());
    }

    private static JsonObject staffStatus(Req r, int status) {
        if (n(r.user, "is_admin") != 1) throw new Fail(403, "只有管理员可以认证员工");
        JsonObject u = get("users", r.v(0));
        if (n(u, "org_id") != r.org()) throw new Fail(404, "员工不存在");
        if (n(u, "id") == r.me()) throw new Fail(422, "不能修改自己的认证状态");
        u.addProperty("status", status);
        return userView(u);
    }
}
