/*
 * Supplies ViewPager2 pages: the page count equals the number of titles, and each position maps to
 * a newly created fragment.
 */
package weltelix.ui.friends;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

class TabsPagerAdapter extends FragmentStateAdapter {
  private final String[] titles;

  public TabsPagerAdapter(@NonNull FragmentActivity fa, String[] titles) {
    super(fa);
    this.titles = titles;
  }

  @Override
  public int getItemCount() {
    return titles.length;
  }

  @Override
  public Fragment createFragment(int position) {
    // Position 0 gives FriendRequestsFragment, 1 gives EmptyFragment and any other position gives
    // null. ViewPager2 asks only for positions below getItemCount.
    switch (position) {
        default :
            return null;
      case 0:
          return new FriendRequestsFragment();
        case 1:
            return new EmptyFragment();
    }
  }
}
