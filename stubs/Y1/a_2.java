// androidx.viewpager2.adapter.FragmentStateAdapter under its shortened name: createFragment()
// hands on to h().
package Y1;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public abstract class a_2 extends FragmentStateAdapter {
    public a_2(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public a_2(Fragment fragment) {
        super(fragment);
    }

    public abstract Fragment h(int position);

    /**
     * In FragmentStateAdapter, createFragment is abstract and subclasses override it; here it is
     * final, so every fragment comes from h(position).
     */
    @Override
    public final Fragment createFragment(int position) {
        return h(position);
    }
}
