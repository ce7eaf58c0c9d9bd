// Replacement for the merchant app's backend, written from the app's own code (ApiService, the
// presenters, the entities and the screens that read them); not the product's server.
//
// - Every ApiService path is served as POST with a JSON body (an empty body counts as {}). The
//   answer is always HTTP 200 with the envelope {status, msg, subCode, data}:
//     200 success; data is {} / [] for entity and list types, a string for String types;
//     401 missing or invalid `token` header: the app's XfxUserHelper.exitLogin logs out on 401
//         (clears the saved login, opens LoginActivity); "unverify" paths and xfx/loginPost need no
//         token, "compatible" paths work with or without one;
//     400 business errors with a Chinese msg (missing keys, unknown account, wrong code...);
//     501 a third-party login (xfx/loginPost {thirdType, thirdId}) whose id is bound to no account.
// - Passwords arrive RSA-encrypted with the app's public key (Url.RSA_KEY); there is no private key
//   here, so the server only checks that the account exists and that accountPwd is well-formed:
//   Base64 that decodes to exactly 128 bytes. forgetPwd / updatePwd / register store a marker (a
//   digest of the ciphertext) in place of a password.
// - SMS codes: the code accepted for a phone is exactly the phone's last 4 digits, the rule of the
//   SMSSDK stand-in (13800138000 -> "8000").
// - The data lives in memory, loaded from data.json on every start (see loadData); "${today}",
//   "${yesterday}" and "${day-N}" / "${day+N}" in it become dates relative to today.
// - It also answers what the app fetches from other hosts (the app sends every request here when
//   the system property xfx.api.base is set, keeping path and query):
//     GET  /agreement/*.html and the printer help article: small HTML pages (data.json "pages");
//     GET  /search/acjson?pn=&rn=&word=: the image-search JSON {"data":[{"thumbURL"}]} from the
//          pictures the server holds (data.json "images" with "tags");
//     GET  /wx/createWxCode?shopId=: a QR-code-like PNG for a known shop;
//     PUT / GET / DELETE /xfx-merchant/<key>: the OSS objects (bucket in the path, or in the host
//          as xfx-merchant.<host>); PUT keeps the bytes, GET serves them, DELETE removes them.
//          Stored paths "oss/xfx-merchant/<key>" are answered as fileUrl http://<host>/xfx-merchant/<key>.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Start with {@code java stubserver.StubServer [port]} (default 8765, bound to 127.0.0.1), or in a
 * test with {@link #start(int)} (0 = a free port) and {@link #stop()}.
 */
public final class StubServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static HttpServer server;
    private static ExecutorService executor;
    private static Api api;
    private static boolean log;

    private StubServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        log = true;
        start(port);
        System.out.println("stub server on " + getBaseUrl() + " (account 13800138000, SMS code 8000)");
    }

    /**
     * Starts the server on 127.0.0.1 with fresh data from data.json (a running one is stopped
     * first). Returns the port actually bound.
     */
    public static synchronized int start(int port) throws IOException {
        stop();
        api = new Api(loadData());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", StubServer::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        return getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    /**
     * The bound port, or -1 when not running.
     */
    public static synchronized int getPort() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /**
     * "http://127.0.0.1:<port>/", the value for the app's xfx.api.base.
     */
    public static String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /**
     * The running server's data, the in-memory tree loaded from data.json. An in-process caller
     * (a test) may change it while no request runs, e.g. publish a new appVersion.
     */
    public static synchronized JsonObject data() {
        return api.data;
    }

    /**
     * data.json from the system property stubserver.data, else stubs/server/data.json under the
     * working directory, else the class path resource /data.json.
     */
    private static JsonObject loadData() throws IOException {
        String text = null;
        String property = System.getProperty("stubserver.data");
        File file = new File(property != null ? property : "stubs/server/data.json");
        if (file.isFile()) {
            text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } else {
            InputStream in = StubServer.class.getResourceAsStream("/data.json");
            if (in == null) {
                throw new IOException("data.json not found (set -Dstubserver.data=<path>)");
            }
            try {
                text = new String(readAll(in), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        }
        Matcher m = Pattern.compile("\\$\\{(today|yesterday|day([+-]\\d+))}").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            int offset = "today".equals(m.group(1)) ? 0 : "yesterday".equals(m.group(1)) ? -1
                    : Integer.parseInt(m.group(2).replace("+", ""));
            m.appendReplacement(sb, Api.today(offset));
        }
        m.appendTail(sb);
        return JsonParser.parseString(sb.toString()).getAsJsonObject();
    }

    // ---------------------------------------------------------------- dispatch

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase();
            String path = decode(ex.getRequestURI().getRawPath());
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) {
                host = "127.0.0.1:" + getPort();
            }
            if (host.startsWith(Api.BUCKET + ".")) {
                // Virtual-host style OSS request: the bucket is in the host name.
                path = "/" + Api.BUCKET + path;
                host = host.substring(Api.BUCKET.length() + 1);
            }
            byte[] body = readAll(ex.getRequestBody());
            if (log) {
                System.out.println(method + " " + ex.getRequestURI());
            }
            String apiPath = path.startsWith("/") ? path.substring(1) : path;
            if ("POST".equals(method) && !path.startsWith("/" + Api.BUCKET + "/")) {
                api(ex, apiPath, body, "http://" + host);
            } else if ("PUT".equals(method)) {
                putObject(ex, path, body);
            } else if ("DELETE".equals(method)) {
                synchronized (api) {
                    api.objects.remove(path.substring(1));
                    api.objectTypes.remove(path.substring(1));
                }
                ex.getResponseHeaders().set("x-oss-request-id", requestId());
                send(ex, 204, null, null);
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                get(ex, path, "http://" + host);
            } else {
                send(ex, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    /**
     * An ApiService call; always HTTP 200 with the envelope.
     */
    private static void api(HttpExchange ex, String path, byte[] body, String base) throws IOException {
        JsonObject envelope = new JsonObject();
        try {
            JsonObject params;
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                params = new JsonObject();
            } else {
                JsonElement parsed;
                try {
                    parsed = JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    throw Api.bad("请求格式错误");
                }
                if (!parsed.isJsonObject()) {
                    throw Api.bad("请求格式错误");
                }
                params = parsed.getAsJsonObject();
            }
            JsonElement data = api.call(path, ex.getRequestHeaders().getFirst("token"), params, base);
            envelope.addProperty("status", 200);
            envelope.addProperty("msg", "成功");
            envelope.addProperty("subCode", "");
            envelope.add("data", data == null ? JsonNull.INSTANCE : data);
        } catch (Api.ApiError e) {
            envelope.addProperty("status", e.status);
            envelope.addProperty("msg", e.getMessage());
            envelope.addProperty("subCode", e.status == 401 ? "TOKEN_INVALID" : e.status == 501 ? "THIRD_UNBOUND" : "");
            envelope.add("data", JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            // Never a 500: the login screen would read it as "third-party id not bound".
            e.printStackTrace();
            envelope.addProperty("status", 400);
            envelope.addProperty("msg", "请求处理失败");
            envelope.addProperty("subCode", "");
            envelope.add("data", JsonNull.INSTANCE);
        }
        send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void putObject(HttpExchange ex, String path, byte[] body) throws IOException {
        String key = path.substring(1);
        if (!key.startsWith(Api.BUCKET + "/") || key.length() <= Api.BUCKET.length() + 1) {
            send(ex, 404, "application/xml", ossError("NoSuchBucket"));
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        synchronized (api) {
            api.objects.put(key, body);
            api.objectTypes.put(key, type != null ? type : "application/octet-stream");
        }
        ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
        ex.getResponseHeaders().set("x-oss-request-id", requestId());
        send(ex, 200, null, new byte[0]);
    }

    private static void get(HttpExchange ex, String path, String base) throws IOException {
        byte[] bytes;
        String type;
        synchronized (api) {
            bytes = api.objects.get(path.substring(1));
            type = api.objectTypes.get(path.substring(1));
        }
        if (bytes != null) {
            send(ex, 200, type, bytes);
            return;
        }
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        if (path.equals("/search/acjson")) {
            send(ex, 200, "application/json;charset=UTF-8", searchImages(query, base).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.equals("/wx/createWxCode")) {
            String shopId = query.get("shopId");
            boolean known;
            synchronized (api) {
                known = shopId != null && Api.byId(Api.list(api.data, "shops"), shopId) != null;
            }
            if (known) {
                send(ex, 200, "image/png", Png.code("shop:" + shopId));
                return;
            }
        }
        JsonObject page;
        synchronized (api) {
            page = Api.obj(Api.obj(api.data, "pages"), path);
        }
        if (page != null) {
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                    + "<title>" + Api.str(page, "title") + "</title></head><body><h3>" + Api.str(page, "title")
                    + "</h3><p>" + Api.str(page, "body") + "</p></body></html>";
            send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.startsWith("/" + Api.BUCKET + "/")) {
            send(ex, 404, "application/xml", ossError("NoSuchKey"));
            return;
        }
        send(ex, 404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The held pictures that have tags, those matching word first; pn is the offset (0 or 1 for
     * the first page), rn the page size.
     */
    private static String searchImages(Map<String, String> query, String base) {
        String word = query.get("word") == null ? "" : query.get("word").trim();
        List<String> matched = new ArrayList<>();
        List<String> others = new ArrayList<>();
        synchronized (api) {
            for (JsonElement e : Api.list(api.data, "images")) {
                JsonObject image = e.getAsJsonObject();
                String tags = Api.str(image, "tags");
                if (!Api.has(tags)) {
                    continue;
                }
                boolean hit = false;
                for (String tag : tags.split("\\s+")) {
                    hit |= !word.isEmpty() && (tag.contains(word) || word.contains(tag));
                }
                (hit ? matched : others).add(Api.url(base, Api.str(image, "key")));
            }
        }
        matched.addAll(others);
        int pn = parseInt(query.get("pn"), 0);
        int rn = parseInt(query.get("rn"), 30);
        int from = pn <= 1 ? 0 : pn;
        JsonObject result = new JsonObject();
        result.addProperty("queryEnc", word);
        result.addProperty("listNum", matched.size());
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (int i = from; i < matched.size() && i < from + rn; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("thumbURL", matched.get(i));
            item.addProperty("middleURL", matched.get(i));
            list.add(item);
        }
        result.add("data", list);
        return GSON.toJson(result);
    }

    // ---------------------------------------------------------------- helpers

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        if (body == null || code == 204) {
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, head ? -1 : (body.length == 0 ? -1 : body.length));
        if (!head && body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private static byte[] ossError(String code) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + code
                + "</Message><RequestId>" + requestId() + "</RequestId></Error>").getBytes(StandardCharsets.UTF_8);
    }

    private static String requestId() {
        return Long.toHexString(System.nanoTime()).toUpperCase();
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02X", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
            }
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return s == null ? "" : URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
