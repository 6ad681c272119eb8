/*
 * Binds the recycler_panel_2 layout: inflate creates the tree and passes its root to bind. bind
 * finds two RecyclerViews, an AppCompat SearchView and a Button by id, in that order, and builds
 * the binding only if all four exist. A missing one ends bind with a NullPointerException naming
 * its id, and the root must be a LinearLayout.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class RecyclerPanelBinding2 {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerPrimary;

    @NonNull
    public final RecyclerView recyclerSecondary;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final Button buttonSubmit;

    private RecyclerPanelBinding2(
        @NonNull LinearLayout rootView,
        @NonNull RecyclerView recyclerPrimary,
        @NonNull RecyclerView recyclerSecondary,
        @NonNull SearchView searchView,
        @NonNull Button buttonSubmit
    ) {
        this.rootView = rootView;
        this.recyclerPrimary = recyclerPrimary;
        this.recyclerSecondary = recyclerSecondary;
        this.searchView = searchView;
        this.buttonSubmit = buttonSubmit;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * There is no single-argument overload here; callers without a parent pass null and false.
     */
    @NonNull
    public static RecyclerPanelBinding2 inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.recycler_panel_2, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerPanelBinding2 bind(@NonNull View rootView) {
        // Each required child is looked up by resource id; id keeps the one that was not found.
        int id = R.id.recycler_primary;
        RecyclerView recyclerPrimary = ViewBindings.findChildViewById(rootView, id);
        if (recyclerPrimary != null) {
            id = R.id.recycler_secondary;
            RecyclerView recyclerSecondary = ViewBindings.findChildViewById(rootView, id);
            if (recyclerSecondary != null) {
                id = R.id.search_view;
                // The field is the androidx.appcompat SearchView, so a platform
                // android.widget.SearchView under search_view would fail this assignment with
                // ClassCastException.
                SearchView searchView = ViewBindings.findChildViewById(rootView, id);
                if (searchView != null) {
                    id = R.id.button_submit;
                    Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
                    if (buttonSubmit != null) {
                        // The cast to LinearLayout happens only after all four children are found.
                        return new RecyclerPanelBinding2((LinearLayout) rootView, recyclerPrimary, recyclerSecondary, searchView, buttonSubmit);
                    }
                }
            }
        }
        // id holds the first lookup that failed, for example search_view when both recyclers exist
        // but the search view does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
