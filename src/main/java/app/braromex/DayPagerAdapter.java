/*
 * Supplies one WorkoutDayFragment page per Day in the list it is given; each page gets that day's
 * DayNo and DayName as arguments. The page count is the list's size. The caller's list is kept
 * rather than copied, so changes the caller makes to it show up on the next query.
 */
package app.braromex;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.List;

import dalsavia.com.weltelix.models.Day;

public class DayPagerAdapter extends Y1.a_2 {

    private final List<Day> days;

    public DayPagerAdapter(Fragment fragment, List<Day> days) {
        super(fragment);
        this.days = days;
    }

    @Override
    public Fragment h(int position) {
        Day day = days.get(position);
        Fragment fragment = new WorkoutDayFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("DayNo", day.getDayNo());
        bundle.putString("DayName", day.getDisplayName());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
