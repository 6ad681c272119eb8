/*
 * Typed view holder for the loading layout: a ProgressBar, a message TextView and an overlay View
 * under a ConstraintLayout root. The one-argument inflate has no parent and attaches nothing,
 * while the three-argument form may attach to a parent. Both end in bind, which needs all three
 * child ids.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class LoadingBinding {

    private final ConstraintLayout rootView;

    public final ProgressBar progressBar;

    public final TextView messageText;

    /**
     * Typed as a plain View, so any view class under this id is accepted.
     */
    public final View overlayView;

    private LoadingBinding(ConstraintLayout rootView, ProgressBar progressBar,
            TextView messageText, View overlayView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.messageText = messageText;
        this.overlayView = overlayView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LoadingBinding inflate(LayoutInflater inflater) {
        // With a null parent, the inflated root gets no layout params from a parent and is
        // returned detached.
        return inflate(inflater, null, false);
    }

    public static LoadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoadingBinding bind(View rootView) {
        // Each required view is looked up in turn; a missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.overlayView;
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }

            return new LoadingBinding((ConstraintLayout) rootView, progressBar, messageText,
                    overlayView);
        }
        // Example: if progressBar and messageText exist but overlayView does not, id is
        // R.id.overlayView here and the exception names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
