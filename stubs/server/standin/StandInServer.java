// Stand-in for the freight owner app's backend and its map service (servers that can't be had here): JDK only, in memory.
package standin;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the freight owner app's backend and for its map service (address search
 * {@code search/v2} and reverse geocoding {@code fast-reverse}), used for runs and tests.
 * JDK only, everything in memory; each instance has its own state. Lookups, places, the latest
 * app version and a few settings come from data.txt beside this file (format at its top).
 * SMS messages are not sent: each is printed to stdout ("SMS to <phone>: <text>") and kept for
 * {@link #lastSms(String)}.
 *
 * Freight statuses: 0 registered, 1 approved, 2 accepted by a driver, 11 driver at the origin,
 * 3 loaded / on the way, 8 finished (history), 9 cancelled (canceled list).
 *
 * Calls of the driver's app and of the operator (not made by the owner app; no Authorization,
 * form or query fields):
 *   POST admin/approve/<loadId>    0 -> 1
 *   POST driver/accept/<loadId>    0|1 -> 2; driverName, driverPhone, plaque (2 digits, a letter, 3 digits,
 *                                  e.g. 12A345), plaqueSerial (2 digits), driverVehicleType and
 *                                  driverLoadingType (default: the freight's), priceForDriver (default:
 *                                  the owner's price)
 *   POST driver/arrive/<loadId>    2 -> 11
 *   POST driver/location/<loadId>  latitude, longitude; 2|11 -> 3 on the first position
 *   POST driver/finish/<loadId>    2|11|3 -> 8
 */
public final class StandInServer {
    static final String SMS_MARKER = "تله بار - رمز یک بار مصرف شما";
    private static final Pattern PHONE = Pattern.compile("09\\d{9}");
    private static final Pattern PLAQUE = Pattern.compile("\\d{2}\\p{L}\\d{3}");
    private static final Pattern DATE = Pattern.compile(
            "(\\d{4})[/-](\\d{1,2})[/-](\\d{1,2})(?:[ T]+(\\d{1,2}):(\\d{1,2})(?::(\\d{1,2}))?)?");
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Data data;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Object lock = new Object();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();   // by phone
    private final Map<String, Account> sessions = new HashMap<>();   // by access token
    private final Map<String, Account> devices = new HashMap<>();    // by FCM device token
    private final Map<String, Set<String>> otps = new HashMap<>();   // phone -> codes sent and not used
    private final Map<String, String> smsLog = new HashMap<>();      // phone -> last SMS
    private final Map<Integer, Freight> freights = new LinkedHashMap<>();
    private int nextAccountId = 1, nextFreightId = 1, nextPointId = 1;
    private long clock;

    private StandInServer(int port) throws IOException {
        data = Data.load();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StandInServer start(int port) {
        try { return new StandInServer(port); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) {
        String env = System.getenv("STANDIN_PORT");
        int port = args.length > 0 ? Integer.parseInt(args[0].trim())
                : env != null && !env.isBlank() ? Integer.parseInt(env.trim()) : 8080;
        StandInServer server = start(port);
        print("Stand-in server listening on http://127.0.0.1:" + server.port() + "/");
    }

    /** The last SMS text "sent" to the phone, or null. */
    public String lastSms(String phone) {
        synchronized (lock) { return smsLog.get(phone); }
    }

    public boolean hasDeviceToken(String token) {
        synchronized (lock) { return devices.containsKey(token); }
    }

    /** The driver rating saved for a freight, e.g. "rate=4 ids=[1, 3] comment=good", or null. */
    public String feedbackOf(int loadId) {
        synchronized (lock) {
            Freight f = freights.get(loadId);
            return f == null || f.rate == null ? null
                    : "rate=" + f.rate + " ids=" + f.feedbackIds + " comment=" + f.comment;
        }
    }

    private static void print(String line) { // UTF-8 whatever the platform encoding, so Persian stays readable
        new PrintStream(System.out, true, StandardCharsets.UTF_8).println(line);
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object body;
        try {
            Req r = new Req(ex);
            synchronized (lock) { body = route(r); }
        } catch (Fail f) {
            code = f.code; body = f.body;
        } catch (RuntimeException e) {
            code = 500; body = obj("success", false, "message", "stand-in error: " + e);
        }
        byte[] bytes = Json.write(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    /** Thrown to answer with a status code and a body (always the endpoint's JSON shape). */
    static final class Fail extends RuntimeException {
        final int code;
        final Object body;
        Fail(int code, Object body) { super(null, null, false, false); this.code = code; this.body = body; }
    }

    static Fail fail(int code, String message) { return new Fail(code, obj("success", false, "message", message)); }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(String message, Object... more) {
        Map<String, Object> m = obj("success", true, "message", message);
        m.putAll(obj(more));
        return m;
    }

    static final class Req {
        final String method;
        final List<String> seg = new ArrayList<>();
        final Headers headers;
        final Map<String, List<String>> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        String arg;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            headers = ex.getRequestHeaders();
            for (String s : ex.getRequestURI().getRawPath().split("/"))
                if (!s.isEmpty()) seg.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
            form(ex.getRequestURI().getRawQuery());
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                Object json;
                try { json = new Json(text).value(); } catch (RuntimeException e) { throw fail(400, "bad JSON body"); }
                if (json instanceof Map<?, ?> m) m.forEach((k, v) -> {
                    if (v instanceof Collection<?> c) c.forEach(x -> add((String) k, x == null ? null : x.toString()));
                    else if (v != null) add((String) k, v.toString());
                });
            } else form(text);
        }

        private void form(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                add(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void add(String k, String v) { params.computeIfAbsent(k, x -> new ArrayList<>()).add(v); }

        /** Method and path match; a "*" segment matches anything and is kept in {@link #arg}. */
        boolean is(String m, String pattern) {
            String[] p = pattern.split("/");
            if (!method.equals(m) || p.length != seg.size()) return false;
            String a = null;
            for (int i = 0; i < p.length; i++) {
                if (p[i].equals("*")) a = seg.get(i);
                else if (!p[i].equalsIgnoreCase(seg.get(i))) return false;
            }
            arg = a;
            return true;
        }

        String p(String k) { List<String> v = params.get(k); return v == null || v.isEmpty() ? null : v.get(0); }
        String str(String k) { String v = p(k); return v == null ? "" : v.trim(); }
        List<String> all(String k) { return params.getOrDefault(k, List.of()); }
        String header(String k) { String v = headers.getFirst(k); return v == null ? "" : v.trim(); }
    }

    /** null for an absent, blank or "null" value; 400 when it isn't a number. */
    static Integer optInt(String name, String v) {
        Double d = optDouble(name, v);
        if (d != null && (d != Math.rint(d) || Math.abs(d) > Integer.MAX_VALUE)) throw fail(400, "مقدار " + name + " نامعتبر است");
        return d == null ? null : d.intValue();
    }

    static Double optDouble(String name, String v) {
        if (v == null || v.isBlank() || v.trim().equals("null")) return null;
        try {
            double d = Double.parseDouble(digits(v.trim()));
            if (!Double.isFinite(d)) throw new NumberFormatException();
            return d;
        } catch (NumberFormatException e) {
            throw fail(400, "مقدار " + name + " نامعتبر است");
        }
    }

    /** Persian and Arabic-Indic digits to ASCII. */
    static String digits(String s) {
        StringBuilder b = new StringBuilder(s.length());
        for (char c : s.toCharArray()) b.append(Character.isDigit(c) ? (char) ('0' + Character.digit(c, 10)) : c);
        return b.toString();
    }

    // ------------------------------------------------------------------ routes

    private Object route(Req r) {
        // accounts
        if (r.is("POST", "auth/user/register")) return register(r);
        if (r.is("POST", "auth/user/gettoken")) return getToken(r);
        if (r.is("POST", "auth/login")) return login(r);
        if (r.is("POST", "auth/device/save")) {
            Account me = need(r);
            String token = r.str("token");
            if (token.isEmpty()) throw fail(400, "توکن دستگاه ارسال نشده است");
            devices.put(token, me);
            return ok("دستگاه ثبت شد", "isLogin", true);
        }
        if (r.is("POST", "auth/device/*")) {
            Account me = need(r);
            if (devices.get(r.arg) != me) throw fail(404, "این دستگاه برای حساب شما ثبت نشده است");
            devices.remove(r.arg);
            return ok("دستگاه حذف شد");
        }
        if (r.is("GET", "admin/credit/usercredit")) return ok("", "data", need(r).credit);
        if (r.is("GET", "enduser/profile/getprofile")) {
            Account me = need(r);
            return ok("", "data", obj("avatar", me.avatar, "fullName", me.firstName + " " + me.lastName,
                    "nationalCode", me.nationalCode, "phoneNumber", me.phone));
        }
        if (r.is("GET", "enduser/profile/points")) return ok("", "data", need(r).points);
        if (r.is("GET", "admin/softwareversion/latestloadowner")) {
            need(r);
            String v = r.str("version");
            boolean update = compareVersions(v, data.version[0]) < 0;
            boolean mandatory = compareVersions(v, data.version[1]) < 0;
            return ok(update ? "نسخه " + data.version[0] + " منتشر شده است" : "",
                    "data", obj("isUpdate", update, "isMandatory", mandatory, "urlGooglePlay", data.version[2],
                            "urlPelvodex", data.version[3], "urlCafeBazaar", data.version[4]));
        }

        // lookups
        if (r.is("GET", "client/vehicletype/lookup")) return lookup(r, "vehicle", null);
        if (r.is("GET", "client/loadingtype/lookup/*")) {
            need(r);
            Item vehicle = data.find("vehicle", optInt("vehicleId", r.arg));
            if (vehicle == null) throw fail(404, "نوع خودرو پیدا نشد");
            return lookup(r, "loading", vehicle.id);
        }
        if (r.is("GET", "client/product/lookup")) return lookup(r, "product", null);
        if (r.is("GET", "client/packing/lookup")) return lookup(r, "packing", null);
        if (r.is("GET", "client/province/lookup/*")) {
            need(r);
            return "1".equals(r.arg) ? lookup(r, "province", null) : ok("", "data", List.of());
        }
        if (r.is("GET", "client/city/lookup")) {
            need(r);
            Integer id = optInt("ProvinceId", r.p("ProvinceId"));
            if (id == null) throw fail(400, "استان را انتخاب کنید");
            if (data.find("province", id) == null) throw fail(404, "استان پیدا نشد");
            return lookup(r, "city", id);
        }
        if (r.is("GET", "PricingMethods/Lookup")) return lookup(r, "pricing", null);
        if (r.is("GET", "client/feedback/lookup")) {
            need(r);
            List<Object> list = new ArrayList<>();
            for (Item i : data.list("feedback")) list.add(obj("id", i.id, "title", i.title, "feedbackType", i.parent));
            return ok("", "data", list);
        }
        if (r.is("GET", "enduser/loadprice/GetTonKilometer")) {
            double[] a = point(r, "From", "مبدأ مشخص نیست"), b = point(r, "To", "مقصد مشخص نیست");
            int km = (int) Math.round(distanceKm(a[0], a[1], b[0], b[1]));
            long price = Math.round(km * Double.parseDouble(data.setting("tonKilometerRate", "2500")));
            return ok("", "data", obj("distance", km, "price", (int) Math.min(price, Integer.MAX_VALUE)));
        }

        // the owner's freights
        if (r.is("POST", "client/load/add")) return addFreight(r);
        if (r.is("GET", "enduser/load/current")) {
            Account me = need(r);
            return ok("", "data", freightsOf(me, f -> f.status != 8 && f.status != 9,
                    Comparator.comparingInt((Freight f) -> f.id).reversed(), 1, Integer.MAX_VALUE));
        }
        if (r.is("GET", "enduser/load/history") || r.is("GET", "enduser/load/canceled")) {
            Account me = need(r);
            int wanted = r.seg.get(2).equalsIgnoreCase("history") ? 8 : 9;
            Integer size = optInt("Size", r.p("Size")), page = optInt("Page", r.p("Page"));
            return ok("", "data", freightsOf(me, f -> f.status == wanted,
                    Comparator.comparingLong((Freight f) -> f.changed).reversed(),
                    page == null || page < 1 ? 1 : page, size == null || size < 1 ? 20 : Math.min(size, 100)));
        }
        if (r.is("POST", "enduser/load/reject/*")) {
            Freight f = own(need(r), r.arg);
            if (!List.of(0, 1, 2, 3, 11).contains(f.status)) throw fail(400, "این بار دیگر قابل لغو نیست");
            setStatus(f, 9);
            return ok("بار لغو شد");
        }
        if (r.is("POST", "enduser/load/changepaymenttype")) {
            Freight f = own(need(r), r.str("LoadId"));
            Integer type = optInt("PaymentTypeId", r.p("PaymentTypeId"));
            if (type == null || (type != 1 && type != 2)) throw fail(400, "نوع پرداخت نامعتبر است");
            if (f.status == 8 || f.status == 9 || f.paid) throw fail(400, "نوع پرداخت این بار قابل تغییر نیست");
            f.paymentType = type;
            return ok("نوع پرداخت تغییر کرد", "data", obj("loadId", f.id, "paymentTypeId", type));
        }
        if (r.is("GET", "enduser/load/location/*")) {
            Freight f = own(need(r), r.arg);
            if (f.driverTime == null) throw fail(404, "هنوز موقعیتی از راننده ثبت نشده است");
            return ok("", "data", obj("latitude", f.driverLat, "longitude", f.driverLon, "time", f.driverTime));
        }
        if (r.is("POST", "enduser/load/savefeedback")) return saveFeedback(r);

        // operator and driver's app
        if (r.is("POST", "admin/approve/*")) {
            Freight f = any(r.arg);
            if (f.status != 0) throw fail(400, "این بار در انتظار تایید نیست");
            f.approved = true;
            setStatus(f, 1);
            return ok("بار تایید شد", "data", freightJson(f));
        }
        if (r.is("POST", "driver/accept/*")) return accept(r);
        if (r.is("POST", "driver/arrive/*")) {
            Freight f = any(r.arg);
            if (f.status != 2) throw fail(400, "راننده ای برای این بار پذیرفته نشده است");
            setStatus(f, 11);
            return ok("راننده در مبدأ است", "data", freightJson(f));
        }
        if (r.is("POST", "driver/location/*")) {
            Freight f = any(r.arg);
            if (f.status != 2 && f.status != 11 && f.status != 3) throw fail(400, "این بار در حال حمل نیست");
            double[] p = latLon(r.p("latitude"), r.p("longitude"), "موقعیت نامعتبر است");
            f.driverLat = p[0]; f.driverLon = p[1];
            f.driverTime = LocalDateTime.now().format(CLOCK);
            if (f.status != 3) setStatus(f, 3);
            return ok("موقعیت ثبت شد", "data", freightJson(f));
        }
        if (r.is("POST", "driver/finish/*")) {
            Freight f = any(r.arg);
            if (f.status != 2 && f.status != 11 && f.status != 3) throw fail(400, "این بار در حال حمل نیست");
            setStatus(f, 8);
            return ok("بار تحویل شد", "data", freightJson(f));
        }

        // map service
        if (r.is("POST", "search/v2")) return search(r);
        if (r.is("GET", "fast-reverse")) return reverse(r);

        throw fail(404, "no such endpoint: " + r.method + " /" + String.join("/", r.seg));
    }

    // ------------------------------------------------------------------ accounts

    static final class Account {
        int id, credit, userType;
        String firstName, lastName, phone, avatar, nationalCode = "";
        final List<Map<String, Object>> points = new ArrayList<>();
    }

    private Account need(Req r) {
        String h = r.header("Authorization");
        Account a = h.regionMatches(true, 0, "Bearer ", 0, 7) ? sessions.get(h.substring(7).trim()) : null;
        if (a == null) throw fail(401, "ابتدا وارد حساب کاربری شوید");
        return a;
    }

    private String phone(Req r, String field) {
        String p = digits(r.str(field));
        if (p.isEmpty()) throw fail(400, "شماره موبایل را وارد کنید");
        if (!PHONE.matcher(p).matches()) throw fail(400, "شماره موبایل معتبر نیست");
        return p;
    }

    private void sendOtp(String phone) {
        String code = String.valueOf(10000 + random.nextInt(90000));
        otps.computeIfAbsent(phone, p -> new HashSet<>()).add(code);
        String text = SMS_MARKER + ": " + code;
        smsLog.put(phone, text);
        print("SMS to " + phone + ": " + text);
    }

    private Object register(Req r) {
        String first = r.str("FirstName"), last = r.str("LastName");
        if (first.isEmpty()) throw fail(400, "نام را وارد کنید");
        if (last.isEmpty()) throw fail(400, "نام خانوادگی را وارد کنید");
        String phone = phone(r, "PhoneNumber");
        if (accounts.containsKey(phone)) throw fail(400, "این شماره موبایل قبلا ثبت شده است");
        Integer type = optInt("UserType", r.p("UserType"));
        Account a = new Account();
        a.id = nextAccountId++; a.firstName = first; a.lastName = last; a.phone = phone;
        a.userType = type == null ? 4 : type;
        a.credit = Integer.parseInt(data.setting("initialCredit", "150000"));
        accounts.put(phone, a);
        sendOtp(phone);
        return ok("ثبت نام انجام شد و کد ورود پیامک شد");
    }

    private Object getToken(Req r) {
        String phone = phone(r, "phone");
        if (!accounts.containsKey(phone))
            return obj("success", false, "message", "این شماره ثبت نشده است، لطفا ثبت نام کنید",
                    "smsSent", false, "showRegister", true);
        sendOtp(phone);
        return obj("success", true, "message", "کد ورود پیامک شد", "smsSent", true, "showRegister", false);
    }

    private Object login(Req r) {
        String phone = phone(r, "phone");
        Account a = accounts.get(phone);
        if (a == null) throw fail(400, "این شماره ثبت نشده است");
        String code = digits(r.str("token"));
        if (!otps.getOrDefault(phone, Set.of()).contains(code)) throw fail(400, "کد وارد شده صحیح نیست");
        otps.remove(phone);
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) token.append(String.format("%02x", x));
        sessions.put(token.toString(), a);
        String fcm = r.str("fcmToken");
        if (!fcm.isEmpty()) devices.put(fcm, a);
        return ok("خوش آمدید", "access_token", token.toString(), "user", obj("FirstName", a.firstName,
                "LastName", a.lastName, "PhoneNumber", a.phone, "Id", a.id, "UserName", a.phone,
                "token", token.toString(), "Avatar", a.avatar, "Credit", a.credit));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? leadingInt(x[i]) : 0, q = i < y.length ? leadingInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int leadingInt(String s) {
        Matcher m = Pattern.compile("^\\s*(\\d{1,9})").matcher(s);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    // ------------------------------------------------------------------ lookups

    private Object lookup(Req r, String kind, Integer parent) {
        need(r);
        String country = r.str("CountryId");
        List<Object> list = new ArrayList<>();
        if (country.isEmpty() || country.equals("1"))
            for (Item i : data.list(kind))
                if (parent == null || parent.equals(i.parent))
                    list.add(obj("id", i.id, "title", i.title, "parrentId", i.parent, "latitude", i.lat, "longitude", i.lon));
        return ok("", "data", list);
    }

    // ------------------------------------------------------------------ freights

    static final class Freight {
        int id, status, paymentType = 2;   // payment 1 online, 2 cash
        Account owner;
        long changed;                      // clock of the last status change
        boolean approved, paid, insurance;
        Item vehicle, loading, product, packing, pricing, fromCity, fromProvince, toCity, toProvince;
        double weight, startLat, startLon, endLat, endLon;
        LocalDateTime loadingDate;
        Integer priceForOwner, priceForDriver, vehicleNo, cargoPrice, rate;
        String fromAddress, toAddress, fromName, fromPhone, toName, toPhone, description, comment;
        String driverName, driverPhone, plaque, plaqueSerial, driverVehicleType, driverLoadingType, driverTime;
        Double driverLat, driverLon;
        List<Integer> feedbackIds;
    }

    static final Map<Integer, String> STATUS = Map.of(0, "ثبت شده", 1, "تایید شده", 2, "پذیرفته شده توسط راننده",
            11, "راننده در مبدأ", 3, "در حال حمل", 8, "تحویل شده", 9, "لغو شده");

    private void setStatus(Freight f, int status) { f.status = status; f.changed = ++clock; }

    private Freight any(String id) {
        Freight f = freights.get(optInt("loadId", id));
        if (f == null) throw fail(404, "بار پیدا نشد");
        return f;
    }

    private Freight own(Account me, String id) {
        if (id == null || id.isBlank()) throw fail(400, "شناسه بار ارسال نشده است");
        Freight f = freights.get(optInt("LoadId", id));
        if (f == null || f.owner != me) throw fail(404, "بار پیدا نشد");
        return f;
    }

    private Item required(Req r, String field, String kind, String message) {
        Integer id = optInt(field, r.p(field));
        if (id == null || id <= 0) throw fail(400, message);
        Item i = data.find(kind, id);
        if (i == null) throw fail(400, message);
        return i;
    }

    private static double[] latLon(String lat, String lon, String message) {
        Double a = optDouble("latitude", lat), b = optDouble("longitude", lon);
        if (a == null || b == null || Math.abs(a) > 90 || Math.abs(b) > 180) throw fail(400, message);
        return new double[] {a, b};
    }

    private static double[] point(Req r, String prefix, String message) {
        return latLon(r.p(prefix + "Latitude"), r.p(prefix + "Longitude"), message);
    }

    private Object addFreight(Req r) {
        Account me = need(r);
        Freight f = new Freight();
        f.vehicle = required(r, "VehicleTypeId", "vehicle", "نوع خودرو را انتخاب کنید");
        Integer loadingId = optInt("LoadingTypeId", r.p("LoadingTypeId"));
        if (loadingId != null && loadingId > 0) {
            f.loading = data.find("loading", loadingId);
            if (f.loading == null || f.loading.parent != f.vehicle.id) throw fail(400, "نوع بارگیر با خودرو سازگار نیست");
        }
        f.product = required(r, "ProductId", "product", "نوع بار را انتخاب کنید");
        f.packing = required(r, "PackingId", "packing", "نوع بسته بندی را انتخاب کنید");
        Double weight = optDouble("Weight", r.p("Weight"));
        if (weight == null || weight <= 0) throw fail(400, "وزن بار را وارد کنید");
        f.weight = weight;
        double[] from = point(r, "From", "مبدأ را روی نقشه انتخاب کنید"), to = point(r, "To", "مقصد را روی نقشه انتخاب کنید");
        f.loadingDate = parseDate(r.str("LoadingDate"));
        Integer pricingId = optInt("PricingMethodId", r.p("PricingMethodId"));
        if (pricingId != null) {
            f.pricing = data.find("pricing", pricingId);
            if (f.pricing == null) throw fail(400, "روش قیمت گذاری نامعتبر است");
        }
        if (f.pricing == null || f.pricing.id != 2) {
            f.priceForOwner = optInt("PriceFromUser", r.p("PriceFromUser"));
            if (f.priceForOwner == null) f.priceForOwner = optInt("Price", r.p("Price"));
            if (f.priceForOwner != null && f.priceForOwner < 0) throw fail(400, "قیمت نامعتبر است");
        }
        Integer vehicleNo = optInt("VehicleNo", r.p("VehicleNo"));
        if (vehicleNo != null && vehicleNo < 1) throw fail(400, "تعداد خودرو نامعتبر است");
        f.vehicleNo = vehicleNo == null ? 1 : vehicleNo;
        f.insurance = "true".equalsIgnoreCase(r.str("IsPelvodexInsurance"));
        f.cargoPrice = optInt("CargoPrice", r.p("CargoPrice"));
        f.startLat = from[0]; f.startLon = from[1]; f.endLat = to[0]; f.endLon = to[1];
        f.fromCity = data.find("city", optInt("FromCityId", r.p("FromCityId")));
        f.fromProvince = f.fromCity == null ? null : data.find("province", f.fromCity.parent);
        f.toCity = data.find("city", optInt("ToCityId", r.p("ToCityId")));
        f.toProvince = f.toCity == null ? null : data.find("province", f.toCity.parent);
        f.fromAddress = r.str("FromAddress"); f.fromName = r.str("FromName"); f.fromPhone = r.str("FromPhone");
        f.toAddress = r.str("ToAddress"); f.toName = r.str("ToName"); f.toPhone = r.str("ToPhone");
        f.description = r.str("Description");
        f.owner = me;
        f.id = nextFreightId++;
        setStatus(f, 0);
        freights.put(f.id, f);
        if ("true".equalsIgnoreCase(r.str("SaveFrom"))) savePoint(me, f.fromName, f.fromAddress, from, f.fromCity);
        if ("true".equalsIgnoreCase(r.str("SaveTo"))) savePoint(me, f.toName, f.toAddress, to, f.toCity);
        return ok("بار شما با موفقیت ثبت شد");
    }

    private void savePoint(Account me, String name, String address, double[] p, Item city) {
        for (Map<String, Object> old : me.points)
            if (address.equals(old.get("address")) && old.get("latitude").equals(p[0]) && old.get("longitude").equals(p[1])) return;
        String title = !name.isEmpty() ? name : city != null ? city.title : address;
        me.points.add(obj("id", nextPointId++, "title", title, "address", address, "latitude", p[0], "longitude", p[1],
                "region", city == null ? "" : city.title, "provinceId", city == null ? null : city.parent,
                "cityId", city == null ? null : city.id, "geom", obj("type", "Point", "coordinates", List.of(p[1], p[0]))));
    }

    private static LocalDateTime parseDate(String s) {
        if (s.isEmpty()) throw fail(400, "تاریخ بارگیری را انتخاب کنید");
        Matcher m = DATE.matcher(digits(s));
        try {
            if (!m.matches()) throw new IllegalArgumentException();
            return LocalDateTime.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)),
                    m.group(4) == null ? 0 : Integer.parseInt(m.group(4)), m.group(5) == null ? 0 : Integer.parseInt(m.group(5)),
                    m.group(6) == null ? 0 : Integer.parseInt(m.group(6)));
        } catch (RuntimeException e) {
            throw fail(400, "تاریخ بارگیری نامعتبر است");
        }
    }

    /** Gregorian to Solar Hijri (Jalali), "yyyy/MM/dd HH:mm". */
    static String jalali(LocalDateTime t) {
        int gy = t.getYear(), gm = t.getMonthValue(), gd = t.getDayOfMonth();
        int[] before = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + before[gm - 1];
        long jy = -1595 + 33 * (days / 12053) + 4 * (days % 12053 / 1461);
        days = days % 12053 % 1461;
        if (days > 365) { jy += (days - 1) / 365; days = (days - 1) % 365; }
        long jm = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
        long jd = days < 186 ? 1 + days % 31 : 1 + (days - 186) % 30;
        return String.format(Locale.ROOT, "%04d/%02d/%02d %02d:%02d", jy, jm, jd, t.getHour(), t.getMinute());
    }

    private List<Object> freightsOf(Account me, Predicate<Freight> which, Comparator<Freight> order, int page, int size) {
        List<Freight> all = new ArrayList<>();
        for (Freight f : freights.values()) if (f.owner == me && which.test(f)) all.add(f);
        all.sort(order);
        List<Object> out = new ArrayList<>();
        long from = (long) (page - 1) * size;
        for (long i = from; i < Math.min(all.size(), from + size); i++) out.add(freightJson(all.get((int) i)));
        return out;
    }

    private static String title(Item i) { return i == null ? null : i.title; }

    private Map<String, Object> freightJson(Freight f) {
        return obj("id", f.id, "fromCity", title(f.fromCity), "fromProvince", title(f.fromProvince),
                "toCity", title(f.toCity), "toProvince", title(f.toProvince),
                "loadingDate", f.loadingDate.format(ISO), "loadingDateString", jalali(f.loadingDate),
                "statusId", f.status, "statusTitle", STATUS.get(f.status),
                "paymentTypeId", f.paymentType, "paymentTypeString", f.paymentType == 1 ? "پرداخت آنلاین" : "پرداخت نقدی",
                "priceForDriver", f.priceForDriver, "priceForOwner", f.priceForOwner,
                "product", f.product.title, "packing", f.packing.title, "vehicleType", f.vehicle.title,
                "loadingType", title(f.loading), "isApproved", f.approved, "weight", f.weight,
                "driverName", f.driverName, "isPorterage", false, "driverPhone", f.driverPhone,
                "startLong", f.startLon, "startLat", f.startLat, "endLong", f.endLon, "endLat", f.endLat,
                "plaque", f.plaque, "plaqueSerial", f.plaqueSerial, "driverLoadingType", f.driverLoadingType,
                "driverVehicleType", f.driverVehicleType, "isPaid", f.paid,
                "startPointAddress", f.fromAddress, "endPointAddress", f.toAddress,
                "pricingMethodTitle", title(f.pricing));
    }

    private Object accept(Req r) {
        Freight f = any(r.arg);
        if (f.status != 0 && f.status != 1) throw fail(400, "این بار قبلا پذیرفته شده یا بسته شده است");
        String name = r.str("driverName"), phone = digits(r.str("driverPhone"));
        String plaque = digits(r.str("plaque")).toUpperCase(Locale.ROOT), serial = digits(r.str("plaqueSerial"));
        if (name.isEmpty()) throw fail(400, "نام راننده را وارد کنید");
        if (!PHONE.matcher(phone).matches()) throw fail(400, "شماره موبایل راننده معتبر نیست");
        if (!PLAQUE.matcher(plaque).matches()) throw fail(400, "پلاک باید دو رقم، یک حرف و سه رقم باشد");
        if (!serial.matches("\\d{2}")) throw fail(400, "سری پلاک باید دو رقم باشد");
        Integer price = optInt("priceForDriver", r.p("priceForDriver"));
        f.driverName = name; f.driverPhone = phone; f.plaque = plaque; f.plaqueSerial = serial;
        f.driverVehicleType = r.str("driverVehicleType").isEmpty() ? f.vehicle.title : r.str("driverVehicleType");
        f.driverLoadingType = r.str("driverLoadingType").isEmpty() ? title(f.loading) : r.str("driverLoadingType");
        f.priceForDriver = price != null ? price : f.priceForOwner;
        f.approved = true;
        setStatus(f, 2);
        return ok("راننده بار را پذیرفت", "data", freightJson(f));
    }

    private Object saveFeedback(Req r) {
        Freight f = own(need(r), r.str("LoadId"));
        if (f.status != 8) throw fail(400, "فقط بار تحویل شده قابل امتیازدهی است");
        Integer rate = optInt("Rate", r.p("Rate"));
        if (rate == null || rate < 1 || rate > 5) throw fail(400, "امتیاز باید بین یک تا پنج باشد");
        List<Integer> ids = new ArrayList<>();
        for (String s : r.all("FeedbackIds")) {
            Integer id = optInt("FeedbackIds", s);
            if (id == null) continue;
            if (data.find("feedback", id) == null) throw fail(400, "دلیل انتخاب شده نامعتبر است");
            if (!ids.contains(id)) ids.add(id);
        }
        f.rate = rate; f.feedbackIds = ids; f.comment = r.str("Comment");
        return ok("نظر شما ثبت شد");
    }

    // ------------------------------------------------------------------ map service

    private static void mapKey(Req r, Object failBody) {
        // Only the presence of the header is checked here. Any non-empty x-api-key is accepted and
        // its value is never compared with anything, whereas the real map service answers only
        // keys it has issued.
        if (r.header("x-api-key").isEmpty()) throw new Fail(401, failBody);
    }

    static String norm(String s) {
        return s.replace('ي', 'ی').replace('ك', 'ک').replace("\u200c", " ").replaceAll("\\s+", " ")
                .trim().toLowerCase(Locale.ROOT);
    }

    private Object search(Req r) {
        mapKey(r, obj("value", List.of(), "message", "x-api-key is required"));
        String text = norm(r.str("text"));
        if (text.isEmpty()) throw new Fail(400, obj("value", List.of(), "message", "text is required"));
        Matcher m = Pattern.compile("^\\s*province\\s+eq\\s+'?(.*?)'?\\s*$").matcher(r.str("$filter"));
        String province = m.matches() ? norm(m.group(1)) : "";
        if (province.equals("null")) province = "";
        List<Object> value = new ArrayList<>();
        // Results come only from the place lines of data.txt. A place is kept when the normalized
        // text occurs anywhere in its title or address, and results are returned in file order
        // with no ranking or limit. The real search service answers from its own map data instead.
        for (Place p : data.places)
            if ((province.isEmpty() || norm(p.province).equals(province))
                    && (norm(p.title).contains(text) || norm(p.address).contains(text)))
                value.add(obj("title", p.title, "address", p.address, "region", p.region, "province", p.province,
                        "geom", obj("type", "Point", "coordinates", List.of(p.lon, p.lat))));
        return obj("value", value);
    }

    private Object reverse(Req r) {
        mapKey(r, obj("message", "x-api-key is required"));
        Double lat = null, lon = null;
        try { lat = optDouble("lat", r.p("lat")); lon = optDouble("lon", r.p("lon")); } catch (Fail ignored) { }
        if (lat == null || lon == null || Math.abs(lat) > 90 || Math.abs(lon) > 180)
            throw new Fail(400, obj("message", "lat and lon are required"));
        Place best = null;
        double bestKm = Double.MAX_VALUE;
        // The answer is the data.txt place nearest by great-circle distance, however far it lies
        // from the given point. The geom returned below echoes the requested lon/lat rather than
        // that place's position. The real reverse geocoder describes the given point itself.
        for (Place p : data.places) {
            double km = distanceKm(lat, lon, p.lat, p.lon);
            if (km < bestKm) { bestKm = km; best = p; }
        }
        if (best == null) throw new Fail(404, obj("message", "no place known"));
        return obj("address_compact", best.province + "، " + best.region + "، " + best.title,
                "address", best.address, "title", best.title, "region", best.region, "province", best.province,
                "geom", obj("type", "Point", "coordinates", List.of(lon, lat)));
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    // ------------------------------------------------------------------ data file

    static final class Item {
        final int id;
        final String title;
        final Integer parent;   // vehicle of a loading type, province of a city, country of a province, type of a feedback
        final Double lat, lon;
        Item(int id, String title, Integer parent, Double lat, Double lon) {
            this.id = id; this.title = title; this.parent = parent; this.lat = lat; this.lon = lon;
        }
    }

    static final class Place {
        final String title, address, region, province;
        final double lat, lon;
        Place(String[] f) {
            title = f[1]; address = f[2]; region = f[3]; province = f[4];
            lat = Double.parseDouble(f[5]); lon = Double.parseDouble(f[6]);
        }
    }

    static final class Data {
        final Map<String, List<Item>> lists = new HashMap<>();
        final List<Place> places = new ArrayList<>();
        final Map<String, String> settings = new HashMap<>();
        String[] version = {"1.0.0", "0", "", "", ""};

        List<Item> list(String kind) { return lists.getOrDefault(kind, List.of()); }

        Item find(String kind, Integer id) {
            if (id != null) for (Item i : list(kind)) if (i.id == id) return i;
            return null;
        }

        String setting(String name, String def) { return settings.getOrDefault(name, def); }

        static Data load() throws IOException {
            InputStream in = StandInServer.class.getResourceAsStream("data.txt");
            if (in == null) { // single-file source launch: beside the source file, else from the project root
                String custom = System.getProperty("standin.data", System.getenv("STANDIN_DATA"));
                String source = System.getProperty("jdk.launcher.sourcefile");
                Path path = custom != null ? Path.of(custom) : Path.of("stubs/server/standin/data.txt");
                if (custom == null && source != null && Files.exists(Path.of(source).resolveSibling("data.txt")))
                    path = Path.of(source).resolveSibling("data.txt");
                in = Files.newInputStream(path);
            }
            Data d = new Data();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                for (int n = 1; (line = reader.readLine()) != null; n++) {
                    if ((line = line.strip()).isEmpty() || line.startsWith("#")) continue;
                    try {
                        d.add(Arrays.stream(line.split("\\|", -1)).map(String::strip).toArray(String[]::new));
                    } catch (RuntimeException e) {
                        throw new IllegalStateException("data.txt line " + n + ": " + line, e);
                    }
                }
            }
            return d;
        }

        private void add(String[] f) {
            switch (f[0]) {
                case "vehicle", "product", "packing", "pricing" -> put(f, 3, new Item(Integer.parseInt(f[1]), f[2], null, null, null));
                case "loading", "feedback" -> put(f, 4, new Item(Integer.parseInt(f[1]), f[3], Integer.valueOf(f[2]), null, null));
                case "province" -> put(f, 5, new Item(Integer.parseInt(f[1]), f[2], 1, Double.valueOf(f[3]), Double.valueOf(f[4])));
                case "city" -> put(f, 6, new Item(Integer.parseInt(f[1]), f[3], Integer.valueOf(f[2]), Double.valueOf(f[4]), Double.valueOf(f[5])));
                case "place" -> { size(f, 7); places.add(new Place(f)); }
                case "version" -> { size(f, 6); version = new String[] {f[1], f[2], f[3], f[4], f[5]}; }
                case "setting" -> { size(f, 3); settings.put(f[1], f[2]); }
                default -> throw new IllegalArgumentException("unknown kind " + f[0]);
            }
        }

        private void put(String[] f, int size, Item item) {
            size(f, size);
            if (find(f[0], item.id) != null) throw new IllegalArgumentException("duplicate id");
            lists.computeIfAbsent(f[0], k -> new ArrayList<>()).add(item);
        }

        private static void size(String[] f, int size) {
            if (f.length != size) throw new IllegalArgumentException("expected " + size + " fields");
        }
    }

    // ------------------------------------------------------------------ JSON

    /** Writes Map / Collection / String / Number / Boolean / null; reads a JSON value (numbers stay text). */
    static final class Json {
        private final String s;
        private int i;

        Json(String s) { this.s = s; }

        static String write(Object v) { StringBuilder b = new StringBuilder(); write(b, v); return b.toString(); }

        private static void write(StringBuilder b, Object v) {
            if (v == null) b.append("null");
            else if (v instanceof Number || v instanceof Boolean) b.append(v);
            else if (v instanceof Map<?, ?> m) {
                b.append('{');
                for (Map.Entry<?, ?> e : m.entrySet()) {
                    if (b.charAt(b.length() - 1) != '{') b.append(',');
                    quote(b, String.valueOf(e.getKey()));
                    write(b.append(':'), e.getValue());
                }
                b.append('}');
            } else if (v instanceof Collection<?> c) {
                b.append('[');
                for (Object o : c) write(b.charAt(b.length() - 1) == '[' ? b : b.append(','), o);
                b.append(']');
            } else quote(b, v.toString());
        }

        private static void quote(StringBuilder b, String s) {
            b.append('"');
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        }

        Object value() {
            ws();
            char c = s.charAt(i);
            if (eat('{')) {
                Map<String, Object> m = new LinkedHashMap<>();
                ws();
                if (eat('}')) return m;
                do { ws(); String k = string(); ws(); expect(':'); m.put(k, value()); ws(); } while (eat(','));
                expect('}');
                return m;
            }
            if (eat('[')) {
                List<Object> l = new ArrayList<>();
                ws();
                if (eat(']')) return l;
                do { l.add(value()); ws(); } while (eat(','));
                expect(']');
                return l;
            }
            if (c == '"') return string();
            for (String w : new String[] {"true", "false", "null"})
                if (s.startsWith(w, i)) { i += w.length(); return w.equals("null") ? null : Boolean.valueOf(w); }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            if (start == i) throw new IllegalArgumentException("bad JSON at " + i);
            return s.substring(start, i);
        }

        private String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c != '\\') { b.append(c); continue; }
                char e = s.charAt(i++);
                int k = "ntrbf".indexOf(e);
                if (e == 'u') { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                else b.append(k >= 0 ? "\n\t\r\b\f".charAt(k) : e);
            }
        }

        private void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }
        private boolean eat(char c) { if (i < s.length() && s.charAt(i) == c) { i++; return true; } return false; }
        private void expect(char c) { if (!eat(c)) throw new IllegalArgumentException("expected " + c + " at " + i); }
    }
}
