/*
 * Stand-in for the app's backend (the server behind Constant.BASEURL_URL1, which can't be had):
 * a small HTTP server on 127.0.0.1 that answers every endpoint of APIService under /api/ from
 * in-memory state seeded from seed.json. Every answer body is the Base64 text of the AES/ECB/PKCS5
 * ciphertext of its JSON, as the app's AESUtil.Decrypt reads it. See README, "Backend stand-in".
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final byte[] KEY = "ConnectedCarKey1".getBytes(StandardCharsets.US_ASCII);

    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("port", 8090);
        String base = "http://127.0.0.1:" + port + "/api/";
        // Every account, token and change lives only in this process's memory; each start seeds it
        // again and discards earlier changes.
        Backend backend = new Backend(Seed.load(LocalDateTime.now()), base);
        // Bound to the loopback address, so only clients on this machine can connect.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // No executor: one thread handles every request, so the state needs no locking.
        server.createContext("/api/", exchange -> {
            try {
                handle(backend, exchange);
            } finally {
                exchange.close();
            }
        });
        server.start();
        System.out.println("Backend stand-in serving " + base);
    }

    private static void handle(Backend backend, HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if ("GET".equals(method) && path.equals(backend.apkPath())) {
            send(exchange, "application/vnd.android.package-archive", apk(backend.version()));
            System.out.println(method + " " + path);
            return;
        }
        JsonObject answer;
        try {
            answer = backend.call(method, path, body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = null;
        }
        if (answer == null) {
            System.out.println(method + " " + path + " -> 404");
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        System.out.println(method + " " + path + " -> " + (answer.has("code") ? answer.get("code") + " " + answer.get("code_msg")
                : answer.has("Rslt") ? answer.get("Rslt") + " " + answer.get("Rmk") : answer.get("ResultCode")));
        send(exchange, "text/plain; charset=utf-8", encrypt(GSON.toJson(answer)).getBytes(StandardCharsets.US_ASCII));
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String encrypt(String json) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The update package that getsystem's androidPath names: a small zip made on request. */
    private static byte[] apk(String version) throws IOException {
        // Not an installable Android package: the zip has a single text entry naming the version,
        // and no manifest or code.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("assets/update.txt"));
            zip.write(("version " + version + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    static String format(LocalDateTime time) {
        return TIME.format(time);
    }

    static LocalDateTime parse(String time) {
        return LocalDateTime.parse(time, TIME);
    }
}
