/*
 * Downloads the user's exercise list for a body part and spreads it to three places: a file named
 * exercises, a last-updated time in private shared preferences, and the in-memory ExerciseStore.
 * getInstance must run before any other method, because it sets the static preferences, context
 * and ApiClient that the instance methods read. The listener always receives null, so callers read
 * the outcome from ExerciseStore.
 */
package app.repository;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ApiClient;

import app.listeners.OnTaskCompleteListener;

import app.support.FileStorage;

import app.logging.Logger;

import dalsavia.com.weltelix.models.User;
import dalsavia.com.weltelix.models.yougymapi.GetExercisesWithFilterResponse;

public class ExerciseRepository {
    private static final String TAG = "d";
    private static Context appContext;
    private static ApiClient apiClient;
    private static ExerciseRepository instance;
    private static SharedPreferences preferences;

    
    private static String getTag() {
        return TAG;
    }

    private static Context getAppContext() {
        return appContext;
    }

    public static ExerciseRepository getInstance(Context context) {
        if (instance == null) {
            preferences = context.getSharedPreferences("battleGym", android.content.Context.MODE_PRIVATE);
            instance = new ExerciseRepository();
        }
        // Unlike preferences, the context and ApiClient are replaced on every call, so later
        // callbacks use the context from the most recent getInstance.
        appContext = context;
        apiClient = new ApiClient(context);

        return instance;
    }

    public void fetchExercises(User user, String bodyPart, final OnTaskCompleteListener listener) {
        String userId = "";

        if (user != null) {
            userId = user.getUserID();
        }

        // A missing user or an empty ID completes at once, without a network call.
        if (userId.isEmpty()) {
            listener.onComplete(null);
            return;
        }

        apiClient.exerciseService.getExercisesWithFilter(userId, bodyPart).enqueue(new Callback<GetExercisesWithFilterResponse>() {
            @Override
            public void onFailure(Call<GetExercisesWithFilterResponse> call, Throwable t) {
                Logger.error(getTag(), "getExercisesFromAPI:: failed");
                listener.onComplete(null);
            }

            @Override
            public void onResponse(Call<GetExercisesWithFilterResponse> call, Response<GetExercisesWithFilterResponse> response) {
                if (!response.isSuccessful()) {
                    listener.onComplete(null);
                    Logger.error("getExercisesFromAPI:: unsuccessful");
                    return;
                }


                GetExercisesWithFilterResponse resp = response.body();
                if (resp == null) {
                    listener.onComplete(null);
                    return;
                }
                // The file and timestamp are written before the store is filled and the listener
                // fires, so a listener reading ExerciseStore sees the new list.
                FileStorage.writeList(getAppContext(), "exercises",resp.getExercises());
                saveLastUpdated(resp.getLastUpdated());

                ExerciseStore.getInstance().setExercises(resp.getExercises());

                listener.onComplete(null);
            }
        });
    }

    public Date getLastUpdated() {
        // A stored 0, or no entry at all, yields null, meaning no download time has been recorded.
        long lastUpdated = preferences.getLong("weltelix_data_last_updated", 0);
        Date date = null;
        if (lastUpdated > 0) {
            date = new Date(lastUpdated);
        }
        return date;
    }

    public void saveLastUpdated(Date lastUpdated) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("weltelix_data_last_updated", lastUpdated.getTime());
        // commit writes synchronously, so the time is stored before fetchExercises goes on to
        // update the store.
        editor.commit();
    }
}
