package app.viewmodel;

import app.repository.AppState;
import app.repository.LeagueRepository;
import app.repository.SessionManager2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import dalsavia.com.weltelix.DB.UserHome;
import dalsavia.com.weltelix.models.LeagueCard;
import dalsavia.com.weltelix.models.User;
import dalsavia.com.weltelix.models.yougymapi.DailyTarget;
import dalsavia.com.weltelix.models.yougymapi.DailyTargetRequest;

/**
 * The home dashboard's data for the signed-in user in the current mode (AppState's tab): the home
 * statistics, the league card and the daily targets, all through LeagueRepository. Without a user
 * the streams stay null.
 */
public class HomeViewModel extends AndroidViewModel {

    private final LeagueRepository repository;
    private LiveData<UserHome> userHome;
    private LiveData<LeagueCard> leagueCard;
    private LiveData<List<DailyTarget>> dailyTargets;

    public HomeViewModel(@NonNull Application application) {
        super(application);
        repository = LeagueRepository.getInstance(application.getApplicationContext());

        refresh();
    }

    public LiveData<UserHome> getUserHome() {
        return userHome;
    }

    public LiveData<UserHome> getHome() {
        return userHome;
    }

    public LiveData<LeagueCard> getLeagueCard() {
        return leagueCard;
    }

    public LiveData<List<DailyTarget>> getDailyTargets() {
        return dailyTargets;
    }

    public void refresh() {
        User user = SessionManager2.getInstance(getApplication()).getUser();

        if (user == null)
            return;

        int mode = AppState.getInstance().getTabIndex();
        userHome = repository.fetchHome(user.getUserID(), mode);
        leagueCard = repository.fetchLeagueCard(user.getUserID(), mode);
        dailyTargets = repository.fetchLeagues(user.getUserID());
    }

    /** The server answers with the user's targets, which reach the getDailyTargets stream. */
    public void updateDailyTarget(DailyTargetRequest request) {
        repository.fetchDailyTarget(request);
    }
}
