// Stand-in for the hosted realtime database client (not served; its server can't be had): the database, one in-memory JSON tree of nested maps shared by the whole process, with the server's read rules (paths a test denies) and its key rules.
package c.d.b.l;

import android.os.Handler;
import android.os.Looper;

import c.d.b.l.s.r0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class h {
    private static final h instance = new h();
    private Object root;
    private final List<r0> registrations = new ArrayList<>();
    private final Set<String> denied = new HashSet<>();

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
        for (r0 registration : new ArrayList<>(registrations)) {
            if (overlaps(registration.c, path)) {
                deliver(registration.b, registration.c, registration);
            }
        }
    }

    synchronized void keep(r0 registration) {
        registrations.add(registration);
        deliver(registration.b, registration.c, registration);
    }

    // A removed listener gets nothing more, not even a delivery already on its way.
    synchronized void unkeep(o listener) {
        registrations.removeIf(registration -> registration.b == listener);
    }

    // The server's rules refuse reads that touch this path from now on; only a test's own call sets it.
    public synchronized void deny(String path) {
        denied.add(path);
    }

    void deliver(o listener, String path) {
        deliver(listener, path, null);
    }

    // A refused read reports an error, and a kept listener is then cancelled, as the server does.
    private synchronized void deliver(o listener, String path, r0 kept) {
        boolean refused = denied.stream().anyMatch(rule -> overlaps(rule, path));
        if (refused && kept != null) {
            registrations.remove(kept);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (refused) {
                listener.a(new b_2());
            } else if (kept == null || isKept(kept)) {
                listener.b(new a_2(read(path)));
            }
        });
    }

    private synchronized boolean isKept(r0 registration) {
        return registrations.contains(registration);
    }

    private static boolean overlaps(String a, String b) {
        return a.isEmpty() || b.isEmpty() || a.equals(b) || b.startsWith(a + "/") || a.startsWith(b + "/");
    }

    // Keys may not hold '.', '#', '$', '[' or ']'; the server refuses such a path.
    static String checkKey(String key) {
        if (key != null && key.matches(".*[.#$\\[\\]].*")) {
            throw new IllegalArgumentException("Invalid key in database path: " + key);
        }
        return key;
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
