// Stand-in for Firebase Realtime Database's ChildEventListener under the name database.ChildListener,
// with onCancelled taking database.DatabaseError.
package database;

public interface ChildListener extends com.google.firebase.database.ChildEventListener {
    void onCancelled(DatabaseError error);
}
