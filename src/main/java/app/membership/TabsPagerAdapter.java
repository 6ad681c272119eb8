/*
 * Supplies the two pager pages: position 0 builds a new SubscriptionFragment, and any other
 * position builds a CoinStoreFragment.
 */
package app.membership;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class TabsPagerAdapter extends FragmentStateAdapter {

    public TabsPagerAdapter( Fragment fragment) {
        super(fragment);
    }

    public int getItemCount() {
        return 2;
    }

    public Fragment createFragment(int position) {
        return position == 0? new SubscriptionFragment() : new CoinStoreFragment ();
    }
}
