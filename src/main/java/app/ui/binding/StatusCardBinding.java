/*
 * Holds typed references to the views of the status_card layout. inflate builds the tree from
 * R.layout.status_card and passes the root to bind. bind finds 21 required children by id in a
 * fixed order, wraps the included header_view layout in a FlexTagsBinding, and only then calls the
 * private constructor. A missing child ends bind with a NullPointerException naming the first
 * absent id, and the root must be a ConstraintLayout. The included binding can be reached through
 * two fields that refer to the same object.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

/**
 * All fields are set once in the private constructor; several field names differ from the ids bind
 * looks them up with, so match fields to layout views through bind, not by name.
 */
public final class StatusCardBinding {
    /**
     * The root given to bind, exposed through getRoot as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout layoutHeader;

    /**
     * Filled from R.id.layout_b; textSubtitle comes from layout_c, buttonAction from button_d,
     * imageLeft from image_f, imageRight from image_g and textBadge from title_text_2.
     */
    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView textSubtitle;

    @NonNull
    public final Button buttonAction;

    @NonNull
    public final ImageView imageLeft;

    @NonNull
    public final ImageView imageRight;

    @NonNull
    public final TextView textBadge;

    @NonNull
    public final LinearLayout linearStart;

    @NonNull
    public final ConstraintLayout layoutContent;

    /**
     * The binding that FlexTagsBinding.bind builds from the view found under R.id.header_view, not
     * that view itself.
     */
    @NonNull
    public final FlexTagsBinding includedBar;
    public final FlexTagsBinding layoutExerciseInfo;

    @NonNull
    public final ImageView imageStatus;

    @NonNull
    public final RelativeLayout layoutStatus;

    @NonNull
    public final TextView textStatus;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView textDetail;

    /**
     * Filled from R.id.constraint_e.
     */
    @NonNull
    public final ConstraintLayout constraintFooter;

    @NonNull
    public final TextView textFooter;

    @NonNull
    public final TextView textMeta;

    /**
     * Filled from R.id.layout_footer_2, not from layout_footer.
     */
    @NonNull
    public final RelativeLayout layoutFooter;

    @NonNull
    public final ImageView imageCorner;

    @NonNull
    public final TextView textCorner;

    /**
     * Private; bind is the only caller and passes 22 arguments in this exact order, so a new field
     * needs matching changes here, in the assignments and in the call in bind.
     */
    private StatusCardBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull RelativeLayout layoutHeader,
        @NonNull TextView textTitle,
        @NonNull TextView textSubtitle,
        @NonNull Button buttonAction,
        @NonNull ImageView imageLeft,
        @NonNull ImageView imageRight,
        @NonNull TextView textBadge,
        @NonNull LinearLayout linearStart,
        @NonNull ConstraintLayout layoutContent,
        @NonNull FlexTagsBinding includedBar,
        @NonNull ImageView imageStatus,
        @NonNull RelativeLayout layoutStatus,
        @NonNull TextView textStatus,
        @NonNull ProgressBar progressBar,
        @NonNull TextView textDetail,
        @NonNull ConstraintLayout constraintFooter,
        @NonNull TextView textFooter,
        @NonNull TextView textMeta,
        @NonNull RelativeLayout layoutFooter,
        @NonNull ImageView imageCorner,
        @NonNull TextView textCorner
    ) {
        this.rootView = rootView;
        this.layoutHeader = layoutHeader;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.buttonAction = buttonAction;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.textBadge = textBadge;
        this.linearStart = linearStart;
        this.layoutContent = layoutContent;
        this.includedBar = includedBar;
        // Must come after includedBar is assigned because it reads that field; afterwards both
        // fields refer to the same binding object.
        this.layoutExerciseInfo = this.includedBar;
        this.imageStatus = imageStatus;
        this.layoutStatus = layoutStatus;
        this.textStatus = textStatus;
        this.progressBar = progressBar;
        this.textDetail = textDetail;
        this.constraintFooter = constraintFooter;
        this.textFooter = textFooter;
        this.textMeta = textMeta;
        this.layoutFooter = layoutFooter;
        this.imageCorner = imageCorner;
        this.textCorner = textCorner;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only the three-argument form exists; callers without a parent pass null and false and then
     * add getRoot() themselves.
     */
    @NonNull
    public static StatusCardBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is always false; a non-null parent only shapes the root's layout params,
        // and attaching is left to the addView call below.
        View root = inflater.inflate(R.layout.status_card, parent, false);
        // parent must be non-null when attachToParent is true, or this throws
        // NullPointerException; the root is added before bind runs, so it stays in the parent even
        // if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any inflated status_card root and runs the same lookups whether or not inflate
     * produced it.
     */
    @NonNull
    public static StatusCardBinding bind(@NonNull View rootView) {
        // Each required child is looked up by resource id; id keeps the one that was not found.
        int id = R.id.layout_header;
        // Each lookup runs only after the previous one succeeded, so just the first missing child
        // is reported; for example, with both image_g and text_meta absent, the message names
        // image_g.
        RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
        if (layoutHeader != null) {
            id = R.id.layout_b;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle != null) {
                id = R.id.layout_c;
                TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
                if (textSubtitle != null) {
                    id = R.id.button_d;
                    Button buttonAction = ViewBindings.findChildViewById(rootView, id);
                    if (buttonAction != null) {
                        id = R.id.image_f;
                        ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
                        if (imageLeft != null) {
                            id = R.id.image_g;
                            ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
                            if (imageRight != null) {
                                id = R.id.title_text_2;
                                TextView textBadge = ViewBindings.findChildViewById(rootView, id);
                                if (textBadge != null) {
                                    id = R.id.linear_container;
                                    LinearLayout linearStart = ViewBindings.findChildViewById(rootView, id);
                                    if (linearStart != null) {
                                        id = R.id.content_layout;
                                        ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
                                        if (layoutContent != null) {
                                            id = R.id.header_view;
                                            View includedBar = ViewBindings.findChildViewById(rootView, id);
                                            if (includedBar != null) {
                                                // The included layout's root is wrapped right away,
                                                // before icon and the ids after it are searched.
                                                FlexTagsBinding includedBarBinding = FlexTagsBinding.bind(includedBar);
                                                // imageStatus comes from R.id.icon and layoutStatus
                                                // from R.id.header, which is a different id from
                                                // header_view used for the included bar.
                                                id = R.id.icon;
                                                ImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
                                                if (imageStatus != null) {
                                                    id = R.id.header;
                                                    RelativeLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
                                                    if (layoutStatus != null) {
                                                        id = R.id.text_status;
                                                        TextView textStatus = ViewBindings.findChildViewById(rootView, id);
                                                        if (textStatus != null) {
                                                            id = R.id.progress_bar;
                                                            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                                            if (progressBar != null) {
                                                                id = R.id.text_detail;
                                                                TextView textDetail = ViewBindings.findChildViewById(rootView, id);
                                                                if (textDetail != null) {
                                                                    id = R.id.constraint_e;
                                                                    ConstraintLayout constraintFooter = ViewBindings.findChildViewById(rootView, id);
                                                                    if (constraintFooter != null) {
                                                                        id = R.id.text_footer;
                                                                        TextView textFooter = ViewBindings.findChildViewById(rootView, id);
                                                                        if (textFooter != null) {
                                                                            id = R.id.text_meta;
                                                                            TextView textMeta = ViewBindings.findChildViewById(rootView, id);
                                                                            if (textMeta != null) {
                                                                                id = R.id.layout_footer_2;
                                                                                RelativeLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
                                                                                if (layoutFooter != null) {
                                                                                    id = R.id.image_corner;
                                                                                    ImageView imageCorner = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (imageCorner != null) {
                                                                                        id = R.id.text_corner;
                                                                                        TextView textCorner = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (textCorner != null) {
                                                                                            // Reached only after all 21 lookups succeed; the
                                                                                            // root is cast to ConstraintLayout only here, so a
                                                                                            // root of another type passes every lookup and then
                                                                                            // fails with ClassCastException.
                                                                                            return new StatusCardBinding((ConstraintLayout) rootView, layoutHeader, textTitle, textSubtitle, buttonAction, imageLeft, imageRight, textBadge, linearStart, layoutContent, includedBarBinding, imageStatus, layoutStatus, textStatus, progressBar, textDetail, constraintFooter, textFooter, textMeta, layoutFooter, imageCorner, textCorner);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that returned null, and getResourceName turns it into the
        // package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException; nothing is cached, so a later bind repeats
        // all the lookups.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
