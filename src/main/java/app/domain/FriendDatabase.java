/*
 * Reads and writes the users, friends and friend_requests trees of Firebase Realtime Database. A
 * lazily built singleton stores one reference per tree in static fields, which only the
 * constructor fills, so getInstance must run before any code reads those fields. Each pair
 * operation first acts on the path under the first user, and acts on the mirrored path under the
 * second user only if that step succeeds. The caller's listener therefore receives exactly one
 * task: the failed first task, or the second task. Watch methods wrap the caller's listener and
 * forward every callback with its arguments unchanged.
 */
package app.domain;

import app.support.DateUtil;

import app.friends.callbacks.FriendEventListener;
import app.friends.callbacks.FriendListCallback;

import realtime.ChildEventListener;
import realtime.DatabaseError;
import realtime.ValueEventListener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class FriendDatabase {

    /**
     * Stays null until the first getInstance call.
     */
    public static FriendDatabase instance;
    /**
     * Static fields, yet assigned in the private constructor, so they stay null until getInstance
     * first creates the instance.
     */
    public static DatabaseReference usersRef;
    public static DatabaseReference friendsRef;
    public static DatabaseReference friendRequestsRef;

    private FriendDatabase() {
        // Each reference points at a top-level child of the default database root.
        usersRef = FirebaseDatabase.getInstance().getReference().child("users");
        friendsRef = FirebaseDatabase.getInstance().getReference().child("friends");
        friendRequestsRef = FirebaseDatabase.getInstance().getReference().child("friend_requests");
    }

    public static FriendDatabase getInstance() {
        if (instance == null) {
            instance = new FriendDatabase();
        }
        return instance;
    }

    /**
     * Writes a mutual friendship entry for both users, then calls the listener.
     */
    public void addFriend(String userId, String friendId, OnCompleteListener listener) {
        // The timestamp is taken once and used for both sides, so the two friend_since values
        // match. Example: with userId A and friendId B, the same since is passed to p at
        // friends/A/B/friend_since and then at friends/B/A/friend_since.
        String since = DateUtil.now();

        friendsRef.child(userId).child(friendId).child("friend_since")
                .p(since).addOnCompleteListener(t1 -> {
                // If the first call fails, B's side is never attempted and the listener receives
                // t1.
                if (!t1.isSuccessful()) {
                    listener.onComplete(t1);
                    return;
                }
                // Reached only after t1 succeeds, so a successful t2 means both sides were
                // handled.
                friendsRef.child(friendId).child(userId).child("friend_since")
                        .p(since).addOnCompleteListener(t2 ->
                                listener.onComplete(t2));
            });
    }

    /**
     * Attaches a ChildEventListener at friends/{userId} for real-time child events.
     */
    public void watchFriendsChildren(String userId, FriendEventListener listener) {
        // The adapter passes each of the five callbacks straight to the caller's
        // FriendEventListener.
        friendsRef.child(userId).a(new ChildEventListener() {
            @Override public void onChildRemoved(DataSnapshot snapshot) {
                listener.onChildRemoved(snapshot);
            }
            @Override public void onChildAdded(DataSnapshot snapshot, String prevKey) {
                listener.onChildAdded(snapshot, prevKey);
            }
            @Override public void onChildChanged(DataSnapshot snapshot, String prevKey) {
                listener.onChildChanged(snapshot, prevKey);
            }
            @Override public void onChildMoved(DataSnapshot snapshot, String prevKey) {
                listener.onChildMoved(snapshot, prevKey);
            }
            @Override public void onCancelled(DatabaseError error) {
                listener.onCancelled(error);
            }
        });
    }

    /**
     * Writes a SENT entry for the requester and a RECEIVED entry for the recipient,
     * then calls the listener.
     */
    public void sendFriendRequest(String senderId, String receiverId, OnCompleteListener listener) {

        // Example: with senderId A and receiverId B, SENT goes to p at
        // friend_requests/A/B/request_type, and RECEIVED goes to friend_requests/B/A/request_type.
        friendRequestsRef.child(senderId).child(receiverId).child("request_type")
                .p("SENT").addOnCompleteListener(t1 -> {
                // As in addFriend, the RECEIVED entry is written only after the first write
                // succeeds. Otherwise the listener gets the failed task.
                if (!t1.isSuccessful()) {
                    listener.onComplete(t1);
                    return;
                }
                friendRequestsRef.child(receiverId).child(senderId).child("request_type")
                        .p("RECEIVED").addOnCompleteListener(t2 ->
                                listener.onComplete(t2));
            });
    }

    /**
     * Attaches a ChildEventListener at friend_requests/{userId} for real-time child events, and
     * returns it for unwatchRequestsChildren.
     */
    public com.google.firebase.database.ChildEventListener watchRequestsChildren(String userId, FriendEventListener listener) {
        // The object returned by a goes back to the caller, who must keep it, because
        // unwatchRequestsChildren needs that exact object and the same userId to detach it.
        return friendRequestsRef.child(userId).a(new ChildEventListener() {
            @Override public void onChildRemoved(DataSnapshot snapshot) {
                listener.onChildRemoved(snapshot);
            }
            @Override public void onChildAdded(DataSnapshot snapshot, String prevKey) {
                listener.onChildAdded(snapshot, prevKey);
            }
            @Override public void onChildChanged(DataSnapshot snapshot, String prevKey) {
                listener.onChildChanged(snapshot, prevKey);
            }
            @Override public void onChildMoved(DataSnapshot snapshot, String prevKey) {
                listener.onChildMoved(snapshot, prevKey);
            }
            @Override public void onCancelled(DatabaseError error) {
                listener.onCancelled(error);
            }
        });
    }

    /**
     * Removes a listener that watchRequestsChildren attached for this user.
     */
    public void unwatchRequestsChildren(String userId, com.google.firebase.database.ChildEventListener listener) {
        // Acts only at friend_requests/{userId}; a userId other than the one given to
        // watchRequestsChildren targets a different location.
        friendRequestsRef.child(userId).removeEventListener(listener);
    }

    /**
     * Attaches a value listener at friend_requests/{userId} and forwards its callbacks.
     */
    public void watchRequests(String userId, FriendListCallback listener) {
        // The caller receives whole-node snapshots of friend_requests/{userId}, not per-child
        // events, and gets no handle back.
        friendRequestsRef.child(userId).c(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) {
                listener.onDataChange(snapshot);
            }
            @Override public void onCancelled(DatabaseError error) {
                listener.onCancelled(error);
            }
        });
    }

    /**
     * Attaches a value listener at friends/{userId} and forwards its callbacks.
     */
    public void watchFriends(String userId, FriendListCallback listener) {
        // Same forwarding as watchRequests, but at friends/{userId}.
        friendsRef.child(userId).c(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) {
                listener.onDataChange(snapshot);
            }
            @Override public void onCancelled(DatabaseError error) {
                listener.onCancelled(error);
            }
        });
    }

    /**
     * Attaches a value listener at users/{userId} and forwards its callbacks.
     */
    public void watchUser(String userId, FriendListCallback listener) {
        // Same forwarding, at users/{userId}; the callback type is still FriendListCallback.
        usersRef.child(userId).c(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) {
                listener.onDataChange(snapshot);
            }
            @Override public void onCancelled(DatabaseError error) {
                listener.onCancelled(error);
            }
        });
    }

    /**
     * Removes both mutual friendship entries, then calls the listener.
     */
    public void removeFriend(String userId, String friendId, OnCompleteListener listener) {

        // friends/A/B is removed first. If that fails, friends/B/A is left as it was and the
        // listener receives t1.
        friendsRef.child(userId).child(friendId).removeValue()
                .addOnCompleteListener(t1 -> {
                if (!t1.isSuccessful()) {
                    listener.onComplete(t1);
                    return;
                }
                friendsRef.child(friendId).child(userId).removeValue()
                        .addOnCompleteListener(t2 ->
                                listener.onComplete(t2));
            });
    }

    /**
     * Removes both SENT and RECEIVED request entries for the pair, then calls the listener.
     */
    public void cancelFriendRequest(String userId, String friendId, OnCompleteListener listener) {
        // Clears the pair in both directions whichever user sent the request, so either side can
        // cancel. Example: userId A and friendId B removes friend_requests/A/B, then
        // friend_requests/B/A.
        friendRequestsRef.child(userId).child(friendId).removeValue().addOnCompleteListener(t1 -> {
                if (!t1.isSuccessful()) {
                    listener.onComplete(t1);
                    return;
                }
                friendRequestsRef.child(friendId).child(userId).removeValue()
                    .addOnCompleteListener(t2 ->
                            listener.onComplete(t2));
            });
    }

}
