/*
 * Hosts the app's main screen: four bottom tabs whose fragments are swapped in one container, and
 * a workout timer driven by a primary and a secondary floating button. It also starts remote
 * config, update checks, subscription, onboarding, plan and video caching. Tab clicks go through
 * selectTab, which asks for confirmation during a workout session and otherwise resets the back
 * stack to the chosen tab. The timer ticks each second on timerHandler and shares its total
 * through elapsedMillis, GymConfig and AppState. On stop it posts the time and then a quest update
 * to the backend.
 */
package dalsavia.com.weltelix.ui;

import app.repository.AppState;
import app.repository.ExerciseRepository;
import app.repository.ExerciseStore;
import app.repository.SearchState;
import app.repository.SessionCache;
import app.repository.SessionManager2;

import app.support.AdUtils;
import app.support.ActivityNavigator;
import app.support.ActivityPermissionHelper;
import app.support.AdsManager;
import app.support.AppDataRepository;
import app.support.ConnectivityHelper;
import app.support.DialogHelper;
import app.support.ExerciseSync;
import app.support.FileStorage;
import app.support.FragmentUtils;
import app.support.JsonUtils;
import app.support.LocationHelper;
import app.support.MessageHelper;
import app.support.PrefsUtils;
import app.support.ServiceStarter;
import app.support.SubscriptionManager;

import listeners.ConfirmListener;
import app.callbacks.ExerciseCallbacks;
import callbacks.OnBooleanResultListener;
import app.listeners.OnTaskCompleteListener;
import callbacks.SubscriptionCallback;
import callbacks.WorkoutProgramsCallback;

import app.callbacks.AddressCallback;
import contracts.PaywallController;
import callbacks.WorkoutHost;

import enums.AppMode;
import enums.AppSection;
import enums.FragmentTag;
import enums.LocationPurpose;
import enums.MembershipType;

import constants.PreferenceKeys;

import app.api.ApiClient;

import app.ui.binding.BottomNavBinding;

import app.home.HomeFragment;

import app.league.ui.LeagueMainFragment;

import app.quests.LevelFragment;
import app.quests.QuestMenuFragment;

import app.membership.SubscriptionTabsFragment;

import app.domain.PresenceManager;
import app.domain.RemoteConfigSetup;

import app.braromex.WorkoutSessionFragment2;

import app.workout2.WorkoutPlanDayFragment;
import app.workout2.WorkoutPlanFragment;

import app.premium.FreemiumSheetFragment;

import app.viewmodel.AppViewModelFactory;
import app.viewmodel.VideoViewModel;

import com.google.android.gms.location.j_2;

import rating.RatingDialogBuilder;
import ratingconfig.MailSettings;
import ratingconfig.StarRating;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.WindowCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.GsonBuilder;

import app.braromex.WorkoutDaysFragment;

import app.logging.Logger;
import locale.LocaleContextWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.TimeZone;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.DB.Common.GymConfig;
import dalsavia.com.weltelix.DB.Common.TimerState;
import dalsavia.com.weltelix.DB.UserTimeResponse;
import dalsavia.com.weltelix.models.CacheData;
import dalsavia.com.weltelix.models.UiState;
import dalsavia.com.weltelix.models.User;
import dalsavia.com.weltelix.models.UserTime;
import dalsavia.com.weltelix.models.local.UserAddress;
import dalsavia.com.weltelix.models.onboarding.OnboardingData;
import dalsavia.com.weltelix.models.workout.WorkoutProgram;
import dalsavia.com.weltelix.models.yougymapi.GetCurrentSubscriptionResponse;
import dalsavia.com.weltelix.models.yougymapi.WorkoutPlansResponse;
import dalsavia.com.weltelix.services.CountdownTimerService;
import dalsavia.com.weltelix.services.webservices.Models.IsUpdateAvailableRequest;
import dalsavia.com.weltelix.services.webservices.Models.UpdateQuestRequest;
import dalsavia.com.weltelix.ui.bottom_menu.workout.workouts.WorkoutIntroFragment;
import dalsavia.com.weltelix.ui.bottom_menu.workout.workouts.WorkoutSessionFragment;
import dalsavia.com.weltelix.ui.login.LoginActivity;

/**
 * <p>
 * MainActivity is the main screen container with:
 * - FAB panel controlling the workout timer
 * - a container for fragments
 * - 4-tab bottom navigation
 * <p>
 * Responsibilities:
 * - Host fragments
 * - Control FAB (start/pause/stop) based on tab + session state
 * - Manage tab selection and layout
 * - Fetch data and subscriptions, start background services
 */
public class MainActivity
        extends InjectableActivity
        implements View.OnClickListener,
        WorkoutHost,
        PaywallController,
        LifecycleObserver,
        ExerciseCallbacks {
    /**
     * Static, so the flag is shared by every instance of this activity; the tick runnable reads it
     * to decide whether to post itself again, and pauseTimer, stopTimer and startWorkoutFromFab
     * write it.
     */
    private static boolean timerStopped = false;
    /**
     * Set to this in onCreate and again in onResume; callbacks check it for null and use it as the
     * context for toasts, dialogs and storage.
     */
    private Activity activity;

    /* ===========================================
     * UI & STATE FIELDS
     * =========================================== */
    private BottomNavBinding binding;

    /**
     * The four tab fragments, created once in initTabs and reused on every switch; index i must
     * match tabLayouts at the same index and the index onClick passes.
     */
    private List fragments = new ArrayList();            // Bottom nav fragments
    /**
     * Tab views in the same order as fragments; highlightTab expects child 1 of each to be a
     * TextView.
     */
    private List tabLayouts = new ArrayList(); // Tab layouts in bottom nav
    /**
     * -1 means no tab chosen yet, so the first selectTab call never takes the reselect branch;
     * valid indices are 0 to 3.
     */
    private int selectedTab = -1;
    /**
     * Assigned in onCreate only after initTabs and onLayoutReady have run, so neither of those may
     * use it.
     */
    private FragmentManager fragmentManager;
    /**
     * Holds the latest sheet opened by showPaywall; each call replaces it.
     */
    private FreemiumSheetFragment feedbackDialog;

    /**
     * Created in onCreate on the main thread, so the tick runnable and its view updates run on the
     * main looper.
     */
    private Handler timerHandler;
    private Runnable timerRunnable;
    /**
     * Total run time last computed by a tick, time before any pause included; pauseTimerState
     * copies it into GymConfig and stopTimerAndSave reads it, then sets it back to zero.
     */
    private long elapsedMillis;
    /**
     * Split of elapsedMillis rewritten on every tick; minutes and seconds also drive the 30-second
     * location check.
     */
    private int millis, seconds, minutes, hours;

    private j_2 locationClient;
    /**
     * Read once in initTabs; when null, stopped workouts are not sent to the backend.
     */
    private User user;
    /**
     * Rebuilt on each onResume; stopTimerAndSave and checkForUpdates use whichever instance is
     * current.
     */
    ApiClient apiClient;
    /**
     * Recreated by every fetchSubscription call; onDestroy clears pending posts only on the latest
     * instance.
     */
    private Handler mainHandler;
    private Handler ratingHandler; // ← for running on UI thread
    /**
     * Kept so cancelRatingPrompt can remove it from ratingHandler before it runs.
     */
    private RatingPromptTask ratingTask; // ← cancellable runnable reference

    /**
     * Created at the end of onCreate; fetchVideos, reached from onResume and showPaywall, needs it
     * in place.
     */
    private VideoViewModel viewModel;

    /* ===========================================
     * Native library
     * =========================================== */
    static {
        // Loaded once when the class is initialised; if the library can't be found the call throws
        // UnsatisfiedLinkError and the class can't be used.
        System.loadLibrary("weltelix");
    }

    /**
     * Reached from a GYM-mode tick every 30 seconds: the timer only keeps running when a location
     * comes back and LocationHelper judges it near the gym. A missing address (with a toast), a
     * distant one or a pending location each pause it.
     */
    private void loadUserAddress(Handler handler, Runnable runnable) {

        LocationHelper.requestLocation(activity, LocationPurpose.GYM, FragmentTag.MainActivity, new AddressCallback() {

            @Override
            public void onAddressResult(UserAddress address) {

                if (address == null) {
                    MessageHelper.showToast(activity, getString(R.string.string_unable_location));
                    pauseTimer();
                } else if (!LocationHelper.isNearGym(activity, address)) {
                    // Stop workout if user is not near gym
                    pauseTimer();
                }
            }

            @Override
            public void onLocationPending(boolean isConnected) {
                pauseTimer();
            }
        });
    }

    /* ===========================================
     * LIFECYCLE
     * =========================================== */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Setup base UI
        super.onCreate(savedInstanceState); // Call super first
        // Inflated and set as content before initTabs, whose findViewById calls need the view tree
        // in place.
        binding = BottomNavBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        activity = this;
        // Runs while fragmentManager is still null; it only fills the lists, sets the tab click
        // listeners and reads user.
        initTabs();
        initLocationClient();

        onLayoutReady();

        fragmentManager = getSupportFragmentManager();
        activity = this;
        timerHandler = new Handler();

        // The FAB views are handed to AppState before setupFab styles them, so code outside this
        // activity reaches the same buttons.
        AppState.getInstance().setFabPrimary(binding.primaryFab);
        AppState.getInstance().setFabSecondary(binding.secondaryFab);

        setupFab(); // Initialize FAB

        checkForUpdates(false); // Sync exercises
        // A true result clears the stored session and opens LoginActivity through
        // openClearedActivity; null or false leaves the user here.
        PresenceManager.fetchBlockedStatus(new OnBooleanResultListener() {
            @Override
            public void onResult(Boolean result) {
                if (result != null && result) {
                    SessionManager2.getInstance(activity).clearSession();
                    FirebaseAuth.getInstance().p();
                    ActivityNavigator.openClearedActivity(activity, LoginActivity.class);
                }
            }
        });

        // Only on a fresh start: after a recreation with saved state, remote config setup and the
        // rating prompt are not run again.
        if (savedInstanceState == null) {
            initAppServices(); // Setup Remote Config etc.
        }

        // ViewModelProvider scoped to this activity returns the same VideoViewModel across
        // configuration changes.
        AppViewModelFactory factory = new AppViewModelFactory(this, null);
        viewModel = new ViewModelProvider(this, factory).get(VideoViewModel.class);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with setupStatusBar in onResume, so the network callback is registered only while
        // the activity is in front.
        stopSessionPolling(); // Stop network listener
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onSessionEnded();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null); // stop scheduled tasks
        }
        // Stops the tick loop so it no longer posts once the activity is destroyed; the static
        // timerStopped flag is left as it was.
        timerHandler.removeCallbacks(timerRunnable);
        // Cancels the countdown service timer that initCrashlytics starts on each resume.
        stopCountdownService();
        cancelRatingPrompt();
    }

    @Override
    public void onBackPressed() {
        // Only a STARTED timer on a session screen asks before leaving; confirming runs goHome,
        // which stops and saves the timer. A PAUSED session falls through to the back stack
        // branches.
        if ((AppState.getInstance().getScreen() == AppSection.WORKOUT_SESSION
                || AppState.getInstance().getScreen() == AppSection.INDIVIDUAL_WORKOUT_SESSION) &&
                (GymConfig.GetInstance().getTimerState() == TimerState.STARTED)) {

            DialogHelper.showConfirmDialog(
                    this,
                    v -> onHomeDialogConfirm(v),
                    MainActivity::noOpClickSecondary,
                    true
            );
        } else if (fragmentManager.getBackStackEntryCount() == 1) {
            // With one entry (a tab root), back only acts on the two week-plan screens; on any
            // other screen, or with an empty stack, the press is consumed and the activity stays
            // open.
            if (AppState.getInstance().getScreen() == AppSection.WORKOUT_WEEK_PLAN_DAY) {
                // Week plan day: the stack is cleared and WorkoutPlanFragment added as the new
                // entry, so back from a day returns to its plan.
                FragmentUtils.clearBackStack(getSupportFragmentManager());
                WorkoutPlanFragment fragment = new WorkoutPlanFragment();
                FragmentUtils.replaceFragment(activity, fragment, WorkoutPlanFragment.class.getSimpleName());
                return;
            } else if (AppState.getInstance().getScreen() == AppSection.WORKOUT_WEEK_PLAN) {
                showHomeTab();
                return;
            }
        } else if (fragmentManager.getBackStackEntryCount() > 1) {
            // Leaving any screen except EXERCISE empties SessionCache items before the normal
            // fragment pop.
            if (AppState.getInstance().getScreen() != AppSection.EXERCISE) {
                SessionCache.getInstance(this).items.clear();
            }
            super.onBackPressed(); // Normal fragment back
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        activity = this;
        apiClient = new ApiClient(this);
        applySoundSetting();  // Load user sound setting
        setupStatusBar();     // Begin network listener
        fetchSubscription();  // Check subscription
        initCrashlytics();    // Start background services
        // Runs on every resume; with the back stack already filled and no paywall screen set, it
        // changes nothing.
        handleLaunchIntent(); // Paywall flows
        loadOnboardingData();
        loadCachedVideos();

    }

    /* ===========================================
     * BUSINESS LOGIC
     * =========================================== */
    private void initRatingPrompt() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        // Both values come from FirebaseRemoteConfig; the delay is handed to postDelayed, so it is
        // read as milliseconds.
        boolean isEnabled = remoteConfig.getBoolean("enable_rating_window");
        long delayMs = remoteConfig.getLong("rating_window_delay");

        // When disabled, ratingHandler stays null and cancelRatingPrompt does nothing.
        if (isEnabled) {
            ratingHandler = new Handler(Looper.getMainLooper());
            ratingTask = new RatingPromptTask(this);
            ratingHandler.postDelayed(ratingTask, delayMs);
        }
    }

    private void scheduleRatingPrompt() {
        initRatingPrompt();
    }

    private void cancelRatingPrompt() {
        if (ratingHandler != null) {
            ratingHandler.removeCallbacks(ratingTask);
        }
    }

    /**
     * Static and holding only a WeakReference, so the delayed post doesn't keep a destroyed
     * activity reachable; run skips an activity that is finishing or already collected.
     */
    private static class RatingPromptTask implements Runnable {
        private final WeakReference<MainActivity> activityRef;

        RatingPromptTask(MainActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            MainActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                // Posts again to the main looper, so the dialog is built in a later message than
                // this one.
                new Handler(Looper.getMainLooper()).post(() -> showFeedbackDialog(activity));
            }
        }

        private static void showFeedbackDialog(MainActivity activity) {
            // Settings given to the rating builder: no install-day or remind delay, at least 5
            // uses and 10 launches, FOUR as the minimum star rating, and mail settings for
            // feedback.
            new RatingDialogBuilder(activity)
                    .setInstallDays(0)
                    .setRemindInterval(0)
                    .setMinimumUses(5)
                    .setMinimumLaunches(10)
                    .setMinimumStars(StarRating.FOUR)
                    .setMailSettings(new MailSettings("support@app.example", "App Feedback", "","An error occurred"))
                    .show();
        }
    }


    /**
     * Load the sound setting from preferences and apply it.
     */
    private void applySoundSetting() {
        // An unset preference defaults to true, so sound is on until the user turns it off; the
        // stored value is cast to boolean.
        boolean isSoundEnabled = (boolean) PrefsUtils.getValue(this, "IS_SOUND_ENABLED", true);
        AppState.getInstance().setSoundEnabled(this, isSoundEnabled);
    }

    private void fetchSubscription() {
        mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                // Uses the application context for the request; on success with a body it reads
                // the subscription id and expiry date, and a failure is not acted on.
                SubscriptionManager.fetchCurrentSubscription(getApplicationContext(), new SubscriptionCallback() {
                    @Override
                    public void onSuccess(GetCurrentSubscriptionResponse subscribeToNewSubscriptionResponse) {
                        if (activity == null) return;
                        if (subscribeToNewSubscriptionResponse == null) return;

                        subscribeToNewSubscriptionResponse.getSubscriptionId();
                        subscribeToNewSubscriptionResponse.getExpiryDate();
                    }

                    @Override
                    public void onFailure(String errorMessage) {

                    }
                });
            }
        });
    }

    /**
     * Load onboarding data, fetching it if missing, and fetch workout plans if none are cached
     */
    private void loadOnboardingData() {
        OnboardingData onboardingData = AppDataRepository.getOnboardingData(MainActivity.this);
        // Read before any request, so the callback below decides on plans from this snapshot; an
        // empty string means no plans are cached.
        String plans = PrefsUtils.getStringOrEmpty(MainActivity.this, "WORKOUT_PLAN_ALL");

        // Four cases: no onboarding and no plans fetches the profile then the plans; no onboarding
        // with plans fetches the profile only; onboarding without plans fetches plans only; both
        // present does nothing.
        if (onboardingData == null) {
            AppDataRepository.fetchUserProfile(MainActivity.this, new WorkoutProgramsCallback() {
                @Override
                public void onFailure(Throwable t) {
                    Logger.logException(t);
                }

                @Override
                public void onResponse(Response response) {
                    // A null activity or unsuccessful response stops here, so neither the profile
                    // nor, in this branch, the plans are fetched and saved.
                    if (activity == null) return;
                    if (!response.isSuccessful()) return;

                    OnboardingData data = (OnboardingData) response.body();
                    AppDataRepository.saveOnboardingData(activity, data);

                    if (plans.isEmpty()) {
                        fetchWorkoutPlans();
                    }
                }
            });
        } else if (plans.isEmpty()) {
            fetchWorkoutPlans();
        }
    }

    /**
     * Fetch workout plans and cache them
     */
    private void fetchWorkoutPlans() {

        AppDataRepository.fetchWorkoutPlans(MainActivity.this, new WorkoutProgramsCallback() {
            @Override
            public void onFailure(Throwable t) {
                Logger.logException(t);
            }

            @Override
            public void onResponse(Response response) {
                // Plans are cached only from a successful response; a failure only logs and leaves
                // the cache as it was.
                if (activity == null) return;
                if(!response.isSuccessful()) {
                    return;
                }

                WorkoutPlansResponse plans = (WorkoutPlansResponse) response.body();
                AppDataRepository.saveWorkoutPlans(activity, plans);
            }
        });
    }

    /**
     * onTimerStartRequested calls this for non-premium members; a cached quick-workout list skips
     * the network.
     */
    public void fetchWorkoutProgramsForUser() {
        // Try cache first
        List programs = AppDataRepository.getQuickWorkouts(MainActivity.this);
        if (programs != null) {
            showProgramList(programs);
            return;
        }

        // Fetched through fetchSubscriptionPlans; a successful non-null body is saved as the quick
        // workouts before the list opens, so the next call is served from cache.
        AppDataRepository.fetchSubscriptionPlans(MainActivity.this, new WorkoutProgramsCallback() {
            @Override
            public void onFailure(Throwable t) {
                Logger.debug("Was unable to fetch workout programs");
            }

            @Override
            public void onResponse(Response response) {

                if (!response.isSuccessful()) {
                    // An unsuccessful response shows its HTTP message as a toast; a network
                    // failure only logs at debug level.
                    MessageHelper.showToast(activity, response.message());
                    return;
                }

                List programs = (List) response.body();
                if (programs == null) return;

                AppDataRepository.saveQuickWorkouts(activity, programs);
                showProgramList(programs);
            }
        });
    }

    /**
     * Fetch available videos from backend
     */
    private void fetchVideos() {

        viewModel.loadVideos();
        viewModel.getVideos().observe(this, new Observer<UiState>() {
            @Override
            public void onChanged(UiState result) {

                if (result instanceof UiState.Loading) {

                    // Nothing to do while loading

                } else if (result instanceof UiState.Success) {

                    // The list is serialized to JSON first, and that string is wrapped in
                    // CacheData with the current time. So the stored preference is JSON holding a
                    // JSON string. The same CacheData goes into AppState so showPaywall can
                    // check freshness without reading preferences.
                    List videoList = (List) ((UiState.Success) result).getData();

                    String s = JsonUtils.toJson2(videoList);
                    CacheData cacheData = new CacheData(s, System.currentTimeMillis());
                    String cacheJson = JsonUtils.toJson2(cacheData);
                    PrefsUtils.putValue(activity, "VIDEOS", cacheJson);
                    AppState.getInstance().putCachedData("VIDEOS", cacheData);

                } else if (result instanceof UiState.Error) {

                    String message = ((UiState.Error) result).getMessage();
                    Logger.debug("MobAds " + message);
                }
            }
        });
    }

    /**
     * Load from cache if available and fresh, otherwise fetch
     */
    private void loadCachedVideos() {
        // An empty preference means nothing was cached yet.
        String videosJson = PrefsUtils.getStringOrEmpty(this, "VIDEOS");
        if (videosJson.isEmpty()) {
            fetchVideos();
        } else {
            CacheData data = JsonUtils.fromJson2(videosJson, CacheData.class);
            // The same 60000 ms threshold is used in showPaywall; a fresh entry goes into AppState
            // so showPaywall can skip fetching.
            if (data.isCacheStale(60000L)) {
                fetchVideos();
            } else {
                AppState.getInstance().putCachedData("VIDEOS", data);
            }
        }
    }

    /**
     * Fetch remote config, then schedule the rating prompt
     */
    private void fetchRemoteConfig() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        // The listener is registered with this activity, so the Task API drops it when the
        // activity stops.
        remoteConfig.i().addOnCompleteListener(this, task -> onRemoteConfigFetched(task));
    }

    private void onRemoteConfigFetched(Task task) {
        // The rating prompt is scheduled whatever the outcome; after a failed fetch it reads
        // whatever values remote config already holds.
        if (task.isSuccessful()) {
            scheduleRatingPrompt();
        } else {
            scheduleRatingPrompt();
        }
    }

    /**
     * Open the workout program fragment for program 1
     */
    private void showProgramList(List<WorkoutProgram> programs) {
        List<Integer> idList = new ArrayList<>();
        idList.add(23);
        // Picks the first program whose id is 1 via matchesProgramId; get() requires such a
        // program to be in the list.
        Optional<WorkoutProgram> program1 = programs.stream().filter(program -> matchesProgramId(1, program)).findFirst();
        // This fragment class comes from the ui.bottom_menu package rather than the imported
        // app.braromex one; the chosen program goes into its arguments under the key
        // WorkoutProgram.
        dalsavia.com.weltelix.ui.bottom_menu.workout.workouts.WorkoutSessionFragment2 programFragment = new dalsavia.com.weltelix.ui.bottom_menu.workout.workouts.WorkoutSessionFragment2();
        Bundle bundle = new Bundle();
        bundle.putSerializable("WorkoutProgram", program1.get());
        programFragment.setArguments(bundle);
        FragmentUtils.replaceFragment(this, programFragment, programFragment.getClass().getSimpleName());
    }

    /**
     * Refresh league fragment
     */
    private void resetVideoFragmentCurrent() {
        // Only acts when the content frame holds a LeagueMainFragment, which then refreshes its
        // league data with -1.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment instanceof LeagueMainFragment) {
           ((LeagueMainFragment) fragment).refreshLeagueData(-1);
        }
    }

    /**
     * Schedule a refresh on the quest menu fragment
     */
    private void resumeFragmentAnimation() {
        // Only acts when the content frame holds a QuestMenuFragment, which is asked to
        // scheduleRefresh with 1.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment instanceof QuestMenuFragment) {
            ((QuestMenuFragment) fragment).scheduleRefresh(1);
        }
    }

    @Override
    public void setupFab() {

        // Puts the FAB pair into its idle look: overlay hidden, stop_icon on the primary, inactive
        // tint, secondary faded out.
        hideOverlay();

        setFabIcon(true);
        setFabBackground(false);
        animateFabVisibility(false); // Hide secondary initially

        binding.primaryFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFabClicked();
            }
        });

        // The secondary button is shown only while a workout is running or paused, and its click
        // stops and saves it.
        binding.secondaryFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopTimer();
            }
        });
    }

    public void onFabClicked() {

        // When AdUtils says ads should show, the FAB only opens a login prompt and the timer is
        // untouched.
        if (AdUtils.shouldShowAds(this)) { DialogHelper.showLoginPrompt(this); return; }

        // HOME toggles the timer at once; GYM first needs a location; any other tab ignores the
        // click.
        if (AppState.getInstance().getTab() == AppMode.HOME) {
            handleTimerToggle();
        } else if (AppState.getInstance().getTab() == AppMode.GYM) {
            // If location is received, toggle the timer
            LocationHelper.requestLocation(this, LocationPurpose.GYM, FragmentTag.MainActivity, new AddressCallback() {

                @Override
                public void onAddressResult(UserAddress address) {

                    // No address: nothing happens and the timer keeps its state.
                    if (address == null) return;

                    handleTimerToggle();
                }

                @Override
                public void onLocationPending(boolean isConnected) {

                    // A pending location while connected switches the current Home fragment to
                    // HOME mode.
                    if (isConnected == true) {

                        dispatchToCurrentFragment(AppMode.HOME);
                    }
                }
            });
        }

    }

    /**
     * Show the freemium sheet, refreshing videos if the cache is missing or stale
     */
    @Override
    public void showPaywall(OnTaskCompleteListener listener) {
        // Reads the copy put there by loadCachedVideos or fetchVideos; a missing or stale one
        // starts a refresh, but the sheet opens at once without waiting for it.
        CacheData cacheData = AppState.getInstance().getCachedData("VIDEOS");
        if (cacheData == null || cacheData.isCacheStale(60000L)) {
            fetchVideos();
        } // Fetch again
        feedbackDialog = new FreemiumSheetFragment(listener);
        feedbackDialog.show(getSupportFragmentManager(), FreemiumSheetFragment.class.getSimpleName());
    }

    /** The name Home's premium programs and plans call for the same sheet. */
    @Override
    public void refreshSubscription(OnTaskCompleteListener listener) {
        showPaywall(listener);
    }

    @Override
    public void whenReady(OnTaskCompleteListener listener) {
        // Unless AppState is flagged, AdsManager gets this activity and the listener; when
        // flagged, the listener completes at once with null.
        if(!AppState.getInstance().isFlagged()) {
            AdsManager.initialize(this, this, listener);
        } else {
            listener.onComplete(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 10 runs the activity recognition request again.
        if (requestCode == 10) {
            ActivityPermissionHelper.requestActivityRecognition(this);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Codes 99 and 123 show the location permission dialog when the first result isn't
        // granted; code 10 only reaches the shared check below; any other code returns before it.
        switch (requestCode) {
            case 10:
                break;
            case 99:
            case 123:

                // An empty grantResults array counts as denied.
                if (grantResults.length <= 0 || grantResults[0] != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    LocationHelper.showPermissionDialog(activity, FragmentTag.MainActivity);
                }
                break;
            default:
                return;
        }

        // For the three handled codes, a denial while a rationale should be shown opens the step
        // counter dialog.
        if (grantResults.length <= 0 || grantResults[0] != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            if (ActivityPermissionHelper.shouldShowPermissionRationale(this)) {
                DialogHelper.showStepCounterDialog(activity);
            }
        }
    }

    /* ===========================================
     * UI SETUP (Status, Layout, Tabs)
     * =========================================== */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so the activity's resources follow the stored language; unset
        // falls back to en.
        String languageCode = PrefsUtils.getStringOrDefault(newBase, PreferenceKeys.LANGUAGE, "en");
        Context context = LocaleContextWrapper.wrap(newBase, languageCode);
        super.attachBaseContext(context);
    }

    /**
     * Registers connectivity checks on the bottom panel.
     */
    public void setupStatusBar() {
        // Checks connectivity once now and registers a callback for later changes, both reporting
        // to bottomPanel.
        ConnectivityHelper.checkConnectivity(this, binding.bottomPanel);
        ConnectivityHelper.registerNetworkCallback(this, binding.bottomPanel);
    }

    /**
     * Shows the info banner with the given text.
     */
    public void showBanner(String info) {
        binding.actionsRow.setVisibility(View.VISIBLE);
        binding.emptyText.setText(info);
    }

    public void hideBanner() {
        binding.actionsRow.setVisibility(View.GONE);
    }

    /** Returns the root view of the footer binding. */
    public View getProgressView() {
        return binding.footerBinding.getRoot();
    }

    public void onLayoutReady() {

    }

    /**
     * Create the tab fragments and wire the bottom navigation tabs.
     */
    private void initTabs() {

        // Order defines the tab indices: 0 HomeFragment, 1 WorkoutDaysFragment, 2
        // QuestMenuFragment, 3 SubscriptionTabsFragment, matching the layouts below and onClick.
        this.fragments.add(new HomeFragment());
        this.fragments.add(new WorkoutDaysFragment());
        this.fragments.add(new QuestMenuFragment());
        this.fragments.add(new SubscriptionTabsFragment());

        this.tabLayouts.add((RelativeLayout) findViewById(R.id.layout_home));
        this.tabLayouts.add((RelativeLayout) findViewById(R.id.layout_stats));
        this.tabLayouts.add((RelativeLayout) findViewById(R.id.layout_store));
        this.tabLayouts.add((RelativeLayout) findViewById(R.id.layout_settings));

        for (RelativeLayout layout : (List<RelativeLayout>) tabLayouts)
            layout.setOnClickListener(this);

        // Read once at creation; stopTimerAndSave uses this value.
        user = SessionManager2.getInstance(activity).getUser();
    }

    public void showHomeTab() {
        selectTab(0); // Switch to Home tab (index 0)
    }

    public void showPremiumWorkouts() {
        FragmentUtils.replaceFragment(this, new WorkoutIntroFragment(), WorkoutIntroFragment.class.getSimpleName());
    }

    public void showToast(String message) {
        // Passes the message and this activity to ExerciseSync.fetchExercises; neither listener
        // outcome does anything here.
        ExerciseSync.fetchExercises(this, message, new ConfirmListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {

            }
        });
    }

    public void showPaywallWorkout() {
        FragmentUtils.replaceFragment(this, new WorkoutPlanDayFragment(), WorkoutPlanDayFragment.class.getSimpleName());
    }

    public void onSessionEnded() {

    }

    /**
     * No-op click handler for the dialog's cancel action
     */
    private static void noOpClick(View v) {
        // Do nothing
    }

    private boolean showLeaveWorkoutDialog(int index) {

        // Unlike onBackPressed, a PAUSED timer also counts as in session here.
        boolean isInSession =
                (AppState.getInstance().getScreen() == AppSection.WORKOUT_SESSION
                        || AppState.getInstance().getScreen() == AppSection.INDIVIDUAL_WORKOUT_SESSION)

                        && (GymConfig.GetInstance().getTimerState() == TimerState.STARTED
                        || GymConfig.GetInstance().getTimerState() == TimerState.PAUSED);

        if (isInSession) {
            // Confirming calls navigateToTab(index), which resets the screen and stops the timer
            // before selecting again; cancelling leaves the current tab as it is.
            DialogHelper.showConfirmDialog(
                    this,
                    v -> onTabSelectedFromDialog(index, v),
                    MainActivity::noOpClick,
                    true
            );
            // true tells selectTab that the switch is left to the dialog.
            return true;
        }

        return false;
    }

    /**
     * Determines whether a WorkoutProgram has the given program ID.
     * <p>
     * This method tests whether the program's ID matches the specified ID.
     * It is used inside a stream filter to locate a specific program.
     * </p>
     *
     * @param programId the ID to compare against the program's ID.
     * @param program   the WorkoutProgram instance being evaluated.
     * @return true if the program's ID matches the given ID; false otherwise.
     */
    private static boolean matchesProgramId(int programId, WorkoutProgram program) {
        return program.getId() == programId;
    }

    private void navigateToTab(int index) {
        // Set to HOME first so the repeated selectTab call skips the dialog:
        // showLeaveWorkoutDialog then returns false.
        AppState.getInstance().setScreen(AppSection.HOME);
        // Stops and saves the session before the switch.
        stopTimer();
        selectTab(index);
    }

    private void onTabSelectedFromDialog(int index, View v) {
        navigateToTab(index);
    }

    private void selectTab(int index) {

        if (index < 0) return;
        if (showLeaveWorkoutDialog(index)) return;

        FragmentManager fm = getSupportFragmentManager();
        fm.getBackStackEntryCount();

        // Tapping the active tab pops back to its root: the second entry's name is popped
        // inclusively, so a stack Home, A, B becomes Home when the names are distinct.
        if (index == selectedTab) { // Previous -> Home

            if (this.fragmentManager.getBackStackEntryCount() > 1) {

                String name = getSupportFragmentManager().getBackStackEntryAt(1).getName();
                this.fragmentManager.popBackStack(name, fragmentManager.POP_BACK_STACK_INCLUSIVE);
            }

            return;
        }

        // Search state is cleared only on a real tab change, not on a reselect.
        SearchState.getInstance().clearAll();
        // The same fragment instance for that index is reused; its simple class name becomes the
        // back stack name.
        showFragment((Fragment) this.fragments.get(index), ((Fragment) this.fragments.get(index)).getClass().getSimpleName());
        highlightTab((RelativeLayout) this.tabLayouts.get(index));

        // Updated last, so the reselect check compares against the tab actually shown.
        selectedTab = index;
    }

    /**
     * OnClick handler for all bottom nav tabs.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_home) {
            selectTab(0);

        } else if (id == R.id.layout_stats) {
            selectTab(1);


        } else if (id == R.id.layout_store) {
            selectTab(2);

        } else if (id == R.id.layout_settings) {
            selectTab(3);
        }
    }

    /**
     * Highlight selected tab and unselect others.
     */
    private void highlightTab(RelativeLayout selectedLayout) {
        // Every tab label (child 1, a TextView) turns black, then the selected one turns #0452cf.
        for (RelativeLayout layout : (List<RelativeLayout>) this.tabLayouts)
            setTextColorHex((TextView) layout.getChildAt(1), "#000000");

        setTextColorHex((TextView) selectedLayout.getChildAt(1), "#0452cf");
    }

    private void setTextColorHex(TextView tv, String hex) {
        tv.setTextColor(Color.parseColor(hex));
    }

    /* ===========================================
     * FRAGMENT CONTROL
     * =========================================== */
    private void showFragment(Fragment page, String title) {
        // The whole stack is popped first unless state is saved, because FragmentManager rejects
        // pops after onSaveInstanceState; the replace then leaves one entry.
        if (!getSupportFragmentManager().isStateSaved())
            this.fragmentManager.popBackStack(null, fragmentManager.POP_BACK_STACK_INCLUSIVE);
        replaceFragment(page, title);
    }

    /**
     * Replaces fragment in container with back stack
     */
    public void replaceFragment(Fragment fragment_new, String caller) {
        // The tag is the new fragment's simple class name; caller becomes the back stack entry
        // name, which the reselect path in selectTab pops by.
        this.fragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment_new, fragment_new.getClass().getSimpleName())
                .addToBackStack(caller)
                .commit();
    }

    private void popBackStackIfNeeded() {
        // Pops one entry only when more than one remains, so the tab root is kept.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        }
    }

    public void showOverlay() {
        binding.loadingAnimation.setVisibility(View.VISIBLE);
    }

    public void hideOverlay() {
        binding.loadingAnimation.setVisibility(View.GONE);
    }

    /**
     * Shows the system bars and the bottom navigation
     */
    public void resetBottomMenu() {
        // Undoes updateBottomMenu: the window fits the system bars again, the visibility flags
        // reset to 0 and the navigation shows.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
        getWindow().getDecorView().setSystemUiVisibility(0);
        binding.bottomNavigation.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the system bars (immersive) and the bottom navigation
     */
    public void updateBottomMenu() {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().getDecorView().setSystemUiVisibility(5638);
        // INVISIBLE rather than GONE keeps the navigation's space in the layout.
        binding.bottomNavigation.setVisibility(View.INVISIBLE);
    }

    public void finishWorkoutSession() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);

        // Casts the content frame fragment by screen: WORKOUT_SESSION must hold a
        // WorkoutSessionFragment, INDIVIDUAL_WORKOUT_SESSION the imported app.braromex
        // WorkoutSessionFragment2.
        if (AppState.getInstance().getScreen() == AppSection.WORKOUT_SESSION) {
            ((WorkoutSessionFragment) fragment).pauseWorkout();
        }
        if (AppState.getInstance().getScreen() == AppSection.INDIVIDUAL_WORKOUT_SESSION) {
            ((WorkoutSessionFragment2) fragment).stopTimerCallback();
        }
    }

    /* ===========================================
     * TIMER & WORKOUT SESSION MANAGEMENT
     * =========================================== */


    private void initAppServices() {
        // RemoteConfigSetup.setUp runs before the fetch.
        RemoteConfigSetup.setUp();
        fetchRemoteConfig();
    }

    /**
     * Fades the secondary FAB in or out
     */
    public void animateFabVisibility(boolean show) {
        if (show) {
            binding.secondaryFab.setVisibility(View.VISIBLE);
            // Alpha starts at 0 so the 500 ms fade-in begins fully clear.
            binding.secondaryFab.setAlpha(0f);
            binding.secondaryFab.animate()
                    .alpha(1f)
                    .setDuration(500)
                    .start();
        } else {
            // After the 200 ms fade-out the button is set GONE, so it no longer takes clicks or
            // space.
            binding.secondaryFab.animate()
                    .alpha(0f)
                    .setDuration(200)
                    .withEndAction(this::hideEndButton)
                    .start();
        }
    }

    private void hideEndButton() {
        binding.secondaryFab.setVisibility(View.GONE);
    }

    /**
     * Shows timer UI elements
     */
    private void setTimerVisible(boolean visible) {
        binding.titleText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setTimerTextView(String text) {
        binding.titleText.setText(text);
    }

    private void setTimerTextColor(int text) {
        binding.titleText.setTextColor(text);
    }

    /**
     * Sets the FAB icon (stop or play)
     */
    private void setFabIcon(boolean isPlayMode) {
        // true shows stop_icon and false play_icon; setupFab and stopTimer pass true,
        // startWorkoutFromFab passes false.
        int iconResId = isPlayMode ? R.drawable.stop_icon : R.drawable.play_icon;
        binding.primaryFab.setImageDrawable(
                androidx.core.content.ContextCompat.getDrawable(this, iconResId)
        );
    }

    private void setFabBackground(boolean active) {
        // Accent tint while running or paused, primary dark when idle.
        int colorResId = active ? R.color.colorAccent : R.color.colorPrimaryDark;
        int color = androidx.core.content.ContextCompat.getColor(this, colorResId);
        binding.primaryFab.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    /**
     * Starts, pauses or stops the timer depending on its state
     */
    private void handleTimerToggle() {

        // Timer is not running start new timer
        if (GymConfig.GetInstance().getTimerState() != TimerState.STARTED) {
            // Every state other than STARTED, paused included, goes through onTimerStartRequested.
            onTimerStartRequested();
        }

        // Timer is running: pause it
        else if (GymConfig.GetInstance().getTimerState() == TimerState.STARTED) {
            // A running timer is paused, not stopped; stopping is left to the secondary FAB.
            pauseTimer();
        }

        else {
            stopTimer();
        }
    }

    /**
     * Runs every second to update timer display
     */
    public void startTimerRunnable() {
        setTimerVisible(true);

        // Only a fresh run shows 00:00 here; after a pause the label keeps its last value until
        // the first tick.
        if (GymConfig.GetInstance().getElapsedTime() == 0)
            setTimerTextView("00:00");

        // GymConfig.startTimer is called before the first tick; each tick reads getStartTime from
        // it.
        GymConfig.GetInstance().startTimer();

        timerRunnable = new Runnable() {
            @SuppressLint("DefaultLocale")
            @Override
            public void run() {

                // If timer was paused and is now started then add the old timer state
                long pausedTime = GymConfig.GetInstance().getElapsedTime();
                long newtime = SystemClock.uptimeMillis();
                // Run time is the total saved at the last pause plus uptime since the latest
                // start: 40,000 ms saved and 5,000 ms since the restart gives 45,000 ms.
                // uptimeMillis doesn't advance during deep sleep.
                long timeDifference = newtime - GymConfig.GetInstance().getStartTime();
                elapsedMillis = pausedTime + timeDifference;

                // Split elapsed time
                millis = (int) (elapsedMillis % 1000);
                // Example: 3,725,000 ms gives hours 1, minutes 2, seconds 5, shown as 01:02:05;
                // 125,000 ms shows 02:05 because hours is 0. Hours wrap at 24.
                seconds = (int) (elapsedMillis / 1000 % 60);
                minutes = (int) (elapsedMillis / (1000 * 60) % 60);
                hours = (int) (elapsedMillis / (1000 * 60 * 60) % 24);

                // Format time
                StringBuilder sb = new StringBuilder();
                if (hours > 0) {
                    sb.append(String.format("%02d", hours));
                    sb.append(":");
                }
                sb.append(String.format("%02d", minutes));
                sb.append(":");
                sb.append(String.format("%02d", seconds));

                setTimerTextView(sb.toString());

                // Schedule this runnable again in 1 second unless the timer is stopped
                if (!timerStopped) {
                    // Posts again after 1000 ms while timerStopped is false; each tick reads the
                    // clock afresh, so late posts don't build up error in the display.
                    timerHandler.postDelayed(this, 1000);
                }

                // Check if the user has been at the location every 30 seconds
                if (AppState.getInstance().getTab() == AppMode.GYM) {

                    // Matches seconds that are multiples of 30 except at 0:00, so 0:30, 1:00, 1:30
                    // and so on; each tick landing on such a second starts one location check.
                    if ((minutes == 0 && seconds > 0 && seconds % 30 == 0) || (minutes > 0 && seconds % 30 == 0)) {
                        loadUserAddress(timerHandler, timerRunnable);
                    }

                    if (timerStopped) {
                        // In GYM mode, a tick that finds timerStopped set also stops the session
                        // fragment through finishWorkoutSession.
                        finishWorkoutSession();
                    }
                }

            }
        };
        // The first tick runs right away.
        timerHandler.postDelayed(timerRunnable, 0);
    }

    public void stopTimerAndSave() {

        // GymConfig's timer is stopped and the display reset before saving; elapsedMillis keeps
        // the final total until the end of this method.
        GymConfig.GetInstance().stopTimer();
        setTimerTextView("00:00");
        setTimerVisible(false);
        setFabIcon(false);

        // Only runs of at least 60,000 ms with a known user are saved; 59,999 ms gets the
        // too-short toast instead.
        if (user != null && elapsedMillis >= DateUtils.SECOND_IN_MILLIS * 60) {
            // Persist the time of user spent working out using the FAB
            String timeZone = TimeZone.getDefault().getID();
            UserTime userTime = new UserTime();
            userTime.setAppMode(AppState.getInstance().getTabIndex());
            userTime.setEntryID(UUID.randomUUID().toString());
            userTime.setTimeZone(timeZone);
            userTime.setUserID(user.getUserID());
            Date endTime = new Date();
            // Start is derived backwards from now: 90,500 ms puts it 90.5 s before endTime. Paused
            // intervals aren't counted, so after a pause startTime is later than the real first
            // start.
            Date startTime = new Date(endTime.getTime() - elapsedMillis);
            userTime.setEndTime(endTime);
            userTime.setStartTime(startTime);
            // The cast applies to elapsedMillis before the division: 90,500 ms becomes 90 seconds.
            userTime.setTotalTimeInSeconds((int)elapsedMillis / 1000);

            Call<UserTimeResponse> call = apiClient.userTimeService.addUserTime(userTime);


            String json = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss.SSS").serializeNulls().create().toJson(userTime);


            call.enqueue(new Callback<UserTimeResponse>() {
                @Override
                public void onFailure(Call<UserTimeResponse> call, Throwable t) {
                    String s = t.getMessage();
                    Logger.error(s);
                }

                @Override
                public void onResponse(Call<UserTimeResponse> call, Response<UserTimeResponse> response) {
                    UserTimeResponse timeResponse = response.body();

                    // No body: users for whom ads should show get a login prompt, others a generic
                    // error toast.
                    if (timeResponse == null) {
                        if (AdUtils.shouldShowAds(activity)) {
                            DialogHelper.showLoginPrompt(getApplicationContext());
                        } else {
                            MessageHelper.showToast(activity, getString(R.string.something_went_wrong));
                        }
                    } else {
                        // Only a body reporting success leads to the quest update, sent with the
                        // same user and seconds and the current tab index.
                        if (timeResponse.isSuccessful()) {
                            // 1. Update quest task (only if success)
                            UpdateQuestRequest request = new UpdateQuestRequest();
                            request.UserID = userTime.getUserID();
                            request.TotalTimeInSeconds = userTime.getTotalTimeInSeconds();
                            request.AppMode = AppState.getInstance().getTabIndex();

                            apiClient.questService.updateQuests(request).enqueue(new Callback()    {

                                        @Override
                                        public void onFailure(Call call, Throwable t) {

                                            Logger.warning("Failed to updated quest. Exception " + t.getMessage());
                                        }

                                        @Override
                                        public void onResponse(Call call, Response response) {

                                            // Any response, successful or not, refreshes the Home
                                            // or Level view model, the quest menu and the league
                                            // data when those fragments are showing.
                                            Logger.info("Updated Quest");
                                            reloadWorkoutFragmentCurrent();
                                            resumeFragmentAnimation();
                                            resetVideoFragmentCurrent();
                                        }

                                    });
                        } else {
                            // Handle API-level failure (successful == false)
                            MessageHelper.showToast(activity, getString(R.string.could_not_save_data));
                        }
                    }
                }
            });
        } else {
            // Handle short workout
            MessageHelper.showToast(activity, String.format("%s %d %s", getString(R.string.minute),1, getString(R.string.was_workout_too_short)));
        }

        // Reset after whichever branch ran, so the next start begins from zero; userTime already
        // holds the values the async callbacks use.
        elapsedMillis = 0L;
        timerHandler.removeCallbacks(timerRunnable); // Stop runnable

    }

    /* ===========================================
     * SESSION STATE MANAGEMENT (FAB STATE)
     * =========================================== */

    @Override
    public void pauseTimer() {
        // Set even when the timer wasn't running, which also keeps any pending tick from posting
        // again.
        timerStopped = true; // Timer is stopped
        if (GymConfig.GetInstance().getTimerState() != TimerState.STARTED) return;
        pauseTimerState();
        setFabIcon(true);
        setFabBackground(true);
        // Shows the secondary FAB so a paused session can be stopped.
        animateFabVisibility(true);
    }

    @Override
    public void onTimerStartRequested() {
        // Outside these five workout screens the FAB opens a workout instead of timing: premium
        // members get WorkoutIntroFragment, others program 1 through fetchWorkoutProgramsForUser.
        // On these screens the timer starts.
        if (AppState.getInstance().getScreen() != AppSection.WORKOUT_SESSION
                && AppState.getInstance().getScreen() != AppSection.WORKOUT_SESSION_TRANSITION
                && AppState.getInstance().getScreen() != AppSection.INDIVIDUAL_WORKOUT_SESSION
                && AppState.getInstance().getScreen() != AppSection.WORKOUT_PLAN
                && AppState.getInstance().getScreen() != AppSection.WORKOUT_WEEK_PLAN_DAY)
        {
            if (AppState.getInstance().getLevel() == MembershipType.PREMIUM) {
                showPremiumWorkouts();
            } else {
                fetchWorkoutProgramsForUser();
            }

        } else startWorkoutFromFab();
    }

    @Override
    public void stopTimer() {
        timerStopped = true; // Timer is stopped
        // Saving happens before the FAB reset; stopTimerAndSave sets play_icon, which
        // setFabIcon(true) here replaces with stop_icon.
        stopTimerAndSave();
        setFabIcon(true);
        setFabBackground(false);
        animateFabVisibility(false);
        setTimerTextColor(Color.BLACK);
    }

    private void dispatchToCurrentFragment(AppMode mode) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Only acts when the content frame holds a HomeFragment or LevelFragment.
        if (fragment instanceof HomeFragment || fragment instanceof LevelFragment) {
            ((HomeFragment) fragment).setMode(mode);
        }
    }

    private void reloadWorkoutFragmentCurrent() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment instanceof HomeFragment || fragment instanceof LevelFragment) {
            ((HomeFragment) fragment).getViewModel().refresh();
        }
    }

    private void pauseTimerState() {
        // elapsedMillis is stored first so the next startTimerRunnable adds to it, then pending
        // ticks are removed.
        GymConfig.GetInstance().setElapsedTime(elapsedMillis);
        GymConfig.GetInstance().pauseTimer();
        timerHandler.removeCallbacks(timerRunnable);
    }

    private void stopCountdownService() {
        CountdownTimerService.cancelTimer();
    }

    public void startWorkoutFromFab() {
        Logger.debug("onFabStart:: onFabStart1");
        // Cleared before the runnable starts so its first tick posts the next one.
        timerStopped = false; // Set timer to started
        startTimerRunnable();
        setFabIcon(false);
        setFabBackground(true);
        animateFabVisibility(true);
    }

    /* ===========================================
     * BACKGROUND SERVICES / MISC APP INIT
     * =========================================== */

    public void stopSessionPolling() {
        ConnectivityHelper.unregisterNetworkCallback();
    }

    /**
     * Starts the countdown service on every resume, and the step-counter service once activity
     * recognition is granted (otherwise it asks for it, or explains it). A failure is logged and
     * reported to Crashlytics, and the activity carries on.
     */
    private void initCrashlytics() {
        try {
            // Both calls share one try block, so if the first throws the second is skipped for
            // this resume.
            ServiceStarter.startCountdownService(getApplicationContext());
            ActivityPermissionHelper.requestActivityRecognition(this);

        } catch (Exception e) {
            Logger.error(e.toString());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Check whether exercise updates are available and load cached exercises
     */
    public void checkForUpdates(final boolean showDialog) {
        // Without a last-updated date no request is made, and showToast gets the update_failed
        // text.
        Date lastUpdateTimeStamp = ExerciseRepository.getInstance(this).getLastUpdated();

        if (lastUpdateTimeStamp == null) {
            showToast(getString(R.string.update_failed));
            return;
        }

        // Called from onCreate; the callback returns early when activity is null.
        Call<Boolean> call = apiClient.exerciseUpdateService.isUpdateAvailable(new IsUpdateAvailableRequest(lastUpdateTimeStamp));
        call.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                if (activity == null) return;

                if (!response.isSuccessful()) {
                    Logger.error("IsUpdateAvailableRequest:: unsuccessful");
                    // An unsuccessful response and a network failure both fall back to the cached
                    // exercise list.
                    showCachedWorkoutPlans();
                    return;
                }

                boolean isUpdateAvailable = response.body();
                handleWorkoutPlansChanged(isUpdateAvailable);
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                Logger.error("IsUpdateAvailableRequest:: failed");
                List exercises = loadCachedExercises();

                if (exercises != null) {
                    ExerciseStore.getInstance().setExercises(exercises);
                }
            }
        });
    }

    /**
     * Same fallback as the failure branch in checkForUpdates; a null cache leaves ExerciseStore
     * unchanged.
     */
    private void showCachedWorkoutPlans() {
        List exercises = loadCachedExercises();

        if (exercises != null) {
            ExerciseStore.getInstance().setExercises(exercises);
        }
    }

    private void handleWorkoutPlansChanged(boolean isUpdateAvailable) {
        List exercises;

        // An available update does not load the cache; showToast gets update_failed, as it does
        // when the cache is missing.
        if (isUpdateAvailable) {
            showToast(getString(R.string.update_failed));
            return;
        }

        exercises = loadCachedExercises();
        if (exercises == null) {
            showToast(getString(R.string.update_failed));
            return;
        }

        // Only a non-null cache with no update pending lands in ExerciseStore.
        ExerciseStore.getInstance().setExercises(exercises);
    }

    /**
     * Read cached exercise data from storage
     */
    private List loadCachedExercises() {
        // Reads the list stored under exercises with activity as context; callers treat null as
        // nothing to load.
        return FileStorage.readList(activity, "exercises");
    }


    /**
     * Decides which screen to show based on the current {@link AppState} screen.
     * <p>
     * <ul>
     *     <li>If {@code AppState} indicates we're on the paywall screen:
     *         <ul>
     *             <li>If intent extras are present and include "PaidUser = true" or "FreeWorkout = true",
     *                 the workout plan day screen is shown.</li>
     *             <li>If extras are missing or indicate neither, fall back to the home tab.</li>
     *         </ul>
     *     </li>
     *     <li>Otherwise the home tab is shown if the back stack is empty.</li>
     * </ul>
     */
    private void handleLaunchIntent() {
        if (AppState.getInstance().getScreen() == AppSection.PAYWALL) {

            // getIntent is the launching intent unless setIntent replaced it, so the same extras
            // are read on every resume while the paywall screen is set.
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();

            if (extras == null) {
                showHomeTab();
                return;
            } else {

                boolean isPaidUser = extras.getBoolean("PaidUser", false);
                boolean isFreeWorkout = extras.getBoolean("FreeWorkout", false);

                if (isPaidUser || isFreeWorkout) {
                    showPaywallWorkout();
                    Logger.debug("bundle:: workout menu load");
                } else {
                    showHomeTab();
                    Logger.debug("bundle:: home menu load");
                }
            }
        } else {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                showHomeTab();
            }
        }
    }

    private void onHomeDialogConfirm(View v) {
        goHome();
    }

    private void goHome() {
        // Screen is set to HOME before stopTimer, then one back stack entry is popped if more than
        // one remains.
        AppState.getInstance().setScreen(AppSection.HOME);
        stopTimer();
        popBackStackIfNeeded();
    }

    private static void noOpClickSecondary(View v) {
    }

    private void initLocationClient() {
        locationClient = com.google.android.gms.location.r_2.a(this);
    }
}
