/*
 * Inflates or binds the main screen and exposes its children as final fields: buttons, images,
 * text views, containers, progress views, a Compose host, a Lottie animation view, a scroll view
 * and nine nested bindings. inflate and inflateWithParent create R.layout.main_screen and hand the
 * root to bind. bind resolves every required ID below that root in a fixed order, wrapping the
 * status section in IncludedStatusBinding and eight option views in OptionItemBinding. The
 * constructor then fills a second set of fields that alias the same objects under other names. Any
 * missing ID ends bind with a NullPointerException that names it.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/** 레이아웃 XML에서 자동 생성되는 바인딩 클래스. findViewById 없이 UI 요소에 접근 가능. */
public final class MainScreenBinding {

    /**
     * Returned by getRoot. bind casts the given root to ConstraintLayout, so only a layout with
     * that root type can be bound.
     */
    private final ConstraintLayout rootView;
    /**
     * Filled from R.id.primary_button. continueButton holds this same Button.
     */
    public final Button actionButton;
    /**
     * Alias of actionButton: the constructor copies that reference, so text or listener changes
     * made through either name affect one view.
     */
    public final Button continueButton;
    public final ConstraintLayout contentLayout;
    public final ImageView headerImage;
    /**
     * Same ImageView as headerImage, from R.id.header_image.
     */
    public final ImageView introLeft;
    public final ImageView footerImage;
    /**
     * Same ImageView as footerImage, from R.id.footer_image.
     */
    public final ImageView introRight;
    /**
     * Host view looked up from R.id.compose_view. bind only finds it and sets no content.
     */
    public final ComposeView composeView;
    public final Guideline guideline;
    public final ImageView iconImage;
    /**
     * Same ImageView as iconImage, from R.id.icon_image.
     */
    public final ImageView avatarImage;
    public final TextView titleText;
    /**
     * Same TextView as titleText, from R.id.title_text.
     */
    public final TextView introCenter;
    public final TextView subtitleText;
    /**
     * Same TextView as subtitleText, from R.id.subtitle_text.
     */
    public final TextView introBottom;
    /**
     * Wraps the view under R.id.status_section. If that view is missing, bind throws before
     * IncludedStatusBinding.bind is reached.
     */
    public final IncludedStatusBinding statusSection;
    public final ConstraintLayout bottomBar;
    /**
     * Same ConstraintLayout as bottomBar, from R.id.bottom_bar.
     */
    public final ConstraintLayout btnContainer;
    public final TextView messageText;
    /**
     * Same TextView as messageText, from R.id.message_text.
     */
    public final TextView line1;
    public final TextView countText;
    /**
     * Same TextView as countText, which comes from R.id.count_text. The view under
     * R.id.progress_text is stored in captionText instead.
     */
    public final TextView progressText;
    /**
     * Material circular indicator from R.id.progress_indicator. Only the cast in bind checks its
     * type.
     */
    public final CircularProgressIndicator progressIndicator;
    public final RelativeLayout progressContainer;
    /**
     * Same RelativeLayout as progressContainer, from R.id.progress_container.
     */
    public final RelativeLayout loadingContainer;
    /**
     * Read from R.id.progress_guideline, not from an ID named after an end edge.
     */
    public final Guideline guidelineEnd;
    /**
     * Read from R.id.progress_text. line2 is this same TextView.
     */
    public final TextView captionText;
    public final TextView line2;
    public final LinearLayout listContainer;
    /**
     * Same LinearLayout as listContainer, from R.id.list_container.
     */
    public final LinearLayout summaryContainer;
    /**
     * Wraps the child under R.id.item_one. summary1 is the same OptionItemBinding instance, and
     * summary2 to summary4 likewise share itemTwo to itemFour.
     */
    public final OptionItemBinding itemOne;
    public final OptionItemBinding summary1;
    public final OptionItemBinding itemTwo;
    public final OptionItemBinding summary2;
    public final OptionItemBinding itemThree;
    public final OptionItemBinding summary3;
    public final OptionItemBinding itemFour;
    public final OptionItemBinding summary4;
    /**
     * Lottie view from R.id.animation_view. bind only looks it up and starts nothing.
     */
    public final LottieAnimationView animationView;
    public final ScrollView scrollView;
    public final TextView emptyText;
    /**
     * Same TextView as emptyText, from R.id.empty_text.
     */
    public final TextView introLine;
    public final ConstraintLayout overlayLayout;
    /**
     * Same ConstraintLayout as overlayLayout, from R.id.overlay_layout.
     */
    public final ConstraintLayout resultsContainer;
    /**
     * The four overlay fields wrap R.id.overlay_item_one to R.id.overlay_item_four. result1 to
     * result3 share the first three of them.
     */
    public final OptionItemBinding overlayItemOne;
    public final OptionItemBinding result1;
    public final OptionItemBinding overlayItemTwo;
    public final OptionItemBinding result2;
    public final OptionItemBinding overlayItemThree;
    public final OptionItemBinding result3;
    public final OptionItemBinding overlayItemFour;

    /**
     * Takes one argument per lookup in bind, in the same order, and derives the alias fields
     * itself. Callers therefore cannot make an alias point anywhere other than its partner.
     */
    private MainScreenBinding(
            ConstraintLayout rootView,
            Button actionButton,
            ConstraintLayout contentLayout,
            ImageView headerImage,
            ImageView footerImage,
            ComposeView composeView,
            Guideline guideline,
            ImageView iconImage,
            TextView titleText,
            TextView subtitleText,
            IncludedStatusBinding statusSection,
            ConstraintLayout bottomBar,
            TextView messageText,
            TextView countText,
            CircularProgressIndicator progressIndicator,
            RelativeLayout progressContainer,
            Guideline guidelineEnd,
            TextView captionText,
            LinearLayout listContainer,
            OptionItemBinding itemOne,
            OptionItemBinding itemTwo,
            OptionItemBinding itemThree,
            OptionItemBinding itemFour,
            LottieAnimationView animationView,
            ScrollView scrollView,
            TextView emptyText,
            ConstraintLayout overlayLayout,
            OptionItemBinding overlayItemOne,
            OptionItemBinding overlayItemTwo,
            OptionItemBinding overlayItemThree,
            OptionItemBinding overlayItemFour) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        // Each alias is copied from the field assigned just before it. Moving an alias above its
        // partner would copy null, because final fields start unset.
        this.continueButton = this.actionButton;
        this.contentLayout = contentLayout;
        this.headerImage = headerImage;
        this.introLeft = this.headerImage;
        this.footerImage = footerImage;
        this.introRight = this.footerImage;
        this.composeView = composeView;
        this.guideline = guideline;
        this.iconImage = iconImage;
        this.avatarImage = this.iconImage;
        this.titleText = titleText;
        this.introCenter = this.titleText;
        this.subtitleText = subtitleText;
        this.introBottom = this.subtitleText;
        this.statusSection = statusSection;
        this.bottomBar = bottomBar;
        this.btnContainer = this.bottomBar;
        this.messageText = messageText;
        this.line1 = this.messageText;
        this.countText = countText;
        this.progressText = this.countText;
        this.progressIndicator = progressIndicator;
        this.progressContainer = progressContainer;
        // A view shown or hidden through loadingContainer changes progressContainer as well, since
        // both hold one object.
        this.loadingContainer = this.progressContainer;
        this.guidelineEnd = guidelineEnd;
        this.captionText = captionText;
        this.line2 = this.captionText;
        this.listContainer = listContainer;
        // summaryContainer shares the LinearLayout from R.id.list_container.
        this.summaryContainer = this.listContainer;
        this.itemOne = itemOne;
        this.summary1 = this.itemOne;
        this.itemTwo = itemTwo;
        this.summary2 = this.itemTwo;
        this.itemThree = itemThree;
        this.summary3 = this.itemThree;
        this.itemFour = itemFour;
        this.summary4 = this.itemFour;
        this.animationView = animationView;
        this.scrollView = scrollView;
        this.emptyText = emptyText;
        // introLine and emptyText are one TextView, so text set through one name replaces text set
        // through the other.
        this.introLine = this.emptyText;
        this.overlayLayout = overlayLayout;
        // resultsContainer shares overlayLayout, the ConstraintLayout from R.id.overlay_layout.
        this.resultsContainer = this.overlayLayout;
        this.overlayItemOne = overlayItemOne;
        this.result1 = this.overlayItemOne;
        this.overlayItemTwo = overlayItemTwo;
        this.result2 = this.overlayItemTwo;
        this.overlayItemThree = overlayItemThree;
        this.result3 = this.overlayItemThree;
        this.overlayItemFour = overlayItemFour;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, then binds the new root.
     */
    public static MainScreenBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static MainScreenBinding inflateWithParent(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. With attach
        // false, inflate returns the layout root that bind expects, not parent.
        View view = inflater.inflate(R.layout.main_screen, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException. inflate always passes false here.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookups run from top to bottom, so with two IDs missing the exception names the earlier one,
     * for example R.id.primary_button before R.id.content_layout. Each cast throws
     * ClassCastException if the layout gives that ID another view type. findChildViewById searches
     * the root's descendants but never the root itself.
     */
    public static MainScreenBinding bind(View rootView) {
        // viewId is reused for every lookup, so the error branch reports the ID of the lookup that
        // just failed.
        int viewId = R.id.primary_button;
        Button actionButton = (Button) ViewBindings.findChildViewById(rootView, viewId);
        if (actionButton == null) {
            // Turns the ID into its package:id/entry name for the message, so the failure names a
            // layout entry rather than an integer.
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // Looked up as a child, so contentLayout is a separate ConstraintLayout inside the root,
        // not the root itself.
        viewId = R.id.content_layout;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (contentLayout == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        viewId = R.id.header_image;
        ImageView headerImage = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (headerImage == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        viewId = R.id.footer_image;
        ImageView footerImage = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (footerImage == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        viewId = R.id.compose_view;
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, viewId);
        if (composeView == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        viewId = R.id.guideline;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, viewId);
        if (guideline == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        viewId = R.id.icon_image;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (iconImage == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        viewId = R.id.title_text;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (titleText == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        viewId = R.id.subtitle_text;
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (subtitleText == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        viewId = R.id.status_section;
        // Kept as a plain View, because only its IncludedStatusBinding wrapper is stored.
        View statusSection = ViewBindings.findChildViewById(rootView, viewId);
        if (statusSection == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        // Reached only once the view exists. Any exception from this nested bind ends the whole
        // bind before the remaining lookups run.
        IncludedStatusBinding statusSectionBinding = IncludedStatusBinding.bind(statusSection);

        viewId = R.id.bottom_bar;
        ConstraintLayout bottomBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (bottomBar == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        viewId = R.id.message_text;
        TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (messageText == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        viewId = R.id.count_text;
        TextView countText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (countText == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        viewId = R.id.progress_indicator;
        CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, viewId);
        if (progressIndicator == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        viewId = R.id.progress_container;
        RelativeLayout progressContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (progressContainer == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // Stored as guidelineEnd.
        viewId = R.id.progress_guideline;
        Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, viewId);
        if (guidelineEnd == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // Stored as captionText and, through the alias, as line2. progressText instead aliases
        // countText from R.id.count_text.
        viewId = R.id.progress_text;
        TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (captionText == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        viewId = R.id.list_container;
        LinearLayout listContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (listContainer == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // Each option item is found as a plain View, checked for null and then wrapped by
        // OptionItemBinding.bind. Four list items are handled here and four overlay items further
        // down.
        viewId = R.id.item_one;
        View itemOne = ViewBindings.findChildViewById(rootView, viewId);
        if (itemOne == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        OptionItemBinding itemOneBinding = OptionItemBinding.bind(itemOne);

        viewId = R.id.item_two;
        View itemTwo = ViewBindings.findChildViewById(rootView, viewId);
        if (itemTwo == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        OptionItemBinding itemTwoBinding = OptionItemBinding.bind(itemTwo);

        viewId = R.id.item_three;
        View itemThree = ViewBindings.findChildViewById(rootView, viewId);
        if (itemThree == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        OptionItemBinding itemThreeBinding = OptionItemBinding.bind(itemThree);

        viewId = R.id.item_four;
        View itemFour = ViewBindings.findChildViewById(rootView, viewId);
        if (itemFour == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        OptionItemBinding itemFourBinding = OptionItemBinding.bind(itemFour);

        viewId = R.id.animation_view;
        LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, viewId);
        if (animationView == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        viewId = R.id.scroll_view;
        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, viewId);
        if (scrollView == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        viewId = R.id.empty_text;
        TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (emptyText == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // The overlay container is looked up and stored, but the overlay items below are still
        // searched from the root.
        viewId = R.id.overlay_layout;
        ConstraintLayout overlayLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (overlayLayout == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // Searching from the root finds these items wherever they sit below it, not only inside
        // overlayLayout.
        viewId = R.id.overlay_item_one;
        View overlayItemOne = ViewBindings.findChildViewById(rootView, viewId);
        if (overlayItemOne == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        OptionItemBinding overlayItemOneBinding = OptionItemBinding.bind(overlayItemOne);

        viewId = R.id.overlay_item_two;
        View overlayItemTwo = ViewBindings.findChildViewById(rootView, viewId);
        if (overlayItemTwo == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        OptionItemBinding overlayItemTwoBinding = OptionItemBinding.bind(overlayItemTwo);

        viewId = R.id.overlay_item_three;
        View overlayItemThree = ViewBindings.findChildViewById(rootView, viewId);
        if (overlayItemThree == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        OptionItemBinding overlayItemThreeBinding = OptionItemBinding.bind(overlayItemThree);

        viewId = R.id.overlay_item_four;
        View overlayItemFour = ViewBindings.findChildViewById(rootView, viewId);
        if (overlayItemFour == null) {
            String name = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        OptionItemBinding overlayItemFourBinding = OptionItemBinding.bind(overlayItemFour);

        // The arguments must line up with the constructor parameters. Many share a type, such as
        // the eight OptionItemBinding entries or the run of TextViews, so swapping two would
        // compile but bind the wrong views.
        return new MainScreenBinding(
                (ConstraintLayout) rootView,
                actionButton,
                contentLayout,
                headerImage,
                footerImage,
                composeView,
                guideline,
                iconImage,
                titleText,
                subtitleText,
                statusSectionBinding,
                bottomBar,
                messageText,
                countText,
                progressIndicator,
                progressContainer,
                guidelineEnd,
                captionText,
                listContainer,
                itemOneBinding,
                itemTwoBinding,
                itemThreeBinding,
                itemFourBinding,
                animationView,
                scrollView,
                emptyText,
                overlayLayout,
                overlayItemOneBinding,
                overlayItemTwoBinding,
                overlayItemThreeBinding,
                overlayItemFourBinding);
    }
}
