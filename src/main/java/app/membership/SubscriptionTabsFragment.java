/*
 * Hosts the membership screen as a two-tab pager, membership first and coins second, under a
 * header titled txt_membership with no back button. onCreate sets the titles and the start tab. On
 * every resume the pager adapter, its page-change callback and the tab mediator are rebuilt, each
 * one replacing the previous one. A TabNo argument above zero makes the pager jump to that tab
 * once, shortly after setup.
 */
package app.membership;

import app.ui.binding.ViewPagerTabsBinding;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import dalsavia.com.weltelix.R;

public class SubscriptionTabsFragment extends Fragment {
    private String[]              tabTitles;
    private TabsPagerAdapter adapter;
    private ViewPagerTabsBinding   binding;
    /**
     * Tab index taken from the TabNo argument; it is reset to 0 after the jump so later resumes do
     * not jump again.
     */
    private int tabPosition;
    private TabLayoutMediator tabLayoutMediator;
    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    private void initTitles() {
        this.tabTitles = new String[]{getString(R.string.tab_membership), getString(R.string.tab_coins) };
    }

    /**
     * Detaching the old mediator before attaching a new one keeps a single mediator linked to the
     * pager across resumes.
     */
    private void setupTabs() {
        if(this.tabLayoutMediator != null) {
            this.tabLayoutMediator.detach();
        }
        this.tabLayoutMediator = new TabLayoutMediator(this.binding.tabLayout, this.binding.viewPager, (tab, position) -> this.bindTab(tab, position));
        this.tabLayoutMediator.attach();
    }

/**
 * position is 0 or 1, because the adapter has two pages, matching the two titles.
 */
private void bindTab( TabLayout.Tab  tab, int position) {
        tab.setText(this.tabTitles[position]);
    }

private void readArguments() {
        Bundle bundle = this.getArguments();
        if(bundle != null) {
            tabPosition = bundle.getInt("TabNo", 0);
        }
    }

    private void setupPager() {
        this.adapter = new TabsPagerAdapter(this);
        this.binding.viewPager.setAdapter(adapter);
        // State saving is off for the pager, so its page is not restored from saved state.
        this.binding.viewPager.setSaveEnabled(false);

        // The previous callback is unregistered so callbacks do not pile up across resumes.
        if(this.pageChangeCallback != null) {
            binding.viewPager.unregisterOnPageChangeCallback(this.pageChangeCallback);
        }
        this.pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int i) {
                super.onPageSelected(i);
            }
        };
        binding.viewPager.registerOnPageChangeCallback(this.pageChangeCallback);

        // Runs 100 ms later. If the fragment has lost its context by then, the jump is skipped and
        // tabPosition is kept.
        if(this.tabPosition > 0) {
            (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
                public void run() {
                    if(getContext() == null) {
                    } else {
                        binding.viewPager.setCurrentItem(tabPosition);
                        tabPosition = 0;
                    }
                }
            }, 100L);
        }
    }

    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initTitles();
        this.readArguments();
    }

    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.binding = ViewPagerTabsBinding.inflate(inflater, container, false);

        this.binding.header.titleText.setText(this.getString(R.string.txt_membership));
        this.binding.header.backButton.setVisibility(View.GONE);

        return this.binding.getRoot();
    }

    public void onResume() {
        super.onResume();
        this.setupPager();
        this.setupTabs();
    }
}
