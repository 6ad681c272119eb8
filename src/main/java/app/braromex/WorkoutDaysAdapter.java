/*
 * Binds workout days to cards with a title, exercise count and a row of body-part tags, and lets
 * rows be dragged to reorder. The list passed to the constructor is the one held and reordered in
 * place, so moves change the caller's list. Card and menu clicks go to the injected click listener
 * with the row's layout position, while touches on the drag handle start a drag through the
 * DragStartListener. Drag start and finish repaint the row's back container gray and then white.
 */
package app.braromex;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

import java.util.Collections;
import java.util.List;

import app.support.ViewUtils;
import app.support.ItemTouchCallback;
import listeners.OnItemClickListener;
import dragdrop.DragStartListener;
import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.workout.IndividualDay;

public class WorkoutDaysAdapter extends RecyclerView.Adapter implements ItemTouchCallback.ItemTouchListener {

    private final DragStartListener touchListener;
    private final List days;
    /**
     * Taken from the parent in onCreateViewHolder; bindDay and highlightView rely on it being set
     * there first.
     */
    private Context context;
    private OnItemClickListener clickListener;

    public WorkoutDaysAdapter(List days, OnItemClickListener split, DragStartListener touchListener) {
        this.days = days;
        this.clickListener = split;
        this.touchListener = touchListener;
    }

    public class DayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView title;
        private TextView exerciseCount;
        private FlexboxLayout tagsLayout;
        private ConstraintLayout card;
        private ConstraintLayout container;
        private LinearLayout subtitleLayout;
        private ImageView menuButton;
        private ImageView dragHandle;
        private OnItemClickListener clickListener;
        public DayViewHolder(View view, OnItemClickListener clickListener) {
            super(view);
            this.clickListener = clickListener;
            container = view.findViewById(R.id.back);
            card = view.findViewById(R.id.card);
            card.setOnClickListener(this);
            subtitleLayout = view.findViewById(R.id.subtitle_layout);
            title = view.findViewById(R.id.title);
            tagsLayout = view.findViewById(R.id.flexLayout);
            menuButton = view.findViewById(R.id.menu_button);
            menuButton.setOnClickListener(this);
            dragHandle = view.findViewById(R.id.drag_handle);
            exerciseCount = view.findViewById(R.id.exercise_count);
        }

        @Override
        public void onClick(View view) {
            // card and menu_button get this listener in the constructor; day_card_action is
            // forwarded the same way if it is ever registered.
            switch (view.getId()) {
                case R.id.card:
                case R.id.menu_button:
                case R.id.day_card_action:
                    clickListener.onItemClick(view, getLayoutPosition());
                    break;
            }
        }
    }

    /**
     * Gives each body-part tag the rounded border drawable as its background.
     */
    private void highlightView(View view) {
        view.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_border_2));
    }

    @Override
    public void onDragStarted(RecyclerView.ViewHolder viewHolder) {
        DayViewHolder holder = (DayViewHolder) viewHolder;
        holder.container.setBackgroundColor(Color.GRAY);
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(days, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(days, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onDragFinished(RecyclerView.ViewHolder viewHolder) {
        DayViewHolder holder = (DayViewHolder) viewHolder;
        holder.container.setBackgroundColor(Color.WHITE);
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    public void bindDay(DayViewHolder holder, int position) {
        // Every element must be an IndividualDay, or this cast throws.
        IndividualDay current = (IndividualDay) days.get(position);
        holder.title.setText(current.getName());
        // The same id is stored on both clickable views so the fragment can read it back from
        // whichever one was tapped.
        holder.menuButton.setTag(current.getId());
        holder.card.setTag(current.getId());
        holder.exerciseCount.setText(String.format("%d %s",
                current.getExerciseCount(), context.getString(R.string.exercises)));
        // Margins around each body part tag
        int marginTop = ViewUtils.dpToPx(context,5);
        int marginBottom = ViewUtils.dpToPx(context,0);
        int marginStart = ViewUtils.dpToPx(context,5);
        int marginEnd = ViewUtils.dpToPx(context,0);
        // Padding inside each body part tag
        int borderTop = ViewUtils.dpToPx(context,3);
        int borderBottom = ViewUtils.dpToPx(context,3);
        int borderStart = ViewUtils.dpToPx(context,8);
        int borderEnd = ViewUtils.dpToPx(context,8);
        List<String> bodyParts = current.getBodyParts();
        // Holders are recycled, so old tags must be removed or they would pile up on every bind.
        holder.tagsLayout.removeAllViews();
        // Each body part becomes a TextView wrapped in a LinearLayout that carries the margins and
        // the border background.
        for (String item:bodyParts) {
            LinearLayout layout = new LinearLayout(context);
            TextView child = new TextView(context);
            child.setText(item);
            child.setTextSize(COMPLEX_UNIT_SP, 12);
            child.setTextColor(Color.BLACK);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(marginStart, marginTop, marginEnd, marginBottom);
            child.setPadding(borderStart, borderTop, borderEnd, borderBottom);
            layout.setLayoutParams(params);
            child.setGravity(Gravity.CENTER);
            layout.addView(child);
            highlightView(layout);
            holder.tagsLayout.addView(layout);
        }
        // Set on every bind, replacing the previous listener; a press starts the drag at once, and
        // returning false leaves the event unconsumed.
        holder.dragHandle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchListener.onStartDrag(holder);
                }
                return false;
            }
        });
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Context is captured here because the constructor has no view to take it from.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.date_item_2, parent, false);
        return new DayViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDay((DayViewHolder) holder, position);
    }
}
