/*
 * Supplies the given fragment list to a ViewPager2, one page per entry, and attaches the user id
 * to each page as the "userID" argument when the pager asks for it.
 */
package app.quests;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.List;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public class QuestPagerAdapter extends FragmentStateAdapter {

    private List<Fragment> pages;
    private String userId;

    public QuestPagerAdapter(Fragment fragment, List<Fragment> pages, String userId) {
        super(fragment);
        this.userId = userId;
        this.pages = pages;
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = this.pages.get(position);

        Bundle data = new Bundle();
        data.putString("userID", this.userId);
        // Replaces any arguments the fragment already had.
        fragment.setArguments(data);

        return fragment;
    }
}
