// Stand-in for the hosted realtime database client (not served; its server can't be had): an immutable snapshot of the data at a path.
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String key) {
        // A key holding a slash finds nothing here, unlike the real client, which walks it as a
        // path.
        return new DataSnapshot(value instanceof Map ? ((Map<?, ?>) value).get(FirebaseDatabase.checkKey(key)) : null);
    }

    public Object getValue() {
        return value;
    }
}
