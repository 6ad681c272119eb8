/*
 * Runs one timed workout as a chain of CountDownTimers: a 6-second intro, then a countdown per
 * exercise, then a 10-second rest before each following exercise, until the last exercise ends.
 * The exercise list and workout totals come from the fragment arguments, and every timer writes
 * its remaining time into sessionTimer. Pausing, resuming, exiting and restarting all cancel the
 * one active countDownTimer and restart the right phase from that saved state. The host activity's
 * clock is started, paused and stopped through WorkoutHost, and GymConfig's timer state and
 * AppState's screen decide what the floating buttons do. When the last exercise ends, a history
 * record and then a report are posted, a workout plan day may be marked done, and the report opens
 * in ChatFragment.
 */
package dalsavia.com.weltelix.ui.bottom_menu.workout.workouts;

import app.api.ApiClient;

import app.ui.binding.StatusCardBinding;

import enums.AppSection;

import app.support.ImageLoader;
import app.support.AppDataRepository;
import app.support.DialogHelper;
import app.support.JsonUtils;
import app.support.CalorieCalculator;
import app.support.MediaPlayerHelper;
import app.support.TimeUtils;
import app.support.ExerciseViewBinder;
import app.support.FragmentUtils;
import app.support.DateUtils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.repository.AppState;
import app.repository.SessionManager2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.braromex.ChatFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.logging.Logger;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.DB.Common.GymConfig;
import dalsavia.com.weltelix.DB.Common.TimerState;
import dalsavia.com.weltelix.models.User;
import dalsavia.com.weltelix.models.WorkoutData;
import dalsavia.com.weltelix.models.WorkoutReport;
import dalsavia.com.weltelix.models.WorkoutReportMessage;
import dalsavia.com.weltelix.models.WorkoutReportMessageType;
import dalsavia.com.weltelix.models.workout.Exercise;
import dalsavia.com.weltelix.models.workout.WorkoutCreatorExercise;
import dalsavia.com.weltelix.models.workout.WorkoutPlanExercise;
import dalsavia.com.weltelix.models.yougymapi.AddWorkoutReportRequest;
import dalsavia.com.weltelix.models.yougymapi.WorkoutPlansResponse;
import dalsavia.com.weltelix.services.webservices.Models.WorkoutHistory;

import callbacks.WorkoutHost;

public class WorkoutSessionFragment extends Fragment {

    /**
     * Inflated in onCreateView; every text, image and progress helper below writes through it,
     * including the timer callbacks.
     */
    private StatusCardBinding binding;
    /**
     * Set only when the hosting context implements WorkoutHost; every use checks for null, so
     * without such a host the session runs but the host clock is never driven.
     */
    private WorkoutHost listener;

    private Activity activity;

    private String workoutId;
    private String  workoutName;
    private int workoutType;
    private String bodyPart;
    /**
     * Whole minutes; every clock calculation multiplies it by 60 to get seconds.
     */
    private int totalWorkoutTime;
    private int totalExercises;
    private int totalCalories;
    private int warmUpCount;
    /**
     * Filled when the last exercise ends from TimeUtils.millisToMinutes of the host-kept elapsed
     * time, and printed in the report followed by the minutes string.
     */
    private int elapsedSeconds;
    /**
     * Grows by one calculator result per counted exercise in advanceExercise and is zeroed by
     * resetWorkout. The history record truncates it to int, while the report rounds it up.
     */
    private float caloriesBurned;
    private int exerciseCount;
    /**
     * Index into exercises; selectExercise keeps currentExercise pointing at the same entry.
     */
    private int currentIndex;
    private Exercise currentExercise;
    /**
     * The last progress-bar animator, kept so a still-running one can be cancelled before each new
     * tick starts another.
     */
    ObjectAnimator progressAnimator;
    int[] exerciseProgress;
    private int maxWidthPx ;

    /**
     * The single active timer. Each start method overwrites it, and cancelTimer cancels it and
     * sets it to null.
     */
    private CountDownTimer countDownTimer;
    private List<WorkoutData> exercises;
    ApiClient workoutApi;
    private User user;
    private float userWeight;

    /**
     * The shown code assigns READY_SET_GO, START_COUNTDOWN and ADJUSTABLE_BREAK. startOrResume
     * checks READY_SET_GO and ADJUSTABLE_BREAK, and any other value resumes an exercise through
     * startElapsedTimer.
     */
    enum Phase {
        READY_SET_GO,
        SHORT_BREAK,
        LONG_BREAK,
        START_COUNTDOWN,
        ADJUSTABLE_BREAK
    };

    /**
     * Keys are exercise indices and values wrap the exercise, as WorkoutPlanExercise for workout
     * type 3 and WorkoutCreatorExercise otherwise. Selecting an index again replaces its entry,
     * and the whole map goes into the report.
     */
    private Map exerciseMap = new HashMap();

    /**
     * Pause and resume state: state is the running phase, and millisLeft is written on every tick
     * so a cancelled timer can restart from the time it had left. secondsOffset is the workout
     * clock, in seconds, at the end of the current exercise.
     */
    private class SessionTimer {
        public Phase state;
        public long millisLeft;
        public long secondsOffset;
    }

    private SessionTimer sessionTimer = new SessionTimer() ;
    private int pendingCounter  = 0;
    /**
     * Kept so onResume does not restart the timer behind a confirm dialog that is still open.
     */
    private AlertDialog exitDialog;


    public WorkoutSessionFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that does not implement WorkoutHost leaves listener null.
        if (context instanceof WorkoutHost) {
            listener = (WorkoutHost) context;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present. "WorkoutID" and "Exercise_String" have no defaults, and
        // "WorkoutType" defaults to 2.
        Bundle args = getArguments();
        // For workout type 3, syncWorkoutPlan splits this on dashes and reads parts 0 and 2 as
        // integers, so it needs at least three parts.
        workoutId = args.getString("WorkoutID");
        workoutName = args.getString("WorkoutName","");
        workoutType = args.getInt("WorkoutType",2);
        // For type 3 the report parses this as a JSON array of strings; for other types it is used
        // as one body part.
        bodyPart = args.getString("WorkoutBodyPart");
        totalWorkoutTime = args.getInt("TotalWorkoutTime");
        totalExercises = args.getInt("TotalExercises");
        totalCalories = args.getInt("TotalCalories",0);

        String exerciseStr = args.getString("Exercise_String");
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<WorkoutData>>() {}.getType();
        // Exercise_String must hold a JSON array of WorkoutData. The size of the resulting list
        // sets exerciseCount and is the divisor of every progress percentage.
        exercises = gson.fromJson(exerciseStr, listType);

        warmUpCount = (int) exercises.stream()
                .filter(data -> ((WorkoutData) data).exercise.isWarmUp())
                .count();

        exerciseCount = exercises.size();
        exerciseProgress = new int[exerciseCount];

        float density = getResources().getDisplayMetrics().density;
        maxWidthPx = (int) (280 * density + 0.5f); // 280dp in pixels

        activity = getActivity();
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = StatusCardBinding.inflate(inflater, container, false);
        // currentIndex is still 0 here, so the progress percentage is 0 and the bar is left
        // untouched.
        showProgressViews();
        // The text views act as previous and next buttons; updatePreviousButton and
        // updateNextButton hide them at the ends of the list.
        binding.textSubtitle.setOnClickListener(this::onPreviousClick);
        binding.textTitle.setOnClickListener(this::onNextClick);
        binding.buttonAction.setOnClickListener(this::onResetClick);
        binding.layoutHeader.setOnClickListener(this::onDetailClick);
        binding.layoutStatus.setOnClickListener(this::onInfoClick);
        binding.layoutFooter.setOnClickListener(this::onSoundClick) ;
        updateSoundIcon();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View v, Bundle savedInstanceState) {
        // Selects the first exercise and starts the 6-second intro as soon as the view exists,
        // before onResume runs.
        resetWorkoutViews();
    }

    private void onPreviousClick(View view) {
        showPreviousExercise();
    }

    private void onNextClick(View view) {
        // manual true makes the skip count nothing: the skipped exercise is not marked completed
        // and adds no calories.
        advanceExercise(true);
    }

    private void onResetClick(View view) {
       resetWorkout();
    }

    private void onDetailClick(View view) {
        openExerciseDetail();
    }

    private void onInfoClick(View view) {
        openExerciseDetail();
    }

   private void onSoundClick(View view) {
       toggleSound();
   }

    private void openExerciseDetail() {
        // currentExercise is set by selectExercise(0) in onViewCreated, before any click can
        // arrive.
        ExerciseViewBinder.bindExerciseItem(getContext(), binding.layoutExerciseInfo, currentExercise.getId());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the timer but keeps sessionTimer.millisLeft from the last tick, so onResume can
        // continue from there.
        pauseWorkout();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilt on each resume; advanceExercise and submitWorkoutReport send their requests
        // through it.
        workoutApi = new ApiClient(getContext());

        user = SessionManager2.getInstance(getContext()).getUser();

        // The calorie formula receives kilograms, and the unit is compared ignoring case. Any
        // exception, such as a missing user or unit, leaves the weight at 0.
        try {
            if (user.getWeightUnit().toLowerCase().equals("kg"))
                userWeight = user.getWeight();
            else
                userWeight = CalorieCalculator.lbsToKg(user.getWeight());
        }catch (Exception e){
            userWeight = 0;
        }

        AppState.getInstance().setScreen(AppSection.WORKOUT_SESSION);
        // The floating buttons are shared through AppState, so their listeners are bound again
        // each time this screen resumes.
        bindControls();

        // The timer stays stopped while the exit dialog is open or when the host clock already
        // reports STARTED.
        boolean canResume = true;
        if(exitDialog!=null && exitDialog.isShowing())
            canResume = false;
        if(GymConfig.GetInstance().getTimerState() == TimerState.STARTED)
            canResume = false;

        if(canResume)
            startOrResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the timer and sets it to null; the phase and millisLeft remain for a later
        // resume.
        cancelTimer();
        AppState.getInstance().setScreen(AppSection.HOME);
    }

    /**
     * Both duration helpers return the same value, which the timers treat as seconds: they
     * multiply it by 1000 for milliseconds and divide it by 60 for minutes.
     */
    private static int getExerciseDuration(WorkoutData w) {
        return w.exercise.getDuration();
    }

    private static int getDurationSeconds(WorkoutData data) {
        return data.exercise.getDuration();
    }

    /**
     * isNotWarmUp and isWorkExercise are the same test; clock totals and history counts include
     * only non-warm-up entries.
     */
    private static boolean isNotWarmUp(WorkoutData e) {
        return !e.exercise.isWarmUp();
    }

    private static boolean isWorkExercise(WorkoutData data) {
        return !data.exercise.isWarmUp();
    }

    /**
     * Used for the completed count in the workout history.
     */
    private static boolean isCompletedWorkExercise(WorkoutData data) {
        return !data.exercise.isWarmUp() && data.exercise.isCompleted();
    }

    private void bindControls() {

        AppState.getInstance().getFabPrimary().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The two flags never hold together. Both are false when AppState's screen is not
                // WORKOUT_SESSION, and the else branch then returns the screen to HOME.
                boolean isShowWorkoutPanel = AppState.getInstance().getScreen()  == AppSection.WORKOUT_SESSION &&  GymConfig.GetInstance().getTimerState() != TimerState.STARTED;
                boolean isTimerStarted   = AppState.getInstance().getScreen() == AppSection.WORKOUT_SESSION &&  GymConfig.GetInstance().getTimerState() == TimerState.STARTED;

                if(isShowWorkoutPanel)
                    startOrResume() ;
                else if(isTimerStarted)
                    pauseWorkout();
                else {
                    AppState.getInstance().setScreen(AppSection.HOME);
                    if(listener!=null) listener.pauseTimer();
                }
            }


        });

        AppState.getInstance().getFabSecondary().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Outside this screen the secondary button only pauses the host clock.
                if(AppState.getInstance().getScreen() == AppSection.WORKOUT_SESSION)
                    showExitDialog();
                else{
                    notifyListenerPaused();

                }
            }


        });

    }



    private void resetWorkoutViews() {
        setProgress(0);
        // Shows the whole workout length, e.g. 25 minutes gives "25:00".
        setTimerText(String.format("%02d:00", totalWorkoutTime));
        selectExercise(0);
        setProgressText(String.format("%d/%d", currentIndex+1, exercises.size()));
        setStatusVisible(true);
        // Puts the phase back to READY_SET_GO, so a later startOrResume resumes the intro.
        startReadySetGo(6);
    }




    private void showExitDialog() {
       // Pauses first so the clock stands still while the dialog waits for an answer.
       pauseWorkout();

        // One button cancels the workout and pops this screen; the other resumes through
        // startOrResume.
        exitDialog = DialogHelper.showConfirmDialog(getContext(), (v)->{
            onCancelClick(v);
        },(v)->{
            onStartClick(v);
        },true);


    }


    private void onStartClick(View view) {
        startOrResume();
    }

    private void onCancelClick(View view) {
        cancelWorkout();
    }

    private void setTimerVisible(boolean show) {
        // Inverted pair: show true hides layoutContent and shows constraintFooter, and false does
        // the opposite.
        binding.layoutContent.setVisibility(show ? View.GONE : View.VISIBLE);
        binding.constraintFooter.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void setExerciseImage(String imageName, boolean active) {
        // Active fades the image to full opacity and inactive dims it to 0.3. Either way the image
        // comes from currentExercise, and the last flag passed to the loader follows active.
        if(active) {
            binding.imageStatus.animate().alpha(1.0f);
            ImageLoader.loadImage(getContext(), binding.imageStatus, currentExercise.getImage(), currentExercise.getLastUpdated(),true);
        }
        else{
            binding.imageStatus.animate().alpha(0.3f);
            ImageLoader.loadImage(getContext(), binding.imageStatus, currentExercise.getImage(), currentExercise.getLastUpdated(),false);

        }
    }

    private void startReadySetGo(int duration) {
        sessionTimer.state = Phase.READY_SET_GO;

        // totalSeconds is whole minutes times 60, so the seconds part is 0 and the clock shows the
        // full length, e.g. "25:00".
        int totalSeconds = totalWorkoutTime * 60;
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        if (seconds == 60) seconds = 0;
            setTimerText(String.format("%02d:%02d", minutes, seconds));

        setAnimating(false);

        // Ticks every 500 ms, so each second gets about two ticks; restarting the fade on even
        // ticks makes it pulse about once a second.
        countDownTimer = new CountDownTimer(duration * 1000, 500) {
            AlphaAnimation faderAnimation;
            int count = 0;
            @Override
            public void onTick(long millisUntilFinished) {
                sessionTimer.millisLeft = millisUntilFinished;
                // Integer division drops the fraction: 5400 ms shows 5, and anything under 1000 ms
                // shows GO!.
                long secondsLeft = millisUntilFinished / 1000;

                if(secondsLeft>0) {
                    setCounterText(String.format("%d", secondsLeft));
                    if(count % 2 == 0) {
                        if(faderAnimation!=null)
                            binding.textFooter.clearAnimation();
                        faderAnimation = new AlphaAnimation(0.0f, 1.0f) ;
                        faderAnimation.setDuration(2000);
                        faderAnimation.setStartOffset(50);
                        binding.textFooter.startAnimation(faderAnimation);
                    }
                    count = count + 1;
                }
                else
                    setCounterText("GO!");

            }

            @Override
            public void onFinish() {
                // Hands over to the first exercise countdown.
                updateExerciseView();
            }
        }.start();
    }

    public void resetWorkout() {

        // Cancel first, so the old timer's onFinish cannot advance while the state is being
        // cleared.
        cancelTimer();
        caloriesBurned = 0;
        // Clears completed flags so the history counts only exercises finished after this reset;
        // calories were zeroed on the line before.
        exercises.forEach(d -> d.exercise.setCompleted(false));

        setTimerVisible(false);

        if(listener!=null)
                listener.onTimerStartRequested();

        resetWorkoutViews();

    }

    public void setStatusText(String text){
        // INVISIBLE rather than GONE keeps the layout space when the text is empty.
        binding.textStatus.setVisibility(text.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        binding.textStatus.setText(text);
    }

    public void setStatusVisible(boolean show){
        binding.textStatus.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setProgressText(String text){
        binding.textDetail.setVisibility(text.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        binding.textDetail.setText(text);
    }

    private void updateNextButton() {
        // Hidden on the last exercise, so the next button cannot skip past the end.
        if(currentIndex >= exercises.size() - 1)
            binding.textTitle.setVisibility(View.INVISIBLE);
        else
            binding.textTitle.setVisibility(View.VISIBLE);
    }

    private void toggleSound() {
        boolean on = !AppState.getInstance().isSoundEnabled() ;
        // Saves the new setting through AppState before updating the icon.
        AppState.getInstance().setSoundEnabled(getContext(), on);
        setSoundIcon(on);
    }

    private void updatePreviousButton() {
        if(currentIndex == 0)
            binding.textSubtitle.setVisibility(View.INVISIBLE);
        else
            binding.textSubtitle.setVisibility(View.VISIBLE);
    }

    private void setCounterText(String text) {
       binding.textFooter.setText(text);
    }

    private void setTimerText(String text) {
       binding.textCorner.setText(text);
    }

    private void setProgress(int progress) {
        binding.progressBar.setProgress(progress);
    }

    private void setAnimating(boolean animate) {
        Drawable drawable = binding.imageStatus.getDrawable();
        // Only drawables that implement Animatable respond; others are left as they are.
        if (drawable instanceof Animatable) {
            if (animate)
                ((Animatable) drawable).start();
            else
                ((Animatable) drawable).stop();
        }

    }

    private void showProgressViews() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.textDetail.setVisibility(View.VISIBLE);
        // Truncated percentage of exercises already passed, e.g. index 3 of 8 gives 37. A value of
        // 0 is not written, so the bar keeps its current value.
        int progress = (int)(((double)currentIndex/ (exercises.size())) *  100.0);
        if(progress>0)
            setProgress(progress);
    }

    private void notifyListenerPaused() {
        if(listener!=null)
            listener.pauseTimer();
    }
    private void notifyListenerStarted() {
        // Skipped when GymConfig already reports STARTED, so the host is not asked twice.
        if(listener !=null &&  GymConfig.GetInstance().getTimerState()!=TimerState.STARTED)
            listener.onTimerStartRequested();
    }

    private void updateSoundIcon() {
        setSoundIcon(AppState.getInstance().isSoundEnabled());
    }

    private void setSoundIcon(boolean on) {
        int drawable = on ? R.drawable.sound_on : R.drawable.sound_off;
        binding.imageCorner.setImageResource(drawable);
    }

    private void startOrResume(){

        // Each branch resumes from sessionTimer.millisLeft: READY_SET_GO resumes the intro,
        // ADJUSTABLE_BREAK resumes the rest, and any other phase resumes the running exercise.
        if(sessionTimer.state == Phase.READY_SET_GO)
            startCountdown(6);
        else if(sessionTimer.state == Phase.ADJUSTABLE_BREAK)
            startPresetTimer(10);
        else
            startElapsedTimer();

        // The host clock and the image animation start whichever branch ran.
        notifyListenerStarted();
        setAnimating(true);

    }


    private void cancelWorkout() {
        Logger.log("cancelling workout");
        // Stops this timer and the host clock before leaving. popBackStack pops only when more
        // than one back-stack entry exists.
        cancelTimer();
        AppState.getInstance().setScreen(AppSection.HOME);
        if(listener!=null)
            listener.stopTimer();
        popBackStack();
    }

    private void updateExerciseView() {
        // This runs from timer onFinish callbacks, which can fire after the fragment is detached.
        if(!isAdded()) return;

        // Also sets countDownTimer to null, so the timer that just finished is not cancelled again
        // later.
        cancelTimer();
        binding.textStatus.clearAnimation();

        // Warm-up entries get the warm-up label; other entries clear the status text.
        if(exercises.get(currentIndex).exercise.isWarmUp()) {
            String title = String.format("%s", getString(R.string.warm_up));
            setStatusText(title);
        } else {
            setStatusText("");
        }

        setProgressText(String.format("%d/%d", currentIndex+1, exercises.size()));
        startExerciseCountdown();
    }

    private void syncWorkoutPlan() {
        // Only workout type 3 touches the saved plans.
        if(workoutType != 3) return;
        // Part 0 is the plan id and part 2 the day number; part 1 is not read. Non-numeric parts
        // make parseInt throw.
        String[] IDs = workoutId.split("-");
        int workoutPlanID = Integer.parseInt(IDs[0]);
        int dayNo = Integer.parseInt(IDs[2]);

        WorkoutPlansResponse workoutPlansResponse =  AppDataRepository.getWorkoutPlans(getContext());

        // Marks every stored detail for this plan and day as completed.
        workoutPlansResponse.getWorkoutPlans().stream()
                .flatMap(p -> p.getPlanDetails().stream())
                .filter(e -> e.getWorkoutPlanID() == workoutPlanID && e.getDayNo() == dayNo)
                .forEach(e -> e.setCompleted(true));

        // The plan's highest day number, or 0 if the plan has no details.
        int lastDay = workoutPlansResponse.getWorkoutPlans().stream()
                .flatMap(p -> p.getPlanDetails().stream())  // flat map all PlanDetails
                .filter(e -> e.getWorkoutPlanID() == workoutPlanID)
                .mapToInt(e -> e.getDayNo())
                .max()
                .orElse(0);

        // When the last day is finished and all its details are completed, every detail of the
        // plan is cleared. For example, plan 7 with days 1 to 5, on finishing day 5, is set back
        // to nothing completed.
        if (dayNo == lastDay) {
            boolean isAllCompleted = workoutPlansResponse.getWorkoutPlans().stream()
                    .flatMap(p -> p.getPlanDetails().stream())  // flat map all PlanDetails
                    .filter(e -> e.getWorkoutPlanID() == workoutPlanID &&
                            e.getDayNo() == dayNo )
                    .allMatch(e -> e.isCompleted());

            if (isAllCompleted) {
                workoutPlansResponse.getWorkoutPlans().stream()
                        .flatMap(p -> p.getPlanDetails().stream())  // flat map all PlanDetails
                        .filter(e -> e.getWorkoutPlanID() == workoutPlanID)
                        .forEach(e -> e.setCompleted(false));
            }
        }

        // The plans, changed or not, are written back after the checks.
        AppDataRepository.saveWorkoutPlans(getContext(), workoutPlansResponse);
    }

    private void startCountdown(int duration) {
        // Nothing interrupted yet (the first resume): the intro that onViewCreated started runs on.
        if (sessionTimer.millisLeft == 0) return;
        setStatusText("");

        // Resumes the intro from the remaining time rather than a full 6 s, e.g. a pause at 3200
        // ms continues from 3200 ms. The countdown text matches startReadySetGo, but this timer
        // starts no fade.
        countDownTimer = new CountDownTimer(sessionTimer.millisLeft, 500) {
            AlphaAnimation faderAnimation;
            int count = 0;
            @Override
            public void onTick(long millisUntilFinished) {
                sessionTimer.millisLeft = millisUntilFinished;
                long secondsLeft = millisUntilFinished / 1000;

                if(secondsLeft>0) {
                    setCounterText(String.format("%d", secondsLeft));

                    if(count % 2 == 0 ) {
                        if(faderAnimation!=null)
                            binding.textFooter.clearAnimation();
                    }

                    count = count + 1;
                }
                else
                    setCounterText("GO!");

            }

            @Override
            public void onFinish() {
                updateExerciseView();
            }
        }.start();
    }

    private void startElapsedTimer(){

        // Resumes an interrupted exercise from millisLeft. Unlike startExerciseCountdown it does
        // not move the progress bar, and it updates the clock for warm-ups too.
        countDownTimer = new CountDownTimer(sessionTimer.millisLeft, 500) {
            int secondsLeft = 0 ;
            @Override
            public void onTick(long millisUntilFinished) {
                sessionTimer.millisLeft = millisUntilFinished;

                float ss = (float) (millisUntilFinished / 1000.0f );
                // Rounds to the nearest second, e.g. 12400 ms gives 12.
                int roundUp = Math.round(ss);

                if(roundUp!= secondsLeft)
                 secondsLeft = roundUp;

                // Clock = secondsOffset + seconds left, e.g. 930 + 12 = 942 shows "15:42".
                long total_seconds = sessionTimer.secondsOffset+ secondsLeft;

                Logger.debug("secondsLeft: " + secondsLeft);
                Logger.debug("total_seconds: " + total_seconds);

                long minutes = total_seconds / 60;

                // At 0 seconds the last shown values stay until onFinish.
                if(secondsLeft>0) {
                    setTimerText(String.format("%02d:%02d", minutes, total_seconds % 60 == 60 ? 0 : total_seconds % 60));
                    setCounterText(String.format("%d", secondsLeft));
                }

            }

            @Override
            public void onFinish() {
                // A countdown that runs out counts the exercise: manual is false.
                advanceExercise(false);
            }
        }.start();
    }



    private void startExerciseCountdown() {

        // Marks an exercise as running, so a pause followed by startOrResume continues through
        // startElapsedTimer.
        sessionTimer.state = Phase.START_COUNTDOWN;

        // Sums the non-warm-up durations of indices 0 through currentIndex, including the current
        // exercise.
        int timeUptoThisExercise = exercises.stream()
                .limit(currentIndex+1)
                .filter(WorkoutSessionFragment::isWorkExercise)
                .mapToInt(WorkoutSessionFragment::getDurationSeconds)
                .sum();
        // Adds 30 seconds per full group of five indices, e.g. index 6 gives 30 and index 12 gives
        // 60.
        int warnUpSeconds = (int) Math.floor((double)currentIndex/5) * 30;

        int totalseconds = totalWorkoutTime * 60;

        // Example: 20 minutes = 1200 s; with 240 s of work through index 6 and 30 s added, 930 s
        // are left, shown as "15:30".
        int timeLeftInSeconds = totalseconds - (timeUptoThisExercise + warnUpSeconds);
        // Saved so startElapsedTimer rebuilds the same clock when the exercise is resumed.
        sessionTimer.secondsOffset = timeLeftInSeconds;

        Logger.debug("timeUptoThisExercise: " + timeUptoThisExercise);
        Logger.debug("timeLeftInSeconds: " + timeLeftInSeconds);

        int minutes = timeLeftInSeconds / 60;
        setTimerText(String.format("%02d:%02d", minutes, timeLeftInSeconds % 60 == 60 ? 0 : timeLeftInSeconds % 60));
        setExerciseImage(currentExercise.getImage(),true);
        int startProgress = (int)(((double)currentIndex/ (exercises.size())) *  100.0);
        int endProgress = (int)(((double)(currentIndex+1)/ (exercises.size())) *  100.0);
        // Ticks every 100 ms over the exercise duration plus 300 ms; the same total is the
        // denominator of the progress fraction below.
        countDownTimer = new CountDownTimer(currentExercise.getDuration() * 1000 + 300, 100) {
            int secondsLeft = 0 ;
            @Override
            public void onTick(long millisUntilFinished) {
                sessionTimer.millisLeft = millisUntilFinished;

                float ss = (float) (millisUntilFinished / 1000.0f );
                int roundUp = Math.round(ss);

                if(roundUp!= secondsLeft)
                    secondsLeft = roundUp;

                int duration = (currentExercise.getDuration() * 1000) + 300;
                int durationleft = (int) millisUntilFinished;

                // Interpolates linearly between this exercise's start and end percentages. With 8
                // exercises at index 2 the range is 25 to 37; a 30 s exercise (30300 ms) with
                // 15150 ms left gives 25 + 6 = 31.
                int progress =  (startProgress) + (int)(((double)(endProgress - startProgress) ) * (1.0 * (duration-durationleft) / duration));

                animateProgressBar(binding.progressBar, binding.progressBar.getProgress() , progress);

                // Counts the clock down from offset + duration to the offset as the exercise ends.
                long total_seconds = timeLeftInSeconds+secondsLeft;

                Logger.debug("secondsLeft: " + secondsLeft);
                Logger.debug("total_seconds: " + total_seconds);

                long minutes = total_seconds / 60;

                if(secondsLeft>0) {
                    // Warm-ups do not move the workout clock, though their countdown still shows.
                    if(! currentExercise.isWarmUp())
                      setTimerText(String.format("%02d:%02d", minutes, total_seconds % 60 == 60 ? 0 : total_seconds % 60));
                    setCounterText(String.format("%d", secondsLeft));
                }

            }

            @Override
            public void onFinish() {
                advanceExercise(false);
            }
        }.start();
    }



    private void advanceExercise(boolean manual) {
        // Stops the current timer before anything changes, so a manual skip and a finishing
        // countdown cannot both advance.
        cancelTimer();

        // stop if currentIndex is out of range
        if (currentIndex >= exercises.size()) {
            return;
        }

        // not the last exercise, continue to next
        if (currentIndex + 1 < exercises.size()) {

            // Plays before the next exercise is selected, for manual and timed advances alike.
            MediaPlayerHelper.playSound(getContext(), R.raw.done);

            // Pre-increment, so currentIndex names the next exercise from here on, and
            // currentIndex - 1 below is the one just left.
            selectExercise(++currentIndex);
            setProgressText(String.format("%d/%d", currentIndex + 1, exercises.size()));

            // Moves the bar from the share before the exercise just left to the share before the
            // new one.
            animateExerciseProgress();

            // With manual false, the exercise whose countdown has just ended (the one before
            // currentIndex) is marked completed and its calories are added. A manual skip adds nothing.
            boolean wasManual = !manual && currentIndex >= 0;
            // Every advance, manual or timed, starts a 10-second rest before the next exercise.
            startRestBreak(10);
            setStatusVisible(true);
            if (wasManual) {

                exercises.get(currentIndex - 1).exercise.setCompleted(true);
                Exercise e = exercises.get(currentIndex - 1).exercise;
                // The calculator gets the MET, the weight in kg and the duration in minutes, e.g.
                // 45 s gives 0.75.
                caloriesBurned +=  CalorieCalculator.calculateDurationMinutes(e.getMet(), userWeight, e.getDuration() / 60.0f);
            }

        } else {
            // last exercise finished; skipped, it is not counted
            if (!manual) {
                exercises.get(currentIndex).exercise.setCompleted(true);
                Exercise e = exercises.get(currentIndex).exercise;
                caloriesBurned +=  CalorieCalculator.calculateDurationMinutes(e.getMet(), userWeight, e.getDuration() / 60.0f);
            }
            // Fills the bar whether the last exercise ran out or was skipped.
            setProgress(100);

            // Without a host the history, the report and the button updates are not reached.
            if(listener == null)
                return;

            listener.pauseTimer();
            // Read after the host clock is paused, then the clock is stopped.
            elapsedSeconds = TimeUtils.millisToMinutes(GymConfig.GetInstance().getElapsedTime());

            listener.stopTimer();

            setTimerText(String.format("00:00"));
            setStatusVisible(false);

            WorkoutHistory workoutHistory = new WorkoutHistory();
            workoutHistory.setWorkoutID(workoutId);
            workoutHistory.setWorkoutType(workoutType);
            // Counts only non-warm-up entries: with 10 entries, 2 of them warm-ups and 7 work
            // exercises completed, the totals are 8 and 7.
            workoutHistory.setTotalExercises((int) exercises.stream().filter(WorkoutSessionFragment::isWorkExercise).count());
            workoutHistory.setCompletedExercises((int) exercises.stream().filter(WorkoutSessionFragment::isCompletedWorkExercise).count());
            workoutHistory.setUserID(SessionManager2.getInstance(getContext()).getUser().getUserID());
            // Truncates the calories, e.g. 41.8 becomes 41.
            workoutHistory.setCaloriesBurned((int)caloriesBurned);
            workoutHistory.setCalories(totalCalories);
            // The request runs in the background; each callback checks isAdded because the
            // fragment may be gone when it returns.
            workoutApi.workoutHistoryApi.addWorkoutHistory(workoutHistory).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    Logger.log( t.getMessage());
                    if (!isAdded()) return;
                    submitWorkoutReport();
                    syncWorkoutPlan();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (!response.isSuccessful()) {
                        Logger.log( response.message());
                    }

                    // The report and the plan sync run after any server response, including an
                    // unsuccessful one, and after a network failure.
                    if (!isAdded()) return;
                    submitWorkoutReport();
                    syncWorkoutPlan();
                }
            });
        }

        // Refreshes both navigation buttons after either branch, unless the early returns above
        // were taken.
        updateNextButton();
        updatePreviousButton();
    }

    private void startRestBreak(int duration) {
        // A pause during the rest resumes through startPresetTimer.
        sessionTimer.state = Phase.ADJUSTABLE_BREAK;

        // Uses indices before currentIndex only, so the clock shows the time left when the next
        // exercise starts. getRestStartSeconds computes the same value.
        int timeUptoThisExercise = exercises.stream()
                .limit(currentIndex)
                .filter(WorkoutSessionFragment::isNotWarmUp) // Filter out warm-up
                .mapToInt(WorkoutSessionFragment::getExerciseDuration)
                .sum();
        int warnUpSeconds = (int) Math.floor((double)currentIndex/5) * 30;
        int total_seconds = totalWorkoutTime*60 - (timeUptoThisExercise + warnUpSeconds);
        int minutes = total_seconds / 60;
        setTimerText(String.format("%02d:%02d", minutes, total_seconds % 60 == 60 ? 0 : total_seconds % 60));

        if(currentExercise.isWarmUp()) {
            String title = getString(R.string.warm_up);
            setStatusText(title);
        } else {
            setStatusText("");
        }

        setProgressText(String.format("%d/%d", currentIndex+1, exercises.size()));

        // Set before any tick, so a pause before the first tick still resumes the full rest.
        sessionTimer.millisLeft = duration * 1000;

        // If the host clock is PAUSED, only the counter is shown and no timer starts; a later
        // startOrResume runs the rest from millisLeft.
        if(GymConfig.GetInstance().getTimerState() == TimerState.PAUSED) {
            setCounterText(String.format("%d", duration));
            return;
        }

        // Replaces the warm-up label set just above while the rest runs.
        setStatusText("REST");
        countDownTimer = new CountDownTimer(sessionTimer.millisLeft, 500) {
            AlphaAnimation faderAnimation;
            int count = 0;
            long second = -1;
            @Override
            public void onTick(long millisUntilFinished) {
                sessionTimer.millisLeft = millisUntilFinished;
                long secondsLeft = millisUntilFinished / 1000;

                // Adds one so the display runs 10 down to 1, e.g. 9400 ms shows 10 and 400 ms
                // shows 1.
                setCounterText(String.format("%d", secondsLeft+1));

                if(count % 2 == 0 ) {
                    if(faderAnimation!=null)
                        binding.textFooter.clearAnimation();
                }

                // second follows each whole-second step and only feeds the debug log.
                if(second==-1)
                     second = secondsLeft;

                if( second - 1 == secondsLeft)
                {

                    second = second-1;
                    Logger.debug("Mediaplayer " + second + ", seconds: " + secondsLeft);
                }

                else
                    Logger.debug("No Mediaplayer " + second + ", seconds: " + secondsLeft);

                count = count + 1 ;
            }

            @Override
            public void onFinish() {
               // Starts the countdown for the exercise at currentIndex.
               updateExerciseView();
            }
        }.start();
    }


    /**
     * Resumes a rest from sessionTimer.millisLeft and counts the workout clock down by the rest
     * time used, starting from the clock value at the beginning of the rest.
     */
    private void startPresetTimer(int duration) {
        countDownTimer = new CountDownTimer(sessionTimer.millisLeft, 500) {
            AlphaAnimation faderAnimation;
            int count = 0;

            // Computed once, when the timer object is built, from the current index.
            int restStart = getRestStartSeconds();

            int minutes = restStart / 60;
            int seconds = restStart % 60;

            @Override
            public void onTick(long millisUntilFinished) {
                sessionTimer.millisLeft = millisUntilFinished;

                long secondsLeft2 = millisUntilFinished / 1000;
                // Example: a rest start of 930 s, with 10 s of rest and 7.5 s left (7 after
                // truncation), gives 930 - 3 + 1 = 928, shown as "15:28".
                long total_seconds2 = (minutes*60)+seconds-(duration - secondsLeft2)+1;
                long minutes2 = total_seconds2 / 60;
                setTimerText(String.format("%02d:%02d", minutes2, total_seconds2 % 60 == 60 ? 0 : total_seconds2 % 60));

                setCounterText(String.format("%d", secondsLeft2+1));

                // Restarts the fade on even ticks, which is about once a second at 500 ms ticks.
                if(count % 2 == 0 ) {
                    if(faderAnimation!=null)
                        binding.textFooter.clearAnimation();
                    faderAnimation = new AlphaAnimation(0.0f, 1.0f) ;
                    faderAnimation.setDuration(2000);
                    faderAnimation.setStartOffset(50);
                    binding.textFooter.startAnimation(faderAnimation);
                }

                count = count + 1 ;

            }

            @Override
            public void onFinish() {
                // Like the other rest and intro timers, this starts the exercise at currentIndex.
                updateExerciseView();
            }
        }.start();
    }




    private int getRestStartSeconds() {
        int timeUptoThisExercise = exercises.stream()
                .limit(currentIndex)
                .filter(WorkoutSessionFragment::isNotWarmUp)
                .mapToInt(WorkoutSessionFragment::getExerciseDuration)
                .sum();
        int warnUpSeconds = (int) Math.floor((double)currentIndex/5) * 30;
        // Clock seconds left when the exercise at currentIndex starts, counting non-warm-up time
        // before it and 30 s per five indices.
        return totalWorkoutTime*60 - (timeUptoThisExercise + warnUpSeconds);
    }

    private void showPreviousExercise() {

        MediaPlayerHelper.playSound(getContext(), R.raw.done);

        // Clears the saved time so no earlier phase can be resumed from it.
        sessionTimer.millisLeft = 0;
        cancelTimer();

        // At index 0 the index stays 0 and the intro restarts.
        if(currentIndex-1>=0)
            selectExercise(--currentIndex);

        // Resets the bar only at the first exercise; otherwise selectExercise leaves it at the
        // share before the old index.
        if(currentIndex==0) {
            setProgress(0);
        }

        if( currentExercise.isWarmUp() ) {
            setStatusText(getString(R.string.warm_up));
        } else {
            setStatusText("");
        }

        setProgressText(String.format("%d/%d", currentIndex + 1, exercises.size()));
        // The first exercise gets the 6-second intro; any other gets a 10-second rest. Completed
        // flags and calories are left as they were.
        if(currentIndex==0)
            startReadySetGo(6);
        else
           startRestBreak(10);


        setStatusVisible(true);
        updatePreviousButton();
        updateNextButton();
    }

    private void selectExercise(int index) {

        // Runs before currentIndex changes, so the bar shows the share for the index this call
        // starts from.
        showProgressViews();

        if(exercises.size()>0 && ((index >=0 || index < exercises.size()))) {

            currentIndex = index;
            currentExercise = exercises.get(currentIndex).exercise;
            showCurrentExercise();


            // Records the exercise in the report map under its index, in the wrapper matching the
            // workout type.
            if(workoutType == 3) {
                exerciseMap.put(currentIndex, new WorkoutPlanExercise(currentExercise));
            }
            else {
                exerciseMap.put(currentIndex, new WorkoutCreatorExercise(currentExercise));
            }
        }



    }


    private void showCurrentExercise() {
        binding.textMeta.setText(currentExercise.getName());
        // Shows a newly selected exercise dimmed until its countdown marks it active.
        setExerciseImage(currentExercise.getImage(), false);
        updatePreviousButton();
        updateNextButton();
    }

    private void cancelTimer() {
        if(countDownTimer!=null) {
            Logger.log("cancelling previous timer");
            countDownTimer.cancel();
            // Set to null so the null checks elsewhere see that no timer is running.
            countDownTimer = null;
        }
    }

    public void pauseWorkout() {
        // Unlike cancelTimer, this keeps the reference and millisLeft, so the phase can be
        // resumed.
        if(countDownTimer!=null)
            countDownTimer.cancel();
        if(listener !=null)
            listener.pauseTimer();

        setAnimating(false);
    }

    private void submitWorkoutReport() {

        List reportMessages = new ArrayList<>();

        // The time line uses elapsedSeconds; the exercise line uses the totalExercises argument,
        // not a count of the list.
        String timeMessage =  String.format("%s %d %s.",getString(R.string.time_result), elapsedSeconds,getString(R.string.minutes));
        String totalExercise = String.format("%s %d %s", getString(R.string.total_exercise), totalExercises, getString(R.string.exercises));

        reportMessages.add(new WorkoutReportMessage(WorkoutReportMessageType.TIME,timeMessage));
        reportMessages.add(new WorkoutReportMessage(WorkoutReportMessageType.TOTAL_EXERCISE,totalExercise));

        WorkoutReport workoutData = new WorkoutReport();
        // Type 3 uses the passed workout name; other types use the quick-workout string.
        String name = workoutType == 3 ? this.workoutName: getString(R.string.quick_workout);
        workoutData.setWorkoutName(name);
        // Weekday name, then day.month.year and hours:minutes.
        workoutData.setDateTimeString(DateUtils.formatDate("EEEE dd.MM.yyyy HH:mm"));
        workoutData.setList(reportMessages);

        if(workoutType == 3 ) {

            // For type 3, bodyPart is parsed as a list, and a calorie line rounded up is added,
            // e.g. 41.2 gives 42.
            List list = JsonUtils.fromJsonList(bodyPart, String.class);
            workoutData.setBodyParts(list);
            int caloriesBurnedInt = (int) Math.ceil(caloriesBurned);
            reportMessages.add(new WorkoutReportMessage(WorkoutReportMessageType.CALORIE,"Your body burned "+caloriesBurnedInt+" kcal."));
        }
        else
            workoutData.setBodyParts(Arrays.asList(bodyPart));

        workoutData.setExercises(exerciseMap);

        // The same JSON goes both into the report screen's bundle and into the request body.
        String workoutDataStr2 =  JsonUtils.toJson2(workoutData);

        Bundle bundle = new Bundle();
        // The string is stored under "reportData" with putSerializable.
        bundle.putSerializable("reportData", workoutDataStr2);

        AddWorkoutReportRequest request = new AddWorkoutReportRequest();
        request.setUserID(SessionManager2.getInstance(getContext()).getUser().getUserID());
        request.setWorkoutJson(workoutDataStr2);
        request.setWorkoutType(workoutType);
        request.setTimestamp(DateUtils.now());

        // The report screen opens after any server response or network failure.
        workoutApi.workoutReportApi.saveReport(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                Logger.log( t.getMessage());
                if (isAdded())
                    openReportScreen(bundle);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (isAdded())
                    openReportScreen(bundle);
            }
        });
    }

    private void openReportScreen(Bundle bundle) {
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(bundle);

        // Clears the back stack down to its first fragment, then shows the report under
        // ChatFragment's simple class name.
        FragmentUtils.popToFirstFragment(getParentFragmentManager());
        FragmentUtils.replaceFragment(getActivity(),fragment,ChatFragment.class.getSimpleName());
    }


    private void popBackStack() {
        if(getActivity()==null)
            return;

        // Pops only when more than one entry exists, so the stack is never emptied.
        if(getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1)
           getActivity().getSupportFragmentManager().popBackStack();
    }




    private void animateProgressBar(ProgressBar progressBar, int fromProgress, int toProgress) {

        // Ticks come every 100 ms, so a still-running animation is cancelled instead of stacking.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }

        int diff = toProgress - fromProgress;
        int computedDuration = diff * 50;
        int MAX_DURATION = 1000;
        int MIN_DURATION = 300;
        computedDuration = Math.max(MIN_DURATION,computedDuration);
        int durationMS = Math.min(computedDuration,MAX_DURATION);

        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", fromProgress, toProgress);
        // Each tick's move runs for 80 ms with deceleration.
        progressAnimator.setDuration(80);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();
    }

    private void animateExerciseProgress() {

        // Called after currentIndex was incremented. With 8 exercises and currentIndex 3, it
        // animates from 25 to 37 over 800 ms.
        int targetProgress = ((int) ((currentIndex -1) * 1.0 / exercises.size() * 100.0));

        int durationMS = currentExercise.getDuration()*1000;

        int goalProgress = (int) (currentIndex * 1.0 / exercises.size() * 100.0);

        ObjectAnimator animator = ObjectAnimator.ofInt(binding.progressBar, "progress",  targetProgress,  goalProgress);
        animator.setDuration(800);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }




}
