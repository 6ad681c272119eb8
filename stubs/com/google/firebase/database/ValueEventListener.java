// Stand-in for Firebase Realtime Database's ValueEventListener, the type DatabaseReference takes. The app implements
// it through realtime.ValueEventListener and database.ValueListener, which add onCancelled with their error type.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);
}
