/*
 * Maps BraroMex operations onto Retrofit HTTP calls: creating, duplicating, overwriting, updating,
 * renaming and deleting records, adding and reading tracked sets, reading by ID or by day number,
 * and saving and reading workout reports. Most writes answer with a Boolean. Each method only
 * builds a Call. Nothing is sent until the Call is executed or enqueued, and one Call instance can
 * run only once.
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

import dalsavia.com.weltelix.models.workout.IndividualDay;
import dalsavia.com.weltelix.models.workout.BraroMexDetail;
import dalsavia.com.weltelix.models.workout.BraroMexTrackingSet;
import dalsavia.com.weltelix.models.yougymapi.AddBraroMexRequest;
import dalsavia.com.weltelix.models.yougymapi.AddBraroMexSetRequest;
import dalsavia.com.weltelix.models.yougymapi.AddWorkoutReportRequest;
import dalsavia.com.weltelix.models.yougymapi.DuplicateBraroMexRequest;
import dalsavia.com.weltelix.models.yougymapi.GetReportResponse;
import dalsavia.com.weltelix.models.yougymapi.OverwriteBraroMexRequest;
import dalsavia.com.weltelix.models.yougymapi.UpdateBraroMexRequest;

public interface BraroMexApi {

    /**
     * braroMexID is an int while the exercise id is a long, and both become path segments in the
     * order shown.
     */
    @DELETE("/api/BraroMex/DeleteExerciseFromBraroMex/{braroMexID}/{id}")
    Call<Boolean> deleteExerciseFromBraroMex(@Path("braroMexID") int braroMexID, @Path("id") long id);

    /**
     * The name is sent in the URL path rather than in a body, so Retrofit percent-encodes it into
     * a single segment.
     */
    @PUT("/api/BraroMex/UpdateBraroMexName/{braroMexID}/{name}")
    Call<Boolean> updateBraroMexName(@Path("braroMexID") int braroMexID, @Path("name") String name);

    @GET("/api/BraroMex/GetBraroMexByID/{user_id}/{braroMexID}")
    Call<BraroMexDetail> getBraroMexByID(@Path("user_id") String userID, @Path("braroMexID") int braroMexID);

    @POST("/api/BraroMex/AddBraroMexSet")
    Call<Boolean> addBraroMexSet(@Body AddBraroMexSetRequest request);

    @POST("/api/BraroMex/AddBraroMex")
    Call<Boolean> addBraroMex(@Body AddBraroMexRequest request);

    @PUT("/api/BraroMex/OverwriteBraroMex")
    Call<Boolean> overwriteBraroMex(@Body OverwriteBraroMexRequest request);

    @PUT("/api/BraroMex/UpdateBraroMex")
    Call<Boolean> updateBraroMex(@Body UpdateBraroMexRequest request);

    /**
     * Returns a list of IndividualDay for one user and day number, not a single record.
     */
    @GET("/api/BraroMex/GetIndividualWorkoutsByDayNo/{user_id}/{dayNo}")
    Call<List<IndividualDay>> getIndividualWorkoutsByDayNo(@Path("user_id") String userID, @Path("dayNo") int dayNo);

    @DELETE("/api/BraroMex/DeleteBraroMexByID/{braroMexID}")
    Call<Boolean> deleteBraroMexByID(@Path("braroMexID") int braroMexID);

    @POST("/api/BraroMex/SaveReport")
    Call<Boolean> saveReport(@Body AddWorkoutReportRequest request);

    /**
     * The second argument, named lastTrackingID, fills the exerciseID segment of the URL.
     */
    @GET("/api/BraroMex/GetBraroMexSets/{braroMexID}/{exerciseID}")
    Call<List<BraroMexTrackingSet>> getBraroMexSets(@Path("braroMexID") int braroMexID,
                                                                      @Path("exerciseID") int lastTrackingID);

    @POST("/api/BraroMex/DuplicateBraroMex")
    Call<Boolean> duplicateBraroMex(@Body DuplicateBraroMexRequest request);

    @GET("/api/BraroMex/GetReports/{userID}")
    Call<GetReportResponse> getReports(@Path("userID") String userID);

}
