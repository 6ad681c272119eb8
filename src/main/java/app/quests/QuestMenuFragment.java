/*
 * Hosts a three-page quest screen (quests, levels, boosts) with tabs and ties it to a countdown
 * broadcast. On resume it checks for a logged-in user, builds the pager and tabs, then registers
 * the countdown receiver, which is unregistered on pause. Each countdown tick updates the header
 * and reports the weekly step count once for each threshold reached. A successful report, or the
 * end of the countdown, schedules a delayed refresh of whichever page is showing.
 */
package app.quests;

import app.api.ApiClient;
import binding.QuestMenuBinding;
import app.logging.Logger;
import enums.AppMode;
import app.repository.AppState;
import app.repository.SessionManager2;
import app.support.ActivityNavigator;
import app.support.CountdownBroadcaster;
import app.support.MessageHelper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.StepUpdate;
import dalsavia.com.weltelix.models.User;
import dalsavia.com.weltelix.receivers.CountdownReceiver;
import dalsavia.com.weltelix.services.StepCounterService;
import dalsavia.com.weltelix.services.webservices.Models.UpdateStepsRequest;
import dalsavia.com.weltelix.ui.MainActivity;

public class QuestMenuFragment extends Fragment {
    private QuestMenuBinding binding;
    /**
     * Thresholds of 10, 20 and 30 steps; each is flagged used once reported, and the flags last
     * only as long as this fragment instance.
     */
    private List<StepUpdate> stepUpdates = Arrays.asList(
            new StepUpdate(10, false, null),
            new StepUpdate(20, false, null),
            new StepUpdate(30, false, null)
    );
    private ApiClient repository;
    private String userId;
    private QuestPagerAdapter pagerAdapter;
    private TabLayoutMediator tabMediator;
    /**
     * Pages are created once and reused by the pager and by refreshCurrentPage, which casts them
     * by index, so this order must match those casts and tabTitles.
     */
    private List<Fragment> pageFragments = Arrays.asList(
            new QuestFragment(),
            new LevelFragment(),
            new BoostFragment()
    );
    private String[] tabTitles;

    private CountdownReceiver timerReceiver = new CountdownReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Countdown tick: update the header and report the steps
            if(action.equals("COUNTDOWN_TIMER_UPDATE_ACTION")){
                Bundle data = intent.getExtras();
                // A tick without extras is ignored, so neither a header update nor a step report
                // happens.
                if (data == null) return;

                String value = data.getString("data");
                setHeader(value, getString(R.string.quests_days_left__label));

                // Every tick re-checks the thresholds, and at most one unused threshold is
                // reported per tick.
                submitSteps(StepCounterService.getWeeklySteps(getContext()));
            }

            // Countdown finished: the season is over
            if(action.equals("COUNTDOWN_TIMER_RESET_ACTION")){
                MainActivity main = (MainActivity)getActivity();
                main.showBanner("Season is over, calculating score");
                // The refresh three seconds later also hides this banner.
                scheduleRefresh(3);

                StepCounterService.rebaseWeeklySteps(context);
            }
        }
    };

    /**
     * update header name and value field
     * @param value - value of the header field
     * @param label - name of the header field
     */
    private void setHeader(String value, String label) {
        binding.headerLabel.setText(label);
        binding.headerValue.setText(value);
    }
    private void updateQuestTitle() {
        // The title follows the shared app mode: HOME gives the home title, and any other mode
        // gives the gym title.
        AppMode tab = AppState.getInstance().getTab();
        String title = (tab == AppMode.HOME) ? "HOME QUEST" : "GYM QUEST";
        binding.questTitle.setText(title);
    }
    /**
     * Register the countdown receiver
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("COUNTDOWN_TIMER_UPDATE_ACTION");
        intentFilter.addAction("COUNTDOWN_TIMER_RESET_ACTION");

        CountdownBroadcaster.INSTANCE
                .register(requireContext(), timerReceiver, intentFilter);
    }
    /**
     * Unregister the countdown receiver
     */
    private void unregisterReceiver() {
        // Returns early when detached, because requireContext would throw otherwise.
        if (getContext() == null) return;

        try {
            if(timerReceiver != null){
                CountdownBroadcaster.INSTANCE.unregister(requireContext(), timerReceiver);
            }
        }
        catch(Exception e){
            // A failure while unregistering is recorded to Crashlytics instead of ending the pause
            // with a crash.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
    private void submitSteps(int steps) {
        // Nothing is reported without a session user.
        User user = SessionManager2.getInstance(getContext()).getUser();

        if (user == null)return;

        getContext();

        // Each step threshold is reported once: an unused threshold the steps have reached
        // is marked as used and the steps are sent.
        Optional<StepUpdate> stepUpdateOptional = stepUpdates.stream()
                .filter(update -> isEligible(steps, update))
                .findAny();

        // With 25 steps and nothing used, both 10 and 20 qualify, but only one is marked and
        // reported; the other goes out on a later tick.
        if (stepUpdateOptional.isPresent()) {
            final StepUpdate stepUpdate = stepUpdateOptional.get();

            // mark the threshold as used
            int index = stepUpdates.indexOf(stepUpdate);

            stepUpdate.used = true;

            // The flag is set before the request is sent, so a threshold is not reported again
            // even when the request fails.
            stepUpdates.set(index, stepUpdate);

            UpdateStepsRequest request = new UpdateStepsRequest();
            request.UserID = user.getUserID();
            request.Steps = steps;

            repository.stepService.updateSteps(request).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    Logger.error("Updated Quest");

                    // Any response, whatever its status, schedules a page refresh one second
                    // later.
                    if (response != null) {
                        QuestMenuFragment.this.scheduleRefresh(1);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {

                }
            });
        }
    }
    private static boolean isEligible(int steps, StepUpdate update) {
        // Eligible means not yet reported and reached: 20 steps against a threshold of 20
        // qualifies, and 19 does not.
        return !update.used && (steps >= update.stepCount);
    }
    public void createPager(){
        pagerAdapter = new QuestPagerAdapter(this, pageFragments, userId);
        binding.viewPager.setAdapter(pagerAdapter);
        // With state saving off, the pager does not restore its pages from saved view state.
        binding.viewPager.setSaveEnabled(false);
    }
    private void setupTabs() {
        createPager();

        QuestMenuFragment fragment = this;

        // setupTabs runs on every resume, so the previous mediator is detached before a new one
        // links the tab layout to the pager.
        if (tabMediator != null) tabMediator.detach();
        tabMediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                (tab, position) -> fragment.configureTab(tab, position)
        );
        tabMediator.attach();

        updateQuestTitle();
    }
    private void configureTab(TabLayout.Tab tab, int position) {
        // The position indexes tabTitles directly, so there must be one title for each page.
        tab.setText(tabTitles[position]);
    }
    private void refreshCurrentPage() {
        int currentItem = binding.viewPager.getCurrentItem();

        // Only the visible page is refreshed, and each index is cast to the page type placed there
        // in pageFragments.
        if (currentItem == 0) {
            QuestFragment questFragment = (QuestFragment) pageFragments.get(0);
            questFragment.refreshQuests();
        }

        if (currentItem == 1) {
            LevelFragment levelFragment = (LevelFragment) pageFragments.get(1);
            levelFragment.refreshData();
        }

        if (currentItem == 2) {
            BoostFragment boostFragment = (BoostFragment) pageFragments.get(2);
            boostFragment.initialize();
        }
    }

    /**
     * The delay is in seconds, so 3 posts the task 3000 ms later; the Handler uses the calling
     * thread's looper.
     */
    public void scheduleRefresh(int time) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    MainActivity main = (MainActivity) getActivity();
                    main.hideBanner();
                }
                QuestMenuFragment.this.refreshCurrentPage();
            }
        }, time * 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Titles follow the same order as pageFragments.
        tabTitles = new String[]{getString(R.string.quests_pager_tab_quest_label), getString(R.string.quests_pager_tab_levels_label), getString(R.string.quests_pager_tab_boost_label)};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = QuestMenuBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }
    public View getPlaceholderView() {
        return binding.placeholder.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();

        unregisterReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new client is built on each resume and used by submitSteps.
        this.repository = new ApiClient(getContext());

        User user = SessionManager2.getInstance(this.getContext()).getUser();

        // Without a user, the pager and receiver are not set up and the screen redirects to login.
        if (user == null) {
            MessageHelper.showToast(getContext(), "Login expired, please login again");

            FirebaseCrashlytics.getInstance().c("User requires re-login on QuestMenuFragment");

            ActivityNavigator.redirectToLogin(getActivity());

            return;
        }

        this.userId = user.getUserID();

        // Needs userId set first, because it is passed to the pager adapter.
        setupTabs();

        // Registered last, so ticks arrive only once the views and the client are ready.
        registerReceiver();
    }
}
