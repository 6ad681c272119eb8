package app.friends.callbacks;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

/** Receives a friend list read from the database, or why the read was cancelled. */
public interface FriendListCallback {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
