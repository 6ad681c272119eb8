/*
 * Lets the user log sets for each exercise of a workout that arrives as JSON in the fragment
 * arguments, then sends a history record and a summary report to the server. onCreate parses the
 * workout and pairs each exercise with one of seven fixed tracking units, matched by unit type
 * text. onResume wires the controls and shows the current exercise, and every move between
 * exercises goes through showExercise, which rebinds the input columns for the exercise's unit.
 * Each added, edited or deleted set recomputes the exercise's total, which is kept in
 * exerciseReports. Finishing, or confirming exit, runs saveWorkoutReport, whose callback calls
 * submitReport to build the summary and open the report screen; the host activity's timer is
 * paused and stopped along the way.
 */
package app.braromex;

import dalsavia.com.weltelix.R;
import app.repository.AppState;
import app.repository.SessionManager2;

import app.api.ApiClient;

import app.ui.binding.ScreenMainBinding;

import enums.AppSection;

import app.support.AnimationHelper;
import app.support.DateUtils;
import app.support.DialogHelper;
import app.support.ExerciseViewBinder;
import app.support.FocusUtils;
import app.support.FragmentUtils;
import app.support.ImageLoader;
import app.support.JsonUtils;
import app.support.KeyboardUtils;
import app.support.MainActivityNavigator;
import app.support.MiscUtils;
import app.support.TimeUtils;

import listeners.OnItemClickListener;

import callbacks.WorkoutHost;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;

import java.text.DecimalFormat;
import java.text.Format;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.Predicate;
import java.util.stream.Stream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.logging.Logger;

import dalsavia.com.weltelix.DB.Common.GymConfig;
import dalsavia.com.weltelix.DB.Common.TimerState;
import dalsavia.com.weltelix.DB.Common.Utils;
import dalsavia.com.weltelix.models.User;
import dalsavia.com.weltelix.models.WorkoutReport;
import dalsavia.com.weltelix.models.WorkoutReportMessage;
import dalsavia.com.weltelix.models.WorkoutReportMessageType;
import dalsavia.com.weltelix.models.workout.BraroMexDetail;
import dalsavia.com.weltelix.models.workout.BraroMexExercise;
import dalsavia.com.weltelix.models.workout.BraroMexTrackingExercise;
import dalsavia.com.weltelix.models.workout.BraroMexTrackingSet;
import dalsavia.com.weltelix.models.workout.BraroMexTrackingUnit;
import dalsavia.com.weltelix.models.yougymapi.AddWorkoutReportRequest;
import dalsavia.com.weltelix.services.webservices.Models.WorkoutHistory;

public class WorkoutSessionFragment2 extends Fragment {
    /**
     * Argument key under which the workout is expected as a JSON string; readWorkoutArguments
     * reads it in onCreate.
     */
    private static final String KEY_WORKOUT = "WorkoutDetail";
    /**
     * One entry per workout exercise whose unit type matched a built unit; an exercise that failed
     * to match is skipped, so positions here can differ from the workout's own list.
     */
    private List<BraroMexTrackingExercise> trackedExercises = new ArrayList<>();
    /**
     * The seven units built in buildUnits, in fixed order; the unit list passes its item position
     * straight to unitAt, so the position is an index into this list.
     */
    private List<BraroMexTrackingUnit> units = new ArrayList<>();
    /**
     * Index into trackedExercises of the exercise on screen; showExercise sets it, and
     * currentExercise, currentSets and the totals all read it.
     */
    private int currentExerciseIndex = 0;
    private WorkoutSetAdapter setAdapter;
    /**
     * Position of the set picked in the list for edit or delete, or -1 when none; the update and
     * delete buttons do nothing at -1.
     */
    private int selectedSetIndex = -1;
    /**
     * Unit in force for the shown exercise; set by selectUnit or by the unit list, and read by
     * updateInputType, updateTotals and addSet.
     */
    private BraroMexTrackingUnit currentUnit;
    private BraroMexDetail workoutDetail;
    /**
     * One Timer shared by the four press-and-hold buttons; a new one is made only while
     * timerRunning is false, and release cancels it.
     */
    private Timer timer;
    private ApiClient apiClient;
    /**
     * The host activity when it implements WorkoutHost, else null; onDetach clears it, so each
     * timer request goes through a null check.
     */
    private WorkoutHost timerCallback;
    private ScreenMainBinding binding;
    private boolean timerRunning;
    /**
     * Column flags for the set list; bindUnitColumns sets both, and refreshAdapter hands them to
     * each new WorkoutSetAdapter.
     */
    private boolean hasFirstColumn = true;
    private boolean hasSecondColumn = true;
    /**
     * Totals keyed by a unit's lowercased total label, written each time bindUnitColumns runs.
     */
    private Map totalsByLabel = new HashMap<>();
    /**
     * Maps an exercise index to its tracking entry; filled as sets are added, units bound and
     * totals recomputed, and sent whole as the report's exercise data.
     */
    private Map exerciseReports = new HashMap<>();
    /**
     * Latest total of the shown exercise as text, "0" until updateTotals runs; bindUnitColumns
     * shows it and stores it on the exercise.
     */
    private String totalValue = "0";
    /**
     * Predicates wrapping the two substring checks so bindUnitColumns can test a unit with
     * test(unit).
     */
    private Predicate<BraroMexTrackingUnit> isTimeUnitPredicate = unit -> isTimeUnit(unit);
    private Predicate<BraroMexTrackingUnit> isWeightUnitPredicate = unit -> isWeightUnit(unit);
    private LinearLayoutManager layoutManager;
    /**
     * Elapsed workout time after TimeUtils.millisToMinutes; submitReport prints it beside the
     * minutes label.
     */
    private int durationSeconds;
    private User user;
    private OnItemClickListener selectionListener;
    /**
     * The pending history call; onPause cancels it so its onFailure sees the cancellation and
     * skips submitReport.
     */
    private Call workoutCall;

    /**
     * Case-insensitive substring test, so both "Time / Distance" and "Time only" count as time
     * units.
     */
    private static boolean isTimeUnit(BraroMexTrackingUnit unit) {
        return unit.getUnitType().toLowerCase().contains("time");
    }

    /**
     * Case-insensitive substring test matching "Weight / Repeats", "Weight / Distance" and "Weight
     * Only".
     */
    private static boolean isWeightUnit(BraroMexTrackingUnit unit) {
        return unit.getUnitType().toLowerCase().contains("weight");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is optional; with a host that is not a WorkoutHost every timer request below is
        // skipped.
        if (context instanceof WorkoutHost) {
            timerCallback = (WorkoutHost) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the view exists, so trackedExercises is filled by the time onResume checks
        // it for emptiness.
        initWorkout();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(layoutInflater, container, savedInstanceState);
        // A fresh binding is made each time the view is created; the listeners set in onResume
        // attach to this binding.
        binding = ScreenMainBinding.inflate(layoutInflater, container, false);
        View fragmentView = binding.getRoot();
        return fragmentView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // From here on the timer requests do nothing, since each checks for null first.
        timerCallback = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a hold-to-repeat timer that is still running when the fragment goes away.
        if (timer != null) {
            timer.cancel();
            timerRunning = false;
        }
    }

    /**
     * The unit table must be built before the loop, since each exercise looks up its unit in it by
     * type text.
     */
    private void initWorkout() {
        readWorkoutArguments();
        buildUnits();
        if (!workoutDetail.getExercises().isEmpty()) {
            int exerciseId = 0;
            for (int index = 0; index < workoutDetail.getExercises().size(); index++) {
                try {
                    // exerciseId is kept outside the try so the log line names the exercise that
                    // failed.
                    exerciseId = ((BraroMexExercise) workoutDetail.getExercises().get(index)).getExerciseID();
                    var targetType = ((BraroMexExercise) workoutDetail.getExercises().get(index)).getUnitType();
                    // The match is exact and case-sensitive; when no unit type equals the
                    // exercise's type, get() throws, the catch logs it and that exercise is left
                    // out of trackedExercises.
                    var matchedUnit = units.stream().filter(unit -> unit.getUnitType().equals(targetType)).findFirst().get();
                    trackedExercises.add(new BraroMexTrackingExercise((BraroMexExercise) workoutDetail.getExercises().get(index), matchedUnit));
                } catch (Exception e) {
                    Logger.log("Unable to init exercise " + exerciseId + ". " + e.toString());
                }
            }
        }

        // The shared floating button is rewired for this screen: while the screen marker says this
        // session, a tap opens the exit dialog and keeps the timer; on any other screen it only
        // pauses the host clock.
        var primaryMenu = AppState.getInstance().getFabPrimary();
        if (primaryMenu != null) {
            primaryMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    var currentScreen = AppState.getInstance().getScreen();

                    if (currentScreen == AppSection.INDIVIDUAL_WORKOUT_SESSION) {
                        showExitDialog(true);
                    } else {
                        pauseTimerCallback();
                    }
                }
            });
        }
    }

    /**
     * An exercise counts as completed in the history record when it has at least one set.
     */
    private static boolean hasAnySets(BraroMexTrackingExercise exercise) {
        return exercise.getSets().size() > 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The client and the user are refreshed on each resume; bindUnitColumns reads user, so
        // this must happen before showExercise below.
        apiClient = new ApiClient(getContext());
        user = SessionManager2.getInstance(getContext()).getUser();
        setupClickListeners();
        if (trackedExercises.isEmpty()) {
            // No exercise of the workout has a known unit, so there is nothing to log here.
            getParentFragmentManager().popBackStack();
        } else {
            // Sets the layout manager, unit list adapter and image sizes before the first exercise
            // is drawn.
            setupRecycler();
            showExercise(currentExerciseIndex);
        }
        // This marker lets the floating button handler from initWorkout tell that this screen is
        // shown; onPause sets it back to HOME.
        AppState.getInstance().setScreen(AppSection.INDIVIDUAL_WORKOUT_SESSION);
        // Asks the host to start the workout clock through onTimerStartRequested.
        cancelTimerCallback();
    }

    /**
     * Exact, case-sensitive type checks used by submitReport to sort exercises into weight, repeat
     * and distance totals.
     */
    private static boolean isWeightDistance(BraroMexTrackingExercise exercise) {
        return exercise.getUnit().getUnitType().equals("Weight / Distance");
    }

    private static boolean isWeightOnly(BraroMexTrackingExercise exercise) {
        return exercise.getUnit().getUnitType().equals("Weight Only");
    }

    private static boolean isDistanceOnly(BraroMexTrackingExercise exercise) {
        return exercise.getUnit().getUnitType().equals("Distance only");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses the host clock and drops any pending history call.
        AppState.getInstance().setScreen(AppSection.HOME);
        stopTimerCallback();
        if (workoutCall != null) {
            // Cancelling makes the history call's onFailure see isCanceled and return, so no
            // report is sent after the user has left.
            workoutCall.cancel();
            workoutCall = null;
        }
    }

    private void setupClickListeners() {
        // Kept in a field so every adapter made by refreshAdapter gets the same selection handler.
        selectionListener = (view, position) -> onExerciseSelected(view, position);
        binding.imageC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close image stays disabled until the dialog's cancel path calls
                // resetTimerButton; on the other paths the screen is left.
                setFinishEnabled(false);

                // With the workout clock started or paused the user must confirm exit, and the
                // dialog is told not to keep the timer; otherwise the back stack is cleared at
                // once and no report is sent.
                if (GymConfig.GetInstance().getTimerState() == TimerState.STARTED ||
                        GymConfig.GetInstance().getTimerState() == TimerState.PAUSED) {
                    showExitDialog(false);
                } else {
                    FragmentUtils.clearBackStack(getFragmentManager());
                }
            }
        });

        // Previous exercise; on the first exercise nothing moves, but the total is still
        // recomputed.
        binding.layoutC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentExerciseIndex > 0) {
                    showExercise(--currentExerciseIndex);
                }

                updateTotals();
            }
        });

        // Next exercise; clearInputs runs after showExercise so it sees the new unit's visible
        // fields, e.g. a time unit's field gets "00:00:00".
        binding.layoutB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentExerciseIndex < getExerciseCount() - 1) {
                    showExercise(++currentExerciseIndex);
                    updateTotals();
                    clearInputs();
                }
            }
        });

        // Finish button; layoutA is only made visible on the last exercise by showExercise.
        binding.layoutA.setOnClickListener(new View.OnClickListener() {
            private void enableNext() {
                binding.layoutA.setEnabled(true);
            }

            @Override
            public void onClick(View view) {
                if (currentExerciseIndex == getExerciseCount() - 1) {
                    binding.layoutA.setEnabled(false);
                    completeWorkout();
                    // The button stays disabled for 1500 ms, so a second tap in that window cannot
                    // start a second save.
                    binding.layoutA.postDelayed(() -> enableNext(), 1500);
                } else {
                    showExitDialog(true);
                }
            }
        });

        // Deletes the picked set, then hides the edit buttons and recomputes the total.
        binding.buttonB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedSetIndex > -1) {
                    var sets = currentSets();
                    // remove(int) removes by position, because selectedSetIndex is an int.
                    sets.remove(selectedSetIndex);

                    // Writes the list back to the exercise after removing from the list that
                    // getSets returned.
                    currentExercise().setSets(sets);
                    setAdapter.notifyDataSetChanged();
                    setEditControlsVisible(false);
                    updateTotals();
                }
            }
        });

        binding.buttonA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedSetIndex > -1) {
                    // The first-value input maps to the first metric value and the search field to
                    // the second, matching addSet.
                    var reps = firstValueInput().getText().toString();
                    var weight = binding.editSearch.getText().toString();
                    var currentSet = currentSets().get(selectedSetIndex);
                    currentSet.setMetricValue1(reps);
                    currentSet.setMetricValue2(weight);

                    setAdapter.notifyDataSetChanged();
                    setEditControlsVisible(false);
                    updateTotals();
                }
            }
        });

        // Resets the inputs to zero values; addSet refuses a set whose two values are both "0".
        binding.buttonC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.editNote.setText("0");
                binding.editSearch.setText("0");
                binding.editInput.setText("00:00:00");
            }
        });

        // Adds a set from the current inputs and recomputes the total.
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSet();
                updateTotals();
            }
        });

        // Hold-to-decrement for the first value: each tick subtracts 1 only while the value is
        // above 1, e.g. 3, 2, 1, 1; a value of 0 or an empty field is shown as empty.
        binding.imageE.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                KeyboardUtils.hideKeyboard(getView(), getContext());

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // While a timer is running it is reused, and each press schedules one more
                    // repeating task on it.
                    if (!timerRunning) {
                        timer = new Timer();
                        timerRunning = true;
                    }

                    // Repeats the decrement every 50 ms while the button is held.
                    timer.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {
                            // This runs on the Timer's own thread; the new text is posted to the
                            // UI thread below.
                            String input = binding.editNote.getText().toString();
                            double currentValue = !input.equals("") ? Double.parseDouble(input) : 0;

                            if (currentValue > 1) {
                                currentValue--;
                            }
                            double finalValue = currentValue;

                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {

                                    if (finalValue > 0) {
                                        // "%f" with Locale.ROOT writes six decimals and a dot,
                                        // e.g. 4 becomes "4.000000", which Double.parseDouble
                                        // reads back on the next tick.
                                        binding.editNote.setText(String.format(Locale.ROOT, "%f", finalValue));
                                    } else {
                                        binding.editNote.setText("");
                                    }
                                }
                            });

                        }
                    }, 0, 50);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    // A cancelled Timer cannot be scheduled again, so timerRunning goes false and
                    // the next press makes a new one.
                    timer.cancel();
                    timerRunning = false;
                }
                // Returning true consumes the gesture, so this listener also receives the
                // ACTION_UP or ACTION_CANCEL that ends the repeat.
                return true;
            }
        });

        // Hold-to-increment for the first value, capped at 9999; an empty field counts as 0 and
        // becomes "1.000000" on the first tick.
        binding.imageB.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                KeyboardUtils.hideKeyboard(getView(), getContext());

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    if (!timerRunning) {
                        timer = new Timer();
                        timerRunning = true;
                    }

                    timer.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {
                            String input = binding.editNote.getText().toString();
                            double currentValue = !input.equals("") ? Double.parseDouble(input) : 0;

                            // At or above 9999 the value is left as it is and each tick shows the
                            // limit message instead.
                            if (currentValue < 9999) {
                                currentValue++;
                            } else {
                                Snackbar.make(binding.constraintD, "Max limit 9999", Snackbar.LENGTH_SHORT).show();
                            }
                            double finalValue = currentValue;

                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {

                                    if (finalValue > 0) {
                                        binding.editNote.setText(String.format(Locale.ROOT, "%f", finalValue));
                                    } else {
                                        binding.editNote.setText("");
                                    }
                                }
                            });
                        }
                    }, 0, 50);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    timer.cancel();
                    timerRunning = false;
                }
                return true;
            }
        });

        // Hold-to-decrement for the second value, with the same floor rule as the first value's
        // button but in whole numbers.
        binding.imageD.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                KeyboardUtils.hideKeyboard(getView(), getContext());
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    if (!timerRunning) {
                        timer = new Timer();
                        timerRunning = true;
                    }

                    timer.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {
                            String input = binding.editSearch.getText().toString();
                            // This field is read as an int, so a decimal value is cut to its whole
                            // part.
                            int currentValue = !input.equals("") ? (int) Double.parseDouble(input) : 0;

                            if (currentValue > 1) {
                                currentValue--;
                            }
                            int finalValue = currentValue;

                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {

                                    if (finalValue > 0) {
                                        // "%d" writes a whole number, e.g. "7.8" is read as 7 and
                                        // shown as "6" after one tick.
                                        binding.editSearch.setText(String.format("%d", finalValue));
                                    } else {
                                        binding.editSearch.setText("");
                                    }
                                }
                            });
                        }
                    }, 0, 50);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    timer.cancel();
                    timerRunning = false;
                }
                return true;
            }
        });

        // Hold-to-increment for the second value in whole numbers, capped at 9999 like the first
        // value's button.
        binding.imageA.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                KeyboardUtils.hideKeyboard(getView(), getContext());
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    if (!timerRunning) {
                        timer = new Timer();
                        timerRunning = true;
                    }

                    timer.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {
                            String input = binding.editSearch.getText().toString();
                            int currentValue = !input.equals("") ? (int) Double.parseDouble(input) : 0;

                            if (currentValue < 9999) {
                                currentValue++;
                            } else {
                                Snackbar.make(binding.constraintD, "Max limit 9999", Snackbar.LENGTH_SHORT).show();
                            }
                            int finalValue = currentValue;

                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    if (finalValue > 0) {
                                        binding.editSearch.setText(String.format("%d", finalValue));
                                    } else {
                                        binding.editSearch.setText("");
                                    }
                                }
                            });
                        }
                    }, 0, 50);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    timer.cancel();
                    timerRunning = false;
                }
                return true;
            }
        });

        // Tapping the background clears focus from both number fields and hides the keyboard.
        binding.constraintE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FocusUtils.clearFocusOnUi(binding.editNote, getActivity());
                FocusUtils.clearFocusOnUi(binding.editSearch, getActivity());
                KeyboardUtils.hideKeyboard(v, getContext());
            }
        });

        binding.editNote.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    FocusUtils.clearFocusOnUi(binding.editNote, getActivity());
                }
                // Returning false leaves the Done action unconsumed, so the editor's default
                // handling still runs after focus is cleared.
                return false;
            }
        });

        binding.editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    FocusUtils.clearFocusOnUi(binding.editSearch, getActivity());
                }
                return false;
            }
        });

        // The cursor goes to the end on focus, so new digits append there and shift in from the
        // right.
        binding.editInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    moveCursorToEnd();
                }
            }
        });

        // Reformats the typed digits as HH:MM:SS while the user types.
        binding.editInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Worked example: from "00:00:00", typing 5 gives "00:00:005", whose last six
                // digits are 5, shown as "00:00:05"; typing 3 then gives 53, "00:00:53"; typing 0
                // gives 530, split as [30, 5], shown "00:05:30".
                String input = charSequence.toString();

                if (input.trim().isEmpty()) {
                    return;
                }
                List timeParts = splitTimeString(input);
                // All-zero digits give an empty list and the text is left as typed, e.g. erasing
                // one digit of "00:00:00" leaves "00:00:0".
                if (timeParts.isEmpty()) {
                    return;
                }
                // The list is seconds first, so index 2 holds hours and index 1 minutes; missing
                // groups count as zero. Groups are not carried, so "00:00:99" stays as typed.
                long hours = timeParts.size() == 3 ? (long) timeParts.get(2) : 0;
                long minutes = timeParts.size() >= 2 ? (long) timeParts.get(1) : 0;
                long seconds = (long) timeParts.get(0);
                NumberFormat formatter = new DecimalFormat("00");
                StringBuilder formattedTime = new StringBuilder();

                formattedTime.delete(0, formattedTime.length());
                formattedTime.append(formatter.format(hours)).append(":").append(formatter.format(minutes)).append(":").append(formatter.format(seconds));
                // The watcher is removed around setText so writing the formatted text does not
                // call onTextChanged again on itself.
                binding.editInput.removeTextChangedListener(this);
                binding.editInput.setText(formattedTime.toString());
                binding.editInput.setSelection(formattedTime.length());
                binding.editInput.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable text) {
            }
        });

        // Picking a unit from the list applies it to the shown exercise: input type, list hidden,
        // columns rebound; bindUnitColumns stores the unit on the exercise.
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentUnit = unitAt(position);
                updateInputType();
                toggleExerciseList();
                bindUnitColumns(currentUnit);
            }
        });

        // The unit can only be changed while the shown exercise has no sets; otherwise a message
        // is shown and the list stays as it is.
        binding.layoutE.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if (hasSets()) {
                    showSnackbar(getString(R.string.unit_locked));
                } else {
                    toggleExerciseList();
                }
            }
        });

        // Shows the detail panel for the shown exercise, filled by ExerciseViewBinder from its
        // exercise id.
        binding.layoutD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                var currentExercise = trackedExercises.get(currentExerciseIndex);
                ExerciseViewBinder.bindExerciseItem(getContext(), binding.headerBinding, currentExercise.getExerciseID());
            }
        });

        // Slides the detail panel out when its close button is tapped.
        binding.headerBinding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimationHelper.slideOutToBottom(binding.headerBinding.getRoot());
            }
        });

    }

    /**
     * Called by the set adapter with the row view and its position; the row's tag decides whether
     * the row is now selected.
     */
    private void onExerciseSelected(View exerciseView, int position) {
        selectedSetIndex = position;
        var isSelected = exerciseView.getTag().toString() == "1";

        if (!isSelected) {
            selectedSetIndex = -1;
        } else {
            selectedSetIndex = position;
        }
        // Selected rows show the update and delete buttons and copy the set's values into the
        // inputs; at -1 loadSetIntoInputs returns at once.
        setEditControlsVisible(isSelected);
        loadSetIntoInputs(selectedSetIndex);
    }

    /**
     * Must run before showExercise, since the unit list needs its adapter and the images need
     * their sizes.
     */
    private void setupRecycler() {
        layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        refreshAdapter();
        setupExerciseSpinner();
        resizeViews();
    }

    /**
     * The unit list adapter is built over units itself, so list positions match unitAt indexes.
     */
    private void setupExerciseSpinner() {
        ExerciseSpinnerAdapter spinnerAdapter = new ExerciseSpinnerAdapter(getContext(), units);
        binding.listView.setAdapter(spinnerAdapter);
    }

    // Splits the last six digits into two-digit groups, seconds first.
    private List splitTimeString(String rawTime) {
        // Example: "01:23:45:6" loses its colons to "0123456", is cut to its last six digits
        // "123456", and splits into [56, 34, 12], which the watcher shows as "12:34:56".
        var digitsOnly = rawTime.replace(":", "");

        if (digitsOnly.length() > 6) {
            digitsOnly = digitsOnly.substring(digitsOnly.length() - 6);
        }
        var remaining = Long.parseLong(digitsOnly);
        List segments = new ArrayList<>();

        // A value of zero leaves the loop at once, so an all-zero time gives an empty list.
        while (remaining > 0) {
            segments.add(remaining % 100);
            remaining = remaining / 100;
        }
        return segments;
    }

    /**
     * Reads the first value from the time field when shown, else from the note field, and the
     * second value from the search field, then checks them before storing the set.
     */
    private void addSet() {
        KeyboardUtils.hideKeyboard(getView(), getContext());
        var firstValue = "";

        if (binding.editInput.getVisibility() == View.VISIBLE) {
            firstValue = binding.editInput.getText().toString();
            var digits = firstValue.replace(":", "");

            // A time whose digits are all zero, like "00:00:00", counts as no value.
            if (digits.isEmpty() || Long.parseLong(digits) <= 0) {
                firstValue = "";
            }
        } else {
            firstValue = binding.editNote.getText().toString();
        }
        var secondValue = binding.editSearch.getText().toString();

        binding.editInput.getVisibility();
        // The check is on the text, so the set is refused when both values are empty or both are
        // exactly "0".
        if ((firstValue.isEmpty() && secondValue.isEmpty()) || (firstValue.equals("0") && secondValue.equals("0"))) {
            showSnackbar(getString(R.string.no_set_values));
            return;
        }
        // Each visible input must then hold a value, and the message names the missing column from
        // textH or textI; the note and search fields also reject "0".
        if (binding.editInput.getVisibility() == View.VISIBLE) {
            if (firstValue.isEmpty()) {
                showSnackbar(String.format("%s %s", getString(R.string.enter_value), binding.textH.getText()));
                return;
            }
        }
        if (binding.editNote.getVisibility() == View.VISIBLE) {
            if (firstValue.isEmpty() || firstValue.equals("0")) {
                showSnackbar(String.format("%s %s", getString(R.string.enter_value), binding.textH.getText()));
                return;
            }
        }
        if (binding.editSearch.getVisibility() == View.VISIBLE) {
            if (secondValue.isEmpty() || secondValue.equals("0")) {
                showSnackbar(String.format("%s %s", getString(R.string.enter_value), binding.textI.getText()));
                return;
            }
        }
        // Values are stored as typed text; updateTotals and submitReport parse them later with
        // Double.parseDouble.
        currentSets().add(new BraroMexTrackingSet(firstValue, secondValue));

        // Storing the unit on the exercise lets selectUnit restore it when the user returns to
        // this exercise.
        currentExercise().setUnit(currentUnit);
        exerciseReports.put(currentExerciseIndex, currentExercise());
        // A new adapter is built rather than notified, so it also picks up the current column
        // flags.
        refreshAdapter();
    }

    /**
     * Binds the shown exercise's set list with the current column flags; it must run again after
     * currentExerciseIndex changes.
     */
    private void refreshAdapter() {
        setAdapter = new WorkoutSetAdapter(currentSets(), selectionListener, hasFirstColumn, hasSecondColumn);
        binding.recyclerView.setAdapter(setAdapter);
    }

    /**
     * -1 means no set is picked; an index past the end of the list is ignored.
     */
    private void loadSetIntoInputs(int index) {
        if (index == -1) {
            return;
        }
        List<BraroMexTrackingSet> sets = currentSets();

        if (index < sets.size()) {
            var setEntry = sets.get(index);
            // The first value goes to whichever of the time or note field is shown, matching how
            // addSet read it.
            firstValueInput().setText("" + setEntry.getMetricValue1());
            binding.editSearch.setText("" + setEntry.getMetricValue2());
        }
    }

    /** The input of a set's first value: the time field when it is shown, else the note field. */
    private EditText firstValueInput() {
        return binding.editInput.getVisibility() == View.VISIBLE ? binding.editInput : binding.editNote;
    }

    /**
     * Throws when trackedExercises is empty; onResume pops the fragment in that case before
     * anything here is called.
     */
    private BraroMexTrackingExercise currentExercise() {
        return trackedExercises.get(currentExerciseIndex);
    }

    private List<BraroMexTrackingSet> currentSets() {
        return currentExercise().getSets();
    }

    private boolean hasSets() {
        return currentSets().size() > 0;
    }

    /**
     * Order matters: refreshAdapter runs before bindUnitColumns, which calls setAdapter, and
     * selectUnit sets currentUnit before bindUnitColumns uses it.
     */
    private void showExercise(int index) {
        currentExerciseIndex = index;
        BraroMexTrackingExercise shownExercise = currentExercise();
        // Example: index 0 of four tracked exercises shows "Exercise 1 of 4" in the localized
        // words.
        binding.textB.setText(String.format("%s %d %s %d", getString(R.string.exercise), index + 1, getString(R.string.of), getExerciseCount()));
        binding.textA.setText(shownExercise.getExerciseName());
        binding.imageH.animate().alpha(1.0f);
        ImageLoader.loadThumbnail(getContext(), binding.imageH, shownExercise.getExerciseImage(), shownExercise.getExerciseLastUpdated());
        // With a single exercise, previous is hidden, next is gone and the finish button is shown.
        binding.layoutC.setVisibility(currentExerciseIndex == 0 ? View.INVISIBLE : View.VISIBLE);
        binding.layoutB.setVisibility(currentExerciseIndex == getExerciseCount() - 1 ? View.GONE : View.VISIBLE);
        binding.layoutA.setVisibility(currentExerciseIndex == getExerciseCount() - 1 ? View.VISIBLE : View.GONE);
        setEditControlsVisible(false);
        refreshAdapter();
        selectUnit(shownExercise);
        bindUnitColumns(currentUnit);
    }

    /**
     * Restores the exercise's stored unit, or falls back to the first built unit, which is "Weight
     * / Repeats".
     */
    private void selectUnit(BraroMexTrackingExercise exercise) {

        if (exercise.getUnit() != null) {
            currentUnit = exercise.getUnit();
        } else {
            currentUnit = unitAt(0);
        }
        updateInputType();
    }

    /**
     * Three-column units show both value inputs; two-column units show one, the first input for
     * weight and time units and the second input for the rest. It ends by storing the unit and the
     * current total on the exercise.
     */
    private void bindUnitColumns(BraroMexTrackingUnit unit) {
        // Both number inputs are cleared and the time field hidden first; the branches below show
        // only what this unit uses.
        binding.editNote.setText("");
        binding.editSearch.setText("");
        binding.editInput.setVisibility(View.GONE);
        hasSecondColumn = false;
        hasFirstColumn = false;
        // Three columns belong to "Weight / Repeats", "Time / Distance" and "Weight / Distance":
        // column 0 names the row, columns 1 and 2 head the two values.
        if (unit.getColumns().size() == 3) {
            hasSecondColumn = true;
            hasFirstColumn = true;
            binding.textE.setText(unit.getColumns().get(0));

            var firstColumnName = unit.getColumns().get(1);
            var secondColumnName = unit.getColumns().get(2);

            // A time unit takes its first value in the HH:MM:SS field, without the hold buttons of
            // the note field.
            if (isTimeUnitPredicate.test(unit)) {
                binding.editNote.setVisibility(View.GONE);
                binding.imageE.setVisibility(View.GONE);
                binding.imageB.setVisibility(View.GONE);
                binding.editInput.setVisibility(View.VISIBLE);
            } else {
                binding.editNote.setVisibility(View.VISIBLE);
                binding.imageE.setVisibility(View.VISIBLE);
                binding.imageB.setVisibility(View.VISIBLE);
            }
            binding.textH.setText(firstColumnName);
            binding.textI.setText(secondColumnName);
            binding.textH.setVisibility(View.VISIBLE);
            binding.textI.setVisibility(View.VISIBLE);
            binding.viewFooter.setVisibility(View.VISIBLE);
            binding.viewSeparator.setVisibility(View.VISIBLE);
            binding.imageA.setVisibility(View.VISIBLE);
            binding.imageD.setVisibility(View.VISIBLE);
            binding.editSearch.setVisibility(View.VISIBLE);
            // Only the set list header gets the user's weight unit appended, e.g. "Weight kg"; the
            // input label textH keeps the plain name.
            if (isWeightUnitPredicate.test(unit)) {
                if (user.getWeightUnit() != null) {
                    firstColumnName = firstColumnName + " " + user.getWeightUnit();
                }
            }
            binding.textC.setText(firstColumnName);
            binding.textD.setText(secondColumnName);
            binding.textC.setVisibility(View.VISIBLE);
            binding.textD.setVisibility(View.VISIBLE);
            setAdapter.setShowFirstColumn(true);
            setAdapter.setShowSecondColumn(true);

            // Guideline percentages place the column split at 50% and the right edge at 90% of the
            // width.
            ConstraintLayout.LayoutParams leftGuideParams = (ConstraintLayout.LayoutParams) binding.guidelineC.getLayoutParams();
            leftGuideParams.guidePercent = 0.5f;
            binding.guidelineC.setLayoutParams(leftGuideParams);

            ConstraintLayout.LayoutParams rightGuideParams = (ConstraintLayout.LayoutParams) binding.guidelineD.getLayoutParams();
            rightGuideParams.guidePercent = 0.9f;
            binding.guidelineD.setLayoutParams(rightGuideParams);
        } else {

            // Two-column units: "Repeats only", "Time only", "Distance only" and "Weight Only".
            binding.textE.setText(unit.getColumns().get(0));

            var secondaryColumnName = unit.getColumns().get(1);
            var loggedInUser = SessionManager2.getInstance(getContext()).getUser();

            // "Weight Only" and "Time only" use the first input; "Repeats only" and "Distance
            // only" fall to the else branch and use only the search field.
            if (isWeightUnitPredicate.test(unit) || isTimeUnitPredicate.test(unit)) {
                hasFirstColumn = true;
                if (isTimeUnitPredicate.test(unit)) {
                    binding.editNote.setVisibility(View.GONE);
                    binding.imageE.setVisibility(View.GONE);
                    binding.imageB.setVisibility(View.GONE);
                    binding.editInput.setVisibility(View.VISIBLE);
                } else {
                    binding.editNote.setVisibility(View.VISIBLE);
                    binding.imageE.setVisibility(View.VISIBLE);
                    binding.imageB.setVisibility(View.VISIBLE);
                }
                binding.textH.setText(secondaryColumnName);
                binding.textH.setVisibility(View.VISIBLE);
                binding.viewFooter.setVisibility(View.VISIBLE);

                // The unused second input is made INVISIBLE rather than GONE, so it keeps its
                // place in the layout.
                binding.textI.setVisibility(View.INVISIBLE);
                binding.viewSeparator.setVisibility(View.INVISIBLE);
                binding.imageD.setVisibility(View.INVISIBLE);
                binding.imageA.setVisibility(View.INVISIBLE);
                binding.editSearch.setVisibility(View.INVISIBLE);
                if (isWeightUnitPredicate.test(unit)) {
                    if (loggedInUser.getWeightUnit() != null) {
                        secondaryColumnName = secondaryColumnName + " " + loggedInUser.getWeightUnit();
                    }
                }
                binding.textC.setText(secondaryColumnName);
                binding.textC.setVisibility(View.VISIBLE);
                binding.textD.setVisibility(View.GONE);
                setAdapter.setShowFirstColumn(true);
                setAdapter.setShowSecondColumn(false);
                ConstraintLayout.LayoutParams leftGuideParams = (ConstraintLayout.LayoutParams) binding.guidelineC.getLayoutParams();
                leftGuideParams.guidePercent = 0.9f;
                binding.guidelineC.setLayoutParams(leftGuideParams);
            } else {
                // Here the note field is hidden and was cleared above, so addSet stores sets as an
                // empty first value and the typed second value, which the totals read.
                hasSecondColumn = true;
                binding.textI.setText(secondaryColumnName);
                binding.textI.setVisibility(View.VISIBLE);
                binding.viewSeparator.setVisibility(View.VISIBLE);
                binding.editSearch.setVisibility(View.VISIBLE);
                binding.imageD.setVisibility(View.VISIBLE);
                binding.imageA.setVisibility(View.VISIBLE);
                binding.textH.setVisibility(View.INVISIBLE);
                binding.viewFooter.setVisibility(View.INVISIBLE);
                binding.imageE.setVisibility(View.INVISIBLE);
                binding.imageB.setVisibility(View.INVISIBLE);
                binding.editNote.setVisibility(View.INVISIBLE);
                binding.textD.setText(secondaryColumnName);
                binding.textD.setVisibility(View.VISIBLE);
                binding.textC.setVisibility(View.GONE);
                setAdapter.setShowFirstColumn(false);
                setAdapter.setShowSecondColumn(true);
                ConstraintLayout.LayoutParams rightGuideParams = (ConstraintLayout.LayoutParams) binding.guidelineD.getLayoutParams();
                rightGuideParams.guidePercent = 0.9f;
                binding.guidelineD.setLayoutParams(rightGuideParams);
            }
        }
        // Redraws existing rows with the new column flags; the next refreshAdapter passes the
        // updated fields.
        setAdapter.notifyDataSetChanged();
        // Shows totalValue as it stands; the previous and next handlers call updateTotals right
        // after showExercise to recompute it for the shown exercise.
        binding.textF.setText(unit.getTotalLabel() + ": ");
        showTotal(totalValue);
        totalsByLabel.put(unit.getTotalLabel().toLowerCase(), totalValue);

        // The unit and total are written to the exercise and the report map even when it has no
        // sets yet, so every exercise shown is present in the report.
        var selectedExercise = currentExercise();
        selectedExercise.setUnit(unit);
        selectedExercise.setTotalSetValue(totalValue);
        exerciseReports.put(currentExerciseIndex, selectedExercise);
    }

    /**
     * The layoutE tag holds "0" while the unit list is hidden and "1" while it is shown.
     */
    private void toggleExerciseList() {
        if (((String) binding.layoutE.getTag()).equals("0")) {
            binding.listView.setVisibility(View.VISIBLE);
            binding.layoutE.setTag("1");
        } else {
            binding.listView.setVisibility(View.GONE);
            binding.layoutE.setTag("0");
        }
    }

    /**
     * Puts the cursor after the last character of the time field.
     */
    private void moveCursorToEnd() {
        binding.editInput.setSelection(binding.editInput.getText().length());
    }

    /**
     * Shows the finish button only when the shown exercise has sets, then recomputes its total by
     * unit type and stores it on the exercise.
     */
    private void updateTotals() {
        List<BraroMexTrackingSet> setList = currentSets();

        if (setList.size() > 0) {
            binding.finishButton.setVisibility(View.VISIBLE);
        } else {
            binding.finishButton.setVisibility(View.INVISIBLE);
        }
        totalValue = "0";

        // Weight times repeats per set, summed: sets of 50 × 10 and 60 × 8 give 500 + 480, shown
        // by Double.toString as "980.0".
        if (currentUnit.getUnitType().toLowerCase().equals("weight / repeats")) {
            totalValue = ((Double) setList.stream().map(set -> computeWeightRepeatsVolume(set)).reduce(Double.valueOf(0.0), (previous, current) -> addVolume(previous, current))).toString();
        } else if (currentUnit.getUnitType().toLowerCase().contains("time only")) {
            int combinedHours = 0;
            int combinedMinutes = 0;
            int combinedSeconds = 0;

            for (var setEntry : setList) {
                // Accepts "HH:MM:SS", "MM:SS" or plain seconds; any part that is not a whole
                // number makes Integer.parseInt throw.
                String[] parts = setEntry.getMetricValue1().split(":");

                if (parts.length == 3) {
                    combinedHours += Integer.parseInt(parts[0]);
                    combinedMinutes += Integer.parseInt(parts[1]);
                    combinedSeconds += Integer.parseInt(parts[2]);
                } else if (parts.length >= 2) {
                    combinedMinutes += Integer.parseInt(parts[0]);
                    combinedSeconds += Integer.parseInt(parts[1]);
                } else {
                    combinedSeconds += Integer.parseInt(parts[0]);
                }
            }

            int totalSecondsValue = combinedHours * 3600 + combinedMinutes * 60 + combinedSeconds;

            int roundedHours = totalSecondsValue / 3600;
            int roundedMinutes = totalSecondsValue % 3600 / 60;
            int remainingSeconds = totalSecondsValue % 60;
            totalValue = String.format("%02d:%02d:%02d", roundedHours, roundedMinutes, remainingSeconds);

        } else if (currentUnit.getUnitType().toLowerCase().contains("weight only")) {
            // Sums the first values, e.g. 20 and 25 give "45.0".
            totalValue = ((Double) setList.stream().map(set -> weightOnlyValue(set)).reduce(Double.valueOf(0.0), (previous, current) -> addTotal(previous, current))).toString();
        } else {

            // Every remaining type sums the second values: repeats for "Repeats only", distance
            // for "Time / Distance", "Weight / Distance" and "Distance only".
            totalValue = ((Double) setList.stream().map(set -> parseRepeatValue(set)).reduce(Double.valueOf(0.0), (previous, current) -> addRepeats(previous, current))).toString();
        }
        // The shown total, the exercise's stored total and its report entry are updated together.
        showTotal(totalValue);
        var activeExercise = currentExercise();
        activeExercise.setTotalSetValue(totalValue);
        exerciseReports.put(currentExerciseIndex, activeExercise);
    }

    /**
     * The adder used when summing set volumes; addTotal and addRepeats below add the same way for
     * the other totals.
     */
    private static Double addVolume(Double first, Double second) {
        return first + second;
    }

    private static Double addTotal(Double first, Double second) {
        return first + second;
    }

    private static Double addRepeats(Double first, Double second) {
        return first + second;
    }

    /**
     * Runs when the finish button is tapped on the last exercise.
     */
    private void completeWorkout() {
        MainActivityNavigator.setToolbarTitle(getActivity(), "");
        AppState.getInstance().setScreen(AppSection.HOME);
        // Elapsed time is read before the host is asked to pause and stop its clock.
        durationSeconds = TimeUtils.millisToMinutes(GymConfig.GetInstance().getElapsedTime());
        pauseTimerCallback();
        notifyTimerResume();
        // Saving the history comes first; its callback goes on to submitReport.
        saveWorkoutReport(trackedExercises);
    }

    /**
     * Builds the history record from a random id, the tracked exercise count, the count with at
     * least one set and the user id, e.g. five tracked, three with sets gives 5 and 3.
     */
    private void saveWorkoutReport(List<BraroMexTrackingExercise> exercises) {

        var history = new WorkoutHistory();
        history.setWorkoutID(MiscUtils.randomUuid());
        history.setTotalExercises(exercises.size());

        int completed = (int) exercises.stream().filter(exercise -> hasAnySets(exercise)).count();
        history.setCompletedExercises(completed);

        history.setUserID(SessionManager2.getInstance(getContext()).getUser().getUserID());
        // Stored in a field so onPause can cancel it.
        workoutCall = apiClient.historyService.addWorkoutHistory(history);
        // A network failure is logged and, unless the call was cancelled, still goes on to
        // submitReport. Any response, successful or not, goes on to submitReport.
        workoutCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable error) {
                Logger.log(error.getMessage());
                Logger.log("WorkoutApp", "error saving report 2" + error.getMessage());

                // A cancelled call or a detached fragment stops here, because submitReport needs
                // the context for its strings and session.
                if (call.isCanceled() || getContext() == null) {
                    return;
                }
                submitReport();
            }

            @Override
            public void onResponse(Call call, Response response) {

                if (getContext() == null) {
                    return;
                }

                // An unsuccessful response navigates to the dashboard and is logged, but the
                // report is still submitted.
                if (!response.isSuccessful()) {
                    MainActivityNavigator.navigateToDashboard(getActivity());
                    Logger.log("WorkoutApp", "error saving report " + response.message());
                    Logger.log(response.message());
                }
                submitReport();
            }
        });
    }

    /**
     * Swaps update and delete for reset and add; only one pair is visible at a time.
     */
    private void setEditControlsVisible(boolean visible) {
        if (visible) {
            binding.buttonB.setVisibility(View.VISIBLE);
            binding.buttonA.setVisibility(View.VISIBLE);
            binding.buttonC.setVisibility(View.INVISIBLE);
            binding.backButton.setVisibility(View.INVISIBLE);
        } else {
            binding.buttonB.setVisibility(View.INVISIBLE);
            binding.buttonA.setVisibility(View.INVISIBLE);
            binding.buttonC.setVisibility(View.VISIBLE);
            binding.backButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Units whose type contains "repeat" take whole numbers in the second input; the others also
     * allow decimals.
     */
    private void updateInputType() {
        if (currentUnit.getUnitType().toLowerCase().contains("repeat")) {
            binding.editSearch.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            binding.editSearch.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }

    /**
     * Asks the host to start the workout clock; onResume and resetTimerButton call it.
     */
    private void cancelTimerCallback() {
        if (timerCallback != null) {
            timerCallback.onTimerStartRequested();
        }
    }

    /**
     * Enables or disables the close image that opens the exit path.
     */
    private void setFinishEnabled(boolean enabled) {

        binding.imageC.setEnabled(enabled);
    }

    /**
     * Public form of the pause request; it makes the same host call as pauseTimerCallback.
     */
    public void stopTimerCallback() {
        if (timerCallback != null) {
            timerCallback.pauseTimer();
        }
    }

    private void pauseTimerCallback() {
        if (timerCallback != null) {
            timerCallback.pauseTimer();
        }
    }

    /**
     * Asks the host to stop its clock; completeWorkout and goHome call it after the pause.
     */
    private void notifyTimerResume() {
        if (timerCallback != null) {
            timerCallback.stopTimer();
        }
    }

    /**
     * Only visible inputs are cleared, so fields the unit does not use keep their text.
     */
    private void clearInputs() {
        if (binding.editNote.getVisibility() == View.VISIBLE) {
            binding.editNote.setText("");
        }
        if (binding.editSearch.getVisibility() == View.VISIBLE) {
            binding.editSearch.setText("");
        }
        if (binding.editInput.getVisibility() == View.VISIBLE) {
            // Setting "00:00:00" reaches the time watcher, which returns early for all-zero
            // digits, so the text stays as set.
            binding.editInput.setText("00:00:00");

            moveCursorToEnd();
        }
    }

    /**
     * Short message anchored to constraintD.
     */
    private void showSnackbar(String message) {

        Snackbar.make(binding.constraintD, message, Snackbar.LENGTH_SHORT).show();
    }

    private void showTotal(String value) {

        binding.textG.setText(String.format("%s", value));
    }

    /**
     * Cancel path of the exit dialog: re-enables the close image and asks the host to start the
     * clock that showExitDialog paused.
     */
    private void resetTimerButton() {
        setFinishEnabled(true);
        cancelTimerCallback();
    }

    /**
     * Pops the back stack down to its first entry, then opens ChatFragment with the report bundle.
     */
    private void showExerciseListFragment(Bundle resultData) {
        Fragment destinationFragment = new ChatFragment();
        destinationFragment.setArguments(resultData);

        FragmentUtils.popToFirstFragment(getParentFragmentManager());
        FragmentUtils.replaceFragment(getActivity(), destinationFragment, ChatFragment.class.getSimpleName());
    }

    /**
     * Confirm path of the exit dialog; the view argument is not used.
     */
    private void onExitConfirmed(boolean keepTimer, View view) {

        goHome(keepTimer);
    }

    private void onExitCancelled(View view) {
        resetTimerButton();
    }

    /**
     * Pauses the host clock before the dialog; the last argument passed is the inverse of
     * keepTimerRunning.
     */
    private void showExitDialog(boolean keepTimerRunning) {

        if (getContext() == null) {
            return;
        }
        stopTimerCallback();

        // Confirming runs goHome and saves the report; cancelling runs resetTimerButton.
        DialogHelper.showConfirmDialog(getContext(), view -> onExitConfirmed(keepTimerRunning, view), view -> onExitCancelled(view), !keepTimerRunning);
    }

    /**
     * Takes the same steps as completeWorkout, but clears the back stack before saving.
     */
    private void goHome(boolean keepTimerRunning) {
        AppState.getInstance().setScreen(AppSection.HOME);
        durationSeconds = TimeUtils.millisToMinutes(GymConfig.GetInstance().getElapsedTime());
        pauseTimerCallback();
        notifyTimerResume();

        // If the fragment has no context when the history call answers, the callback returns and
        // submitReport is skipped.
        FragmentUtils.clearBackStack(getFragmentManager());
        saveWorkoutReport(trackedExercises);
    }

    /**
     * Parses the workout only when the argument holds text; otherwise workoutDetail is left as it
     * was.
     */
    private void readWorkoutArguments() {

        var arguments = getArguments();
        // getArguments is used without a check, so the fragment expects its arguments to be set.
        String json = arguments.getString(KEY_WORKOUT, "");
        if (!json.isEmpty()) {
            workoutDetail = JsonUtils.fromJson2(json, BraroMexDetail.class);
        }
    }

    /**
     * Counts tracked exercises, not the workout's full list, so exercises left out in initWorkout
     * are not counted.
     */
    private int getExerciseCount() {
        return trackedExercises.size();
    }

    /**
     * Exact type checks for submitReport's distance sums.
     */
    private static boolean isTimeDistanceExercise(BraroMexTrackingExercise exercise) {

        return exercise.getUnit().getUnitType().equals("Time / Distance");
    }

    private static boolean isWeightDistanceExercise(BraroMexTrackingExercise exercise) {

        return exercise.getUnit().getUnitType().equals("Weight / Distance");
    }

    /**
     * Weight times repeats of one set, e.g. "50" and "10" give 500.0; an empty value makes
     * Double.parseDouble throw NumberFormatException.
     */
    private static Double computeWeightRepeatsVolume(BraroMexTrackingSet set) {

        return Double.parseDouble(set.getMetricValue1()) * Double.parseDouble(set.getMetricValue2());
    }

    /**
     * Sums the volumes of all sets of one exercise, used for the "Weight / Repeats" weight total.
     */
    private static Double totalSetVolume(BraroMexTrackingExercise exercise) {
        return (Double) exercise.getSets().stream().map(set -> computeWeightRepeatsVolume(set)).reduce(Double.valueOf(0.0), (previous, current) -> addVolume(previous, current));
    }

    /**
     * First value of one set, used for "Weight Only" totals.
     */
    private static Double weightOnlyValue(BraroMexTrackingSet set) {
        return Double.parseDouble(set.getMetricValue1());
    }

    /**
     * Sums the second values of one exercise; submitReport uses it for "Distance only" distances.
     */
    private static Double totalMetricValue2(BraroMexTrackingExercise exercise) {
        return (Double) exercise.getSets().stream().map(set -> parseMetricValue2(set)).reduce(Double.valueOf(0.0), (previous, current) -> addTotal(previous, current));
    }

    private static Double parseMetricValue2(BraroMexTrackingSet set) {
        return Double.parseDouble(set.getMetricValue2());
    }

    /**
     * Reads the first value of a set, the weight of a "Weight / Distance" set in totalWeightValue.
     */
    private static Double parseFirstMetric(BraroMexTrackingSet set) {
        return Double.parseDouble(set.getMetricValue1());
    }

    private static Double totalMetricValue1(BraroMexTrackingExercise exercise) {
        return (Double) exercise.getSets().stream().map(set -> parseMetricValue1(set)).reduce(Double.valueOf(0.0), (previous, current) -> addTotal(previous, current));
    }

    private static Double parseMetricValue1(BraroMexTrackingSet set) {
        return Double.parseDouble(set.getMetricValue1());
    }

    /**
     * Sums the first values of one exercise; submitReport uses it for the weight part of "Weight /
     * Distance".
     */
    private static Double totalWeightValue(BraroMexTrackingExercise exercise) {
        return (Double) exercise.getSets().stream().map(set -> parseFirstMetric(set)).reduce(Double.valueOf(0.0), (previous, current) -> addTotal(previous, current));
    }

    /**
     * Second value of one set, read by updateTotals for every type that sums second values.
     */
    private static Double parseRepeatValue(BraroMexTrackingSet set) {
        return Double.parseDouble(set.getMetricValue2());
    }

    /**
     * Exact type check for submitReport's weight and repeat sums.
     */
    private static boolean isWeightRepeats(BraroMexTrackingExercise exercise) {

        return exercise.getUnit().getUnitType().equals("Weight / Repeats");
    }

    /**
     * Reads a set's second value, the repeats of a "Weight / Repeats" set.
     */
    private static Double parseRepeatCount(BraroMexTrackingSet set) {
        return Double.parseDouble(set.getMetricValue2());
    }

    private static Double totalRepeatCount(BraroMexTrackingExercise exercise) {
        return (Double) exercise.getSets().stream().map(set -> parseRepeatCount(set)).reduce(Double.valueOf(0.0), (previous, current) -> addTotal(previous, current));
    }

    /**
     * Exact type check for the repeats-only sum.
     */
    private static boolean isRepeatsOnly(BraroMexTrackingExercise exercise) {

        return exercise.getUnit().getUnitType().equals("Repeats only");
    }

    private static Double parseRepeatsSecond(BraroMexTrackingSet set) {

        return Double.parseDouble(set.getMetricValue2());
    }

    /**
     * Sums the second values of one exercise, used for "Repeats only" repeat counts.
     */
    private static Double totalRepeatsOfExercise(BraroMexTrackingExercise exercise) {

        return (Double) exercise.getSets().stream().map(set -> parseRepeatsSecond(set)).reduce(Double.valueOf(0.0), (previous, current) -> addTotal(previous, current));
    }

    private static Double parseRepeatsThird(BraroMexTrackingSet set) {

        return Double.parseDouble(set.getMetricValue2());
    }

    /**
     * Sums the second values of one exercise, used for the distance part of "Weight / Distance".
     */
    private static Double totalDistanceValue(BraroMexTrackingExercise exercise) {

        return (Double) exercise.getSets().stream().map(set -> parseRepeatsThird(set)).reduce(Double.valueOf(0.0), (previous, current) -> addTotal(previous, current));
    }

    private static Double parseRepeatsFourth(BraroMexTrackingSet set) {

        return Double.parseDouble(set.getMetricValue2());
    }

    /**
     * Sums the second values of one exercise, used for the distance part of "Time / Distance".
     */
    private static Double totalRepeatsValue(BraroMexTrackingExercise exercise) {

        return (Double) exercise.getSets().stream().map(set -> parseRepeatsFourth(set)).reduce(Double.valueOf(0.0), (previous, current) -> addTotal(previous, current));
    }

    /**
     * Builds the summary lines, wraps them with the workout name, date, body parts and
     * per-exercise entries into one JSON report, sends it, and on success opens the report screen.
     */
    private void submitReport() {
        List<WorkoutReportMessage> reportItems = new ArrayList<>();
        // The value from millisToMinutes is printed beside the minutes label.
        var timeLabel = String.format("%s %d %s", getString(R.string.your_workout_time), durationSeconds, getString(R.string.minutes));
        // Reports the number of tracked exercises, counting those without sets too.
        var exerciseSeriesLabel = String.format("%s %d %s", getString(R.string.you_completed), getExerciseCount(), getString(R.string.workout_exercises));
        reportItems.add(new WorkoutReportMessage(WorkoutReportMessageType.TIME, timeLabel));
        reportItems.add(new WorkoutReportMessage(WorkoutReportMessageType.TOTAL_EXERCISE, exerciseSeriesLabel));

        // Total weight adds three parts: volumes of "Weight / Repeats", first values of "Weight
        // Only" and first values of "Weight / Distance".
        var weightRepeatsStream = trackedExercises.stream().filter(exercise -> isWeightRepeats(exercise)).map(exercise -> totalSetVolume(exercise));
        Double weightRepeatsTotal = (Double) weightRepeatsStream.reduce(Double.valueOf(0.0), (operator1, operator2) -> Double.sum(operator1, operator2));

        var weightOnlyStream = trackedExercises.stream().filter(exercise -> isWeightOnly(exercise)).map(exercise -> totalMetricValue1(exercise));
        Double weightOnly = (Double) weightOnlyStream.reduce(Double.valueOf(0.0), (operator1, operator2) -> Double.sum(operator1, operator2));

        var weightDistanceStream = trackedExercises.stream().filter(exercise -> isWeightDistance(exercise)).map(exercise -> totalWeightValue(exercise));
        Double weightDistance = (Double) weightDistanceStream.reduce(Double.valueOf(0.0), (operator1, operator2) -> Double.sum(operator1, operator2));

        // Example: one "Weight / Repeats" exercise at 980 and one "Weight Only" exercise at 45
        // give a total of 1025.
        double totalWeight = weightRepeatsTotal + weightOnly + weightDistance;

        var repeatsStream1 = trackedExercises.stream().filter(exercise -> isWeightRepeats(exercise)).map(exercise -> totalRepeatCount(exercise));
        // intValue drops the fraction after summing, e.g. a repeat sum of 12.5 counts as 12.
        int weightrepeats = ((Double) repeatsStream1.reduce(Double.valueOf(0.0), (operator1, operator2) -> Double.sum(operator1, operator2))).intValue();

        var repeatsStream = trackedExercises.stream().filter(exercise -> isRepeatsOnly(exercise)).map(exercise -> totalRepeatsOfExercise(exercise));
        int repeatsOnly = ((Double) repeatsStream.reduce(Double.valueOf(0.0), (operator1, operator2) -> Double.sum(operator1, operator2))).intValue();

        // Total distance adds the second values of "Time / Distance", "Weight / Distance" and
        // "Distance only" exercises.
        Stream<Double> timeDistanceStream = trackedExercises.stream().filter(exercise -> isTimeDistanceExercise(exercise)).map(exercise -> totalRepeatsValue(exercise));
        Double timeDistance = timeDistanceStream.reduce(Double.valueOf(0.0), (operator1, operator2) -> Double.sum(operator1, operator2));

        var weightDistanceStream1 = trackedExercises.stream().filter(exercise -> isWeightDistanceExercise(exercise)).map(exercise -> totalDistanceValue(exercise));
        Double weightDistanceTotal = weightDistanceStream1.reduce(Double.valueOf(0.0), (operator1, operator2) -> Double.sum(operator1, operator2));

        var distanceStream = trackedExercises.stream().filter(exercise -> isDistanceOnly(exercise)).map(exercise -> totalMetricValue2(exercise));
        Double distanceOnly = distanceStream.reduce(Double.valueOf(0.0), (operator1, operator2) -> Double.sum(operator1, operator2));

        // A total is only reported when it is above zero, so a workout with no distance sets gets
        // no distance line.
        double totalDistance = weightDistanceTotal + timeDistance + distanceOnly;
        if (totalWeight > 0) {

            // The user's weight unit follows the number, or nothing when it is not set.
            String unitLabel = user.getWeightUnit() != null ? user.getWeightUnit() : "";

            String weightSummaryText = String.format("%s %s %s.", getString(R.string.total_weight_result), formatNumber(totalWeight), unitLabel);
            reportItems.add(new WorkoutReportMessage(WorkoutReportMessageType.TOTAL_WEIGHT, weightSummaryText));
        }

        if (totalDistance > 0) {
            var distanceSummary = String.format("%s %s.", getString(R.string.total_distance_result), formatNumber(totalDistance));
            reportItems.add(new WorkoutReportMessage(WorkoutReportMessageType.TOTAL_DISTANCE, distanceSummary));
        }

        // Repeats combine "Weight / Repeats" and "Repeats only" exercises.
        int repeatTotal = weightrepeats + repeatsOnly;
        if (repeatTotal > 0) {
            var repeatSummary = String.format("%s %d.", getString(R.string.total_repeats_result), repeatTotal);
            reportItems.add(new WorkoutReportMessage(WorkoutReportMessageType.TOTAL_REPEATS, repeatSummary));
        }

        // The same JSON goes into the server request and into the bundle that opens the report
        // screen.
        var catalogReport = new WorkoutReport();
        catalogReport.setWorkoutName(workoutDetail.getName());
        catalogReport.setDateTimeString(DateUtils.formatDate("EEEE dd.MM.yyyy HH:mm"));
        catalogReport.setList(reportItems);
        catalogReport.setBodyParts(workoutDetail.getBodyParts());
        // exerciseReports holds only exercises that were shown or given sets, keyed by their
        // index.
        catalogReport.setExercises(exerciseReports);

        // The bundle key "reportData" is what the report screen receives with its arguments.
        String reportJson = JsonUtils.toJson2(catalogReport);
        Bundle reportBundle = new Bundle();
        reportBundle.putString("reportData", reportJson);

        var requestPayload = new AddWorkoutReportRequest();
        requestPayload.setUserID(SessionManager2.getInstance(getContext()).getUser().getUserID());
        requestPayload.setWorkoutJson(reportJson);
        requestPayload.setWorkoutType(1);

        var focusDate = DateUtils.now();
        requestPayload.setTimestamp(focusDate);
        // A failure goes to the dashboard without opening the report screen.
        apiClient.reportService.saveReport(requestPayload).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable error) {
                MainActivityNavigator.navigateToDashboard(getActivity());
                Logger.log(error.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {

                if (getContext() == null) {
                    return;
                }
                // A response of any status goes to the dashboard, then opens the report screen
                // with the bundle.
                MainActivityNavigator.navigateToDashboard(getActivity());
                showExerciseListFragment(reportBundle);
            }
        });
    }

    /**
     * Seven units, each with the type text that exercises are matched against, its column headers
     * with the row name first, a total label and one more localized string. The first entry is the
     * fallback in selectUnit.
     */
    private void buildUnits() {

        units.add(new BraroMexTrackingUnit("Weight / Repeats", Arrays.asList(getString(R.string.set), getString(R.string.weight), getString(R.string.repeats)), getString(R.string.total_weight), getString(R.string.weight_repeats)));

        units.add(new BraroMexTrackingUnit("Time / Distance", Arrays.asList(getString(R.string.round), getString(R.string.time), getString(R.string.distance)), getString(R.string.total_distance), getString(R.string.time_distance)));

        units.add(new BraroMexTrackingUnit("Weight / Distance", Arrays.asList(getString(R.string.round), getString(R.string.weight), getString(R.string.distance)), getString(R.string.total_distance), getString(R.string.weight_distance)));

        units.add(new BraroMexTrackingUnit("Repeats only", Arrays.asList(getString(R.string.set), getString(R.string.repeats)), getString(R.string.total_repeats), getString(R.string.repeats_only)));

        units.add(new BraroMexTrackingUnit("Time only", Arrays.asList(getString(R.string.round), getString(R.string.time)), getString(R.string.total_time), getString(R.string.time_only)));

        units.add(new BraroMexTrackingUnit("Distance only", Arrays.asList(getString(R.string.round), getString(R.string.distance)), getString(R.string.total_distance), getString(R.string.distance_only)));

        units.add(new BraroMexTrackingUnit("Weight Only", Arrays.asList(getString(R.string.round), getString(R.string.weight)), getString(R.string.total_weight), getString(R.string.weight_only)));
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the seven units.
     */
    private BraroMexTrackingUnit unitAt(int index) {
        return units.get(index);
    }

    /**
     * Whole values print with no decimals and others with up to two, e.g. 980.0 gives "980" and
     * 3.14159 gives "3.14".
     */
    private String formatNumber(Double value) {
        Format decimalFormat = new DecimalFormat("#.##");
        return value % 1.0 == 0 ? String.valueOf(value.intValue()) : decimalFormat.format(value);
    }

    /**
     * Sizes two square images from the first value that Utils.getScreenDimension returns, e.g.
     * 1080 gives 291 for imageI and 270 for imageH, using integer division.
     */
    private void resizeViews() {
        int[] screenSize = Utils.getScreenDimension(getActivity());
        int chartWidth = screenSize[0] * 27 / 100;
        int chartHeight = screenSize[0] * 25 / 100;
        binding.imageI.getLayoutParams().width = chartWidth;
        binding.imageI.getLayoutParams().height = chartWidth;
        binding.imageH.getLayoutParams().width = chartHeight;
        binding.imageH.getLayoutParams().height = chartHeight;
    }
}
