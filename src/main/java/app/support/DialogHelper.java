/*
 * Builds and shows the app's custom alert dialogs from inflated layouts or view bindings, keeping
 * the last dialog of each kind in a static field so click handlers and other classes can dismiss
 * it later. Most show methods first call dismissAll so only one of these dialogs is on screen; the
 * day picker, new-workout and step-counter dialogs instead check only their own previous instance.
 * The two day-toggle dialogs write straight into the caller's selectedDays list, which the
 * new-workout handler and WorkoutDuplicateListener then read. Button listeners are attached before
 * the dialog is created, so they look the dialog up through its static field at click time.
 */
package app.support;

import app.exercises.ExerciseSearchFragment;
import app.repository.SessionCache;
import app.ui.binding.DayToggleBinding;
import app.ui.binding.KeypadBinding;
import app.ui.binding.KeypadInputBinding;
import app.viewmodel.WorkoutDayViewModel;
import app.viewmodel.WorkoutSelectionViewModel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.Day;
import dalsavia.com.weltelix.models.workout.BraroMex;
import dalsavia.com.weltelix.ui.login.LoginActivity;

public abstract class DialogHelper {

    /**
     * Shared by showLoginPrompt and showDontShowAgainDialog, so opening one replaces the other's
     * reference. Each field below holds the most recent dialog of its kind, and none is ever set
     * back to null.
     */
    private static AlertDialog loginDialog;
    private static AlertDialog dayPickerDialog;
    private static AlertDialog newWorkoutDialog;
    private static AlertDialog stepCounterDialog;
    private static AlertDialog confirmDialog;
    private static AlertDialog twoButtonDialog;
    private static AlertDialog infoDialog;

    /**
     * Closes any open helper dialog, then shows the sign-in prompt, whose login button dismisses
     * it and starts LoginActivity from the given context.
     */
    public static void showLoginPrompt(Context context) {
        dismissAll();

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_plz_sign_in, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);

        Button btnLogin = view.findViewById(R.id.btnLogin);
        Button btnDismiss = view.findViewById(R.id.dismiss);

        // The dialog is created only after this listener is set, so the listener reads loginDialog
        // through getLoginDialog when clicked instead of capturing a local variable.
        btnLogin.setOnClickListener(v -> {
            getLoginDialog().dismiss();
            Intent i = new Intent(context, LoginActivity.class);
            context.startActivity(i);
        });

        btnDismiss.setOnClickListener(v -> getLoginDialog().dismiss());

        loginDialog = builder.create();
        // Replaces the window's default background with a transparent one so only the inflated
        // layout is drawn.
        loginDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        loginDialog.show();
    }

    /**
     * Package-level accessors let the button lambdas and WorkoutDuplicateListener reach the
     * current dialog; each returns null until its show method has run once.
     */
    static AlertDialog getLoginDialog() {
        return loginDialog;
    }

    static AlertDialog getDayPickerDialog() {
        return dayPickerDialog;
    }

    static AlertDialog getNewWorkoutDialog() {
        return newWorkoutDialog;
    }

    static AlertDialog getStepCounterDialog() {
        return stepCounterDialog;
    }

    /**
     * Returns one Day per entry of the week_days string array, numbered from 1 in array order,
     * with the same string passed as both name arguments; for a seven-name array the day numbers
     * run 1 to 7. Both toggle dialogs index this list from 0 to 6, so the array needs at least
     * seven entries.
     */
    public static List getWeekDays(Context context) {
        List weekDays = new ArrayList<Day>();

        int i = 1;
        // load the day names from the xml array
        for (String weekDay : Arrays.asList(context.getResources().getStringArray(R.array.week_days))) {
            weekDays.add(new Day(i, weekDay, weekDay));
            i++;
        }
        return weekDays;
    }

    /**
     * Skips dialog kinds that were never created or are already hidden.
     */
    private static void dismissIfShowing(AlertDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Dismisses every tracked dialog that is showing; the references are kept, so the getters
     * still return these same dialog objects afterwards.
     */
    public static void dismissAll() {
        dismissIfShowing(loginDialog);
        dismissIfShowing(newWorkoutDialog);
        dismissIfShowing(twoButtonDialog);
        dismissIfShowing(confirmDialog);
        dismissIfShowing(stepCounterDialog);
        dismissIfShowing(dayPickerDialog);
        dismissIfShowing(infoDialog);
    }

    /**
     * Turns a toggle on without flipping it: the tag is parsed as the day number, and the day is
     * added and painted bg_day_on only when it is not already in selectedDays, so calling it for a
     * selected day changes nothing.
     */
    private static void markDaySelected(Activity context, RelativeLayout dayItem, List selectedDays) {
        int dayId = Integer.parseInt(dayItem.getTag().toString());
        if (!selectedDays.contains(dayId)) {
            selectedDays.add(dayId);
            dayItem.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.bg_day_on));
        }
    }

    // Confirm dialog click handlers.
    private static void confirmDialogPositive(View.OnClickListener listener, View v) {
        // The listener receives null instead of the clicked view, so it cannot rely on its
        // argument; here it runs before the dialog is dismissed.
        listener.onClick(null);
        confirmDialog.dismiss();
    }

    private static void confirmDialogNegative(View.OnClickListener listener, View v) {
        listener.onClick(null);
        confirmDialog.dismiss();
    }

    private static void dismissInfoDialog(View v) {
        infoDialog.dismiss();
    }

    // Two-button dialog click handlers.
    private static void onYesClicked(View.OnClickListener listener, View v) {
        // Unlike the confirm handlers, the two-button handlers dismiss first and then call the
        // listener, again passing null as the view.
        twoButtonDialog.dismiss();
        listener.onClick(null);
    }

    private static void onNoClicked(View.OnClickListener listener, View v) {
        twoButtonDialog.dismiss();
        listener.onClick(null);
    }

    /**
     * Builds a package URI from getPackageName so the system details screen opens for this app's
     * own package; a null context returns without doing anything.
     */
    public static void openAppSettings(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    //region ConfirmDialog
    public static AlertDialog showConfirmDialog(Context context, View.OnClickListener positiveListener,
                                     View.OnClickListener negativeListener, boolean hidePositiveButton) {
        // Tapping either button calls its listener and then dismisses, outside taps are ignored,
        // and the dialog is returned so the caller can keep a handle on it.
        dismissAll();

        View alertDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);

        // The flag only sets the visibility of the view with id btnCancel; the two buttons wired
        // below, btnConfirm and btnClose, are not touched by it.
        if (hidePositiveButton) {
            alertDialogView.findViewById(R.id.btnCancel).setVisibility(View.GONE);
        } else {
            alertDialogView.findViewById(R.id.btnCancel).setVisibility(View.VISIBLE);
        }

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setView(alertDialogView);

        Button positiveBtn = alertDialogView.findViewById(R.id.btnConfirm);
        positiveBtn.setOnClickListener(v -> confirmDialogPositive(positiveListener, v));

        Button negativeBtn = alertDialogView.findViewById(R.id.btnClose);
        negativeBtn.setOnClickListener(v -> confirmDialogNegative(negativeListener, v));

        confirmDialog = alertBuilder.create();
        confirmDialog.show();
        // Gravity and outside-touch cancelling are applied after show(); width and height go
        // through the window attributes, and the 50-pixel decor padding keeps the full-width
        // dialog off the screen edges.
        confirmDialog.getWindow().setGravity(Gravity.CENTER);
        confirmDialog.setCanceledOnTouchOutside(false);

        //to set the transparent background of the dialog
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = confirmDialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        confirmDialog.getWindow().getDecorView().setPadding(50, 50, 50, 50);
        confirmDialog.getWindow().setAttributes(lp);

        return confirmDialog;
    }
    //endregion

    public static void showDayPickerDialog(FragmentActivity activity,
                                           WorkoutSelectionViewModel workoutSelectionViewModel,
                                           WorkoutDayViewModel workoutDayViewModel,
                                           int workoutId,
                                           List selectedDays,
                                           int dayNumber) {

        // Only a previous day picker is dismissed here; other helper dialogs stay open.
        if (dayPickerDialog != null && dayPickerDialog.isShowing()) {
            dayPickerDialog.dismiss();
        }

        KeypadBinding dayPickerView = KeypadBinding.inflate(activity.getLayoutInflater());
        ConstraintLayout alertDialogView = dayPickerView.getRoot();

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
        alertBuilder.setView(alertDialogView);

        Button backBtn = dayPickerView.backButton;
        backBtn.setOnClickListener(v -> getDayPickerDialog().dismiss());

        Button saveBtn = dayPickerView.clearButton;
        // The save action sits on the binding's clearButton field; WorkoutDuplicateListener checks
        // selectedDays, dismisses this dialog and sends the duplicate request.
        saveBtn.setOnClickListener(new WorkoutDuplicateListener(selectedDays, activity, workoutId, dayNumber,
                workoutDayViewModel, workoutSelectionViewModel));

        // Keys are listed in display order, not numeric order: index 0 (key2) gets the first
        // week_days entry and day number 1, key6 gets day 2, and so on to key4 with day 7.
        List dayViews = Arrays.asList(
                dayPickerView.key2,
                dayPickerView.key6,
                dayPickerView.key7,
                dayPickerView.key5,
                dayPickerView.key1,
                dayPickerView.key3,
                dayPickerView.key4
        );

        List weekDays = DialogHelper.getWeekDays(activity);

        for (int i = 0; i < dayViews.size(); i++) {
            DayToggleBinding _dayView = (DayToggleBinding) dayViews.get(i);
            _dayView.dayLabel.setText(((Day) weekDays.get(i)).getDisplayName().toUpperCase());
            // The day number is stored as a boxed Integer tag; the click handler reads it back
            // through toString and parseInt, so these tags and the new-workout dialog's String
            // tags parse the same way.
            _dayView.getRoot().setTag(((Day) weekDays.get(i)).getDayNo());
        }

        // Backgrounds change only on click here; the initial look of each toggle comes from the
        // layout, whatever selectedDays already holds.
        for (DayToggleBinding dayItemView : (List<DayToggleBinding>) dayViews) {
            dayItemView.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int dayId = Integer.parseInt(view.getTag().toString());
                    if (!selectedDays.contains(dayId)) {
                        selectedDays.add(dayId);
                        view.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_day_on));
                    } else {
                        // indexOf finds the position so that remove(int) drops that element;
                        // passing the int dayId to remove directly would remove by position, not
                        // by value.
                        int index = selectedDays.indexOf(dayId);
                        selectedDays.remove(index);
                        view.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_day_off));
                    }
                }
            });
        }

        dayPickerDialog = alertBuilder.create();
        dayPickerDialog.show();
        // Once shown, the window is stretched to full width with wrap-content height and centred.
        dayPickerDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dayPickerDialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * defaultDay is a position from 0 to 6 in the toggle list, not a day number, and that toggle
     * starts selected; selectedDays is the caller's list and the toggles add to and remove from it
     * in place.
     */
    public static void showNewWorkoutDialog(FragmentActivity activity, List selectedDays, int defaultDay) {
        if (newWorkoutDialog != null && newWorkoutDialog.isShowing()) {
            newWorkoutDialog.dismiss();
        }
        List<Day> weekDays = getWeekDays(activity);

        DayToggleBinding[] dayToggleViews = new DayToggleBinding[7];

        KeypadInputBinding titleDialogView = KeypadInputBinding.inflate(activity.getLayoutInflater());
        ConstraintLayout alertDialogView = titleDialogView.getRoot();

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
        alertBuilder.setView(alertDialogView);

        titleDialogView.inputField.requestFocus();
        // Focus goes to the title field before the keyboard is requested so typing lands there.
        KeyboardUtils.showKeyboard(titleDialogView.inputField, activity);

        Button confirmButton = titleDialogView.confirmButton;
        // The binding's confirmButton only closes the dialog without creating anything; the
        // workout is built in the cancelButton handler below.
        confirmButton.setOnClickListener(v -> getNewWorkoutDialog().dismiss());

        Button cancelButton = titleDialogView.cancelButton;

        // region OnClickListener logic for cancelButton
        cancelButton.setOnClickListener(v -> {
            // Each check shows a toast and returns with the dialog still open: first a title that
            // is empty after trimming, then an empty day list.
            String title = titleDialogView.inputField.getText().toString().trim();

            if (title.isEmpty()) {
                MessageHelper.showToast(activity, activity.getString(R.string.err_empty_title));
                return;
            }

            if (selectedDays.isEmpty()) {
                MessageHelper.showToast(activity, activity.getString(R.string.err_atleast_one_day));
                return;
            }

            getNewWorkoutDialog().dismiss();

            // The workout is not stored here: it is serialized to JSON and passed to
            // ExerciseSearchFragment under caller_data with caller_src set to new_workout, after
            // the SessionCache item list is cleared.
            BraroMex workout = new BraroMex();
            workout.setName(title);
            workout.setDays(selectedDays);

            String jsonString = JsonUtils.toJson2(workout);

            SessionCache.getInstance(activity).items.clear();
            Bundle bundle = new Bundle();
            bundle.putString("caller_src", "new_workout");
            bundle.putString("caller_data", jsonString);

            Fragment fragment = new ExerciseSearchFragment();
            fragment.setArguments(bundle);

            FragmentUtils.replaceFragment(activity, fragment, ExerciseSearchFragment.class.getSimpleName());
        });
        //endregion

        dayToggleViews[0] = titleDialogView.key2;
        dayToggleViews[1] = titleDialogView.key6;
        dayToggleViews[2] = titleDialogView.key7;
        dayToggleViews[3] = titleDialogView.key5;
        dayToggleViews[4] = titleDialogView.key1;
        dayToggleViews[5] = titleDialogView.key3;
        dayToggleViews[6] = titleDialogView.key4;

        // Same display-order mapping as the day picker: position 0 is key2 with day 1, position 4
        // is key1 with day 5.
        List dayViews = Arrays.asList(dayToggleViews);

        for (int i = 0; i < dayViews.size(); i++) {
            DayToggleBinding _dayView = (DayToggleBinding) dayViews.get(i);
            _dayView.dayLabel.setText(weekDays.get(i).getDisplayName().toUpperCase());
            // These tags are Strings, unlike the day picker's Integers; markDaySelected and the
            // click handlers parse both forms with parseInt.
            _dayView.getRoot().setTag(String.valueOf(weekDays.get(i).getDayNo()));
        }

        for (DayToggleBinding _dayView : (List<DayToggleBinding>) dayViews) {
            _dayView.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int dayId = Integer.parseInt(view.getTag().toString());
                    if (!selectedDays.contains(dayId)) {
                        selectedDays.add(dayId);
                        view.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_day_on));
                    } else {
                        int index = selectedDays.indexOf(dayId);
                        selectedDays.remove(index);
                        view.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_day_off));
                    }
                }
            });
        }

        //mark the clicked day on
        markDaySelected(activity, ((DayToggleBinding) dayViews.get(defaultDay)).getRoot(), selectedDays);

        // Created after the pre-selection, so the defaultDay toggle already shows bg_day_on when
        // the dialog appears; the window behind it is dimmed to 0.85.
        newWorkoutDialog = alertBuilder.create();
        newWorkoutDialog.show();
        newWorkoutDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        newWorkoutDialog.getWindow().setGravity(Gravity.CENTER);
        newWorkoutDialog.getWindow().setDimAmount(0.85f);
    }

    public static void showInfoDialog(Context context) {
        dismissAll();

        View alertDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_info, null);

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setView(alertDialogView);

        // The single button uses the btnLogin id and only dismisses; unlike the confirm and
        // two-button dialogs, a tap outside also closes this one.
        Button okButton = alertDialogView.findViewById(R.id.btnLogin);
        okButton.setOnClickListener(v -> dismissInfoDialog(v));

        infoDialog = alertBuilder.create();
        infoDialog.show();

        infoDialog.getWindow().setGravity(Gravity.CENTER);
        infoDialog.setCanceledOnTouchOutside(true);

        //to set the transparent background of the dialog
        infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = infoDialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        infoDialog.getWindow().getDecorView().setPadding(50, 50, 50, 50);
        infoDialog.getWindow().setAttributes(lp);
    }

    public static void showStepCounterDialog(Activity context) {

        // A stored true means the checkbox was ticked at an earlier dismissal, so nothing is
        // shown; a dialog that is already visible also makes this call a no-op, and other helper
        // dialogs are left open.
        Boolean isStepCounterDialogDismissed = (Boolean) PrefsUtils.getValue(context, "STEP_COUNTER_DONT_SHOW_POPUP", false);

        if (isStepCounterDialogDismissed) {
            return;
        }

        if (stepCounterDialog != null && stepCounterDialog.isShowing()) {
            return;
        }

        View alertDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_step_counter, null);
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setView(alertDialogView);

        Button dismissButton = alertDialogView.findViewById(R.id.dismiss);
        Button settingsBtn = alertDialogView.findViewById(R.id.settings);
        CheckBox doNotShowPopupCheckbox = alertDialogView.findViewById(R.id.checkbox_do_not_show_popup);

        dismissButton.setOnClickListener(v -> getStepCounterDialog().dismiss());

        // Opening the settings screen does not dismiss the dialog.
        settingsBtn.setOnClickListener(v -> openAppSettings(context));

        stepCounterDialog = alertBuilder.create();

        // The dismiss listener runs however the dialog closes, so the checkbox state is saved
        // every time; closing with the box unticked writes false and lets the dialog show again
        // later.
        stepCounterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                PrefsUtils.putValue(context, "STEP_COUNTER_DONT_SHOW_POPUP", (doNotShowPopupCheckbox.isChecked()));
            }
        });
        stepCounterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        stepCounterDialog.show();
    }

    public static void showTwoButtonDialog(Context context, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        // Same window setup as showConfirmDialog, but with no hide option and no return value;
        // both buttons dismiss first and then call their listener.
        dismissAll();

        View alertDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_two_buttons, null);
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setView(alertDialogView);

        //region ConfirmButton
        Button yesButton = alertDialogView.findViewById(R.id.btnConfirm);
        yesButton.setOnClickListener(v -> onYesClicked(positiveListener, v));
        //endregion

        //region CloseButton
        Button noButton = alertDialogView.findViewById(R.id.btnClose);
        noButton.setOnClickListener(v -> onNoClicked(negativeListener, v));
        //endregion

        twoButtonDialog = alertBuilder.create();
        twoButtonDialog.show();

        twoButtonDialog.getWindow().setGravity(Gravity.CENTER);
        twoButtonDialog.setCanceledOnTouchOutside(false);

        //to set the transparent background of the dialog
        twoButtonDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = twoButtonDialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        twoButtonDialog.getWindow().getDecorView().setPadding(50, 50, 50, 50);
        twoButtonDialog.getWindow().setAttributes(lp);

    }

    /**
     * Reuses the loginDialog field, so its buttons dismiss through getLoginDialog and dismissAll
     * closes it like the sign-in prompt. The first button hides hideView when one is given and
     * stores false under the caller's preferenceKey before dismissing.
     */
    public static void showDontShowAgainDialog(Context context, View hideView, String preferenceKey) {
        dismissAll();

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_dont_show_again, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);

        Button btnLogin = view.findViewById(R.id.btnDontShowAgain);
        Button btnDismiss = view.findViewById(R.id.dismiss);

        btnLogin.setOnClickListener(v -> {

            if (hideView != null) {
                hideView.setVisibility(View.GONE);
            }

            PrefsUtils.putValue(context, preferenceKey, false);
            getLoginDialog().dismiss();
        });

        btnDismiss.setOnClickListener(v -> getLoginDialog().dismiss());

        loginDialog = builder.create();
        loginDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        loginDialog.show();
    }

}
