/*
 * Wraps a simple_root layout with no required children: bind only checks that the root is non-null
 * and casts it to ConstraintLayout, so the binding just carries that root for getRoot.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SimpleRootBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private SimpleRootBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleRootBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.simple_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleRootBinding bind(@NonNull View rootView) {
        // Casting null does not throw, so this explicit check is what stops a null root; the
        // exception message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new SimpleRootBinding((ConstraintLayout) rootView);
    }
}
