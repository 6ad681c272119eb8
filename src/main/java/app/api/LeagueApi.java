/*
 * Reads league information through Retrofit: a user's league card, the entries of one league and
 * sub-league, the user's current league, and the next league date. Each method builds a Call that
 * must be executed or enqueued before anything is sent.
 */
package app.api;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

import dalsavia.com.weltelix.DB.Common.LeagueData;
import dalsavia.com.weltelix.models.LeagueCard;
import dalsavia.com.weltelix.services.webservices.Models.GetNextLeagueDateResponse;

public interface LeagueApi {

    @GET("/api/league/GetLeagueCard/{userID}/{appMode}")
    Call<LeagueCard> getLeagueCard(@Path("userID") String userID, @Path("appMode") int appMode);

    /**
     * The five path segments are filled in this order. subLeagueType and subLeagueValue are
     * strings, so Retrofit percent-encodes them.
     */
    @GET("/api/league/GetLeagueData/{userID}/{leagueID}/{subLeagueType}/{subLeagueValue}/{appMode}")
    Call<List<LeagueData>> getLeagueData(@Path("userID") String userID,
                                         @Path("leagueID") int leagueID,
                                         @Path("subLeagueType") String subLeagueType,
                                         @Path("subLeagueValue") String subLeagueValue,
                                         @Path("appMode") int appMode);

    /**
     * Here leagueID is taken as a String, whereas getLeagueData takes it as an int.
     */
    @GET("/api/league/getUserCurrentLeague/{userID}/{leagueID}/{appMode}")
    Call<LeagueData> getUserCurrentLeague(@Path("userID") String userID,
                                          @Path("leagueID") String leagueID,
                                          @Path("appMode") int appMode);

    @GET("/api/league/getNextLeagueDate")
    Call<GetNextLeagueDateResponse> getNextLeagueDate();

}
