/*
 * Typed view holder for a compact card whose bind looks up the same six ids, in the same order, as
 * ItemCardBinding2: logo, action button, header section, left and right layouts, and icon. Only
 * bind exists, so the caller supplies the inflated root, and a holder is returned only when all
 * six views are present.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ItemCardCompactBinding {

    private final ConstraintLayout rootView;

    public final Button actionButton;

    public final RelativeLayoutBinding headerSection;

    public final ImageView iconImage;

    public final ImageView logoImage;

    public final LinearLayout layoutLeft;

    public final LinearLayout layoutRight;

    /**
     * Takes the views in lookup order rather than field order; every field is final and set once
     * here.
     */
    private ItemCardCompactBinding(ConstraintLayout rootView, ImageView logoImage,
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
     * An early break skips the ConstraintLayout cast, so a missing id is reported as a
     * NullPointerException even if the root has another type.
     */
    public static ItemCardCompactBinding bind(View rootView) {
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
            // The nested header binding is created as soon as its view is found, before layoutLeft
            // is looked up.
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

            return new ItemCardCompactBinding((ConstraintLayout) rootView, logoImage, actionButton,
                    binding_headerSection, layoutLeft, layoutRight, iconImage);
        }
        // Example: if the first five ids resolve and iconImage does not, id was last set to
        // R.id.iconImage, so the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
