/*
 * Shows the week's days as tabs over a ViewPager2, one page per day. An add button opens the
 * new-workout dialog for the selected page, or a login prompt for guests. Days are loaded in
 * onCreate, and the pager, page callback and tab mediator are built with the view. onResume
 * rebuilds the adapter only if none is set. currentPosition follows the selected page and is
 * handed to the dialog.
 */
package app.braromex;

import app.repository.SessionManager2;

import app.ui.binding.FragmentWorkoutDaysBinding;

import app.support.DialogHelper;
import app.support.FragmentUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import dalsavia.com.weltelix.models.Day;

public class WorkoutDaysFragment extends Fragment {

    private FragmentWorkoutDaysBinding binding;
    private DayPagerAdapter pagerAdapter;

    private List<Day> days = new ArrayList<>();
    /**
     * Cleared on each add tap, then passed to the new-workout dialog as this same list instance.
     */
    private List<Integer> selectedItems = new ArrayList<>();

    /**
     * Index of the selected page, updated by the page callback and passed to the dialog.
     */
    private int currentPosition;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentWorkoutDaysBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        // setupListeners also creates the pager, and onResume only sets an adapter when none is
        // set.
        setupListeners();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released so the destroyed view is not held. A later onCreateView inflates a new binding
        // before onResume reads it.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        DialogHelper.dismissAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding.viewPager.getAdapter() == null) {
            setupPager();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadDays();
    }

    private void loadDays() {
        days = DialogHelper.getWeekDays(getContext());
    }

    private void setupListeners() {
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FragmentUtils.clearBackStack(WorkoutDaysFragment.this.getFragmentManager());
            }
        });

        binding.addButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                selectedItems.clear();
                // Guests get the login prompt instead of the dialog. The session must hold a user.
                if (SessionManager2.getInstance(getContext()).getUser().isGuestUser()) {
                    DialogHelper.showLoginPrompt(getContext());
                } else {
                    DialogHelper.showNewWorkoutDialog(getActivity(), selectedItems, currentPosition);
                }
            }
        });

        setupPager();

        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                // The refresh is posted rather than run inside the callback, so it runs after the
                // page-selection dispatch has returned.
                binding.viewPager.post(new Runnable() {
                    public void run() {
                        pagerAdapter.notifyDataSetChanged();
                    }
                });
            }
        });

        // The mediator labels each tab from days, so days must already be loaded; onCreate runs
        // before onCreateView.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> configureTab(tab, position)).attach();
    }

    private void configureTab(TabLayout.Tab tab, int position) {
        tab.setText(days.get(position).getDisplayName());
    }

    private void setupPager() {
        pagerAdapter = new DayPagerAdapter(this, days);
        binding.viewPager.setAdapter(pagerAdapter);
    }
}
