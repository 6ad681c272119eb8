/*
 * Typed view holder for a screen with buttons, texts, images, a ComposeView, a
 * LottieAnimationView, a Guideline and a nested IncludedStatusBinding. bind looks up sixteen ids
 * in a fixed order and passes the results to the constructor. The constructor also fills seven
 * second-name fields, each pointing at the same object as a first-name field. inflate creates the
 * view tree from the layout resource and hands it to bind; the one-argument inflate does so with
 * no parent.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding for paywall_screen. Several fields are found under ids with other names, so an error
 * message names the id, not the field.
 */
public final class MainScreenBinding2 {

    private final ConstraintLayout rootView;

    public final ConstraintLayout contentLayout;

    /**
     * continueButton is the same Button object as primaryButton; both refer to the view found
     * under R.id.actionButton.
     */
    public final Button primaryButton;
    public final Button continueButton;

    public final ConstraintLayout footerLayout;

    public final ComposeView composeView;

    /**
     * captionText and termsText hold one TextView, the one found under R.id.captionText.
     */
    public final TextView captionText;
    public final TextView termsText;

    /**
     * closeButton and registerButton share the ImageButton found under R.id.closeButton.
     */
    public final ImageButton closeButton;
    public final ImageButton registerButton;

    public final ImageView badgeImage;

    /**
     * Filled from R.id.mainIcon.
     */
    public final ImageView iconImage;

    /**
     * Holds the binding built from the view under R.id.statusSection, not the view itself.
     */
    public final IncludedStatusBinding headerSection;

    /**
     * subtitleText and trialSubtitleText, like titleText and trialTitleText below, are two names
     * for one view each.
     */
    public final TextView subtitleText;
    public final TextView trialSubtitleText;

    public final TextView titleText;
    public final TextView trialTitleText;

    /**
     * Found under R.id.mainGuideline.
     */
    public final Guideline guideline;

    /**
     * The RelativeLayout found under R.id.layoutLeft.
     */
    public final RelativeLayout layoutTop;

    /**
     * layoutMiddle and freeItemsContainer are one LinearLayout; layoutBottom and
     * premiumItemsContainer below likewise share one.
     */
    public final LinearLayout layoutMiddle;
    public final LinearLayout freeItemsContainer;

    public final LinearLayout layoutBottom;
    public final LinearLayout premiumItemsContainer;

    public final LottieAnimationView animationView;

    private MainScreenBinding2(ConstraintLayout rootView, Button primaryButton,
            ImageButton closeButton, ComposeView composeView, RelativeLayout layoutTop,
            LinearLayout layoutMiddle, LinearLayout layoutBottom, ImageView badgeImage,
            Guideline guideline, ConstraintLayout contentLayout,
            IncludedStatusBinding headerSection, LottieAnimationView animationView,
            ConstraintLayout footerLayout, ImageView iconImage, TextView captionText,
            TextView subtitleText, TextView titleText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        // Each alias is assigned from the field just set, and all fields are final, so the two
        // names can never refer to different views.
        this.continueButton = this.primaryButton;
        this.closeButton = closeButton;
        this.registerButton = this.closeButton;
        this.composeView = composeView;
        this.layoutTop = layoutTop;
        this.layoutMiddle = layoutMiddle;
        this.freeItemsContainer = this.layoutMiddle;
        this.layoutBottom = layoutBottom;
        this.premiumItemsContainer = this.layoutBottom;
        this.badgeImage = badgeImage;
        this.guideline = guideline;
        this.contentLayout = contentLayout;
        this.headerSection = headerSection;
        this.animationView = animationView;
        this.footerLayout = footerLayout;
        this.iconImage = iconImage;
        this.captionText = captionText;
        this.termsText = this.captionText;
        this.subtitleText = subtitleText;
        this.trialSubtitleText = this.subtitleText;
        this.titleText = titleText;
        this.trialTitleText = this.titleText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MainScreenBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainScreenBinding2 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params; attachment happens through addView, and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.paywall_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The first miss stops the search, so ids after it are not checked.
     */
    public static MainScreenBinding2 bind(View rootView) {
        // Each required view is looked up in turn; a missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.actionButton;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.mainComposeView;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.layoutLeft;
            // The view under R.id.layoutLeft must be a RelativeLayout; a view of another class
            // throws ClassCastException at this assignment instead of breaking out.
            RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.layoutMiddle;
            LinearLayout layoutMiddle = ViewBindings.findChildViewById(rootView, id);
            if (layoutMiddle == null) {
                break missingId;
            }

            id = R.id.layoutBottom;
            LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.badgeImage;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.mainGuideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.statusSection;
            // The status section is fetched as a plain View and wrapped by
            // IncludedStatusBinding.bind right after, before animationView is looked up.
            View headerSection = ViewBindings.findChildViewById(rootView, id);
            if (headerSection == null) {
                break missingId;
            }
            IncludedStatusBinding binding_headerSection = IncludedStatusBinding.bind(headerSection);

            id = R.id.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.footerLayout;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.mainIcon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.captionText;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Arguments follow lookup order, not field order; the constructor then derives the
            // alias fields from them.
            return new MainScreenBinding2((ConstraintLayout) rootView, primaryButton, closeButton,
                    composeView, layoutTop, layoutMiddle, layoutBottom, badgeImage, guideline,
                    contentLayout, binding_headerSection, animationView, footerLayout, iconImage,
                    captionText, subtitleText, titleText);
        }
        // Example: if the first nine lookups succeed and statusSection is missing, id holds
        // R.id.statusSection, so the message names statusSection even though the field is
        // headerSection.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
