/*
 * Shows a grid of exercises for one category inside a parent search fragment. Depending on its
 * arguments, it either opens an exercise's detail page or lets the user pick exercises for a
 * workout being created or updated. Arguments read in onCreate decide the mode. Each onResume
 * rebuilds the adapter and click listeners, and the view model's live list is merged with the
 * picks held in the shared SessionCache before it is shown. Save shows a login prompt when
 * AdUtils.shouldShowAds is true. Otherwise it sends an add or update request built from the cached
 * picks, and a successful response or Cancel clears the cache and empties the back stack.
 */
package app.exercises;

import app.repository.AppState;
import app.repository.SessionCache;
import app.repository.SessionManager2;

import app.api.ApiClient;

import app.ui.binding.GridListBinding;

import enums.MembershipType;

import app.support.AdUtils;
import app.support.DialogHelper;
import app.support.FragmentUtils;
import app.support.JsonUtils;
import app.support.SubscriptionManager;

import app.callbacks.ExerciseCallbacks;
import app.listeners.OnTaskCompleteListener;

import contracts.PaywallController;
import callbacks.WorkoutHost;

import app.viewmodel.ExerciseViewModel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.W_2;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.OptionalInt;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.workout.Exercise;
import dalsavia.com.weltelix.models.workout.BraroMex;
import dalsavia.com.weltelix.models.yougymapi.AddBraroMexRequest;
import dalsavia.com.weltelix.models.yougymapi.UpdateBraroMexRequest;
import dalsavia.com.weltelix.ui.bottom_menu.workout.workouts.ExerciseFragment;

public class ExerciseSelectionFragment extends Fragment {
    private GridListBinding binding;
    private ApiClient workoutRepository;
    private ExerciseViewModel viewModel;
    private ExerciseCallbacks navigationListener;

    /**
     * Backing list for the grid: each adapter built in setupExerciseList gets this same list
     * object, and observeExercises clears and refills it in place instead of replacing it.
     */
    private ArrayList exercises = new ArrayList<>();

    /**
     * True while a detail page opened from this grid is showing; it is saved with the instance
     * state so the next onResume keeps the list in memory instead of observing and loading again.
     */
    boolean itemClicked;

    private int workoutCategoryId;
    private String callerSrc;
    private String callerData;
    /**
     * Set in onCreateView when a caller source is given; it turns item taps from opening the
     * detail page into toggling a pick.
     */
    private boolean fromCaller;
    private BraroMex newWorkout;
    private UpdateBraroMexRequest updateWorkoutRequest;
    private ExerciseListAdapter exerciseAdapter;

    private PaywallController paywallController;

    /**
     * A "new_workout" caller posts the decoded workout with the current user's id and every cached
     * pick; any other caller source sends the decoded update request.
     */
    public void onSaveClicked(View view) {
        if (AdUtils.shouldShowAds(getContext())) {
            DialogHelper.showLoginPrompt(getContext());
        } else if (callerSrc.equals("new_workout")) {
            newWorkout.setUserID(SessionManager2.getInstance(getContext()).getUser().getUserID());
            newWorkout.setExercises(SessionCache.getInstance(getContext()).items);
            addNewWorkout(newWorkout);
        } else {
            // The update request carries only the ids of the cached exercises, not the Exercise
            // objects.
            updateWorkoutRequest.setExercises((List) SessionCache.getInstance(getContext()).items.stream().map(ExerciseSelectionFragment::getIdForUpdate).collect(Collectors.toList()));
            updateWorkout();
        }
    }

    private static Integer getIdForUpdate(Exercise item) {
        return item.getId();
    }

    /**
     * Matching is by id, so a freshly loaded list item is recognised as a cached pick even when it
     * is a different object.
     */
    private static boolean sameExercise(Exercise item, Exercise cachedItem) {
        return cachedItem.getId() == item.getId();
    }

    public void onCancelClicked(View view) {
        clearSelectionAndClose();
    }

    /**
     * exerciseAdapter is first set by setupExerciseList during onResume, so this reruns the resume
     * steps only after the fragment has resumed at least once; WorkoutPagerAdapter calls it to
     * refresh a page.
     */
    public void refreshIfCreated() {
        if (exerciseAdapter != null)
        onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // paywallController stays null unless the host context is a WorkoutHost.
        if (context instanceof WorkoutHost) {
            paywallController = (PaywallController) context;
        }
        if (context instanceof ExerciseCallbacks) {
            navigationListener = (ExerciseCallbacks) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the checks below; caller source and data default to empty strings, so
        // they are never null here.
        readArguments();

        // callerData is JSON decoded into the object for the matching source; any other non-empty
        // source decodes nothing.
        if (!callerSrc.isEmpty()) {
            if (callerSrc.equals("new_workout")) {
                newWorkout = JsonUtils.fromJson2(callerData, BraroMex.class);
            } else if (callerSrc.equals("update_workout")) {
                updateWorkoutRequest = JsonUtils.fromJson2(callerData, UpdateBraroMexRequest.class);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = GridListBinding.inflate(inflater, container, false);

        // A non-empty caller source switches into picking mode and shows the section holding the
        // save and cancel buttons.
        if (!callerSrc.isEmpty()) {
            fromCaller = true;
            binding.contentSection.getRoot().setVisibility(View.VISIBLE);
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new ApiClient is built on every resume; the save requests use it.
        workoutRepository = new ApiClient(getContext());

        setupClickListeners();

        setupExerciseList();

        // When coming back from a detail page, the list already held is kept and neither the load
        // nor the parent count change runs again.
        if (!itemClicked) {
            observeExercises();

            lockParentPager();
        }

        // Reset so that the next ordinary resume loads again.
        itemClicked = false;
        updateSaveButtonLabel();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Persisted so that a configuration change while the detail page is open still skips the
        // reload on return.
        outState.putBoolean("ItemClicked", itemClicked);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null)
            itemClicked = savedInstanceState.getBoolean("ItemClicked");
    }

    /**
     * Requires the parent fragment to be an ExerciseSearchFragment; the cast throws otherwise.
     */
    private void lockParentPager() {
        ExerciseSearchFragment searchFragment = (ExerciseSearchFragment) getParentFragment();
        searchFragment.setCountVisible(false);
    }

    private void observeExercises() {
        // Gets the view model for this fragment and asks it to load the exercises of this page's
        // category.
        viewModel = (ExerciseViewModel) W_2.a(this).a(ExerciseViewModel.class);
        viewModel.loadExercises(workoutCategoryId);

        // Dropping earlier observers keeps repeated resumes from stacking several observers on the
        // same LiveData.
        viewModel.exercises.removeObservers(this);
        viewModel.exercises.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                setParentPagerLocked(false);

                List list = (List) o;

                if (exercises != null) {
                    // Marks the first list entry whose id matches each cached pick. For example,
                    // with picks 4 and 9 and a list of ids 2, 4, 7, only the entry with id 4
                    // becomes selected, and pick 9 is ignored.
                    for (Exercise ts : SessionCache.getInstance(getContext()).items) {
                        OptionalInt indexOpt = java.util.stream.IntStream.range(0, list.size())
                                .filter(i -> sameExerciseAt(list, ts, i))
                                .findFirst();

                        if (indexOpt.isPresent()) {
                            ((Exercise) list.get(indexOpt.getAsInt())).setSelected(true);
                        }
                    }

                    // Refilled in place because the adapter holds a reference to this list.
                    exercises.clear();
                    exercises.addAll(list);

                    bindExerciseList(false);
                }
            }

            private static boolean sameExerciseAt(List list, Exercise item, int i) {
                Exercise listItem = (Exercise) list.get(i);
                return listItem.getId() == item.getId();
            }
        });
    }

    private void setupClickListeners() {
        binding.contentSection.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExerciseSelectionFragment.this.onSaveClicked(v);
            }
        });

        binding.contentSection.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExerciseSelectionFragment.this.onCancelClicked(v);
            }
        });
    }

    private static Integer getIdForCreate(Exercise item) {
        return item.getId();
    }

    /**
     * The list is sorted by name, ignoring case, only when refreshMembership returns true;
     * otherwise the loaded order stays.
     */
    private void setupExerciseList() {
        if (SubscriptionManager.refreshMembership(getContext())) {
            exercises.sort(Comparator.comparing(Exercise::getName, String.CASE_INSENSITIVE_ORDER));
        }

        exerciseAdapter = new ExerciseListAdapter(getContext(), exercises);

        binding.gridView.setAdapter(exerciseAdapter);
        binding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A premium exercise goes to the paywall for any membership level other than
                // PREMIUM; every other tap opens the detail page or toggles a pick, depending on
                // the mode.
                if (((Exercise) exercises.get(position)).isPremium()
                        && AppState.getInstance().getLevel() != MembershipType.PREMIUM) {
                    requestPremiumAccess(position);
                } else {
                    if (!fromCaller) {
                        openExerciseDetail(position);
                    } else {
                        toggleExerciseSelection(view, position);
                    }
                }
            }
        });
    }

    /**
     * Whether the item is picked is decided by an id match in the cache, not by its selected flag.
     * Unpicking removes every cached entry with that id.
     */
    private void toggleExerciseSelection(View view, int position) {
        Exercise item = (Exercise) exercises.get(position);
        boolean alreadySelected = SessionCache.getInstance(getContext()).items.stream().anyMatch(ts -> sameExercise(item, ts));
        if (alreadySelected) {
            item.setSelected(false);
            SessionCache.getInstance(getContext()).items.removeIf(ts -> sameExercise(item, ts));
        } else {
            item.setSelected(true);
            SessionCache.getInstance(getContext()).items.add(item);
        }

        // Redraws the grid so the selected flags show, and refreshes the count on the save button.
        exerciseAdapter.notifyDataSetChanged();
        updateSaveButtonLabel();
    }

    /**
     * The detail page opens whenever the paywall calls onComplete, whatever the task's result, and
     * this happens even in picking mode.
     */
    private void requestPremiumAccess(int position) {
        paywallController.showPaywall(new OnTaskCompleteListener() {
            @Override
            public void onComplete(Task task) { openExerciseDetail(position); }
        });
    }

    /**
     * The flag is set before the page is replaced so that the resume on return skips the reload.
     */
    private void openExerciseDetail(int position) {
        itemClicked = true;

        ExerciseFragment fragment = ExerciseFragment.newInstance(((Exercise) exercises.get(position)).getId());

        FragmentUtils.replaceFragment(getActivity(), fragment, fragment.getClass().getSimpleName());
    }

    /**
     * getArguments() must not be null here. A missing category id reads as 0, as with
     * Bundle.getInt.
     */
    private void readArguments() {
        Bundle args = getArguments();
        workoutCategoryId = args.getInt("WorkoutCategoryID");
        callerSrc = args.getString("caller_src", "");
        callerData = args.getString("caller_data", "");
    }

    /**
     * Returns without doing anything when the fragment is detached from its activity.
     */
    private void clearSelectionAndClose() {
        if (getActivity() == null) return;
        SessionCache.getInstance(getContext()).items.clear();
        FragmentUtils.clearBackStack(getActivity().getSupportFragmentManager());
    }

    /**
     * Sorts the given list in place; the caller passes the shared exercises list, so the grid's
     * backing order changes too.
     */
    private void updateExerciseAdapter(List list) {
        if (SubscriptionManager.refreshMembership(getContext())) {
            list.sort(Comparator.comparing(Exercise::getName, String.CASE_INSENSITIVE_ORDER));
        }

        exerciseAdapter.setItems(list);
    }

    private void addNewWorkout(BraroMex workout) {
        AddBraroMexRequest request = new AddBraroMexRequest();
        request.setCalorie(workout.getCalorie());
        request.setDayNumbers(workout.getDays());
        // The request carries only the exercise ids.
        request.setExercises(workout.getExercises().stream().map(ExerciseSelectionFragment::getIdForCreate).collect(Collectors.toList()));
        request.setName(workout.getName());
        request.setTime(workout.getTime());
        request.setUserID(workout.getUserID());

        // A successful response clears the selection and closes the screen. An error status or a
        // network failure leaves the screen as it is.
        workoutRepository.braroMexApi.addBraroMex(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful())
                    clearSelectionAndClose();
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    /**
     * The argument goes straight to setFilterVisible, so observeExercises passing false hides the
     * parent's filter.
     */
    private void setParentPagerLocked(boolean lock) {
        ExerciseSearchFragment searchFragment = (ExerciseSearchFragment) getParentFragment();
        searchFragment.setFilterVisible(lock);
    }

    /**
     * With three picks, the button reads the save label followed by " (3)"; with none, it shows
     * the plain label.
     */
    private void updateSaveButtonLabel() {
        if (!SessionCache.getInstance(getContext()).items.isEmpty())
            binding.contentSection.saveButton.setText(String.format("%s (%d)", getString(R.string.save_btn), SessionCache.getInstance(getContext()).items.size()));
        else
            binding.contentSection.saveButton.setText(getString(R.string.save_btn));
    }

    private void updateWorkout() {
        // As with adding, only a successful response clears the picks and closes the screen;
        // errors and failures change nothing.
        workoutRepository.braroMexApi.updateBraroMex(updateWorkoutRequest).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful())
                    clearSelectionAndClose();
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    /**
     * true rebuilds the adapter and listeners; the only call here passes false, which just sorts
     * the list and sets the items.
     */
    private void bindExerciseList(boolean forceSetup) {
        if (forceSetup) {
            setupExerciseList();
        } else {
            updateExerciseAdapter(exercises);
        }
    }
}
