/*
 * Extends k_2.e_2 to report to an ItemTouchListener. A non-zero action state passed to A calls
 * onDragStarted before the superclass runs, and each y call passes the source and target adapter
 * positions to onItemMoved and returns true. c calls onDragFinished after super.c, while r and q
 * return false and B does nothing.
 */
package app.support;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k_2;

public class ItemTouchCallback extends k_2.e_2 {

	public interface ItemTouchListener {
		void onDragStarted(RecyclerView.ViewHolder viewHolder);

		void onItemMoved(int fromPosition, int toPosition);

		void onDragFinished(RecyclerView.ViewHolder viewHolder);
	}

	private final ItemTouchListener listener;

	public ItemTouchCallback(ItemTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean r() {
		return false;
	}

	@Override
	public boolean q() {
		return false;
	}

	@Override
	public int k(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		// drag up or down, no swipe
		return k_2.e_2.t(3, 0);
	}

	@Override
	public boolean y(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
		listener.onItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
		return true;
	}

	@Override
	public void c(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		super.c(recyclerView, viewHolder);
		// The instanceof test fails only for a null viewHolder, so the listener never receives
		// null.
		if (viewHolder instanceof RecyclerView.ViewHolder) {
			listener.onDragFinished(viewHolder);
		}
	}

	@Override
	public void B(RecyclerView.ViewHolder viewHolder, int direction) {
	}

	@Override
	public void A(RecyclerView.ViewHolder viewHolder, int actionState) {
		// any state other than idle
		if (actionState != 0 && viewHolder instanceof RecyclerView.ViewHolder) {
			listener.onDragStarted(viewHolder);
		}
		super.A(viewHolder, actionState);
	}
}
