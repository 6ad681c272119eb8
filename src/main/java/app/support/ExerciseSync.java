/*
 * Downloads the exercise catalog for the user's membership tier and stores it on disk and in the
 * in-memory store. fetchExercises shows a message in the toolbar and sends the request
 * asynchronously. In every outcome it returns the screen to the dashboard before reporting to the
 * optional listener. Only a successful response with a body saves data: the exercises first, then
 * the last-updated date held by the repository.
 */
package app.support;

import app.repository.AppState;
import app.repository.ExerciseStore;
import app.repository.ExerciseRepository;
import app.repository.SessionManager2;

import enums.MembershipType;

import app.api.ApiClient;

import listeners.ConfirmListener;

import app.logging.Logger;

import android.app.Activity;
import android.content.Context;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dalsavia.com.weltelix.models.User;
import dalsavia.com.weltelix.models.yougymapi.GetExercisesWithFilterResponse;

public abstract class ExerciseSync {

    static void saveLastUpdated(Context context, Date lastUpdated) {
        persistLastUpdated(context, lastUpdated);
    }

    static void saveExercises(Context context, List exercises) {
        persistExercises(context, exercises);
    }


    /**
     * The context must be an Activity, because it is cast for the toolbar and for navigation in
     * both callbacks.
     */
    public static void fetchExercises(Context context, String membershipMessage, ConfirmListener listener) {
        MainActivityNavigator.setToolbarTitle((Activity) context, membershipMessage);

        // Any level other than premium, including an unset one, requests the basic catalog.
        String membership = AppState.getInstance().getLevel() == MembershipType.PREMIUM ? "premium" : "basic";

        User user = SessionManager2.getInstance(context).getUser();
        // With no signed-in user, the request still goes out with an empty user id.
        String userId = user != null ? user.getUserID() : "";

        ApiClient apiClient = new ApiClient(context);
        apiClient.exercisesApi.getExercisesWithFilter(userId, membership).enqueue(new Callback<>() {
            @Override
            public void onFailure(Call<GetExercisesWithFilterResponse> call, Throwable t) {
                MainActivityNavigator.navigateToDashboard((Activity) context);
                Logger.log("getExercisesFromAPI:: failed");
                if (listener != null) {
                    listener.onFailure();
                }
            }
            @Override
            public void onResponse(Call<GetExercisesWithFilterResponse> call, Response<GetExercisesWithFilterResponse> response) {
                MainActivityNavigator.navigateToDashboard((Activity) context);

                // Non-2xx responses and empty bodies are both reported as failure, and stored data
                // is left as it was.
                if (!response.isSuccessful()) {
                    Logger.log("getExercisesFromAPI:: unsuccessful");
                    if (listener != null) {
                        listener.onFailure();
                    }
                    return;
                }
                GetExercisesWithFilterResponse exerciseResponse = response.body();
                if (exerciseResponse == null) {
                    if (listener != null) {
                        listener.onFailure();
                    }
                    return;
                }

                saveExercises(context, exerciseResponse.getExercises());
                saveLastUpdated(context, exerciseResponse.getLastUpdated());

                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }

    private static void persistLastUpdated(Context context, Date lastUpdated) {
        ExerciseRepository.getInstance(context).saveLastUpdated(lastUpdated);
    }

    /**
     * FileStorage skips null or empty lists, so an empty catalog leaves the old file in place
     * while the in-memory store is still replaced.
     */
    private static void persistExercises(Context context, List exercises) {
        FileStorage.writeList(context.getApplicationContext(), "exercises", exercises);
        ExerciseStore.getInstance().setExercises(exercises);
    }
}
