// Stand-in for the hosted realtime database client (not served; its server can't be had): a reference to a path.
package com.google.firebase.database;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path);
    }

    public DatabaseReference child(String child) {
        String joined = path;
        for (String key : child.split("/")) {
            if (!key.isEmpty()) {
                FirebaseDatabase.checkKey(key);
                joined = joined.isEmpty() ? key : joined + "/" + key;
            }
        }
        return new DatabaseReference(database, joined);
    }

    public void setValue(Object value) {
        // Stores the value as given and returns no Task, unlike the real client.
        database.write(path, value);
    }

    public void removeValue() {
        database.write(path, null);
    }
}
