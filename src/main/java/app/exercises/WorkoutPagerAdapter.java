/*
 * Supplies the ViewPager2 pages of an ExerciseSearchFragment, one per category. Positions 0 and 1
 * get a WorkoutListFragment and every later position gets an ExerciseSelectionFragment, each with
 * the category id and the caller source and data as arguments. Each created page is stored under
 * its position so that refreshFragmentAt can later ask it to reload.
 */
package app.exercises;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import dalsavia.com.weltelix.models.workout.WorkoutCategory;

public class WorkoutPagerAdapter extends FragmentStateAdapter {
    private ExerciseSearchFragment host;
    private List categories;

    /**
     * Maps a page position to its fragment; recreating a page overwrites its entry.
     */
    private Map fragmentCache = new HashMap<>();

    private final String callerSrc;
    private final String callerData;

    public WorkoutPagerAdapter(Fragment fragment, List categories, String callerSrc, String callerData) {
        super(fragment);

        // The hosting fragment must be an ExerciseSearchFragment; its child fragment manager is
        // where refreshFragmentAt looks up restored pages.
        host = (ExerciseSearchFragment) fragment;
        this.categories = categories;
        this.callerSrc = callerSrc;
        this.callerData = callerData;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public Fragment createFragment(int pos) {
        // categories must hold WorkoutCategory items; each page uses its own category's id.
        int categoryId = ((WorkoutCategory) categories.get(pos)).getId();
        Fragment pageFragment;

        if (pos == 0 || pos == 1) {
            pageFragment = new WorkoutListFragment();
            Bundle args = new Bundle();
            args.putInt("WorkoutCategoryID", categoryId);
            args.putString("caller_src", callerSrc);
            args.putString("caller_data", callerData);
            pageFragment.setArguments(args);
        } else {
            pageFragment = new ExerciseSelectionFragment();
            Bundle args = new Bundle();
            args.putInt("WorkoutCategoryID", categoryId);
            args.putString("caller_src", callerSrc);
            args.putString("caller_data", callerData);
            pageFragment.setArguments(args);
        }

        fragmentCache.put(pos, pageFragment);
        return pageFragment;
    }

    /**
     * Does nothing until a page has been created. The pos <= 1 split must match createFragment, or
     * the casts below fail. A page that the adapter restored after a state restore, without
     * createFragment, is found by the tag the adapter gives it.
     */
    public void refreshFragmentAt(int pos) {
        if (!fragmentCache.containsKey(pos)) {
            Fragment restored = host.getChildFragmentManager().findFragmentByTag("f" + getItemId(pos));
            if (restored != null)
                fragmentCache.put(pos, restored);
        }
        // Returns early only when no page is known at all; a position that is still missing is
        // handled by the null checks below.
        if (fragmentCache.size() <= 0)
            return;

        if (pos <= 1) {
            WorkoutListFragment frag = (WorkoutListFragment) fragmentCache.get(pos);
            if (frag != null)
                frag.refresh();
        } else {
            ExerciseSelectionFragment grid = (ExerciseSelectionFragment) fragmentCache.get(pos);
            if (grid != null)
                grid.refreshIfCreated();
        }
    }
}
