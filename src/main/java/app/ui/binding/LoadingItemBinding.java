/*
 * Binds a view tree whose root is a RelativeLayout, resolving a message TextView and a ProgressBar
 * by id. There is no inflate method, so the caller inflates the layout and passes its root to
 * bind. The one TextView is exposed under three field names, so text set through any of them lands
 * in the same view.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for a layout with a message text and a progress bar.
 * Layout: RelativeLayout > TextView (message) + ProgressBar
 */
public final class LoadingItemBinding {

    /**
     * Same RelativeLayout as container, since bind passes the root for both.
     */
    private final RelativeLayout root;

    public final RelativeLayout container;
    public final TextView message;
    /**
     * titleText and messageText have no lookups of their own; the constructor points both at
     * message.
     */
    public final TextView titleText;
    public final TextView messageText;
    public final ProgressBar progress;

    private LoadingItemBinding(RelativeLayout root, RelativeLayout container,
            TextView message, ProgressBar progress) {
        this.root = root;
        this.container = container;
        this.message = message;
        this.titleText = this.message;
        this.messageText = this.message;
        this.progress = progress;
    }

    public RelativeLayout getRoot() {
        return root;
    }


    /**
     * rootView must be a RelativeLayout, or the cast on the next line throws ClassCastException
     * before any child lookup runs.
     */
    public static LoadingItemBinding bind(View rootView) {
        RelativeLayout container = (RelativeLayout) rootView;
        int id;

        id = R.id.empty_text;
        // No explicit cast is needed because findChildViewById is generic and infers TextView from
        // the assignment target.
        TextView message = ViewBindings.findChildViewById(rootView, id);
        if (message == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.progress;
        ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
        if (progress == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // container is passed for both root and container, and message alone becomes all three
        // text fields.
        return new LoadingItemBinding(container, container, message, progress);
    }
}
