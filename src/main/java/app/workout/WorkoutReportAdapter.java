/*
 * RecyclerView adapter that shows one card per WorkoutReportDto. Each bind decodes the DTO's JSON
 * with a Gson that has a custom WorkoutReportExercise deserializer, fills the name and date text,
 * and adds message and tag views through WorkoutReportViews. It then sets up a nested exercise
 * list with its own adapter. The view holder caches the card's views and toggles the nested list
 * when the expand button is tapped.
 */
package app.workout;

import app.support.WorkoutReportExerciseDeserializer;
import app.support.WorkoutReportViews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;
import java.util.Map;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.WorkoutReport;
import dalsavia.com.weltelix.models.workout.WorkoutReportDto;
import dalsavia.com.weltelix.models.workout.WorkoutReportExercise;

public class WorkoutReportAdapter
		extends RecyclerView.Adapter {

	/**
	 * The list is stored as given; getItemCount reads its size on each call.
	 */
	private final List<WorkoutReportDto> workouts;
	private final Context context;

	/**
	 * Registering the deserializer makes Gson build every WorkoutReportExercise found in the
	 * report JSON through WorkoutReportExerciseDeserializer; one instance serves all binds.
	 */
	private final Gson gson = new GsonBuilder()
			.registerTypeAdapter(WorkoutReportExercise.class,
			                     new WorkoutReportExerciseDeserializer())
			.create();

	/**
	 * Holds only the exercise adapter of the card bound most recently, since bindExercises
	 * replaces it on every bind.
	 */
	private app.braromex.WorkoutReportAdapter exercisesAdapter;

	public WorkoutReportAdapter(Context context, List<WorkoutReportDto> workouts) {
		this.workouts = workouts;
		this.context = context;
	}

	/**
	 * A new layout manager and adapter are set on each bind, so a recycled holder's nested list
	 * always shows the workout now bound to it.
	 */
	private void bindExercises(RecyclerView list, int workoutType, WorkoutReport workout) {
		list.setLayoutManager(new LinearLayoutManager(context));
		Map<Integer, WorkoutReportExercise> exercises = workout.getExercises();
		exercisesAdapter = new app.braromex.WorkoutReportAdapter(exercises);
		list.setAdapter(exercisesAdapter);
	}

	public void bindWorkout(WorkoutViewHolder holder, int position) {
		WorkoutReportDto dto = workouts.get(position);
		// The JSON is parsed again on every bind, including rebinds after scrolling.
		WorkoutReport workout = gson.fromJson(dto.getWorkoutJson(), WorkoutReport.class);

		holder.workoutName.setText(workout.getWorkoutName());
		holder.dateTime.setText(workout.getDateTimeString());

		// Message views and body-part tags are added to the card's layouts by WorkoutReportViews,
		// using the decoded workout's lists.
		WorkoutReportViews.populateMessageViews(context, holder.listLayout, workout.getList());

		WorkoutReportViews.populateTagViews(context, holder.bodyPartsLayout, workout.getBodyParts());

		bindExercises(holder.exercisesList, dto.getWorkoutType(), workout);
	}

	@Override
	public WorkoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// attachToRoot is false because RecyclerView attaches item views to the parent itself.
		View view = inflater.inflate(R.layout.workout_report_card, parent, false);
		return new WorkoutViewHolder(view);
	}

	@Override
	public int getItemCount() {
		return workouts.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only ever creates WorkoutViewHolder.
		bindWorkout((WorkoutViewHolder) holder, position);
	}

	public class WorkoutViewHolder
			extends RecyclerView.ViewHolder implements View.OnClickListener {
		private final TextView workoutName;
		private final TextView dateTime;
		private final LinearLayout listLayout;
		private final FlexboxLayout bodyPartsLayout;
		private final RecyclerView exercisesList;
		private final ImageView expandButton;

		public WorkoutViewHolder(View itemView) {
			super(itemView);
			workoutName = itemView.findViewById(R.id.workoutNameText);
			dateTime = itemView.findViewById(R.id.dateTimeText);
			listLayout = itemView.findViewById(R.id.resultList);
			bodyPartsLayout = itemView.findViewById(R.id.bodyPartsList);
			exercisesList = itemView.findViewById(R.id.exercises_list_view);

			expandButton = itemView.findViewById(R.id.expand_toggle);
			// The holder is its own click listener; onClick dispatches on the clicked view's id.
			expandButton.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			int id = v.getId();
			// Only the expand toggle is registered, so this check lets through just that button,
			// which shows or hides the exercises list.
			if (id == R.id.expand_toggle) {
				WorkoutReportViews.toggleExpandableView(exercisesList, expandButton);
			}
		}
	}
}
