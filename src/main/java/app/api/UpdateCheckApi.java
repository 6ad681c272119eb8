/*
 * Posts an IsUpdateAvailableRequest under a v1 path and gets back a Boolean.
 */
package app.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import dalsavia.com.weltelix.services.webservices.Models.IsUpdateAvailableRequest;

public interface UpdateCheckApi {

    @POST("/api/v1/Data/IsUpdateAvailable")
    Call<Boolean> isUpdateAvailable(@Body IsUpdateAvailableRequest request);

}
