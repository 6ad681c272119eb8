/*
 * Shows a ranked league list for one league and sub-league, loaded over the network, and raises an
 * overlay when the viewing user's own row is off screen. onCreateView reads the arguments and
 * builds the views. After that, updateLeague stores new league settings and, when a sub-league is
 * given and display is allowed, sends a request; its response replaces the list and rebuilds the
 * adapter. The overlay check runs after each new layout and whenever scrolling stops. onStop
 * cancels any pending request.
 */
package app.league.ui;

import app.collections.CollectionUtils;
import app.collections.Predicate2;
import listeners.OnItemClickListener;
import app.logging.Logger;
import app.api.ApiClient;
import app.repository.AppState;
import app.support.FriendRequestNavigator;
import app.support.MessageHelper;
import app.support.ProfileLauncher;
import app.ui.binding.RecyclerDialogBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dalsavia.com.weltelix.DB.Common.LeagueData;
import dalsavia.com.weltelix.R;

public class LeagueFragment extends Fragment {
    /**
     * Raw list of LeagueData from the last non-null response; null until one arrives.
     */
    private List leagues;

        private RecyclerDialogBinding binding;
    private int leagueId;
    private String subLeagueType;
    private String subLeagueValue;
    private boolean showLeagueData;
    /**
     * False means the user has opted out; updateLeague then refuses to load, and setListVisible
     * hides the image and title.
     */
    private boolean visible = true;
    private String userId;
    /**
     * League id of the user's own row; the overlay can show only when it is non-zero and equals
     * leagueId.
     */
    private int userLeagueId;


    /**
     * Index of the user's row in leagues; -1 until found, and left as it was when a later search
     * finds nothing.
     */
    private int currentIndex = -1;
    private RelativeLayout overlayLayout;
    /**
     * Kept so onStop can cancel a request still in flight.
     */
    private Call call;
    private RecyclerView.Adapter adapter;

    private OnItemClickListener clickListener;

    /**
     * Needs leagues to be non-null. Both buttons are hidden first; then the confirm button shows
     * for an empty list and the cancel button for exactly one entry, while two or more entries
     * leave both hidden.
     */
    private void updateEmptyState() {
        binding.cancelButton.setVisibility(View.GONE);
        binding.confirmButton.setVisibility(View.GONE);
        if (leagues.size() == 0) {
            binding.confirmButton.setVisibility(View.VISIBLE);
        } else if (leagues.size() == 1) {
            binding.cancelButton.setVisibility(View.VISIBLE);
        }
    }

    private LeagueData findUserLeagueData() {
        if (leagues == null) {
            return null;
        }

        // Returns the first row whose user id equals userId, or null; each row's id must be
        // non-null, since equals is called on it.
        return (LeagueData) CollectionUtils.find(leagues.iterator(), new Predicate2() {
            @Override
            public boolean test(Object object) {
                return matches((LeagueData) object);
            }

            public boolean matches(LeagueData data) {
                return data.getUserID().equals(userId);
            }
        });
    }

    private void scrollToUserLeague() {
        LeagueData data = findUserLeagueData();
        if (data != null) {
            currentIndex = leagues.indexOf(data);
        }

        // The overlay appears only when the shown league is the user's own and that row lies
        // outside the visible range. With currentIndex still -1 and nothing laid out, both visible
        // positions are also -1, so the range test passes and the overlay stays hidden.
        if (userLeagueId != 0 && userLeagueId == leagueId) {
            LinearLayoutManager manager = (LinearLayoutManager) binding.list.getLayoutManager();
            int firstVisible = manager.findFirstVisibleItemPosition();
            int lastVisible = manager.findLastVisibleItemPosition();
            if (currentIndex >= firstVisible && currentIndex <= lastVisible) {
                setOverlayVisible(View.GONE);
            } else {
                setOverlayVisible(View.VISIBLE);
            }
        } else {
            setOverlayVisible(View.GONE);
        }
    }

    private void setupViews() {
        clickListener = (view, position) -> onItemClick(view, position);

        // The overlay belongs to the hosting activity's layout, not the fragment's, so it must
        // already exist there.
        overlayLayout = (RelativeLayout) getActivity().findViewById(R.id.floating_layout);
        setOverlayVisible(View.GONE);

        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
                // leagues may still be null here; the adapter treats that as no rows.
                adapter = new LeagueAdapter(leagues, userId, clickListener);
        binding.list.setAdapter(adapter);

        // false hides the container, which is shown again for empty, skipped or opted-out loads.
        setListVisible(false);

        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendRequestNavigator.openFriendRequests(getContext());
            }
        });
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendRequestNavigator.openFriendRequests(getContext());
            }
        });
    }

    private void onItemClick(View view, int position) {
        // Only taps on the row background open a profile; the position indexes the same list
        // object the adapter was built from.
        switch (view.getId()) {
            case R.id.row_bg:
                if ((leagues) == null) {
                    return;
                }

                LeagueData data = (LeagueData) leagues.get(position);
                if (data == null) {
                    return;
                }

                openLeague(data.getUserID());
                break;
        }
    }

    private void refreshAdapter() {
        // Runs from a network callback, so it returns once the fragment is no longer added.
        if (!isAdded()) return;


        updateEmptyState();

        // A missing or empty list shows the container and hides the overlay, and the adapter is
        // not rebuilt.
        if (this.leagues == null || this.leagues != null && this.leagues.size() == 0) {
            setListVisible(true);
            setOverlayVisible(View.GONE);
            return;
        }

        setListVisible(false);

        adapter = new LeagueAdapter(this.leagues, userId, clickListener);
        binding.list.setAdapter(adapter);

        // Posted so the visible positions are read after the new rows are laid out; userLeagueId
        // is also replaced here by the league id of the user's row.
        binding.list.post(new Runnable() {
            @Override
            public void run() {
                LeagueData data = findUserLeagueData();
                if (data != null) {
                    currentIndex = leagues.indexOf(data);
                    userLeagueId = data.getLeagueID();

                    LinearLayoutManager manager = (LinearLayoutManager) binding.list.getLayoutManager();
                    int firstVisible = manager.findFirstVisibleItemPosition();
                    int lastVisible = manager.findLastVisibleItemPosition();
                    if (currentIndex >= firstVisible && currentIndex <= lastVisible) {
                        setOverlayVisible(View.GONE);
                    } else {
                        setOverlayVisible(View.VISIBLE);
                    }
                }
            }
        });

    }

    private void openLeague(String userId) {
        // Opens the tapped row's user profile, passing the viewer's id from the field alongside
        // the parameter of the same name.
        ProfileLauncher.openProfile(getActivity(), this.userId, String.valueOf(userId));
    }

        /**
         * Needs non-null arguments. Missing ints read as 0, the sub-league strings default to
         * empty and showLeagueData defaults to true.
         */
        private void readArguments(Bundle args) {
        userId = args.getString("UserID");
                userLeagueId = args.getInt("userLeagueID");

        leagueId = args.getInt("LeagueID");
        subLeagueType = args.getString("SubLeagueType", "");
        subLeagueValue = args.getString("SubLeagueValue", "");
        showLeagueData = args.getBoolean("showLeagueData", true);
    }

    private void showEmptyMessage() {
        binding.title.setText(getString(R.string.label_league_ranks));
    }

        private void setOverlayVisible(int state) {
        overlayLayout.setVisibility(state);
    }

    private void setLoadingVisible(boolean isVisiible) {
        if (binding == null) return;

        // INVISIBLE hides the header but keeps its space in the layout.
        binding.header.getRoot().setVisibility(isVisiible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setListVisible(boolean isVisiible) {
        // Skipped when the fragment has no context; the image and title follow the opt-out flag,
        // not the parameter.
        if (this.getContext() == null) return;

        binding.container.setVisibility(isVisiible ? View.VISIBLE : View.GONE);
        showEmptyMessage();
        binding.image.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.title.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public LeagueFragment() {


    }

    public void updateLeague(int leagueId, String subLeagueType, String subLeagueValue, int leagueDuration, boolean showLeagueData) {
        if (binding == null) {
            return;
        }

        // Opted-out users get a message and the container instead of a request.
        if (!visible) {
            MessageHelper.showToast(getContext(), getString(R.string.message_league_opt_out));
            setListVisible(true);
            return;
        }


        this.leagueId = leagueId;
        // The duration argument is stored as userLeagueId, which the overlay check compares with
        // leagueId.
        userLeagueId = leagueDuration;
        this.subLeagueType = subLeagueType;
        this.subLeagueValue = subLeagueValue;
        this.showLeagueData = showLeagueData;

        // No request is sent unless both sub-league fields are present and league data is to be
        // shown.
        if (subLeagueType.isEmpty() || subLeagueValue.isEmpty() || !this.showLeagueData) {
            setListVisible(true);
        } else {
            ApiClient client = new ApiClient(getContext());
            setLoadingVisible(true);
            call = client.leagueService.getLeagueData(
                    userId,
                    leagueId,
                    subLeagueType,
                    subLeagueValue,
                    AppState.getInstance().getTabIndex()
            );
            Logger.log("GetLeagueData leagueID:" + leagueId + ", leagueType:" + subLeagueType + ", leagueValue: " + subLeagueValue);
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    // A null body, as Retrofit gives for an error response, is logged and leaves
                    // the current list and adapter untouched.
                    setLoadingVisible(false);
                    leagues = (List) response.body();
                    if (leagues == null) {
                        Logger.log("GetLeagueData error leagueID:" + leagueId + ", leagueType:" + subLeagueType + ", leagueValue: " + subLeagueValue);
                        return;
                    }
                    refreshAdapter();
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    Logger.log(t.getMessage());
                    setLoadingVisible(false);
                }
            });

            // Registered on every call that sends a request; each time scrolling stops, it re-runs
            // the overlay check.
            binding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        scrollToUserLeague();
                    }

                    try {
                        LinearLayoutManager manager = (LinearLayoutManager) binding.list.getLayoutManager();
                        int firstVisibleItem = manager.findFirstVisibleItemPosition();
                    } catch (Exception e) {
                        Logger.log("Scroll Error : " + e.getLocalizedMessage());
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }
    }

    /**
     * Stores the opt-out flag and shows the container exactly when visible is false.
     */
    public void setShowButton(boolean visible) {
        this.visible = visible;
        setListVisible(!visible);
    }

    /**
     * Stores the same settings as updateLeague without sending a request or touching views, so it
     * can run before the view exists.
     */
    public void setLeagueArgs(int leagueId, String subLeagueType, String subLeagueValue, int leagueDuration, boolean showLeagueData) {
        this.leagueId = leagueId;
        userLeagueId = leagueDuration;
        this.subLeagueType = subLeagueType;
        this.subLeagueValue = subLeagueValue;
        this.showLeagueData = showLeagueData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RecyclerDialogBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // Arguments must be read before setupViews, which passes userId to the adapter.
        readArguments(getArguments());
        setupViews();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Cancelling a Retrofit call makes its onFailure run, which only logs and hides the
        // loading header.
        if (call != null) {
            call.cancel();
            call = null;
        }

    }
}
