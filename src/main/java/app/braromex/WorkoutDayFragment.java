/*
 * Shows the workouts of one numbered day as a reorderable list and routes row actions to menus,
 * navigation or dialogs. The day name and number come from the arguments in onCreate and key a
 * per-day view model, whose loaded list rebuilds the adapter and touch helper each time it
 * changes. An activity-scoped selection view model is shared with sibling day fragments, so one
 * selection change can delete several days, each fragment acting only on its own number. Before
 * login, guests are sent to a sign-in prompt instead of the new-workout dialog.
 */
package app.braromex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.repository.SessionManager2;
import app.support.DialogHelper;
import app.support.FragmentUtils;
import app.support.ItemTouchCallback;
import app.ui.binding.ScrollListBinding;
import app.viewmodel.WorkoutDayViewModel;
import app.viewmodel.WorkoutSelectionViewModel;

import listeners.OnItemClickListener;
import dragdrop.DragStartListener;
import dalsavia.com.weltelix.R;

public class WorkoutDayFragment extends Fragment implements DragStartListener {
    private String dayName;
    /**
     * Starts as the empty list made in the constructor and is the list passed on to the
     * new-workout and day-picker dialogs.
     */
    List days;
    private WorkoutDaysAdapter adapter;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private ItemTouchHelper itemTouchHelper;
    private ScrollListBinding binding;
    WorkoutDayViewModel viewModel;
    WorkoutSelectionViewModel selectionViewModel;
    int dayNo;
    private OnItemClickListener itemClickListener;

    public WorkoutDayFragment() {
        days = new ArrayList();
    }

    private void setupViews() {
        recyclerView = binding.list;
        recyclerView.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(getContext());
        binding.list.setLayoutManager(layoutManager);
        itemClickListener = (view, position) -> onItemAction(view, position);
        binding.header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests have to sign in before adding a workout
                if (SessionManager2.getInstance(getContext()).getCurrentUser().isGuestUser()) {
                    DialogHelper.showLoginPrompt(getContext());
                    return;
                }
                // dayNo counts from 1 and the dialog takes a 0-based position, so day 3 becomes
                // position 2.
                int position = dayNo - 1;
                DialogHelper.showNewWorkoutDialog(getActivity(), days , position);
            }
        });
    }

    /**
     * Builds a fresh adapter for each loaded list; the old touch helper is detached first so two
     * helpers never handle gestures on the same RecyclerView.
     */
    private void showDays(List result) {
        adapter = new WorkoutDaysAdapter(result, itemClickListener, this);
        ItemTouchCallback swipeGesture = new ItemTouchCallback(adapter);
        if (itemTouchHelper != null) itemTouchHelper.attachToRecyclerView(null);
        itemTouchHelper = new ItemTouchHelper(swipeGesture);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        binding.list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void onItemAction(View view, int position) {
        // The tag holds the item id that the adapter's bindDay stored on the card and menu button;
        // parseInt throws if the tag is not numeric.
        int id = Integer.parseInt(view.getTag().toString());
        switch (view.getId()) {
            case R.id.menu_button:
                PopupMenu menu = new PopupMenu(getActivity(), view);
                menu.inflate(R.menu.workouts_day_popup_menu);
                menu.setOnMenuItemClickListener(new DayMenuListener(WorkoutDayFragment.this, id));
                menu.show();
                break;
            case R.id.card:
                Fragment fragment = new BraroMexDayFragment();
                Bundle args = new Bundle();
                args.putInt("individual_workout_id", id);
                args.putString("dayName", dayName);
                fragment.setArguments(args);
                FragmentUtils.replaceFragment(getActivity(), fragment,
                        BraroMexDayFragment.class.getSimpleName());
                break;
        }
    }

    /**
     * Every day fragment observes the same set, so each one checks for its own dayNo, deletes only
     * that day and clears only its own entry.
     */
    private void removeSelectedDays(Set selection) {
        if (selection.contains(dayNo)) {
            viewModel.deleteDay(SessionManager2.getInstance(getContext()).getCurrentUser().getUserID(), dayNo);
            selectionViewModel.clearSelection(dayNo);
        }
    }

    /**
     * Requires an arguments bundle with a "DayName" string, or toUpperCase throws; a missing
     * "DayNo" reads as 0.
     */
    private void readArguments() {
        Bundle args = getArguments();
        dayName = args.getString("DayName").toUpperCase();
        dayNo = args.getInt("DayNo");
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Only valid after showDays has created itemTouchHelper; before the first load the field
        // is still null.
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here so dayNo and dayName are set before onCreateView builds the view
        // model key.
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ScrollListBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        setupViews();
        // One view model per day
        String tag = String.format("Day %d", dayNo);
        viewModel = ViewModelProviders.of(this).get(tag, WorkoutDayViewModel.class);
        // Observing with the view lifecycle stops updates once onDestroyView has cleared binding.
        viewModel.loadDays(SessionManager2.getInstance(getContext()).getCurrentUser().getUserID(), dayNo).observe(getViewLifecycleOwner(), given -> {
            onDaysLoaded((List) given);
        });
        // Scoped to the activity so all day fragments share one selection.
        selectionViewModel = ViewModelProviders.of(requireActivity()).get(WorkoutSelectionViewModel.class);
        selectionViewModel.getSelectedDays().observe(getViewLifecycleOwner(), selectedDays -> {
            removeSelectedDays((Set) selectedDays);
        });
        return view;
    }

    /**
     * Skips a null result and a fragment no longer attached; the header is shown only for an empty
     * day, e.g. zero workouts makes it VISIBLE so the user can add one.
     */
    private void onDaysLoaded(List days) {
        if (days == null) return;
        if (!isAdded()) return;
        showDays(days);
        int visibility = days.size() == 0 ? View.VISIBLE : View.GONE;
        binding.header.setVisibility(visibility);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not held by the fragment.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any open dialogs while the fragment is paused.
        DialogHelper.dismissAll();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
