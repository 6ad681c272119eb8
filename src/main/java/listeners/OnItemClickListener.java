package listeners;

import android.view.View;

/** A click on a list item at a position. */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
