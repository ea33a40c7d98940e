// Stand-in for the app's backend server (its real server can't be had): a JDK HTTP server on
// 127.0.0.1 that serves the paths the app calls, decodes the p/m request protocol (see decodePm),
// and does the endpoints' work on an in-memory Store loaded from seed/*.json. Endpoints are
// registered by area in the *Endpoints classes.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class StubServer {
    static final String AES_KEY = "R_AES_KEY_PLACEH";
    static final String MD5_SALT = "R_MD5_KEY_";

    private final HttpServer http;
    private final Store store;
    private final Routes routes = new Routes();

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        CoreEndpoints.register(routes);
        MainEndpoints.register(routes);
        ReportEndpoints.register(routes);
        UploadEndpoints.register(routes);
        CompanyEndpoints.register(routes);
        BatchEndpoints.register(routes);
        InfoEndpoints.register(routes);
        PharmacyEndpoints.register(routes);
        FundEndpoints.register(routes);
        TargetEndpoints.register(routes);
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the seed data loaded. */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer s = new StubServer(http, Store.load());
        http.createContext("/", s::handle);
        http.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("stand-in server at " + s.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        try {
            Request req = read(ex);
            if (req.param("p") != null && req.param("m") != null) {
                out = callMethod(req);
            } else {
                Routes.Handler h = routes.find(req.httpMethod, req.path);
                Reply file = h == null ? store.file(req.path) : null;
                if (h != null) {
                    synchronized (store) {
                        out = h.handle(req);
                    }
                } else if (file != null) {
                    out = file;
                } else {
                    status = routes.hasPath(req.path) ? 405 : 404;
                    out = Reply.error("no " + req.httpMethod + " endpoint " + req.path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = Reply.error(String.valueOf(e));
        }
        write(ex, status, out);
    }

    private Object callMethod(Request req) throws Exception {
        JSONObject decoded;
        try {
            decoded = decodePm(req.param("p"), req.param("m"));
        } catch (Exception e) {
            return Reply.error("签名校验失败");
        }
        req.setPm(decoded);
        Routes.Handler h = routes.method(req.apiMethod());
        if (h == null) {
            return Reply.error("未知方法: " + req.apiMethod());
        }
        synchronized (store) {
            return h.handle(req);
        }
    }

    /** p: URL-decoded Base64 (either alphabet) of AES/ECB/PKCS5; m: md5(plain + salt), any case. */
    static JSONObject decodePm(String p, String m) throws Exception {
        String b64 = p.replace(' ', '+').replaceAll("\\s", "").replace('-', '+').replace('_', '/');
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        String plain = new String(c.doFinal(Base64.getDecoder().decode(b64)), StandardCharsets.UTF_8);
        if (!md5(plain + MD5_SALT).equalsIgnoreCase(m.trim())) {
            throw new SecurityException("bad signature");
        }
        JSONObject o = JSON.parseObject(plain);
        Object param = o.get("param");
        if (param instanceof String) {
            param = ((String) param).isEmpty() ? null : JSON.parseObject((String) param);
        }
        o.put("param", param instanceof JSONObject ? param : new JSONObject());
        return o;
    }

    /** Lowercase hex MD5 of the UTF-8 bytes, as MD5Utils.md5Encode makes it. */
    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Request read(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String path = uri.getPath().startsWith("/") ? uri.getPath().substring(1) : uri.getPath();
        Request req = new Request(ex.getRequestMethod().toUpperCase(), path, store, url());
        req.addQuery(uri.getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            req.addQuery(new String(body, StandardCharsets.UTF_8));
        } else if (type != null && type.toLowerCase().startsWith("multipart/")) {
            parseMultipart(req, body, headerParam(type, "boundary"));
        }
        return req;
    }

    private static void parseMultipart(Request req, byte[] body, String boundary) {
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            String disposition = null;
            String partType = null;
            for (String line : head.split("\r\n")) {
                String l = line.toLowerCase();
                if (l.startsWith("content-disposition:")) {
                    disposition = line;
                } else if (l.startsWith("content-type:")) {
                    partType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            if (disposition != null) {
                req.addPart(new Request.Part(headerParam(disposition, "name"), headerParam(disposition, "filename"),
                        partType, data));
            }
            pos = next;
        }
    }

    /** The value of `name=` in a header (quoted or not), or null. */
    private static String headerParam(String header, String name) {
        for (String piece : header.split(";")) {
            String t = piece.trim();
            int eq = t.indexOf('=');
            if (eq > 0 && t.substring(0, eq).trim().equalsIgnoreCase(name)) {
                String v = t.substring(eq + 1).trim();
                return v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"") ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void write(HttpExchange ex, int status, Object out) throws IOException {
        Reply r;
        if (out instanceof Reply) {
            r = (Reply) out;
        } else if (out instanceof byte[]) {
            r = new Reply(status, "application/octet-stream", (byte[]) out);
        } else if (out instanceof String) {
            r = new Reply(status, "text/plain; charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8));
        } else {
            String json = JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect);
            r = new Reply(status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", r.contentType);
        ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(r.body);
        }
        ex.close();
    }
}
