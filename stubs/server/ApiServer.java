// Stand-in for the app's backend: an HTTP server on 127.0.0.1 that answers the app's API the way
// the client classes expect.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The server. Every answer to an endpoint is HTTP 200 with
 * {"code": .., "message": .., "data": Base64(AES/CBC/PKCS5Padding(json))}, key and IV from the
 * settings; code 200 is success, any other code a failure (9000019 = not signed in). HTTP 403
 * answers a wrong api-sign, HTTP 401 an expired ticket. Uploaded files and placeholder pictures
 * are served under /files/.
 *
 * Tests and the start command use the static methods: start(), stop(), getAuthCode(telephone),
 * expireTicket(ticket), expireAllTickets(), shipOrder(orderId), reset(); favoriteProducts(userId),
 * shares() and complaints() read what the app stored.
 */
public final class ApiServer {

    private static ApiServer instance;

    private final Settings settings;
    private final Store store = new Store();
    private final Views views;
    private final Routes routes = new Routes();
    private final ShopRoutes shop;
    private final String seedText;
    private HttpServer http;
    private ExecutorService pool;

    private ApiServer(Settings settings) {
        this.settings = settings;
        this.seedText = readSeed();
        this.views = new Views(store, settings.baseUrl);
        new AccountRoutes(store, views).register(routes);
        new CatalogRoutes(store, views).register(routes);
        new TopicRoutes(store, views).register(routes);
        shop = new ShopRoutes(store, views);
        shop.register(routes);
        new MiscRoutes(store, views, settings.baseUrl).register(routes);
        new TrialRoutes(store, views).register(routes);
        load();
    }

    // ------------------------------------------------------------------ static entry points

    /** Runs the server alone until the process is stopped. */
    public static void main(String[] args) {
        start();
        log("serving " + instance.routes.all().size() + " endpoints at " + instance.settings.baseUrl);
    }

    /** Starts the server in this JVM; does nothing when it already runs. */
    public static synchronized void start() {
        if (instance != null) {
            return;
        }
        // Robolectric loads this class once per sandbox: a server that another sandbox of this
        // JVM started is stopped first, through the hook that it left in the system properties.
        Object other = System.getProperties().get(STOP_HOOK);
        if (other instanceof Runnable) {
            ((Runnable) other).run();
        }
        ApiServer server = new ApiServer(Settings.load());
        server.open();
        instance = server;
        System.getProperties().put(STOP_HOOK, (Runnable) ApiServer::stop);
    }

    private static final String STOP_HOOK = "server.ApiServer.stop";

    /** Stops the server; does nothing when it does not run. */
    public static synchronized void stop() {
        if (instance == null) {
            return;
        }
        instance.close();
        instance = null;
        System.getProperties().remove(STOP_HOOK);
    }

    public static synchronized boolean isRunning() {
        return instance != null;
    }

    /** The base URL it serves, e.g. http://127.0.0.1:8091/. */
    public static synchronized String baseUrl() {
        return running().settings.baseUrl;
    }

    /** Puts the state back to the seed: users, orders, tickets and uploads made since are gone. */
    public static void reset() {
        ApiServer s = running();
        synchronized (s.store) {
            s.load();
        }
    }

    /** The SMS gateway stand-in: the last code sent to this telephone number, or null. */
    public static String getAuthCode(String telephone) {
        ApiServer s = running();
        synchronized (s.store) {
            Store.AuthCode code = s.store.authCodes.get(telephone);
            return code == null ? null : code.code;
        }
    }

    /** Makes the ticket expired: its next use is answered with HTTP 401. */
    public static void expireTicket(String ticket) {
        ApiServer s = running();
        synchronized (s.store) {
            Store.Ticket t = s.store.tickets.get(ticket);
            if (t != null) {
                t.expiresAt = Store.now() - 1;
            }
        }
    }

    /** Makes every ticket issued so far expired (their refresh tokens stay valid). */
    public static void expireAllTickets() {
        ApiServer s = running();
        synchronized (s.store) {
            for (Store.Ticket t : s.store.tickets.values()) {
                t.expiresAt = Store.now() - 1;
            }
        }
    }

    /** The warehouse stand-in: ships a paid order (status 2, 3, 4 or 10 -> 5) with a tracking number. */
    public static void shipOrder(int orderId) {
        ApiServer s = running();
        synchronized (s.store) {
            s.shop.ship(orderId);
        }
    }

    /** The products the user has collected (ProductApi.addFavorite), the latest first. */
    public static List<Integer> favoriteProducts(int userId) {
        ApiServer s = running();
        synchronized (s.store) {
            return s.store.productFavorites.rightsOf(userId);
        }
    }

    /** The shares made (ShareApi.getShareInfo), oldest first, each as "type objectId destination". */
    public static List<String> shares() {
        ApiServer s = running();
        synchronized (s.store) {
            List<String> list = new ArrayList<>();
            for (Store.Share share : s.store.shares.values()) {
                list.add(share.type + " " + share.objectId + " " + share.destination);
            }
            return list;
        }
    }

    /** The complaints stored (CommonApi.complaint), oldest first, each as "type objectId reason". */
    public static List<String> complaints() {
        ApiServer s = running();
        synchronized (s.store) {
            List<String> list = new ArrayList<>();
            for (Store.Complaint c : s.store.complaints) {
                list.add(c.type + " " + c.objectId + " " + c.reason);
            }
            return list;
        }
    }

    private static synchronized ApiServer running() {
        if (instance == null) {
            throw new IllegalStateException("server not started");
        }
        return instance;
    }

    static void log(String message) {
        System.out.println("[server] " + message);
    }

    // ------------------------------------------------------------------ lifecycle

    private void load() {
        store.load(seedText);
        shop.afterSeed();
    }

    private static String readSeed() {
        String path = System.getProperty("server.seed", "stubs/server/seed.json");
        try {
            InputStream in;
            File file = new File(path);
            if (file.isFile()) {
                in = new FileInputStream(file);
            } else {
                in = ApiServer.class.getResourceAsStream("seed.json");
                if (in == null) {
                    throw new IllegalStateException("seed file not found: " + file.getAbsolutePath()
                            + " (run from the project root or set -Dserver.seed=...)");
                }
            }
            return new String(Settings.readAll(in), Settings.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the seed " + path, e);
        }
    }

    private void open() {
        // Another process's server on the port (a second test run) is waited for, up to 2 minutes.
        for (long end = System.currentTimeMillis() + 120000; http == null; ) {
            try {
                http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), settings.port), 0);
            } catch (IOException e) {
                if (System.currentTimeMillis() > end) {
                    throw new IllegalStateException("cannot listen on 127.0.0.1:" + settings.port, e);
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException interrupted) {
                    throw new IllegalStateException(interrupted);
                }
            }
        }
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        log("listening on 127.0.0.1:" + settings.port);
    }

    private void close() {
        http.stop(0);
        pool.shutdownNow();
        try {
            pool.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        log("stopped");
    }

    // ------------------------------------------------------------------ requests

    private void handle(HttpExchange ex) {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            if (path.startsWith("/share/")) {
                byte[] page;
                synchronized (store) {
                    page = MiscRoutes.sharePage(store, views, path.substring("/share/".length()));
                }
                send(ex, page == null ? 404 : 200, "text/html; charset=utf-8", page == null ? new byte[0] : page);
                return;
            }
            if (path.equals("/activity")) {
                send(ex, 200, "text/html; charset=utf-8", MiscRoutes.REDEEM_PAGE.getBytes(Settings.UTF_8));
                return;
            }
            Routes.Route route = routes.find(path);
            if (route == null) {
                log("404 " + method + " " + path);
                send(ex, 404, "text/plain; charset=utf-8", ("no endpoint " + path).getBytes(Settings.UTF_8));
                return;
            }
            if (!route.method.equals(method)) {
                log("note: " + method + " " + path + " is declared as " + route.method);
            }
            Req req = new Req(method, path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders());
            byte[] body = Settings.readAll(ex.getRequestBody());
            String contentType = req.header("Content-Type");
            if (contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                req.readMultipart(contentType, body);
            }
            if (!signatureOk(req)) {
                log("403 " + method + " " + path + " api-sign " + req.header("api-sign") + " does not match");
                send(ex, 403, "text/plain; charset=utf-8", "signature error".getBytes(Settings.UTF_8));
                return;
            }
            String authorization = req.header("Authorization");
            if (authorization.regionMatches(true, 0, "Bearer ", 0, 7)) {
                authorization = authorization.substring(7).trim();
            }
            JSONObject envelope = new JSONObject(true);
            synchronized (store) {
                if (!route.open && !authorization.isEmpty()) {
                    Store.Ticket ticket = store.tickets.get(authorization);
                    if (ticket != null) {
                        if (ticket.expiresAt <= Store.now()) {
                            log("401 " + method + " " + path + " ticket expired");
                            send(ex, 401, "text/plain; charset=utf-8", "ticket expired".getBytes(Settings.UTF_8));
                            return;
                        }
                        req.user = store.users.get(ticket.uid);
                    }
                }
                try {
                    Object data = route.handler.handle(req);
                    envelope.put("code", 200);
                    envelope.put("message", "success");
                    envelope.put("data", encrypt(JSON.toJSONString(data, SerializerFeature.DisableCircularReferenceDetect)));
                } catch (ApiError e) {
                    envelope.put("code", e.code);
                    envelope.put("message", e.getMessage());
                    envelope.put("data", "");
                } catch (RuntimeException e) {
                    log("error in " + path + ": " + e);
                    e.printStackTrace(System.out);
                    envelope.put("code", ApiError.INTERNAL);
                    envelope.put("message", "服务器内部错误");
                    envelope.put("data", "");
                }
            }
            log(method + " " + path + (req.rawQuery.isEmpty() ? "" : "?" + req.rawQuery)
                    + " -> " + envelope.getIntValue("code") + " " + envelope.getString("message"));
            send(ex, 200, "application/json; charset=utf-8", envelope.toJSONString().getBytes(Settings.UTF_8));
        } catch (Throwable t) {
            log("failure: " + t);
            t.printStackTrace(System.out);
            try {
                send(ex, 500, "text/plain; charset=utf-8", new byte[0]);
            } catch (IOException ignored) {
                // the client has gone
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] bytes = null;
        String type = "application/octet-stream";
        if (name.startsWith("color/")) {
            // Placeholder pictures of the seed: /files/color/RRGGBB.png
            String hex = name.substring("color/".length()).replace(".png", "");
            try {
                bytes = Png.solid(96, 96, Integer.parseInt(hex, 16));
                type = "image/png";
            } catch (NumberFormatException e) {
                bytes = null;
            }
        } else {
            synchronized (store) {
                Store.StoredFile f = store.files.get(name);
                if (f != null) {
                    bytes = f.bytes;
                    type = f.contentType;
                }
            }
        }
        if (bytes == null) {
            send(ex, 404, "text/plain; charset=utf-8", new byte[0]);
        } else {
            send(ex, 200, type, bytes);
        }
    }

    // ------------------------------------------------------------------ protocol

    private String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(settings.aesKey.getBytes(Settings.UTF_8), "AES"),
                    new IvParameterSpec(settings.aesIv.getBytes(Settings.UTF_8)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(Settings.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException("AES settings unusable", e);
        }
    }

    static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Settings.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte d : digest) {
                b.append(String.format("%02x", d & 0xff));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * api-sign = hex MD5 of path + "&" + params text + "&" + hour (yyyyMMddHH, GMT+8) + "&" + app
     * secret. The params text is the decoded "params" header the client signs: the request's
     * pairs sorted by key, k=v joined with "&" (query pairs, or the text parts of a multipart
     * call); a call sent without that header signs its encoded query as it went out. The hour
     * before and after are accepted too (clock edges).
     */
    private boolean signatureOk(Req req) {
        String sign = req.header("api-sign");
        if (sign.isEmpty()) {
            return false;
        }
        Set<String> texts = new LinkedHashSet<>();
        texts.add(sorted(req.params, 0));
        texts.add(sorted(req.params, 1));
        texts.add(sorted(req.params, 2));
        texts.add(req.rawQuery);
        texts.add(Req.decode(req.rawQuery));
        SimpleDateFormat hour = new SimpleDateFormat("yyyyMMddHH", Locale.CHINA);
        hour.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        long now = Store.now();
        for (long t : new long[]{now, now - Store.HOUR, now + Store.HOUR}) {
            String h = hour.format(new Date(t));
            for (String text : texts) {
                if (md5Hex(req.path + "&" + text + "&" + h + "&" + settings.appSecret).equalsIgnoreCase(sign)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The pairs sorted by key. nulls: 0 keeps a value "null" as it is, 1 leaves such pairs out, 2
     * sends them empty (a client map may hold a null where the multipart part says "null").
     */
    private static String sorted(Map<String, String> params, int nulls) {
        List<String> parts = new ArrayList<>();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            String v = e.getValue();
            if ("null".equals(v) && nulls == 1) {
                continue;
            }
            if ("null".equals(v) && nulls == 2) {
                v = "";
            }
            parts.add(e.getKey() + "=" + v);
        }
        return String.join("&", parts);
    }
}
