/*
 * Fetches level data through the level service and publishes each response body into levelData,
 * which callers get from getLevelData. Failures are logged and leave the previous value in place.
 */
package app.repository;

import android.content.Context;

import androidx.lifecycle.y_2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ApiClient;

import app.logging.Logger;

import dalsavia.com.weltelix.services.webservices.Models.GetLevelResponse;

public class LevelRepository {
    private final ApiClient apiClient;
    private y_2<GetLevelResponse> levelData = new y_2();

    public LevelRepository(Context context) {
        this.apiClient = new ApiClient(context);
    }

    public y_2<GetLevelResponse> getLevelData() {
        return this.levelData;
    }

    public void fetchLevel() {
        this.apiClient.levelService.getLevels().enqueue(new Callback<GetLevelResponse>() {
            @Override
            public void onFailure(Call<GetLevelResponse> call, Throwable t) {
                Logger.error(t.getMessage());
            }

            @Override
            public void onResponse(Call<GetLevelResponse> call, Response<GetLevelResponse> response) {
                // Every response reaches levelData, including a non-2xx one, whose body Retrofit
                // leaves null.
                GetLevelResponse result = response.body();
                LevelRepository.this.levelData.n(result);
            }
        });
    }
}
