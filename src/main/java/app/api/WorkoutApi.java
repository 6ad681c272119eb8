/*
 * Covers workout data through Retrofit: body parts, exercises found by filter, device, body part,
 * user, favourite status or at random, workout programs with their devices and warm-ups, generated
 * and stored workout plans, and workout history. Paged calls take the page number and fetch count
 * as path segments alongside a request body. Each method builds a Call that runs only when
 * executed or enqueued.
 */
package app.api;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import dalsavia.com.weltelix.models.workout.Device;
import dalsavia.com.weltelix.models.workout.Exercise;
import dalsavia.com.weltelix.models.workout.WorkoutCategory;
import dalsavia.com.weltelix.models.workout.WorkoutProgram;
import dalsavia.com.weltelix.models.yougymapi.GetExercisesWithFilterResponse;
import dalsavia.com.weltelix.models.yougymapi.WorkoutPlansResponse;
import dalsavia.com.weltelix.services.webservices.Models.ExerciseRequest;
import dalsavia.com.weltelix.services.webservices.Models.ExerciseResponse;
import dalsavia.com.weltelix.services.webservices.Models.FavouriteExercisesRequest;
import dalsavia.com.weltelix.services.webservices.Models.FavouriteExercisesResponse;
import dalsavia.com.weltelix.services.webservices.Models.GetExercisesBasedOnDevicesRequest;
import dalsavia.com.weltelix.services.webservices.Models.SubmitAnswersRequest;
import dalsavia.com.weltelix.services.webservices.Models.WorkoutHistory;

public interface WorkoutApi {

    @GET("/api/workout/getBodyparts")
    Call<List<WorkoutCategory>> getBodyparts();

    /**
     * The request body carries the filter while pageNo and fetchCount select the page. Both ints
     * are written into the path as decimal strings, so page 2 with 20 items gives /2/20.
     */
    @POST("/api/workout/GetFilteredExercises/{pageNo}/{fetchCount}")
    Call<ExerciseResponse> getFilteredExercises(@Body ExerciseRequest request, @Path("pageNo") int pageNo, @Path("fetchCount") int fetchCount);

    @GET("/api/workout/GetWorkoutPrograms")
    Call<List<WorkoutProgram>> getWorkoutPrograms();

    @GET("/api/workout/getDevicesByWorkoutProgramID/{workoutProgramID}")
    Call<List<Device>> getDevicesByWorkoutProgramId(@Path("workoutProgramID") int workoutProgramID);

    @GET("/api/workout/GetWarmupExercises/{workoutProgramID}")
    Call<List<Exercise>> getWarmupExercises(@Path("workoutProgramID") int workoutProgramID);

    @GET("/api/workout/getExerciseById/{id}")
    Call<Exercise> getExerciseById(@Path("id") int id);

    @GET("/api/workout/getDevices")
    Call<List<Device>> getDevices();

    @POST("/api/workout/getExercisesBasedOnDevices")
    Call<List<Exercise>> getExercisesBasedOnDevices(@Body GetExercisesBasedOnDevicesRequest request);

    @GET("/api/workout/getExercisesByBodypart/{bodypart_id}")
    Call<List<Exercise>> getExercisesByBodypart(@Path("bodypart_id") int bodypartID);

    /**
     * Here user_id is an int, while the favourite-exercise calls below take the user ID as a
     * String.
     */
    @GET("/api/workout/getAllExercises/{user_id}")
    Call<List<Exercise>> getAllExercises(@Path("user_id") int userID);

    /**
     * There are three path segments in order: the int user ID, the int workout ID, and then a
     * language code string.
     */
    @GET("/api/workout/getExercisesByUser/{user_id}/{workout_id}/{lang}")
    Call<List<Exercise>> getExercisesByUser(@Path("user_id") int userID, @Path("workout_id") int workoutID, @Path("lang") String lang);

    @POST("/api/workout/getFavouriteExercisesByUser/{pageNo}/{fetchCount}")
    Call<FavouriteExercisesResponse> getFavouriteExercisesByUser(@Body FavouriteExercisesRequest request, @Path("pageNo") int pageNo, @Path("fetchCount") int fetchCount);

    /**
     * This POST has no body, so Retrofit sends an empty request body, and the user and exercise
     * IDs both travel in the path.
     */
    @POST("/api/workout/addFavouriteExerciseByUser/{user_id}/{exercise_id}")
    Call<Boolean> addFavouriteExerciseByUser(@Path("user_id") String userID, @Path("exercise_id") int exerciseID);

    /**
     * Undoes addFavouriteExerciseByUser with the same two path segments but uses the DELETE
     * method.
     */
    @DELETE("/api/workout/deleteFavouriteExerciseByUser/{user_id}/{exercise_id}")
    Call<Boolean> deleteFavouriteExerciseByUser(@Path("user_id") String userID, @Path("exercise_id") int exerciseID);

    @GET("/api/workout/getRandomExercises/{limit}")
    Call<List<Exercise>> getRandomExercises(@Path("limit") int limit);

    /**
     * Reuses SubmitAnswersRequest, the same model that UserApi.submitAnswers posts, and returns
     * the generated plans.
     */
    @POST("/api/workout/GenerateWorkoutPlans")
    Call<WorkoutPlansResponse> generateWorkoutPlans(@Body SubmitAnswersRequest request);

    @GET("/api/workout/GetWorkoutPlans")
    Call<WorkoutPlansResponse> getWorkoutPlans();

    /**
     * planID is a long, unlike the int IDs elsewhere in this interface, and the method is a PUT
     * with no body.
     */
    @PUT("/api/workout/ActivateWorkoutPlan/{planId}")
    Call<Boolean> activateWorkoutPlan(@Path("planId") long planID);

    @POST("/api/workout/addWorkoutHistory")
    Call<Boolean> addWorkoutHistory(@Body WorkoutHistory request);

    /**
     * subscription is a String path segment that Retrofit percent-encodes, placed after the user
     * ID.
     */
    @GET("/api/workout/GetExercisesWithFilter/{userID}/{subscription}")
    Call<GetExercisesWithFilterResponse> getExercisesWithFilter(@Path("userID") String userID, @Path("subscription") String subscription);

}
