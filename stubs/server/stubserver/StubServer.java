// Stand-in for the app's backend: the account API under <server>/api/ and the dictionary service under
// <server>/dictionaries/, kept in memory while it runs. JDK only.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class StubServer {

    private static final String DICT_PSW = "velrorex-dictionaries";
    private static final long DAY = 24L * 3600 * 1000;
    private static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";
    private static String testUrl;

    private final File data = new File(System.getProperty("stubserver.data", "stubs/server/data"));
    private final Map<String, Object> cat;
    private final Date started = new Date();
    private final SecureRandom random = new SecureRandom();
    private final boolean quiet;

    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final List<Purchase> purchases = new ArrayList<>();
    private final Set<String> purchaseKeys = new LinkedHashSet<>();
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private final Map<Integer, byte[]> customDics = new HashMap<>();
    private final Map<Integer, String> customDicDates = new HashMap<>();

    static final class Account {
        int id;
        String email, loginName = "", phone = "", firstName = "", lastName = "", nickName = "", country = "";
        String language, salt, passHash, uniqueID, refererId;
        Map<String, String> links = new LinkedHashMap<>();
        Date created = new Date(), lastLogin, modified = new Date(), lastFreeGems;
        int credits, gems, avatarID;
        final Set<String> appKeys = new LinkedHashSet<>();
        final List<Owned> items = new ArrayList<>();
        final Map<String, String> settings = new LinkedHashMap<>();
        final List<String> pushTokens = new ArrayList<>();
    }

    static final class Owned {
        int premiumItemID;
        String sku, source;
        Date created = new Date(), expire;
    }

    static final class Token {
        Account account;
        long expires;
        boolean refresh;
        String pair;
    }

    static final class Purchase {
        Account account;
        int credits;
        double amount;
        long time = System.currentTimeMillis();
    }

    /** An error answer: the status and the JSON {"field": ...} NetworkErrorUtils reads. */
    static final class Fail extends RuntimeException {
        final int status;
        final String field;

        Fail(int status, String field) {
            super(status + " " + field, null, false, false);
            this.status = status;
            this.field = field;
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    static final class Req {
        String method, path;
        HttpExchange x;
        final Map<String, String> form = new LinkedHashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        String get(String k) {
            String v = form.get(k);
            return v == null ? "" : v.trim();
        }

        String need(String k) {
            String v = get(k);
            if (v.isEmpty()) throw new Fail(400, k);
            return v;
        }
    }

    @SuppressWarnings("unchecked")
    private StubServer(boolean quiet) throws IOException {
        this.quiet = quiet;
        cat = (Map<String, Object>) Json.parse(Files.readString(new File(data, "catalogue.json").toPath()));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        System.out.println(new StubServer(false).start(port));
    }

    /** One instance per JVM on a free loopback port; points the app at it through velrorex.server. */
    public static synchronized String startForTests() {
        if (testUrl == null) {
            try {
                testUrl = new StubServer(true).start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        System.setProperty("velrorex.server", testUrl);
        return testUrl;
    }

    private String start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(quiet);
            return t;
        }));
        // the dispatcher thread takes its daemon flag from the thread that starts the server
        Thread starter = new Thread(server::start);
        starter.setDaemon(quiet);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange x) throws IOException {
        Reply reply;
        try {
            Req q = read(x);
            synchronized (this) {
                reply = route(q);
            }
        } catch (Fail f) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("field", f.field);
            m.put("message", "HTTP " + f.status);
            reply = json(f.status, m);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = json(500, new LinkedHashMap<>());
        }
        if (!quiet) System.out.println(x.getRequestMethod() + " " + x.getRequestURI().getPath() + " -> " + reply.status);
        x.getResponseHeaders().set("Content-Type", reply.type);
        x.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) x.getResponseBody().write(reply.body);
        x.close();
    }

    // ---- request reading --------------------------------------------------------------------

    private static Req read(HttpExchange x) throws IOException {
        Req q = new Req();
        q.x = x;
        q.method = x.getRequestMethod();
        q.path = x.getRequestURI().getPath();
        parseForm(x.getRequestURI().getRawQuery(), q.form);
        byte[] body = x.getRequestBody().readAllBytes();
        String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), q.form);
        } else if (type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), q);
        }
        return q;
    }

    private static void parseForm(String s, Map<String, String> form) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Text fields go into the form (UTF-8), parts with a filename into files (raw bytes). */
    private static void parseMultipart(byte[] body, String boundary, Req q) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String[] parts = all.split("--" + java.util.regex.Pattern.quote(boundary));
        for (String part : parts) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(headers, "name");
            if (name == null) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (attr(headers, "filename") != null) q.files.put(name, bytes);
            else q.form.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    // ---- answers ------------------------------------------------------------------------------

    private static Reply json(int status, Object v) {
        return new Reply(status, "application/json; charset=utf-8", Json.write(v).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static final Map<String, String> METHODS = new HashMap<>();

    static {
        for (String n : ("login sn-login refresh-token register resend-confirmation-email forgot-psw logout select-avatar "
                + "add-report account-settings update-localization iap-notify unlock-item add-firebase-token").split(" ")) {
            METHODS.put(n, "POST");
        }
        for (String n : "get-account count-referrals get-free-gems get-top-supporters get-avatars get-reports get-settings sync-all".split(" ")) {
            METHODS.put(n, "GET");
        }
        METHODS.put("update-account", "PUT");
        for (String n : "get-dictionary download-custom upload-custom should-download".split(" ")) METHODS.put("dictionaries/" + n, "POST");
    }

    private Reply route(Req q) {
        boolean api = q.path.startsWith("/api/");
        String name = api ? q.path.substring(5) : q.path.substring(1);
        String method = METHODS.get(name);
        if (method == null || api == name.startsWith("dictionaries/")) throw new Fail(404, null);
        if (!method.equals(q.method)) throw new Fail(405, null);
        if (!api) return dictionaries(name.substring(13), q);
        switch (name) {
            case "login": return json(200, login(q));
            case "sn-login": return json(200, snLogin(q));
            case "refresh-token": return json(201, refresh(q));
            case "register": return json(201, register(q));
            case "resend-confirmation-email":
            case "forgot-psw": return mail(name, q);
            default: return json(name.equals("account-settings") ? 201 : 200, priv(name, q, auth(q)));
        }
    }

    private Object priv(String name, Req q, Account a) {
        switch (name) {
            case "logout": logout(q); return obj();
            case "get-account": return user(a);
            case "count-referrals": return obj("count", referrals(a));
            case "get-free-gems": return freeGems(a);
            case "get-top-supporters": return topSupporters();
            case "get-avatars": return avatars();
            case "select-avatar": return selectAvatar(a, q);
            case "add-report": return addReport(a, q);
            case "get-reports": return reports(a);
            case "get-settings": {
                List<Object> l = new ArrayList<>();
                a.settings.forEach((k, v) -> l.add(obj("key", k, "value", v)));
                return l;
            }
            case "account-settings":
                a.settings.clear();
                a.settings.putAll(q.form);
                return obj("count", a.settings.size());
            case "update-localization":
                a.country = q.need("country");
                a.language = q.need("language");
                a.modified = new Date();
                return obj();
            case "iap-notify": return iapNotify(a, q);
            case "unlock-item": return unlockItem(a, q);
            case "update-account": updateAccount(a, q); return obj();
            case "add-firebase-token": {
                String t = q.need("token");
                if (!a.pushTokens.contains(t)) a.pushTokens.add(t);
                return a.pushTokens;
            }
            case "sync-all": version(q); return syncAll(a, since(q.get("dateLastSync")));
            default: throw new Fail(404, null);
        }
    }

    // ---- accounts and tokens --------------------------------------------------------------------

    private String hash(String salt, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
            return hex(d);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    private void setPassword(Account a, String password) {
        a.salt = randomHex(16);
        a.passHash = hash(a.salt, password);
    }

    private Account byLogin(String login) {
        for (Account a : accounts) {
            if (a.email.equalsIgnoreCase(login) || (!a.loginName.isEmpty() && a.loginName.equals(login))
                    || (!a.phone.isEmpty() && a.phone.equals(login))) return a;
        }
        throw new Fail(404, null);
    }

    private Account byEmail(String email) {
        for (Account a : accounts) if (a.email.equalsIgnoreCase(email)) return a;
        return null;
    }

    /** 409 with the field the app names when email, login or phone belongs to another account. */
    private void unique(Account self, String email, String loginName, String phone) {
        for (Account a : accounts) {
            if (a == self) continue;
            if (email != null && a.email.equalsIgnoreCase(email)) throw new Fail(409, "email");
            if (loginName != null && !loginName.isEmpty() && loginName.equals(a.loginName)) throw new Fail(409, "loginName");
            if (phone != null && !phone.isEmpty() && phone.equals(a.phone)) throw new Fail(409, "phone");
        }
    }

    private void version(Req q) {
        String v = q.x.getRequestHeaders().getFirst("X-Version-Code");
        if (v != null && Integer.parseInt(v.trim()) < num(cat.get("minVersionCode"))) throw new Fail(426, null);
    }

    /** A new access token; a new refresh token too unless one is given (a refresh token stays valid for 30 days). */
    private Map<String, Object> issue(Account a, String appKey, String rt) {
        a.appKeys.add(appKey);
        int seconds = Integer.parseInt(System.getProperty("stubserver.tokenSeconds", "3600"));
        Token access = new Token();
        String at = randomHex(24);
        access.account = a;
        access.expires = System.currentTimeMillis() + seconds * 1000L;
        if (rt == null) {
            a.lastLogin = new Date();
            rt = randomHex(24);
            Token refresh = new Token();
            refresh.account = a;
            refresh.expires = System.currentTimeMillis() + 30 * DAY;
            refresh.refresh = true;
            tokens.put(rt, refresh);
        }
        access.pair = rt;
        tokens.put(at, access);
        return obj("access_token", at, "refresh_token", rt, "expires_in", seconds, "token_type", "Bearer", "scope", "account");
    }

    private Account auth(Req q) {
        String h = String.valueOf(q.x.getRequestHeaders().getFirst("Authorization"));
        Token t = tokens.get(h.startsWith("accessToken=") ? h.substring(12) : "");
        if (t == null || t.refresh || t.expires < System.currentTimeMillis()) throw new Fail(401, null);
        return t.account;
    }

    private Map<String, Object> login(Req q) {
        version(q);
        String appKey = q.need("appKey");
        Account a;
        try {
            a = byLogin(q.need("login"));
        } catch (Fail f) {
            throw new Fail(404, "password");
        }
        if (!hash(a.salt, q.get("password")).equals(a.passHash)) throw new Fail(404, "password");
        return issue(a, appKey, null);
    }

    private Map<String, Object> snLogin(Req q) {
        version(q);
        if (!q.need("type").equalsIgnoreCase("google")) throw new Fail(400, "type");
        q.need("token");
        String appKey = q.need("appKey");
        String email = q.need("email");
        Account a = byEmail(email);
        if (a == null) {
            a = newAccount(email);
            a.language = "NONE";
            setPassword(a, randomHex(16));
            String phone = q.get("phone");
            a.phone = accounts.stream().anyMatch(o -> !phone.isEmpty() && phone.equals(o.phone)) ? "" : phone;
            accounts.add(a);
        }
        return issue(a, appKey, null);
    }

    private Account newAccount(String email) {
        Account a = new Account();
        a.id = accounts.size() + 1;
        a.email = email;
        a.uniqueID = randomHex(8);
        return a;
    }

    private Map<String, Object> refresh(Req q) {
        String appKey = q.need("appKey");
        Token t = tokens.get(q.get("refreshToken"));
        if (t == null || !t.refresh || t.expires < System.currentTimeMillis()) throw new Fail(401, null);
        return issue(t.account, appKey, q.get("refreshToken"));
    }

    private void logout(Req q) {
        String h = q.x.getRequestHeaders().getFirst("Authorization");
        String rt = tokens.get(h.substring(12)).pair;
        tokens.remove(rt);
        tokens.values().removeIf(t -> rt.equals(t.pair));
    }

    private Map<String, Object> register(Req q) {
        version(q);
        String appKey = q.need("appKey");
        String email = q.need("email");
        if (!email.matches(EMAIL)) throw new Fail(400, "email");
        String password = q.need("password");
        if (!password.equals(q.get("passwordConfirm"))) throw new Fail(400, "passwordConfirm");
        unique(null, email, q.get("loginName"), q.get("phone"));
        Account a = newAccount(email);
        a.loginName = q.get("loginName");
        a.phone = q.get("phone");
        a.firstName = q.need("firstName");
        a.lastName = q.need("lastName");
        a.nickName = q.get("nickName");
        a.country = q.get("country");
        a.language = q.need("language");
        for (String k : new String[]{"web_site", "facebook", "instagram", "twitter", "youtube"}) a.links.put(k, q.get(k));
        setPassword(a, password);
        for (Account inviter : accounts) {
            if (String.valueOf(inviter.id).equals(q.get("refererId")) && referrals(inviter) < num(cat.get("referralLimit"))) {
                a.refererId = q.get("refererId");
                inviter.gems += num(cat.get("referralGems"));
            }
        }
        accounts.add(a);
        return issue(a, appKey, null);
    }

    /** No mail goes out here: the request is only checked against the accounts and logged. */
    private Reply mail(String name, Req q) {
        Account a = byLogin(q.need("login"));
        if (!quiet) System.out.println(name + " for " + a.email);
        return json(200, obj());
    }

    /** Only the fields sent are changed; each one is checked as at registration. */
    private void updateAccount(Account a, Req q) {
        Map<String, String> f = q.form;
        unique(a, f.get("email"), f.get("loginName"), f.get("phone"));
        if (f.containsKey("email") && !q.get("email").matches(EMAIL)) throw new Fail(400, "email");
        String pw = q.get("newPassword");
        if (!pw.isEmpty() && !pw.equals(q.get("passwordConfirm"))) throw new Fail(400, "passwordConfirm");
        if (f.containsKey("email")) a.email = q.get("email");
        if (f.containsKey("loginName")) a.loginName = q.get("loginName");
        if (f.containsKey("phone")) a.phone = q.get("phone");
        if (f.containsKey("firstName")) a.firstName = q.get("firstName");
        if (f.containsKey("lastName")) a.lastName = q.get("lastName");
        if (f.containsKey("nickName")) a.nickName = q.get("nickName");
        if (f.containsKey("country")) a.country = q.get("country");
        if (!q.get("language").isEmpty()) a.language = q.get("language");
        for (String k : new String[]{"web_site", "facebook", "instagram", "twitter", "youtube"}) {
            if (f.containsKey(k)) a.links.put(k, q.get(k));
        }
        if (!pw.isEmpty()) setPassword(a, pw);
        a.modified = new Date();
    }

    private int referrals(Account a) {
        int n = 0;
        for (Account b : accounts) if (String.valueOf(a.id).equals(b.refererId)) n++;
        return n;
    }

    private Map<String, Object> user(Account a) {
        Map<String, Object> m = obj("email", a.email, "loginName", a.loginName, "userID", a.id, "googleUid", null,
                "facebookUid", null, "twitterUid", null, "firstName", a.firstName, "lastName", a.lastName,
                "nickName", a.nickName, "country", a.country, "language", a.language, "avatar", avatarImage(a),
                "dateCreated", a.created, "dateLastLogin", a.lastLogin, "dateModified", a.modified, "uniqueID", a.uniqueID,
                "phoneLandline", null, "phone", a.phone);
        m.putAll(a.links);
        m.putAll(obj("avatarUrl", avatarImage(a), "installedAppsCount", a.appKeys.size(), "gems", a.gems,
                "credits", a.credits, "invitedContactsCount", referrals(a)));
        return m;
    }

    // ---- catalogue, shop and balances -------------------------------------------------------------

    private static int num(Object o) {
        return o == null ? 0 : ((Number) o).intValue();
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) cat.get(key);
    }

    private Map<String, Object> item(String sku) {
        for (Map<String, Object> i : list("items")) if (i.get("sku").equals(sku)) return i;
        throw new Fail(404, null);
    }

    private Map<String, Object> premiumItem(Map<String, Object> i) {
        int period = num(i.get("period"));
        return obj("premiumItemID", i.get("premiumItemID"), "sku", i.get("sku"), "isEnabled", 1,
                "credits", String.valueOf(num(i.get("credits"))), "gems", String.valueOf(num(i.get("gems"))),
                "name", i.get("name"), "description", i.get("description"), "period", period > 0 ? String.valueOf(period) : null,
                "price", String.valueOf(num(i.get("credits"))), "limit", null, "appID", 1,
                "dateCreated", Json.iso(started), "dateUpdated", Json.iso(started), "dateDeleted", null);
    }

    private List<Object> avatars() {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> av : list("avatars")) {
            Map<String, Object> i = item((String) av.get("sku"));
            l.add(obj("avatarID", av.get("avatarID"), "premiumItemID", i.get("premiumItemID"), "name", av.get("name"),
                    "image", av.get("image"), "premiumItem", premiumItem(i)));
        }
        return l;
    }

    private String avatarImage(Account a) {
        for (Map<String, Object> av : list("avatars")) if (num(av.get("avatarID")) == a.avatarID) return (String) av.get("image");
        return null;
    }

    private boolean owns(Account a, String sku) {
        for (Owned o : a.items) {
            if (o.sku.equals(sku) && (o.expire == null || o.expire.after(new Date()))) return true;
        }
        return false;
    }

    private Object selectAvatar(Account a, Req q) {
        for (Map<String, Object> av : list("avatars")) {
            if (String.valueOf(av.get("avatarID")).equals(q.need("avatarID"))) {
                if (!owns(a, (String) av.get("sku"))) throw new Fail(402, null);
                a.avatarID = num(av.get("avatarID"));
                return obj("avatar", av.get("image"));
            }
        }
        throw new Fail(404, null);
    }

    /** Premium items only for currency spent: 402 when the balance is short, 409 when still owned. */
    private Object unlockItem(Account a, Req q) {
        Map<String, Object> i = item(q.need("sku"));
        String spend = q.need("spend");
        if (!spend.equals("credits") && !spend.equals("gems")) throw new Fail(400, "spend");
        int price = num(i.get(spend));
        if (price <= 0) throw new Fail(400, "spend");
        if (owns(a, (String) i.get("sku"))) throw new Fail(409, null);
        if ((spend.equals("credits") ? a.credits : a.gems) < price) throw new Fail(402, null);
        if (spend.equals("credits")) a.credits -= price;
        else a.gems -= price;
        Owned o = new Owned();
        o.premiumItemID = num(i.get("premiumItemID"));
        o.sku = (String) i.get("sku");
        int period = num(i.get("period"));
        o.source = period > 0 ? "PremiumSubscription" : "PremiumActivation";
        if (period > 0) o.expire = new Date(o.created.getTime() + period * 1000L);
        a.items.add(o);
        return syncAll(a, null);
    }

    /** Credits come only from a reported store purchase of a known pack, each purchase once. */
    @SuppressWarnings("unchecked")
    private Object iapNotify(Account a, Req q) {
        String sku = q.need("sku");
        Object credits = ((Map<String, Object>) cat.get("creditPacks")).get(sku);
        if (credits == null) throw new Fail(404, null);
        Map<String, Object> iap;
        try {
            iap = (Map<String, Object>) Json.parse(q.need("iapJson"));
        } catch (RuntimeException e) {
            throw new Fail(422, "iapJson");
        }
        if (iap.get("productId") != null && !sku.equals(iap.get("productId"))) throw new Fail(422, "iapJson");
        Object key = iap.get("purchaseToken") != null ? iap.get("purchaseToken") : iap.get("orderId");
        if (!purchaseKeys.add(String.valueOf(key != null ? key : q.get("iapJson")))) throw new Fail(409, null);
        Purchase p = new Purchase();
        p.account = a;
        p.credits = num(credits);
        p.amount = q.get("localAmount").isEmpty() ? 0 : Double.parseDouble(q.get("localAmount"));
        purchases.add(p);
        a.credits += p.credits;
        return syncAll(a, null);
    }

    private Object freeGems(Account a) {
        long days = num(cat.get("freeGemsDays"));
        if (a.lastFreeGems != null && a.lastFreeGems.getTime() + days * DAY > System.currentTimeMillis()) throw new Fail(409, null);
        a.gems += num(cat.get("freeGems"));
        a.lastFreeGems = new Date();
        return obj("gems", a.gems, "lastGetFreeGems", a.lastFreeGems);
    }

    /** Ranks accounts by the credits they bought in each period (day, week, month: the last 1, 7, 30 days). */
    private List<Object> topSupporters() {
        List<Object> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        String[] periods = {"day", "week", "month", "all"};
        long[] spans = {DAY, 7 * DAY, 30 * DAY, Long.MAX_VALUE};
        for (int k = 0; k < periods.length; k++) {
            Map<Account, double[]> sums = new LinkedHashMap<>();
            for (Purchase p : purchases) {
                if (now - p.time > spans[k]) continue;
                double[] s = sums.computeIfAbsent(p.account, x -> new double[2]);
                s[0] += p.credits;
                s[1] += p.amount;
            }
            List<Map.Entry<Account, double[]>> ranked = new ArrayList<>(sums.entrySet());
            ranked.sort((x, y) -> Double.compare(y.getValue()[0], x.getValue()[0]));
            int position = 0;
            for (Map.Entry<Account, double[]> e : ranked) {
                Account a = e.getKey();
                Map<String, Object> m = obj("firstName", a.firstName, "lastName", a.lastName, "nickName", a.nickName,
                        "avatar", avatarImage(a), "country", a.country, "credits", (int) e.getValue()[0], "gems", a.gems,
                        "period", periods[k], "userID", String.valueOf(a.id), "type", "credits", "position", ++position,
                        "spend", e.getValue()[1]);
                m.putAll(a.links);
                out.add(m);
            }
        }
        return out;
    }

    // ---- sync, news, apps, support ------------------------------------------------------------------

    /** dateLastSync as the app may send it: "yyyy-MM-dd HH:mm:ss", ISO-8601 or epoch millis; otherwise everything. */
    private static Date since(String s) {
        if (s.matches("\\d{9,}")) return new Date(Long.parseLong(s));
        for (String f : new String[]{"yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd HH:mm:ss"}) {
            try {
                return new SimpleDateFormat(f).parse(s);
            } catch (ParseException ignored) {
                // try the next format
            }
        }
        return null;
    }

    private static boolean after(Object iso, Date since) {
        return iso != null && (since == null || since(String.valueOf(iso)).after(since));
    }

    private Map<String, Object> syncAll(Account a, Date since) {
        List<Object> owned = new ArrayList<>(), news = new ArrayList<>(), deleted = new ArrayList<>();
        for (Owned o : a.items) {
            boolean expired = o.expire != null && !o.expire.after(new Date());
            owned.add(obj("premiumItemID", o.premiumItemID, "sku", o.sku, "source", o.source, "dateCreated", o.created,
                    "dateExpire", o.expire, "dateExpired", expired ? o.expire : null));
        }
        for (Map<String, Object> n : list("news")) {
            if (n.get("dateDeleted") != null) {
                if (after(n.get("dateDeleted"), since)) deleted.add(n.get("newsID"));
            } else if (after(n.get("dateCreated"), since) || after(n.get("dateUpdated"), since)) {
                news.add(n);
            }
        }
        return obj("user", user(a), "avatar", avatarImage(a), "credits", a.credits, "gems", a.gems,
                "lastGetFreeGems", a.lastFreeGems, "userPremiumItems", owned, "news", news, "newsDeleted", deleted,
                "topSupporters", topSupporters(), "allApps", list("apps"));
    }

    private Object addReport(Account a, Req q) {
        Map<String, Object> r = obj("supportID", String.valueOf(reports.size() + 1), "type", q.need("type"),
                "userID", String.valueOf(a.id), "msg", q.need("msg"), "parentID", null, "dateCreated", Json.iso(new Date()),
                "dateUpdated", null, "dateDeleted", null);
        reports.add(r);
        return obj("supportID", r.get("supportID"));
    }

    /** The account's questions, each with the answers filed under it (parentID = its supportID). */
    private Object reports(Account a) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> r : reports) {
            if (!r.get("userID").equals(String.valueOf(a.id)) || r.get("parentID") != null) continue;
            List<Object> answers = new ArrayList<>();
            for (Map<String, Object> ans : reports) if (r.get("supportID").equals(ans.get("parentID"))) answers.add(ans);
            Map<String, Object> m = new LinkedHashMap<>(r);
            m.put("answers", answers);
            l.add(m);
        }
        return l;
    }

    // ---- dictionaries ---------------------------------------------------------------------------------

    private Reply dictionaries(String name, Req q) {
        if (name.equals("get-dictionary")) {
            if (!DICT_PSW.equals(q.get("psw"))) throw new Fail(403, "psw");
            return new Reply(200, "application/zip", languagePack(q.need("lang")));
        }
        if (!DICT_PSW.equals(q.get("appPsw"))) throw new Fail(403, "appPsw");
        Account a = byEmail(q.need("email"));
        if (a == null) throw new Fail(404, "email");
        String dateFormat = "yyyy-MM-dd HH:mm:ss";
        switch (name) {
            case "download-custom":
                byte[] dic = customDics.get(a.id);
                return new Reply(200, "text/plain; charset=utf-8", dic == null ? new byte[0] : dic);
            case "upload-custom":
                byte[] file = q.files.get("file");
                if (file == null) throw new Fail(400, "file");
                String date = q.get("modifDate").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")
                        ? q.get("modifDate") : new SimpleDateFormat(dateFormat).format(new Date());
                customDics.put(a.id, file);
                customDicDates.put(a.id, date);
                long words = new String(file, StandardCharsets.UTF_8).lines().filter(l -> !l.isBlank()).count();
                return json(200, obj("success", 1, "words", words, "upload_date", date));
            default: // should-download
                String uploaded = customDicDates.get(a.id);
                return json(200, obj("success", 1, "download", uploaded == null ? 0 : 1, "upload_date", uploaded));
        }
    }

    /** The keyboard XML files from the assets folder and the word list <lang>.txt, at the root of one zip. */
    private byte[] languagePack(String lang) {
        File words = new File(data, "langs/" + lang + ".txt");
        if (!lang.matches("[a-z_]+") || !words.isFile()) throw new Fail(404, "lang");
        File assets = new File(System.getProperty("stubserver.assets", "src/main/assets"));
        File[] xml = assets.listFiles((d, n) -> n.matches("kbd_.*\\.xml|numeric\\.xml"));
        if (xml == null) xml = new File[0];
        Arrays.sort(xml);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (File f : xml) {
                zip.putNextEntry(new ZipEntry(f.getName()));
                zip.write(Files.readAllBytes(f.toPath()));
            }
            zip.putNextEntry(new ZipEntry(lang + ".txt"));
            zip.write(Files.readAllBytes(words.toPath()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
