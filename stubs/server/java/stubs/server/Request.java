// Part of the stand-in for the app's backend server: one request as endpoints see it. Params merge
// the query string, an urlencoded or multipart form (its text parts) and the decoded p/m param, in
// that order, with names matched without regard to case (the app sends TOKEN and token, COMP_ID
// and comp_id).
package stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Request {
    final String httpMethod;
    /** Path without the leading "/", as sent. */
    final String path;
    final Store store;
    /** "http://127.0.0.1:PORT/", for URLs handed back to the app. */
    final String baseUrl;
    private final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final List<Part> parts = new ArrayList<>();
    private JSONObject pm;

    Request(String httpMethod, String path, Store store, String baseUrl) {
        this.httpMethod = httpMethod;
        this.path = path;
        this.store = store;
        this.baseUrl = baseUrl;
    }

    /** The first non-empty value among the names, or null. */
    String param(String... names) {
        for (String n : names) {
            String v = params.get(n);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    /** All params (read-only, case-insensitive keys). */
    Map<String, String> params() {
        return Collections.unmodifiableMap(params);
    }

    /** The p/m method name, or null for a plain request. */
    String apiMethod() {
        return pm == null ? null : pm.getString("method");
    }

    /** The p/m "version" (the app's VERSION_NAME), or null. */
    String apiVersion() {
        return pm == null ? null : pm.getString("version");
    }

    /** The decoded p/m param object as sent (v2 values keep their JSON types), or null. */
    JSONObject pmParam() {
        return pm == null ? null : pm.getJSONObject("param");
    }

    /** TOKEN/token param, else the p/m token. */
    String token() {
        String t = param("TOKEN");
        return t != null ? t : pm == null ? null : pm.getString("token");
    }

    /** The logged-in user (a stored "users" row) whose open login log holds token(), or null. */
    JSONObject user() {
        String t = token();
        if (t == null || t.isEmpty()) {
            return null;
        }
        for (JSONObject log : store.where("loginLogs", "TOKEN", t)) {
            if (log.getString("LOGOUT_DT") == null) {
                return store.find("users", "USUS_KY", log.getString("USUS_KY"));
            }
        }
        return null;
    }

    /** The named part of a multipart body (files and text alike), or null. */
    Part part(String name) {
        for (Part p : parts) {
            if (name.equalsIgnoreCase(p.name)) {
                return p;
            }
        }
        return null;
    }

    List<Part> parts() {
        return Collections.unmodifiableList(parts);
    }

    /** The parts that carry a file (a file name, or an image/octet-stream body). */
    List<Part> files() {
        List<Part> out = new ArrayList<>();
        for (Part p : parts) {
            if (p.isFile()) {
                out.add(p);
            }
        }
        return out;
    }

    // ---- filled by StubServer ----

    void addQuery(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    void addPart(Part p) {
        parts.add(p);
        if (!p.isFile()) {
            params.put(p.name, p.text());
        }
    }

    void setPm(JSONObject decoded) {
        pm = decoded;
        for (Map.Entry<String, Object> e : decoded.getJSONObject("param").entrySet()) {
            if (e.getValue() != null) {
                params.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
    }

    static final class Part {
        final String name;
        final String fileName;
        final String contentType;
        final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }

        boolean isFile() {
            String t = contentType == null ? "" : contentType;
            return fileName != null || t.startsWith("image/") || t.startsWith("application/octet-stream");
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }
}
