// Stand-in for the app's API server: answers the POST endpoints of com.cynotec.service.ObservableAPI (and serves the
// pictures uploaded to it by GET), in the envelope {code, msg, data} that BaseResponseEntity reads. No such server is
// reachable here, so tests and the start command run this one in-process on 127.0.0.1. It starts empty; every answer
// is computed from what earlier calls stored. Fixed lists (topics, gifts, door pages, popups) come from apistub/data.json.
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Every POST goes through handle. parse turns a form, JSON or multipart body into a Req. dispatch,
 * holding the server's lock, then applies any failure forced by failNext, checks the dating-auth
 * header against the live access tokens, stops unregistered accounts on most /user/ paths, and
 * calls one endpoint method whose return value becomes the envelope's data. State lives in the
 * maps below and in each User, read and changed under that lock, which the host-side methods also
 * take. A session runs sendSms, then sms login (which creates the account), then register, whose
 * avatar must first come back from uploadImage.
 */
public final class ApiStubServer {
    /** Names of the app's enum constants (service.dto.enums) that the answers carry. */
    private static final String PASS = "PASS", NOT_AUDITED = "NOT_AUDIT", FAILED = "REJECT", NORMAL = "NORMAL",
            ONLINE = "ONLINE", OFFLINE = "OFFLINE", IMAGETXT = "IMAGETXT", DYNAMIC = "DYNAMIC";
    /**
     * A user is reported ONLINE in user() while their last authenticated call is under 300,000 ms
     * old; a user who never called has lastSeen 0 and so is OFFLINE.
     */
    private static final long ONLINE_MS = 5 * 60_000L;
    /** Profile fields register and completeInfo accept (the names UserInfoResponseEntity reads back). */
    private static final List<String> PROFILE = Arrays.asList("nickName", "sex", "birthday", "height", "weight",
            "income", "residentCity", "profession", "selfDescribe", "selfLabel", "favoriteLabel");
    /** Endpoints answered without a dating-auth token. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("dating-auth/app/auth/sendSms",
            "dating-auth/app/auth/sms", "dating-auth/app/auth/refresh", "dating-app-user/app/initApp",
            "dating-app-user/app/getSkipPop"));
    /** User endpoints a logged-in but not yet registered account may call; the other user endpoints answer 3001. */
    private static final Set<String> BEFORE_REGISTER = new HashSet<>(Arrays.asList("register", "logoutUser",
            "reportLocation"));
    /**
     * Paired by index with SIGN_STARTS: the sign at index i begins on the date at index i.
     */
    private static final String[] SIGNS = {"Aquarius", "Pisces", "Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo",
            "Libra", "Scorpio", "Sagittarius", "Capricorn"};
    /**
     * Each start is month * 100 + day, so 219 is 19 February, where Pisces begins; dates before
     * 120 come before every start and user() maps them to Capricorn.
     */
    private static final int[] SIGN_STARTS = {120, 219, 321, 421, 521, 622, 723, 823, 923, 1023, 1122, 1222};

    private final Gson gson = new Gson();
    /**
     * Used only to draw SMS codes.
     */
    private final Random random = new Random();
    /**
     * Parsed once in the constructor; supplies bannedWords, skipPops and the fixed lists served by
     * config.
     */
    private final JsonObject data;
    private final HttpServer http;
    /**
     * Insertion order is account creation order, which is the order likers and discover scan users
     * in.
     */
    private final Map<String, User> users = new LinkedHashMap<>();       // account -> user
    private final Map<String, User> phones = new HashMap<>();            // phone -> user
    /**
     * One code per number: each sendSms overwrites it and a successful login removes it, so a code
     * works once.
     */
    private final Map<String, String> smsCodes = new HashMap<>();        // phone -> code sent last
    /**
     * Holds only current access tokens; issue, logoutUser and expireAccessToken remove them, and a
     * token missing here makes dispatch answer 401.
     */
    private final Map<String, User> tokens = new HashMap<>();            // access token -> user
    private final Map<String, Upload> files = new HashMap<>();           // file key -> upload
    /**
     * Insertion order is publish order; dynamics reverses a copy to list newest first.
     */
    private final Map<String, Post> posts = new LinkedHashMap<>();       // dynamicId -> post, oldest first
    /**
     * The same deviceId always gets the same appClientId back; a request without deviceId uses the
     * empty-string key.
     */
    private final Map<String, String> clients = new HashMap<>();         // deviceId -> appClientId
    /**
     * Entries are removed by getFVBioResult, so each requestId can be queried once.
     */
    private final Map<String, User> bioRequests = new HashMap<>();       // FVBio requestId -> user
    /**
     * At most one forced envelope per path; a second failNext for the same path replaces the
     * first, and dispatch consumes it.
     */
    private final Map<String, JsonObject> failNext = new HashMap<>();    // path -> envelope for its next call
    private final List<String> calls = new ArrayList<>();
    /**
     * One counter shared by account numbers, upload keys and post ids, so none of them collide;
     * the first account created is 100001.
     */
    private int seq = 100000;
    /**
     * Logical clock for page views: each view takes the next value, so later views sort first with
     * no ties.
     */
    private long clock;

    private static final class User {
        final String account, phone;
        /**
         * Profile fields stored as the strings received, keyed by the PROFILE names; user()
         * derives age, sign and numbers from a copy.
         */
        final JsonObject p = new JsonObject();
        /**
         * Personal picture URLs in upload order; uploadFodder skips a URL already present.
         */
        final List<String> fodders = new ArrayList<>();
        /**
         * likes are accounts this user praised, in the order first liked; blocks are accounts it
         * blocked; hiddenPosts are post ids hidden with blockDynamic; shown holds reported
         * accounts; handedOut holds accounts discover has returned since the last login.
         */
        final Set<String> likes = new LinkedHashSet<>(), blocks = new LinkedHashSet<>(), hiddenPosts = new HashSet<>(),
                shown = new HashSet<>(), handedOut = new HashSet<>();
        final Map<String, long[]> viewers = new HashMap<>();           // watcher -> {count, last view}
        /**
         * Set by register; until then other() treats the account as unknown and dispatch refuses
         * most /user/ paths with 3001.
         */
        boolean registered;
        /**
         * access and refresh are the current token pair, both null after logoutUser; videoAuth
         * starts as NOT_AUDIT and changes only in getFVBioResult.
         */
        String avatar, access, refresh, videoAuth = NOT_AUDITED;
        /**
         * {longitude, latitude}, null until reportLocation; users without one never appear in
         * discover.
         */
        double[] location;
        long lastSeen;

        User(String account, String phone) {
            this.account = account;
            this.phone = phone;
        }
    }

    private static final class Post {
        /**
         * images and tags hold the text received; tags is split on commas when listDynamic filters
         * by tag.
         */
        String id, account, content, images, tags, position, type, time;
        /**
         * Accounts that liked this post; a second like from the same account is refused because
         * add returns false.
         */
        final Set<String> likedBy = new HashSet<>();
    }

    private static final class Upload {
        String name;
        byte[] bytes;
    }

    private static final class Req {
        /**
         * Text fields from a form or multipart body; a name may repeat, so each maps to a list in
         * arrival order.
         */
        final Map<String, List<String>> f = new HashMap<>();
        final List<Upload> uploads = new ArrayList<>();
        /**
         * Filled only for application/json bodies; otherwise an empty object, so publish reads
         * empty strings from it.
         */
        JsonObject json = new JsonObject();
        /**
         * Set by dispatch for paths outside OPEN; stays null on open paths.
         */
        User me;

        void add(String k, String v) {
            f.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }

        String s(String k) {
            List<String> v = f.get(k);
            // The first value sent under this name, or null when absent.
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        String need(String k) {
            String v = s(k);
            // Blank and absent fields both fail with code 400; the value returned is trimmed.
            if (v == null || v.trim().isEmpty()) throw new Fail(400, "缺少参数: " + k);
            return v.trim();
        }

        /** A number field; def when absent (null def: required). */
        double n(String k, Double def) {
            try {
                // def applies only when the field is absent: a blank field still fails in need,
                // and text such as "abc" fails with 400; querySize absent gives 10.0.
                return def != null && s(k) == null ? def : Double.parseDouble(need(k));
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数格式错误: " + k);
            }
        }
    }

    /** Ends a call with an error envelope. */
    private static final class Fail extends RuntimeException {
        /**
         * Becomes the envelope's code; the HTTP status of such an answer stays 200.
         */
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private ApiStubServer() throws IOException {
        // data.json is read from the classpath; the server cannot start without it.
        try (Reader r = new InputStreamReader(ApiStubServer.class.getResourceAsStream("/apistub/data.json"), UTF_8)) {
            data = gson.fromJson(r, JsonObject.class);
        }
        // Port 0 lets the system pick a free port; baseUrl reads the chosen one back.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Daemon threads, so a server left running does not keep the JVM alive after the tests
        // end.
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "apistub");
            t.setDaemon(true);
            return t;
        }));
        // One context for every path; handle separates GET downloads from POST endpoints.
        http.createContext("/", this::handle);
        http.start();
        log("listening on " + baseUrl());
    }

    /** Starts a new, empty server on a free port of 127.0.0.1 (daemon threads). */
    public static ApiStubServer start() {
        try {
            return new ApiStubServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        // Every file URL and resolved art URL carries this port, so stored() refuses URLs issued
        // by another instance.
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    // ---- host side: what a test needs and no endpoint gives ----

    /** The code sendSms generated for this number last (there is no SMS gateway), or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Makes the account's access token stale, as if it had expired: its next call answers 401 until refreshed. */
    public synchronized void expireAccessToken(String account) {
        User u = users.get(account);
        // Only the token map entry goes; u.access and u.refresh stay set, so a refresh with the
        // refresh token still succeeds and issues a fresh pair.
        if (u != null && u.access != null) tokens.remove(u.access);
    }

    /** The next call of this path (e.g. "dating-app-user/user/listDiscover") answers {code, msg} instead. */
    public synchronized void failNext(String path, int code, String msg) {
        // dispatch checks this before authentication, so even a call without a token gets the
        // forced envelope, and the call is still recorded in calls.
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("msg", msg);
        failNext.put(path, e);
    }

    /** Paths called so far, in order. */
    public synchronized List<String> calls() {
        // A copy, so the caller can keep it while later calls add paths.
        return new ArrayList<>(calls);
    }

    /** Accounts this user reported as shown (reportShowVirtualUsers); they stay out of its discover. */
    public synchronized Set<String> shownTo(String account) {
        return new HashSet<>(users.get(account).shown);
    }

    // ---- transport ----

    private void handle(HttpExchange ex) throws IOException {
        // The leading slash is dropped so the path matches the keys dispatch switches on.
        String path = ex.getRequestURI().getPath().substring(1);
        try {
            if ("GET".equals(ex.getRequestMethod())) {
                serve(ex, path);
                return;
            }
            // Parsing happens outside the lock; only recording and dispatch hold it.
            Req r = parse(ex);
            JsonObject env = new JsonObject();
            try {
                Object out;
                // The pool runs requests on several threads; this lock serialises every change to
                // the maps and users.
                synchronized (this) {
                    calls.add(path);
                    out = dispatch(path, r, ex.getRequestHeaders().getFirst("dating-auth"));
                }
                env.addProperty("code", 200);
                env.addProperty("msg", "success");
                // A null result, such as an unknown errorCode in getSkipPop, becomes JSON null
                // data.
                env.add("data", gson.toJsonTree(out));
            } catch (Fail f) {
                env.addProperty("code", f.code);
                env.addProperty("msg", f.getMessage());
            }
            reply(ex, 200, "application/json;charset=UTF-8", gson.toJson(env).getBytes(UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            // Only exceptions other than Fail reach here, as a plain-text HTTP 500 instead of an
            // envelope.
            reply(ex, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(UTF_8));
        }
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // A length of -1 tells the exchange there is no body, as for the empty 404 answer.
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** GET files/KEY gives an upload back; GET art/RRGGBB.png draws a plain picture of that colour. */
    private void serve(HttpExchange ex, String path) throws IOException {
        Upload u;
        synchronized (this) {
            // Only the map lookup needs the lock; the bytes are written out after releasing it.
            u = path.startsWith("files/") ? files.get(path.substring(6)) : null;
        }
        if (u != null) {
            // The type is guessed from the name the client uploaded, falling back to a generic
            // binary type.
            String type = URLConnection.guessContentTypeFromName(u.name);
            reply(ex, 200, type == null ? "application/octet-stream" : type, u.bytes);
        } else if (path.matches("art/[0-9A-Fa-f]{6}\\.png")) {
            BufferedImage img = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
            // Every pixel gets the colour parsed from the path, so art/FF0000.png is a 360 by 640
            // red picture.
            Arrays.fill(((DataBufferInt) img.getRaster().getDataBuffer()).getData(), Integer.parseInt(path.substring(4, 10), 16));
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            reply(ex, 200, "image/png", png.toByteArray());
        } else {
            reply(ex, 404, "text/plain", new byte[0]);
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        byte[] body = ex.getRequestBody().readAllBytes();
        // String.valueOf turns a missing header into "null", which matches no branch, leaving an
        // empty Req.
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, UTF_8), r);
        } else if (type.startsWith("application/json")) {
            JsonObject json = gson.fromJson(new String(body, UTF_8), JsonObject.class);
            // An empty body parses to null, and the empty object is kept.
            if (json != null) r.json = json;
        } else if (type.startsWith("multipart/")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            // ISO-8859-1 maps each byte to one char, so file bytes survive the split and
            // getBytes(ISO_8859_1) restores them exactly.
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
                int h = part.indexOf("\r\n\r\n");
                // The blank line ends a part's headers; pieces without one, such as the text
                // before the first boundary and the closing dashes, are skipped.
                if (h < 0) continue;
                String head = part.substring(0, h), content = part.substring(h + 4);
                // Drops the line break that precedes the next boundary, which is not part of the
                // content.
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                String name = attr(head, "name"), file = attr(head, "filename");
                if (file == null) {
                    // Text fields are decoded again as UTF-8 from their raw bytes.
                    r.add(name, new String(content.getBytes(ISO_8859_1), UTF_8));
                } else {
                    Upload u = new Upload();
                    u.name = file;
                    u.bytes = content.getBytes(ISO_8859_1);
                    r.uploads.add(u);
                }
            }
        }
        return r;
    }

    private static void form(String s, Req r) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            // A pair without '=' gets an empty value and repeated keys accumulate, so "a=1&a=2&b"
            // gives a:[1,2] and b:[""]; URLDecoder also turns '+' into a space.
            r.add(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), UTF_8), eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), UTF_8));
        }
    }

    private static String attr(String head, String key) {
        // The word boundary keeps key "name" from matching inside filename="...".
        Matcher m = Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static void log(String s) {
        System.out.println("[apistub] " + s);
    }

    // ---- endpoints ----

    private Object dispatch(String path, Req r, String token) {
        // A forced failure is used up by this call even when the call would have failed anyway.
        JsonObject forced = failNext.remove(path);
        if (forced != null) throw new Fail(forced.get("code").getAsInt(), forced.get("msg").getAsString());
        if (!OPEN.contains(path)) {
            r.me = token == null ? null : tokens.get(token);
            if (r.me == null) throw new Fail(401, "登录已失效，请重新登录");
            // Every authenticated call, even one that then fails, refreshes the caller's online
            // status.
            r.me.lastSeen = System.currentTimeMillis();
            // Compares only the last path segment, and any path containing /user/ counts, so
            // dating-im/im/user/chatCheck from an unregistered account answers 3001.
            if (path.contains("/user/") && !r.me.registered && !BEFORE_REGISTER.contains(path.substring(path.lastIndexOf('/') + 1)))
                throw new Fail(3001, "用户未注册");
        }
        User me = r.me;
        switch (path) {
            case "dating-app-user/app/initApp":
                return initApp(r);
            case "dating-auth/app/auth/sendSms":
                return sendSms(r.need("mobile"));
            case "dating-auth/app/auth/sms":
                return login(r.need("mobile"), r.need("code"));
            case "dating-auth/app/auth/refresh":
                // An unknown account gives null here, which refresh answers with 3004 like a wrong
                // token.
                return refresh(users.get(r.need("account")), r.need("refreshToken"));
            case "dating-app-user/user/register":
                return register(me, r);
            case "dating-app-user/app/getSkipPop":
                // An errorCode missing from the data file gives null data rather than an error.
                return resolve(data.getAsJsonObject("skipPops").get(r.need("errorCode")));
            case "dating-app-user/user/logoutUser":
                tokens.remove(me.access);
                // Clearing the refresh token too makes a later refresh fail with 3004 until the
                // next login.
                me.access = me.refresh = null;
                return "已退出登录";
            case "dating-app-user/user/listDiscover":
                // The size is truncated to an int; absent means 10.
                return discover(me, (int) r.n("querySize", 10.0));
            case "dating-app-user/app/listTopicConfig":
                return config("topics");
            case "dating-app-user/user/completeInfo":
                setProfile(me, r);
                return "资料已保存";
            case "dating-app-user/user/uploadAvatar":
                // Only a URL returned by uploadImage is accepted; anything else fails with 4002
                // and leaves the avatar unchanged.
                return me.avatar = stored(r.need("avatarUrl"), 4002);
            case "dating-app-user/app/uploadImage":
                return uploadImage(r);
            case "dating-app-user/user/uploadFodder": {
                // Uploading the same URL twice keeps one entry yet still answers with the URL.
                String url = stored(r.need("fodderUrl"), 400);
                if (!me.fodders.contains(url)) me.fodders.add(url);
                return url;
            }
            case "dating-app-user/user/removeFodder":
                // Matched against the exact trimmed URL text; no match fails with 400.
                if (!me.fodders.remove(r.need("fodderUrl"))) throw new Fail(400, "没有这张形象照");
                return r.need("fodderUrl");
            case "dating-app-user/user/modifyNickName":
                // Goes through the banned-word check, so a banned nickname fails with 4003 and the
                // old one stays.
                me.p.addProperty("nickName", clean(r.need("newNickName")));
                return me.p.get("nickName").getAsString();
            case "dating-app-user/user/reportLocation":
                // Both coordinates are required, stored as {longitude, latitude}, the order km
                // reads them in.
                me.location = new double[]{r.n("longitude", null), r.n("latitude", null)};
                return "位置已更新";
            case "dating-app-user/user/getSelfInfo":
                return selfInfo(me);
            case "dating-app-user/user/initFVBio": {
                // One random id serves as both requestId and bizToken.
                String id = newToken();
                bioRequests.put(id, me);
                JsonObject o = new JsonObject();
                o.addProperty("requestId", id);
                o.addProperty("bizToken", id);
                return o;
            }
            case "dating-app-user/user/getFVBioResult":
                // no camera or face service here: a request this account opened passes when there is an avatar to match
                if (bioRequests.remove(r.need("requestId")) != me) throw new Fail(400, "认证请求不存在");
                // The outcome is also stored, so getSelfInfo and other users then see it as
                // videoAuthStatus.
                return me.videoAuth = me.avatar != null ? PASS : FAILED;
            case "dating-app-user/user/getOtherUser":
                return user(other(r.need("otherAccount")), me);
            case "dating-app-user/user/getOtherUserPage": {
                User u = other(r.need("watchedAccount"));
                // Viewing one's own page is not counted; v[0] counts views and v[1] stamps the
                // latest one.
                if (u != me) {
                    long[] v = u.viewers.computeIfAbsent(me.account, k -> new long[2]);
                    v[0]++;
                    v[1] = ++clock;
                }
                return user(u, me);
            }
            case "dating-app-user/user/praiseUser":
                // dynamicId is optional; without it only the user is liked.
                return praise(me, other(r.need("praiseAccount")), r.need("praiseType"), r.s("dynamicId"));
            case "dating-app-user/user/listPraised": {
                // likes keeps first-like order and re-liking does not move an account, so
                // reversing lists the most recent first likes first.
                List<User> l = accounts(me.likes);
                Collections.reverse(l);
                return userList(page(l, r), me);
            }
            case "dating-app-user/user/listPraiseMe":
                // Listed in account creation order, not by when the like happened.
                return userList(page(likers(me), r), me);
            case "dating-app-user/user/listWatchMe":
                return watchMe(me, r);
            case "dating-app-user/user/blockUser": {
                User u = other(r.need("blockAccount"));
                // Blocking an account already blocked is not an error.
                if (u == me) throw new Fail(400, "不能拉黑自己");
                me.blocks.add(u.account);
                return "已拉黑";
            }
            case "dating-app-user/user/relieveBlock":
                if (!me.blocks.remove(r.need("blockAccount"))) throw new Fail(400, "该用户不在黑名单中");
                return "已解除拉黑";
            case "dating-app-user/user/listBlock":
                return userList(page(accounts(me.blocks), r), me);
            case "dating-app-user/user/publishDynamic":
                return publish(me, r.json);
            case "dating-app-user/user/getSelfDynamic":
            case "dating-app-user/user/listDynamic":
                // getSelfDynamic always lists the caller's posts; listDynamic without queryAccount
                // lists everybody's.
                return dynamics(me, r, path.endsWith("getSelfDynamic") ? me.account : r.s("queryAccount"));
            case "dating-app-user/user/removeDynamic": {
                Post p = post(r.need("dynamicId"));
                // The author alone may remove a post; its likes go with it.
                if (!p.account.equals(me.account)) throw new Fail(400, "只能删除自己的动态");
                posts.remove(p.id);
                return "删除成功";
            }
            case "dating-app-user/user/blockDynamic":
                // Hidden for this viewer only; other users still see the post.
                me.hiddenPosts.add(post(r.need("blockDynamicId")).id);
                return "已屏蔽";
            case "dating-im/im/user/chatCheck":
            case "dating-im/im/user/chatInit": {
                User u = other(r.need("toAccount"));
                if (u == me) throw new Fail(400, "不能和自己聊天");
                if (me.blocks.contains(u.account)) throw new Fail(400, "你已拉黑对方，请先解除拉黑");
                // Checked in this order: chatting with oneself, then one's own block (400), then
                // the other side's block (4004).
                if (u.blocks.contains(me.account)) throw new Fail(4004, "对方已拒绝接收你的消息");
                return u.account;
            }
            case "dating-app-user/user/reportShowVirtualUsers":
                // virtualUserList may repeat as a field; when absent nothing is added.
                me.shown.addAll(r.f.getOrDefault("virtualUserList", Collections.emptyList()));
                return "ok";
            case "dating-app-user/gift/listGiftPack":
                return config("gifts");
            default:
                // Still an envelope inside an HTTP 200, with code 404.
                throw new Fail(404, "没有这个接口: " + path);
        }
    }

    private Object initApp(Req r) {
        String device = r.s("deviceId") == null ? "" : r.s("deviceId");
        JsonObject o = new JsonObject();
        o.addProperty("appClientId", clients.computeIfAbsent(device, d -> newToken()));
        o.add("doorPages", config("doorPages"));
        return o;
    }

    private String sendSms(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
        // Zero-padded to six digits, so 4821 becomes 004821; the log line below lets whoever runs
        // the server read it.
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, code);
        log("SMS code for " + mobile + ": " + code);
        return "验证码已发送";
    }

    private JsonObject login(String mobile, String code) {
        if (!mobile.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
        // Only the last code sent for this number is accepted; older codes fail.
        if (!code.equals(smsCodes.get(mobile))) throw new Fail(400, "验证码错误");
        smsCodes.remove(mobile);
        User u = phones.get(mobile);
        if (u == null) {
            // The first login of a number creates the account, unregistered until register
            // succeeds.
            u = new User(String.valueOf(++seq), mobile);
            users.put(u.account, u);
            phones.put(mobile, u);
        }
        // A new login lets discover hand out every candidate again.
        u.handedOut.clear();
        return issue(u);
    }

    private JsonObject refresh(User u, String refreshToken) {
        // Must equal the current refresh token; since issue replaces both tokens, each refresh
        // token works once.
        if (u == null || u.refresh == null || !u.refresh.equals(refreshToken)) throw new Fail(3004, "登录已过期，请重新登录");
        return issue(u);
    }

    /** Issues a new token pair; the old access token goes stale. */
    private JsonObject issue(User u) {
        // The old access token is dropped from the map, so it answers 401 from now on.
        tokens.remove(u.access);
        u.access = newToken();
        u.refresh = newToken();
        tokens.put(u.access, u);
        JsonObject o = new JsonObject();
        o.addProperty("account", u.account);
        o.addProperty("accessToken", u.access);
        o.addProperty("refreshToken", u.refresh);
        return o;
    }

    private String register(User me, Req r) {
        if (me.registered) throw new Fail(400, "已经注册过了");
        // Birthday and avatar are checked before anything is stored; setProfile then writes field
        // by field, so a later field that fails leaves earlier fields set while registered stays
        // false.
        birthday(r.need("birthday"));
        String avatar = stored(r.need("avatar"), 4002);
        setProfile(me, r);
        // The phone is 11 digits, so substring(7) is its last four: 13800001234 gives 用户1234.
        if (!me.p.has("nickName")) me.p.addProperty("nickName", "用户" + me.phone.substring(7));
        // the app's registration has no sex step, yet it reads its own sex as always set
        if (!me.p.has("sex")) me.p.addProperty("sex", "MALE");
        me.avatar = avatar;
        me.registered = true;
        return me.account;
    }

    private void setProfile(User me, Req r) {
        for (String k : PROFILE) {
            String v = r.s(k);
            // Absent fields keep their stored value.
            if (v == null) continue;
            v = v.trim();
            if (v.isEmpty()) {
                // A blank field clears an optional field, but nickName, sex and birthday keep
                // their old value.
                if (!k.equals("nickName") && !k.equals("sex") && !k.equals("birthday")) me.p.remove(k);
                continue;
            }
            if (k.equals("sex") && !v.equals("MALE") && !v.equals("FEMALE")) throw new Fail(400, "性别只能是MALE或FEMALE");
            if (k.equals("birthday")) birthday(v);
            // Every value, sex included, passes the banned-word check before it is stored.
            me.p.addProperty(k, clean(v));
        }
    }

    /** Text a user writes: refused with 4003 when it holds a word the data file bans. */
    private String clean(String text) {
        for (JsonElement w : data.getAsJsonArray("bannedWords"))
            if (text.toLowerCase().contains(w.getAsString())) throw new Fail(4003, "内容包含违规词语");
        return text;
    }

    private static LocalDate birthday(String s) {
        try {
            // Only the first ten characters are parsed, so 1990-05-17 00:00:00 is read as
            // 1990-05-17; anything else that is not yyyy-MM-dd fails with 400.
            return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s);
        } catch (RuntimeException e) {
            throw new Fail(400, "生日格式应为yyyy-MM-dd");
        }
    }

    /** A URL this server handed out for an upload; otherwise fails with the given code. */
    private String stored(String url, int code) {
        String prefix = baseUrl() + "files/";
        // The URL must start with this server's files/ prefix and name a key still held in files.
        if (!url.startsWith(prefix) || !files.containsKey(url.substring(prefix.length())))
            throw new Fail(code, "图片不存在，请重新上传");
        return url;
    }

    private String uploadImage(Req r) {
        if (r.uploads.isEmpty()) throw new Fail(400, "没有收到图片");
        List<String> urls = new ArrayList<>();
        for (Upload u : r.uploads) {
            int dot = u.name.lastIndexOf('.');
            // Each uploaded file gets its own key with the lowercased extension: Photo.JPG becomes
            // f100002.jpg when seq was 100001.
            String key = "f" + (++seq) + (dot < 0 ? "" : u.name.substring(dot).toLowerCase());
            files.put(key, u);
            urls.add(baseUrl() + "files/" + key);
        }
        // Several uploads in one call answer as one comma-separated string of URLs.
        return String.join(",", urls);
    }

    private User other(String account) {
        User u = users.get(account);
        // Unregistered accounts answer as if they did not exist.
        if (u == null || !u.registered) throw new Fail(400, "用户不存在");
        return u;
    }

    private List<User> accounts(Set<String> accounts) {
        List<User> l = new ArrayList<>();
        // Accounts that no longer resolve are skipped; the set's order is kept.
        for (String a : accounts) if (users.get(a) != null) l.add(users.get(a));
        return l;
    }

    private static boolean blocked(User a, User b) {
        // Symmetric: a block by either side hides each from the other.
        return a.blocks.contains(b.account) || b.blocks.contains(a.account);
    }

    private static <T> List<T> page(List<T> l, Req r) {
        // page is zero-based and pageSize is at least 1: page 2 of size 10 gives items 20 to 29,
        // and a negative page counts as 0.
        int size = Math.max(1, (int) r.n("pageSize", 10.0)), from = Math.max(0, (int) r.n("page", 0.0)) * size;
        // Past the end the answer is an empty list; otherwise it is a view of the given list.
        return from >= l.size() ? Collections.emptyList() : l.subList(from, Math.min(l.size(), from + size));
    }

    /** The user as others see them (DiscoverCardDto, OthersPageDto), also the base of the self info. */
    private JsonObject user(User u, User viewer) {
        // A deep copy, so the derived fields below never reach the stored profile.
        JsonObject o = u.p.deepCopy();
        o.addProperty("account", u.account);
        o.addProperty("avatar", u.avatar);
        for (String k : new String[]{"height", "weight"}) {
            // Only the digits are kept, so 175cm becomes 175; a value with no digits is dropped.
            String digits = o.has(k) ? o.get(k).getAsString().replaceAll("\\D", "") : "";
            if (digits.isEmpty()) o.remove(k);
            else o.addProperty(k, Integer.parseInt(digits));
        }
        if (o.has("birthday")) {
            LocalDate b = birthday(o.get("birthday").getAsString());
            // Age counts whole years up to today's date.
            o.addProperty("age", Period.between(b, LocalDate.now()).getYears());
            int md = b.getMonthValue() * 100 + b.getDayOfMonth(), i = SIGN_STARTS.length - 1;
            while (i >= 0 && md < SIGN_STARTS[i]) i--;
            o.addProperty("constellation", SIGNS[i < 0 ? 11 : i]);
        }
        if (o.has("residentCity")) {
            // The stored city is repeated under the names cityName and position.
            o.add("cityName", o.get("residentCity"));
            o.add("position", o.get("residentCity"));
        }
        if (o.has("selfLabel")) o.add("labels", o.get("selfLabel"));
        if (u.location != null) {
            JsonArray loc = new JsonArray();
            loc.add(u.location[0]);
            loc.add(u.location[1]);
            o.add("location", loc);
        }
        JsonArray pics = new JsonArray();
        // The avatar comes first in fodderDtoList, followed by the personal pictures.
        if (u.avatar != null) pics.add(fodder(u.avatar));
        for (String f : u.fodders) pics.add(fodder(f));
        o.add("fodderDtoList", pics);
        // The first personal picture if there is one, otherwise the avatar.
        o.addProperty("showFodderUrl", u.fodders.isEmpty() ? u.avatar : u.fodders.get(0));
        o.addProperty("videoAuthStatus", u.videoAuth);
        o.addProperty("userCategory", NORMAL);
        o.addProperty("online", System.currentTimeMillis() - u.lastSeen < ONLINE_MS ? ONLINE : OFFLINE);
        // True when u likes the viewer; left out when the viewer is u or absent.
        if (viewer != null && viewer != u) o.addProperty("praise", u.likes.contains(viewer.account));
        return o;
    }

    private static JsonObject fodder(String url) {
        JsonObject f = new JsonObject();
        f.addProperty("fodderUrl", url);
        return f;
    }

    private JsonObject selfInfo(User me) {
        JsonObject o = user(me, null);
        JsonArray own = new JsonArray(); // the personal pictures only (UserFodderDto): the avatar is a field of its own
        for (String f : me.fodders) own.add(fodder(f));
        o.add("userFodderList", own);
        // Counts come from the same lists as listPraiseMe and listWatchMe; lovedCount is the size
        // of the likes list without a block filter.
        o.addProperty("loveMeCount", likers(me).size());
        o.addProperty("watchMeCount", watchers(me).size());
        o.addProperty("lovedCount", accounts(me.likes).size());
        return o;
    }

    private JsonArray userList(List<User> l, User me) {
        JsonArray a = new JsonArray();
        for (User u : l) a.add(user(u, me));
        return a;
    }

    /** Users who like me, minus blocked ones. */
    private List<User> likers(User me) {
        List<User> l = new ArrayList<>();
        // Scans every user, so the result is in account creation order.
        for (User u : users.values()) if (u.likes.contains(me.account) && !blocked(me, u)) l.add(u);
        return l;
    }

    /** Users who viewed my page, latest view first, minus blocked ones. */
    private List<User> watchers(User me) {
        List<String> watchers = new ArrayList<>(me.viewers.keySet());
        // Sorted by each watcher's latest view stamp, most recent first; the LinkedHashSet below
        // keeps that order.
        watchers.sort(Comparator.comparingLong((String w) -> me.viewers.get(w)[1]).reversed());
        List<User> l = new ArrayList<>();
        for (User u : accounts(new LinkedHashSet<>(watchers))) if (!blocked(me, u)) l.add(u);
        return l;
    }

    private JsonArray watchMe(User me, Req r) {
        JsonArray a = userList(page(watchers(me), r), me);
        for (JsonElement e : a)
            e.getAsJsonObject().addProperty("watchCount", me.viewers.get(e.getAsJsonObject().get("account").getAsString())[0]);
        return a;
    }

    /** Registered users with a location, nearest first; each handed out once per login and never after a swipe. */
    private JsonArray discover(User me, int size) {
        List<User> l = new ArrayList<>();
        for (User u : users.values())
            if (u != me && u.registered && u.location != null && !blocked(me, u) && !me.shown.contains(u.account)
                    && !me.handedOut.contains(u.account)) l.add(u);
        // Without the caller's own location the candidates stay in account creation order.
        if (me.location != null) l.sort(Comparator.comparingDouble(u -> km(me.location, u.location)));
        JsonArray a = new JsonArray();
        for (User u : l.subList(0, Math.min(size, l.size()))) {
            // Marking handed-out accounts makes successive calls page through candidates: with 25
            // candidates and size 10, calls give 10, 10, 5, then none until the next login.
            me.handedOut.add(u.account);
            a.add(user(u, me));
        }
        return a;
    }

    /** Great-circle distance in km between {longitude, latitude} pairs. */
    private static double km(double[] a, double[] b) {
        double la1 = Math.toRadians(a[1]), la2 = Math.toRadians(b[1]);
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2)
                + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(Math.toRadians(b[0] - a[0]) / 2), 2);
        // Haversine formula with an earth radius of 6371 km; identical points give 0.
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private String praise(User me, User u, String type, String dynamicId) {
        if (u == me) throw new Fail(400, "不能喜欢自己");
        if (blocked(me, u)) throw new Fail(400, "无法喜欢该用户");
        // Liking a post also likes its author; the post must belong to that author.
        if (DYNAMIC.equals(type) && dynamicId != null) {
            Post p = post(dynamicId);
            if (!p.account.equals(u.account)) throw new Fail(400, "动态不属于该用户");
            // Liking the same post twice is refused, while liking the same user twice is not.
            if (!p.likedBy.add(me.account)) throw new Fail(400, "已经点过赞了");
        }
        me.likes.add(u.account);
        return "喜欢成功";
    }

    private Post post(String id) {
        Post p = posts.get(id);
        if (p == null) throw new Fail(400, "动态不存在");
        return p;
    }

    private String publish(User me, JsonObject dto) {
        Post p = new Post();
        p.content = clean(text(dto, "content"));
        p.images = text(dto, "images");
        // A post needs non-blank content or images; content is checked for banned words before
        // this.
        if (p.content.trim().isEmpty() && p.images.isEmpty()) throw new Fail(400, "动态内容不能为空");
        p.tags = text(dto, "tags");
        p.position = text(dto, "position");
        // The type defaults to IMAGETXT when none is given.
        p.type = text(dto, "dynamicType").isEmpty() ? IMAGETXT : text(dto, "dynamicType");
        p.id = String.valueOf(++seq);
        p.account = me.account;
        // Stamped with the server's local time.
        p.time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        posts.put(p.id, p);
        return p.id;
    }

    private static String text(JsonObject o, String k) {
        JsonElement e = o.get(k);
        // Arrays and objects come back as their JSON text, so images sent as an array are stored
        // as that array's text.
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Posts newest first: one account's (when given) or everybody's, minus hidden posts and blocked authors. */
    private JsonArray dynamics(User me, Req r, String account) {
        String tag = r.s("tag");
        List<Post> l = new ArrayList<>(posts.values());
        Collections.reverse(l);
        l.removeIf(p -> account != null && !account.isEmpty() && !p.account.equals(account)
                || tag != null && !tag.isEmpty() && !Arrays.asList(p.tags.split(",")).contains(tag)
                || me.hiddenPosts.contains(p.id) || blocked(me, users.get(p.account)));
        JsonArray a = new JsonArray();
        for (Post p : page(l, r)) {
            User u = users.get(p.account);
            JsonObject o = new JsonObject();
            o.addProperty("dynamicId", p.id);
            o.addProperty("account", p.account);
            // Authors passed the registration gate and register always sets a nickName, which
            // setProfile never removes, so this field is present.
            o.addProperty("nickName", u.p.get("nickName").getAsString());
            o.addProperty("avatar", u.avatar);
            o.addProperty("videoAuthStatus", u.videoAuth);
            o.addProperty("userCategory", NORMAL);
            o.addProperty("content", p.content);
            o.addProperty("images", p.images);
            o.addProperty("tags", p.tags);
            o.addProperty("position", p.position);
            o.addProperty("dynamicType", p.type);
            o.addProperty("publishTime", p.time);
            o.addProperty("likeNum", p.likedBy.size());
            o.addProperty("like", p.likedBy.contains(me.account));
            a.add(o);
        }
        return a;
    }

    /** A list from the data file, with "art/..." picture paths turned into URLs of this server. */
    private JsonElement config(String key) {
        return resolve(data.get(key));
    }

    private JsonElement resolve(JsonElement e) {
        // Rewrites every string that begins with art/ into a URL of this server, which serve then
        // answers with a drawn picture.
        return e == null ? null : gson.fromJson(e.toString().replace("\"art/", "\"" + baseUrl() + "art/"), JsonElement.class);
    }

    private static String newToken() {
        // A random UUID without dashes: 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
