/*
 * Hosts a ViewPager2 with a TabLayout, one tab per entry in titles. The titles are built in
 * onCreate, before any view exists, and passed to TabsPagerAdapter, so the page count and the tab
 * labels come from the same array. TabLayoutMediator then calls configureTab to label each tab by
 * its position.
 */
package weltelix.ui.friends;

import app.ui.binding.TabPagerBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import dalsavia.com.weltelix.R;

public class TabsFragment extends Fragment {

    private String[] titles;

    private TabsPagerAdapter pagerAdapter;
    private TabPagerBinding binding;

    private void configureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(titles[position]);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One title means one page, so TabsPagerAdapter reports a count of 1 and only position 0,
        // FriendRequestsFragment, is shown.
        titles = new String[]{getString(R.string.friend_requests)};
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = TabPagerBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        pagerAdapter = new TabsPagerAdapter(getActivity(), titles);
        binding.pager.setAdapter(pagerAdapter);

        new TabLayoutMediator(binding.tabs,
            binding.pager, this::configureTab).attach();
    }
}
