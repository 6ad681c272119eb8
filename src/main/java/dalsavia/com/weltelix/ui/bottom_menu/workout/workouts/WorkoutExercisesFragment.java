/*
 * Builds and shows a workout preview: a warm-up block, then the timed sets, and starts a session
 * from it. On each resume it rebuilds the sets from WorkoutPlanStore. loadWarmup then fetches
 * warm-up exercises and, on success, fetchExercises fills every set slot from a second server
 * call; both append rows to the shared workoutItems list that updateList hands to the adapter.
 * Rows carry an item type: 1 set header, 2 exercise, 3 rest, 4 warm-up header, 5 warm-up exercise,
 * 6 end of warm-up. After guest and location checks, the floating start button serializes the type
 * 2 and 5 rows into the arguments of a WorkoutSessionFragment.
 */
package dalsavia.com.weltelix.ui.bottom_menu.workout.workouts;

import plans.WorkoutPlanStore;

import app.api.ApiClient;

import app.repository.AppState;
import app.repository.SessionManager2;

import app.support.DialogHelper;
import app.support.FragmentUtils;
import app.support.LocationHelper;
import app.support.MiscUtils;

import app.ui.binding.RecyclerPanelBinding;

import enums.AppMode;
import enums.AppSection;
import enums.FragmentTag;
import enums.LocationPurpose;

import listeners.OnItemClickListener;

import app.callbacks.AddressCallback;
import callbacks.WorkoutHost;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.logging.Logger;

import dalsavia.com.weltelix.DB.Common.GymConfig;
import dalsavia.com.weltelix.DB.Common.TimerState;
import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.WorkoutData;
import dalsavia.com.weltelix.models.local.UserAddress;
import dalsavia.com.weltelix.models.workout.Exercise;
import dalsavia.com.weltelix.models.workout.WorkoutProgram;
import dalsavia.com.weltelix.models.workout.WorkoutSet;
import dalsavia.com.weltelix.services.webservices.Models.GetExercisesBasedOnDevicesRequest;
import dalsavia.com.weltelix.ui.MainActivity;

/**
 * Expects to run inside MainActivity, which setupToolbar and closeMenu cast to without a check,
 * and uses the activity as WorkoutHost only when it implements that interface.
 */
public class WorkoutExercisesFragment extends Fragment
        implements View.OnClickListener {

    private WorkoutProgram program;
    /**
     * Ids sent with the exercise request; the argument constructor replaces this list with the
     * caller's.
     */
    private List<Integer> exerciseIds = new ArrayList<>();

    /**
     * Sum of slots across all sets, set by initSets and sent both in the exercise request and to
     * the session.
     */
    private int totalExercises;
    private int totalTime;
    private boolean randomized;
    /**
     * True while a gym-tab location request is pending, so repeated taps on the start button do
     * not start a second request.
     */
    private boolean navigating;
    /**
     * Rebuilt by initSets on every resume, even when loadWarmup keeps the rows already built.
     */
    private List<WorkoutSet> sets;

    private final List<WorkoutData> workoutItems = new ArrayList<>();
    /**
     * Replaced with a new adapter on each updateList call.
     */
    private WorkoutDataAdapter adapter;
    private RecyclerPanelBinding binding;
    private OnItemClickListener itemClickListener;

    private WorkoutHost host;
    /**
     * Created anew in each onResume before any request is made.
     */
    private ApiClient workoutApi;

    public WorkoutExercisesFragment() {
    }

    /**
     * These values are kept in fields only, not in the arguments bundle.
     */
    public WorkoutExercisesFragment(int totalTime, boolean randomize, List<Integer> exerciseIds, WorkoutProgram body) {
        this.totalTime = totalTime;
        this.randomized = randomize;
        this.exerciseIds = exerciseIds;
        this.program = body;
    }

    //region Retrive workout
    private void fetchExercises() {
        GetExercisesBasedOnDevicesRequest request = new GetExercisesBasedOnDevicesRequest(exerciseIds, totalExercises, program.getId());
        Call<List<Exercise>> call = workoutApi.workoutService.getExercisesBasedOnDevices(request);
        call.enqueue(new Callback<List<Exercise>>() {
            @Override
            public void onResponse(@NonNull Call<List<Exercise>> call, @NonNull Response<List<Exercise>> response) {
                if (response.isSuccessful()) {
                    List<Exercise> exerciseList = response.body();
                    // Working pool of exercises not yet handed out; it starts in server order and
                    // carries over from one set to the next.
                    List<Exercise> availableExercise = new ArrayList<>(exerciseList);
                    // Count of returned exercises, which later decides whether a set gets a rest
                    // row.
                    int previousSetNumber = exerciseList.size();

                    for (WorkoutSet set : sets) {
                        // item type 1: set header
                        workoutItems.add(new WorkoutData(set.getSetNumber(), 1));
                        List<WorkoutData> workoutData = new ArrayList<>();

                        for (int i = 0; i < set.getExercises().size(); i++) {
                            Exercise exercise = set.getExercises().get(i);

                            // Example: with A, B, C returned and a four-slot set, the slots take
                            // A, B, C. The pool is then refilled from a shuffled copy, and A, B
                            // and C are dropped as already in this set, leaving it empty. The full
                            // shuffled list is used again, and the fourth slot takes its first
                            // entry.
                            if (availableExercise.isEmpty()) {
                                // The shuffle reorders exerciseList itself, so every later refill
                                // starts from that new order.
                                Collections.shuffle(exerciseList, new Random(System.nanoTime()));
                                availableExercise = new ArrayList<>(exerciseList);

                                if (!workoutData.isEmpty()) {
                                    List<Integer> alreadyExercise = workoutData
                                            .stream()
                                            .map(data -> {
                                                return data.exercise.getId();
                                            })
                                            .collect(Collectors.toList());

                                    availableExercise.removeIf(data -> {
                                        return alreadyExercise.contains(data.getId());
                                    });
                                }
                                // With fewer exercises returned than the set has slots, the set
                                // repeats them.
                                if (availableExercise.isEmpty()) {
                                    availableExercise = new ArrayList<>(exerciseList);
                                }
                            }
                            // With none returned, the set's slots stay out of the list.
                            if (availableExercise.isEmpty()) {
                                break;
                            }

                            Exercise repExercise = availableExercise.get(0);

                            // Fields are written onto the set's own Exercise, so the row and the
                            // set share that object; fields not copied here, such as duration,
                            // stay as buildSets left them.
                            exercise.setId(repExercise.getId());
                            exercise.setName(repExercise.getName());
                            exercise.setImage(repExercise.getImage());
                            exercise.setLastUpdated(repExercise.getLastUpdated());

                            // item type 2: exercise
                            workoutData.add(new WorkoutData(set.getSetNumber(), 2, exercise));
                            // Removing the used entry makes the next slot take a different
                            // exercise until the pool runs out.
                            availableExercise.remove(0);
                        }

                        workoutItems.addAll(workoutData);

                        // A rest row follows a set only when its set number is below the count of
                        // returned exercises; with 5 returned, sets 1 to 4 get one and set 5 and
                        // later do not.
                        if (set.getSetNumber() < previousSetNumber) {
                            // item type 3: rest
                            workoutItems.add(new WorkoutData(set.getSetNumber(), 3));
                        }
                    }

                    updateList();
                } else {
                    // Without the sets the warm-up rows go too, so the next resume fetches again.
                    workoutItems.clear();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Exercise>> call, @NonNull Throwable t) {
                // Clears on transport failure as well, dropping the warm-up rows already added.
                workoutItems.clear();
            }
        });
    }
    //endregion

    private void initSets() {
        sets = WorkoutPlanStore.getInstance().buildSets(totalTime, randomized);
        // Example: sets of 4, 4 and 3 slots give 11.
        totalExercises = sets.stream().mapToInt(set -> set.getExercises().size()).sum();
        // Runs after sets and totalExercises are set, since fetchExercises reads both.
        loadWarmup();
    }


    private void initItemClickListener() {
        itemClickListener = (view, position) -> {
            onRowClicked(view, position);
        };
    }

    private void setupToolbar() {
        ((MainActivity) getActivity()).showOverlay();
    }

    private void loadWarmup() {
        // The item list outlives resumes. Once it holds rows, later loads only rebuild the
        // adapter, so rows are not added twice.
        if (!workoutItems.isEmpty()) {
            updateList();
            return;
        }

        Call<List<Exercise>> call = workoutApi.workoutService.getWarmupExercises(program.getId());
        call.enqueue(new Callback<List<Exercise>>() {
            @Override
            public void onResponse(@NonNull Call<List<Exercise>> call, @NonNull Response<List<Exercise>> response) {
                if (response.isSuccessful()) {
                    List<Exercise> exerciseList = response.body();

                    // item type 4: warm-up header
                    workoutItems.add(new WorkoutData(0, 4));

                    for (Exercise exercise : exerciseList) {
                        // Every warm-up exercise counts as 60 seconds, so each adds one minute to
                        // the total shown by updateList.
                        exercise.setDuration(60);
                        exercise.setWarmUp(true);
                        // item type 5: warm-up exercise
                        workoutItems.add(new WorkoutData(0, 5, exercise));
                    }
                    // item type 6: end of warm-up
                    workoutItems.add(new WorkoutData(0, 6));

                    // Set exercises are fetched only after the warm-up succeeds, which keeps
                    // warm-up rows ahead of the sets; on an unsuccessful or failed warm-up call no
                    // rows are added.
                    fetchExercises();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Exercise>> call, @NonNull Throwable t) {
                Logger.error("Failed to retrive workout warmup exercies");
            }
        });
    }

    private void setupStartButton() {
        host.setupFab();
        // Replaces any earlier listener on the shared FAB, so it is reattached on each resume.
        AppState.getInstance().getFabPrimary().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getActivity() != null)
                    ((MainActivity) getActivity()).hideOverlay();

                // Guests only get the login prompt; no session starts.
                if (SessionManager2.getSession(getContext()).getUser().isGuestUser()) {

                    DialogHelper.showLoginPrompt(getContext());

                } else {
                    // onPause sets the screen to HOME, so a tap while this screen is not current
                    // resets the screen and the FAB instead of starting.
                    if (AppState.getInstance().getScreen() == AppSection.WORKOUT_PLAN) {
                        // Taps are ignored while the timer is already started.
                        if (GymConfig.GetInstance().getTimerState() != TimerState.STARTED) {
                            if (AppState.getInstance().getTab() == AppMode.GYM) {

                                // The check and the flag let only one location request run at a
                                // time; the callbacks reset the flag.
                                if (navigating) return;
                                navigating = true;

                                LocationHelper.requestLocation(getActivity(), LocationPurpose.GYM, FragmentTag.WorkoutPlanFragment, new AddressCallback() {
                                    @Override
                                    public void onAddressResult(UserAddress address) {

                                        if (getActivity() == null) return;

                                        navigating = false;

                                        // A null address ends here without starting, with the
                                        // guard already cleared.
                                        if (address == null) return;

                                        // The host is told before the session fragment replaces
                                        // this one.
                                        host.onTimerStartRequested();
                                        startWorkoutSession();
                                    }

                                    @Override
                                    public void onLocationPending(boolean isDeleted) {
                                        navigating = false;
                                    }
                                });
                            } else {
                                // Outside the gym tab no location is requested.
                                host.onTimerStartRequested();
                                startWorkoutSession();
                            }
                        }
                    } else {
                        AppState.getInstance().setScreen(AppSection.HOME);
                        if (host != null)
                            host.setupFab();
                    }
                }
            }
        });
    }

    private void setupRecycler() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);

        binding.headerSection.titleText.setText(program.getName());
        binding.headerSection.infoButton.setOnClickListener(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = RecyclerPanelBinding.inflate(inflater);
        View root = binding.getRoot();
        setupRecycler();

        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // host stays null when the activity does not implement WorkoutHost.
        if (context instanceof WorkoutHost)
            host = (WorkoutHost) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (host != null) {
            // Lets the host reset the FAB before the reference is dropped.
            host.setupFab();
            host = null;
        }
    }

    private void onRowClicked(View view, int position) {
        // Only taps on the exercise layout open a detail screen; other views in a row are ignored.
        if (view.getId() == R.id.exercise_layout)
            openExercise(position);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Changing the screen on pause makes the start button's WORKOUT_PLAN check fail until the
        // next resume.
        AppState.getInstance().setScreen(AppSection.HOME);
        closeMenu();
    }

    private void updateList() {
        // A reply that arrives after the user has left keeps its rows for the next visit.
        if (!isAdded()) {
            return;
        }

        // exercises and warm-up exercises
        List<WorkoutData> exercises = workoutItems.stream().filter(data -> {
            // Only exercise and warm-up exercise rows count toward the totals.
            return data.itemType == 2 ||
                    data.itemType == 5;
        }).collect(Collectors.toList());

        int duration = exercises.stream().mapToInt(data -> {
            return data.exercise.getDuration();
        }).sum();
        // Integer division truncates: 5 warm-up rows at 60 s plus 10 exercises at 45 s make 750 s,
        // shown as 12 mins.
        duration /= 60;

        binding.subtitleText.setText(String.format("%d %s", duration, (getString(R.string.mins))));
        // The title shows the number of exercises, warm-up included.
        binding.titleText.setText(String.valueOf(exercises.size()));

        // The adapter gets workoutItems itself, so the positions it reports index the same list
        // openExercise reads.
        adapter = new WorkoutDataAdapter(getContext(), workoutItems, itemClickListener);
        binding.recyclerView.setAdapter(adapter);
    }

    private void openExercise(int position) {
        WorkoutData data = workoutItems.get(position);

        // Uses the id copied in fetchExercises or, for warm-up rows, the server's own id.
        ExerciseFragment fragment = ExerciseFragment.newInstance(data.exercise.getId());
        FragmentUtils.replaceFragment(getActivity(), fragment, fragment.getClass().getSimpleName());
    }

    private void closeMenu() {
        ((MainActivity) getActivity()).hideOverlay();
    }

    public void startWorkoutSession() {

        // exercises and warm-up exercises
        List<WorkoutData> exercises = workoutItems.stream().filter(data -> {
            // Rows keep list order, so the session receives warm-up exercises before set
            // exercises; headers and rest rows are left out.
            return data.itemType == 2 ||
                    data.itemType == 5;
        }).collect(Collectors.toList());

        WorkoutSessionFragment workoutSessionFragment = new WorkoutSessionFragment();

        // serializeNulls keeps null fields in the JSON instead of omitting them.
        Gson exercieData = new GsonBuilder().serializeNulls().create();
        String exerciseJson = exercieData.toJson(exercises);

        Bundle bundle = new Bundle();
        // A new id is generated on each start.
        bundle.putString("WorkoutID", MiscUtils.randomUuid());
        bundle.putString("WorkoutBodyPart", program.getName());
        bundle.putInt("TotalWorkoutTime", totalTime);
        // Counts set slots from initSets only, not warm-up exercises.
        bundle.putInt("TotalExercises", totalExercises);
        bundle.putString("Exercise_String", exerciseJson);

        workoutSessionFragment.setArguments(bundle);
        FragmentUtils.replaceFragment(getActivity(), workoutSessionFragment, WorkoutSessionFragment.class.getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The client and click listener must exist before initSets starts requests whose results
        // feed updateList.
        workoutApi = new ApiClient(getContext());
        AppState.getInstance().setScreen(AppSection.WORKOUT_PLAN);
        initItemClickListener();
        initSets();
        setupStartButton();
        setupToolbar();
    }

    @Override
    public void onClick(View v) {
        // The info button clears the whole back stack of the activity's fragment manager.
        if (v.getId() == R.id.card_info_btn)
            FragmentUtils.clearBackStack(getActivity().getSupportFragmentManager());
    }
}
