// Stand-in for Firebase Realtime Database's OnDisconnect: writes kept by FirebaseDatabase and made when the
// connection ends (FirebaseDatabase.goOffline()).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public class OnDisconnect {
    private final FirebaseDatabase db;
    private final List<String> path;

    OnDisconnect(FirebaseDatabase db, List<String> path) {
        this.db = db;
        this.path = path;
    }

    public Task<Void> setValue(Object value) {
        db.addOnDisconnect(path, value);
        return Tasks.forResult(null);
    }

    public Task<Void> d(Object value) {
        return setValue(value);
    }
}
