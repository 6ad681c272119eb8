/*
 * Posts a tooltip type as a path segment and gets back an Integer.
 */
package app.api;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface GemApi {

    @POST("/api/Gem/CollectTooltipGem/{tooltipType}")
    Call<Integer> collectTooltipGem(@Path("tooltipType") String tooltipType);

}
