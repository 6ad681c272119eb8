/*
 * Loads and updates a user's boosts over the API and publishes the latest successful reply through
 * the boosts field. fetchBoosts and payForBoost both enqueue Retrofit calls whose responses pass
 * through handleBoostResponse, so a payment reply replaces whatever a fetch stored earlier.
 * Failures are only logged and leave the previous value in place.
 */
package app.repository;

import android.content.Context;

import androidx.lifecycle.y_2;

import app.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.logging.Logger;

import dalsavia.com.weltelix.services.webservices.Models.GetUserBoostsResponse;
import dalsavia.com.weltelix.services.webservices.Models.PayForBoostRequest;

public class BoostRepository {
    private final ApiClient api;
    private y_2<GetUserBoostsResponse> boosts = new y_2();

    public BoostRepository(Context context) {
        this.api = new ApiClient(context);
    }

    public y_2<GetUserBoostsResponse> getBoosts() {
        return this.boosts;
    }

    public void fetchBoosts(String userID, int exerciseID) {
        this.api.boostService.getBoosts(userID, exerciseID).enqueue(new Callback<GetUserBoostsResponse>() {
            @Override
            public void onFailure(Call<GetUserBoostsResponse> call, Throwable t) {
                Logger.error(t.getMessage());
            }

            @Override
            public void onResponse(Call<GetUserBoostsResponse> call, Response<GetUserBoostsResponse> response) {
                handleBoostResponse(response);
            }
        });
    }

    public void payForBoost(String userID, int id, int mode) {
        PayForBoostRequest request = new PayForBoostRequest();
        request.UserID = userID;
        request.QuestID = id;
        // QuestID takes the id argument and AppMode the mode integer; the reply has the same
        // GetUserBoostsResponse type as a fetch.
        request.AppMode = mode;
        this.api.boostService.payForBoost(request).enqueue(new Callback<GetUserBoostsResponse>() {
            @Override
            public void onFailure(Call<GetUserBoostsResponse> call, Throwable t) {
                Logger.error(t.getMessage());
            }

            @Override
            public void onResponse(Call<GetUserBoostsResponse> call, Response<GetUserBoostsResponse> response) {
                handleBoostResponse(response);
            }
        });
    }

    /**
     * Drops a null or non-2xx response and a null body, so n is only ever called with a complete,
     * non-null reply.
     */
    private void handleBoostResponse(Response<GetUserBoostsResponse> response) {
        if (response == null || !response.isSuccessful()) {
            return;
        }

        GetUserBoostsResponse body = response.body();
        if (body == null) {
            return;
        }

        this.boosts.n(body);
    }
}
