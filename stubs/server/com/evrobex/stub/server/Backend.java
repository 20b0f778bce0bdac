// Part of the backend stand-in that replaces the app's HTTP JSON server, which is not here.
package com.evrobex.stub.server;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * The backend stand-in: serves /dianzan/index.php/Home/&lt;Controller&gt;/&lt;action&gt; (GET and POST)
 * and the files under /dianzan/... and /shop/... on 127.0.0.1, in-process.
 */
public class Backend {
    private static final String API = "/dianzan/index.php/Home/";

    public final State state;
    private final Map<String, Controller> controllers = new HashMap<>();
    private final ObjectMapper mapper = new ObjectMapper();
    private final File partsDir;
    private HttpServer server;
    /** While set, every request fails with HTTP 503, as when the server cannot be reached. */
    public volatile boolean down;

    public Backend() throws IOException {
        state = new State();
        partsDir = Files.createTempDirectory("dianzan-parts").toFile();
        controllers.put("Login", new LoginController());
        controllers.put("User", new UserController());
        controllers.put("Advertising", new AdvertisingController());
        controllers.put("Auditing", new AuditingController());
        controllers.put("Recharge", new RechargeController());
        controllers.put("Crowdfunding", new CrowdfundingController());
        controllers.put("Share", new ShareController());
        controllers.put("Integral", new IntegralController());
        controllers.put("Crowdfunding", new CrowdfundingController());
        controllers.put("Share", new ShareController());
        controllers.put("Integral", new IntegralController());
    }

    /** Starts a stand-in on a free loopback port and points the app at it (system property dianzan.server). */
    public static Backend start() throws IOException {
        Backend b = new Backend();
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        b.server.createContext("/", b::serve);
        b.server.start();
        b.state.host = "127.0.0.1:" + b.port();
        System.setProperty("dianzan.server", b.state.host);
        return b;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (down) {
                send(ex, 503, "text/plain", "503".getBytes("UTF-8"));
            } else if (path.startsWith(API)) {
                String[] p = path.substring(API.length()).split("/");
                Controller c = p.length >= 2 ? controllers.get(p[0]) : null;
                Object reply = null;
                if (c != null) {
                    Request req = new Request(ex, partsDir);
                    reply = c.handle(p[1], req, state);
                }
                if (reply == null) {
                    send(ex, 404, "text/plain", "404".getBytes("UTF-8"));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", mapper.writeValueAsBytes(reply));
                }
            } else if (path.startsWith("/dianzan/") || path.startsWith("/shop/")) {
                String rel = URLDecoder.decode(path.substring(path.indexOf('/', 1)), "UTF-8");
                byte[] data = fileData(rel);
                if (data == null) {
                    send(ex, 404, "text/plain", "404".getBytes("UTF-8"));
                } else {
                    send(ex, 200, contentType(rel), data);
                }
            } else {
                send(ex, 404, "text/plain", "404".getBytes("UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
        } finally {
            ex.close();
        }
    }

    /** A stored file, else a seeded one (test resource /files + path); null when neither exists. */
    private byte[] fileData(String rel) throws IOException {
        if (rel.contains("..")) {
            return null;
        }
        File f = new File(state.files, rel.substring(1));
        if (f.isFile()) {
            return Files.readAllBytes(f.toPath());
        }
        try (InputStream in = Backend.class.getResourceAsStream("/files" + rel)) {
            if (in == null) {
                return null;
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) {
            return "image/png";
        }
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (p.endsWith(".mp4")) {
            return "video/mp4";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
