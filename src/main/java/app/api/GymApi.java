/*
 * Adds a gym by posting a request body, and reads a user's gym by putting the user ID in the path.
 */
package app.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import dalsavia.com.weltelix.services.webservices.Models.AddGymRequest;
import dalsavia.com.weltelix.services.webservices.Models.GetGymResponse;

public interface GymApi {

    @POST("/api/UserGym/AddGym")
    Call<Boolean> addGym(@Body AddGymRequest request);

    @GET("/api/UserGym/GetGym/{user_id}")
    Call<GetGymResponse> getGym(@Path("user_id") String userId);

}
