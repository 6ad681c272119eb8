/*
 * Typed view holder for the list_with_header layout: a nested ButtonPairBinding section and a
 * RecyclerView in a ConstraintLayout root. inflate creates the tree from that layout and passes it
 * to bind, which resolves both children by id.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class ListWithHeaderBinding {

    private final ConstraintLayout rootView;

    public final ButtonPairBinding contentSection;

    public final RecyclerView recyclerView;

    private ListWithHeaderBinding(ConstraintLayout rootView,
            ButtonPairBinding contentSection, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.contentSection = contentSection;
        this.recyclerView = recyclerView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ListWithHeaderBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params during inflation, but the view is attached only by the
        // explicit addView below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.list_with_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListWithHeaderBinding bind(View rootView) {
        // Each required view is looked up in turn; a missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.contentSection;
            View contentSection = ViewBindings.findChildViewById(rootView, id);
            if (contentSection == null) {
                break missingId;
            }
            // The section is bound before the RecyclerView lookup; if recyclerView is then
            // missing, this binding is discarded along with the rest.
            ButtonPairBinding binding_contentSection = ButtonPairBinding.bind(contentSection);

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new ListWithHeaderBinding((ConstraintLayout) rootView, binding_contentSection,
                    recyclerView);
        }
        // Turns the failed id into its resource name for the message, so a missing recycler view
        // reports R.id.recyclerView's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
