/*
 * Defines the Retrofit endpoints for boosts. All three calls return the same GetUserBoostsResponse
 * body, whether they pay for a boost or read one.
 */
package app.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import dalsavia.com.weltelix.services.webservices.Models.GetUserBoostsResponse;
import dalsavia.com.weltelix.services.webservices.Models.PayForBoostRequest;

public interface BoostApi {

    @POST("/api/boost/PayForBoost")
    Call<GetUserBoostsResponse> payForBoost(@Body PayForBoostRequest request);

    @GET("/api/boost/GetBoosts/{userID}/{appMode}")
    Call<GetUserBoostsResponse> getBoosts(@Path("userID") String userId, @Path("appMode") int appMode);

    /**
     * userId, questID and appMode fill the three path segments in that order, and the int values
     * are written into the URL as decimal strings.
     */
    @GET("/api/boost/GetBoostID/{userID}/{questID}/{appMode}")
    Call<GetUserBoostsResponse> getBoostId(@Path("userID") String userId, @Path("questID") int questID, @Path("appMode") int appMode);

}
