// Part of the stand-in for the app's backend server: the table of endpoints. Paths (ApiService's,
// without the host) and p/m method names are matched without regard to case.
package stubs.server;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final class Routes {

    /** Returns a JSON-able object (JSONObject, List, bean), a String (sent as text), byte[] or a Reply. */
    interface Handler {
        Object handle(Request req) throws Exception;
    }

    private final Map<String, Handler> get = new HashMap<>();
    private final Map<String, Handler> post = new HashMap<>();
    private final Map<String, Handler> methods = new HashMap<>();

    void get(String path, Handler h) {
        put(get, key(path), h);
    }

    void post(String path, Handler h) {
        put(post, key(path), h);
    }

    void any(String path, Handler h) {
        get(path, h);
        post(path, h);
    }

    /** A p/m method name (the "method" inside p), whatever path it came to. */
    void method(String name, Handler h) {
        put(methods, key(name), h);
    }

    Handler find(String httpMethod, String path) {
        return ("POST".equalsIgnoreCase(httpMethod) ? post : get).get(key(path));
    }

    boolean hasPath(String path) {
        return get.containsKey(key(path)) || post.containsKey(key(path));
    }

    Handler method(String name) {
        return name == null ? null : methods.get(key(name));
    }

    static String key(String path) {
        String k = path.startsWith("/") ? path.substring(1) : path;
        return k.toLowerCase(Locale.ROOT);
    }

    private static void put(Map<String, Handler> map, String key, Handler h) {
        if (map.put(key, h) != null) {
            throw new IllegalStateException("registered twice: " + key);
        }
    }
}
