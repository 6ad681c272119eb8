/*
 * Lets the user pick a rep count and devices for a workout program, then opens the exercise
 * screen. onCreateView reads the program from the arguments and onViewCreated wires the listeners.
 * onResume builds the API client, requests the program's devices and clears the selection; onPause
 * cancels that request. Reps are edited in a text field by typing, by taps, or by press-and-hold
 * arrows driven by a shared java.util.Timer, with a watcher clamping values above 120. Starting
 * checks the global timer state in GymConfig and may ask through a dialog before replacing this
 * fragment.
 */
package dalsavia.com.weltelix.ui.bottom_menu.workout.workouts;

import app.api.ApiClient;

import app.ui.binding.GridSearchBinding;

import app.support.DialogHelper;
import app.support.FocusUtils;
import app.support.FragmentUtils;
import app.support.KeyboardUtils;
import app.support.MessageHelper;

import callbacks.WorkoutHost;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dalsavia.com.weltelix.DB.Common.GymConfig;
import dalsavia.com.weltelix.DB.Common.TimerState;
import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.workout.Device;
import dalsavia.com.weltelix.models.workout.WorkoutProgram;
import dalsavia.com.weltelix.ui.MainActivity;

public class WorkoutSessionFragment2 extends Fragment implements View.OnClickListener {
    /**
     * Replaced as a whole by the response body in loadDevices and handed to the grid adapter.
     * toggleDeviceSelection indexes it with grid positions, so it must be the same list the
     * current deviceAdapter holds.
     */
    private List devices=new ArrayList();

    /**
     * This adapter is used to display all the devices as a grid.
     * It stores a list of devices and provides access to them.
     * */
    private DeviceGridAdapter deviceAdapter;
    private ApiClient workoutApi;
    private WorkoutProgram workoutProgram;
    private GridSearchBinding binding;
    /**
     * Ids of the devices toggled on, boxed as Integer. The list is cleared on every onResume, and
     * if it is empty at start openStartFragment adds the id 23.
     */
    private List selectedDeviceIds = new ArrayList();
    /**
     * The last parsed rep count. It keeps its previous value, 0 at first, when the field is empty
     * at start.
     */
    private int reps;

    // Timer that is used to increase or decrease
    // reps value every interval, when user keeps
    // pressing the input arrow button.
    private Timer CountDownTimer = new Timer();
    /**
     * True while a press-and-hold Timer exists. ACTION_UP or ACTION_CANCEL (and onDetach) cancels
     * that Timer and resets this flag, so the next press creates a new one, because a cancelled
     * java.util.Timer cannot schedule again.
     */
    private boolean repeating = false;
    private boolean timerEnabled;
    /**
     * Set in onAttach when the context implements WorkoutHost and cleared in onDetach;
     * showTimerDialog falls back to the activity when it is null.
     */
    private WorkoutHost host;
    /**
     * Epoch millis of the last zero-reps toast, so that toast shows at most once per second.
     */
    private long lastToastTime;

    /**
     * The device request in flight. onPause cancels it, so its callback sees isCanceled and skips
     * the failure toast.
     */
    private Call pendingCall;

    @Override
    public void onResume() {
        super.onResume();

        // A new client is built on each resume, before loadDevices uses it.
        workoutApi = new ApiClient(getContext());
        // loadDevices reads workoutProgram.getId(), so the arguments must have supplied a
        // WorkoutProgram by this point.
        loadDevices();

        // Clean up previous values
        this.selectedDeviceIds.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.pendingCall != null) {
            this.pendingCall.cancel();
            this.pendingCall = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so binding is already inflated when the listeners are attached.
        setupClickListeners();

        this.setupListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the returned root is attached by the fragment framework.
        this.binding = GridSearchBinding.inflate(inflater);

        loadWorkoutProgramArgs();

        // The title is filled only when the arguments carried a program.
        if(this.workoutProgram != null)
            this.binding.includedItem.title.setText(workoutProgram.getName());

        return this.binding.getRoot();
    }

    private void loadWorkoutProgramArgs() {
        Bundle args = this.getArguments();
        if(args != null)
            this.workoutProgram = (WorkoutProgram) args.getSerializable("WorkoutProgram");
    }

    private void setupClickListeners() {
        this.binding.layoutAction.setOnClickListener(this);
        this.binding.rootLayout.setOnClickListener(this);
        this.binding.cardView.setOnClickListener(this);
        this.binding.includedItem.icon.setOnClickListener(this);
    }

    public void onBackClick(View view) {
        // Pops one back stack entry; with an empty stack the tap does nothing.
        if(this.getFragmentManager().getBackStackEntryCount() != 0){
            this.getFragmentManager().popBackStack();
        }
    }

    public void onStartClick(View view) {
        // Empty text skips parsing and keeps the previous reps value, so after an earlier start
        // the old count is reused.
        if(!this.getInputText().isEmpty())
            this.reps = Integer.parseInt(this.getInputText());

        // Example: an empty field on the first start leaves reps at 0, so this path is taken. Two
        // taps 400 ms apart show only one toast, because the second tap falls inside the 1000 ms
        // window.
        if(this.reps == 0) {
            if (System.currentTimeMillis() - lastToastTime > 1000) {
                MessageHelper.showToast(this.getContext(), getString(R.string.RepsMustBeLargerThanZero));
                lastToastTime = System.currentTimeMillis();
            }
            return;
        }

        startWorkout(false);
    }

    private void setupListeners() {
        // A tap lowers the count by one, and at 1 or when empty it clears the field: 5 becomes 4,
        // and 1 becomes empty.
        this.binding.imageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();

                String stringValue = getInputText();
                int intValue = !stringValue.equals("") ? Integer.parseInt(stringValue) : 0;

                if(intValue > 1)
                    setRepsText(String.format("%d", intValue-1));
                else
                    setRepsText("");
            }
        });

        // Holding the down arrow repeats a decrement. ACTION_DOWN schedules a task with 0 ms delay
        // and a 50 ms period, about 20 steps a second, and ACTION_UP or ACTION_CANCEL cancels the
        // Timer.
        this.binding.imageIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!repeating) {
                        CountDownTimer = new Timer();
                        repeating = true;
                    }
                    // Every ACTION_DOWN adds another task to the same Timer, and a single cancel()
                    // stops all of them at once.
                    CountDownTimer.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {
                            // Runs on the Timer thread, so the text is read and written
                            // through runOnUiThread.
                            Activity activity = getActivity();
                            // Once the fragment is detached, getActivity returns null and each
                            // tick does nothing until the Timer is cancelled.
                            if (activity == null)
                                return;

                            // UI Changes
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String stringValue = getInputText();
                                    int intValue = stringValue.equals("") ? 0 : Integer.parseInt(stringValue);

                                    // Unlike a tap, the held decrement stops at 1: from 3 it goes
                                    // 2, 1, 1, and so on. The field only empties when it was
                                    // already 0 or empty.
                                    final int next = intValue > 1 ? intValue - 1 : intValue;

                                    if(next > 0)
                                        setRepsText(String.format("%d", next));
                                    else
                                        setRepsText("");
                                }
                            });
                        }
                    }, 0, 50);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    CountDownTimer.cancel();
                    repeating = false;
                }
                return true;
            }
        });

        // A tap raises the count by one below 120, and at 120 or above it clears the field: 119
        // becomes 120, and 120 becomes empty.
        this.binding.imageArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                String stringValue = getInputText();
                int intValue = stringValue.equals("") ? 0 : Integer.parseInt(stringValue);

                if (intValue < 120)
                    setRepsText(String.format("%d", intValue + 1));
                else
                    setRepsText("");
            }
        });

        // Uses the same press-and-hold scheme as the down arrow and shares the same CountDownTimer
        // and repeating flag with it.
        this.binding.imageArrow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!repeating) {
                        CountDownTimer = new Timer();
                        repeating = true;
                    }
                    CountDownTimer.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {
                            Activity activity = getActivity();
                            if (activity == null)
                                return;

                            // UI Changes
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String stringValue = getInputText();
                                    int intValue = !stringValue.equals("") ? Integer.parseInt(stringValue) : 0;

                                    // The held increment saturates at 120: from 118 it goes 119,
                                    // 120, 120, and so on.
                                    final int next = intValue < 120 ? intValue + 1 : intValue;

                                    if(next > 0)
                                        setRepsText(String.format("%d", next));
                                    else
                                        setRepsText("");
                                }
                            });
                        }
                    }, 0, 50);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    CountDownTimer.cancel();
                    repeating = false;
                }
                return true;
            }
        });

        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done action only hides the keyboard; returning false leaves the editor's
                // default handling in place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard();
                }
                return false;
            }
        });

        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text that is empty or not an int lands in the else branch. Clearing the field,
                // including through setRepsText with an empty string, shows the invalid-number
                // toast.
                if(s.length() > 0 && isNumeric(s.toString())) {
                    int number = Integer.parseInt(s.toString());
                    // Example: typing 150 shows the toast with 120 appended and sets the text to
                    // 120. That setText re-enters this watcher with 120, which passes the check,
                    // so it does not loop.
                    if (number > 120) {
                        String message = String.format("%s %d", getString(R.string.reps_maximum_number_5), 120);
                        MessageHelper.showToast(
                                getActivity(),
                                message);
                        setRepsText(String.valueOf(120));
                    }
                } else{
                    MessageHelper.showToast(getActivity(), getString(R.string.the_reps_value_is_not_a_valid_number));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Writes through the EditText, so every call also runs the TextWatcher.
     */
    private void setRepsText(String repeatCount) {
        this.binding.searchInput.setText(repeatCount);
    }


    /**
     * Returns true only for text that Integer.parseInt accepts, so a value past int range such as
     * 3000000000 counts as not numeric.
     */
    private boolean isNumeric(String string) {
        try {
            Integer.parseInt(string);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // Loads the program's devices from the API and refreshes the grid
    private void loadDevices() {
        // The Call is stored before enqueue so that onPause can cancel it while it is still in
        // flight.
        this.pendingCall = this.workoutApi.workoutService.getDevicesByWorkoutProgramId(this.workoutProgram.getId());
        this.pendingCall.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull Throwable t) {
                // A call cancelled by onPause, or a fragment that is no longer attached, gets no
                // toast.
                if (!call.isCanceled() && getContext() != null && isAdded())
                    MessageHelper.showToast(getContext(), getString(R.string.connection_failed));
            }
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response res) {
                // The fragment might have been detached, if that is the
                // case, do not do UI operations
                if(
                    getContext() == null
                    ||
                    !isAdded()
                ) {
                    // Fragment is detached
                    return;
                }

                // The body replaces the list reference, and a new adapter is built over it. The
                // new Device objects carry their own selected flags, independent of
                // selectedDeviceIds.
                devices = (List)res.body();
                refreshDeviceList();
            }
        });
    }


    /**
     * Dispatches click events from common UI items
     */
    @Override
    public void onClick(View view) {
        // Routes clicks by view id: layoutAction starts, cardView selects the whole input and icon
        // goes back. Any other registered view, which here is rootLayout, hides the keyboard.
        switch (view.getId()) {
            case R.id.layoutAction:
                this.onStartClick(view);
                break;
            case R.id.cardView:
                this.binding.searchInput.selectAll();
                break;
            case R.id.icon:
                this.onBackClick(view);
                break;
            default:
                hideKeyboard();
                KeyboardUtils.hideKeyboard(view, this.getContext());
                // An empty field gets 15 when the user taps outside it, so a later start parses a
                // nonzero count.
                if(this.getInputText().equals(""))
                    this.setRepsText("15");
                break;
        }
    }

    private String getInputText() {
        return this.binding.searchInput.getText().toString();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only a WorkoutHost context is kept; otherwise host stays null until showTimerDialog
        // assigns the activity.
        if(context instanceof WorkoutHost)
            this.host = (WorkoutHost) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.host = null;
        // Cancelling here ends the repeat ticks, which would otherwise keep firing while
        // getActivity returns null.
        CountDownTimer.cancel();
        repeating = false;
    }

    private void startWorkout(boolean startTimer) {
        // if the workout is already started, or paused, then
        // ask the user first, instead of starting a new workout.

        if (
            GymConfig.GetInstance().getTimerState() == TimerState.STARTED
            ||
            GymConfig.GetInstance().getTimerState() == TimerState.PAUSED
        )
            showTimerDialog();
        else
            this.openStartFragment();
    }

    private void hideKeyboard() {
        FocusUtils.clearFocusOnUi(this.binding.searchInput, this.getActivity());
    }

    private void showTimerDialog() {
        // Requires the hosting activity to be a MainActivity whenever onAttach did not set host;
        // the cast throws otherwise.
        if(this.host == null)
            this.host = (MainActivity)this.getActivity();
        // The running timer is paused before the dialog appears, so it does not advance while the
        // user decides.
        this.host.pauseTimer();

        // Positive pauses and stops the host timer and opens the exercise screen. Negative only
        // stops the timer and does not open the exercise screen.
        DialogHelper.showConfirmDialog(
            this.getContext(),
            v -> onDialogPositive(v),
            v -> onDialogNegative(v),
            true);
    }

    private void startWorkoutFromDialog() {
        this.resetHostState();
        openStartFragment();
    }

    private void resetHostState() {
        // Pauses and then stops the timer, in that order; with no host nothing is reset, and the
        // exercise screen still opens.
        if(this.host != null) {
            this.host.pauseTimer();
            this.host.stopTimer();
        }
    }

    private void onDialogPositive(View view) {
        startWorkoutFromDialog();
    }

    private void onDialogNegative(View view) {
        finishWorkout();
    }

    private void finishWorkout() {
        this.host.stopTimer();
    }

    private void openStartFragment() {
        // In case the user clicked on start button
        // without selecting a device, select
        // the default device
        if(this.selectedDeviceIds.isEmpty())
            this.selectedDeviceIds.add(23);

        WorkoutExercisesFragment fragment =
                new WorkoutExercisesFragment(
                        this.reps,
                        this.timerEnabled,
                        this.selectedDeviceIds,
                        this.workoutProgram);
        // Replaces the current fragment in the activity, tagged with the WorkoutExercisesFragment
        // class simple name.
        FragmentUtils.replaceFragment(
                this.getActivity(),
                fragment,
                WorkoutExercisesFragment.class.getSimpleName());
    }

    private void toggleDeviceSelection(View view, int position) {
        if(this.selectedDeviceIds == null)
            this.selectedDeviceIds = new ArrayList();

        Device device = (Device)this.devices.get(position);
        // A tap toggles the device: an id already present is removed and the Device flag cleared,
        // otherwise the id is added and the flag set. Tapping the same device twice leaves the
        // list as it was.
        if(this.selectedDeviceIds.contains(device.getId())) {
            device.setSelected(false);
            // Passing an Integer object selects List.remove(Object), so the id is removed by value
            // rather than treated as an index.
            this.selectedDeviceIds.remove(Integer.valueOf(device.getId()));
        }
        else {
            device.setSelected(true);
            this.selectedDeviceIds.add(Integer.valueOf(device.getId()));
        }
        // updateDevice writes the same object back and calls notifyDataSetChanged, so the grid
        // redraws the card stroke.
        this.deviceAdapter.updateDevice(position, device);
    }

    private void refreshDeviceList() {
        // A response that arrives after the activity is gone leaves the old adapter in place.
        if(this.getActivity() == null)
            return;

        // A new adapter is built for each load over the current devices list, so grid positions
        // match the indexes that toggleDeviceSelection uses.
        this.deviceAdapter = new DeviceGridAdapter(this.getActivity(), this.devices);
        this.binding.gridItems.setAdapter(deviceAdapter);
        this.binding.gridItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                FocusUtils.clearFocusOnUi(binding.searchInput, getActivity());
                KeyboardUtils.hideKeyboard(view, getContext());
                toggleDeviceSelection(view, position);

                // Shows how many ids are selected, for example 2 after two devices are toggled on.
                binding.textCount.setText(String.format("%d", selectedDeviceIds.size()));
            }
        });
    }
}
