// Stand-in for Firebase Realtime Database's DataSnapshot: an immutable view of one node of the in-memory tree.
// The one-letter members are the shortened names the app calls (a child, b exists, c getKey, e getValue).
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public DataSnapshot child(String path) {
        DatabaseReference childRef = ref.child(path);
        return new DataSnapshot(childRef, FirebaseDatabase.get(value, childRef.path.subList(ref.path.size(), childRef.path.size())));
    }

    public DataSnapshot a(String path) {
        return child(path);
    }

    public boolean exists() {
        return value != null;
    }

    public boolean b() {
        return exists();
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    public String getKey() {
        return ref.getKey();
    }

    public String c() {
        return getKey();
    }

    /** The data as plain Java: a HashMap for a node, else String, Long, Double or Boolean; null when missing. */
    public Object getValue() {
        return copy(value);
    }

    public Object e() {
        return getValue();
    }

    public <T> T getValue(Class<T> type) {
        return value == null ? null : FirebaseDatabase.GSON.fromJson(FirebaseDatabase.GSON.toJsonTree(copy(value)), type);
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) out.put((String) e.getKey(), copy(e.getValue()));
        return out;
    }
}
