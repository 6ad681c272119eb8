/*
 * Handles the reply to the duplicate-workout request sent by WorkoutDuplicateListener, reading
 * that listener's fields to decide which view model to refresh.
 */
package app.support;

import app.repository.SessionManager2;

import java.util.HashSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class WorkoutDuplicateCallback implements Callback {
    final WorkoutDuplicateListener listener;

    WorkoutDuplicateCallback(WorkoutDuplicateListener wdl) {
        this.listener = wdl;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Retrofit calls onResponse for error statuses too, so a refresh follows any HTTP reply:
        // the current day's workouts reload when dayNumber is among the target days, otherwise the
        // selected-day set refreshes. Network failures do nothing.
        if (listener.selectedDays.contains(listener.dayNumber)) {
            listener.workoutDayViewModel.loadWorkoutsForDay(
                    SessionManager2.getInstance(listener.activity).getCurrentUser().getUserID(),
                    listener.dayNumber);
        } else {
            listener.workoutSelectionViewModel.refreshSelectedDays(new HashSet<>(listener.selectedDays));
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
    }
}
