/*
 * Typed view holder for the grid_list layout: a nested ButtonPairBinding section and a GridView
 * under a ConstraintLayout root. inflate builds the view tree and bind looks up each child by id,
 * stopping at the first one that is absent.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class GridListBinding {

    private final ConstraintLayout rootView;

    public final ButtonPairBinding contentSection;

    public final GridView gridView;

    private GridListBinding(ConstraintLayout rootView, ButtonPairBinding contentSection,
            GridView gridView) {
        this.rootView = rootView;
        this.contentSection = contentSection;
        this.gridView = gridView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static GridListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout params; the view
        // is added separately only when asked, and a null parent with attachToParent true throws
        // at addView.
        View root = inflater.inflate(R.layout.grid_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GridListBinding bind(View rootView) {
        // Each required view is looked up in turn; a missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.contentSection;
            View contentSection = ViewBindings.findChildViewById(rootView, id);
            if (contentSection == null) {
                break missingId;
            }
            // The section view is wrapped in its own binding right away, before the grid lookup.
            ButtonPairBinding binding_contentSection = ButtonPairBinding.bind(contentSection);

            id = R.id.gridView;
            GridView gridView = ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            return new GridListBinding((ConstraintLayout) rootView, binding_contentSection,
                    gridView);
        }
        // Reached only by break. id still holds the lookup that failed, for example R.id.gridView
        // when the grid is absent, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
