/*
 * Gives typed access to the children of a row whose root is a ConstraintLayout. It looks up the
 * same six IDs, in the same order and with the same casts, as ItemRowBinding. With no inflate
 * method, instances come only from bind. bind wraps the imageCancel child in a
 * RelativeLayoutBinding and passes every view to the private constructor. The first ID not found
 * makes it throw a NullPointerException naming that resource.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class SecondaryItemRowBinding {

    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final Button actionButton;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconView;

    /**
     * Built by RelativeLayoutBinding.bind from the view with ID R.id.imageCancel, fetched as a
     * plain View.
     */
    @NonNull
    public final RelativeLayoutBinding contentBinding;

    /**
     * Filled from the view with ID R.id.content_frame, cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout leftPanel;

    /**
     * Filled from the view with ID R.id.btnArrow1, cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout rightPanel;

    private SecondaryItemRowBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull ImageView badgeIcon,
                                   @NonNull Button actionButton,
                                   @NonNull RelativeLayoutBinding contentBinding,
                                   @NonNull LinearLayout leftPanel,
                                   @NonNull LinearLayout rightPanel,
                                   @NonNull ImageView iconView) {
        this.rootView = rootView;
        this.badgeIcon = badgeIcon;
        this.actionButton = actionButton;
        this.contentBinding = contentBinding;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.iconView = iconView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * ViewBindings.findChildViewById searches below the root without matching the root itself, and
     * returns null when the ID is absent.
     */
    @NonNull
    public static SecondaryItemRowBinding bind(@NonNull View rootView) {
        int id;
        // Uses the numeric ID 2131361894 directly. If the view is missing, getResourceName still
        // turns it into a readable name for the error.
        ImageView badgeIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131361894);
        if (badgeIcon == null) {
            id = 2131361894;
        } else {
            Button actionButton = (Button) ViewBindings.findChildViewById(rootView, R.id.btnNext);
            if (actionButton == null) {
                id = R.id.btnNext;
            } else {
                View contentRoot = ViewBindings.findChildViewById(rootView, R.id.imageCancel);
                if (contentRoot == null) {
                    id = R.id.imageCancel;
                } else {
                    // The nested binding is created before the last three lookups. If one of them
                    // fails, it is discarded when bind throws.
                    RelativeLayoutBinding contentBinding = RelativeLayoutBinding.bind(contentRoot);
                    LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.content_frame);
                    if (leftPanel == null) {
                        id = R.id.content_frame;
                    } else {
                        LinearLayout rightPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.btnArrow1);
                        if (rightPanel == null) {
                            id = R.id.btnArrow1;
                        } else {
                            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, 2131362377);
                            if (iconView != null) {
                                // The root is cast to ConstraintLayout only after all six lookups
                                // succeed. A root of another class then throws ClassCastException.
                                return new SecondaryItemRowBinding((ConstraintLayout) rootView, badgeIcon, actionButton, contentBinding, leftPanel, rightPanel, iconView);
                            }
                            id = 2131362377;
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing ID appears in the message, because the chain stops at the first
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
