/*
 * Shows the user's league standing for the current app mode in a five-page pager, with tab titles
 * taken from string resources. Each resume creates the API client, registers the countdown
 * receiver and wires the listeners. These take a city and country from the saved gym, the user
 * profile or a location lookup, and then call showLeague. showLeague derives the filter (country,
 * city or gym) from the highlighted label and posts a LeagueLoader, whose callback fills the
 * summary panel and moves the pager. Selecting a page reloads its list through the adapter two
 * seconds later. Pause drops the adapter and the loaded flag so the next resume rebuilds the tabs,
 * and stop cancels any call in flight.
 */
package app.league.ui;

import enums.AppMode;
import enums.FragmentTag;
import enums.LocationPurpose;
import app.callbacks.AddressCallback;
import app.support.LocationHelper;
import app.repository.AppState;
import app.repository.SessionManager2;
import app.api.ApiClient;
import app.support.AdUtils;
import app.support.CountdownBroadcaster;
import app.support.CountryUtils;
import app.support.DialogHelper;
import app.support.FragmentUtils;
import app.support.ImageLoader2;
import app.support.MessageHelper;
import app.ui.binding.MainContentBinding;
import app.settings.ProfileFragment;
import app.contact.ContactFragment;
import app.logging.Logger;
import constants.PreferenceKeys;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.DB.Common.LeagueData;
import dalsavia.com.weltelix.models.User;
import dalsavia.com.weltelix.models.local.UserAddress;
import dalsavia.com.weltelix.models.yougymapi.UpdateLocationRequest;
import dalsavia.com.weltelix.receivers.CountdownReceiver;
import dalsavia.com.weltelix.services.webservices.Models.GetGymResponse;
import dalsavia.com.weltelix.ui.bottom_menu.home.settings.MapsActivity;

public class LeagueMainFragment extends Fragment{
    /**
     * Built by setupPager and cleared in onPause. Delayed work therefore checks it for null again
     * at the moment it runs.
     */
    private LeagueTabsAdapter adapter;

    private User user;
    private GetGymResponse gymResponse;
    /**
     * Starts at 5 and is overwritten with the league ID from each league response. setupTabs puts
     * it back to 5 when it is 0.
     */
    private int pageCount = 5;
    private Context context;
    /**
     * The highlighted location label. showLeague maps its view ID back to tabType.
     */
    private TextView selectedTab;
    /**
     * One of "country", "city" or "userGym". tabValue holds the matching country code, city name
     * or gym place ID, and both are sent with league requests.
     */
    private String tabType = "country";
    private String tabValue;
    /**
     * Gives only the first scrollToPage call a 10 ms delay.
     */
    private boolean firstLoad = true;
    private String country;
    private String city;
    private String[] tabTitles;
    private MainContentBinding binding;
    /**
     * The page last passed to scrollToPage, so a repeat call for the same page does not move the
     * pager.
     */
    private int lastPage = 0;
    /**
     * Each of these is cancelled and cleared in onStop.
     */
    private Call leagueCall, gymCall, locationCall;
    private ApiClient apiClient;
    private int tabSwitchCount=0;
    private TabLayoutMediator tabMediator;
    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    /**
     * Registered in onResume and unregistered in onPause. An update broadcast writes its "data"
     * extra into the subtitle. A reset broadcast reloads the league, and because selectTab passes
     * 2000 on to loadLeagueDelayed, that reload starts two seconds later.
     */
    private CountdownReceiver countdownReceiver = new CountdownReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals("COUNTDOWN_TIMER_UPDATE_ACTION")) {
                Bundle extras = intent.getExtras();
                if (extras == null) return;
                String data = extras.getString("data");

                binding.footerText.setText(getString(R.string.last_update));
                binding.subtitleText.setText(data);
            }
            if (action.equals("COUNTDOWN_TIMER_RESET_ACTION")) {
                selectTab(2000);
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Exactly five titles. setupPager passes their count to the adapter, and the tab mediator
        // reads one title per page index.
        tabTitles = new String[]{getString(R.string.tab1), getString(R.string.tab2),
                getString(R.string.tab3), getString(R.string.tab4),
                getString(R.string.tab5)};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MainContentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        // bindLeagueData stops when this is null, so a response that arrives after detach binds
        // nothing.
        context = null;
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing loaded and adapter makes the first showLeague after the next resume rebuild the
        // tabs and the pager.
        loaded = false;
        adapter = null;
        unregisterCountdownReceiver();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // When the first result for this request code is granted, the league is reloaded,
            // which may reach the location lookup in resolveAndShow. A denial only shows the
            // rationale toast.
            case 99: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectTab(0);
                }else{
                    MessageHelper.showToast(getContext(),getString(R.string.location_permission_rationale));
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new client is created on every resume, and the gym and league calls started by the
        // listeners below use it.
        apiClient = new ApiClient(getContext());
        registerCountdownReceiver();
        setupListeners();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (leagueCall != null) {
            leagueCall.cancel();
            leagueCall = null;
        }
        if (gymCall != null) {
            gymCall.cancel();
            gymCall = null;
        }
        if (locationCall != null) {
            locationCall.cancel();
            locationCall = null;
        }
    }

    /**
     * showLeague sets this before its first tab setup. The nested updateVisibility call, which may
     * call showLeague again, therefore does not set up the tabs a second time.
     */
    private boolean loaded = false;

    /**
     * updateVisibility runs before the gym section's visibility is checked below, so the gym
     * listener is attached only in GYM mode. That call may also already start the gym or league
     * load.
     */
    private void setupListeners() {
        setHeaderImage();
        updateTitle();
        user = SessionManager2.from(getContext()).getUser();
        updateVisibility();

        binding.headerBinding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logFragmentsAndPop();
            }
        });
        binding.countrySection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCountryTab();
            }
        });
        binding.leftSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCityTab();
            }
        });
        // Only attached when updateVisibility has just made the section visible, which happens
        // only in GYM mode.
        if (binding.rightSection.getVisibility() == View.VISIBLE) {
            binding.rightSection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showGymTab();
                }
            });
        }
        binding.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When AdUtils says ads apply, a login prompt replaces navigation. The map button
                // follows the same rule.
                if (AdUtils.shouldShowAds(getContext())) {
                    DialogHelper.showLoginPrompt(getContext());
                } else {
                    Fragment f = new ContactFragment();
                    FragmentUtils
                            .replaceFragment(getActivity(), f,
                                    ContactFragment.class.getSimpleName());
                }
            }
        });
        binding.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = ProfileFragment.newInstance();

                Bundle args = new Bundle();
                args.putString("src", LeagueMainFragment.class.getSimpleName());
                fragment.setArguments(args);

                FragmentUtils
                        .replaceFragment(getActivity(),
                                fragment,
                                fragment.getClass().getSimpleName());
            }
        });

        // tabType keeps its value across pause, so the label highlighted here matches the last
        // filter. Its "country" default picks the country label.
        highlightTab(tabType == null ? binding.countText :
                tabType == "country" ? binding.countText :
                        tabType == "city" ? binding.hintText :
                                binding.statusText);
    }

    /**
     * The action row holds the map button. It is shown only when the gym response came back
     * without a gym.
     */
    private boolean isMapHidden() {
        return binding.actionRow.getVisibility() == View.GONE;
    }

    boolean hasUser() {
        return user != null;
    }

    private boolean hasUserWithCountry() {
        return hasUser() && user.getCountry() != null && !user.getCountry().isEmpty();
    }

    /**
     * The tab mediator calls this for each page index, so the index must be below titles.length.
     */
    private static void setTabTitle(final String[] titles, TabLayout.Tab tabTitle, int i) {
        tabTitle.setText(titles[i]);
    }

    /**
     * Only GYM mode calls this. A successful response with no body shows the map prompt. A
     * response that carries a gym hides the prompt, takes the gym's city and country code, and
     * shows the league at once. Unsuccessful responses are only logged, and failures are ignored.
     */
    private void loadUserGym() {
        gymCall = apiClient.gymService.getGym(user.getUserID());
        gymCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    Logger.log("Unable to load gyms");
                    return;
                }

                gymResponse = (GetGymResponse) response.body();

                if (gymResponse == null) {
                    setMapVisible(true);
                } else {
                    setMapVisible(false);
                    city = gymResponse.getCity();
                    country = gymResponse.getCountryCode();
                    showLeague(0);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    /**
     * Decides where city and country come from. In GYM mode the values already taken from the gym
     * are kept. Otherwise a profile with a country supplies both. Failing that, a location lookup
     * fills them, and for a signed-in user also saves them to the session and sends them to the
     * server before the league is shown.
     */
    private void resolveAndShow(int page) {
        if (AppState.getInstance().getTab() == AppMode.GYM) {
            showLeague(page);
        } else if (hasUser() && hasUserWithCountry()) {
            city = user.getCity();
            country = user.getCountry();
            showLeague(page);
        } else {
            FragmentActivity activity = getActivity();

            if (activity == null) {
                return;
            }

            FragmentTag fragmentTag = FragmentTag.LeagueMainFragment;
            LocationPurpose purpose = AppState.getInstance().getTab() == AppMode.HOME ? LocationPurpose.HOME : LocationPurpose.GYM;

            LocationHelper.requestLocation(activity, purpose, fragmentTag, new AddressCallback() {
                @Override
                public void onAddressResult(UserAddress userAddress) {
                    // A null address leaves the league unshown, and the current labels keep their
                    // values.
                    if (userAddress == null) {
                        return;
                    }
                    city = userAddress.getCity();
                    country = userAddress.getCountryCode();

                    if (hasUser()) {
                        user.setCity(userAddress.getCity());
                        user.setCountry(userAddress.getCountryCode());
                        updateLocation(userAddress);
                        SessionManager2.from(getContext()).saveUser(user);
                    }
                    showLeague(page);
                }

                @Override
                public void onLocationPending(boolean isLoading) {

                }
            });
        }
    }

    /**
     * Only sending the request matters here: neither the response nor a failure changes the
     * screen.
     */
    private void updateLocation(UserAddress address) {
        UpdateLocationRequest updateLocationRequest = new UpdateLocationRequest();
        updateLocationRequest.setCity(address.getCity());
        updateLocationRequest.setCountry(address.getCountryCode());

        locationCall = apiClient.locationService.updateUserLocation(user.getUserID(), updateLocationRequest);
        locationCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    return;
                }
                response.body();
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    private void registerCountdownReceiver() {
        IntentFilter filters = new IntentFilter();
        filters.addAction("COUNTDOWN_TIMER_UPDATE_ACTION");
        filters.addAction("COUNTDOWN_TIMER_RESET_ACTION");

        // Paired with the unregister call in onPause. Both use requireContext, so they must run
        // while the fragment is attached.
        CountdownBroadcaster.registry.register(this.requireContext(), countdownReceiver, filters);
    }

    /**
     * Besides toggling views, this starts loading data for the mode. GYM mode starts the gym
     * request. Other modes re-read the session user and then either show the league at once when
     * city and country are both set, or show the info row when either one is missing.
     */
    private void updateVisibility() {
        if (AppState.getInstance().getTab() == AppMode.GYM) {
            binding.infoRow.setVisibility(View.GONE);
            binding.rightSection.setVisibility(View.VISIBLE);
            binding.overlayView.setVisibility(View.VISIBLE);
            loadUserGym();
        } else {
            binding.rightSection.setVisibility(View.GONE);
            binding.overlayView.setVisibility(View.GONE);
            user = SessionManager2.from(getContext()).getUser();
            if (user == null) {
                FirebaseCrashlytics.getInstance().c("User is null on league main fragment");
            } else if (user.getCity() == null || user.getCity().isEmpty() ||
                    user.getCountry() == null || user.getCountry().isEmpty()) {
                binding.infoRow.setVisibility(View.VISIBLE);

            } else {
                binding.infoRow.setVisibility(View.GONE);
                city = user.getCity();
                country = user.getCountry();
                showLeague(0);
            }
        }
    }

    /**
     * page is not a pager index here. It passes through resolveAndShow and showLeague to
     * loadLeagueDelayed, where it becomes the delay in milliseconds, so 0 reloads at once and 2000
     * reloads after two seconds.
     */
    private void selectTab(int page) {
        resolveAndShow(page);
    }

    private void unregisterCountdownReceiver() {
        CountdownBroadcaster.registry.unregister(this.requireContext(), countdownReceiver);
    }

    private void updateLocationLabels() {
        // This also sets the city label text, which showLeague reads as the city filter value.
        binding.countText.setText(CountryUtils.getCountryName(country));
        binding.hintText.setText(city);
    }

    /**
     * Resets all three labels to the default color and then marks the chosen one. Storing the
     * label in selectedTab is what later decides tabType in showLeague.
     */
    private void highlightTab(TextView tab) {
        binding.countText.setTextColor(Color.parseColor("#E0DFDF"));
        binding.hintText.setTextColor(Color.parseColor("#E0DFDF"));
        binding.statusText.setTextColor(Color.parseColor("#E0DFDF"));
        tab.setTextColor(Color.parseColor("#00B0FF"));
        selectedTab = tab;
    }

    /**
     * LeagueLoader calls this with page 0 when no user is signed in.
     */
    void scrollToPage(int page) {
        int tagetDelay = 0;

        if (firstLoad) {
            firstLoad = false;
            tagetDelay = 10;
        }

        // Any exception from styling the tab text is ignored, so the pager move below still runs.
        try {
            highlightTabText(page);
        } catch (Exception e) {
            ;
        }

        // Example: after scrollToPage(0), another scrollToPage(0) only restyles, while
        // scrollToPage(2) posts setCurrentItem(2). lastPage starts at 0, so a first call with 0
        // posts nothing.
        if (page != lastPage) {
            binding.pager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.pager.setCurrentItem(page);
                }
            }, tagetDelay);
        }

        lastPage = page;
    }

    /**
     * Safe to call again: the previous tab mediator is detached and the previous page callback is
     * unregistered before new ones are attached, so listeners do not pile up. With no user, the
     * adapter gets an empty user ID.
     */
    boolean setupPager(boolean visible, String[] leagueNames) {
        if (!isAdded()) {
            return false;
        }

        adapter = new LeagueTabsAdapter(this,
                hasUser() ? user.getUserID() : "",
                pageCount, leagueNames.length);
        adapter.setTabFilter(tabType, tabValue);
        adapter.setEnabledTabs(visible);
        binding.pager.setAdapter(adapter);
        if (tabMediator != null) {
            tabMediator.detach();
        }
        tabMediator = new TabLayoutMediator(binding.tabs, binding.pager, (leagueName, pageIndex) -> setTabTitle(leagueNames, leagueName, pageIndex));
        tabMediator.attach();
        // The pager is hidden and disabled together. This happens in GYM mode while the map prompt
        // is showing.
        binding.pager.setEnabled(visible);
        binding.pager.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (pageChangeCallback != null) {
            binding.pager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(final int page) {
                super.onPageSelected(page);
                // Each page selection reloads that page after the two-second delay in
                // refreshLeagueData.
                refreshLeagueData(page);
            }
        };
        binding.pager.registerOnPageChangeCallback(pageChangeCallback);
        return false;
    }

    private void setHeaderImage() {
        // The resource is looked up by name at runtime, and getIdentifier returns 0 when no
        // resource has that name.
        int resourceId = AppState.getInstance().getTab() == AppMode.GYM ?
                getActivity().getResources().getIdentifier("header_gym", "mipmap", getActivity().getPackageName()) :
                getActivity().getResources().getIdentifier("header_home", "mipmap", getActivity().getPackageName());
        binding.logoImage.setImageResource(resourceId);
    }

    /**
     * The TabLayout's first child holds one view per tab. Indices 0 to 4 each get their own
     * selector background, and any further tab keeps its existing one.
     */
    private void updateTabBackgrounds() {
        // Get the TabLayout's underlying ViewGroup
        ViewGroup tabGroup = (ViewGroup) binding.tabs.getChildAt(0);
        int count = tabGroup.getChildCount();

        for (int i = 0; i < count; i++) {
            // Get the TabView corresponding to each tab
            View tabView = tabGroup.getChildAt(i);

            switch (i) {
                case 0:
                    tabView.setBackground(getContext().getDrawable(R.drawable.selector_background_bronze));
                    break;
                case 1:
                    tabView.setBackground(getContext().getDrawable(R.drawable.selector_background_silver));
                    break;
                case 2:
                    tabView.setBackground(getContext().getDrawable(R.drawable.selector_background_gold));
                    break;
                case 3:
                    tabView.setBackground(getContext().getDrawable(R.drawable.selector_background_diamond));
                    break;
                case 4:
                    tabView.setBackground(getContext().getDrawable(R.drawable.selector_background));
                    break;

            }

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
        }
    }

    /**
     * activeTab must be a valid tab index, and each tab view must be a LinearLayout whose second
     * child is a TextView. Otherwise this throws, and scrollToPage catches the exception.
     */
    private void highlightTabText(int activeTab) {
        ViewGroup tabGroup = (ViewGroup) binding.tabs.getChildAt(0);
        LinearLayout customTab = (LinearLayout) tabGroup.getChildAt(activeTab);
        TextView textView = (TextView) customTab.getChildAt(1);

        // Set the desired style
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD); // Bold text
        textView.setTextSize(15); // Font size in SP

        // Update the background based on the active tab
        switch (activeTab) {
            // The divider under the tabs takes the background that matches the active tab. Indices
            // outside 0 to 4 leave it unchanged.
            case 0:
                binding.tabDivider.setBackground(getContext().getDrawable(R.drawable.header_bronze));
                break;
            case 1:
                binding.tabDivider.setBackground(getContext().getDrawable(R.drawable.header_silver));
                break;
            case 2:
                binding.tabDivider.setBackground(getContext().getDrawable(R.drawable.header_gold));
                break;
            case 3:
                binding.tabDivider.setBackground(getContext().getDrawable(R.drawable.header_diamond));
                break;
            case 4:
                binding.tabDivider.setBackground(getContext().getDrawable(R.drawable.header_home));
                break;

        }
    }

    private void updateTitle() {
        AppMode selectedTab = AppState.getInstance().getTab();
        // Every mode other than HOME gets the gym title.
        int res = selectedTab == AppMode.HOME ? R.string.home : R.string.gym;
        binding.titleText.setText(getString(res));
    }

    /**
     * When visible is true the map prompt is shown, the current page is disabled in the adapter
     * and the pager stops taking clicks. Hiding the prompt re-enables both.
     */
    private void setMapVisible(boolean visible) {
        if (adapter != null) {
            adapter.setPageEnabled(binding.pager.getCurrentItem(), !visible);
        }

        if (visible) {
            binding.actionRow.setVisibility(View.VISIBLE);
            binding.mapButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AdUtils.shouldShowAds(getContext())) {
                        DialogHelper.showLoginPrompt(getContext());
                    } else {
                        Intent intent = new Intent(getActivity(), MapsActivity.class);
                        startActivity(intent);

                        FragmentUtils.clearBackStack(getActivity().getSupportFragmentManager());
                    }
                }
            });
            binding.pager.setClickable(false);
        } else {
            binding.actionRow.setVisibility(View.GONE);
            binding.pager.setClickable(true);
        }
    }

    /**
     * HOME mode always shows the tabs. GYM mode shows them only while the map prompt is hidden,
     * that is, once a gym is known.
     */
    boolean isTabVisible() {
        return AppState.getInstance().getTab() == AppMode.HOME ||
                (AppState.getInstance().getTab() == AppMode.GYM && isMapHidden());
    }

    /**
     * tabToShow does not choose a page here. It only sets the delay passed to loadLeagueDelayed.
     */
    private void showLeague(int tabToShow) {
        // This runs first so that the city label already holds city when it is read as the city
        // tabValue below.
        updateLocationLabels();
        if (selectedTab == null) {
            selectedTab = binding.countText;
        }
        tabType = selectedTab.getId() == binding.countText.getId() ? "country" :
                selectedTab.getId() == binding.hintText.getId() ? "city" : "userGym";

        // userGym needs gymResponse, which is set only after the gym response arrives. showGymTab
        // will not select the gym label without it.
        if (tabType == "userGym") {
            tabValue = gymResponse.getPlaceID();
        } else if (tabType.equals("country")) {
            tabValue = country;
        } else {
            tabValue = selectedTab.getText().toString();
        }

        // loaded is set before updateVisibility, which can call showLeague(0) again. That nested
        // call skips this block and queues its own load, so a first visit can queue two loads.
        if (!loaded) {
            loaded = true;
            setupTabs();
            updateVisibility();
        }
        loadLeagueDelayed(true, tabToShow);
    }

    /**
     * pageCount holds the last league ID, and a value of 0 there is reset to 5. An existing
     * adapter is kept, and only the tab backgrounds are redrawn.
     */
    private void setupTabs() {
        boolean visible = isTabVisible();

        if (pageCount == 0) {
            pageCount = 5;
        }

        if (adapter == null) {
            if (!isAdded()) {
                return;
            }
            setupPager(visible, tabTitles);
        }

        updateTabBackgrounds();
    }

    /**
     * tabToShow is the delay in milliseconds before LeagueLoader runs on the main thread. Nothing
     * is posted while binding is null, that is, before onCreateView.
     */
    public void loadLeagueDelayed(boolean showTab, int tabToShow) {
        if (binding == null) {
            return;
        }

        Handler handler = new Handler(Looper.getMainLooper());

        handler.postDelayed(new LeagueLoader(this, showTab), tabToShow);
    }

    void bindLeagueData(LeagueData data) {
        if (context == null) {
            return;
        }

        // Points as a percentage of the league maximum, rounded down by integer division. For
        // example, 45 of 150 gives 30. A maximum of 0 gives 0.
        int progress = data.getCurrentLeagueMaxPoints() == 0 ? 0 : (int) (data.getPoints() * 100) / data.getCurrentLeagueMaxPoints();

        binding.tabPanelBinding.rankText.setText(String.format("%d", data.getPosition()));
        binding.tabPanelBinding.nameText.setText(data.getUsername());
        binding.tabPanelBinding.progressBar.setProgress(progress);
        binding.tabPanelBinding.pointsText.setText(String.format("%d", data.getPoints()));
        binding.tabPanelBinding.maxPointsText.setText(String.format("%dmin", data.getCurrentLeagueMaxPoints()));

        binding.tabPanelBinding.leagueLabel.setText(AppState.getInstance().getTab() == AppMode.HOME ?
                context.getString(R.string.home_league) :
                context.getString(R.string.gym_league));

        binding.tabPanelBinding.bronzeText.setText(String.format("%d", data.getBronzeCount()));
        binding.tabPanelBinding.silverText.setText(String.format("%d", data.getSilverCount()));
        binding.tabPanelBinding.goldText.setText(String.format("%d", data.getGoldCount()));
        binding.tabPanelBinding.diamondText.setText(String.format("%d", data.getDiamondCount()));

        binding.tabPanelBinding.upsText.setText(String.format("%d", data.getUpsCount()));
        binding.tabPanelBinding.downsText.setText(String.format("%d", data.getDownsCount()));
        binding.tabPanelBinding.levelText.setText(String.format("%d", data.getUserCurrentLevel()));
        binding.tabPanelBinding.performanceText.setText(String.format("%d", data.getPerformancePoints()));

        String avatarPath = String.format("%s/%s", PreferenceKeys.avatarPath, data.getAvatar());
        ImageLoader2.loadUrlImage(context, avatarPath, binding.tabPanelBinding.avatarImage);
    }

    /**
     * A value of -1 means the pager's current page. Nothing happens while the pager has no
     * adapter. The page loads after 2000 ms, and the adapter is checked again at that point
     * because onPause may have cleared it in the meantime.
     */
    public void refreshLeagueData(int tabToShow) {
        if (tabToShow == -1) {
            tabToShow = binding.pager.getCurrentItem();
        }

        Handler handler;
        Runnable runnable;
        ViewPager2 pager = binding.pager;

        if ((pager.getAdapter() != null)) {
            final int target = tabToShow;

            handler = new Handler(Looper.getMainLooper());
            runnable = new Runnable() {
                @Override
                public void run() {
                    // Example: page 1 gives abs(5 - 1) = 4, and page 4 gives 1.
                    int tabCount = Math.abs(5 - target);

                    if (adapter != null) {
                        adapter.loadLeaguePage(getContext(),
                                target,
                                tabCount,
                                tabType,
                                tabValue,
                                pageCount,
                                isTabVisible());
                    }
                }
            };

            handler.postDelayed(runnable, 2000);
        }
    }

    /**
     * Switches the league filter to the city and reloads the current page, creating the pager
     * first if there is no adapter.
     */
    public void showCityTab() {
        try {
            tabType = "city";
            tabValue = city;
            highlightTab(binding.hintText);

            if (adapter == null) {
                setupPager(isTabVisible(),
                        tabTitles);
            }

            adapter.setTabFilter(tabType, tabValue);
            refreshLeagueData(-1);
        } catch (Exception e) {
            if (getContext() != null) {
                User user = SessionManager2.from(getContext()).getUser();

                if (user != null) {
                    FirebaseCrashlytics.getInstance().c(user.getUserID());
                }
            }
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void showCountryTab() {
        try {
            tabType = "country";
            tabValue = country;
            highlightTab(binding.countText);

            // A missing adapter is built here, as for the city and gym tabs.
            if (adapter == null) {
                setupPager(isTabVisible(),
                        tabTitles);
            }
            adapter.setTabFilter(tabType, tabValue);
            refreshLeagueData(-1);
        } catch (Exception e) {
            if (getContext() != null) {
                User user = SessionManager2.from(getContext()).getUser();
                if (user != null) {
                    FirebaseCrashlytics.getInstance().c(user.getUserID());
                }
            }
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * With no gym loaded, this only shows a toast. Unlike the city and country handlers, it has no
     * try block.
     */
    public void showGymTab() {
        if (gymResponse == null) {
            MessageHelper.showToast(getContext(), getString(R.string.no_gym_saved));
            return;
        }
        tabType = "userGym";
        tabValue = gymResponse.getPlaceID();
        highlightTab(binding.statusText);
        if (adapter == null) {
            setupPager(isTabVisible(),
                    tabTitles);
        }
        adapter.setTabFilter(tabType, tabValue);
        refreshLeagueData(-1);
    }

    /**
     * Bound to the header action button. It logs the name of each back stack entry and then
     * empties the back stack.
     */
    public void logFragmentsAndPop() {
        for (int iter = 0; iter < getActivity().getSupportFragmentManager().getBackStackEntryCount(); iter++) {
            Log.i("FRAG:LEAGUE", "Found fragment: " + iter + "." + getActivity().getSupportFragmentManager().getBackStackEntryAt(iter).getName());
        }

        FragmentUtils.clearBackStack(getActivity().getSupportFragmentManager());
    }

    // Accessors used by LeagueLoader and LeagueCallback
    ApiClient getApiClient() {
        return apiClient;
    }

    User getUser() {
        return user;
    }

    String getTabType() {
        return tabType;
    }

    String getTabValue() {
        return tabValue;
    }

    Call getLeagueCall() {
        return leagueCall;
    }

    void setLeagueCall(Call call) {
        leagueCall = call;
    }

    int getPageCount() {
        return pageCount;
    }

    /**
     * LeagueCallback stores the league ID here, and that value later picks the pager page as abs(5
     * - pageCount).
     */
    void setPageCount(int count) {
        pageCount = count;
    }

    MainContentBinding getBinding() {
        return binding;
    }

    LeagueTabsAdapter getAdapter() {
        return adapter;
    }

    String[] getTabTitles() {
        return tabTitles;
    }
}
