/*
 * Fetches the level list with one parameterless Retrofit GET.
 */
package app.api;

import retrofit2.Call;
import retrofit2.http.GET;

import dalsavia.com.weltelix.services.webservices.Models.GetLevelResponse;

public interface LevelApi {

    @GET("/api/level/GetLevels")
    Call<GetLevelResponse> getLevels();

}
