/*
 * Reads and changes user data through Retrofit: language, coins, home statistics, daily targets,
 * details, email, biometrics, profile pictures, profile, guest and search lookups, account
 * deletion, onboarding answers, time tracking, location, collected tooltips and the video list.
 * Path-based reads take the user ID as a String, and several of them also take appMode. Each
 * method only builds a Call, which runs when executed or enqueued, and one Call instance can run
 * only once.
 */
package app.api;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import dalsavia.com.weltelix.DB.UserDetails;
import dalsavia.com.weltelix.DB.UserHome;
import dalsavia.com.weltelix.DB.UserTimeResponse;
import dalsavia.com.weltelix.models.DeleteProfilePictureRequest;
import dalsavia.com.weltelix.models.UploadProfilePictureRequest;
import dalsavia.com.weltelix.models.User;
import dalsavia.com.weltelix.models.UserTime;
import dalsavia.com.weltelix.models.onboarding.OnboardingData;
import dalsavia.com.weltelix.models.yougymapi.ApiResponse;
import dalsavia.com.weltelix.models.yougymapi.DailyTarget;
import dalsavia.com.weltelix.models.yougymapi.DailyTargetRequest;
import dalsavia.com.weltelix.models.yougymapi.UpdateLocationRequest;
import dalsavia.com.weltelix.models.yougymapi.UserProfile;
import dalsavia.com.weltelix.models.yougymapi.Video;
import dalsavia.com.weltelix.services.webservices.Models.SubmitAnswersRequest;
import dalsavia.com.weltelix.services.webservices.Models.UpdateUserBiometricsRequest;
import dalsavia.com.weltelix.services.webservices.Models.UpdateUserBiometricsResponse;
import dalsavia.com.weltelix.services.webservices.Models.UpdateUserEmailRequest;
import dalsavia.com.weltelix.services.webservices.Models.UpdateUserEmailResponse;

public interface UserApi {

    @PATCH("/api/user/updateLanguagePreference/{userID}/{languagePref}")
    Call<Boolean> updateLanguagePreference(@Path("userID") String userID, @Path("languagePref") String lang);

    @GET("/api/user/GetUserCoins/{userID}")
    Call<Integer> getUserCoins(@Path("userID") String userID);

    @GET("/api/user/GetUserHomeStatistics/{userID}/{appMode}")
    Call<UserHome> getUserHomeStatistics(@Path("userID") String userID, @Path("appMode") int appMode);

    @GET("/api/user/GetDailyTargets/{userID}")
    Call<List<DailyTarget>> getDailyTargets(@Path("userID") String userID);

    @GET("/api/user/GetUserDetails/{userID}/{appMode}")
    Call<UserDetails> getUserDetails(@Path("userID") String userID, @Path("appMode") int appMode);

    /**
     * The user ID goes in the path and the new email goes in the body, and the result comes back
     * in its own response model.
     */
    @PUT("/api/user/UpdateUserEmail/{userID}")
    Call<UpdateUserEmailResponse> updateUserEmail(@Path("userID") String userID, @Body UpdateUserEmailRequest request);

    @PUT("/api/user/updateUserBiometrics/{userID}")
    Call<UpdateUserBiometricsResponse> updateUserBiometrics(@Path("userID") String userID, @Body UpdateUserBiometricsRequest request);

    /**
     * ResponseBody returns the raw, unconverted response, which the caller must read and close.
     */
    @POST("/api/user/uploadProfilePicture")
    Call<ResponseBody> uploadProfilePicture(@Body UploadProfilePictureRequest request);

    @HTTP(method = "DELETE", path = "/api/user/deleteProfilePicture", hasBody = true)
    Call<Boolean> deleteProfilePicture(@Body DeleteProfilePictureRequest request);

    @GET("/api/user/GetUserProfile/{userID}")
    Call<UserProfile> getUserProfile(@Path("userID") String userID);

    @GET("/api/user/GetGuestUser")
    Call<User> getGuestUser();

    /**
     * The search string is placed in the path and percent-encoded by Retrofit, with the caller's
     * ID in the segment before it.
     */
    @GET("/api/user/FindUsers/{userID}/{searchStr}")
    Call<List<User>> findUsers(@Path("userID") String userID, @Path("searchStr") String searchStr);

    /**
     * The response is Void, so only the HTTP status tells the caller whether the deletion
     * succeeded.
     */
    @DELETE("/api/user/DeleteAccount/{userID}")
    Call<Void> deleteAccount(@Path("userID") String userID);

    @GET("/api/user/GetUserByID/{userID}")
    Call<User> getUserById(@Path("userID") String userID);

    @GET("/api/user/GetOnboardingAnswers")
    Call<OnboardingData> getOnboardingAnswers();

    @POST("/api/user/submitAnswers")
    Call<ApiResponse> submitAnswers(@Body SubmitAnswersRequest request);

    @POST("/api/user/AddUserTime")
    Call<UserTimeResponse> addUserTime(@Body UserTime request);

    @PUT("/api/user/UpdateUserLocation/{userID}")
    Call<Boolean> updateUserLocation(@Path("userID") String userID, @Body UpdateLocationRequest request);

    /**
     * Posting a new target answers with a list of DailyTarget, the same type that getDailyTargets
     * returns.
     */
    @POST("/api/user/UpdateDailyTarget")
    Call<List<DailyTarget>> updateDailyTarget(@Body DailyTargetRequest request);

    @GET("/api/user/GetCollectedTooltips")
    Call<List<Integer>> getCollectedTooltips();

    /**
     * This call is under /api/video rather than /api/user.
     */
    @GET("/api/video/GetVideos")
    Call<List<Video>> getVideos();

}
