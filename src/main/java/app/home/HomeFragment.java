/*
 * Runs the home dashboard screen. Each onResume builds an ApiClient, reads the session user, wires
 * views, loads cached-or-fetched workout plans and quick workouts, attaches a Firebase
 * friend-request listener, registers two broadcast receivers and asks the activity-scoped
 * HomeViewModel to refresh. LiveData observers on that view model fill the level, league, quest
 * and daily-stat cards, and daily targets set the caps of three donut charts through
 * updateGoalDisplay. A goal dialog lets the user pick a day tile, step a value with press-and-hold
 * timers and save it through the view model. onPause undoes the receivers, dialog, tooltips and
 * friend listener that onResume set up, so the two must stay paired.
 */
package app.home;

import app.api.ApiClient;
import app.callbacks.ExerciseCallbacks;
import app.friends.callbacks.FriendEventListener;
import app.friends.callbacks.FriendListCallback;
import app.listeners.OnTaskCompleteListener;
import callbacks.SubscriptionCallback;
import callbacks.WorkoutProgramsCallback;
import app.collections.CollectionUtils;
import app.collections.Predicate2;
import app.friends.FriendRepository;
import app.friends.profile.ProfileFragment;
import contracts.PaywallController;
import callbacks.WorkoutHost;
import app.league.ui.LeagueMainFragment;
import enums.AppMode;
import enums.AppSection;
import app.model.LeagueType;
import enums.MembershipType;
import constants.PreferenceKeys;
import app.repository.AppState;
import app.repository.SessionManager2;
import app.settings.SettingsFragment;
import app.support.ActivityNavigator;
import app.support.ActivityPermissionHelper;
import app.support.AdUtils;
import app.support.AppDataRepository;
import app.support.CalorieCalculator;
import app.support.CountdownBroadcaster;
import app.support.DialogHelper;
import app.support.FragmentUtils;
import app.support.ImageLoader;
import app.support.ImageLoader2;
import app.support.JsonUtils;
import app.support.MainActivityNavigator;
import app.support.MessageHelper;
import app.support.PlanTitleFormatter;
import app.support.PrefsUtils;
import app.support.SubscriptionManager;
import app.ui.binding.ScrollLayoutBinding;
import app.logging.Logger;
import app.viewmodel.HomeViewModel;
import app.workout.WorkoutDiaryFragment;
import app.workout2.WorkoutPlanFragment;

import com.google.firebase.database.DatabaseError;

import formatting.UpperCaseFormatter;

import friends.FriendsFragment;

import weltelix.ui.friends.TabsFragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.futured.donut.DonutProgressView;
import app.futured.donut.DonutSection;

import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dalsavia.com.weltelix.DB.Common.GymConfig;
import dalsavia.com.weltelix.DB.UserHome;
import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.FriendRequest;
import dalsavia.com.weltelix.models.LeagueCard;
import dalsavia.com.weltelix.models.StepUpdate;
import dalsavia.com.weltelix.models.User;
import dalsavia.com.weltelix.models.onboarding.OnboardingData;
import dalsavia.com.weltelix.models.onboarding.QuestionAnswers;
import dalsavia.com.weltelix.models.workout.WorkoutProgram;
import dalsavia.com.weltelix.models.yougymapi.DailyTarget;
import dalsavia.com.weltelix.models.yougymapi.DailyTargetRequest;
import dalsavia.com.weltelix.models.yougymapi.GetCurrentSubscriptionResponse;
import dalsavia.com.weltelix.models.yougymapi.WorkoutPlan;
import dalsavia.com.weltelix.models.yougymapi.WorkoutPlansResponse;
import dalsavia.com.weltelix.receivers.CountdownReceiver;
import dalsavia.com.weltelix.receivers.WeltelixBroadcastReceiver;
import dalsavia.com.weltelix.services.StepCounterService;
import dalsavia.com.weltelix.services.webservices.Models.SubmitAnswersRequest;
import dalsavia.com.weltelix.ui.MainActivity;
import dalsavia.com.weltelix.ui.bottom_menu.workout.workouts.WorkoutSessionFragment2;

/**
 * PopupMenu.OnMenuItemClickListener is implemented only to report alwaysShowMenuItem as handled;
 * the class holds all home-screen state in the fields below and rebuilds most of it on every
 * resume.
 */
public class HomeFragment extends BaseHomeFragment implements PopupMenu.OnMenuItemClickListener {
    /**
     * Set in onAttach when the host context is a WorkoutHost and cleared in onDetach.
     */
    private WorkoutHost callbackListener;
    /**
     * The same host context cast to PaywallController; refreshHome and startWorkoutProgram need it
     * set before they run.
     */
    private PaywallController activityCallback;
    private ExerciseCallbacks mainListener;
    private boolean isFirstLoad = true;
    private HomeViewModel viewModel;

    /**
     * Rebuilt on every onResume; every network call in this class goes through it, so none of them
     * can run before the first resume.
     */
    private ApiClient api;
    /**
     * Shared by the minus and plus buttons of the goal editor: isHolding decides whether a press
     * creates a new Timer, and the release of either button cancels whatever timer is stored here.
     */
    private boolean isHolding;
    private Timer timer;
    /**
     * Session user read in onResume; null marks a guest through isGuest and makes
     * loadFriendRequests send the user to login.
     */
    private User user;

    /**
     * The goal dialog currently open; dialogView is read later by onSaveTarget and OnDayClick, and
     * dialogType holds the target kind ("minutes", "calories" or "steps") so a day tap can reload
     * the editor for the same kind.
     */
    private AlertDialog dialog;
    private View dialogView;
    private String dialogType;

    /**
     * The eight day tiles of the goal dialog in fixed order; the position of selectedDayLayout in
     * dayLayouts is the dayNo that gets saved, with 0 being the tile whose targets act as the
     * fallback for weekdays that have none.
     */
    private RelativeLayout selectedDayLayout;
    private ArrayList dayLayouts;
    /**
     * Used to attach and detach the friend-status listener and to look up each requester's record.
     */
    FriendRepository firebaseRepo;

    private boolean isGuest;

    /**
     * Number of friend requests counted from the listener; reset to 0 whenever loadFriendRequests
     * attaches a new listener.
     */
    private int friendCount = 0;
    /** Attached by loadFriendRequests on resume and removed on pause. */
    private ChildEventListener friendRequestsListener;
    /**
     * Latest target list from the view model; while it is null or empty every target sum is 0 and
     * the donut caps stay unchanged.
     */
    private List<DailyTarget> dailyTargets;

    /**
     * Created in onCreateView; every view access in this class goes through it, so it must exist
     * before onResume work starts.
     */
    private ScrollLayoutBinding binding;

    private CalendarMode mode = CalendarMode.WEEKS;

    /**
     * Three milestone entries (10, 20, 30) rebuilt by initStepUpdates whenever the list is missing
     * or any entry is older than the current time.
     */
    private List<StepUpdate> stepUpdates = null;
    /**
     * Ordered tooltip overlays; each overlay's tag holds its position here, which onTooltipNext
     * uses to find the next one.
     */
    private List tooltipViews;
    /**
     * Seven icon views in the league card that show the top league titles, filled by
     * updateLeagueCard.
     */
    private List dayViews;
    /**
     * FriendRequest entries appended by onFriendRequestAdded and searched by
     * onFriendRequestRemoved to decide whether a removal should lower the count.
     */
    private List friendRequests = new ArrayList();

    /**
     * Handles the two timer actions registered in registerTimerReceiver: an update copies the
     * days, hours, minutes and seconds extras into the four timer labels, and a reset announces
     * expiry, shows the home cards again and refreshes the view model after a delay.
     */
    private CountdownReceiver countdownReceiver = new CountdownReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if(action.equals("HOME_TIMER_UPDATE_ACTION")){
                Bundle bundle = intent.getExtras();

                // Without extras the labels are left as they were; a bundle that lacks one of the
                // keys shows 0 for it, the default that getLong returns.
                if(bundle == null)
                    return;

                long daysUntilReset = bundle.getLong("days");
                long hours = bundle.getLong("hours");
                long minutes = bundle.getLong("minutes");
                long seconds = bundle.getLong("seconds");

                binding.timerDays.setText(String.valueOf(daysUntilReset));
                binding.timerHours.setText(String.valueOf(hours));
                binding.timerMinutes.setText(String.valueOf(minutes));
                binding.timerSeconds.setText(String.valueOf(seconds));
            }

            // setHomeCardsVisible(true) reveals the two included rows that the userHome observer
            // hides; the 2000 ms delayed refresh then reloads the home data, which hides them
            // again once new data arrives.
            if(action.equals("HOME_TIMER_RESET_ACTION")){

                MessageHelper.showToast(getContext(), getString(R.string.timer_reset_expired));
                setHomeCardsVisible(true);
                // Create a new Handler with the main looper
                Handler handler = new Handler(Looper.getMainLooper());

                // Use postDelayed on the Handler
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Code to be executed after the delay
                        getViewModel().refresh();
                    }
                }, 2000); // 2000 milliseconds (2 seconds) delay
            }
        }
    };

    /**
     * Turns the response plans into app-side WorkoutPlan entries carrying the program string and
     * an image name, appends them to planList, then rebuilds linearLayout5 with one card per
     * entry. A null response leaves the list and the cards untouched.
     */
    private void populateWorkoutPlans(WorkoutPlansResponse workoutPlans, List planList, String program){
        if (workoutPlans == null)
            return;

        // Comparator.comparing on getDefault orders false before true, and reversed puts plans
        // whose getDefault is true at the front, so the active plan is the first card.
        workoutPlans.getWorkoutPlans().sort(Comparator.comparing(WorkoutPlan::getDefault).reversed());

        for(WorkoutPlan plan : workoutPlans.getWorkoutPlans()){
            PlanTitleFormatter formatter = PlanTitleFormatter.INSTANCE;

            String imageName = formatter.getImageName(SessionManager2.getInstance(getContext()).getUser(), plan);

            // Every entry gets the same program string, the onboarding answer passed down from
            // loadOnboardingAnswers.
            planList.add(new dalsavia.com.weltelix.models.workoutplan.WorkoutPlan(plan.getGoal(), program, plan.getPlanDetails(), plan.getDefault(), imageName));
        }

        // The container is cleared first because this runs on every resume and again after the
        // subscription fetch in setupHome; without it the cards would be added twice.
        binding.linearLayout5.removeAllViews();
        setWorkoutListVisible(true);

        LayoutInflater inflater = LayoutInflater.from(getContext());

        for(dalsavia.com.weltelix.models.workoutplan.WorkoutPlan plan : (List<dalsavia.com.weltelix.models.workoutplan.WorkoutPlan>) planList){

            View planCard = inflater.inflate(R.layout.home_card_wp_list, binding.linearLayout4, false);

            TextView textDay = planCard.findViewById(R.id.textDay);
            ProgressBar progress = planCard.findViewById(R.id.progressPlan);
            TextView textProgress = planCard.findViewById(R.id.textProgress);
            TextView textPlanInfo = planCard.findViewById(R.id.example4);
            TextView textPlanGoal = planCard.findViewById(R.id.textPlanGoal);
            ImageView imageView = planCard.findViewById(R.id.imageProgram);
            View premiumLabel = planCard.findViewById(R.id.premiumLabel);


            // Only the default plan shows day number and progress; for example day 3 at 40 percent
            // shows the R.string.day text with 3 and "40%". Others hide the day label entirely and
            // keep the progress views' space as INVISIBLE.
            if(plan.getDefault()){
                textDay.setVisibility(View.VISIBLE);
                textDay.setText(String.format("%s %d", getString(R.string.day), plan.getDayNo()));

                textProgress.setVisibility(View.VISIBLE);
                textProgress.setText(String.format("%d%%", plan.getProgress()));

                progress.setVisibility(View.VISIBLE);
                progress.setProgress(plan.getProgress());
            }
            else{
                textDay.setVisibility(View.GONE);
                textProgress.setVisibility(View.INVISIBLE);
                progress.setVisibility(View.INVISIBLE);
            }

            // For getTotalWeeks 8 the text is 8, then the upper-cased R.string.week text, a bullet
            // and the fitness level.
            textPlanInfo.setText(String.format("%d %s • %s", plan.getTotalWeeks(), getString(R.string.week).toUpperCase(), plan.getFitnessLevel()));
            textPlanGoal.setText(plan.getFitnessGoal());

            // getIdentifier returns 0 when no mipmap has that name, and that 0 is what the image
            // loader receives.
            int imageMipmap = getResources().getIdentifier(plan.getImageName(), "mipmap", getActivity().getPackageName());

            ImageLoader2.loadAnimatedImage(getContext(), imageMipmap, imageView);

            Logger.debug("imageMipmap:: " + imageMipmap + ", imagename: " + plan.getImageName());

            // BASIC members see the premium label and go through onBasicPlanClick, which rereads
            // the level at click time; other members go straight to onPlanClick.
            if(AppState.getInstance().getLevel() == MembershipType.BASIC){
                premiumLabel.setVisibility(View.VISIBLE);
                planCard.setOnClickListener(view -> onBasicPlanClick(plan, view));
            }
            else{
                premiumLabel.setVisibility(View.GONE);
                planCard.setOnClickListener(view ->  onPremiumPlanClick(plan, view));
            }

            binding.linearLayout5.addView(planCard);
        }
    }

    /**
     * Handles one child added under the user's friend status. When the snapshot passes its b()
     * check and has a request_type child, the requester's record is fetched by key, and only a
     * record with a username is appended to friendRequests and counted in the badge; the badge
     * updates as each lookup returns.
     */
    private void onFriendRequestAdded(DataSnapshot dataSnapshot){

        if(dataSnapshot.b() && dataSnapshot.hasChild("request_type")){
            final String userID = dataSnapshot.getKey();
            final String request_type = dataSnapshot.child("request_type").e().toString();
            firebaseRepo.fetchOutgoingRequests(userID, new FriendListCallback() {
                @Override
                public void onCancelled(DatabaseError error) {
                    Logger.debug(error.toString());
                }

                @Override
                public void onDataChange(DataSnapshot data) {
                    Object username = data.child("username").e();

                    if(username == null)
                        return;

                    String usernameString = username.toString();

                    FriendRequest request = new FriendRequest();
                    request.setUser(userID);
                    request.setUserName(usernameString);
                    request.setRequestType(request_type);
                    // The entry is kept so a later removal for the same user id can be matched and
                    // decremented.
                    friendRequests.add(request);
                    friendCount++;
                    updateFriendBadge(friendCount);
                }
            });
        }
    }

    /**
     * Shows today's minutes, fills donutChart2, refreshes the minute goal label and stores the
     * value under DAILY_TRAINING_TIME.
     */
    private void setMinuteCount(int minutes){
        binding.labelText4.setText(String.valueOf(minutes));
        setDonutProgress(binding.donutChart2, minutes);
        updateGoalDisplay("Minutes");
        PrefsUtils.putValue(getContext(), "DAILY_TRAINING_TIME", minutes);
    }

    /**
     * Decrements the badge only when an entry with the removed child's key was recorded by
     * onFriendRequestAdded, so removals of requests that were never counted leave the number
     * unchanged.
     */
    private void onFriendRequestRemoved(DataSnapshot dataSnapshot){
        if(dataSnapshot.b() && dataSnapshot.hasChild("request_type")) {
            final String userID = dataSnapshot.getKey();
            FriendRequest request = (FriendRequest) CollectionUtils.find(friendRequests.iterator(), new Predicate2() {
                @Override
                public boolean test(Object item) {
                    return hasUser((FriendRequest) item);
                }

                public boolean hasUser(FriendRequest value){
                    return value.getUser().equals(userID);
                }
            });

            if(request != null){
                --friendCount;
                updateFriendBadge(friendCount);
            }
        }
    }

    /**
     * Attaches the friend-status listener for the session user. A null user triggers a toast, a
     * crash log entry and a redirect to login; when AdUtils.shouldShowAds is true nothing is
     * attached; an empty or null Firebase ID also attaches nothing.
     */
    private void loadFriendRequests(){
        if(user == null) {
            MessageHelper.showToast(getContext(), "Login expired, please login again");
            FirebaseCrashlytics.getInstance().c("User requires re-login on HomeMenuFragment");
            ActivityNavigator.redirectToLogin(getActivity());
            return;
        }

        if(AdUtils.shouldShowAds(getContext()))
            return;

        if(user != null && user.getFirebaseID() != null && !user.getFirebaseID().isEmpty()) {
            // The count starts from zero for each new listener so the added-child callbacks
            // rebuild it from scratch on every resume.
            friendCount = 0;

            // The returned handle is kept so onPause can pass it back to stopFriendStatus.
            friendRequestsListener = firebaseRepo.fetchFriendStatus(user.getFirebaseID(), new FriendEventListener() {

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }

                @Override
                public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                }

                @Override
                public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                    onFriendRequestAdded(dataSnapshot);
                }

                @Override
                public void onChildMoved(DataSnapshot dataSnapshot, String s) {

                }

                @Override
                public void onChildRemoved(DataSnapshot dataSnapshot) {
                    onFriendRequestRemoved(dataSnapshot);
                }
            });

        }
    }

    /**
     * Marks the chosen plan as default in the cached plan list, sends the activation request,
     * saves the changed cache and then refreshes the subscription before opening the plan page.
     * The cache is saved without waiting for the server reply, and the chosen plan must have at
     * least one exercise because its first entry supplies the plan id.
     */
    private void applyWorkoutPlan(dalsavia.com.weltelix.models.workoutplan.WorkoutPlan workoutPlan) {
        WorkoutPlansResponse plansResponse = AppDataRepository.getWorkoutPlans(getContext());

        // markDefaultPlan clears the flag on every cached plan and sets it only where the first
        // plan-detail id equals the chosen plan's first exercise id.
        plansResponse.getWorkoutPlans().forEach(v -> markDefaultPlan(workoutPlan, v));

        Call call = api.workoutService.activateWorkoutPlan(workoutPlan.getExercises().get(0).getWorkoutPlanID());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {

            }

            @Override
            public void onResponse(Call call, Response response) {

            }
        });

        AppDataRepository.saveWorkoutPlans(getContext(), plansResponse);

        refreshHome();
    }

    /**
     * A plan that is not the default goes to the premium dialog; the default plan refreshes the
     * subscription and then opens the plan page.
     */
    private void onWorkoutPlanSelected(dalsavia.com.weltelix.models.workoutplan.WorkoutPlan workoutPlan) {

        if(!workoutPlan.getDefault()){
            showPremiumDialog(workoutPlan);
            return;
        }

        refreshHome();
    }

    /**
     * Asks the host to refresh the subscription and opens WorkoutPlanFragment from onComplete,
     * which runs whatever the task's outcome; activityCallback must have been set in onAttach.
     */
    private void refreshHome(){
        activityCallback.refreshSubscription(new OnTaskCompleteListener() {
            @Override
            public void onComplete(Task task) {
                openHelpDialog();
            }
        });
    }

    /**
     * Same subscription refresh as refreshHome, but opens the given quick-workout program
     * afterwards.
     */
    private void startWorkoutProgram(WorkoutProgram model) {
        activityCallback.refreshSubscription(new OnTaskCompleteListener() {
            @Override
            public void onComplete(Task task) {
                openWorkoutDetail(model);
            }
        });
    }

    /**
     * Maps league ids 1 to 5 to the iron, bronze, silver, gold and diamond drawables; any other id
     * returns 0, meaning no drawable id.
     */
    private int getLeagueIcon(int leagueId){
        switch (leagueId){
            case 1:
                return R.drawable.level_iron;
            case 2:
                return R.drawable.level_bronze;
            case 3:
                return R.drawable.level_silver;
            case 4:
                return R.drawable.level_gold;
            case 5:
                return R.drawable.level_diamond;
            default:
                return 0;
        }

    }

    /**
     * Adds up target values whose type matches case-insensitively and whose day number equals
     * dayIndex; for example two minute entries of 20 and 10 for day 3 give 30. A result of 0 is
     * read by callers as no target and triggers a fallback to day 0.
     */
    private int sumDailyTargets(String type, int dayIndex){
        if(dailyTargets == null || dailyTargets.isEmpty())
            return 0;

        return dailyTargets
            .stream()
            .filter(v -> matchesTarget(type, dayIndex, v))
            .mapToInt(DailyTarget::getTargetValue)
            .sum();
    }

    /**
     * Null entries are skipped; an entry whose target type is null is not guarded against.
     */
    private static boolean matchesTarget(String type, int dayIndex, DailyTarget v) {
        return v != null && v.getTargetType().equalsIgnoreCase(type) && v.getDayNo() == dayIndex;
    }

    /**
     * Reads the user from the session rather than the field and passes the same id as both UserID
     * and ProfileUserID, so the profile screen opens on the user's own profile.
     */
    private void openProfile(){
        User user = SessionManager2.getInstance(getContext()).getUser();

        if(user == null)
            return;

        Bundle bundle = new Bundle();
        bundle.putString("UserID", user.getUserID());

        bundle.putString("ProfileUserID", String.valueOf(user.getUserID()));

        Fragment fragmentProfile = new ProfileFragment();

        fragmentProfile.setArguments(bundle);

        FragmentUtils.replaceFragment(getActivity(), fragmentProfile, ProfileFragment.class.getSimpleName());
    }

    /**
     * Calendar.DAY_OF_WEEK runs Sunday 1 to Saturday 7; this shifts it so Monday is 1, Saturday is
     * 6 and Sunday becomes 7, matching day tiles 1 to 7 in dayLayouts.
     */
    private int getTodayIndex(){
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return day != 1 ? day - 1 : 7;
    }

    /**
     * Shows workout plans for the given program, using the cached response when one can be read
     * and otherwise fetching, caching and then showing it. The network path always ends with
     * navigateToDashboard, whether it succeeds or fails.
     */
    private void loadWorkoutPlans(final String program){
        List planList = new ArrayList();

        WorkoutPlansResponse workoutPlans = null;
        // Only a non-empty WORKOUT_PLAN_ALL preference lets the cached response be read;
        // otherwise, or when the read yields null, the plans are fetched.
        if(!PrefsUtils.getStringOrEmpty(getContext(), "WORKOUT_PLAN_ALL").isEmpty())
            workoutPlans = AppDataRepository.getWorkoutPlans(getContext());

        if(workoutPlans != null){
            populateWorkoutPlans(workoutPlans, planList, program);
        } else {

            Call<WorkoutPlansResponse> call = api.workoutService.getWorkoutPlans();

            call.enqueue(new Callback<WorkoutPlansResponse>() {
                @Override
                public void onFailure(Call<WorkoutPlansResponse> call, Throwable t) {
                    MainActivityNavigator.navigateToDashboard( getActivity());
                    setWorkoutListVisible(false);
                }

                @Override
                public void onResponse(Call<WorkoutPlansResponse> call, Response<WorkoutPlansResponse> response) {

                    // The fragment may have detached while the request ran; without a context the
                    // card views cannot be built.
                    if(getContext() == null)
                        return;

                    if(!response.isSuccessful()) {
                        setWorkoutListVisible(false);
                        MainActivityNavigator.navigateToDashboard(getActivity());
                        return;
                    }

                    WorkoutPlansResponse workoutPlansResponse = response.body();

                    // Saving before populating lets the next resume take the cached branch; a null
                    // body is still passed on, and populateWorkoutPlans ignores it.
                    AppDataRepository.saveWorkoutPlans(getActivity(), workoutPlansResponse);

                    populateWorkoutPlans(workoutPlansResponse, planList, program);

                    MainActivityNavigator.navigateToDashboard( getActivity());
                }
            });
        }
    }

    /**
     * Uses the QUICK_WORKOUTS preference as a JSON cache: once it holds text, the programs are
     * parsed from it and no request is made here; otherwise they are fetched, serialized into that
     * preference and shown.
     */
    private void loadQuickWorkouts() {

        String back = PrefsUtils.getStringOrDefault(getContext(), "QUICK_WORKOUTS", "");

        if(!back.isEmpty()){
            List<WorkoutProgram> workoutPrograms = JsonUtils.fromJsonList(back, WorkoutProgram.class);
            populateQuickWorkouts(workoutPrograms);
        }
        else {
            api.workoutService.getWorkoutPrograms().enqueue(new Callback<List<WorkoutProgram>>() {
                @Override
                public void onResponse(Call<List<WorkoutProgram>> call, Response<List<WorkoutProgram>> response) {
                    if(getContext() == null || getActivity() == null)
                        return;

                    if(!response.isSuccessful()) {
                        MessageHelper.showToast(getContext(), response.message());
                        return;
                    }

                    List<WorkoutProgram> workoutPrograms = response.body();

                    String be = JsonUtils.toJson2(workoutPrograms);
                    PrefsUtils.putValue(getContext(), "QUICK_WORKOUTS", be);

                    populateQuickWorkouts(workoutPrograms);
                }

                @Override
                public void onFailure(Call<List<WorkoutProgram>> call, Throwable t) {
                    Logger.error("Was unable to fetch workout programs");
                }
            });

        }
    }

    /**
     * Subscribes countdownReceiver to the update and reset timer actions; unregisterReceivers
     * removes it, and requireContext throws if the fragment is not attached.
     */
    private void registerTimerReceiver(){

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("HOME_TIMER_UPDATE_ACTION");
        intentFilter.addAction("HOME_TIMER_RESET_ACTION");

        CountdownBroadcaster.INSTANCE.register(requireContext(), countdownReceiver, intentFilter);
    }
    private void dismissDialog(AlertDialog dialog) {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Reacts to two actions from registerDayReceiver: a day reset zeroes the minute and calorie
     * displays, reloads the step count and refreshes the view model, while a step update only
     * reloads the step count and calories.
     */
    private BroadcastReceiver dayResetReceiver = new WeltelixBroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                // The broadcast may arrive after the fragment has detached; without a context the
                // binding and preferences cannot be used.
                if (context == null || getContext() == null)
                    return;

                if(intent == null)
                    return;

                if(intent.getAction() == null)
                    return;

                if (intent.getAction().equals("DAY_WIDGET_RESET_ACTION")) {
                    setMinuteCount(0);
                    setCalorieCount(0);
                    updateStepCount();
                    getViewModel().refresh();
                } else if (intent.getAction().equals("STEP_COUNTER_UPDATE_ACTION")) {
                    updateStepCount();
                }
            } catch (Exception e) {
                // Any failure while updating the views is logged and reported so the receiver
                // itself does not crash the app.
                Logger.exception(e);
                FirebaseCrashlytics.getInstance().g("user123456789");
            }
        }
    };

    /**
     * Subscribes dayResetReceiver to the day-reset and step-update actions; it is removed again in
     * unregisterReceivers.
     */
    private void registerDayReceiver(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("DAY_WIDGET_RESET_ACTION");
        intentFilter.addAction("STEP_COUNTER_UPDATE_ACTION");

        CountdownBroadcaster.INSTANCE.register(getContext(), dayResetReceiver, intentFilter);
    }

    /**
     * Does nothing until showTooltips has filled tooltipViews.
     */
    private void hideTooltips(){
      if(tooltipViews != null && !tooltipViews.isEmpty())
            for(View overlay : (List<View>) tooltipViews)
                overlay.setVisibility(View.GONE);
    }

    /**
     * Restores the home or gym mode from preferences, defaulting to HOME when nothing is stored.
     */
    private void loadSelectedMode(){
        String selectedMode = PrefsUtils.getStringOrEmpty(getContext(), PreferenceKeys.selectedMode);

        AppMode type = AppMode.HOME;

        // setMode stores AppMode.getText, and here that text is upper-cased and passed to valueOf,
        // so it must upper-case to a constant name or valueOf throws IllegalArgumentException.
        if (selectedMode != null && !selectedMode.isEmpty())
            type = AppMode.valueOf(selectedMode.toUpperCase());

        setMode(type);
    }

    /**
     * The list is rebuilt when absent or when any entry's date is before now; because new entries
     * carry the creation time, a list built at time T counts as stale at any later call, for
     * example one made a few seconds later on the next resume.
     */
    private void initStepUpdates(){
        Date now = new Date();

        if(stepUpdates == null || (stepUpdates != null && stepUpdates.stream().anyMatch(v -> isStaleUpdate(now, v)))) {
            stepUpdates = new ArrayList();
            stepUpdates.add(new StepUpdate(10, false, now));
            stepUpdates.add(new StepUpdate(20, false, now));
            stepUpdates.add(new StepUpdate(30, false, now));
        }
    }

    /**
     * Resets every tile to alpha_round_bg, highlights the chosen one with white_round_bg and then
     * lets OnDayClick reload the editor from that tile's tag.
     */
    private void selectDay(List dayViews, RelativeLayout day) {
        selectedDayLayout = day;

        for (RelativeLayout box : (List<RelativeLayout>) dayViews) {
            box.setBackground(getActivity().getDrawable(R.drawable.alpha_round_bg));
        }

        day.setBackground(getActivity().getDrawable(R.drawable.white_round_bg));

        OnDayClick(day);
    }

    /**
     * Collects the eight tiles in the fixed order that defines saved day numbers and preselects
     * today's tile. Every view is cast to RelativeLayout, so the layout must use that type for all
     * eight ids.
     */
    private void setupDayViews(View dialogView, int todayIndex){
        dayLayouts = new ArrayList();

        dayLayouts.add(dialogView.findViewById(R.id.summaryLayout2));
        dayLayouts.add(dialogView.findViewById(R.id.cardNotificationLayout));
        dayLayouts.add(dialogView.findViewById(R.id.day12));
        dayLayouts.add(dialogView.findViewById(R.id.day13));
        dayLayouts.add(dialogView.findViewById(R.id.day14));
        dayLayouts.add(dialogView.findViewById(R.id.day15));
        dayLayouts.add(dialogView.findViewById(R.id.day16));
        dayLayouts.add(dialogView.findViewById(R.id.imageView13));

        // todayIndex is 1 to 7 from getTodayIndex, so position 0 is never preselected; it can only
        // be chosen by a tap.
        selectDay(dayLayouts, (RelativeLayout) dayLayouts.get(todayIndex));

        for(RelativeLayout dayView : (ArrayList<RelativeLayout>) dayLayouts){
            dayView.setOnClickListener(view1 -> onDayClick(dayView, view1));
        }
    }




    /**
     * Rebuilds linearLayout2 with one card per program, showing its name, a fixed 15-minute label
     * and an image. Programs with an id above 4 carry the premium badge for BASIC members.
     */
    private void populateQuickWorkouts(List<WorkoutProgram> workoutPrograms) {
        if(getContext() == null || getActivity() == null)
            return;

        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding.linearLayout2.removeAllViews();

        for (int index = 0; index < workoutPrograms.size(); index++) {
            View workoutView = inflater.inflate(R.layout.home_card_wp, binding.linearLayout2, false);

            TextView textProgramName = workoutView.findViewById(R.id.textProgramName);
            TextView textMinutes = workoutView.findViewById(R.id.textMinutes);
            ImageView imageProgram = workoutView.findViewById(R.id.imageProgram);
            View premiumLabel = workoutView.findViewById(R.id.premiumBadge);

            WorkoutProgram program = workoutPrograms.get(index);

            textProgramName.setText(program.getName());
            textMinutes.setText(String.format("15 %s", getString(R.string.min)));

            // The image name drops its ".webp" suffix and gains a "home_wp_" prefix; for example
            // "core.webp" becomes "home_wp_core".
            String image = "home_wp_" + program.getImage().replace(".webp", "");

            int imageMipmap = getResources().getIdentifier(image, "mipmap", getActivity().getPackageName());

            ImageLoader2.loadAnimatedImage(getContext(), imageMipmap, imageProgram);

            // A badged card rechecks the level when clicked: a member still on BASIC goes through
            // startWorkoutProgram, which refreshes the subscription first, while one who upgraded
            // opens the program directly.
            if(program.getId() > 4 && AppState.getInstance().getLevel() ==MembershipType.BASIC){
                premiumLabel.setVisibility(View.VISIBLE);

                workoutView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(AppState.getInstance().getLevel() == MembershipType.BASIC)
                            startWorkoutProgram(program);
                        else
                            openWorkoutDetail(program);
                    }
                });
            }
            else{
                premiumLabel.setVisibility(View.GONE);
                workoutView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openWorkoutDetail(program);
                    }
                });
            }

            binding.linearLayout2.addView(workoutView);
        }
    }

    /**
     * Guests see the no-connection text; signed-in users get the integer from
     * userService.getUserCoins shown in titleText2, the same view FriendCountCallback later
     * overwrites after a tooltip gem is collected.
     */
    private void loadFriendCount() {

        if (isGuest)
            binding.titleText2.setText(getString(R.string.no_connection_text));
        else {
            api.userService.getUserCoins(user.getUserID()).enqueue(new Callback<Integer>() {

                @Override
                public void onResponse(Call<Integer> call, Response<Integer> response) {

                    if(getContext() == null)
                        return;

                    Integer count = response.body();

                    if(count == null)
                        return;

                    String value = String.valueOf(count);

                    // The text shrinks with the digit count: 12345 has 5 digits and gets 12sp,
                    // 1234 gets 13sp and 980 gets 14sp.
                    if (value.length() >= 5)
                        binding.titleText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    else if (value.length() >= 4)
                        binding.titleText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    else
                        binding.titleText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                    binding.titleText2.setText(value);
                }

                @Override
                public void onFailure(Call<Integer> call, Throwable t) {
                    if(!isAdded())
                        return;

                    binding.titleText2.setText(getString(R.string.no_connection_text));
                }
            });
        }
    }

    /**
     * Loads the session user's profile picture into avatarImage2, falling back on gender as the
     * loader decides; nothing happens without a session user.
     */
    private void loadProfileImage() {
        User user = SessionManager2.getInstance(getContext()).getUser();

        if (user == null)
            return;

        ImageLoader.loadProfileImage(getContext(),
                binding.avatarImage2,
                user.getProfilePic(), user.getGender());
    }

    /**
     * Reads today's steps from StepCounterService, fills the step donut and derives calories from
     * the same count.
     */
    private void updateStepCount() {
        int stepCount = StepCounterService.getDailySteps(getContext());
        setStepCount(stepCount);
        updateCalories(stepCount);
    }

    /**
     * Skipped when AdUtils.shouldShowAds is true; otherwise the session user's gender, weight and
     * weight unit feed CalorieCalculator, and the int cast truncates, so 87.9 becomes 87. The
     * session user must not be null here.
     */
    private void updateCalories(int steps) {

        if(AdUtils.shouldShowAds(getContext()))
            return;

        User user = SessionManager2.getInstance(getContext()).getUser();

        int caloriesBurnt = (int) CalorieCalculator.calculateCalories(
                steps,
                user.getGender(),
                user.getWeight(),
                user.getWeightUnit());

        setCalorieCount(caloriesBurnt);
    }



    /**
     * Reapplies the saved mode, then wires the mode switch. Both the row click and a touch on the
     * switch are refused with a message while the gym timer is running.
     */
    private void setupListeners(){
        isFirstLoad = true;
        setMode(AppState.getInstance().getTab());

        binding.relativeLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(!isTimerStopped()){
                    MessageHelper.showViewMessage(binding.summaryLayout, getString(R.string.timer_start_validation));
                    return;
                }

                boolean isChecked = binding.toggleSwitch.isChecked();
                // Toggling here fires onCheckedChanged below, which switches the mode and
                // refreshes the view model.
                binding.toggleSwitch.setChecked(!isChecked);
            }
        });

        binding.toggleSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(!isTimerStopped()){
                    MessageHelper.showViewMessage(binding.summaryLayout, getString(R.string.timer_start_validation));
                    return true;
                }

                // Returning true above consumes the touch so the switch cannot flip while the
                // timer runs; false lets the switch handle the touch normally.
                return false;
            }
        });

        binding.toggleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                // setMode calls setChecked again, but CompoundButton only notifies when the state
                // changes, so this re-entry stops after one step.
                if (on) {
                    setMode(AppMode.GYM);
                } else {
                    setMode(AppMode.HOME);
                }

                getViewModel().refresh();
            }
        });
    }

    /**
     * Shows the calorie count, fills donutChart1 and refreshes the calorie goal label.
     */
    private void setCalorieCount(int calories){
        binding.labelText3.setText(String.valueOf(calories));
        setDonutProgress(binding.donutChart1, calories);
        updateGoalDisplay("Calories");
    }

    /**
     * Tags each overlay with its position and wires its cancel and next buttons, then shows the
     * first one. The loop reads the tooltipViews field, while the parameter holds the collected
     * tooltip ids from the server; tooltipViews must not be empty because the first entry is read.
     */
    private void setupTooltips(List tooltips){
        int index = 0;
        for (View tip : (List<View>) tooltipViews) {
            tip.setTag(index);

            tip.findViewById(R.id.imageCancel).setOnClickListener(view -> onTooltipDismiss(tip, view));
            tip.findViewById(R.id.btnNext).setOnClickListener(view -> onTooltipNext(tip, tooltips, view));

            index++;
        }

        updateTooltip(tooltips, 0, (View) tooltipViews.get(0), true);
    }

    /**
     * The cap sets the full value of donutChart1, so setDonutProgress draws the calorie count
     * against it.
     */
    private void setCalorieTarget(int calories) {
        binding.titleText1.setText(String.valueOf(calories));
        binding.donutChart1.setCap(calories);
    }

    /**
     * Hides any shown overlays, then stops if SHOW_HOME_TOOLTIP is false; otherwise fetches the
     * collected tooltip ids and shows the overlays once they arrive.
     */
    private void fetchTooltips() {
        hideTooltips();

        if (!(boolean) PrefsUtils.getValue(getContext(), "SHOW_HOME_TOOLTIP", true))
            return;

        Call<List<Integer>> call = api.userService.getCollectedTooltips();

        call.enqueue(new Callback<List<Integer>>() {
            @Override
            public void onResponse(Call<List<Integer>> call, Response<List<Integer>> response) {
                if(getContext() == null)
                    return;

                if(!response.isSuccessful()){
                    return;
                }

                List<Integer> tooltips = response.body();

                if(tooltips == null)
                    return;

                showTooltips(tooltips);
            }

            @Override
            public void onFailure(Call<List<Integer>> call, Throwable t) {

            }
        });
    }

    private void setMinuteTarget(int minutes){
        binding.textValue17.setText(String.valueOf(minutes));
        binding.donutChart2.setCap(minutes);
    }

    /**
     * Captures the league icon views, starts the view model observers, wires the chart and card
     * clicks, and loads plans and quick workouts right away. Both loads run again after the
     * subscription fetch succeeds or fails so badges and click paths follow the refreshed
     * membership level; each load clears its container first, so cards are not doubled.
     */
    private void setupHome(){

        dayViews = Arrays.asList(binding.iconImage1,
                binding.iconImage2,
                binding.iconImage3,
                binding.iconImage4,
                binding.iconImage5,
                binding.iconImage6,
                binding.iconImage7);

        observeViewModel();

        binding.cardLayout.setOnClickListener(view -> onTrainingClick(view));
        binding.relativeLayout4.setOnClickListener(view -> onStepsTabClick(view));
        binding.donutChart2.setOnClickListener(view -> onMinutesClick(view));
        binding.donutChart1.setOnClickListener(view -> onCaloriesClick(view));
        binding.donutChart3.setOnClickListener(view -> onStepsClick(view));

        loadOnboardingAnswers();
        loadQuickWorkouts();
        SubscriptionManager.fetchCurrentSubscription(getContext(), new SubscriptionCallback() {
            @Override
            public void onSuccess(GetCurrentSubscriptionResponse response) {
                loadOnboardingAnswers();
                loadQuickWorkouts();
            }

            @Override
            public void onFailure(String status) {
                loadOnboardingAnswers();
                loadQuickWorkouts();
            }
        });
    }

    /**
     * Shows the step count, fills donutChart3 and refreshes the step goal label.
     */
    private void setStepCount(int steps){
        binding.labelText5.setText(String.format("%d", steps));
        setDonutProgress(binding.donutChart3, steps);
        updateGoalDisplay("Steps");
    }

    /**
     * Finds the program string for the plan list from three sources in order: saved onboarding
     * answers, saved onboarding data, or a fresh profile fetch that is saved and then read back.
     */
    private void loadOnboardingAnswers(){
        if(getContext() == null || getActivity() == null)
            return;

        String answer1 = "";

        SubmitAnswersRequest answers = AppDataRepository.getOnboardingAnswers(getContext());

        if(answers != null) {
            // Takes the second user answer, keeps the text before the first line break and
            // upper-cases it; for example "Gym\nextra" gives "GYM". At least two answers must be
            // stored.
            answer1 = answers.getUserAnswers().get(1).getValue().split("\n")[0].toUpperCase();
            loadWorkoutPlans(answer1);
        }
        else {

            OnboardingData data = AppDataRepository.getOnboardingData(getContext());

            if(data == null){
                // On failure the plan list is hidden; an unsuccessful response leaves it as it
                // was.
                AppDataRepository.fetchUserProfile(getContext(), new WorkoutProgramsCallback() {
                    @Override
                    public void onFailure(Throwable error) {
                        setWorkoutListVisible(false);
                        Logger.exception(error);
                    }

                    @Override
                    public void onResponse(Response response) {

                        if(getActivity() == null)
                            return;

                        if(!response.isSuccessful()){
                            return;
                        }

                        // The body is saved first and then read back through the repository, and
                        // the method stops if that read yields null.
                        AppDataRepository.saveOnboardingData(getActivity(), (OnboardingData) response.body());
                        OnboardingData onboardingData = AppDataRepository.getOnboardingData(getContext());

                        if(onboardingData == null)
                            return;

                        // Uses the answer to question 2, upper-cased, or an empty string when that
                        // question is absent.
                        String program = onboardingData.getQuestionAnswers()
                            .stream()
                            .filter(v -> isQuestionTwo(v))
                            .map(v -> getUpperAnswer(v)).findFirst()
                            .orElse("");

                        loadWorkoutPlans(program);
                    }
                });

                return;
            }

            answer1 = data.getQuestionAnswers()
                .stream()
                .filter(v -> isQuestionTwo(v))
                .map(v -> getUpperAnswer(v)).findFirst()
                .orElse("");

            loadWorkoutPlans(answer1);
        }
    }

    /**
     * The cap sets the full value of donutChart3, so the step count is drawn against it.
     */
    private void setStepTarget(int steps){
        binding.textValue27.setText(String.valueOf(steps));
        binding.donutChart3.setCap(steps);
    }

    /**
     * Rereads the level at click time: a member still on BASIC goes through onWorkoutPlanSelected,
     * which adds a subscription refresh, while one who upgraded takes onPlanClick.
     */
    private void onBasicPlanClick(dalsavia.com.weltelix.models.workoutplan.WorkoutPlan plan, View view) {
        if(AppState.getInstance().getLevel() == MembershipType.BASIC){
            onWorkoutPlanSelected(plan);
        }
        else{
            onPlanClick(plan);
        }
    }

    private void onPremiumPlanClick(dalsavia.com.weltelix.models.workoutplan.WorkoutPlan plan, View view) {
        onPlanClick(plan);
    }

    /**
     * Destinations differ from the handler names: relativeLayout1 opens TabsFragment, bannerLayout
     * opens FriendsFragment, the avatar opens the user's own profile, footerLayout switches to tab
     * 1 and detailLayout opens WorkoutDiaryFragment.
     */
    private void setupButtons(){
        binding.relativeLayout1.setOnClickListener(view -> onWeightClick(view));
        binding.bannerLayout.setOnClickListener(view -> onBmiClick(view));
        binding.avatarImage2.setOnClickListener(view -> onProfileClick(view));
        binding.footerLayout.setOnClickListener(view -> onBadgeClick(view));
        binding.detailLayout.setOnClickListener(view -> onLeagueClick(view));
    }


/**
 * Picks the league-colored progress drawable; an id matching none of the five leagues leaves the
 * current drawable in place.
 */
private void updateLeagueProgress(UserHome userHome) {
    if(userHome.getLeagueID() == LeagueType.IRON.getValue())
        binding.progressBar1.setProgressDrawable(getContext().getDrawable(R.drawable.filled_progress_iron));
    else if(userHome.getLeagueID() == LeagueType.BRONZE.getValue())
        binding.progressBar1.setProgressDrawable(getContext().getDrawable(R.drawable.filled_progress_bronze));
    else if(userHome.getLeagueID() == LeagueType.SILVER.getValue())
        binding.progressBar1.setProgressDrawable(getContext().getDrawable(R.drawable.filled_progress_silver));
    else if(userHome.getLeagueID() == LeagueType.GOLD.getValue())
        binding.progressBar1.setProgressDrawable(getContext().getDrawable(R.drawable.filled_progress_gold));
    else if(userHome.getLeagueID() == LeagueType.DIAMOND.getValue())
        binding.progressBar1.setProgressDrawable(getContext().getDrawable(R.drawable.filled_progress_diamond));
}



/**
 * True when the entry's date is strictly before now.
 */
private static boolean isStaleUpdate(Date now, StepUpdate v) {
    return v.date.compareTo(now) < 0;
}

    /**
     * Values below 40 are shown in gold and others in black; for example 39 is gold and 40 is
     * black.
     */
    private void setProgressColor(TextView textView, int value){
        textView.setTextColor(value < 40 ? getContext().getColor(R.color.gold) : Color.BLACK);
    }

    private void onDayClick(RelativeLayout day, View view) {
        selectDay(dayLayouts, day);
    }

    /**
     * Fills the goal editor for one target type and day, starting from that day's target or the
     * day-0 target when the day has none. Holding minus or plus starts a repeating task every 50
     * ms that steps the value, and release or cancel stops it.
     */
    private void setupTargetEditor(View view, String type, int index){
        RelativeLayout btnMinus = (RelativeLayout) view.findViewById(R.id.relativeLayout19);
        RelativeLayout txtPlus = (RelativeLayout) view.findViewById(R.id.relativeLayout20);

        EditText txtValue = view.findViewById(R.id.editTextText2);
        TextView textDays = view.findViewById(R.id.textDays);

        int target = sumDailyTargets(type, index);

        // For example with no Wednesday minutes but a day-0 entry of 30, the field shows 30.
        txtValue.setText(String.valueOf(target == 0 ? sumDailyTargets(type, 0) : target));
        textDays.setText(type);

        btnMinus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN starts a timer only when none is running. ACTION_UP or ACTION_CANCEL cancels it.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!isHolding) {
                        timer = new Timer();
                        isHolding = true;
                    }

                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            String value = txtValue.getText().toString();

                            if (value.isEmpty())
                                value = "0";

                            int count = Integer.parseInt(value);

                            int result = count;

                            // An empty field is read as 0, and a value of 0 stays at 0 after the
                            // decrement step.
                            if (count > 0)
                                result = count - 1;

                            final int newValue = result;

                            android.app.Activity activity = getActivity();
                            if (activity == null) {
                                cancel();
                                return;
                            }

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only values above 0 are written, so stepping down from 1
                                    // computes 0 and leaves 1 shown; holding minus therefore
                                    // bottoms out at 1, and an empty field stays empty.
                                    if (newValue > 0) {
                                        txtValue.setText(String.valueOf(newValue));
                                        txtValue.setSelection(txtValue.getText().length());
                                    }
                                }
                            });
                        }
                    }, 0, 50);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Cancelling the Timer stops every task scheduled on it, including any
                    // scheduled by earlier presses.
                    timer.cancel();
                    isHolding = false;
                }

                return true;
            }
        });

        txtPlus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!isHolding) {
                        timer = new java.util.Timer();
                        isHolding = true;
                    }

                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            String value = txtValue.getText().toString();

                            if (value.isEmpty())
                                value = "0";

                            int count = Integer.parseInt(value);

                            int result = count;

                            // Increments stop at 20000: a field holding 20000 keeps writing 20000
                            // every 50 ms while held, and an empty field becomes 1.
                            if (count < 20000)
                                result = count + 1;

                            final int newValue = result;

                            android.app.Activity activity = getActivity();
                            if (activity == null) {
                                cancel();
                                return;
                            }

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (newValue > 0) {
                                        txtValue.setText(String.valueOf(newValue));
                                        txtValue.setSelection(txtValue.getText().length());
                                    }
                                }
                            });
                        }
                    }, 0, 50);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    timer.cancel();
                    isHolding = false;
                }

                return true;
            }
        });
    }

    /**
     * Hands the tip and the SHOW_HOME_TOOLTIP key to a dialog from DialogHelper.
     */
    private void onTooltipDismiss(View tip, View view) {
        DialogHelper.showDontShowAgainDialog(getContext(), tip, "SHOW_HOME_TOOLTIP");
    }

    /**
     * Binds the view-model LiveData to the view lifecycle. The view model is scoped to the
     * activity, so it outlives this fragment's view and is shared with the host.
     */
    private void observeViewModel() {

        viewModel = ViewModelProviders.of(requireActivity()).get(HomeViewModel.class);

        // setupHome runs on every resume, so earlier observers tied to the same view owner are
        // removed before new ones are added; otherwise each resume would stack another observer on
        // the same data.
        if (viewModel.getUserHome() != null)
            viewModel.getUserHome().removeObservers(getViewLifecycleOwner());
        if (viewModel.getDailyTargets() != null)
            viewModel.getDailyTargets().removeObservers(getViewLifecycleOwner());
        if (viewModel.getLeagueCard() != null)
            viewModel.getLeagueCard().removeObservers(getViewLifecycleOwner());

        // Each new UserHome hides the included rows and redraws the level, league, quest and
        // daily-stat cards.
        if (viewModel.getUserHome() != null)
            viewModel.getUserHome().observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(Object o) {
                    UserHome userHome = (UserHome) o;

                    // These rows are shown again only by the countdown reset action.
                    setHomeCardsVisible(false);

                    //user info
                    binding.labelText1.setText(String.format("%d", userHome.getUserLevel()));
                    binding.progressBar2.setMax(userHome.getMaxXP());
                    binding.textValue19.setText(String.format("%d", userHome.getNextLevel()));

                    int progress = 0;
                    if (userHome.getMaxXP() > 0)
                        progress = userHome.getUserXP() * 100/ userHome.getMaxXP();

                    binding.progressBar2.setProgress(userHome.getUserXP());
                    setProgressColor(binding.textValue15, userHome.getUserXP());
                     //end of user info

                    //league card
                    userHome.getHoldLeaguePoints();
                    userHome.getMaxPoints();

                    int leagueProgress = 0;
                    // Points at or above the maximum give 100, which also covers a maximum of 0
                    // with 0 points; otherwise the share is truncated, so 45 of 120 gives 37.
                    if (userHome.getUserPoints() >= userHome.getMaxPoints())
                        leagueProgress = 100;
                    else
                        leagueProgress = (int)((userHome.getUserPoints() / (userHome.getMaxPoints()*1.0)) * 100);

                    binding.progressBar1.setProgress(leagueProgress);
                    binding.textValue15.setText(String.valueOf(userHome.getUserPoints()));
                    binding.textValue13.setText(String.valueOf(userHome.getMaxPoints()));
                    updateLeagueProgress(userHome);
                    setProgressColor(binding.textValue15, leagueProgress);
                    //end of league card

                    //quests card
                    progress = 0;
                    // Integer math truncates: 30 of 80 quest XP gives 3000 / 80 = 37; a maximum of
                    // 0 leaves 0.
                    if (userHome.getMaxQuestXP() > 0)
                        progress = userHome.getTotalQuestXP()* 100/ userHome.getMaxQuestXP();

                    binding.textValue24.setText(String.valueOf(progress));
                    binding.progressBar3.setProgress(progress);
                    setProgressColor(binding.textValue24, progress);
                    //end of quests card

                    //daily stats
                    setMinuteCount(userHome.getTotalMinutesToday());
                    // Both setters also store or draw the values and refresh their goal labels.
                    setCalorieCount(userHome.getTotalCaloriesToday());
                    binding.textValue35.setText(String.valueOf(userHome.getTotalWorkouts()));
                    binding.textValue33.setText(String.valueOf(userHome.getTotalMinutes()));
                    binding.textValue30.setText(String.valueOf(userHome.getTotalExercises()));
                    //end of daily stats

                    ImageLoader2.loadUrlImage(getContext(), String.format("https://media.example/images/level/%s", userHome.getAvatar()), binding.avatarImage);
                }
            });

        // Each new target list replaces dailyTargets and recomputes all three goal caps.
        if (viewModel.getDailyTargets() != null)
            viewModel.getDailyTargets().observe(getViewLifecycleOwner(), value -> setDailyTargets((List) value));

        if (viewModel.getLeagueCard() != null)
            viewModel.getLeagueCard().observe(getViewLifecycleOwner(), value -> updateLeagueCard((LeagueCard) value));
    }

    /**
     * Hides the current overlay, shows the next one or turns SHOW_HOME_TOOLTIP off after the last,
     * and reports the collected gem. The key uses the already-incremented index, so finishing
     * tooltip 0 sends "h1" and finishing the fifth overlay sends "h5".
     */
    private void onTooltipNext(View tip, List tooltips, View v) {
        int index = (int) tip.getTag();

        updateTooltip(tooltips, index, (View) tooltipViews.get(index), false);

        index = index + 1;

        if (index < tooltipViews.size()) {
            updateTooltip(tooltips, index, (View) tooltipViews.get(index), true);
        }
        else{
            PrefsUtils.putValue(getContext(), "SHOW_HOME_TOOLTIP", false);
        }

        // The reply's integer is written into titleText2 by FriendCountCallback.
        Call<Integer> call = api.tooltipService.collectTooltipGem(String.format("h%d", index));

        call.enqueue(new FriendCountCallback(this));
    }

    /**
     * Selects today's date, hides the top bar and labels weekdays with upper-cased short names
     * from R.array.workout_days_short.
     */
    private void setupCalendar(){
        Date today = CalendarDay.today().getDate();
        binding.calendarView.setCurrentDate(today);
        binding.calendarView.setSelectedDate(today);
        binding.calendarView.setTopbarVisible(false);
        binding.calendarView.setWeekDayFormatter(new UpperCaseFormatter(getResources().getStringArray(R.array.workout_days_short)));
    }

    private void onStepsTabClick(View view) {
        openBodyDialog();
    }

    private boolean isTimerStopped(){
        return GymConfig.GetInstance().isTimerStopped();
    }

    private void onTrainingClick(View view) {
        openChallenges();
    }

    private void openWorkoutDetail(WorkoutProgram workoutProgram) {
        openWorkoutPage(workoutProgram);
    }

    /**
     * The type strings here are lower case; sumDailyTargets matches them against target types
     * case-insensitively, while showTargetDialog compares "steps" case-sensitively.
     */
    private void onMinutesClick(View v){
        String title = getString(R.string.set_daily_goal_title);
        String type = "minutes";
        String message = getString(R.string.daily_goal_minutes_question);

        showTargetDialog(title, type, message);
    }

    /**
     * A plan that is not the default goes to the premium dialog; the default plan opens
     * WorkoutPlanFragment without a subscription refresh.
     */
    private void onPlanClick(dalsavia.com.weltelix.models.workoutplan.WorkoutPlan workoutPlan) {
        if(!workoutPlan.getDefault()){
            showPremiumDialog(workoutPlan);
            return;
        }

        openHelpDialog();
    }

    private void onCaloriesClick(View v){
        String title = getString(R.string.burn_calories_title);
        String item = "calories";
        String message = getString(R.string.burn_calories_question);

        showTargetDialog(title, item, message);
    }

    /**
     * Shows or hides the two included rows together.
     */
    private void setHomeCardsVisible(boolean visible){
        binding.includedRow2.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.includedRow1.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void onStepsClick(View v) {
        String title = getString(R.string.daily_goal_steps_goal);
        String item = "steps";
        String message = getString(R.string.steps_goal_question);

        showTargetDialog(title, item, message);
    }

    /**
     * Collected tooltip ids count from 1 while positions count from 0, so position 0 checks id 1;
     * with collected ids 1 and 3, the arrow is hidden for positions 0 and 2.
     */
    private void updateTooltip(List tooltips, int index, View tip, boolean shouldShow){

        boolean showArrow = tooltips.contains((index + 1));

        if(showArrow)
            tip.findViewById(R.id.btnArrow1).setVisibility(View.GONE);
        else
            tip.findViewById(R.id.btnArrow1).setVisibility(View.VISIBLE);

        tip.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    private static boolean isQuestionTwo(QuestionAnswers v) {
        return v.getQuestionID() == 2;
    }

    /**
     * Builds the ordered overlay list from four binding sections plus the host's progress view,
     * then wires and shows them. The host must be a MainActivity for that cast to succeed.
     */
    private void showTooltips(List tooltips){
        tooltipViews = new ArrayList();
        tooltipViews.add(binding.footerSection2.getRoot());
        tooltipViews.add(binding.headerSection.getRoot());
        tooltipViews.add(binding.footerSection.getRoot());
        tooltipViews.add(binding.headerSection2.getRoot());

        // When the fragment is detached the list holds only the four binding overlays, so
        // onTooltipNext reaches the end one step earlier.
        if(getActivity() != null)
            tooltipViews.add(((MainActivity)getActivity()).getProgressView());

        setupTooltips(tooltips);
    }

    /**
     * The answer must not be null for the upper-casing.
     */
    private static String getUpperAnswer(QuestionAnswers v) {
        return v.getAnswer().toUpperCase();
    }

    private void setWorkoutListVisible(boolean visible){
        binding.linearLayout5.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears the flag first so only plans whose first plan-detail id matches the chosen plan's
     * first exercise id end up as default; both lists need at least one entry.
     */
    private static void markDefaultPlan(dalsavia.com.weltelix.models.workoutplan.WorkoutPlan workoutPlan, WorkoutPlan v2) {
        v2.setDefault(false);

        if (v2.getPlanDetails().get(0).getWorkoutPlanID() == workoutPlan.getExercises().get(0).getWorkoutPlanID()) {
            v2.setDefault(true);
        }
    }

    /**
     * The first button applies the plan through onPlanSelected; the second does nothing.
     */
    private void showPremiumDialog(dalsavia.com.weltelix.models.workoutplan.WorkoutPlan workoutPlan){
        DialogHelper.showTwoButtonDialog(getContext(), view -> onPlanSelected(workoutPlan, view), view -> onNoOp(view));
    }

    /**
     * Opens the app's system settings page; showTargetDialog attaches it to the dialog view when
     * activity recognition has not been granted.
     */
    private void onDismissHelp(View view){
        DialogHelper.openAppSettings(getContext());
    }

    /**
     * Removes both receivers registered in onResume; requireContext throws if the fragment is not
     * attached.
     */
    private void unregisterReceivers(){
        CountdownBroadcaster.INSTANCE.unregister(requireContext(), countdownReceiver);
        CountdownBroadcaster.INSTANCE.unregister(requireContext(), dayResetReceiver);
    }

    private void onDialogClose(View view) {
        dismissDialog(dialog);
    }

    /**
     * Looks up today's target for the type, falls back to the day-0 target, and updates the
     * matching label and donut cap only when the result is positive; a zero leaves the previous
     * cap shown. For example on a Wednesday with no day-3 steps and 8000 on day 0,
     * setStepTarget(8000) runs.
     */
    private void updateGoalDisplay(String type) {
        int goalValue = sumDailyTargets(type, getTodayIndex());

        if (goalValue == 0)
            goalValue = sumDailyTargets(type, 0);

        if (goalValue > 0) {
            // Upper-casing lets "Minutes" from the setters and "minutes" from the dialog reach the
            // same case.
            switch (type.toUpperCase()) {
                case "STEPS":
                    setStepTarget(goalValue);
                    break;
                case "CALORIES":
                    setCalorieTarget(goalValue);
                    break;
                case "MINUTES":
                    setMinuteTarget(goalValue);
                    break;
            }
        }
    }

    /**
     * Prompts for login instead of saving when AdUtils.shouldShowAds is true, and rejects an empty
     * field with a toast. Otherwise the value is saved for the selected tile's position (0 to 7)
     * and the dialog closes.
     */
    private void onSaveTarget(String type, View v) {
        if(AdUtils.shouldShowAds(getContext())){
            DialogHelper.showLoginPrompt(getContext());
            return;
        }

        EditText txtValue = dialogView.findViewById(R.id.editTextText2);
        String value = txtValue.getText().toString();

        if (value.isEmpty()) {
            MessageHelper.showToast(getContext(), getString(R.string.enter_content_limit));
            return;
        }

        // selectDay runs when the dialog opens, so selectedDayLayout is always one of the current
        // dayLayouts and indexOf returns a valid position.
        saveDailyTarget(type, Integer.parseInt(value), dayLayouts.indexOf(selectedDayLayout));

        dismissDialog(dialog);
    }

    private void setDonutProgress(DonutProgressView chart, int value) {
        // A positive value becomes a single primary-colored section; zero or negative values clear
        // the chart. The cap is set separately by the target setters.
        if(value > 0){
            DonutSection section1 = new DonutSection(
                "Section 1 Name",
                ContextCompat.getColor(getActivity(), R.color.colorPrimary),
                value);

            ArrayList sections = new ArrayList(Collections.singleton(section1));
            chart.submitData(sections);
        }
        else
            chart.submitData(new ArrayList());
    }

    /**
     * Opens TabsFragment.
     */
    private void onWeightClick(View view) {
        Fragment fragmentFriendsHub = new TabsFragment();

        FragmentUtils.replaceFragment(getActivity(), fragmentFriendsHub, TabsFragment.class.getSimpleName());
    }

    /**
     * Friend callbacks may arrive off the main thread, so the badge update is posted to the UI
     * thread; nothing happens once the fragment is detached.
     */
    private void updateFriendBadge(int friendRequests){
        if(getActivity() == null)
            return;

        getActivity().runOnUiThread(() -> updateWeekBadge(friendRequests));
    }

    private void onBmiClick(View view) {
        Fragment fragmentFriendsHub = new FriendsFragment();

        FragmentUtils.replaceFragment(getActivity(), fragmentFriendsHub, FriendsFragment.class.getSimpleName());
    }

    private void onProfileClick(View view) {
        openProfile();
    }

    private void onBadgeClick(View view) {
        ActivityNavigator.openTab(getActivity(), 1);
    }
    
    private void onLeagueClick(View v){
        WorkoutDiaryFragment fragmentDiary = new WorkoutDiaryFragment();
        
        FragmentUtils.replaceFragment(getActivity(), fragmentDiary, WorkoutDiaryFragment.class.getSimpleName());
    }

    /**
     * Stores the list and refreshes all three goal caps from it.
     */
    private void setDailyTargets(List dailyTargets) {
        this.dailyTargets = dailyTargets;

        updateGoalDisplay("Minutes");
        updateGoalDisplay("Calories");
        updateGoalDisplay("Steps");
    }

    /**
     * Fills the title, up, down and gp counts, then shows up to seven league icons for the first
     * top titles; further titles have no icon view and are skipped.
     */
    private void updateLeagueCard(LeagueCard leagueCard) {

        if(leagueCard == null)
            return;

        binding.textValue28.setText(String.valueOf(leagueCard.getTotalLeagueTitles()));
        binding.textValue14.setText(String.valueOf(leagueCard.getUpsCount()));
        binding.textValue8.setText(String.valueOf(leagueCard.getDownsCount()));
        binding.textValue2.setText(String.valueOf(leagueCard.getGp()));

        for (int i = 0; i < leagueCard.getTopTitles().size(); i++) {
            if (i < dayViews.size()) {
                (( ImageView) dayViews.get(i)).setImageDrawable(ContextCompat.getDrawable(getActivity(), getLeagueIcon(leagueCard.getTopTitles().get(i))));
            }
        }
    }

    private static void onNoOp(View view){

    }

    /**
     * Called from the premium dialog's first button.
     */
    private void onPlanSelected(dalsavia.com.weltelix.models.workoutplan.WorkoutPlan workoutPlan, View v) {
        applyWorkoutPlan(workoutPlan);
    }

    /**
     * A count of 0 hides the badge; any other count is shown in textValue21.
     */
    private void updateWeekBadge(int count){

        if(count == 0) {
            binding.relativeLayout3.setVisibility(View.GONE);
            return;
        }

        String weeks = String.valueOf(count);
        binding.textValue21.setText(weeks);
        binding.relativeLayout3.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a request for the session user and day, sets only the field matching the type and
     * sends it through the view model; a type matching none of the three sends the request with no
     * value field set. The session user must not be null.
     */
    private void saveDailyTarget(String targetType, int value, Integer dayNo) {

        dialogType = targetType;

        DailyTargetRequest request = new DailyTargetRequest();
        request.setUserID(user.getUserID());
        request.setDayNo(dayNo);

        if(targetType.equalsIgnoreCase("minutes"))
            request.setMinutes(value);
        else if(targetType.equalsIgnoreCase("calories"))
            request.setCalories(value);
        else if(targetType.equalsIgnoreCase("steps"))
            request.setSteps(value);

        getViewModel().updateDailyTarget(request);
    }

    /**
     * Opens WorkoutPlanFragment.
     */
    private void openHelpDialog(){
        WorkoutPlanFragment planFragment = new WorkoutPlanFragment();

        FragmentUtils.replaceFragment(getActivity(),
                planFragment,
                WorkoutPlanFragment.class.getSimpleName());
    }

    /**
     * Fragments are recreated by the framework through a public no-argument constructor.
     */
    public HomeFragment() {
    }

    /**
     * Opens LeagueMainFragment.
     */
    public void openBodyDialog() {

        LeagueMainFragment fragmentMain = new LeagueMainFragment();

        FragmentUtils.replaceFragment(getActivity(),
                fragmentMain,
                LeagueMainFragment.class.getSimpleName());
    }

    /**
     * Null until observeViewModel runs inside setupHome, which onResume calls before any refresh
     * here or from the receivers.
     */
    public HomeViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Package-private so FriendCountCallback can write to titleText2.
     */
    ScrollLayoutBinding getBinding() {
        return binding;
    }

    /**
     * Opens SettingsFragment.
     */
    public void openChallenges() {
        SettingsFragment fragment = new SettingsFragment();
        FragmentUtils.replaceFragment(getActivity(), fragment, SettingsFragment.class.getSimpleName());
    }

    /**
     * Opens the goal dialog for one target type. Any showing dialog is dismissed first, and a
     * steps goal without a step sensor shows an info dialog instead.
     */
    public void showTargetDialog(String hint, String type, String question) {

        if (dialog != null && dialog.isShowing())
            dialog.dismiss();

        if(type.equals("steps") && !StepCounterService.isSensorAvailable()){
            DialogHelper.showInfoDialog(getContext());
            return;
        }

        // The view is inflated without a parent because the AlertDialog supplies its own window.
        dialogView = LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_goals, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(dialogView);

        int todayIndex = getTodayIndex();

        // dialogView and dialogType must be set before setupDayViews, because preselecting today's
        // tile runs OnDayClick, which reads both.
        dialogType = type;

        setupDayViews(dialogView, todayIndex);
        setupTargetEditor(dialogView, type, todayIndex);

        // Without activity-recognition permission, a steps goal shows the help card, and tapping
        // the dialog view opens the app settings.
        if(type.equals("steps") && !ActivityPermissionHelper.hasActivityRecognition(getActivity())) {
            ((TextView) dialogView.findViewById(R.id.textHelpText)).setText(getString(R.string.step_counter_help));
            dialogView.findViewById(R.id.cardTip).setVisibility(View.VISIBLE);
            dialogView.setOnClickListener(v -> onDismissHelp(v));
        }
        else
            dialogView.findViewById(R.id.cardTip).setVisibility(View.GONE);

        CardView dialogLayout = dialogView.findViewById(R.id.cardView11);
        dialogLayout.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));

        Button btnClose = dialogView.findViewById(R.id.btnClose2);
        btnClose.setOnClickListener(view -> onDialogClose(view));

        Button btnSave = dialogView.findViewById(R.id.btnSave3);

        btnSave.setOnClickListener(v -> onSaveTarget(type, v));

        TextView textQuestion = dialogView.findViewById(R.id.textQuestion);

        textQuestion.setText(hint);

        // The window exists only after show, so the gravity is set afterwards.
        dialog = builder.create();
        dialog.show();

        Window dialogWindow = dialog.getWindow();

        dialogWindow.setGravity(Gravity.CENTER);
    }

    /**
     * Stores the mode in AppState and preferences, moves the switch to match, shows the gym icon
     * only in GYM mode and updates the labels.
     */
    public void setMode(AppMode type) {
        AppState.getInstance().setTab(getContext(), type);

        if (type == AppMode.GYM) {
            binding.toggleSwitch.setChecked(true);
            binding.imageView2.setVisibility(ImageView.VISIBLE);
            binding.textValue1.setText(getString(R.string.switch_to_home_workout));
        } else {
            binding.toggleSwitch.setChecked(false);
            binding.imageView2.setVisibility(ImageView.INVISIBLE);
            binding.textValue1.setText(getString(R.string.switch_to_gym_workout));
        }

        // The stored text is what loadSelectedMode upper-cases back into an AppMode constant.
        PrefsUtils.putValue(getContext(), PreferenceKeys.selectedMode, type.getText());
        binding.textValue18.setText(type.getText());
    }

    /**
     * Reloads the goal editor for the day stored as a string tag on the tapped tile; for example a
     * tag of "3" loads day 3. A tile without a tag leaves the editor as it is, and dialogView and
     * dialogType must already be set.
     */
    public void OnDayClick(View view) {
        String value = (String) view.getTag();

        if (value == null || value.isEmpty())
            return;

        int day = Integer.parseInt(value);

        setupTargetEditor(dialogView, dialogType, day);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host implementing WorkoutHost must also implement PaywallController, or the second
        // cast throws ClassCastException.
        if(context instanceof WorkoutHost) {
            callbackListener = (WorkoutHost) context;
            activityCallback = (PaywallController) context;
        }

        if(context instanceof ExerciseCallbacks)
            mainListener = (ExerciseCallbacks) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        super.onCreateView(inflater,container, bundle);

        // Only the binding is created here; all wiring and data loading happen in onResume.
        binding = ScrollLayoutBinding.inflate(inflater, container, false);

        View view = binding.getRoot();

        return view;
    }

    @Override
    public void onDetach() {
        // Only callbackListener is cleared; activityCallback and mainListener keep their
        // references.
        super.onDetach();
        callbackListener = null;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Reports only alwaysShowMenuItem as handled and takes no other action.
        return item.getItemId() == R.id.alwaysShowMenuItem;
    }

    /**
     * Mirrors onResume: the receivers registered there, and the friend-request listener, are
     * removed here.
     */
    @Override
    public void onPause() {
        // Runs the teardown that pairs with the registration steps in onResume.
        super.onPause();
        unregisterReceivers();
        dismissDialog(dialog);
        hideTooltips();
        if (friendRequestsListener != null) {
            // The listener exists only when the user and a Firebase ID were present at attach
            // time, so user is not null here.
            firebaseRepo.stopFriendStatus(user.getFirebaseID(), friendRequestsListener);
            friendRequestsListener = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The client and user are set first because the steps below call the network and read
        // user.
        api = new ApiClient(getContext());
        user = SessionManager2.getInstance(getActivity()).getUser();
        // Order matters: setupHome creates the view model used by the refresh below and by the
        // receivers registered after it, and loadSelectedMode runs before setupListeners applies
        // the mode again.
        isGuest = user == null;

        setupCalendar();
        initStepUpdates();
        setupHome();
        setupButtons();
        loadSelectedMode();
        loadFriendRequests();
        setupListeners();
        loadFriendCount();
        registerTimerReceiver();
        registerDayReceiver();
        updateStepCount();
        loadProfileImage();

        // getViewModel is set by now because setupHome ran above.
        getViewModel().refresh();

        fetchTooltips();
        AppState.getInstance().setScreen(AppSection.HOME);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Passes the program as a Serializable under "WorkoutProgram" to WorkoutSessionFragment2 and
     * replaces the current fragment with it.
     */
    public void openWorkoutPage(WorkoutProgram workoutProgram){
        Fragment fragment = new WorkoutSessionFragment2();
        Bundle bundle = new Bundle();
        bundle.putSerializable("WorkoutProgram", workoutProgram);
        fragment.setArguments(bundle);

        FragmentUtils.replaceFragment(getActivity(), fragment, WorkoutSessionFragment2.class.getSimpleName());
    }
}
