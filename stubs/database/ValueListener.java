// Stand-in for Firebase Realtime Database's ValueEventListener under the name database.ValueListener,
// with onCancelled taking database.DatabaseError.
package database;

public interface ValueListener extends com.google.firebase.database.ValueEventListener {
    void onCancelled(DatabaseError error);
}
