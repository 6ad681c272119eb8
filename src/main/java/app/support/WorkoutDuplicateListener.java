/*
 * Click handler for the day picker's save button: it holds the picker's arguments and, on click,
 * asks the API to copy workout workoutId onto every day in selectedDays. WorkoutDuplicateCallback
 * then uses the same fields to refresh the matching view model.
 */
package app.support;

import app.api.ApiClient;
import app.repository.SessionManager2;
import app.viewmodel.WorkoutDayViewModel;
import app.viewmodel.WorkoutSelectionViewModel;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.yougymapi.DuplicateBraroMexRequest;

class WorkoutDuplicateListener implements View.OnClickListener {
    /**
     * The same list the day toggles edit, so a click sends whichever days are selected at that
     * moment.
     */
    final List selectedDays;
    final FragmentActivity activity;
    final int workoutId;
    final int dayNumber;
    final WorkoutDayViewModel workoutDayViewModel;
    final WorkoutSelectionViewModel workoutSelectionViewModel;

    WorkoutDuplicateListener(List selectedDays, FragmentActivity activity, int workoutId, int dayNumber,
                             WorkoutDayViewModel workoutDayViewModel,
                             WorkoutSelectionViewModel workoutSelectionViewModel) {
        this.selectedDays = selectedDays;
        this.activity = activity;
        this.workoutId = workoutId;
        this.dayNumber = dayNumber;
        this.workoutDayViewModel = workoutDayViewModel;
        this.workoutSelectionViewModel = workoutSelectionViewModel;
    }

    @Override
    public void onClick(View v) {
        // An empty selection shows a toast and keeps the picker open without sending a request.
        if (selectedDays.isEmpty()) {
            MessageHelper.showToast(activity, activity.getString(R.string.err_atleast_one_day));
            return;
        }

        DuplicateBraroMexRequest duplicateBraroMexRequest = new DuplicateBraroMexRequest();
        duplicateBraroMexRequest.setUserID(SessionManager2.getInstance(activity).getCurrentUser().getUserID());
        duplicateBraroMexRequest.setBraroMexID(workoutId);
        duplicateBraroMexRequest.setDayNumbers(selectedDays);

        // Closes the picker through DialogHelper's static field before the request is enqueued;
        // the reply arrives later on WorkoutDuplicateCallback.
        DialogHelper.getDayPickerDialog().dismiss();

        new ApiClient(activity).braroMexApi.duplicateBraroMex(duplicateBraroMexRequest)
                .enqueue(new WorkoutDuplicateCallback(this));
    }
}
