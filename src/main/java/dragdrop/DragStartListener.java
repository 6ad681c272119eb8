package dragdrop;

import androidx.recyclerview.widget.RecyclerView;

/** Asked to start dragging a list item. */
public interface DragStartListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
