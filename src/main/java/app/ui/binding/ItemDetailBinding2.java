/*
 * Typed view holder for a detail card that adds a title TextView to the card views also held by
 * ItemCardBinding2. bind takes an inflated root and checks seven ids in order, with titleText
 * last. It wraps the header section in a RelativeLayoutBinding and returns a holder only when
 * every view is found.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ItemDetailBinding2 {

    private final ConstraintLayout rootView;

    public final Button actionButton;

    public final RelativeLayoutBinding headerSection;

    public final ImageView iconImage;

    public final ImageView logoImage;

    public final TextView titleText;

    public final LinearLayout layoutLeft;

    public final LinearLayout layoutRight;

    /**
     * Arguments follow lookup order, with titleText appended after iconImage.
     */
    private ItemDetailBinding2(ConstraintLayout rootView, ImageView logoImage,
            Button actionButton, RelativeLayoutBinding headerSection,
            LinearLayout layoutLeft, LinearLayout layoutRight,
            ImageView iconImage, TextView titleText) {
        this.rootView = rootView;
        this.logoImage = logoImage;
        this.actionButton = actionButton;
        this.headerSection = headerSection;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup sets id before its null check, so at the break id names exactly the missing
     * view; the views found earlier are dropped.
     */
    public static ItemDetailBinding2 bind(View rootView) {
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
            // The header view itself is not stored; the field holds the RelativeLayoutBinding
            // built from it.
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

            // titleText is checked last, so a layout that lacks only the title fails after all six
            // card views have been found.
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new ItemDetailBinding2((ConstraintLayout) rootView, logoImage, actionButton,
                    binding_headerSection, layoutLeft, layoutRight, iconImage, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix plus the resource name, for example the full name of
        // R.id.titleText when only the title is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
