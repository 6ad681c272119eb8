/*
 * Shows the session user's friend requests and keeps them in step with the database. onViewCreated
 * loads the user, sets up the list and registers a child listener through FriendRepository. Each
 * added child that has a request_type triggers a second lookup for the user name; when it answers,
 * the request is appended and the adapter is rebuilt. Removed children are matched by user id and
 * dropped from the list. Row clicks come back to onRequestAction, which calls acceptFriend for the
 * accept button and deleteFriendRequest for the reject button.
 */
package weltelix.ui.friends;

import app.repository.SessionManager2;

import app.support.AdUtils;

import app.support.DialogHelper;

import app.friends.callbacks.FriendEventListener;

import app.friends.callbacks.FriendListCallback;

import app.friends.FriendRepository;

import listeners.OnItemClickListener;

import app.ui.binding.RecyclerListBinding;

import com.google.firebase.database.DatabaseError;

import app.collections.CollectionUtils;

import app.collections.Predicate2;

import app.logging.Logger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.FirebaseModels.Friend;
import dalsavia.com.weltelix.models.FriendRequest;
import dalsavia.com.weltelix.models.User;

public class FriendRequestsFragment extends HiltFragmentBase {

    private RecyclerListBinding binding;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private List requests;
    private User user;
    private OnItemClickListener actionListener;

    /**
     * Package-private so FragmentFieldInjector can assign it; nothing in this class sets it.
     */
    FriendRepository friendsRepository;

    /**
     * Attached with each view by listenForRequests and removed with it, as the next view attaches
     * its own.
     */
    private ChildEventListener requestsListener;

    /**
     * The position comes from the adapter and indexes requests directly, so the list and the
     * adapter have to hold the same contents. Only the Friend's id reaches acceptFriend; the
     * timestamp set on it goes nowhere. Neither branch edits requests, so a row goes away when
     * handleRequestRemoved later sees the child removed.
     */
    private void onRequestAction(View view, int position) {

        if(view.getId() == R.id.acceptButton) {
            FriendRequest request = (FriendRequest) requests.get(position);
            Friend friend = new Friend();
            friend.setFriendFirebaseID(request.getUser());
            friend.setTimestamp(new Date());

            friendsRepository.acceptFriend(user.getFirebaseID(), friend.getFriendFirebaseID(), null);
        } else if(view.getId() == R.id.rejectButton) {
            FriendRequest request = (FriendRequest) requests.get(position);
            acceptRequest(user, request);
        }
    }

    /**
     * Children without a request_type entry are ignored. The snapshot key is used as the other
     * user's id. The type is read before the asynchronous lookup so the callback can capture it.
     */
    private void handleRequestAdded(DataSnapshot snapshot)
    {
        if(snapshot.b() &&
            snapshot.hasChild("request_type") )
        {
            String userId = snapshot.getKey();
            String requestType = snapshot.child("request_type").e().toString();
            friendsRepository.fetchOutgoingRequests(userId, new FriendListCallback()
            {

                @Override
                public void onCancelled(DatabaseError databaseError)
                {
                    Logger.logError(databaseError.toString());
                }

                @Override
                public void onDataChange(DataSnapshot snapshot)
                {
                    String username = snapshot.child("username").e().toString();
                    FriendRequest request = new FriendRequest();
                    request.setUser(userId);
                    request.setUserName(username);
                    request.setRequestType(requestType);
                    requests.add(request);
                    setupRequestsAdapter();
                }
            });


        }
    }

    private void handleRequestRemoved(DataSnapshot snapshot)
    {
        if(snapshot.b() && snapshot.hasChild("request_type") ) {
            String userId = snapshot.getKey();
            // The predicate compares each request's getUser() with the removed child's key; if
            // nothing matches, the list and the adapter stay as they are.
            FriendRequest request = (FriendRequest) CollectionUtils.find(requests.iterator(), new Predicate2<FriendRequest>()
            {
                @Override
                public boolean test(FriendRequest object)
                {
                    return object.getUser().equals(userId);
                }
            });

            if(request != null)
            {
                requests.remove(request);
                // adapter is non-null here: a match means requests was non-empty, and requests
                // only grows right before setupRequestsAdapter runs. The whole list is redrawn
                // because the removed item's index is not tracked.
                adapter.notifyDataSetChanged();
            }


        }


    }

    /**
     * An empty list leaves whatever adapter is installed, so after the call from onViewCreated the
     * RecyclerView has no adapter until the first request arrives. Each non-empty call installs a
     * new adapter labelled RECEIVED, but every row still picks its wording from the request's own
     * type.
     */
    private void setupRequestsAdapter() {
        if (requests.isEmpty()) {
            return;
        }

        //create adapter
        adapter = new FriendRequestAdapter(user, requests, actionListener, "RECEIVED");

        //set adapter
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Deletes the pending request between the session user and the request's user. It is called
     * from the reject branch of onRequestAction.
     */
    private void acceptRequest(User user, FriendRequest request) {
        friendsRepository.deleteFriendRequest(user.getFirebaseID(), request.getUser(), null);
    }

    /**
     * The returned listener is kept so onDestroyView can pass the same object to stopFriendStatus.
     * Change and move events are ignored, and a cancellation is dropped without logging.
     */
    private void listenForRequests() {
        requestsListener = friendsRepository.fetchFriendStatus(user.getFirebaseID(), new FriendEventListener()
        {
            @Override
            public void onChildAdded(DataSnapshot snapshot, String previousChildName)
            {
                handleRequestAdded(snapshot);
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String previousChildName)
            {

            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot)
            {
                handleRequestRemoved(snapshot);
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String previousChildName)
            {

            }

            @Override
            public void onCancelled(DatabaseError error)
            {

            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = RecyclerListBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // requestsListener stays null when onViewCreated returned early at the login prompt. In
        // that case user is null too, and this check keeps it from being dereferenced.
        if (requestsListener != null) {
            friendsRepository.stopFriendStatus(user.getFirebaseID(), requestsListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // When shouldShowAds is true, the login prompt is shown and the view is left with no user,
        // no request list and no listener.
        if (AdUtils.shouldShowAds(getContext())) {
            DialogHelper.showLoginPrompt(getContext() );
            return;
        }
        //get the current user
        user = SessionManager2.getInstance(getActivity()).getCurrentUser();

        // Every adapter built later shares this one list instance, so changes made here are what
        // the rows display.
        requests = new ArrayList<>();

        //create layout manager
        layoutManager = new LinearLayoutManager(getContext());

        //set layout manager
        binding.recyclerView.setLayoutManager(layoutManager);

        //create action listener
        actionListener = this::onRequestAction;

        // Called with an empty list, so at this point no adapter is set; see setupRequestsAdapter.
        setupRequestsAdapter();

        // Registered last, so callbacks find requests, user, actionListener and the layout manager
        // already in place.
        listenForRequests();


    }

}
