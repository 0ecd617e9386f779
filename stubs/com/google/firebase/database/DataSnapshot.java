// Stand-in for Firebase's DataSnapshot: one node of the in-process tree, read as a type by Gson.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
    private final JsonElement node;

    DataSnapshot(JsonElement node) {
        this.node = node;
    }

    /** The node as the given type, or null where there is no node. */
    public <T> T getValue(Class<T> type) {
        return node == null ? null : new Gson().fromJson(node, type);
    }
}
