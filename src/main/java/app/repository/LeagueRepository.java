/*
 * Singleton that fetches league, card, home and daily-target data through Retrofit and exposes
 * each result as a y_2 field. Every fetch method enqueues its call and returns its field at once;
 * the field gets a value later, through n, only when a response arrives with a non-null body.
 * fetchLeagues and fetchDailyTarget share leaguesData, so observers of either see whichever reply
 * lands last.
 */
package app.repository;

import android.content.Context;

import androidx.lifecycle.y_2;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ApiClient;

import app.logging.Logger;

import dalsavia.com.weltelix.DB.UserHome;
import dalsavia.com.weltelix.models.LeagueCard;
import dalsavia.com.weltelix.models.yougymapi.DailyTarget;
import dalsavia.com.weltelix.models.yougymapi.DailyTargetRequest;

/**
 * Repository for league related data
 */
public class LeagueRepository {
    public static LeagueRepository instance;
    private y_2<UserHome> homeData = new y_2();
    private y_2<List> leaguesData = new y_2();
    private y_2<LeagueCard> cardData = new y_2();
    /**
     * Static and replaced by every getInstance call, so an instance made with the public
     * constructor has no client until getInstance has run.
     */
    private static ApiClient apiClient;

    public LeagueRepository() {
    }

    public static LeagueRepository getInstance(Context context) {
        if (instance == null) {
            instance = new LeagueRepository();
        }
        apiClient = new ApiClient(context);
        return instance;
    }

    public y_2 fetchLeagues(String username) {
        apiClient.userApi.getDailyTargets(username).enqueue(new Callback<List<DailyTarget>>() {
            @Override
            public void onFailure(Call<List<DailyTarget>> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<List<DailyTarget>> call, Response<List<DailyTarget>> response) {
                // Retrofit returns a null body for non-2xx replies, so those are dropped, and
                // failures are ignored here.
                List result = response.body();
                if (result != null) {
                    LeagueRepository.this.leaguesData.n(result);
                }
            }
        });

        return this.leaguesData;
    }


    public y_2 fetchLeagueCard(String userId, int id) {
        apiClient.cardService.getLeagueCard(userId, id).enqueue(new Callback<LeagueCard>() {
            @Override
            public void onFailure(Call<LeagueCard> call, Throwable t) {
                // Only the card request logs its failures; the other three fetches drop them
                // silently.
                Logger.info("Failure on leaguecard: " + t.getMessage());
            }

            @Override
            public void onResponse(Call<LeagueCard> call, Response<LeagueCard> response) {
                LeagueCard result = response.body();
                if (result != null) {
                    LeagueRepository.this.cardData.n(result);
                }
            }
        });

        return this.cardData;
    }

    /**
     * uniqueId and categoryId go straight to the statistics call, and the returned UserHome
     * replaces any earlier value in homeData.
     */
    public y_2 fetchHome(String uniqueId, int categoryId) {

        apiClient.userApi.getUserHomeStatistics(uniqueId, categoryId).enqueue(new Callback<UserHome>() {
            @Override
            public void onFailure(Call<UserHome> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<UserHome> call, Response<UserHome> response) {
                UserHome result = response.body();
                if (result != null) {
                    LeagueRepository.this.homeData.n(result);
                }
            }
        });

        return this.homeData;
    }

    /**
     * Sends an update rather than a read, but publishes the returned list into leaguesData just as
     * fetchLeagues does.
     */
    public y_2 fetchDailyTarget(DailyTargetRequest request) {
        apiClient.userApi.updateDailyTarget(request).enqueue(new Callback<List<DailyTarget>>() {
            @Override
            public void onFailure(Call<List<DailyTarget>> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<List<DailyTarget>> call, Response<List<DailyTarget>> response) {
                List result = response.body();
                if (result != null) {
                    LeagueRepository.this.leaguesData.n(result);
                }
            }
        });

        return this.leaguesData;
    }
}
