package app.braromex;

import app.support.FragmentUtils;
import app.ui.binding.RecyclerItemBinding;
import app.workout.WorkoutReportAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Collections;

import dalsavia.com.weltelix.models.workout.WorkoutReportDto;

/**
 * The report of a just finished workout, shown as a diary card: the argument "reportData" holds the
 * WorkoutReport JSON that was also sent to the server.
 */
public class ChatFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerItemBinding binding = RecyclerItemBinding.inflate(inflater, container, false);
        WorkoutReportDto report = new WorkoutReportDto();
        report.setWorkoutJson(requireArguments().getString("reportData"));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(new WorkoutReportAdapter(getContext(), Collections.singletonList(report)));
        binding.toolbar.addButton.setOnClickListener(v -> FragmentUtils.clearBackStack(getParentFragmentManager()));
        return binding.getRoot();
    }
}
