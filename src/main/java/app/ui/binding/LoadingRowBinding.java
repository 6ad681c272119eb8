/*
 * Binds a RelativeLayout tree that the caller has inflated to its message TextView and
 * ProgressBar. These are found under the empty_text and progress ids, the same ids
 * LoadingItemBinding looks up. bind checks the root type first by casting it, then checks each
 * child in turn, and throws a NullPointerException with the resource name of the first missing id.
 * Unlike LoadingItemBinding, the text view has a single field with no aliases.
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
public final class LoadingRowBinding {

    /**
     * Same object as container; getRoot() returns it typed as RelativeLayout.
     */
    private final RelativeLayout root;

    public final RelativeLayout container;
    public final TextView message;
    public final ProgressBar progress;

    private LoadingRowBinding(RelativeLayout root, RelativeLayout container,
            TextView message, ProgressBar progress) {
        this.root = root;
        this.container = container;
        this.message = message;
        this.progress = progress;
    }

    public RelativeLayout getRoot() {
        return root;
    }


    /**
     * There is no inflate here, so the caller must inflate the layout and pass its root.
     */
    public static LoadingRowBinding bind(View rootView) {
        RelativeLayout container = (RelativeLayout) rootView;
        int id;

        id = R.id.empty_text;
        // The target type TextView is inferred from the generic lookup; a view of another type
        // with this id fails at the assignment.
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

        // The root is passed twice, as root and as container.
        return new LoadingRowBinding(container, container, message, progress);
    }
}
