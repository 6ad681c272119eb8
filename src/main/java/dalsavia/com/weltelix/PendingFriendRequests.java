/*
 * Lists the current user's friend requests of one request type and lets the user accept or reject
 * them. onCreateView reads the type and the user (as JSON) from the fragment arguments and sets up
 * the Firebase references. onResume attaches a child listener to friend_requests/<user id> and
 * onPause detaches it, so the list is rebuilt from the database on each resume. Each added child
 * whose request_type matches triggers a username lookup before it joins the list, and removed
 * children drop out of it. Accepting writes a friend_since entry for both users and then deletes
 * the request under both users, which fires the removal callback.
 */
package dalsavia.com.weltelix;

import database.ChildListener;
import database.DatabaseError;
import database.ValueListener;

import app.collections.CollectionUtils;
import app.collections.Predicate2;

import weltelix.ui.friends.FriendRequestAdapter;

import listeners.OnItemClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import dalsavia.com.weltelix.models.FirebaseModels.Friend;
import dalsavia.com.weltelix.models.FriendRequest;
import dalsavia.com.weltelix.models.User;

public class PendingFriendRequests extends Fragment {


    private User currentUser;

    private RecyclerView recyclerView;

    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private DatabaseReference friendRequestsRef;
    private DatabaseReference friendsRef;
    private DatabaseReference usersRef;
    private ChildListener childListener;
    /**
     * The adapter is built over this same list object, so a clicked row position indexes straight
     * into it.
     */
    private List<FriendRequest> requests;
    /**
     * Only children whose request_type equals this value are listed; the value is also passed to
     * the adapter.
     */
    private String requestType;

    private OnItemClickListener itemClickListener;



    private void registerListener() {
        // The null check means a listener is attached at most once until unregisterListener clears
        // the field.
        if(childListener==null) {
            childListener = new ChildListener() {
                @Override
                public void onChildChanged(DataSnapshot snapshot, String s) {

                }

                @Override
                public void onChildAdded(DataSnapshot snapshot, String s) {

                    // Children for which snapshot.b() is false, or that have no request_type, are
                    // ignored.
                    if(snapshot.b() && snapshot.hasChild("request_type")) {
                        // The child key is the other user's id; it serves both as the key for the
                        // users lookup and as the request's user.
                        final String key = snapshot.getKey();
                        String requestType = snapshot.child("request_type").getValue().toString();
                        // The local requestType shadows the field, which is why the comparison
                        // goes through getRequestType().
                        if (requestType.equals(getRequestType())) {
                            // look up the sender's user name before listing the request
                            usersRef.child(key).c(new ValueListener() {
                                @Override
                                public void onCancelled(DatabaseError error) {

                                }

                                @Override
                                public void onDataChange(DataSnapshot snapshot) {
                                    String userName = snapshot.child("username").getValue().toString();
                                    FriendRequest request = new FriendRequest();
                                    request.setUser(key);
                                    request.setUserName(userName);
                                    request.setRequestType(requestType);
                                    // Each request that arrives rebuilds the adapter through
                                    // refreshAdapter, because setupAdapter only creates one once
                                    // the list is non-empty; the first request is what puts the
                                    // list on screen.
                                    getRequests().add(request);
                                    refreshAdapter();
                                }
                            });


                        }
                    }

                }

                @Override
                public void onChildMoved(DataSnapshot snapshot, String s) {

                }

                @Override
                public void onCancelled(DatabaseError error) {

                }

                @Override
                public void onChildRemoved(DataSnapshot snapshot) {
                    if(snapshot.b() && snapshot.hasChild("request_type")) {
                        final String key = snapshot.getKey();
                        // The removed child's key is matched against each listed request's user
                        // id; if find yields null (the type differed, or the name lookup had not
                        // finished), the list is left as it is.
                        FriendRequest request = (FriendRequest) CollectionUtils.find(getRequests().iterator(), new Predicate2<FriendRequest>() {
                            @Override
                            public boolean test(FriendRequest obj) {
                                return obj.getUser().equals(key);
                            }
                        });
                        if(request!=null) {
                            getRequests().remove(request);
                            getAdapter().notifyDataSetChanged();
                        }
                    }

                }
            };
            // The listener replays every existing child when attached, so start from an empty list.
            getRequests().clear();
            // The adapter can still be null on the first resume, because setupAdapter skips an
            // empty list.
            if(getAdapter()!=null) {
                getAdapter().notifyDataSetChanged();
            }
            // The listener is attached to friend_requests/<current user id>, so each child is one
            // other user's request.
            friendRequestsRef.child(currentUser.getFirebaseID()).addChildEventListener(childListener);
        }
    }

    private void removeRequest(User currentUser, final FriendRequest request) {
        // the request is stored under both users, remove both entries
        friendRequestsRef.child(currentUser.getFirebaseID()).child(request.getUser()).removeValue().addOnCompleteListener(new OnCompleteListener() {
            @Override
            public void onComplete(Task task) {
                getFriendRequestsRef().child(request.getUser()).child(currentUser.getFirebaseID()).removeValue().addOnCompleteListener(new OnCompleteListener() {
                    @Override
                    public void onComplete(Task task) {

                    }
                });
            }
        });

    }

    private void unregisterListener() {
        if(childListener!=null) {
            // The listener must be detached from the same path it was attached to, which depends
            // on currentUser staying the same between resume and pause.
            friendRequestsRef.child(currentUser.getFirebaseID()).removeEventListener(childListener);
            childListener = null;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_friend_requests, container, false);
        // A fresh list for each view creation; setupAdapter later builds the adapter over this
        // same object.
        requests = new ArrayList<>();
        friendRequestsRef = FirebaseDatabase.getInstance().getReference().child("friend_requests");
        friendsRef = FirebaseDatabase.getInstance().getReference().child("friends");
        usersRef = FirebaseDatabase.getInstance().getReference().child("users");

        Bundle args = getArguments();
        // The fragment must be created with arguments holding "requestType" and "userJson"; args
        // is dereferenced without a check.
        requestType = args.getString("requestType");
        String userJson = args.getString("userJson");
        // Date fields in the user JSON are read with the millisecond pattern yyyy-MM-dd
        // HH:mm:ss.SSS.
        GsonBuilder gsonBuilder = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss.SSS").serializeNulls();
        Gson gson = gsonBuilder.create();
        currentUser = gson.fromJson(userJson, User.class);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(getContext());
        LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
        recyclerView.setLayoutManager(llm);
        // Clicks are routed to handleItemClick with the clicked child view and the row position;
        // the view's id decides between accept and reject.
        itemClickListener = (view, position) -> {
            PendingFriendRequests.this.handleItemClick(view, position);
        };
        // Called while requests is still empty, so no adapter is set here; the first listed
        // request creates it.
        setupAdapter();
        return rootView;
    }

    private void handleItemClick(View view, int position) {
        if (view.getId()==R.id.acceptButton) {
            // friend_since is stored as a local-time string with seconds precision, the same value
            // for both users' entries.
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date();
            final String friendSince = dateFormat.format(date);
            final FriendRequest request = requests.get(position);
            final Friend friend = new Friend();
            friend.setFriendFirebaseID(request.getUser());
            friend.setTimestamp(new Date());
            // add the friendship on both sides, then drop the request
            friendsRef.child(currentUser.getFirebaseID()).child(friend.getFriendFirebaseID()).child("friend_since").setValue(friendSince).addOnCompleteListener(new OnCompleteListener() {
                @Override
                public void onComplete(Task task) {
                    // A failed first write stops the chain, so neither the mirror entry nor the
                    // request removal happens; a failed second write leaves a one-sided friend
                    // entry and keeps the request.
                    if (!task.isSuccessful()) {
                        return;
                    }
                    getFriendsRef().child(friend.getFriendFirebaseID()).child(getCurrentUser().getFirebaseID()).child("friend_since").setValue(friendSince).addOnCompleteListener(new OnCompleteListener() {
                        @Override
                        public void onComplete(Task task) {
                            if (task.isSuccessful()) {
                                removeRequestFor(getCurrentUser(), request);
                            }

                        }
                    });
                }
            });


        } else if(view.getId()==R.id.rejectButton) {
            // Rejecting deletes the request under both users and writes no friend entry.
            FriendRequest request = requests.get(position);
            removeRequest(currentUser, request);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume: the listener stays detached while the fragment is paused, and the
        // list is rebuilt on the next resume.
        unregisterListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerListener();
    }

    private void setupAdapter() {
        // With an empty list nothing is set and the RecyclerView keeps whatever adapter it had;
        // with entries, each call replaces the adapter with a new one.
        if(requests.size() > 0) {
            adapter = new FriendRequestAdapter(currentUser, requests, itemClickListener, requestType);
            recyclerView.setAdapter(adapter);
        }
    }

    private String getRequestType() {
        return requestType;
    }

    private List<FriendRequest> getRequests() {
        return requests;
    }

    private RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    private DatabaseReference getFriendRequestsRef() {
        return friendRequestsRef;
    }

    private User getCurrentUser() {
        return currentUser;
    }

    private DatabaseReference getFriendsRef() {
        return friendsRef;
    }

    private void removeRequestFor(User currentUser, final FriendRequest request) {
        removeRequest(currentUser, request);
    }

    private void refreshAdapter() {
        setupAdapter();
    }
}
