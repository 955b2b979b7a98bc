/*
 * Stand-in for the app's server (not part of the app; the real server can't be had).
 * A small in-memory HTTP server on loopback (the JDK's com.sun.net.httpserver) answering the
 * routes of me.dratadex.hodhodassistant.net.ModelRoute at /<section>/<key>, with form-encoded
 * (or multipart) POST bodies and the JSON shapes the app parses. Its first data is the resource
 * /server/data.json. The route handlers are in Routes.java. Used in-process by the start command
 * and by the Robolectric tests.
 */
package server;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {
    static final String ROUTE_CLASS = "me.dratadex.hodhodassistant.net.ModelRoute";
    static final long OTP_TTL = 5 * 60 * 1000L;
    static final long OTP_RESEND = 120 * 1000L;   // the app's own resend window (saveOtpSendTime)

    final Object lock = new Object();
    final Gson gson = new GsonBuilder().serializeNulls().create();
    final Map<String, List<JsonObject>> db = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Object[]> otps = new HashMap<>();     // phone -> {code, sent time}
    final Map<String, String> lastOtps = new HashMap<>();   // phone -> last code sent
    final Map<String, Object[]> sms = new HashMap<>();      // phone -> {last SMS text, sent time}
    final Map<String, Long> verified = new HashMap<>();     // phone -> time the code was verified
    final List<String> calls = new ArrayList<>();
    final JsonObject auth;
    final JsonObject sectionRoles;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes;
    private final int requestedPort;
    private long seq;
    private HttpServer http;
    private ExecutorService pool;

    /** A route answers a request with a JsonElement (sent as JSON) or a String (sent as text). */
    interface Route {
        Object handle(Req r) throws Fail;
    }

    /** An error answer: HTTP status >= 400 and the body text the app checks with contains(). */
    static final class Fail extends Exception {
        final int code;

        Fail(int code, String body) {
            super(body, null, false, false);
            this.code = code;
        }
    }

    /** One parsed request: form (or multipart) fields, uploaded files and the headers. */
    static final class Req {
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        Headers headers;
        String remote;

        String header(String name) {
            return headers.getFirst(name);
        }

        /** The first of the given fields that was sent, else null. */
        String p(String... names) {
            for (String n : names) if (params.containsKey(n)) return params.get(n);
            return null;
        }

        String opt(String def, String... names) {
            String v = p(names);
            return v == null || v.trim().isEmpty() ? def : v.trim();
        }

        String need(String... names) throws Fail {
            String v = p(names);
            if (v == null || v.trim().isEmpty()) throw new Fail(400, names[0] + " is required");
            return v.trim();
        }

        int num(int def, String... names) throws Fail {
            String v = opt(null, names);
            try {
                return v == null ? def : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new Fail(400, names[0] + " is not a number");
            }
        }

        JsonObject json(String name) throws Fail {
            return parseObject(need(name), name);
        }

        byte[] file(String name) {
            byte[] f = files.get(name);
            if (f == null && files.size() == 1) f = files.values().iterator().next();
            return f;
        }
    }

    public StandInServer(int port) {
        this.requestedPort = port;
        JsonObject data;
        try (InputStream in = StandInServer.class.getResourceAsStream("/server/data.json")) {
            if (in == null) throw new IllegalStateException("resource /server/data.json not on the classpath");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        auth = data.getAsJsonObject("auth");
        sectionRoles = data.getAsJsonObject("sectionRoles");
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> list = all(e.getKey());
            for (JsonElement item : e.getValue().getAsJsonArray()) list.add(item.getAsJsonObject());
        }
        for (JsonObject u : all("users")) {
            for (String k : new String[] {"name", "phone", "townId"}) if (!u.has(k)) u.addProperty(k, "");
            if (!u.has("blocked")) u.addProperty("blocked", false);
            arr(u, "role");
            arr(u, "devices");
        }
        routes = new Routes(this).table();
    }

    /** The server on the port named by the system property server.port (default 0 = any free port). */
    public static StandInServer fromSettings() {
        return new StandInServer(Integer.parseInt(System.getProperty("server.port", "0").trim()));
    }

    public StandInServer start() {
        synchronized (lock) {
            if (http != null) return this;
            try {
                http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0);
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server cannot listen on port " + requestedPort, e);
            }
            pool = Executors.newCachedThreadPool(task -> {
                Thread t = new Thread(task, "stand-in-server");
                t.setDaemon(true);
                return t;
            });
            http.setExecutor(pool);
            http.createContext("/", this::exchange);
            http.start();
            return this;
        }
    }

    public void stop() {
        HttpServer h;
        ExecutorService p;
        synchronized (lock) {
            h = http;
            p = pool;
            http = null;
        }
        if (h == null) return;
        h.stop(0);
        p.shutdownNow();
        try {
            p.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public int port() {
        synchronized (lock) {
            return http == null ? requestedPort : http.getAddress().getPort();
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /**
     * Writes the route table with the shape of ModelRoute: every key maps to its URL on this
     * server, except conf.userRoute / conf.passRoute, the Basic-auth user and password.
     */
    public File writeRouteFile(File file) {
        if (port() == 0) throw new IllegalStateException("start() the stand-in server before writing its route file");
        JsonObject root = new JsonObject();
        for (String key : routeKeys()) {
            String[] sk = key.split("/");
            JsonObject section = root.has(sk[0]) ? root.getAsJsonObject(sk[0]) : new JsonObject();
            root.add(sk[0], section);
            String value = baseUrl() + "/" + key;
            if (key.equals("conf/userRoute")) value = str(auth, "user");
            if (key.equals("conf/passRoute")) value = str(auth, "pass");
            section.addProperty(sk[1], value);
        }
        try {
            File dir = file.getAbsoluteFile().getParentFile();
            if (dir != null) Files.createDirectories(dir.toPath());
            try (Writer w = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
                new GsonBuilder().setPrettyPrinting().create().toJson(root, w);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** "section/key" for every String field of every section class of ModelRoute, by reflection. */
    static List<String> routeKeys() {
        List<String> keys = new ArrayList<>();
        try {
            for (Field section : Class.forName(ROUTE_CLASS).getDeclaredFields()) {
                if (Modifier.isStatic(section.getModifiers()) || section.isSynthetic()) continue;
                for (Field key : section.getType().getDeclaredFields()) {
                    if (Modifier.isStatic(key.getModifiers()) || key.isSynthetic() || key.getType() != String.class) continue;
                    keys.add(section.getName() + "/" + key.getName());
                }
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(ROUTE_CLASS + " is not on the classpath", e);
        }
        return keys;
    }

    // ---- test helpers -------------------------------------------------------------------------

    /** The last one-time code sent to this phone by otp.sendOtp, or null. */
    public String lastOtp(String phone) {
        synchronized (lock) {
            return lastOtps.get(phone);
        }
    }

    /** The text of the last SMS that otp.sendOtp sent to this phone (as the phone receives it), or null. */
    public String lastSms(String phone) {
        synchronized (lock) {
            Object[] m = sms.get(phone);
            return m == null ? null : (String) m[0];
        }
    }

    /** Adds a version that conf.checkForUpdate reports to apps of this type below it. */
    public void addVersion(int type, int versionCode, String versionName) {
        synchronized (lock) {
            all("versions").add(o("versionCode", versionCode, "versionName", versionName, "features", "", "date", now(), "size", 0, "type", type));
        }
    }

    /** Adds an item (JSON) to a collection, e.g. many lands for paging. */
    public void add(String collection, String json) {
        synchronized (lock) {
            all(collection).add(gson.fromJson(json, JsonObject.class));
        }
    }

    /** Invalidates every session of this phone's devices (next request: "session expired"). */
    public void expireSessions(String phone) {
        synchronized (lock) {
            JsonObject u = first("users", "phone", phone);
            if (u == null) throw new IllegalArgumentException("no user with phone " + phone);
            for (JsonElement d : arr(u, "devices")) d.getAsJsonObject().addProperty("session", "");
        }
    }

    /**
     * Logs this phone in on this device without the one-time code (as users.login does) and
     * returns the account JSON (ModelServiceUser) the app keeps as "userAccount".
     */
    public String login(String phone, String deviceId) {
        synchronized (lock) {
            JsonObject u = first("users", "phone", phone);
            if (u == null) throw new IllegalArgumentException("no user with phone " + phone);
            openDevice(u, deviceId, "test device", "127.0.0.1");
            return gson.toJson(out(publicUser(u, deviceId)));
        }
    }

    /** Sets one field of a stored item, as another agent or the office would change it meanwhile. */
    public void setField(String collection, String id, String field, Object value) {
        synchronized (lock) {
            JsonObject item = byId(collection, id);
            if (item == null) throw new IllegalArgumentException("no " + collection + " item " + id);
            item.add(field, gson.toJsonTree(value));
        }
    }

    /** The stored items of a collection (users, lands, companies, news, votes, ...) as JSON. */
    public String dump(String collection) {
        synchronized (lock) {
            JsonArray a = new JsonArray();
            for (JsonObject o : all(collection)) a.add(o.deepCopy());
            return gson.toJson(a);
        }
    }

    /** The routes called so far ("users/checkUser", ...), oldest first. */
    public List<String> calls() {
        synchronized (lock) {
            return new ArrayList<>(calls);
        }
    }

    // ---- HTTP ---------------------------------------------------------------------------------

    private void exchange(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "text/plain; charset=utf-8";
        byte[] body;
        try {
            String path = ex.getRequestURI().getPath();
            Req r = parse(ex);
            synchronized (lock) {
                String key = path.startsWith("/") ? path.substring(1) : path;
                calls.add(key);
                Object res;
                if (key.startsWith("files/")) {
                    if (!basicAuth().equals(r.header("Authorization"))) throw new Fail(401, "unauthorized");
                    byte[] f = files.get(key.substring(6));
                    if (f == null) throw new Fail(404, "file not found");
                    res = f;
                } else {
                    Route route = routes.get(key);
                    if (route == null) throw new Fail(404, "route not found");
                    res = route.handle(r);
                }
                if (res instanceof byte[]) {
                    body = (byte[]) res;
                    type = "image/jpeg";
                } else if (res instanceof JsonElement) {
                    body = gson.toJson(out((JsonElement) res)).getBytes(StandardCharsets.UTF_8);
                    type = "application/json; charset=utf-8";
                } else {
                    body = String.valueOf(res).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Fail f) {
            code = f.code;
            body = f.getMessage().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            code = 500;
            body = ("stand-in server error: " + e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.headers = ex.getRequestHeaders();
        r.remote = ex.getRemoteAddress().getAddress().getHostAddress();
        byte[] body = ex.getRequestBody().readAllBytes();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form(query, r.params);
        String ct = r.header("Content-Type");
        Matcher b = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(ct == null ? "" : ct);
        if (ct != null && ct.toLowerCase().startsWith("multipart/") && b.find()) {
            multipart(body, b.group(1), r.params, r.files);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), r.params);
        }
        return r;
    }

    private static void form(String text, Map<String, String> params) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern PART_NAME = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"");

    private static void multipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> upload) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher m = PART_NAME.matcher(head);
            if (m.find()) {
                if (head.toLowerCase().contains("filename=")) upload.put(m.group(1), data);
                else params.put(m.group(1), new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** The Authorization value the app builds from conf.userRoute / conf.passRoute. */
    String basicAuth() {
        String pair = str(auth, "user") + ":" + str(auth, "pass");
        return "Basic " + Base64.getEncoder().encodeToString(pair.getBytes(StandardCharsets.ISO_8859_1));
    }

    /** A copy of the answer in which stored file paths ("/files/...") become full URLs. */
    JsonElement out(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) o.add(m.getKey(), out(m.getValue()));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(out(x));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/")) {
            return new JsonPrimitive(baseUrl() + e.getAsString());
        }
        return e.deepCopy();
    }

    // ---- sessions, roles and the store (called under lock) ------------------------------------

    /** The account behind the phone/session headers, else "session expired"; checks the section's role. */
    JsonObject user(Req r, String section) throws Fail {
        String phone = r.header("phone");
        String session = r.header("session");
        JsonObject u = phone == null ? null : first("users", "phone", phone);
        if (u == null || session == null || session.isEmpty() || bool(u, "blocked") || deviceBySession(u, session) == null) {
            throw new Fail(401, "session expired");
        }
        JsonElement role = section == null ? null : sectionRoles.get(section);
        if (role != null && !hasRole(u, role.getAsInt())) throw new Fail(403, "access denied for this account role");
        return u;
    }

    static boolean hasRole(JsonObject u, int role) {
        for (JsonElement e : arr(u, "role")) if (e.getAsInt() == role) return true;
        return false;
    }

    static JsonObject deviceBySession(JsonObject u, String session) {
        for (JsonElement d : arr(u, "devices")) {
            if (session.equals(str(d.getAsJsonObject(), "session"))) return d.getAsJsonObject();
        }
        return null;
    }

    static JsonObject device(JsonObject u, String deviceId) {
        for (JsonElement d : arr(u, "devices")) {
            if (str(d.getAsJsonObject(), "deviceId").equals(deviceId)) return d.getAsJsonObject();
        }
        return null;
    }

    /** Adds or refreshes this device's entry with a new session. */
    JsonObject openDevice(JsonObject u, String deviceId, String deviceName, String ip) {
        JsonObject d = device(u, deviceId);
        if (d == null) arr(u, "devices").add(d = o("deviceId", deviceId));
        d.addProperty("deviceName", deviceName);
        d.addProperty("ipAddress", ip);
        d.addProperty("loginTime", now());
        d.addProperty("session", token());
        return d;
    }

    /** The account as sent to one device: the other devices' sessions are left out. */
    static JsonObject publicUser(JsonObject u, String deviceId) {
        JsonObject c = u.deepCopy();
        for (JsonElement d : arr(c, "devices")) {
            if (!str(d.getAsJsonObject(), "deviceId").equals(deviceId)) d.getAsJsonObject().addProperty("session", "");
        }
        return c;
    }

    List<JsonObject> all(String collection) {
        return db.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    List<JsonObject> where(String collection, java.util.function.Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(collection)) if (test.test(o)) out.add(o);
        return out;
    }

    /** The list sorted newest (largest key) first. */
    static List<JsonObject> newest(List<JsonObject> list, java.util.function.ToLongFunction<JsonObject> key) {
        list.sort(Comparator.comparingLong(key).reversed());
        return list;
    }

    JsonObject byId(String collection, String id) {
        return first(collection, "_id", id);
    }

    JsonObject first(String collection, String key, String value) {
        for (JsonObject o : all(collection)) if (value != null && value.equals(str(o, key))) return o;
        return null;
    }

    String newId() {
        return String.format("66%022x", ++seq);
    }

    String token() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    String otpCode() {
        return String.valueOf(100000 + random.nextInt(900000));
    }

    static long now() {
        return System.currentTimeMillis();
    }

    /** skipCount/limitCount paging when the request sends them. */
    static JsonArray page(Req r, List<JsonObject> list) throws Fail {
        int skip = Math.max(0, r.num(0, "skipCount", "skip"));
        int limit = r.num(Integer.MAX_VALUE, "limitCount", "limit");
        JsonArray a = new JsonArray();
        for (int i = skip; i < list.size() && a.size() < limit; i++) a.add(list.get(i));
        return a;
    }

    static JsonArray array(Collection<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    /** ModelDate of a moment: Persian (Jalali) year/month/day in Tehran, and the epoch ms. */
    static JsonObject modelDate(long ms) {
        ZonedDateTime t = Instant.ofEpochMilli(ms).atZone(ZoneId.of("Asia/Tehran"));
        int gy = t.getYear(), gm = t.getMonthValue(), gd = t.getDayOfMonth();
        int[] sum = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + sum[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        long jm = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
        long jd = days < 186 ? 1 + days % 31 : 1 + (days - 186) % 30;
        return o("year", jy, "month", jm, "day", jd, "date", ms);
    }

    // ---- JSON helpers ---------------------------------------------------------------------------

    /** A JSON object from key/value pairs (JsonElement, String, Number, Boolean or null values). */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    static long lng(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || !e.isJsonPrimitive() ? 0 : e.getAsJsonPrimitive().isNumber() ? e.getAsLong() : Long.parseLong(e.getAsString());
    }

    /** The object member, created empty when missing. */
    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e != null && e.isJsonObject()) return e.getAsJsonObject();
        JsonObject n = new JsonObject();
        o.add(key, n);
        return n;
    }

    /** The array member, created empty when missing. */
    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) return e.getAsJsonArray();
        JsonArray n = new JsonArray();
        o.add(key, n);
        return n;
    }

    /** The first of the dotted paths that holds a value (a primitive as text, an array as JSON), else null. */
    static String pick(JsonObject o, String... paths) {
        for (String path : paths) {
            JsonElement e = o;
            for (String part : path.split("\\.")) {
                e = e != null && e.isJsonObject() ? e.getAsJsonObject().get(part) : null;
            }
            if (e != null && e.isJsonPrimitive()) return e.getAsString();
            if (e != null && e.isJsonArray()) return e.toString();
        }
        return null;
    }

    static JsonObject parseObject(String text, String name) throws Fail {
        try {
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(400, name + " is not a JSON object");
        }
    }

    static boolean has(String text, String query) {
        return text.toLowerCase().contains(query.toLowerCase());
    }
}
