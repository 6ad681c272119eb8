/*
 * Typed view holder for a card layout with a logo, an icon, an action button, a nested header
 * section, and left and right linear layouts. It has no inflate method, so callers pass an already
 * inflated root to bind. bind checks six ids in a fixed order and builds the holder only when all
 * are found.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding2 {

    private final ConstraintLayout rootView;

    public final Button actionButton;

    public final RelativeLayoutBinding headerSection;

    public final ImageView iconImage;

    public final ImageView logoImage;

    public final LinearLayout layoutLeft;

    public final LinearLayout layoutRight;

    /**
     * Parameter order differs from field order; bind passes the views in the order it looks them
     * up.
     */
    private ItemCardBinding2(ConstraintLayout rootView, ImageView logoImage,
            Button actionButton, RelativeLayoutBinding headerSection,
            LinearLayout layoutLeft, LinearLayout layoutRight,
            ImageView iconImage) {
        this.rootView = rootView;
        this.logoImage = logoImage;
        this.actionButton = actionButton;
        this.headerSection = headerSection;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.iconImage = iconImage;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a ConstraintLayout, but the cast happens only after every lookup succeeds,
     * so a missing id is reported before a wrong root type.
     */
    public static ItemCardBinding2 bind(View rootView) {
        // Each required view is looked up in turn; a missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.logoImage;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.headerSection;
            View headerSection = ViewBindings.findChildViewById(rootView, id);
            if (headerSection == null) {
                break missingId;
            }
            // headerSection is found as a plain View and wrapped in a RelativeLayoutBinding before
            // the remaining lookups.
            RelativeLayoutBinding binding_headerSection = RelativeLayoutBinding.bind(headerSection);

            id = R.id.layoutLeft;
            LinearLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
            if (layoutLeft == null) {
                break missingId;
            }

            id = R.id.layoutRight;
            LinearLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
            if (layoutRight == null) {
                break missingId;
            }

            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            return new ItemCardBinding2((ConstraintLayout) rootView, logoImage, actionButton,
                    binding_headerSection, layoutLeft, layoutRight, iconImage);
        }
        // Example: if logoImage and actionButton are found but headerSection is not, id holds
        // R.id.headerSection, so the message names that id and the later ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
