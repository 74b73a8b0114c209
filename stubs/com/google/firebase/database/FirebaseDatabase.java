// Stand-in for the hosted realtime database client (not served; its server can't be had): hands on to c.d.b.l.h.
package com.google.firebase.database;

import c.d.b.l.h;

public class FirebaseDatabase {
    private final h database;

    private FirebaseDatabase(h database) {
        this.database = database;
    }

    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase(h.b());
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(database.c());
    }
}
