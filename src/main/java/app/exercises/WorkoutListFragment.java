/*
 * Shows a scrollable list of exercises, either the whole catalogue or one category depending on
 * the category argument, and lets the user pick exercises for a workout being created or edited,
 * or bookmark them into a category. Picks live in the shared SessionCache item list, so the
 * selection outlives list reloads; it is read back to mark rows as selected and to label the
 * confirm button. Each onResume checks membership through SubscriptionManager, then observes the
 * view model's LiveData again, which refills the list and pushes it into the adapter. All row taps
 * go through one click listener to onRowAction, which gates premium exercises, opens details,
 * toggles selection or adds and removes bookmarks. Saving turns the selection into an add or
 * update request sent through ApiClient, and a successful response clears the selection and the
 * back stack.
 */
package app.exercises;

import app.repository.AppState;
import app.repository.ExerciseStore;
import app.repository.SessionCache;
import app.repository.SessionManager2;

import app.api.ApiClient;

import enums.MembershipType;

import app.ui.binding.ListWithHeaderBinding;

import app.support.ActivityNavigator;
import app.support.AdUtils;
import app.support.DialogHelper;
import app.support.FragmentUtils;
import app.support.JsonUtils;
import app.support.MessageHelper;
import app.support.SubscriptionManager;

import app.viewmodel.ExerciseViewModel;

import app.callbacks.ExerciseCallbacks;
import listeners.OnItemClickListener;
import app.listeners.OnTaskCompleteListener;
import callbacks.SubscriptionCallback;

import contracts.PaywallController;
import callbacks.WorkoutHost;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.workout.Exercise;
import dalsavia.com.weltelix.models.workout.BraroMex;
import dalsavia.com.weltelix.models.yougymapi.AddBraroMexRequest;
import dalsavia.com.weltelix.models.yougymapi.GetCurrentSubscriptionResponse;
import dalsavia.com.weltelix.models.yougymapi.UpdateBraroMexRequest;
import dalsavia.com.weltelix.ui.bottom_menu.workout.workouts.ExerciseFragment;

public class WorkoutListFragment extends Fragment {
    private ListWithHeaderBinding binding;
    private ExerciseViewModel viewModel;
    private LinearLayoutManager layoutManager;
    /**
     * Working copy of the loaded exercises that row positions index into; it is replaced with a
     * new list on every load and refilled by the observers.
     */
    private List<Exercise> exercises;
    /**
     * Filled by the scroll listener on each downward scroll and used only to decide when the list
     * is near its end.
     */
    private int lastVisibleItem, visibleItemCount, totalItemCount;
    private ExerciseRecyclerAdapter adapter;
    /**
     * Set to false each time a load result arrives and back to true once the user scrolls past the
     * load-more threshold.
     */
    private boolean canLoadMore = true;
    /**
     * True while the user has left for an exercise detail screen, so the next onResume skips
     * reloading the list; it is kept across state saves.
     */
    boolean itemClicked;
    private PaywallController purchaseFlow;
    private OnItemClickListener itemClickListener;
    /**
     * -1 selects the full exercise list and 0 selects the category list; any other value attaches
     * no observer, so the list stays empty.
     */
    private int categoryId;
    /**
     * Either empty, "new_workout" or "update_workout"; a non-empty value shows the save/cancel
     * header and is passed to the adapter as its filter.
     */
    private String callerSource;
    private String callerData;
    private BraroMex newWorkout;
    private UpdateBraroMexRequest updateWorkout;
    private ApiClient workoutClient;
    private ExerciseCallbacks callbacks;

    private void setupClickListeners() {
        binding.contentSection.confirmButton.setOnClickListener(this::onSaveClick);
        binding.contentSection.cancelButton.setOnClickListener(this::onCancelClick);
    }

    /**
     * Each call starts from a fresh list and removes earlier observers from both LiveData sources,
     * so calls on every resume do not stack observers or deliver the same result twice.
     */
    private void loadExercises() {
        exercises = new ArrayList();
        viewModel.resetExercises();
        viewModel.allExercises.removeObservers(this);
        viewModel.categoryExercises.removeObservers(this);
        if (categoryId == -1) {
            viewModel.allExercises.observe(this, new Observer<List<Exercise>>() {
                @Override
                public void onChanged(List<Exercise> subscriptions) {
                    onExercisesLoaded(subscriptions);
                }

                private void onExercisesLoaded(List<Exercise> subscriptions) {
                    canLoadMore = false;
                    // Marks each loaded exercise whose id matches a cached pick, so checkboxes
                    // stay ticked after a reload; each cached item does a linear search over the
                    // new results.
                    for (final Exercise e : SessionCache.getInstance(getContext()).items) {
                        OptionalInt index = IntStream.range(0, subscriptions.size()).filter(i -> subscriptions.get(i).getId() == (e.getId())).findFirst();
                        if (index.isPresent()) {
                            subscriptions.get(index.getAsInt()).setSelected(true);
                        }
                    }
                    exercises.clear();
                    exercises.addAll(subscriptions);
                    setListMode(false);
                }
            });
        } else if (categoryId == 0) {
            try {
                viewModel.categoryExercises.observe(this, new Observer<List<Exercise>>() {
                    @Override
                    public void onChanged(List<Exercise> subscriptions) {
                        onExercisesLoaded(subscriptions);
                    }

                    // The category result also hides the parent search fragment's filter, and a
                    // null result leaves the current list and adapter untouched.
                    private void onExercisesLoaded(List<Exercise> subscriptions) {
                        notifyParentFragment(false);
                        if (subscriptions != null) {
                            canLoadMore = false;
                            for (final Exercise e : SessionCache.getInstance(getContext()).items) {
                                OptionalInt index = IntStream.range(0, subscriptions.size()).filter(i -> subscriptions.get(i).getId() == (e.getId())).findFirst();
                                if (index.isPresent()) {
                                    subscriptions.get(index.getAsInt()).setSelected(true);
                                }
                            }
                            exercises.clear();
                            exercises.addAll(subscriptions);
                            setListMode(false);
                        }
                    }
                });
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * On the membership check's true result the list is sorted by name ignoring case, so "abs"
     * comes before "Bench"; the adapter is then rebuilt from scratch.
     */
    private void setupAdapter() {
        if (SubscriptionManager.refreshMembership(getContext())) {
            exercises.sort(Comparator.comparing(Exercise::getName, String.CASE_INSENSITIVE_ORDER));
        }
        adapter = new ExerciseRecyclerAdapter(getActivity(), itemClickListener, exercises, categoryId);
        adapter.setFilter(callerSource);
        binding.recyclerView.setAdapter(adapter);
    }

    private void setListMode(boolean setup) {
        if (setup) {
            setupAdapter();
        } else {
            updateAdapterData(exercises);
        }
    }

    /**
     * The sort here changes the passed list in place, and with it the exercises field, so row
     * positions handed to onRowAction match what the adapter shows.
     */
    private void updateAdapterData(List<Exercise> exercises) {
        if (SubscriptionManager.refreshMembership(getContext())) {
            exercises.sort(Comparator.comparing(Exercise::getName, String.CASE_INSENSITIVE_ORDER));
        }
        adapter.setExercises(exercises);
    }

    /**
     * The tapped view's id picks the action: the checkbox toggles selection, the row frame opens
     * details, and the bookmark button adds or removes the exercise from the category.
     */
    private void onRowAction(View view, final int position) {
        Exercise item = exercises.get(position);
        int actionId = view.getId();

        if (actionId == R.id.btAddWorkout) {
            if (isPremiumLocked(item)) {
                MessageHelper.showToast(getContext(), getString(R.string.msg_premium_exercise));
                return;
            } else {
                toggleExerciseSelection(item, ((CheckBox) view).isChecked());
            }
        } else if (actionId == R.id.fragment_frame) {
            if (isPremiumLocked(item)) {
                requestPremiumThenOpen(position);
            } else {
                // In full-list mode only positions 0 to 4 open details; a tap on position 5 or
                // later shows a limit message and sends the user to the home tab.
                if (categoryId == -1 && position >= 5) {
                    MessageHelper.showToast(getContext(), getString(R.string.msg_reached_max_exercise_limit));
                    ActivityNavigator.openHomeTab(getActivity());
                    return;
                } else {
                    openExerciseDetail(position);
                }
            }
        } else if (actionId == R.id.btEditTag) {
            // The bookmark button's tag holds the drawable resource it currently shows: the filled
            // bookmark means the exercise is in the category and is removed, while the outline
            // means it is added.
            int tag = (int) view.getTag();
            if (AdUtils.shouldShowAds(getContext())) {
                DialogHelper.showLoginPrompt(getContext());
                return;
            }
            switch (tag) {
                case R.drawable.baseline_bookmark_24:
                    removeExerciseFromCategory(item.getId());
                    break;
                case R.drawable.baseline_bookmark_border_24:
                    if (isPremiumLocked(item)) {
                        MessageHelper.showToast(getContext(), getString(R.string.msg_premium_exercise));
                        return;
                    }
                    addExerciseIfAllowed(item.getId());
                    break;
            }
        }
    }

    /**
     * Setting itemClicked before the replace means the onResume after returning keeps the current
     * list instead of reloading it.
     */
    private void openExerciseDetail(int position) {
        itemClicked = true;
        ExerciseFragment exerciseFragment = ExerciseFragment.newInstance(exercises.get(position).getId());
        FragmentUtils.replaceFragment(getActivity(), exerciseFragment, exerciseFragment.getClass().getSimpleName());
    }

    /**
     * The detail screen opens only from the paywall's completion callback.
     */
    private void requestPremiumThenOpen(final int position) {
        purchaseFlow.showPaywall(new OnTaskCompleteListener() {
            @Override
            public void onComplete(Task task) {
                openExerciseDetail(position);
            }
        });
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Bundle.getInt returns 0 when the key is absent, so a missing category id falls into
        // category mode.
        categoryId = args.getInt("WorkoutCategoryID");
        callerSource = args.getString("caller_src", "");
        callerData = args.getString("caller_data", "");
    }

    /**
     * Both success and failure of the subscription fetch end in a load; success also checks the
     * fragment is still attached, because the callback can arrive after it has left its activity.
     */
    private void checkSubscriptionThenLoad() {
        if (getContext() == null) return;
        if (SubscriptionManager.refreshMembership(getContext())) {
            loadExercises();
        } else {
            SubscriptionManager.fetchCurrentSubscription(getContext(), new SubscriptionCallback() {
                @Override
                public void onSuccess(GetCurrentSubscriptionResponse response) {
                    Activity activity = getActivity();
                    if (activity == null) return;
                    if (!isAdded()) return;
                    loadExercises();
                }

                @Override
                public void onFailure(String message) {
                    loadExercises();
                }
            });
        }
    }

    /**
     * A premium exercise is locked for every membership level except PREMIUM.
     */
    private boolean isPremiumLocked(Exercise exercise) {
        return exercise.isPremium() && AppState.getInstance().getLevel() != MembershipType.PREMIUM;
    }

    /**
     * Only BASIC members are capped, at 5 favourites: with 5 already stored the add is refused
     * with a message, while other levels go straight to the view model.
     */
    private void addExerciseIfAllowed(int exerciseId) {
        if (AppState.getInstance().getLevel() == MembershipType.BASIC) {
            long favCount = ExerciseStore.getInstance().countFavourites();
            if (favCount >= 5) {
                MessageHelper.showToast(getContext(), getString(R.string.msg_limited_favourites));
                return;
            }
        }
        viewModel.addExercise(categoryId, exerciseId);
    }

    /**
     * Unchecking removes the first cached item with the same id, not the same object, because a
     * reload creates new Exercise instances for the same exercises.
     */
    private void toggleExerciseSelection(Exercise exercise, boolean checked) {
        if (checked) {
            SessionCache.getInstance(getContext()).items.add(exercise);
        } else {
            final Optional<Exercise> firstMatch = SessionCache.getInstance(getContext()).items.stream().filter(e -> e.getId() == (exercise.getId())).findFirst();
            Exercise exerciseToDelete = firstMatch.get();
            SessionCache.getInstance(getContext()).items.remove(exerciseToDelete);
        }
        updateSelectionButton();
    }

    private void removeExerciseFromCategory(int exerciseId) {
        viewModel.removeExercise(categoryId, exerciseId);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            itemClicked = savedInstanceState.getBoolean("ItemClicked");
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        viewModel = ViewModelProviders.of(this).get(ExerciseViewModel.class);
        // purchaseFlow is set only when the host implements WorkoutHost; otherwise it stays null.
        if (context instanceof WorkoutHost)
            purchaseFlow = (PaywallController) context;
        if (context instanceof ExerciseCallbacks) {
            callbacks = (ExerciseCallbacks) context;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean("ItemClicked", itemClicked);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        // callerData holds the JSON of the workout being built or edited; it is parsed into the
        // new-workout model or the update request according to callerSource.
        if (!callerSource.isEmpty()) {
            if (callerSource.equals("new_workout")) {
                this.newWorkout = JsonUtils.fromJson2(callerData, BraroMex.class);
            } else if (callerSource.equals("update_workout")) {
                this.updateWorkout = JsonUtils.fromJson2(callerData, UpdateBraroMexRequest.class);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ListWithHeaderBinding.inflate(inflater, container, false);

        setupClickListeners();

        // SHOW HEADER SECTION FOR NEW/UPDATE WORKOUT
        if (!callerSource.isEmpty()) binding.contentSection.getRoot().setVisibility(View.VISIBLE);


        layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                    // Integer division truncates first: with 250 items the threshold is 250 / 100
                    // * 80 = 160, and with fewer than 100 items it is 0, so any downward scroll
                    // passes it.
                    boolean loadMore = lastVisibleItem >= totalItemCount / 100 * 80;
                    // Acts only once per load, because canLoadMore stays true until the next
                    // result resets it.
                    if (!canLoadMore && loadMore) {
                        canLoadMore = true;
                        onLoadingStateChanged(false);
                    }
                }
            }
        });
        itemClickListener = (view, i) -> {
            onRowAction(view, i);
        };

        // The adapter is attached before any data arrives; the LiveData observers later hand it
        // the loaded list through updateAdapterData.
        adapter = new ExerciseRecyclerAdapter(getContext(), itemClickListener, exercises, categoryId);
        adapter.setFilter(callerSource);
        // Holds back restoring the scroll position until the adapter has items, so a reload can
        // return to where the user was.
        adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        binding.recyclerView.setAdapter(adapter);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        workoutClient = new ApiClient(getContext());
        // Coming back from a detail screen skips the reload, but the button label is still
        // refreshed and the flag cleared so later resumes reload again.
        if (!itemClicked) {
            checkSubscriptionThenLoad();
        }

        updateSelectionButton();
        itemClicked = false;
    }

    /**
     * With three picks cached the label becomes the "next" text followed by " (3)"; with none it
     * is the plain text.
     */
    private void updateSelectionButton() {
        if (getContext() == null) return;
        String selectTxt = getString(R.string.txt_next);
        if (!SessionCache.getInstance(getContext()).items.isEmpty()) {
            selectTxt = String.format("%s (%d)", getString(R.string.txt_next), SessionCache.getInstance(getContext()).items.size());
        }
        binding.contentSection.confirmButton.setText(selectTxt);
    }

    private void onLoadingStateChanged(boolean b) {
    }

    /**
     * Any caller other than "new_workout" takes the update path; the new workout keeps full
     * Exercise objects and submitNewWorkout turns them into ids, while the update request takes
     * ids directly.
     */
    public void onSaveClick(View view) {
        if (this.callerSource.equals("new_workout")) {
            this.newWorkout.setUserID(SessionManager2.getInstance(getContext()).getCurrentUser().getUserID());
            this.newWorkout.setExercises(SessionCache.getInstance(getContext()).items);
            submitNewWorkout(this.newWorkout);
        } else {
            this.updateWorkout.setExercises((List<Integer>) SessionCache.getInstance(getContext()).items.stream().map(Exercise::getId).collect(Collectors.toList()));
            submitUpdatedWorkout();
        }
    }

    public void onCancelClick(View view) {
        clearSelectionList();
        popFragment();
    }

    /**
     * Clears the shared pick list, so the next workout screen starts with no exercises selected.
     */
    private void clearSelectionList() {
        SessionCache.getInstance(getContext()).items.clear();
    }

    private void popFragment() {
        FragmentUtils.clearBackStack(getActivity().getSupportFragmentManager());
    }

    /**
     * Copies the parsed workout's fields into an add request, turning the exercise objects into
     * their ids.
     */
    private void submitNewWorkout(BraroMex newWorkout) {
        AddBraroMexRequest req = new AddBraroMexRequest();
        req.setCalorie(newWorkout.getCalorie());
        req.setDayNumbers(newWorkout.getDays());
        req.setExercises(newWorkout.getExercises().stream().map(Exercise::getId).collect(Collectors.toList()));
        req.setName(newWorkout.getName());
        req.setTime(newWorkout.getTime());
        req.setUserID(newWorkout.getUserID());

        workoutClient.braroMexApi.addBraroMex(req).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Activity activity = getActivity();
                if (activity == null) return;
                // The selection is cleared and the back stack emptied only on a successful HTTP
                // response.
                if (!response.isSuccessful()) return;
                clearSelectionList();
                popFragment();
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    private void submitUpdatedWorkout() {
        workoutClient.braroMexApi.updateBraroMex(updateWorkout).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (getActivity() == null) return;
                if (!response.isSuccessful()) return;
                clearSelectionList();
                popFragment();
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    /**
     * Re-runs the resume logic, including the reload, but only once onCreateView has built the
     * adapter.
     */
    public void refresh() {
        if (adapter != null)
            onResume();
    }

    /**
     * Assumes the parent fragment is an ExerciseSearchFragment; it is called from the category
     * observer with false to hide the filter.
     */
    private void notifyParentFragment(boolean showFilter) {
        ExerciseSearchFragment parentFragment = (ExerciseSearchFragment) getParentFragment();
        parentFragment.setFilterVisible(showFilter);
    }
}
