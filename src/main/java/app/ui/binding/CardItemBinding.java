/*
 * Inflates or wraps the card_item layout and resolves its required child views into final fields,
 * so callers can reach them without repeated lookups. inflate builds the view tree without
 * attaching it, adds it to the parent only when asked, and then passes it to bind. bind does every
 * lookup and builds the immutable instance. It fails at the first missing id with a
 * NullPointerException naming that resource, and a view of the wrong type fails with a
 * ClassCastException at its cast.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding {
    /**
     * Holds the same object as container, because bind passes the cast root view for both, so
     * getRoot() and container are interchangeable.
     */
    private final ConstraintLayout root;

    public final ConstraintLayout container;
    public final ImageView icon;
    /**
     * header, icon and badge are looked up among the root's descendants, so they must sit below
     * the root rather than be the root itself.
     */
    public final RelativeLayout header;
    public final ImageView badge;
    public final TextView label;
    public final TextView detail;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private CardItemBinding(ConstraintLayout root, ConstraintLayout container,
            ImageView icon, RelativeLayout header, ImageView badge,
            TextView label, TextView detail) {
        this.root = root;
        this.container = container;
        this.icon = icon;
        this.header = header;
        this.badge = badge;
        this.label = label;
        this.detail = detail;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflating with attachToRoot false lets a non-null parent supply layout params without adding
     * the child yet. When attach is true the view is added afterwards, which needs a non-null
     * parent.
     */
    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View v = inflater.inflate(R.layout.card_item, parent, false);
        if (attach) parent.addView(v);
        return bind(v);
    }

    public static CardItemBinding bind(View rootView) {
        // The root view itself is the container
        ConstraintLayout container = (ConstraintLayout) rootView;
        // Reused for each lookup, so the error message always names the id that was being searched
        // when the lookup came back empty.
        int id;

        id = R.id.icon;
        // The cast runs before the null check. A null result casts without error, but a view of
        // another type carrying this id throws ClassCastException here.
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.header;
        RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (header == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.badge;
        ImageView badge = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (badge == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.label;
        TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (label == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.detail;
        TextView detail = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (detail == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // container is passed twice, filling both the private root and the public container field
        // with the same view.
        return new CardItemBinding(container, container,
                icon, header, badge, label, detail);
    }
}
