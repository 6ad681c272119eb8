// Stand-in for Firebase Realtime Database's ValueEventListener under the name realtime.ValueEventListener,
// with onCancelled taking realtime.DatabaseError.
package realtime;

public interface ValueEventListener extends com.google.firebase.database.ValueEventListener {
    void onCancelled(DatabaseError error);
}
