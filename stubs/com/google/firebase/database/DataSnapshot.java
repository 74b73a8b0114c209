// Stand-in for the hosted realtime database client (not served; its server can't be had): hands on to c.d.b.l.a_2.
package com.google.firebase.database;

import c.d.b.l.a_2;

public class DataSnapshot {
    private final a_2 snapshot;

    DataSnapshot(a_2 snapshot) {
        this.snapshot = snapshot;
    }

    public DataSnapshot child(String key) {
        return new DataSnapshot(snapshot.a(key));
    }

    public Object getValue() {
        return snapshot.b();
    }
}
