/*
 * Shows a grid of workout cards, where each card's tag holds a program id. A click looks that id
 * up in a list of WorkoutProgram objects and opens WorkoutSessionFragment2 for the match. The list
 * comes from AppDataRepository's local copy and is fetched from the network only when no copy
 * exists, then saved. On every resume the listeners are reattached, the list is reloaded and the
 * current subscription is fetched. A subscription hides a set of item views, while no subscription
 * or a failed check shows them. For BASIC members, some cards open only after the host's paywall
 * completes.
 */
package dalsavia.com.weltelix.ui.bottom_menu.workout.workouts;

import app.repository.AppState;

import app.ui.binding.MultiCardBinding;

import app.support.AppDataRepository;
import app.support.FragmentUtils;
import app.support.MessageHelper;
import app.support.PrefsUtils;
import app.support.MainActivityNavigator;
import app.support.SubscriptionManager;

import enums.MembershipType;

import app.callbacks.ExerciseCallbacks;
import app.listeners.OnTaskCompleteListener;
import callbacks.SubscriptionCallback;
import callbacks.WorkoutProgramsCallback;

import contracts.PaywallController;
import callbacks.WorkoutHost;

import app.logging.Logger;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.Optional;

import retrofit2.Response;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.workout.WorkoutProgram;
import dalsavia.com.weltelix.models.yougymapi.GetCurrentSubscriptionResponse;

public class WorkoutIntroFragment extends HiltBaseFragment implements View.OnClickListener {

    private MultiCardBinding binding;
    private List<WorkoutProgram> programs;
    /**
     * Set in onAttach only when the host is a WorkoutHost, and the host is then cast to
     * PaywallController; the paywall path in checkSubscriptionThenOpen relies on it.
     */
    private PaywallController programCallback;
    /**
     * Taken from the host when it implements ExerciseCallbacks; stays null otherwise.
     */
    private ExerciseCallbacks subscriptionCallback;
    private retrofit2.Call pendingCall;

    private static boolean matchesProgramId(int programId, WorkoutProgram program) {
        return program.getId() == programId;
    }

    public void openWorkoutDetail(WorkoutProgram program) {
        Fragment fragment = new WorkoutSessionFragment2();
        Bundle bundle = new Bundle();
        // The program is passed whole as a Serializable under "WorkoutProgram", and the new
        // fragment is added under its class's simple name.
        bundle.putSerializable("WorkoutProgram", program);
        fragment.setArguments(bundle);
        FragmentUtils.replaceFragment(getActivity(), fragment, WorkoutSessionFragment2.class.getSimpleName());
    }

    private void showUpgradeDialog() {
        // Clears the back stack of this fragment's manager.
        FragmentUtils.clearBackStack(getFragmentManager());
    }

    private void openProgram(int programId) {
        openProgramById(programId);
    }

    private void openProgramById(int programId) {
        // A null list means the programs have not loaded yet, for example after a tap before the
        // network fetch finishes; the tap is logged and ignored.
        if (programs == null) {
            Logger.warn("No workout programs is available");
            return;
        }
        Optional<WorkoutProgram> match = programs.stream()
                .filter(program -> matchesProgramId(programId, program))
                .findFirst();
        // An id missing from the list is ignored silently; if several programs share the id, the
        // first match wins.
        if (!match.isPresent()) {
            return;
        }
        openWorkoutDetail(match.get());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof WorkoutHost) {
            programCallback = (PaywallController) context;
        }
        if (context instanceof ExerciseCallbacks) {
            subscriptionCallback = (ExerciseCallbacks) context;
        }
    }

    /**
     * true hides each listed item, and false shows it again.
     */
    private void setPremiumViewsVisible(boolean isSubscribed) {
        binding.itemSeven.getRoot().setVisibility(isSubscribed ? View.GONE : View.VISIBLE);
        binding.itemTen.getRoot().setVisibility(isSubscribed ? View.GONE : View.VISIBLE);
        binding.itemEight.getRoot().setVisibility(isSubscribed ? View.GONE : View.VISIBLE);
        binding.itemSix.getRoot().setVisibility(isSubscribed ? View.GONE : View.VISIBLE);
        binding.itemSeven.getRoot().setVisibility(isSubscribed ? View.GONE : View.VISIBLE);
        binding.itemThird.getRoot().setVisibility(isSubscribed ? View.GONE : View.VISIBLE);
        binding.itemFirst.getRoot().setVisibility(isSubscribed ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Every view registered with this listener must carry a tag whose text is an integer, or
        // parseInt throws.
        int programId = Integer.parseInt(view.getTag().toString());
        switch (view.getId()) {
            case R.id.cardIntro:
            case R.id.cardSeven:
            case R.id.cardTen:
            case R.id.card_third:
            case R.id.card_first:
            case R.id.cardFour:
                // BASIC members go through the paywall first; other levels open the program
                // directly.
                if (AppState.getInstance().getLevel() == MembershipType.BASIC) {
                    checkSubscriptionThenOpen(programId);
                    return;
                }
                openProgram(programId);
            break;
            // These cards open directly whatever the membership level.
            case R.id.card_nine:
            case R.id.cardSix:
            case R.id.cardFive:
            case R.id.card_second:
                openProgramById(programId);
            break;
            // Views not listed here are ignored once their tag has been parsed.
            default:
            break;
        }
    }

    private void checkSubscriptionThenOpen(final int programId) {
        // The program opens when the paywall task completes, whatever the task's result, since
        // onComplete does not inspect it.
        programCallback.showPaywall(new OnTaskCompleteListener() {
            @Override
            public void onComplete(Task task) {
                openProgram(programId);
            }
        });
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflated without a parent container.
        binding = MultiCardBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any call still held is cancelled and the field is cleared when the fragment pauses.
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both run on every resume, so the program list and the subscription check refresh each
        // time the screen returns.
        setupListeners();
        loadPrograms();
    }

    private void loadPrograms() {
        // The locally saved list is tried first; the network is used only when it is null.
        programs = AppDataRepository.getQuickWorkouts(getContext());
        PrefsUtils.getStringOrEmpty(getContext(), "QUICK_WORKOUTS");
        if (programs == null) {
            AppDataRepository.fetchSubscriptionPlans(getContext(), new WorkoutProgramsCallback() {
                @Override
                public void onFailure(Throwable t) {
                    Logger.error("Was unable to fetch workout programs");
                }

                @Override
                public void onResponse(Response response) {
                    // An unsuccessful response shows the server message and leaves programs null,
                    // so card taps stay ignored until a later resume loads them.
                    if (!response.isSuccessful()) {
                        MessageHelper.showToast(getContext(), response.message());
                        return;
                    }
                    // Saved so that later resumes find the local copy and skip the request.
                    programs = (List<WorkoutProgram>) response.body();
                    AppDataRepository.saveQuickWorkouts(getContext(), programs);
                }
            });
        }
    }

    private void setupListeners() {
        binding.cardFourth.setOnClickListener(this);
        binding.cardNine.setOnClickListener(this);
        binding.cardFive.setOnClickListener(this);
        binding.cardSeven.setOnClickListener(this);
        binding.cardTen.setOnClickListener(this);
        binding.cardSix.setOnClickListener(this);
        binding.cardEight.setOnClickListener(this);
        binding.cardSix.setOnClickListener(this);
        binding.cardFirst.setOnClickListener(this);
        binding.cardThird.setOnClickListener(this);
        binding.cardSecond.setOnClickListener(this);
        binding.includedPanel.titleText.setText(getString(R.string.paywallupgrade_start_plan));
        binding.includedPanel.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUpgradeDialog();
            }
        });
        MainActivityNavigator.setToolbarTitle(getActivity(), "");
        SubscriptionManager.fetchCurrentSubscription(getContext(), new SubscriptionCallback() {
            @Override
            public void onSuccess(GetCurrentSubscriptionResponse response) {
                MainActivityNavigator.navigateToDashboard(getActivity());
                // A null response counts as no subscription and shows the items; any non-null
                // response hides them.
                if (response == null) {
                    setPremiumViewsVisible(false);
                    return;
                }
                setPremiumViewsVisible(true);
            }

            @Override
            public void onFailure(String message) {
                // A failed check shows the items, the same as no subscription.
                MainActivityNavigator.navigateToDashboard(getActivity());
                setPremiumViewsVisible(false);
            }
        });
    }
}
