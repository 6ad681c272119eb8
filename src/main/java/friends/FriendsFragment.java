/*
 * Shows the session user's friends in one list and user search results in a second list on the
 * same panel binding. Every resume resets the friend collections and wires up search, the friends
 * adapter and a repository listener, so the friend list is rebuilt from the repository events that
 * follow. Friend events keep the friends list and the friendsByFirebaseId map in step, and each
 * added or changed friend also triggers a user-details request whose answer rebuilds the adapter
 * from the map. Search results appear in a FriendsAdapter whose add icon sends a friend request
 * through the injected friendRepository.
 */
package friends;

import app.api.UserApi;

import app.friends.callbacks.FriendEventListener;
import app.friends.callbacks.FriendListCallback;
import listeners.OnItemClickListener;

import app.logging.Logger;

import enums.AppMode;

import model.FriendMap;

import app.api.ApiClient;

import com.google.firebase.database.DatabaseError;

import app.friends.FriendRepository;

import app.repository.AppState;
import app.repository.SessionManager2;

import app.support.AdUtils;
import app.support.DialogHelper;
import app.support.FriendRequestNavigator;
import app.support.MessageHelper;
import app.support.ProfileLauncher;

import app.ui.binding.RecyclerPanelBinding2;

import app.collections.CollectionUtils;
import app.collections.Predicate2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import com.google.firebase.database.DataSnapshot;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dalsavia.com.weltelix.DB.UserDetails;
import dalsavia.com.weltelix.PrivateChatActivity;
import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.FirebaseModels.Friend;
import dalsavia.com.weltelix.models.User;

/**
 * friendRepository must be set by injection during onAttach in GeneratedBaseFragment before
 * onResume reaches setupFriendsList.
 */
public class FriendsFragment extends GeneratedBaseFragment {

    private RecyclerPanelBinding2 binding;
    private FriendListAdapter friendsAdapter;
    /**
     * Holds Friend objects. The first adapter shares this list; after each refreshFriendList it
     * holds the map's values in the map's iteration order.
     */
    private List friends;
    /**
     * Friends keyed by Firebase ID; a tap on a row finds its friend here through the row view's
     * tag.
     */
    private Map friendsByFirebaseId;

    /**
     * Set in initialize before the repository listener is passed on, so the event handlers that
     * parse "friend_since" can use it.
     */
    private SimpleDateFormat dateFormat;
    private User user;
    /**
     * Recreated on every resume from the current context; its userApi serves searches and detail
     * lookups.
     */
    private ApiClient friendApi;
    /**
     * Adapter for search results: null until the first search response with a body, then replaced
     * by each later one.
     */
    private FriendsAdapter userListAdapter;
    private Context context;

    private RecyclerView.LayoutManager friendsLayoutManager;
    private RecyclerView.LayoutManager searchLayoutManager;
    private OnItemClickListener itemClickListener;
    FriendRepository friendRepository;

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {
        binding = RecyclerPanelBinding2.inflate(inf, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Setup runs on every resume, not once, so each return to the fragment empties both friend
     * collections and passes a new listener to friendRepository.fetchProfile.
     */
    @Override
    public void onResume() {
        super.onResume();
        friendApi = new ApiClient(this.getContext());
        context = this.getContext();
        initialize();
    }

    private void initialize() {

        // When AdUtils.shouldShowAds is true, only a login prompt is shown; user, the collections
        // and all listeners stay as they were.
        if (AdUtils.shouldShowAds(getContext())) {
             DialogHelper.showLoginPrompt(getContext());
            return;
        }

        user = SessionManager2.from(getActivity()).getUser();

        // The map and list are created on first use and emptied on later resumes, so the friend
        // list is rebuilt from the events that follow.
        if (friendsByFirebaseId == null) {
            friendsByFirebaseId = new FriendMap();
        }
        friendsByFirebaseId.clear();

        if (friends == null) {
            friends = new ArrayList<Friend>();
        }
        friends.clear();

        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // The same listener goes to the first friends adapter and to each one refreshFriendList
        // builds.
        itemClickListener = (view, position) -> onItemClick(view, position);

        // Both setups depend on user, the collections and itemClickListener being set above.
        setupSearch();
        setupFriendsList();
        binding.buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAddFriend();
            }
        });


    }

    private void openAddFriend() {
        FriendRequestNavigator.openAddFriendScreen(getContext());
    }

    private void setupFriendsList() {
        friendsLayoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerPrimary.setLayoutManager(friendsLayoutManager);

        friendsAdapter = new FriendListAdapter(getContext(), user, friends, itemClickListener);
        binding.recyclerPrimary.setAdapter(friendsAdapter);

        // Child events from this call go to the handlers below; moves and cancellations are
        // ignored.
        friendRepository.fetchProfile(user.getFirebaseID(), new FriendEventListener() {

            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                onFriendAdded(snapshot, friendApi.userApi);
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                onFriendChanged(snapshot, friendApi.userApi);
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {
                onFriendRemoved(snapshot);
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

    }

    /**
     * A tap on the message view opens a private chat with the friend at that position. A tap on
     * the row layout opens that friend's profile instead, and any other view id does nothing.
     */
    private void onItemClick(View view, int position) {
        if (view.getId() == R.id.message) {
            Intent intent = new Intent(getContext(), PrivateChatActivity.class);
            // Both extras are JSON strings. The reader must parse dates as "yyyy-MM-dd
            // HH:mm:ss.SSS", where HH is the 24-hour hour.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss.SSS").serializeNulls().create();
            intent.putExtra("user", gson.toJson(user));
            intent.putExtra("friend", gson.toJson(friends.get(position)));
            startActivity(intent);
        } else if (view.getId() == R.id.item_layout) {
            // The tag's string form is the key used in friendsByFirebaseId.
            final String friendFirebaseId = view.getTag().toString();
            final Friend friend = (Friend) friendsByFirebaseId.get(friendFirebaseId);
            ProfileLauncher.openProfile(getActivity(), user.getUserID(), friend.getFriendFirebaseID());
        }
    }


    /**
     * Each text change runs a search and shows the results list, and clearing the text hides it.
     */
    private void setupSearch() {
        searchLayoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerSecondary.setLayoutManager(searchLayoutManager);

        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String s) {
                // An empty query hides the results without searching or clearing the adapter.
                if (s.isEmpty()) {
                    binding.recyclerSecondary.setVisibility(View.GONE);
                } else {
                    searchUsers(s);
                    binding.recyclerSecondary.setVisibility(View.VISIBLE);
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to the SearchView's default behaviour.
                return false;
            }
        });

        binding.searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // no search results have been shown yet
                if (userListAdapter != null) {
                    userListAdapter.clear();
                }
                // Returning false lets the SearchView carry out its normal close.
                return false;
            }
        });


    }


    /**
     * The friend enters the map at once and is appended to friends after its details request is
     * queued; when the details arrive, the map entry receives them and the adapter is rebuilt. A
     * failed or unsuccessful request, a null body or a friend no longer in the map leaves the
     * entry without details.
     */
    private void addFriend(String userName, boolean isOnline, String firebaseID, Date timeStamp, UserApi userApi) {

        Friend friend = new Friend();
        friend.setFriendFirebaseID(firebaseID);
        friend.setTimestamp(timeStamp);
        friend.setFriendUsername(userName);
        friend.setOnline(isOnline);
        friendsByFirebaseId.put(friend.getFriendFirebaseID(), friend);

        // detail type: 0 on the home tab, 1 otherwise
        friendApi.userApi.getUserDetails(friend.getFriendFirebaseID(),
                AppState.getInstance().getTab() == AppMode.HOME ? 0 : 1)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        if (!response.isSuccessful()) return;

                        UserDetails details = ((UserDetails) response.body());
                        if (details == null) return;

                        try {
                            // The lookup uses the ID from the response, so a friend removed from
                            // the map in the meantime is skipped.
                            Friend existing = (Friend) friendsByFirebaseId.get(details.getFirebaseID());
                            if (existing == null) return;

                            existing.setFriendDetails(details);
                            friendsByFirebaseId.put(friend.getFriendFirebaseID(), existing);
                            refreshFriendList();

                        } catch (Exception e) {
                            Logger.warn(e, "friend is null for %s", firebaseID);
                        }
                    }
                });

        friends.add(friend);
    }

    /**
     * The snapshot supplies the ID and the "friend_since" date; the username and online state come
     * from a second repository call for that ID, and only its data callback adds the friend. Any
     * exception while parsing or starting that call is logged and the event is dropped.
     */
    private void onFriendAdded(@NonNull DataSnapshot snapshot, UserApi userApi) {

        try {
            final String firebaseID = snapshot.c();

            // The text must match dateFormat's pattern; otherwise parse throws and the catch below
            // logs it.
            final Date timestamp = dateFormat.parse(snapshot.a("friend_since").e().toString());

            friendRepository.fetchOutgoingRequests(firebaseID, new FriendListCallback() {

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    Logger.error(error.toString());
                }

                @Override
                public void onDataChange(DataSnapshot snapshot) {

                    final String userName = snapshot.a("username").e().toString();
                    // Boolean.parseBoolean gives true only for "true", ignoring case; any other
                    // text, such as "1", gives false.
                    boolean isOnline = Boolean.parseBoolean(snapshot.a("is_online").e().toString());

                    addFriend(userName, isOnline, firebaseID, timestamp, userApi);
                }
            });

        } catch (Exception e) {
            Log.e("Weltelix", "Friend error: " + e);
        }

    }

    /**
     * Finds the friend by Firebase ID with a linear scan and removes it from the list, the map and
     * the adapter; an unknown ID changes nothing.
     */
    private void onFriendRemoved(@NonNull DataSnapshot snapshot) {

        final String firebaseID = snapshot.c();
        Friend removed = ((Friend) CollectionUtils.find(friends.iterator(), new Predicate2() {
            public boolean test(Object item) {
                return this.matches((Friend) item);
            }

            public boolean matches(Friend friend) {
                return friend.getFriendFirebaseID().equals(firebaseID);
            }
        }));

        if (removed != null) {
            friends.remove(removed);
            friendsByFirebaseId.remove(removed.getFriendFirebaseID());
            friendsAdapter.removeFriend(removed.getFriendFirebaseID());
            friendsAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Builds a fresh Friend and puts it at the old one's position. If no friend matches, indexOf
     * gives -1 and set throws. The generic catch then logs it and the event is ignored.
     */
    private void onFriendChanged(@NonNull DataSnapshot snapshot, UserApi userApi) {
        final String firebaseID = snapshot.c();

        try {

            final Date timestamp = dateFormat.parse(snapshot.a("friend_since").e().toString());
            final String userName = snapshot.a("username").e().toString();
            boolean isOnline = Boolean.valueOf(snapshot.a("is_online").e().toString());

            final Friend thisFriend = (Friend) CollectionUtils.find(friends.iterator(), new Predicate2() {

                public boolean test(Object item) {
                    return this.matches((Friend) item);
                }

                public boolean matches(Friend friend) {
                    return friend.getFriendFirebaseID().equals(firebaseID);
                }
            });

            int positionInList = friends.indexOf(thisFriend);
            Friend friend = new Friend();
            friend.setFriendFirebaseID(firebaseID);
            friend.setTimestamp(timestamp);
            friend.setFriendUsername(userName);
            friend.setOnline(isOnline);
            // The replacement has no details until the request below answers, and the map entry is
            // pointed at the new object so that refreshFriendList uses it.
            friends.set(positionInList, friend);
            friendsByFirebaseId.put(firebaseID, friend);

            Call call1 = userApi.getUserDetails(friend.getFriendFirebaseID(),
                    AppState.getInstance().getTab() == AppMode.HOME ? 0 : 1);

            // The details arrive asynchronously. A failed request is only logged.
            call1.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    Logger.warn(t, "friend details failed for %s", firebaseID);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // The body is set on the friend built above, and the adapter is then rebuilt
                    // from the map.
                    UserDetails body = (UserDetails) response.body();

                    friend.setFriendDetails(body);
                    refreshFriendList();
                }
            });

        } catch (Exception e) {
            Logger.warn(e, "friend change failed for %s", firebaseID);
        }


    }


    /**
     * Otherwise the search runs asynchronously for the current user's ID and the name, and
     * UserSearchCallback puts the results on screen.
     */
    private void searchUsers(final String userName) {


        if (userName.isEmpty()) {
            return;
        }

        friendApi.userApi.findUsers(user.getUserID(), userName)
                .enqueue(new UserSearchCallback(this));
    }


    /**
     * The adapter is rebuilt from the map's values, so rows follow the map's iteration order,
     * and friends is reordered to match. An empty map leaves the current adapter in place.
     */
    private void refreshFriendList() {

        if (friendsByFirebaseId.size() > 0) {

            ArrayList<Friend> list = new ArrayList<Friend>(
                    (Collection) friendsByFirebaseId
                            .values()
                            .stream()
                            .collect(Collectors.toList())
            );
            friends.clear();
            friends.addAll(list);

            // A new adapter is installed on each refresh. It receives list rather than friends, so
            // the two are separate list objects holding the same elements.
            friendsAdapter = new FriendListAdapter(getContext(), user, list, itemClickListener);
            binding.recyclerPrimary.setAdapter(friendsAdapter);
        }
    }

    /**
     * Handles one search response: a non-null body becomes the new search adapter. Failures and
     * null bodies leave the previous results in place.
     */
    class UserSearchCallback implements Callback {

        /**
         * The outer fragment, reached for its search adapter field, its repository and its
         * activity; binding and user are read from it directly.
         */
        final FriendsFragment fragment;

        UserSearchCallback(FriendsFragment fragment) {
            this.fragment = fragment;
        }


        @Override
        public void onFailure(Call call, Throwable t) {

        }

        @Override
        public void onResponse(Call call, Response response) {

            final List<User> list = ((List) response.body());
            // The listener captures this response's list, so a tapped position indexes the same
            // results the adapter shows.
            final OnItemClickListener clickListener = (view, position) -> onUserAction(list, view, position);

            if (list != null) {
                fragment.userListAdapter = new FriendsAdapter(user, list, clickListener);
                binding.recyclerSecondary.setAdapter(fragment.userListAdapter);
            }
        }

        /**
         * A tap on the add icon sends a friend request from the FirebaseUser obtained from
         * FirebaseAuth to the chosen user, and a missing FirebaseUser stops it with an error log.
         * A tap on the row layout or the avatar opens the chosen user's profile.
         */
        private void onUserAction(List users, View v, int position) {
            if (v.getId() == R.id.add) {

                Logger.debug("From: " + user.getUserName() + " TO: " + ((User) users.get(position)).getUserName());

                FirebaseUser firebaseUser = FirebaseAuth.getInstance().f();

                if (firebaseUser == null) {
                    Logger.error("User no longer exists in firebase");
                    return;
                }


                final String firebaseID = firebaseUser.h0();


                fragment.friendRepository.addFriend(firebaseID, ((User) users.get(position)).getFirebaseID(), new AddFriendCompleteListener(this, users, position));


            } else if (v.getId() == R.id.search_item_layout || v.getId() == R.id.avatar) {
                ProfileLauncher.openProfile(fragment.getActivity(), user.getUserID(), ((User) users.get(position)).getFirebaseID());
            }
        }

        /**
         * Keeps the list and position from the tap, so the toast names the tapped user even if a
         * newer search has replaced the adapter.
         */
        class AddFriendCompleteListener implements OnCompleteListener {
            final UserSearchCallback userSearchCallback;
            final List users;
            final int position;

            AddFriendCompleteListener(UserSearchCallback userSearchCallback, List users, int position) {
                this.userSearchCallback = userSearchCallback;
                this.users = users;
                this.position = position;
            }

            @Override
            public void onComplete(@NonNull Task task) {

                // A failed request shows no toast and leaves the search state unchanged.
                if (!task.isSuccessful()) {
                    return;
                }

                MessageHelper.showToast(fragment.getActivity(), String.format("%s %s", fragment.getString(R.string.friend_request_sent), ((User) users.get(position)).getUserName()));
                binding.recyclerSecondary.setVisibility(View.VISIBLE);
                // Clearing the query sends empty text to onQueryTextChange, whose empty branch
                // hides the results list again.
                binding.searchView.setQuery("", false);
            }
        }
    }

}
