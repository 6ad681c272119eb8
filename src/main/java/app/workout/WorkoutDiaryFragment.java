/*
 * Loads the signed-in user's reports each time the fragment resumes. onCreateView inflates the
 * binding and wires the add button. onResume builds a fresh ApiClient and calls fetchReports,
 * whose Retrofit callback either shows the title text for an empty result or hides it and passes
 * the list to populateList, which installs a new layout manager and adapter.
 */
package app.workout;

import app.api.ApiClient;
import app.repository.SessionManager2;
import app.support.FragmentUtils;
import app.ui.binding.RecyclerItemBinding;
import app.logging.Logger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dalsavia.com.weltelix.models.yougymapi.GetReportResponse;

/**
 * Shows a list of the user's workout reports retrieved from the remote server.
 */
public class WorkoutDiaryFragment extends Fragment {

	private RecyclerItemBinding binding;
	private WorkoutReportAdapter adapter;
	private ApiClient dataSource;

	/**
	 * Clicking the add button clears the activity's fragment back stack; getActivity() must be
	 * non-null when the click arrives.
	 */
	private void setupAddButton() {
		binding.toolbar.addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				FragmentUtils.clearBackStack(
						getActivity().getSupportFragmentManager());
			}
		});
	}

	private void fetchReports() {
		// The session must hold a user, because the result of getUser() is dereferenced directly.
		String userId = SessionManager2.getInstance(getContext())
		                              .getUser()
		                              .getUserID();

		Callback cb = new Callback() {
			@Override
			public void onFailure(Call call, Throwable t) {
				Logger.error(t.getMessage());
			}

			@Override
			public void onResponse(Call call, Response response) {
				// A non-success HTTP status is only logged with the user id; the list already on
				// screen is left unchanged.
				if (!response.isSuccessful()) {
					Logger.warn("Failed to retrieve workout diary for user " + userId);
					return;
				}
				GetReportResponse diary = (GetReportResponse) response.body();
				// An empty report list makes titleText visible instead of building the list; a
				// non-empty one hides it.
				if (diary.getWorkoutReportsDto().isEmpty()) {
					binding.titleText.setVisibility(View.VISIBLE);
				} else {
					binding.titleText.setVisibility(View.GONE);
					populateList(diary.getWorkoutReportsDto());
				}
			}
		};

		// enqueue runs the request asynchronously, so fetchReports returns before any result
		// arrives and the callback updates views later.
		dataSource.braroMexApi.getReports(userId).enqueue(cb);
	}

	/**
	 * Populate the list of retrieved workout report from server side.
	 *
	 * @param reports list of workout reports
	 */
	private void populateList(List reports) {
		// Each successful fetch replaces the layout manager and adapter rather than updating the
		// existing adapter.
		LinearLayoutManager lm = new LinearLayoutManager(getContext());
		binding.recyclerView.setLayoutManager(lm);
		adapter = new WorkoutReportAdapter(getContext(), reports);
		binding.recyclerView.setAdapter(adapter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		binding = RecyclerItemBinding.inflate(inflater, container, false);
		setupAddButton();
		return binding.getRoot();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new ApiClient is built on every resume, so returning to this fragment always fetches
		// again.
		dataSource = new ApiClient(getContext());
		fetchReports();
	}
}
