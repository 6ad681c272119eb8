package app.viewmodel;

import app.api.ApiClient;
import app.logging.Logger;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dalsavia.com.weltelix.models.workout.IndividualDay;

/**
 * The user's own workouts of one training day (one instance per day page), loaded from the server
 * and loaded again after each change.
 */
public class WorkoutDayViewModel extends AndroidViewModel {
    private final MutableLiveData<List<IndividualDay>> workouts = new MutableLiveData<>();
    private final ApiClient apiClient;

    public WorkoutDayViewModel(@NonNull Application application) {
        super(application);
        apiClient = new ApiClient(application);
    }

    public LiveData<List<IndividualDay>> loadDays(String userId, int dayNo) {
        loadWorkoutsForDay(userId, dayNo);
        return workouts;
    }

    public void loadWorkoutsForDay(String userId, int dayNo) {
        apiClient.braroMexApi.getIndividualWorkoutsByDayNo(userId, dayNo).enqueue(new Callback<List<IndividualDay>>() {
            @Override
            public void onResponse(Call<List<IndividualDay>> call, Response<List<IndividualDay>> response) {
                if (response.isSuccessful()) {
                    workouts.postValue(response.body());
                } else {
                    Logger.error("GetIndividualWorkoutsByDayNo failed: " + response.message());
                }
            }

            @Override
            public void onFailure(Call<List<IndividualDay>> call, Throwable t) {
                Logger.exception(t);
            }
        });
    }

    /** Deletes the workout on the server, then reloads the day. */
    public void removeWorkout(String userId, int dayNo, int workoutId) {
        apiClient.braroMexApi.deleteBraroMexByID(workoutId).enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                loadWorkoutsForDay(userId, dayNo);
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                Logger.exception(t);
            }
        });
    }

    /** The day's list is out of date (a workout was copied onto it): it is loaded again. */
    public void deleteDay(String userId, int dayNo) {
        loadWorkoutsForDay(userId, dayNo);
    }
}
