/*
 * Handles clicks in the popup menu shown for one workout in a day list. "Remove" asks the owning
 * fragment's day view model to delete that workout for the current user and day. "Move" opens a
 * day picker that gets both view models, the workout id, the day list and the current day number.
 * The fragment's fields are read when the item is clicked, not when the listener is built.
 */
package app.braromex;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.repository.SessionManager2;
import app.support.DialogHelper;
import dalsavia.com.weltelix.R;

class DayMenuListener implements PopupMenu.OnMenuItemClickListener {

    final int workoutId;
    final WorkoutDayFragment fragment;

    DayMenuListener(WorkoutDayFragment fragment, int workoutId) {
        this.fragment = fragment;
        this.workoutId = workoutId;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.remove:
                fragment.viewModel.removeWorkout(
                        SessionManager2.getInstance(fragment.getContext()).getCurrentUser().getUserID(),
                        fragment.dayNo, workoutId);
                break;
            case R.id.move:
                DialogHelper.showDayPickerDialog(fragment.getActivity(), fragment.selectionViewModel, fragment.viewModel,
                        workoutId, fragment.days, fragment.dayNo);
                break;
        }
        // Returning true for every item, including ids not handled above, marks the click as
        // consumed.
        return true;
    }
}
