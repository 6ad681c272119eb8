/*
 * Feeds a RecyclerView with a flat list of WorkoutData rows whose itemType picks the row layout: 1
 * for set headers, 4 for rest labels, 2 and 5 for exercise cards, and 3 and 6 for footers.
 * onCreateViewHolder inflates a binding for the type and wraps it in one of three holder classes.
 * onBindViewHolder then fills that holder from the item at the position. The highest setNumber is
 * computed once in the constructor and shown as the total in every set header. Taps on an exercise
 * card's container go to the supplied OnItemClickListener with the adapter position.
 */
package dalsavia.com.weltelix.ui.bottom_menu.workout.workouts;

import app.ui.binding.CardItemBinding;
import app.ui.binding.ConstraintRootBinding;
import app.ui.binding.LabelItemBinding;

import app.support.ImageLoader;
import android.text.format.DateUtils;

import listeners.OnItemClickListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.WorkoutData;

public class WorkoutDataAdapter extends RecyclerView.Adapter {
    private final List items;
    private final OnItemClickListener listener;
    private final Context context;
    /**
     * Holds the highest setNumber across the items at construction time; later changes to the list
     * do not update it.
     */
    private final int maxSetNumber;
    /**
     * Refreshed from the parent's context on every onCreateViewHolder call.
     */
    private LayoutInflater layoutInflater;

    public WorkoutDataAdapter(Context context, List items, OnItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        // getAsInt throws NoSuchElementException for an empty list, so the adapter needs at least
        // one item. For example, set numbers 1, 1, 2, 3 give 3.
        this.maxSetNumber = items.stream().mapToInt(item -> getSetNumber((WorkoutData) item)).max().getAsInt();
    }

    private static int getSetNumber(WorkoutData w) {
        return w.setNumber;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own itemType is the view type, so onCreateViewHolder and onBindViewHolder
        // must use the same numbers.
        return ((WorkoutData)this.items.get(position)).itemType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WorkoutData item = (WorkoutData)this.items.get(position);
        // Switches on the holder's view type, which equals the itemType of the item at this
        // position.
        switch (holder.getItemViewType()) {
            case 2:
            case 5:
                ExerciseViewHolder exerciseHolder = (ExerciseViewHolder)holder;
                exerciseHolder.binding.label.setText(item.exercise.getName());
                // For example, 95 seconds gives 01:35; an hour or more adds an hours field.
                exerciseHolder.binding.detail.setText(DateUtils.formatElapsedTime(item.exercise.getDuration())); // seconds, as mm:ss
                ImageLoader.loadThumbnail(this.context, exerciseHolder.binding.icon, item.exercise.getImage(), item.exercise.getLastUpdated());
                break;
            case 1:
            case 4:
                SetHeaderViewHolder restHolder = (SetHeaderViewHolder)holder;
                // Example with maxSetNumber 3 and setNumber 2: the label reads the set string, 2,
                // the of string and 3, separated by spaces.
                if(holder.getItemViewType() == 1) {
                    restHolder.binding.label.setText(String.format("%s %s %s %d",
                            this.context.getString(R.string.set),
                            item.setNumber,
                            this.context.getString(R.string.of),
                            this.maxSetNumber));
                }
                else{
                    restHolder.binding.label.setText(this.context.getString(R.string.rest));
                }
                break;
            case 3:
                FooterViewHolder footerViewHolder = (FooterViewHolder)holder;
                // Hides the footer only when it is the last row. Both branches set visibility
                // because a recycled holder keeps the visibility from its previous position.
                if(position == this.items.size()-1)
                    footerViewHolder.binding.root.setVisibility(View.GONE);
                else
                    footerViewHolder.binding.root.setVisibility(View.VISIBLE);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        this.layoutInflater = LayoutInflater.from(parent.getContext());
        // Types 1 and 4 share the label layout, and types 2 and 5 share the card layout; they
        // differ only in onBindViewHolder. A type outside 1 to 6 yields a null holder.
        switch (viewType) {
            case 1:
                LabelItemBinding enduranceRestBinding = LabelItemBinding.inflate(this.layoutInflater, parent, false);
                viewHolder = new SetHeaderViewHolder(enduranceRestBinding);
                break;
            case 4:
                LabelItemBinding strengthRestBinding = LabelItemBinding.inflate(this.layoutInflater, parent, false);
                viewHolder = new SetHeaderViewHolder(strengthRestBinding);
                break;

            case 2:
                CardItemBinding enduranceBinding = CardItemBinding.inflate(this.layoutInflater, parent, false);
                viewHolder = new ExerciseViewHolder(enduranceBinding, this.listener);
                break;

            case 5:
                CardItemBinding cardItemBinding = CardItemBinding.inflate(this.layoutInflater, parent, false);
                viewHolder = new ExerciseViewHolder(cardItemBinding, this.listener);
                break;

            // Types 3 and 6 both become a FooterViewHolder.
            case 3: case 6:
                ConstraintRootBinding binding = ConstraintRootBinding.inflate(this.layoutInflater, parent, false);
                viewHolder = new FooterViewHolder(binding);
                break;
            default:
                viewHolder = null;
        }

        return viewHolder;
    }


    class SetHeaderViewHolder extends RecyclerView.ViewHolder {
        private final LabelItemBinding binding;

        public SetHeaderViewHolder(LabelItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintRootBinding binding;

        public FooterViewHolder(ConstraintRootBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class ExerciseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardItemBinding binding;
        private OnItemClickListener listener;

        public ExerciseViewHolder(CardItemBinding binding, OnItemClickListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;
            // Only the container view is clickable through this holder, and the holder itself is
            // the listener.
            binding.container.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while an update is
            // pending; the value goes to the listener unchanged.
            this.listener.onItemClick(view, this.getAdapterPosition());
        }
    }
}
