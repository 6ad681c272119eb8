/*
 * Talks to the quest endpoints through Retrofit: it pushes quest and step progress, reads each
 * kind of quest, collects a quest's reward, and reads coin and XP totals. Training-time, league
 * and workout quests and quest XP take an appMode segment. Visit-a-gym and steps quests and the
 * coin and XP-list reads use only the user ID. Each method builds a Call that runs only when
 * executed or enqueued.
 */
package app.api;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import dalsavia.com.weltelix.models.yougymapi.GetQuestXPResponse;
import dalsavia.com.weltelix.services.webservices.Models.LookupXP;
import dalsavia.com.weltelix.services.webservices.Models.QuestResponse;
import dalsavia.com.weltelix.services.webservices.Models.UpdateQuestRequest;
import dalsavia.com.weltelix.services.webservices.Models.UpdateStepsRequest;

public interface QuestApi {

    /**
     * Call<Void> discards the response body, so the caller learns success or failure only from the
     * HTTP status.
     */
    @POST("/api/quest/UpdateQuests")
    Call<Void> updateQuests(@Body UpdateQuestRequest request);

    @POST("/api/quest/UpdateSteps")
    Call<Void> updateSteps(@Body UpdateStepsRequest request);

    @GET("/api/quest/GetTrainingTimeQuest/{userID}/{appMode}")
    Call<QuestResponse> getTrainingTimeQuest(@Path("userID") String userID, @Path("appMode") int appMode);

    @GET("/api/quest/GetLeagueQuest/{userID}/{appMode}")
    Call<QuestResponse> getLeagueQuest(@Path("userID") String userID, @Path("appMode") int appMode);

    @GET("/api/quest/GetWorkoutQuest/{userID}/{appMode}")
    Call<QuestResponse> getWorkoutQuest(@Path("userID") String userID, @Path("appMode") int appMode);

    @GET("/api/quest/GetVisitAGymQuest/{userID}")
    Call<QuestResponse> getVisitAGymQuest(@Path("userID") String userID);

    @GET("/api/quest/GetStepsQuest/{userID}")
    Call<QuestResponse> getStepsQuest(@Path("userID") String userID);

    @GET("/api/quest/GetQuestCoins/{userID}")
    Call<Integer> getQuestCoins(@Path("userID") String userID);

    /**
     * Collecting is sent as a GET. The argument named questID fills the typeID segment, and the
     * same holds for the other collect methods below.
     */
    @GET("/api/quest/CollectWorkoutQuest/{userID}/{typeID}")
    Call<Boolean> collectWorkoutQuest(@Path("userID") String userID, @Path("typeID") int questID);

    @GET("/api/quest/CollectVisitAGymQuest/{userID}/{typeID}")
    Call<Boolean> collectVisitAGymQuest(@Path("userID") String userID, @Path("typeID") int questID);

    @GET("/api/quest/CollectTrainingTimeQuest/{userID}/{typeID}")
    Call<Boolean> collectTrainingTimeQuest(@Path("userID") String userID, @Path("typeID") int questID);

    @GET("/api/quest/CollectStepsQuest/{userID}/{typeID}")
    Call<Boolean> collectStepsQuest(@Path("userID") String userID, @Path("typeID") int questID);

    /**
     * Unlike the other collect calls, the league one also needs appMode as a third path segment.
     */
    @GET("/api/quest/CollectLeagueQuest/{userID}/{typeID}/{appMode}")
    Call<Boolean> collectLeagueQuest(@Path("userID") String userID, @Path("typeID") int questID, @Path("appMode") int appMode);

    @GET("/api/quest/GetXPList/{userID}")
    Call<List<LookupXP>> getXPList(@Path("userID") String userID);

    @GET("/api/quest/GetQuestXP/{userID}/{appMode}")
    Call<GetQuestXPResponse> getQuestXP(@Path("userID") String userID, @Path("appMode") int appMode);

}
