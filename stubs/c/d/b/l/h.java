// Stand-in for the hosted realtime database client (not served; its server can't be had): the database, one in-memory JSON tree of nested maps shared by the whole process.
package c.d.b.l;

import android.os.Handler;
import android.os.Looper;

import c.d.b.l.s.r0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class h {
    private static final h instance = new h();
    private Object root;
    private final List<r0> registrations = new ArrayList<>();

    public static h b() {
        return instance;
    }

    public e c() {
        return new e(this, "");
    }

    public e d(String path) {
        return c().d(path);
    }

    synchronized void write(String path, Object value) {
        root = put(root, path.isEmpty() ? new String[0] : path.split("/"), 0, value);
        for (r0 registration : registrations) {
            String kept = registration.c;
            if (kept.isEmpty() || path.isEmpty() || kept.equals(path) || path.startsWith(kept + "/") || kept.startsWith(path + "/")) {
                deliver(registration.b, kept);
            }
        }
    }

    synchronized void keep(r0 registration) {
        registrations.add(registration);
        deliver(registration.b, registration.c);
    }

    void deliver(o listener, String path) {
        new Handler(Looper.getMainLooper()).post(() -> listener.b(new a_2(read(path))));
    }

    private synchronized Object read(String path) {
        Object node = root;
        for (String key : path.isEmpty() ? new String[0] : path.split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return copy(node);
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, String[] keys, int i, Object value) {
        if (i == keys.length) {
            return value;
        }
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new HashMap<>();
        Object child = put(map.get(keys[i]), keys, i + 1, value);
        if (child == null) {
            map.remove(keys[i]);
        } else {
            map.put(keys[i], child);
        }
        return map.isEmpty() ? null : map;
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            map.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return Collections.unmodifiableMap(map);
    }
}
