// Stand-in for the hosted realtime database client (not served; its server can't be had): a query on a path.
package com.google.firebase.database;

public class Query {
    final FirebaseDatabase database;
    final String path;

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.keep(listener, path);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        // The path is ignored, so the listener is removed everywhere, unlike the real client.
        database.unkeep(listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.deliver(listener, path);
    }
}
