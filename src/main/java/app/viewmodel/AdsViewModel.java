/*
 * View model over BoostRepository for the signed-in user. The user id comes from SessionManager2
 * and is captured once. Construction starts a boost fetch for the tab index held by AppState, and
 * getAdState exposes the repository's boost LiveData. trackEvent fetches again for another feature
 * id, and trackEventRange passes a feature id and time to payForBoost.
 */
package app.viewmodel;

import app.repository.AppState;
import app.repository.BoostRepository;
import app.repository.SessionManager2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import dalsavia.com.weltelix.services.webservices.Models.GetUserBoostsResponse;

public class AdsViewModel extends AndroidViewModel {

    private final String userId;
    private final BoostRepository adRepository;

    public AdsViewModel(@NonNull Application application) {
        super(application);

        adRepository = new BoostRepository(application.getApplicationContext());
        // The id is read once, so this instance keeps using the same user for every later fetch
        // and payment.
        userId = SessionManager2.getInstance(application.getApplicationContext()).getCurrentUser().getUserID();

        // This goes through the public trackEvent, so construction and later calls share one path.
        trackEvent(AppState.getInstance().getTabIndex());
    }

    private void trackEventInternal(int featureId) {
        adRepository.fetchBoosts(userId, featureId);
    }

    public LiveData<GetUserBoostsResponse> getAdState() {
        return adRepository.getBoosts();
    }

    public void trackEvent(int featureId) {
        trackEventInternal(featureId);
    }

    /**
     * The time argument goes to payForBoost unchanged, with the same captured user id.
     */
    public void trackEventRange(int featureId, int time) {
        adRepository.payForBoost(userId, featureId, time);
    }
}
