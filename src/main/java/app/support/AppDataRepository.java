/*
 * Fronts two kinds of app data: three fetch methods that enqueue remote calls and hand the
 * Retrofit response or error to a WorkoutProgramsCallback, and get/save pairs that keep JSON
 * copies through PrefsUtils under fixed keys. Each save serializes with JsonUtils into the key its
 * matching getter reads, so stored data stays until clearCachedData or another save replaces it.
 * Getters return null rather than empty data when nothing usable is stored.
 */
package app.support;

import android.content.Context;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ApiClient;
import constants.PreferenceKeys;
import callbacks.WorkoutProgramsCallback;
import app.logging.Logger;
import dalsavia.com.weltelix.models.onboarding.OnboardingData;
import dalsavia.com.weltelix.models.workout.WorkoutProgram;
import dalsavia.com.weltelix.models.yougymapi.WorkoutPlansResponse;
import dalsavia.com.weltelix.services.webservices.Models.SubmitAnswersRequest;

public abstract class AppDataRepository {

    public static void fetchUserProfile(Context context, WorkoutProgramsCallback callback) {

        ApiClient instance = new ApiClient(context);
        final Call call = instance.accountService.getOnboardingAnswers();

        // The call runs asynchronously; the callback fires only if a non-null context was passed
        // in, and receives the response unchecked, so HTTP error responses also arrive through
        // onResponse.
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (context == null) return;
                callback.onResponse(response);
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                if (context == null) return;
                callback.onFailure(throwable);
            }
        });
    }

    public static OnboardingData getOnboardingData(Context context) {
        String json = PrefsUtils.getStringOrEmpty(context, "ONBOARDING_DATA");
        // An empty string means nothing was saved, so parsing is skipped and null returned.
        if (json.isEmpty()) return null;

        return JsonUtils.fromJson(json, OnboardingData.class);
    }

    public static SubmitAnswersRequest getOnboardingAnswers(Context context) {
        if (context == null) return null;

        String json = PrefsUtils.getStringOrEmpty(context, PreferenceKeys.ONBOARDING_ANSWERS);
        // Logs the stored answers as raw JSON before parsing, including the empty case.
        Logger.info("Onboarding:: " + json);
        if (json.isEmpty()) return null;

        return JsonUtils.fromJson(json, SubmitAnswersRequest.class);
    }

    public static void fetchSubscriptionPlans(Context context, WorkoutProgramsCallback callback) {

        ApiClient instance = new ApiClient(context);
        // Same pattern as fetchUserProfile, but against the planService getWorkoutPrograms
        // endpoint.
        final Call call = instance.planService.getWorkoutPrograms();

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (context == null) return;
                callback.onResponse(response);
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                if (context == null) return;
                callback.onFailure(throwable);
            }
        });
    }

    public static List getQuickWorkouts(Context context) {
        String json = PrefsUtils.getStringOrEmpty(context, "QUICK_WORKOUTS");
        if (json.isEmpty()) return null;

        // Null from parsing and an empty list both become null, so callers test only for null and
        // never receive an empty list.
        List list = JsonUtils.fromJsonList(json, WorkoutProgram.class);
        if (list == null) return null;
        if (list.isEmpty()) return null;

        return list;
    }

    public static void fetchWorkoutPlans(Context context, WorkoutProgramsCallback callback) {

        ApiClient instance = new ApiClient(context);
        final Call call = instance.planService.getWorkoutPlans();

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (context == null) return;
                callback.onResponse(response);
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                if (context == null) return;
                callback.onFailure(throwable);
            }
        });
    }

    public static WorkoutPlansResponse getWorkoutPlans(Context context) {
        String json = PrefsUtils.getStringOrEmpty(context, "WORKOUT_PLAN_ALL");
        if (json.isEmpty()) return null;

        WorkoutPlansResponse workoutPlans = JsonUtils.fromJson(json, WorkoutPlansResponse.class);
        if (workoutPlans == null) return null;
        // A stored response whose plan list is empty counts as no cached plans.
        if (workoutPlans.getWorkoutPlans().isEmpty()) return null;

        return workoutPlans;
    }

    /**
     * Removes onboarding answers, onboarding data and workout plans; quick workouts stored under
     * QUICK_WORKOUTS are left in place.
     */
    public static void clearCachedData(Context context) {
        PrefsUtils.remove(context, PreferenceKeys.ONBOARDING_ANSWERS);
        PrefsUtils.remove(context, "ONBOARDING_DATA");
        PrefsUtils.remove(context, "WORKOUT_PLAN_ALL");
    }

    public static void saveOnboardingData(Context context, OnboardingData data) {
        if (context == null) return;
        // Writes to the key getOnboardingData reads; a null context makes the save a silent no-op,
        // as in the other save methods.
        PrefsUtils.putValue(context, "ONBOARDING_DATA", JsonUtils.toJson(data));
    }

    public static void saveOnboardingAnswers(Context context, SubmitAnswersRequest data) {
        if (context == null) return;
        var json = JsonUtils.toJson(data);
        Logger.debug("Questions %s", json);
        PrefsUtils.putValue(context, PreferenceKeys.ONBOARDING_ANSWERS, json);
    }

    public static void saveQuickWorkouts(Context context, List quickWorkouts) {
        if (context == null) return;
        PrefsUtils.putValue(context, "QUICK_WORKOUTS", JsonUtils.toJson(quickWorkouts));
    }

    public static void saveWorkoutPlans(Context context, WorkoutPlansResponse workoutPlans) {
        if (context == null) return;
        // Stores the whole response even with an empty plan list, in which case getWorkoutPlans
        // still reports null.
        PrefsUtils.putValue(context, "WORKOUT_PLAN_ALL", JsonUtils.toJson(workoutPlans));
    }

}
