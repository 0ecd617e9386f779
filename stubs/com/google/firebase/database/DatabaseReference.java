// Stand-in for Firebase's DatabaseReference: addresses one node of the in-process tree that
// FirebaseDatabase holds; values turn into nodes through Gson.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    /** Stores the object's fields as this node; null removes the node. */
    public void setValue(Object value) {
        JsonObject node = database.root;
        String[] names = names();
        for (int i = 0; i < names.length - 1; i++) {
            if (!node.has(names[i]) || !node.get(names[i]).isJsonObject()) node.add(names[i], new JsonObject());
            node = node.getAsJsonObject(names[i]);
        }
        if (value == null) node.remove(names[names.length - 1]);
        else node.add(names[names.length - 1], new Gson().toJsonTree(value));
    }

    /** Calls onDataChange once with the node as it is now. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        JsonElement node = database.root;
        for (String name : names()) {
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(name) : null;
        }
        listener.onDataChange(new DataSnapshot(node));
    }

    private String[] names() {
        return path.replaceAll("^/+|/+$", "").split("/+");
    }
}
