/*
 * Wraps the spinner_row layout and exposes a Spinner and its TextView label from a RelativeLayout
 * root. inflate builds the tree detached, attaches it only on request, and calls bind. bind checks
 * both ids and throws a NullPointerException naming the first missing one. The root cast happens
 * only after both lookups succeed.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

public final class SpinnerRowBinding {
    private final RelativeLayout root;

    public final Spinner spinner;
    public final TextView label;

    /**
     * Private, so instances come only from bind with both views non-null.
     */
    private SpinnerRowBinding(RelativeLayout root, Spinner spinner, TextView label) {
        this.root = root;
        this.spinner = spinner;
        this.label = label;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * attach true adds the inflated view through parent.addView, so parent must be non-null in
     * that case.
     */
    public static SpinnerRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View v = inflater.inflate(R.layout.spinner_row, parent, false);
        if (attach) parent.addView(v);
        return bind(v);
    }

    public static SpinnerRowBinding bind(View rootView) {
        int id;

        id = R.id.spinner;
        Spinner spinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
        if (spinner == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The label comes from label_2, not from the label id that CardItemBinding uses.
        id = R.id.label_2;
        TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (label == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // A root that is not a RelativeLayout throws ClassCastException here, after both children
        // were found.
        return new SpinnerRowBinding((RelativeLayout) rootView, spinner, label);
    }
}
