package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Set;

/**
 * The days that just received a copy of a workout, shared by the day pages of the activity: each
 * page reloads when its day is in the set, then takes its day out of it.
 */
public class WorkoutSelectionViewModel extends ViewModel {
    private final MutableLiveData<Set<Integer>> selectedDays = new MutableLiveData<>();

    public LiveData<Set<Integer>> getSelectedDays() {
        return selectedDays;
    }

    public void refreshSelectedDays(Set<Integer> days) {
        selectedDays.postValue(days);
    }

    public void clearSelection(int dayNo) {
        Set<Integer> days = selectedDays.getValue();
        if (days != null) {
            days.remove(dayNo);
        }
    }
}
