package app.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.api.ApiClient;
import app.logging.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dalsavia.com.weltelix.models.yougymapi.GetQuestXPResponse;
import dalsavia.com.weltelix.services.webservices.Models.LookupXP;
import dalsavia.com.weltelix.services.webservices.Models.QuestResponse;

/**
 * The quest repository over QuestApi, under the name SettingsViewModel gives it. Each card of the
 * quest screen has its own stream: TrainingTime (quest 4, the main card), VisitAGym (1, monthly),
 * Workout (2, weekly), Steps (5, yearly) and League (3, reward); beside them the quest XP of the
 * app mode, the quest coins and the XP of every tier. Only successful bodies are posted, so a
 * failure leaves the last value in place. A collect reloads its quest, the quest XP and the coins.
 */
public class PreferenceStore {
    private final ApiClient api;
    private final MutableLiveData<QuestResponse> trainingTimeQuest = new MutableLiveData<>();
    private final MutableLiveData<QuestResponse> visitAGymQuest = new MutableLiveData<>();
    private final MutableLiveData<QuestResponse> workoutQuest = new MutableLiveData<>();
    private final MutableLiveData<QuestResponse> stepsQuest = new MutableLiveData<>();
    private final MutableLiveData<QuestResponse> leagueQuest = new MutableLiveData<>();
    private final MutableLiveData<GetQuestXPResponse> questXP = new MutableLiveData<>();
    private final MutableLiveData<Integer> questCoins = new MutableLiveData<>();
    private final MutableLiveData<List<LookupXP>> xpList = new MutableLiveData<>();
    /**
     * The app mode of the last load; the collects without one reload the quest XP in it.
     */
    private int appMode;

    public PreferenceStore(Context context) {
        api = new ApiClient(context);
    }

    public LiveData<QuestResponse> getIntLive(String userId, int appMode) {
        return trainingTimeQuest;
    }

    public MutableLiveData<QuestResponse> getLiveValue(String userId) {
        return visitAGymQuest;
    }

    public LiveData<QuestResponse> getFlagLive(String userId) {
        return workoutQuest;
    }

    public LiveData<QuestResponse> getLongLive(String userId) {
        return stepsQuest;
    }

    public LiveData<QuestResponse> getStringLive(String userId) {
        return leagueQuest;
    }

    public LiveData<GetQuestXPResponse> getAllLive() {
        return questXP;
    }

    public LiveData<Integer> getPreferencesLive() {
        return questCoins;
    }

    public LiveData<List<LookupXP>> getLiveByKey(String userId) {
        return xpList;
    }

    public void syncUserTab(String userId, int appMode) {
        this.appMode = appMode;
        load(api.questService.getTrainingTimeQuest(userId, appMode), trainingTimeQuest);
    }

    public void refreshUserTab(String userId, int appMode) {
        this.appMode = appMode;
        load(api.questService.getWorkoutQuest(userId, appMode), workoutQuest);
    }

    public void loadUserTab(String userId, int appMode) {
        this.appMode = appMode;
        load(api.questService.getLeagueQuest(userId, appMode), leagueQuest);
    }

    public void fetchUserTab(String userId, int appMode) {
        load(api.questService.getQuestXP(userId, appMode), questXP);
    }

    public void syncUser(String userId) {
        load(api.questService.getVisitAGymQuest(userId), visitAGymQuest);
    }

    public void refreshUser(String userId) {
        load(api.questService.getStepsQuest(userId), stepsQuest);
    }

    public void loadUser(String userId) {
        load(api.questService.getQuestCoins(userId), questCoins);
    }

    /**
     * The XP of each tier follows the user's boosts, so the list is fetched anew.
     */
    public void clearCache(String userId) {
        load(api.questService.getXPList(userId), xpList);
    }

    /*
     * The collects: typeId is the tier the quest's toCollect names.
     */
    public void putIntWithDefault(String userId, int typeId, int appMode) {
        collect(api.questService.collectTrainingTimeQuest(userId, typeId), userId, () -> syncUserTab(userId, appMode));
    }

    public void putInt(String userId, int typeId) {
        collect(api.questService.collectVisitAGymQuest(userId, typeId), userId, () -> syncUser(userId));
    }

    public void putIntWithMin(String userId, int typeId, int appMode) {
        collect(api.questService.collectWorkoutQuest(userId, typeId), userId, () -> refreshUserTab(userId, appMode));
    }

    public void putLong(String userId, int typeId) {
        collect(api.questService.collectStepsQuest(userId, typeId), userId, () -> refreshUser(userId));
    }

    public void putIntWithMax(String userId, int typeId, int appMode) {
        collect(api.questService.collectLeagueQuest(userId, typeId, appMode), userId, () -> loadUserTab(userId, appMode));
    }

    private void collect(Call<Boolean> call, String userId, Runnable reloadQuest) {
        call.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                reloadQuest.run();
                fetchUserTab(userId, appMode);
                loadUser(userId);
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                Logger.error(t.getMessage());
            }
        });
    }

    private <T> void load(Call<T> call, MutableLiveData<T> target) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful() && response.body() != null) {
                    target.setValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                Logger.error(t.getMessage());
            }
        });
    }
}
