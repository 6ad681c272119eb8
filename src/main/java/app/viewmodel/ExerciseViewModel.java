package app.viewmodel;

import app.api.ApiClient;
import app.logging.Logger;
import app.repository.ExerciseStore;
import app.repository.SearchState;
import app.repository.SessionManager2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dalsavia.com.weltelix.models.workout.Exercise;
import dalsavia.com.weltelix.services.webservices.Models.ExerciseRequest;
import dalsavia.com.weltelix.services.webservices.Models.ExerciseResponse;
import dalsavia.com.weltelix.services.webservices.Models.FavouriteExercisesRequest;
import dalsavia.com.weltelix.services.webservices.Models.FavouriteExercisesResponse;

/**
 * The exercises of the search pages, filtered on the server by the text and the devices held in
 * SearchState: exercises holds one body part (loadExercises), categoryExercises the popular page
 * (category 0, every body part) and allExercises the user's own exercises (category -1, the
 * favourites). addExercise and removeExercise put an exercise into or out of the favourites.
 */
public class ExerciseViewModel extends AndroidViewModel {
    private static final int PAGE_SIZE = 100;

    public final MutableLiveData<List<Exercise>> exercises = new MutableLiveData<>();
    public final MutableLiveData<List<Exercise>> allExercises = new MutableLiveData<>();
    public final MutableLiveData<List<Exercise>> categoryExercises = new MutableLiveData<>();

    private final ApiClient apiClient;

    public ExerciseViewModel(@NonNull Application application) {
        super(application);
        apiClient = new ApiClient(application);
    }

    private String userId() {
        return SessionManager2.getInstance(getApplication()).getCurrentUser().getUserID();
    }

    private static List<Integer> selectedDevices() {
        return new ArrayList<Integer>(SearchState.getInstance().getResults());
    }

    private static String searchText() {
        String query = SearchState.getInstance().getQuery();
        return query == null ? "" : query;
    }

    /** Posts the exercises of a successful answer into target. */
    private static <T> Callback<T> into(MutableLiveData<List<Exercise>> target, Function<T, List<Exercise>> exercisesOf) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful() && response.body() != null) {
                    target.postValue(exercisesOf.apply(response.body()));
                } else {
                    Logger.error("Exercises not loaded: " + response.message());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                Logger.exception(t);
            }
        };
    }

    private void loadCategory(int categoryId, MutableLiveData<List<Exercise>> target) {
        ExerciseRequest request = new ExerciseRequest(userId(), selectedDevices());
        request.setBodyPart(categoryId);
        request.setSearchText(searchText());
        request.setPageNo(1);
        apiClient.exerciseService.getFilteredExercises(request, 1, PAGE_SIZE)
                .enqueue(into(target, ExerciseResponse::getExercises));
    }

    /** One body part, into exercises. */
    public void loadExercises(int categoryId) {
        loadCategory(categoryId, exercises);
    }

    /** Reloads the popular page (categoryExercises) and the user's own exercises (allExercises). */
    public void resetExercises() {
        loadCategory(0, categoryExercises);
        FavouriteExercisesRequest request = new FavouriteExercisesRequest();
        request.setUserID(userId());
        request.setDevices(selectedDevices());
        request.setSearchText(searchText());
        request.setPageNo(1);
        apiClient.exerciseService.getFavouriteExercisesByUser(request, 1, PAGE_SIZE)
                .enqueue(into(allExercises, FavouriteExercisesResponse::getExercises));
    }

    /**
     * After a favourite change the server answered true: the local store follows, then the
     * category's list is loaded again.
     */
    private Callback<Boolean> favouriteChanged(int categoryId, int exerciseId, boolean favourite) {
        return new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                if (Boolean.TRUE.equals(response.body())) {
                    if (favourite) {
                        ExerciseStore.getInstance().markFavourite(getApplication(), exerciseId);
                    } else {
                        ExerciseStore.getInstance().unmarkFavourite(getApplication(), exerciseId);
                    }
                }
                if (categoryId <= 0) {
                    resetExercises();
                } else {
                    loadExercises(categoryId);
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                Logger.exception(t);
            }
        };
    }

    /** Makes the exercise one of the user's own. */
    public void addExercise(int categoryId, int exerciseId) {
        apiClient.exerciseService.addFavouriteExerciseByUser(userId(), exerciseId)
                .enqueue(favouriteChanged(categoryId, exerciseId, true));
    }

    /** Takes the exercise out of the user's own. */
    public void removeExercise(int categoryId, int exerciseId) {
        apiClient.exerciseService.deleteFavouriteExerciseByUser(userId(), exerciseId)
                .enqueue(favouriteChanged(categoryId, exerciseId, false));
    }
}
