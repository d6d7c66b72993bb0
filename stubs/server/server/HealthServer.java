// Stand-in for the app's backend HealthStewardServer (Config.URL* of com.briririo.baselib.client,
// host www.vendor.example:9080 and the page hosts, mapped to 127.0.0.1 by stubs/hosts), which
// can't be had. Serves on 127.0.0.1:9080:
//   /HealthStewardServer/server              POST data=<url-encoded JSON> or rsadata=<RSA, Base64>,
//                                            answers the URL-encoded reply envelope (Backend)
//   /HealthStewardServer/DownLoadServer      POST, headers userid/accessoryid/filecategory
//   /HealthStewardServer/uploadphoto.action  multipart userid/filename/fileData
//   /HealthStewardServer/mailactive?code=    the link of the printed activation mails
//   /HealthStewardServer/<page>.html         plain pages from stubs/server/pages
// Run alone with main(); tests and the start program call start()/stop(), which also start and
// stop the push stand-in (PushServer).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.crypto.Cipher;

public final class HealthServer {

    public static final String HOST = "127.0.0.1";
    public static final int PORT = 9080;
    static final String ROOT = "/HealthStewardServer/";
    static final String MAIL_LINK = "http://" + HOST + ":" + PORT + ROOT + "mailactive";

    /** Private half of the key pair whose public half is in RSAPK8Server (PKCS#8, Base64). */
    private static final String PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBAIxwPrTiVC0uirll4bskwQ7YYO/A/4czsWsCr6E0tCrrqPFy1GCitCbKKi7hQm+h4BSPc5jiy8jNVLsDyUdUj65VbngzrhN4IRaOlHDVy02x/U3a5mNG9EWur6cuXMb43mTMp4kGlg8E4tFAoAvUfmbJiqezgDw/H7pX2UfFkh75AgMBAAECgYAxrJ4xgwC9PoIpE8VlWZnD83tOMpjvrLQroraWsbqsl9CZHsHKMKLCOa30CQ9jxwEopJkB0e685wv6Xlt6lImBXVTBJIv/hR/+TiDntxfH1udCfCO98fRy0cFjQBUa9pd9rq8EpvZS9r0IHv2j3OhCJE6P1imoQplP6lxu2wpJZQJBALcZjlgoTU6N/PTHk9Z+BM7ZVdJnbFB4+nQiQHTykHt/BKsqkNawQJTHWDlSL80zsB1U54a2feewMN9OixJ4ukcCQQDEWm4W4UTaNcyuZ7ejFT1UA+qRFG1GhVAV6y7OQtpsVqMV9kdnDKAN7i9QD8CXHxR+BKZKvmLX1RwTybocNby/AkAK/mbUlj7mC5J3pBAVXeWuAdCsXHddcZYgKPpTy0ivkZXXLSwbJ+QIyttaPbwPBx549GMebJCsu6CDl/SzvDn7AkEArMh+s7eLZRGOibJPED0yeGnx0bTN7A6HyKHp0CtYFZmvbTYI4w9jEJ8WFzelW9ZHrBTfWEpspEytpmQPV5+Z9QJAEKGat98RAaqfzHSzCEaUSY5X8yqbFQL7YamakTs38VFYTKH1Rc5K3Z3HgUGzyUkIpkFada5mK3q8Y3W6FU8UbA==";

    private static HttpServer server;
    /** Where the stop of the running server is kept for every Robolectric sandbox's copy of this class. */
    private static final String RUNNING = "server.HealthServer.running";
    private static final Runnable STOP = HealthServer::stop;
    private static ExecutorService executor;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Backend BACKEND = new Backend(MAIL_LINK);

    private HealthServer() {
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("[server] HealthStewardServer stand-in on http://" + HOST + ":" + PORT + ROOT);
        Thread.currentThread().join();
    }

    /** Starts the server unless it runs already; one started by another sandbox is stopped first. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        Object running = System.getProperties().get(RUNNING);
        if (running instanceof Runnable) {
            ((Runnable) running).run();
        }
        HttpServer s = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
        s.createContext(ROOT + "server", HealthServer::api);
        s.createContext(ROOT + "DownLoadServer", HealthServer::download);
        s.createContext(ROOT + "uploadphoto.action", HealthServer::upload);
        s.createContext(ROOT + "mailactive", HealthServer::mailActive);
        s.createContext(ROOT, HealthServer::page);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "health-server");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(executor);
        s.start();
        server = s;
        PushServer.start();
        System.getProperties().put(RUNNING, STOP);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            PushServer.stop();
        }
    }

    // ---- /server

    private static void api(HttpExchange ex) throws IOException {
        Backend.Reply reply;
        try {
            Backend.Call call = parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
            reply = BACKEND.handle(call);
            System.out.println("[server] " + call.opcode + " operator=" + call.operator + " -> " + reply.code + " " + reply.desc);
        } catch (RuntimeException | java.security.GeneralSecurityException e) {
            reply = new Backend.Reply(Backend.FAIL, "Bad request: " + e, null);
        }
        JsonObject header = new JsonObject();
        header.addProperty("rspcode", reply.code);
        header.addProperty("rspdesc", reply.desc);
        JsonObject body = new JsonObject();
        if (reply.response != null) {
            body.add("response", GSON.toJsonTree(reply.response));
        }
        JsonObject root = new JsonObject();
        root.add("response_header", header);
        root.add("response_body", body);
        send(ex, 200, "text/plain;charset=UTF-8",
                URLEncoder.encode(GSON.toJson(root), StandardCharsets.UTF_8).getBytes(StandardCharsets.US_ASCII));
    }

    /** Reads the form (data= or rsadata=) into a Call. */
    static Backend.Call parse(String form) throws java.security.GeneralSecurityException {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : form.trim().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String json = fields.get("data");
        if (fields.containsKey("rsadata")) {
            byte[] plain = decrypt(Base64.getMimeDecoder().decode(fields.get("rsadata").replace(' ', '+')));
            json = URLDecoder.decode(new String(plain, StandardCharsets.UTF_8), StandardCharsets.UTF_8);
        }
        if (json == null) {
            throw new IllegalArgumentException("no data or rsadata field");
        }
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        JsonObject h = root.getAsJsonObject("request_header");
        JsonObject b = root.getAsJsonObject("request_body");
        Backend.Call c = new Backend.Call();
        c.opcode = text(h, "bipcode").toLowerCase();
        c.operator = text(h, "operator");
        c.begin = number(text(h, "beginnum"), 1);
        c.end = number(text(h, "endnum"), 20);
        c.req = b != null && b.get("request") instanceof JsonObject ? b.getAsJsonObject("request") : new JsonObject();
        return c;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int number(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** RSA/ECB/PKCS1Padding over 128-byte blocks. */
    private static byte[] decrypt(byte[] data) throws java.security.GeneralSecurityException {
        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < data.length; i += 128) {
            out.writeBytes(cipher.doFinal(data, i, Math.min(128, data.length - i)));
        }
        return out.toByteArray();
    }

    // ---- attachments

    private static void download(HttpExchange ex) throws IOException {
        ex.getRequestBody().readAllBytes();
        String id = ex.getRequestHeaders().getFirst("accessoryid");
        Store.Attachment a = Store.get().attachment(id);
        System.out.println("[server] DownLoadServer accessoryid=" + id + " userid="
                + ex.getRequestHeaders().getFirst("userid") + " -> " + (a == null ? "not found" : a.name));
        if (a == null) {
            ex.getResponseHeaders().set("rspcode", Backend.FAIL);
            ex.getResponseHeaders().set("rspdesc", "File not found");
            send(ex, 200, "text/plain", new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("rspcode", Backend.OK);
        ex.getResponseHeaders().set("rspdesc", "ok");
        // ImageLoader reads the header's bytes as GBK
        ex.getResponseHeaders().set("Content-Disposition", "attachment; filename="
                + new String(a.name.getBytes(Charset.forName("GBK")), StandardCharsets.ISO_8859_1));
        send(ex, 200, "application/octet-stream", a.bytes);
    }

    private static void upload(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        Map<String, byte[]> parts = at < 0 ? new LinkedHashMap<>() : multipart(body, type.substring(at + 9).trim());
        String reply;
        if (parts.get("fileData") == null) {
            reply = Backend.FAIL + ";No file in the request;";
        } else {
            String name = parts.containsKey("filename")
                    ? new String(parts.get("filename"), StandardCharsets.UTF_8).trim() : "upload.jpg";
            String id = Store.get().addAttachment(name, parts.get("fileData"));
            System.out.println("[server] uploadphoto " + name + " (" + parts.get("fileData").length + " bytes) -> " + id);
            reply = Backend.OK + ";Upload succeeded;" + id;
        }
        send(ex, 200, "text/plain", URLEncoder.encode(reply, StandardCharsets.UTF_8).getBytes(StandardCharsets.US_ASCII));
    }

    /** Parts of a multipart/form-data body by field name. */
    static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || next < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int n = head.indexOf("name=\"");
            if (n >= 0) {
                String name = head.substring(n + 6, head.indexOf('"', n + 6));
                byte[] content = new byte[next - headEnd - 4];
                System.arraycopy(body, headEnd + 4, content, 0, content.length);
                parts.put(name, content);
            }
            pos = next + 2;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- mail link and pages

    private static void mailActive(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String code = query != null && query.startsWith("code=") ? query.substring(5) : null;
        boolean done = Store.get().activateMail(code);
        String text = done ? "Your email address is activated." : "This activation link is not valid.";
        send(ex, 200, "text/html;charset=UTF-8",
                ("<html><body><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static void page(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(ROOT.length());
        Path file = Store.dataDir().resolve("pages").resolve(name);
        if (!name.matches("[A-Za-z0-9_]+\\.html") || !Files.isRegularFile(file)) {
            send(ex, 404, "text/html;charset=UTF-8", "<html><body>Not found</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "text/html;charset=UTF-8", Files.readAllBytes(file));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
