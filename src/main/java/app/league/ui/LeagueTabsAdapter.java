package app.league.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * One LeagueFragment per league tab. Page p shows league tabCount - p, so league 1 is the last page
 * and league 5 the first, as LeagueCallback and refreshLeagueData count. Every page ranks by the
 * filter set in setTabFilter (country, city or userGym and its value).
 */
public class LeagueTabsAdapter extends FragmentStateAdapter {

    private final SparseArray<LeagueFragment> pages = new SparseArray<>();
    private final SparseArray<Runnable> pendingLoads = new SparseArray<>();
    private final String userId;
    private final int userLeagueId;
    private final int tabCount;
    private String tabType;
    private String tabValue;
    private boolean enabled = true;
    private final FragmentManager fragmentManager;

    public LeagueTabsAdapter(Fragment fragment, String userId, int pageCount, int tabCount) {
        super(fragment);
        this.userId = userId;
        this.userLeagueId = pageCount;
        this.tabCount = tabCount;
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    public void setTabFilter(String type, String value) {
        tabType = type;
        tabValue = value;
    }

    public void setEnabledTabs(boolean enabled) {
        this.enabled = enabled;
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).setShowButton(enabled);
        }
    }

    /**
     * A page that the pager restored from saved state was not made by createFragment; it is found
     * by the tag that FragmentStateAdapter gives it.
     */
    private LeagueFragment getPage(int position) {
        Fragment restored = fragmentManager.findFragmentByTag("f" + getItemId(position));
        if (pages.get(position) == null && restored instanceof LeagueFragment) {
            ((LeagueFragment) restored).setShowButton(enabled);
            pages.put(position, (LeagueFragment) restored);
        }
        return pages.get(position);
    }

    public void setPageEnabled(int page, boolean enabled) {
        LeagueFragment fragment = getPage(page);
        if (fragment != null) {
            fragment.setShowButton(enabled);
        }
    }

    /**
     * Loads one league into its page. A page the pager has not added yet, or has let go, keeps the
     * load and runs it once the pager adds the page.
     */
    public void loadLeaguePage(Context context, int page, int leagueId, String type, String value, int pageCount, boolean visible) {
        tabType = type;
        tabValue = value;
        LeagueFragment fragment = getPage(page);
        if (fragment != null && fragment.isAdded()) {
            fragment.updateLeague(leagueId, type, value, pageCount, visible);
        } else {
            pendingLoads.put(page, () -> pages.get(page).updateLeague(leagueId, type, value, pageCount, visible));
        }
    }

    @Override
    public int getItemCount() {
        return tabCount;
    }

    @Override
    public Fragment createFragment(int position) {
        Bundle args = new Bundle();
        args.putString("UserID", userId);
        args.putInt("userLeagueID", userLeagueId);
        args.putInt("LeagueID", tabCount - position);
        args.putString("SubLeagueType", tabType == null ? "" : tabType);
        args.putString("SubLeagueValue", tabValue == null ? "" : tabValue);
        args.putBoolean("showLeagueData", enabled);

        LeagueFragment fragment = new LeagueFragment();
        fragment.setArguments(args);
        fragment.setShowButton(enabled);
        pages.put(position, fragment);
        fragment.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            Runnable load = pendingLoads.get(position);
            if (event == Lifecycle.Event.ON_START && load != null) {
                pendingLoads.remove(position);
                load.run();
            }
        });
        return fragment;
    }
}
