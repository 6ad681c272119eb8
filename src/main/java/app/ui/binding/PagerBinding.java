/*
 * Typed view holder for the pager layout: a ViewPager2 inside a ConstraintLayout root, where the
 * root itself also fills the contentLayout field. inflate builds the tree and passes it to bind,
 * which needs only the pager id.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerBinding {

    private final ConstraintLayout rootView;

    public final ConstraintLayout contentLayout;

    public final ViewPager2 pager;

    private PagerBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
            ViewPager2 pager) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.pager = pager;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PagerBinding bind(View rootView) {
        // Each required view is looked up in turn; a missing one breaks out with its id.
        int id;
        missingId: {
            // No lookup is made for contentLayout: the root is cast directly, so rootView and
            // contentLayout are the same object, and a root of another type throws
            // ClassCastException before the pager lookup.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            return new PagerBinding((ConstraintLayout) rootView, contentLayout, pager);
        }
        // Only R.id.pager can reach here, since it is the only id assigned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
