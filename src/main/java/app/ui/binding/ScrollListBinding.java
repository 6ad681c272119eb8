/*
 * Wraps the scroll_list layout, whose root must be a ScrollView, and resolves a RelativeLayout
 * header and a RecyclerView list by id. inflate builds the tree detached, adds it when attach is
 * true, and calls bind. bind throws a NullPointerException naming the first missing id and casts
 * the root last, so a wrong root type is reported only after both children are found.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBindings;

public final class ScrollListBinding {
    /**
     * Typed as ScrollView; bind casts the root to it after the lookups.
     */
    private final ScrollView root;

    public final RelativeLayout header;
    public final androidx.recyclerview.widget.RecyclerView list;

    private ScrollListBinding(ScrollView root, RelativeLayout header,
            androidx.recyclerview.widget.RecyclerView list) {
        this.root = root;
        this.header = header;
        this.list = list;
    }

    public ScrollView getRoot() {
        return root;
    }

    /**
     * With attachToRoot false the parent only supplies layout params; attach true requires a
     * non-null parent.
     */
    public static ScrollListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View v = inflater.inflate(R.layout.scroll_list, parent, false);
        if (attach) parent.addView(v);
        return bind(v);
    }

    public static ScrollListBinding bind(View rootView) {
        int id;

        // The header comes from header_2, not from the header id used by CardItemBinding.
        id = R.id.header_2;
        RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (header == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // Same recycler_view id that ScreenMainBinding reads into its recyclerView field.
        id = R.id.recycler_view;
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (list == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // A root that is not a ScrollView throws ClassCastException here.
        return new ScrollListBinding((ScrollView) rootView, header, list);
    }
}
