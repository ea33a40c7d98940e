// Part of the stand-in for the app's backend server: its in-memory state. Tables (named lists of
// JSON rows) are loaded from seed/<area>.json on the classpath at start and changed by requests;
// files the app uploads are kept here too. Seed files may begin with a /* comment */.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Store {
    static final String[] AREAS = {"core", "main", "report", "upload", "company", "batch", "info", "pharmacy", "fund", "target"};

    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, Reply> files = new HashMap<>();
    private long lastId = 1000;

    /** Loads every seed/<area>.json that exists; tables of the same name in several files are joined. */
    static Store load() throws IOException {
        Store s = new Store();
        for (String area : AREAS) {
            byte[] data = resource("seed/" + area + ".json");
            if (data == null) {
                continue;
            }
            JSONObject seed = JSON.parseObject(new String(data, StandardCharsets.UTF_8), Feature.AllowComment);
            for (String name : seed.keySet()) {
                JSONArray rows = seed.getJSONArray(name);
                for (int i = 0; i < rows.size(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    s.table(name).add(row);
                    s.noteIds(row);
                }
            }
        }
        return s;
    }

    /** The named table, created empty if absent. */
    public synchronized List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** First row whose field equals value (compared as text), or null. */
    public synchronized JSONObject find(String table, String field, Object value) {
        List<JSONObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Rows whose field equals value (compared as text): a new list of the stored rows themselves. */
    public synchronized List<JSONObject> where(String table, String field, Object value) {
        List<JSONObject> out = new ArrayList<>();
        String v = value == null ? null : String.valueOf(value);
        for (JSONObject row : table(table)) {
            String x = row.getString(field);
            if (v == null ? x == null : v.equals(x)) {
                out.add(row);
            }
        }
        return out;
    }

    /** Adds row to table; if idField is given and empty in row it gets nextId(). Returns row. */
    public synchronized JSONObject insert(String table, String idField, JSONObject row) {
        if (idField != null && (row.getString(idField) == null || row.getString(idField).isEmpty())) {
            row.put(idField, nextId());
        }
        table(table).add(row);
        return row;
    }

    /** A fresh numeric id, above every numeric *_KY value in the seeds. */
    public synchronized String nextId() {
        return String.valueOf(++lastId);
    }

    /** Keeps an uploaded file; returns the relative path it is served back at (GET <path>). */
    public synchronized String saveFile(String dir, String fileName, byte[] data, String contentType) {
        String name = fileName == null || fileName.isEmpty() ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "Files/upload/" + dir + "/" + nextId() + "_" + name;
        files.put(path.toLowerCase(Locale.ROOT), Reply.file(data, contentType == null ? mime(path) : contentType));
        return path;
    }

    /** A kept upload, else a file under seed/files/ on the classpath, else null. */
    synchronized Reply file(String path) throws IOException {
        Reply r = files.get(path.toLowerCase(Locale.ROOT));
        if (r != null || path.contains("..")) {
            return r;
        }
        byte[] data = resource("seed/files/" + path);
        return data == null ? null : Reply.file(data, mime(path));
    }

    private void noteIds(JSONObject row) {
        for (Map.Entry<String, Object> e : row.entrySet()) {
            if (e.getKey().endsWith("_KY") && e.getValue() != null && String.valueOf(e.getValue()).matches("\\d{1,15}")) {
                lastId = Math.max(lastId, Long.parseLong(String.valueOf(e.getValue())));
            }
        }
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(name)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    static String mime(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".pdf")) return "application/pdf";
        if (p.endsWith(".html") || p.endsWith(".htm")) return "text/html; charset=utf-8";
        if (p.endsWith(".json")) return "application/json; charset=utf-8";
        if (p.endsWith(".xml")) return "text/xml; charset=utf-8";
        if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }
}
