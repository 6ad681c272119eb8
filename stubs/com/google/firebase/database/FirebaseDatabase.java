// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served): one in-memory
// JSON tree for the whole JVM, shared by every reference; listeners are called on the main thread after each change.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TreeMap;

/**
 * Keeps the whole tree in root and rebuilds only the written path as new TreeMaps, so snapshots
 * already handed out stay unchanged. Events for every registration on, above or below the written
 * path are gathered under the lock and then posted to the main looper.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    static final Gson GSON = new Gson();
    /** Children are ordered as the server orders keys: 32-bit integer keys first by value, then the rest as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = intKey(a), y = intKey(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null || y != null) return x != null ? -1 : 1;
        return a.compareTo(b);
    };
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    /** The tree: null, or an unmodified-after-creation TreeMap of String to node/String/Long/Double/Boolean. */
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private final List<Object[]> onDisconnect = new ArrayList<>();
    private final Random random = new Random();
    private final int[] lastPushRandom = new int[12];
    private long lastPushTime;
    private Handler main;

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference e() {
        return getReference();
    }

    /** Ends the connection: the writes registered through onDisconnect() run now. */
    public void goOffline() {
        List<Object[]> ops;
        synchronized (this) {
            ops = new ArrayList<>(onDisconnect);
            onDisconnect.clear();
        }
        // The real server makes these writes itself once the client drops. Here the client makes
        // them locally, at once, in the order they were registered.
        for (Object[] op : ops) write((List<String>) op[0], op[1]);
    }

    synchronized void addOnDisconnect(List<String> path, Object value) {
        onDisconnect.add(new Object[]{path, normalize(value)});
    }

    synchronized Object read(List<String> path) {
        return get(root, path);
    }

    /** Replaces the node at path (null removes it) and queues the events of every listener whose data changed. */
    void write(List<String> path, Object normalizedValue) {
        List<Runnable> events = new ArrayList<>();
        synchronized (this) {
            Object before = root;
            root = with(root, path, 0, normalizedValue);
            for (Registration r : registrations) {
                if (isPrefix(r.ref.path, path) || isPrefix(path, r.ref.path)) r.collect(get(before, r.ref.path), get(root, r.ref.path), events);
            }
        }
        events.forEach(this::post);
    }

    /** Registers r (unless it is a single read) and queues its first events: the current value, or every child as added. */
    void listen(Registration r, boolean keep) {
        Object now;
        synchronized (this) {
            if (keep) registrations.add(r);
            now = get(root, r.ref.path);
        }
        List<Runnable> events = new ArrayList<>();
        if (r.value != null) events.add(() -> { if (r.active) r.value.onDataChange(new DataSnapshot(r.ref, now)); });
        else r.collect(null, now, events);
        events.forEach(this::post);
    }

    synchronized void unlisten(List<String> path, Object listener) {
        registrations.removeIf(r -> {
            boolean match = r.ref.path.equals(path) && (r.value == listener || r.child == listener);
            if (match) r.active = false;
            return match;
        });
    }

    synchronized String pushId() {
        long now = System.currentTimeMillis();
        boolean sameTime = now == lastPushTime;
        lastPushTime = now;
        char[] id = new char[20];
        for (int i = 7; i >= 0; i--, now /= 64) id[i] = PUSH_CHARS.charAt((int) (now % 64));
        if (!sameTime) {
            for (int i = 0; i < 12; i++) lastPushRandom[i] = random.nextInt(64);
        } else {
            int i = 11;
            while (i >= 0 && lastPushRandom[i] == 63) lastPushRandom[i--] = 0;
            if (i >= 0) lastPushRandom[i]++;
        }
        for (int i = 0; i < 12; i++) id[8 + i] = PUSH_CHARS.charAt(lastPushRandom[i]);
        return new String(id);
    }

    private void post(Runnable event) {
        if (main == null) main = new Handler(Looper.getMainLooper());
        main.post(event);
    }

    static Object get(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    private static Object with(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        TreeMap<String, Object> copy = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) copy.putAll((Map<String, Object>) node);
        Object child = with(copy.get(path.get(i)), path, i + 1, value);
        if (child == null) copy.remove(path.get(i));
        else copy.put(path.get(i), child);
        return copy.isEmpty() ? null : copy;
    }

    private static boolean isPrefix(List<String> prefix, List<String> path) {
        return prefix.size() <= path.size() && prefix.equals(path.subList(0, prefix.size()));
    }

    static List<String> segments(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) out.add(s);
        return out;
    }

    /** Turns what the app writes (maps, lists, numbers, POJOs, ServerValue placeholders) into tree values. */
    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Number) return plainNumber((Number) value);
        // ServerValue.TIMESTAMP takes this device's clock here, not the server's.
        if (value instanceof Map && "timestamp".equals(((Map<?, ?>) value).get(".sv"))) return System.currentTimeMillis();
        if (value instanceof Map) {
            TreeMap<String, Object> node = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object v = normalize(e.getValue());
                if (v != null) node.put(String.valueOf(e.getKey()), v);
            }
            return node.isEmpty() ? null : node;
        }
        if (value instanceof Collection) value = ((Collection<?>) value).toArray();
        // Arrays are stored like lists here; the real SDK refuses to serialize arrays and asks for
        // a List.
        if (value instanceof Object[]) {
            TreeMap<String, Object> node = new TreeMap<>(KEY_ORDER);
            Object[] items = (Object[]) value;
            for (int i = 0; i < items.length; i++) {
                Object v = normalize(items[i]);
                if (v != null) node.put(String.valueOf(i), v);
            }
            return node.isEmpty() ? null : node;
        }
        // Other objects are turned into JSON by Gson from their fields, not by the real SDK's
        // getter- and annotation-based mapper, so the keys can differ from what the real client
        // would write.
        return fromJson(GSON.toJsonTree(value));
    }

    private static Object fromJson(JsonElement json) {
        if (json.isJsonObject()) {
            TreeMap<String, Object> node = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) {
                Object v = fromJson(e.getValue());
                if (v != null) node.put(e.getKey(), v);
            }
            return node.isEmpty() ? null : node;
        }
        if (json.isJsonArray()) {
            List<Object> items = new ArrayList<>();
            for (JsonElement e : (JsonArray) json) items.add(fromJson(e));
            return normalize(items);
        }
        if (!json.isJsonPrimitive()) return null;
        JsonPrimitive p = json.getAsJsonPrimitive();
        return p.isBoolean() ? p.getAsBoolean() : p.isNumber() ? plainNumber(p.getAsNumber()) : p.getAsString();
    }

    private static Object plainNumber(Number n) {
        double d = n.doubleValue();
        return d == Math.rint(d) && Math.abs(d) < 9.0E15 ? (Object) n.longValue() : (Object) d;
    }

    private static Integer intKey(String key) {
        try {
            return key.matches("-?[0-9]{1,10}") ? Integer.valueOf(key) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** One listener on one path: a value listener (onDataChange) or a child listener (added/changed/removed). */
    static final class Registration {
        final DatabaseReference ref;
        final ValueEventListener value;
        final ChildEventListener child;
        volatile boolean active = true;

        Registration(DatabaseReference ref, ValueEventListener value, ChildEventListener child) {
            this.ref = ref;
            this.value = value;
            this.child = child;
        }

        void collect(Object before, Object after, List<Runnable> events) {
            if (value != null) {
                if (!Objects.equals(before, after)) events.add(() -> { if (active) value.onDataChange(new DataSnapshot(ref, after)); });
                return;
            }
            Map<String, Object> old = before instanceof Map ? (Map<String, Object>) before : new TreeMap<>();
            Map<String, Object> now = after instanceof Map ? (Map<String, Object>) after : new TreeMap<>();
            for (Map.Entry<String, Object> e : old.entrySet()) {
                if (!now.containsKey(e.getKey())) {
                    DataSnapshot s = new DataSnapshot(ref.child(e.getKey()), e.getValue());
                    events.add(() -> { if (active) child.onChildRemoved(s); });
                }
            }
            String previous = null;
            for (Map.Entry<String, Object> e : now.entrySet()) {
                DataSnapshot s = new DataSnapshot(ref.child(e.getKey()), e.getValue());
                String prev = previous;
                if (!old.containsKey(e.getKey())) events.add(() -> { if (active) child.onChildAdded(s, prev); });
                else if (!old.get(e.getKey()).equals(e.getValue())) events.add(() -> { if (active) child.onChildChanged(s, prev); });
                previous = e.getKey();
            }
        }
    }
}
