// Stand-in for the hosted realtime database client (not served; its server can't be had): hands on to c.d.b.l.e.
package com.google.firebase.database;

import c.d.b.l.a_2;
import c.d.b.l.b_2;
import c.d.b.l.e;
import c.d.b.l.o;
import c.d.b.l.s.r0;

public class DatabaseReference {
    private final e ref;

    DatabaseReference(e ref) {
        this.ref = ref;
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(ref.d(path));
    }

    public void setValue(Object value) {
        ref.g(value);
    }

    public void addValueEventListener(o listener) {
        ref.a(new r0(ref.a, listener, ref.c()));
    }

    public void removeEventListener(o listener) {
        ref.removeEventListener(listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        ref.b(new o() {
            @Override
            public void a(b_2 error) {
                listener.onCancelled(new DatabaseError());
            }

            @Override
            public void b(a_2 snapshot) {
                listener.onDataChange(new DataSnapshot(snapshot));
            }
        });
    }
}
