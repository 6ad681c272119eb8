// Stand-in for Firebase Realtime Database's ChildEventListener, the type DatabaseReference takes. The app implements
// it through realtime.ChildEventListener and database.ChildListener, which add onCancelled with their error type.
package com.google.firebase.database;

public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);
}
