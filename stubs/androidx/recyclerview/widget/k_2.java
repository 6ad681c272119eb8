// androidx.recyclerview.widget.ItemTouchHelper under its shortened name; e_2 is its Callback, whose
// framework methods hand on to the shortened ones: r() isLongPressDragEnabled, q()
// isItemViewSwipeEnabled, k() getMovementFlags, y() onMove, c() clearView, B() onSwiped,
// A() onSelectedChanged; t() is makeMovementFlags.
package androidx.recyclerview.widget;

public class k_2 extends ItemTouchHelper {
    public k_2(e_2 callback) {
        super(callback);
    }

    /**
     * Unlike ItemTouchHelper.Callback, whose methods subclasses override, the framework methods
     * here are final, so a subclass changes their behaviour only through r, q, k, y, c, B and A.
     */
    public abstract static class e_2 extends ItemTouchHelper.Callback {
        public static int t(int dragFlags, int swipeFlags) {
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        public boolean r() {
            return super.isLongPressDragEnabled();
        }

        @Override
        public final boolean isLongPressDragEnabled() {
            return r();
        }

        public boolean q() {
            return super.isItemViewSwipeEnabled();
        }

        @Override
        public final boolean isItemViewSwipeEnabled() {
            return q();
        }

        public abstract int k(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        @Override
        public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return k(recyclerView, viewHolder);
        }

        public abstract boolean y(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

        @Override
        public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            return y(recyclerView, source, target);
        }

        public void c(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
        }

        @Override
        public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            c(recyclerView, viewHolder);
        }

        public abstract void B(RecyclerView.ViewHolder viewHolder, int direction);

        @Override
        public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            B(viewHolder, direction);
        }

        public void A(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            A(viewHolder, actionState);
        }
    }
}
