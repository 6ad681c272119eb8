/*
 * Binds the logged sets to workout_set_row rows, numbered from 1 by position. Column visibility
 * comes from the showsFirst and showsSecond hooks. Here they return the adapter-wide flags, and
 * ExerciseSetAdapter overrides them per set. Selection lives in selectedPosition, the only state
 * the click handler changes. Each change rebinds all rows so just one row stays highlighted.
 */
package app.braromex;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.workout.BraroMexTrackingSet;
import listeners.OnItemClickListener;

/**
 * The logged sets of one exercise: set number, first and second value, each value column shown
 * only while its flag is on. A tap selects the row (tag "1") or, on the selected row, clears the
 * selection (tag "0"), then reports the row to the listener.
 */
public class WorkoutSetAdapter extends RecyclerView.Adapter<WorkoutSetAdapter.SetViewHolder> {
    private final List<BraroMexTrackingSet> sets;
    private final OnItemClickListener listener;
    private boolean showFirstColumn;
    private boolean showSecondColumn;
    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;

    public WorkoutSetAdapter(List<BraroMexTrackingSet> sets, OnItemClickListener listener,
                             boolean showFirstColumn, boolean showSecondColumn) {
        this.sets = sets;
        this.listener = listener;
        this.showFirstColumn = showFirstColumn;
        this.showSecondColumn = showSecondColumn;
    }

    /**
     * Neither setter notifies the adapter, so rows already on screen keep their old columns until
     * the caller refreshes them.
     */
    public void setShowFirstColumn(boolean show) {
        showFirstColumn = show;
    }

    public void setShowSecondColumn(boolean show) {
        showSecondColumn = show;
    }

    /**
     * Subclasses override this to decide per set; the base ignores the set and returns the flag.
     */
    protected boolean showsFirst(BraroMexTrackingSet set) {
        return showFirstColumn;
    }

    protected boolean showsSecond(BraroMexTrackingSet set) {
        return showSecondColumn;
    }

    public static class SetViewHolder extends RecyclerView.ViewHolder {
        final TextView number;
        final TextView firstValue;
        final TextView secondValue;

        SetViewHolder(View view) {
            super(view);
            number = view.findViewById(R.id.set_number);
            firstValue = view.findViewById(R.id.set_value_1);
            secondValue = view.findViewById(R.id.set_value_2);
        }
    }

    @Override
    public SetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.workout_set_row, parent, false));
    }

    @Override
    public void onBindViewHolder(SetViewHolder holder, int position) {
        BraroMexTrackingSet set = sets.get(position);
        // The set number is the position plus one: the row at position 0 shows "1".
        holder.number.setText(String.valueOf(position + 1));
        holder.firstValue.setText(set.getMetricValue1());
        holder.firstValue.setVisibility(showsFirst(set) ? View.VISIBLE : View.GONE);
        holder.secondValue.setText(set.getMetricValue2());
        holder.secondValue.setVisibility(showsSecond(set) ? View.VISIBLE : View.GONE);
        boolean selected = position == selectedPosition;
        // The tag mirrors the highlight so the listener can read the selection state from the
        // view.
        holder.itemView.setTag(selected ? "1" : "0");
        holder.itemView.setBackgroundColor(selected ? Color.LTGRAY : Color.TRANSPARENT);
        // With a null listener the rows get no click handler, which keeps the read-only report
        // rows untouched.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> {
                // Reads the row's position at tap time instead of using the position captured at
                // bind, which may be stale after inserts or removals.
                int row = holder.getBindingAdapterPosition();
                // Toggle example: with row 2 selected, tapping row 2 sets -1 and tag "0"; tapping
                // row 4 then sets 4 and tag "1".
                selectedPosition = row == selectedPosition ? -1 : row;
                v.setTag(row == selectedPosition ? "1" : "0");
                // Rebinds every row so the highlight is removed from the row selected before.
                notifyDataSetChanged();
                // The listener runs after the selection and tag are updated, so it sees the new
                // state.
                listener.onItemClick(v, row);
            });
        }
    }

    @Override
    public int getItemCount() {
        return sets.size();
    }
}
