/*
 * Shows report exercises from a map as RecyclerView rows. Each row has a name, an optional
 * duration and an image; MY_WORKOUTS rows also get a tracking footer with column headers, a total
 * and a nested list of sets. The constructor copies the map's values into a list once, so
 * positions follow that list and later map changes are not seen. The context is taken from the
 * parent in onCreateViewHolder and used by every bind step after it.
 */
package app.braromex;

import app.ui.binding.ItemDetailBinding;

import enums.WorkoutSource;

import app.logging.Logger;

import app.repository.ExerciseStore;

import app.support.ImageLoader;
import app.support.MiscUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.workout.BraroMexTrackingExercise;
import dalsavia.com.weltelix.models.workout.BraroMexTrackingUnit;
import dalsavia.com.weltelix.models.workout.WorkoutReportExercise;

public class WorkoutReportAdapter extends RecyclerView.Adapter {

    private final Map<Integer, WorkoutReportExercise> exerciseMap;
    private List<WorkoutReportExercise> exercises;
    private Context context;

    public WorkoutReportAdapter(Map<Integer, WorkoutReportExercise> exercises) {
        exerciseMap = exercises;
        this.exercises = new ArrayList<>(exerciseMap.values());
    }

    @Override
    public int getItemCount() {
        return exercises.size();
    }

    public void bindExercise(ExerciseViewHolder viewHolder, int position) {
        WorkoutReportExercise exercise = exercises.get(position);
        viewHolder.binding.footerText.setText(exercise.getExerciseName());

        // A time of 0 hides the duration, so a recycled row does not keep the previous exercise's
        // text.
        if (exercise.getExerciseTime() != 0) {
            viewHolder.binding.priceText.setVisibility(View.VISIBLE);
            viewHolder.binding.priceText.setText(MiscUtils.formatDurationText(context, exercise.getExerciseTime()));
        } else {
            viewHolder.binding.priceText.setVisibility(View.GONE);
        }

        // Any exception while loading the image, including one from the store lookup, is logged
        // and the image cleared, so the rest of the row still binds.
        try {
            loadExerciseImage(viewHolder, exercise);
        } catch (Exception e) {
            Logger.log("Couldn't display image, hit exception " + e.toString());
            viewHolder.binding.imageTop.setImageDrawable(null);
        }

        // Tracking details appear only for MY_WORKOUTS rows. These must be
        // BraroMexTrackingExercise instances or the cast throws.
        if (exercise.getWorkoutType() == WorkoutSource.MY_WORKOUTS) {
            bindTrackingUnit(viewHolder, position, exercise);
        }
    }

    @Override
    public ExerciseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        ItemDetailBinding binding = ItemDetailBinding.inflate(inflater, parent, false);
        return new WorkoutReportAdapter.ExerciseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExerciseViewHolder viewHolder = (ExerciseViewHolder) holder;
        bindExercise(viewHolder, position);
    }

    private void loadExerciseImage(ExerciseViewHolder holder, WorkoutReportExercise exercise) {
        // The image is requested at the size100dp dimension converted to pixels.
        final int imageSize = context.getResources().getDimensionPixelSize(R.dimen.size100dp);
        // Copies the store's last-updated value for this exercise onto the report item, then hands
        // it to the image loader together with the image reference.
        exercise.setExerciseLastUpdated(ExerciseStore.getInstance().getExercise(exercise.getExerciseID()).getLastUpdated());
        ImageLoader.loadSizedImage(context, holder.binding.imageTop, exercise.getExerciseImage(), exercise.getExerciseLastUpdated(), imageSize);
    }

    private void bindTrackingUnit(ExerciseViewHolder holder, int position, WorkoutReportExercise workoutReportExercise) {
        BraroMexTrackingExercise exercise = (BraroMexTrackingExercise) workoutReportExercise;

        holder.binding.layoutFooter.setVisibility(View.VISIBLE);
        BraroMexTrackingUnit trackingUnit = exercise.getUnit();
        List<String> columns = trackingUnit.getColumns();

        // Column 0 always goes in the date slot. A list of fewer than two columns throws at
        // columns.get(1).
        holder.binding.dateText.setText(columns.get(0));

        // With three columns, for example ["Set", "Reps", "Kg"], the row shows "Set", "Reps" and
        // "Kg" with guidelines at 50% and 90%. Any other count shows only columns 0 and 1 and
        // moves the middle guideline to 90%, leaving the end guideline as it was.
        if (trackingUnit.getColumns().size() == 3) {
            holder.binding.titleText.setText("" + columns.get(1));
            holder.binding.subtitleText.setText("" + columns.get(2));
            holder.binding.subtitleText.setVisibility(View.VISIBLE);

            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) holder.binding.guidelineMiddle.getLayoutParams();
            layoutParams1.guidePercent = 0.5f;
            holder.binding.guidelineMiddle.setLayoutParams(layoutParams1);

            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) holder.binding.guidelineEnd.getLayoutParams();
            layoutParams2.guidePercent = 0.9f;
            holder.binding.guidelineEnd.setLayoutParams(layoutParams2);
        } else {
            holder.binding.titleText.setText("" + columns.get(1));
            holder.binding.subtitleText.setText("");
            holder.binding.subtitleText.setVisibility(View.GONE);

            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) holder.binding.guidelineMiddle.getLayoutParams();
            layoutParams1.guidePercent = 0.9f;
            holder.binding.guidelineMiddle.setLayoutParams(layoutParams1);
        }

        // The total label gets a trailing colon, so "Total" shows as "Total:".
        holder.binding.countText.setText(trackingUnit.getTotalLabel() + ":");
        holder.binding.actionText.setText(exercise.getTotalSetValue());

        // Each bind of a tracking row creates a new nested adapter and layout manager for its
        // sets.
        ExerciseSetAdapter adapter = new ExerciseSetAdapter(exercise.getSets());
        holder.binding.recyclerList.setLayoutManager(new LinearLayoutManager(context));
        holder.binding.recyclerList.setAdapter(adapter);
    }

    /**
     * Holds the inflated row binding, so bind code reaches the row's views through it.
     */
    public class ExerciseViewHolder extends RecyclerView.ViewHolder {
        private final ItemDetailBinding binding;

        public ExerciseViewHolder(ItemDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
