/*
 * Shows one workout day's exercises, fetched from the server by the id in the fragment arguments.
 * It lets the user rename the workout, reorder or delete exercises, open the exercise search
 * screen, and start a session from the shared primary FAB. onCreateView reads the arguments. Each
 * onResume builds a new ApiClient, rewires every listener, refetches the detail and shows the
 * activity overlay; onPause hides the overlay and hands the FAB back. workoutDetail is the shared
 * model: the fetch replaces it, a confirmed delete prunes its list, and the reorder save and the
 * session launch both read it.
 */
package app.braromex;

import app.repository.AppState;
import app.repository.SessionManager2;

import app.api.ApiClient;

import app.ui.binding.FragmentBraroMexBinding;

import enums.AppMode;
import enums.AppSection;
import enums.FragmentTag;
import enums.LocationPurpose;

import app.callbacks.AddressCallback;
import dragdrop.DragStartListener;
import callbacks.WorkoutHost;

import listeners.OnItemClickListener;

import app.exercises.ExerciseSearchFragment;

import app.logging.Logger;

import app.support.DialogHelper;
import app.support.FragmentUtils;
import app.support.ItemTouchCallback;
import app.support.JsonUtils;
import app.support.LocationHelper;
import app.support.MainActivityNavigator;
import app.support.MessageHelper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dalsavia.com.weltelix.DB.Common.GymConfig;
import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.local.UserAddress;
import dalsavia.com.weltelix.models.workout.BraroMexDetail;
import dalsavia.com.weltelix.models.workout.BraroMexExercise;
import dalsavia.com.weltelix.models.yougymapi.OverwriteBraroMexRequest;
import dalsavia.com.weltelix.models.yougymapi.UpdateBraroMexRequest;
import dalsavia.com.weltelix.ui.MainActivity;

/**
 * Acts as the DragStartListener passed to the exercise adapter, so a row's drag start goes through
 * this fragment's own ItemTouchHelper and marks the order as changed.
 */
public class BraroMexDayFragment extends Fragment implements DragStartListener {

    private FragmentBraroMexBinding binding;
    private ApiClient apiClient;
    private AlertDialog loadingDialog;
    private LinearLayoutManager layoutManager;
    private OnItemClickListener exerciseListener;
    private WorkoutExercisesAdapter exerciseAdapter;
    /**
     * Kept so a later fetch can detach the previous helper from the RecyclerView before attaching
     * a new one. Without that step, each reload would leave one more helper attached to the same
     * list.
     */
    private androidx.recyclerview.widget.ItemTouchHelper itemTouchHelperRef;
    /**
     * Null until a fetch returns a body. The FAB handler and saveWorkoutExercises check for null
     * before using it.
     */
    private BraroMexDetail workoutDetail;

    /**
     * Falls back to 0 when the argument is missing. It is sent unchanged in every request this
     * screen makes.
     */
    private int braroMexId;
    private String dayName;
    /**
     * Set true in onCreate and cleared by showUpdateWorkout. Nothing sets it back, so after the
     * exercise search has been opened, every later fetch of this instance scrolls the list to the
     * bottom.
     */
    private boolean scrollDone;
    /**
     * Set by onStartDrag and cleared when the overwrite request answers, whether it succeeds or
     * fails. The FAB reads it to push the current order before starting a session.
     */
    private boolean dragging;
    /**
     * Guards the gym-mode location lookup against repeated FAB taps. onAddressResult clears it
     * before anything else; onLocationPending clears it only while the fragment still has a
     * context.
     */
    private boolean isSaving;

    /**
     * Filled by the name watcher: the text before a change and the text after it. afterTextChanged
     * compares the two to decide whether to send a rename.
     */
    private String previousText;
    private String currentText;
    private WorkoutHost callbacks;
    /**
     * Held because setupListeners runs on every resume. Removing the old watcher first stops
     * watchers from piling up, which would send one rename per watcher for a single keystroke.
     */
    private TextWatcher nameWatcher;

    /**
     * Puts the adapter rows and the header into edit mode. The cursor is placed at the end of the
     * name, so typing appends to it.
     */
    private void enterEditMode() {
        if (exerciseAdapter != null) {
            exerciseAdapter.setEditMode(true);
            exerciseAdapter.notifyDataSetChanged();
        }
        binding.doneButton.setVisibility(View.VISIBLE);
        binding.updateButton.setVisibility(View.VISIBLE);
        binding.editButton.setVisibility(View.GONE);
        binding.nameEdit.setEnabled(true);
        binding.nameEdit.requestFocus();
        binding.nameEdit.setSelection(binding.nameEdit.length(), binding.nameEdit.length());
        updateNameTint(-1, true);
    }

    /**
     * Reverses enterEditMode, then overwrites the server's exercise list with the current order.
     * Any reordering done while editing is therefore sent when Done is tapped.
     */
    private void finishEditMode() {
        if (exerciseAdapter != null) {
            exerciseAdapter.setEditMode(false);
            exerciseAdapter.notifyDataSetChanged();
        }
        binding.doneButton.setVisibility(View.GONE);
        binding.updateButton.setVisibility(View.GONE);
        binding.editButton.setVisibility(View.VISIBLE);
        binding.nameEdit.setEnabled(false);
        updateNameTint(-2, false);
        saveWorkoutExercises();
    }

    /**
     * Replaces this screen with the exercise search. It passes caller_src "update_workout" and, as
     * JSON in caller_data, an UpdateBraroMexRequest that carries only this workout's id.
     */
    private void showUpdateWorkout() {
        // Cleared before leaving, so the fetch made on return scrolls the list to its bottom.
        scrollDone = false;
        UpdateBraroMexRequest request = new UpdateBraroMexRequest();
        request.setId(braroMexId);

        String json = JsonUtils.toJson2(request);
        Fragment exerciseSearchFragment = new ExerciseSearchFragment();

        Bundle args = new Bundle();
        args.putString("caller_src", "update_workout");
        args.putString("caller_data", json);
        exerciseSearchFragment.setArguments(args);

        FragmentUtils.replaceFragment(getActivity(), exerciseSearchFragment, ExerciseSearchFragment.class.getSimpleName());
    }

    /**
     * Wires the header buttons, the name watcher, the row click listener and the shared FAB, and
     * sets the layout manager. It runs on every onResume, so each step here has to tolerate being
     * repeated.
     */
    private void setupListeners() {
        binding.titleText.setText(dayName.toUpperCase());
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FragmentUtils.clearBackStack(BraroMexDayFragment.this.getParentFragmentManager());
            }
        });

        binding.editButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                enterEditMode();
            }
        });

        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finishEditMode();
            }
        });

        binding.updateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showUpdateWorkout();
            }
        });

        if (nameWatcher != null) {
            binding.nameEdit.removeTextChangedListener(nameWatcher);
        }
        binding.nameEdit.addTextChangedListener(nameWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Only a change beyond leading or trailing whitespace sends a rename. For example,
                // "Legs" to "Legs " trims to equal strings and sends nothing; otherwise every
                // keystroke sends one request.
                if (!previousText.trim().equals(currentText.trim())) {
                    saveWorkoutName();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentText = s.toString();
            }
        });

        // Created before the fetch builds the adapter, which receives this listener.
        this.exerciseListener = (view, position) -> onItemClick(view, position);

        // Marks the current app section. releaseTimer sets it back to HOME on pause or when the
        // session opens.
        AppState.getInstance().setScreen(AppSection.INDIVIDUAL_WORKOUT_SESSION);

        // The FAB belongs to the shared app state, not to this screen. This screen replaces its
        // click handler until releaseTimer asks the host to set it up again.
        var fab = AppState.getInstance().getFabPrimary();

        fab.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // A session needs loaded exercises. A null detail (fetch pending or failed), a
                // null list or an empty list all just show the snackbar.
                if (workoutDetail == null || workoutDetail.getExercises() == null || workoutDetail.getExercises().isEmpty()) {
                    Snackbar.make(binding.getRoot(), "There are no exercises", Snackbar.LENGTH_LONG).show();
                    return;
                }

                // A drag that has not been followed by a save sends its order now. The request is
                // not awaited, so the session opens while the save may still be in flight.
                if (dragging) {
                    saveWorkoutExercises();
                }

                if (getContext() == null) return;

                // In gym mode the user's location is resolved before the session starts
                if (AppState.getInstance().getTab() == AppMode.GYM) {
                    MainActivityNavigator.setToolbarTitle(getActivity(), getContext().getString(R.string.fetching_location));

                    // A tap during a pending lookup returns here, so only one location request is
                    // outstanding at a time.
                    if (isSaving) return;
                    isSaving = true;

                    LocationHelper.requestLocation(
                            getActivity(),
                            LocationPurpose.GYM,
                            FragmentTag.BraroMexDayFragment,
                            new AddressCallback() {
                                @Override
                                public void onAddressResult(UserAddress address) {
                                    isSaving = false;
                                    if (getContext() == null) return;
                                    // Both callbacks call navigateToDashboard before anything
                                    // else. A null address stops after that call, and no session
                                    // starts.
                                    MainActivityNavigator.navigateToDashboard(getActivity());
                                    if (address == null) return;

                                    LocationHelper.isNearGym(getActivity(), address);
                                    // A running gym timer (isTimerStopped false) means the user is
                                    // asked through the timer dialog first. Otherwise the session
                                    // opens straight away.
                                    if (GymConfig.GetInstance().isTimerStopped() == false) {

                                        showTimerDialog();
                                    } else {
                                        showWorkoutDetail();
                                    }
                                }

                                @Override
                                public void onLocationPending(boolean showError) {
                                    if (getContext() == null) return;

                                    isSaving = false;
                                    MainActivityNavigator.navigateToDashboard(getActivity());
                                    // showError also switches the tab to HOME, so the next FAB tap
                                    // skips the location step and opens the session directly.
                                    if (showError) {
                                        AppState.getInstance().setTab(getContext(), AppMode.HOME);
                                        MessageHelper.showToast(getContext(), getString(R.string.location_disabled_error_message));
                                    }
                                }
                            });

                } else {
                    showWorkoutDetail();
                }
            }
        });

        // The layout manager is replaced on every resume; the adapter is set later, by the fetch.
        layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Only clicks on exerciseLayout act. That view's tag must hold a numeric exercise entry id,
     * because deleteExerciseRequest parses it as a long.
     */
    private void onItemClick(View view, int position) {
        if (view.getId() == R.id.exerciseLayout) {
            showDeleteConfirm(view);
        }
    }

    /**
     * First callback given to the timer dialog: it stops the host's timer and then opens the
     * session.
     */
    private void onStartClicked(View view) {
        finishWorkoutAndOpen();
    }

    /**
     * Second callback: it only pauses the host's timer and leaves this screen open.
     */
    private void onStopClicked(View view) {
        pauseWorkout();
    }

    /**
     * Fetches the detail for the session's user and this workout id. When a body arrives, it fills
     * the name field and, if there is at least one exercise, builds a fresh adapter and drag
     * helper. A failure is only logged.
     */
    private void loadWorkoutDetail() {
        final SessionManager2 sessionManager = SessionManager2.getInstance(getContext());
        // Requires the session to hold a user.
        String userId = sessionManager.getUser().getUserID();
        Call<BraroMexDetail> call = apiClient.braroMexApi.getBraroMexByID(userId, braroMexId);

        call.enqueue(new Callback<BraroMexDetail>() {
            @Override
            public void onFailure(Call<BraroMexDetail> call, Throwable throwable) {
                Logger.log("BraroMexDayFragment: " + throwable.getMessage());
            }

            @Override
            public void onResponse(Call<BraroMexDetail> call, Response<BraroMexDetail> response) {
                // A response with no body, such as a non-2xx status, sets workoutDetail to null.
                // The FAB then refuses to start until a later fetch succeeds.
                workoutDetail = (BraroMexDetail) response.body();
                if (workoutDetail != null) {
                    // This setText also passes through the name watcher. If the loaded name
                    // differs from the field's current text after trimming, it is sent back as a
                    // rename.
                    binding.nameEdit.setText(workoutDetail.getName());

                    // An empty or missing list sets neither an adapter nor a drag helper.
                    if (workoutDetail.getExercises() != null && workoutDetail.getExercises().size() > 0) {
                        exerciseAdapter = new WorkoutExercisesAdapter(workoutDetail.getExercises(), exerciseListener, BraroMexDayFragment.this);

                        ItemTouchCallback callback = new ItemTouchCallback(exerciseAdapter);
                        if (itemTouchHelperRef != null) {
                            itemTouchHelperRef.attachToRecyclerView(null);
                        }
                        itemTouchHelperRef = new androidx.recyclerview.widget.ItemTouchHelper(callback);
                        itemTouchHelperRef.attachToRecyclerView(binding.recyclerView);

                        binding.recyclerView.setAdapter(exerciseAdapter);

                        // Scrolls only when scrollDone is false.
                        scrollToOffsetWhenReady();
                    }
                }
            }
        });
    }

    private void finishWorkoutAndOpen() {
        callbacks.stopTimer();
        showWorkoutDetail();
    }

    private void pauseWorkout() {
        callbacks.pauseTimer();
    }

    /**
     * Hands the FAB back through releaseTimer, then replaces this screen with
     * WorkoutSessionFragment2. The whole detail is passed as JSON under "WorkoutDetail".
     */
    private void showWorkoutDetail() {
        if (getActivity() == null) {
            return;
        }
        releaseTimer();

        Fragment workoutSessionFragment = new WorkoutSessionFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("WorkoutDetail", JsonUtils.toJson2(workoutDetail));
        workoutSessionFragment.setArguments(bundle);

        FragmentUtils.replaceFragment(getActivity(), workoutSessionFragment, WorkoutSessionFragment2.class.getSimpleName());
    }

    /**
     * Returns FAB setup to the host: through the attached WorkoutHost when there is one, otherwise
     * by casting the activity to MainActivity. It then resets the section to HOME. It is called
     * both from onPause and before the session opens, so it can run twice on that path.
     */
    private void releaseTimer() {
        if (callbacks != null) {
            callbacks.setupFab();
        } else if (getActivity() != null) {
            ((MainActivity) getActivity()).setupFab();
        }
        AppState.getInstance().setScreen(AppSection.HOME);
    }

    /**
     * Hides the activity overlay that onResume showed. The host activity must be a MainActivity.
     */
    private void stopWorkoutTimer() {
        ((MainActivity) getActivity()).hideOverlay();
    }

    /**
     * Shows the MainActivity overlay on every resume; onPause hides it again.
     */
    private void refreshMainActivity() {
        ((MainActivity) getActivity()).showOverlay();
    }

    /**
     * Posting defers the scroll until the UI thread has finished its current work. This gives the
     * newly set adapter's rows a chance to be laid out before scrolling to the bottom.
     */
    private void scrollToOffsetWhenReady() {
        if (!scrollDone) {
            binding.scrollView.post(new Runnable() {
                @Override
                public void run() {
                    binding.scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        }
    }

    /**
     * Parses the entry id from the row view's tag and tags Crashlytics with both ids for any
     * report that follows, then asks the server to delete the entry. Only a true body removes
     * every local entry with that id and refreshes the list; a false body changes nothing.
     */
    private void deleteExerciseRequest(View view) {
        long exerciseId = Long.parseLong(view.getTag().toString());
        Call<Boolean> call = apiClient.braroMexApi.deleteExerciseFromBraroMex(braroMexId, exerciseId);
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCustomKey("individual_workout_id", String.valueOf(braroMexId));
        crashlytics.setCustomKey("id", exerciseId);
        call.enqueue(new Callback<Boolean>() {
            // Matches on getId(), the same kind of value the row tag holds. It does not match on
            // getExerciseID, which is what the overwrite request sends.
            private static boolean isSameExercise(long Id, BraroMexExercise i) {
                return i.getId() == Id;
            }

            public void onFailure(Call<Boolean> call, Throwable throwable) {
                showRequestFailed(throwable);
            }

            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                try {
                    // A null body unboxes to a NullPointerException. The catch then records it as
                    // a non-fatal report instead of letting it crash.
                    if ((boolean) (Boolean) response.body()) {
                        workoutDetail.getExercises().removeIf(i -> isSameExercise(exerciseId, i));
                        exerciseAdapter.notifyDataSetChanged();
                    }
                } catch (Exception exception) {
                    crashlytics.recordException(exception);
                }
            }
        });
    }

    /** A delete or rename that did not reach the server is logged and, while shown, told. */
    private void showRequestFailed(Throwable t) {
        Logger.log("BraroMexDayFragment: " + t.getMessage());
        if (getContext() != null) {
            MessageHelper.showToast(getContext(), getString(R.string.connection_failed));
        }
    }

        /**
         * Sends the whole current list as exercise ids in order, replacing the workout's list on
         * the server. For example, entries with exerciseIDs 7 then 3 send [7, 3], and repeated
         * exercises send repeated ids. Either answer only clears dragging.
         */
        private void saveWorkoutExercises() {
        if (workoutDetail == null || workoutDetail.getExercises() == null) {
            return;
        }
        OverwriteBraroMexRequest request = new OverwriteBraroMexRequest();
        request.setBraroMexID(braroMexId);
        request.setExercises(workoutDetail.getExercises().stream()
                .map(e -> {
                    return BraroMexDayFragment.toExerciseId(e);
                }).collect(Collectors.toList()));

        Call<Boolean> call = apiClient.braroMexApi.overwriteBraroMex(request);
        call.enqueue(new Callback<Boolean>() {

            public void onFailure(Call<Boolean> call, Throwable throwable) {
                dragging = false;
            }

            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                dragging = false;
            }
        });
    }

    private static Integer toExerciseId(BraroMexExercise braroMexExercise) {
        return braroMexExercise.getExerciseID();
    }

    /**
     * The positive button deletes the entry of the row view captured here; the negative button
     * only dismisses the dialog.
     */
    private void showDeleteConfirm(View view) {
        AlertDialog.Builder builder;

        builder = new AlertDialog.Builder(this.getActivity());

        builder.setMessage(R.string.reset_dailog).setTitle(R.string.reset_data_title);
        builder.setPositiveButton(R.string.reset, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                BraroMexDayFragment.this.deleteExerciseRequest(view);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Pauses the host timer first, then shows a confirm dialog whose two callbacks are
     * onStartClicked and onStopClicked. The trailing true is passed on to DialogHelper as given.
     */
    private void showTimerDialog() {
        callbacks.pauseTimer();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        DialogHelper.showConfirmDialog(this.getContext(), (v) -> {
            onStartClicked(v);
        }, (v) -> {
            onStopClicked(v);
        }, true);
    }

    /**
     * Sends the field's full, untrimmed text; trimming only decides whether to send. A successful
     * answer is ignored, and a failure shows the connection toast.
     */
    private void saveWorkoutName() {
        String newName = binding.nameEdit.getText().toString();

        Call<Boolean> call = apiClient.braroMexApi.updateBraroMexName(braroMexId, newName);

        call.enqueue(new Callback<Boolean>() {
            public void onFailure(Call<Boolean> call, Throwable t) {
                showRequestFailed(t);
            }

            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
            }
        });
    }

    // Red underline while the name is editable, transparent otherwise
    private void updateNameTint(int isEditMode, boolean color) {
        if (color) {
            binding.nameEdit.setBackgroundTintList(ColorStateList.valueOf(-65536));
        } else {
            binding.nameEdit.setBackgroundTintList(ColorStateList.valueOf(0));
        }
    }

    /**
     * callbacks stays null when the host does not implement WorkoutHost. releaseTimer then falls
     * back to MainActivity, but the timer calls read callbacks directly.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof WorkoutHost) {
            callbacks = (WorkoutHost) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBraroMexBinding.inflate(inflater, container, false);

        View view = binding.getRoot();

        Bundle args = getArguments();
        // 0 and "" are used when these keys are absent; getArguments() itself must not be null.
        braroMexId = args.getInt("individual_workout_id", 0);
        dayName = args.getString("dayName", "");

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new client is built on every resume, before loadWorkoutDetail and any listener that
        // uses it.
        apiClient = new ApiClient(getContext());
        setupListeners();
        loadWorkoutDetail();
        refreshMainActivity();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the overlay and hands the FAB back, so the next screen does not inherit this
        // screen's FAB handler.
        stopWorkoutTimer();
        releaseTimer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scrollDone = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a later releaseTimer falls back to the activity instead of reaching a
        // detached host.
        callbacks = null;
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // itemTouchHelperRef is set only by a fetch that had exercises, which is also what creates
        // the adapter that calls this.
        itemTouchHelperRef.startDrag(viewHolder);
        dragging = true;
    }
}
