/*
 * Runs on the main thread once the fragment's delay has passed, and starts the current-league
 * request. It stops when the fragment has no activity and scrolls to page 0 when there is no user.
 * Otherwise it queues LeagueCallback.
 */
package app.league.ui;

import app.repository.AppState;

class LeagueLoader implements Runnable {

    final LeagueMainFragment fragment;
    final boolean showTab;
    LeagueLoader(LeagueMainFragment f, boolean t) {
        this.fragment = f; this.showTab = t;
    }

    @Override
        public void run() {

            if (fragment.getActivity() == null) {
                return;
            }

            if (!fragment.hasUser()) {
                fragment.scrollToPage(0);
                return;
            }

            // The call is kept on the fragment so that onStop can cancel it.
            fragment.setLeagueCall(fragment.getApiClient().leagueService.getUserCurrentLeague(
                    fragment.getUser().getUserID(),
                    fragment.getTabType(),
                    AppState.getInstance().getTabIndex()
            ));

            fragment.getLeagueCall().enqueue(new LeagueCallback(this));
        }
    }
