// Stand-in for Firebase Realtime Database's DatabaseReference: a path into the in-memory tree of FirebaseDatabase.
// The one-letter members are the shortened names the app calls (j child, p setValue, a/c/d listeners, m onDisconnect).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * A path list handed to the shared FirebaseDatabase for reads, writes and listeners; the Task from
 * setValue is already finished on return, while the real client completes it only once the server
 * confirms the write.
 */
public class DatabaseReference {
    private final FirebaseDatabase db;
    final List<String> path;

    DatabaseReference(FirebaseDatabase db, List<String> path) {
        this.db = db;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> p = new ArrayList<>(path);
        p.addAll(FirebaseDatabase.segments(pathString));
        return new DatabaseReference(db, p);
    }

    public DatabaseReference j(String pathString) {
        return child(pathString);
    }

    /** A child under a new, time-ordered unique key. */
    public DatabaseReference push() {
        return child(db.pushId());
    }

    public Task<Void> setValue(Object value) {
        db.write(path, FirebaseDatabase.normalize(value));
        return Tasks.forResult(null);
    }

    public Task<Void> p(Object value) {
        return setValue(value);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.listen(new FirebaseDatabase.Registration(this, listener, null), true);
        return listener;
    }

    public ValueEventListener c(ValueEventListener listener) {
        return addValueEventListener(listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        db.listen(new FirebaseDatabase.Registration(this, listener, null), false);
    }

    public void d(ValueEventListener listener) {
        addListenerForSingleValueEvent(listener);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        db.listen(new FirebaseDatabase.Registration(this, null, listener), true);
        return listener;
    }

    public ChildEventListener a(ChildEventListener listener) {
        return addChildEventListener(listener);
    }

    /**
     * Only child listeners can be removed in this stub; the real class also has an overload that
     * removes value listeners.
     */
    public void removeEventListener(ChildEventListener listener) {
        db.unlisten(path, listener);
    }

    public OnDisconnect onDisconnect() {
        return new OnDisconnect(db, path);
    }

    public OnDisconnect m() {
        return onDisconnect();
    }

    String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }
}
