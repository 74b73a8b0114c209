// Stand-in for the hosted realtime database client (not served; its server can't be had): the database, one in-memory JSON tree of nested maps shared by the whole process, with the server's read rules (paths a test denies) and its key rules.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private final Set<String> denied = new HashSet<>();

    // A listener kept registered on a path.
    private static final class Registration {
        final ValueEventListener listener;
        final String path;

        Registration(ValueEventListener listener, String path) {
            this.listener = listener;
            this.path = path;
        }
    }

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    synchronized void write(String path, Object value) {
        root = put(root, path.isEmpty() ? new String[0] : path.split("/"), 0, value);
        for (Registration registration : new ArrayList<>(registrations)) {
            if (overlaps(registration.path, path)) {
                deliver(registration.listener, registration.path, registration);
            }
        }
    }

    synchronized void keep(ValueEventListener listener, String path) {
        Registration registration = new Registration(listener, path);
        registrations.add(registration);
        deliver(listener, path, registration);
    }

    // A removed listener gets nothing more, not even a delivery already on its way.
    synchronized void unkeep(ValueEventListener listener) {
        registrations.removeIf(registration -> registration.listener == listener);
    }

    // The server's rules refuse reads that touch this path from now on; only a test's own call sets it.
    public synchronized void deny(String path) {
        denied.add(path);
    }

    void deliver(ValueEventListener listener, String path) {
        deliver(listener, path, null);
    }

    // A refused read reports an error, and a kept listener is then cancelled, as the server does.
    private synchronized void deliver(ValueEventListener listener, String path, Registration kept) {
        boolean refused = denied.stream().anyMatch(rule -> overlaps(rule, path));
        if (refused && kept != null) {
            registrations.remove(kept);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (refused) {
                listener.onCancelled(new DatabaseError());
            } else if (kept == null || isKept(kept)) {
                listener.onDataChange(new DataSnapshot(read(path)));
            }
        });
    }

    private synchronized boolean isKept(Registration registration) {
        return registrations.contains(registration);
    }

    private static boolean overlaps(String a, String b) {
        return a.isEmpty() || b.isEmpty() || a.equals(b) || b.startsWith(a + "/") || a.startsWith(b + "/");
    }

    // Keys may not hold '.', '#', '$', '[' or ']'; the server refuses such a path.
    static String checkKey(String key) {
        if (key != null && key.matches(".*[.#$\\[\\]].*")) {
            // The real client throws DatabaseException here, not IllegalArgumentException.
            throw new IllegalArgumentException("Invalid key in database path: " + key);
        }
        return key;
    }

    private synchronized Object read(String path) {
        Object node = root;
        for (String key : path.isEmpty() ? new String[0] : path.split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        // Maps with sequential numeric keys stay maps here, where the real client may return them
        // as a List.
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
