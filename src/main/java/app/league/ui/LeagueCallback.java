/*
 * Handles the result of the league request that LeagueLoader queues. A failure shows a toast, but
 * only while the fragment is attached. A response with a body fills the fragment's summary panel
 * and stores the league ID as the page count. When the loader asked for it, the pager then moves
 * to a page derived from that ID.
 */
package app.league.ui;

import app.support.MessageHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.DB.Common.LeagueData;

class LeagueCallback implements Callback {
    final LeagueLoader leagueLoader;
    LeagueCallback(LeagueLoader l) {
        this.leagueLoader = l;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (!leagueLoader.fragment.isAdded()) {
            return;
        }
        MessageHelper.showToast(leagueLoader.fragment.getContext(),
                leagueLoader.fragment.getString(R.string.failure_leagues));
    }

    @Override
    public void onResponse(Call call, Response response) {
        LeagueData data = (LeagueData) response.body();

        // Retrofit leaves body() null for unsuccessful responses, so server errors also stop here
        // without changing the screen.
        if (data == null) return;
        
        leagueLoader.fragment.bindLeagueData(data);
        leagueLoader.fragment.setPageCount(data.getLeagueID());

        if (leagueLoader.showTab) {
            // The league ID stored just above picks the page: an ID of 3 gives abs(5 - 3) = 2, and
            // an ID of 7 also gives 2.
            int pageToGo = Math.abs(5 - leagueLoader.fragment.getPageCount());
            leagueLoader.fragment.getBinding().pager.setCurrentItem(pageToGo);

            // The adapter is null after onPause, so in that case the pager is built again instead
            // of loading the page directly.
            if (leagueLoader.fragment.getAdapter() != null) {
                leagueLoader.fragment.getAdapter().loadLeaguePage(leagueLoader.fragment.getContext(), pageToGo, leagueLoader.fragment.getPageCount(), leagueLoader.fragment.getTabType(), leagueLoader.fragment.getTabValue(), leagueLoader.fragment.getPageCount(), leagueLoader.fragment.isTabVisible());
            } else {
                leagueLoader.fragment.setupPager(leagueLoader.fragment.isTabVisible(), leagueLoader.fragment.getTabTitles());
            }
        }
    }
}
