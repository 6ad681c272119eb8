// Stand-in for Firebase Realtime Database's ChildEventListener under the name realtime.ChildEventListener,
// with onCancelled taking realtime.DatabaseError.
package realtime;

public interface ChildEventListener extends com.google.firebase.database.ChildEventListener {
    void onCancelled(DatabaseError error);
}
