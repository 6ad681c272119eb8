/*
 * Binds a workout's exercises to cards showing the name from ExerciseStore and a thumbnail, and
 * supports drag reordering of the list passed in. In edit mode each row shows a drag icon and a
 * left icon whose clicks go to the injected listener with the exercise's id in its tag. Tapping a
 * row's content opens that exercise's detail fragment. Reorders swap elements of the caller's list
 * directly and then notify the move.
 */
package app.braromex;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemCardBinding;
import dragdrop.DragStartListener;
import listeners.OnItemClickListener;
import app.repository.ExerciseStore;
import app.support.FragmentUtils;
import app.support.ImageLoader;
import app.support.ItemTouchCallback;

import java.util.Collections;
import java.util.List;

import dalsavia.com.weltelix.models.workout.BraroMexExercise;
import dalsavia.com.weltelix.ui.bottom_menu.workout.workouts.ExerciseFragment;

public class WorkoutExercisesAdapter extends RecyclerView.Adapter implements ItemTouchCallback.ItemTouchListener {

    /**
     * Every element must be an BraroMexExercise, because bindExercise and openExercise
     * cast each one.
     */
    private final List exercises;
    private final OnItemClickListener clickListener;
    private final DragStartListener touchListener;
    private Context context;
    /**
     * Read in bindExercise, so a change applies only to rows bound after it is set.
     */
    private boolean editMode;

    public WorkoutExercisesAdapter(List exercises, OnItemClickListener clickListener,
                                   DragStartListener touchListener) {
        this.exercises = exercises;
        this.clickListener = clickListener;
        this.touchListener = touchListener;
    }

    public class ExerciseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ItemCardBinding binding;
        private final OnItemClickListener clickListener;

        public ExerciseViewHolder(ItemCardBinding binding, OnItemClickListener clickListener) {
            super(binding.getRoot());
            this.binding = binding;
            this.clickListener = clickListener;
            // Only the left icon is routed to the shared click listener; content clicks are
            // handled in bindExercise.
            binding.iconLeft.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            clickListener.onItemClick(view, getAbsoluteAdapterPosition());
        }
    }

    /**
     * Drag start and finish are left empty, so dragged exercise rows get no visual change.
     */
    @Override
    public void onDragStarted(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // Adjacent swaps shift the rows in between; moving 4 to 1 swaps (4,3), (3,2), (2,1), so
        // the item lands at 1 and the old 1..3 move down to 2..4.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(exercises, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(exercises, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onDragFinished(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public int getItemCount() {
        return exercises.size();
    }

    public void bindExercise(ExerciseViewHolder holder, int position) {
        BraroMexExercise exercise = (BraroMexExercise) exercises.get(position);
        ExerciseStore store = ExerciseStore.getInstance();
        // The displayed name is looked up by exercise id in the store; getExercise must return a
        // non-null exercise or this throws.
        holder.binding.labelText.setText(store.getExercise(exercise.getExerciseID()).getName());
        if (editMode) {
            holder.binding.iconLeft.setVisibility(View.VISIBLE);
            holder.binding.iconTop.setVisibility(View.VISIBLE);
            // The tag is set only in edit mode, when the icon is visible and can be clicked.
            holder.binding.iconLeft.setTag(exercise.getId());
        } else {
            holder.binding.iconLeft.setVisibility(View.GONE);
            holder.binding.iconTop.setVisibility(View.GONE);
        }
        ImageLoader.loadThumbnail(context, holder.binding.iconEnd,
                exercise.getImage(), exercise.getExerciseLastUpdated());
        holder.binding.iconTop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchListener.onStartDrag(holder);
                }
                return false;
            }
        });
        holder.binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position is read at click time, not bind time, because drags shift rows;
                // NO_POSITION means the row is no longer in the adapter.
                int current = holder.getAbsoluteAdapterPosition();
                if (current != RecyclerView.NO_POSITION) {
                    openExercise(current);
                }
            }
        });
    }

    private void openExercise(int position) {
        BraroMexExercise current = (BraroMexExercise) exercises.get(position);
        ExerciseFragment fragment = ExerciseFragment.newInstance(current.getExerciseID());
        // The parent context must be an Activity for this cast to succeed.
        FragmentUtils.replaceFragment((Activity) context, fragment, fragment.getClass().getSimpleName());
    }

    @Override
    public ExerciseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        ItemCardBinding binding = ItemCardBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ExerciseViewHolder(binding, clickListener);
    }

    public void setEditMode(boolean value) {
        editMode = value;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindExercise((ExerciseViewHolder) holder, position);
    }
}
