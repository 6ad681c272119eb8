/*
 * Holds typed references to the views of the grid_search layout, so callers reach them without
 * doing their own lookups. inflate builds the view tree from R.layout.grid_search, adds it to a
 * parent if asked, and hands the root to bind. bind finds 21 required children by id in a fixed
 * order and calls the private constructor only after the last one is found, so an instance exists
 * only when every child is present. A missing child ends bind with a NullPointerException naming
 * that id, and the root itself must be a ConstraintLayout. The included item is exposed as its own
 * ImageLabelItemBinding rather than as a View.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the private constructor, so a binding keeps pointing at the
 * views of the tree it was bound to; a new tree needs a new instance from bind.
 */
public final class GridSearchBinding {
    /**
     * The root that bind received, kept private and handed out only through getRoot; it is the
     * same object as the public rootLayout field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final RelativeLayout layoutTop;

    @NonNull
    public final TextView textCount;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final GridView gridItems;

    @NonNull
    public final RelativeLayout layoutMiddle;

    /**
     * Not a View but the binding that ImageLabelItemBinding.bind builds from the view found under
     * R.id.included_item.
     */
    @NonNull
    public final ImageLabelItemBinding includedItem;

    @NonNull
    public final RelativeLayout layoutBottom;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final RelativeLayout layoutExtra;

    @NonNull
    public final ImageView imageArrow;

    /**
     * Not looked up by id: bind fills it with the root view cast to ConstraintLayout, so this
     * field and getRoot() return the same object.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView textValue;

    @NonNull
    public final LinearLayout layoutRow;

    @NonNull
    public final TextView textLabel;

    @NonNull
    public final RelativeLayout layoutFooter;

    @NonNull
    public final LinearLayout layoutTags;

    @NonNull
    public final RelativeLayout layoutAction;

    @NonNull
    public final TextView textAction;

    @NonNull
    public final CardView cardAction;

    /**
     * Private, so bind is the only way to get an instance; the constructor stores the references
     * it receives without checking them and relies on bind having rejected nulls.
     */
    private GridSearchBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView labelText,
        @NonNull CardView cardView,
        @NonNull RelativeLayout layoutTop,
        @NonNull TextView textCount,
        @NonNull TextView textTitle,
        @NonNull EditText searchInput,
        @NonNull GridView gridItems,
        @NonNull RelativeLayout layoutMiddle,
        @NonNull ImageLabelItemBinding includedItem,
        @NonNull RelativeLayout layoutBottom,
        @NonNull ImageView imageIcon,
        @NonNull RelativeLayout layoutExtra,
        @NonNull ImageView imageArrow,
        @NonNull ConstraintLayout rootLayout,
        @NonNull TextView textValue,
        @NonNull LinearLayout layoutRow,
        @NonNull TextView textLabel,
        @NonNull RelativeLayout layoutFooter,
        @NonNull LinearLayout layoutTags,
        @NonNull RelativeLayout layoutAction,
        @NonNull TextView textAction,
        @NonNull CardView cardAction
    ) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.cardView = cardView;
        this.layoutTop = layoutTop;
        this.textCount = textCount;
        this.textTitle = textTitle;
        this.searchInput = searchInput;
        this.gridItems = gridItems;
        this.layoutMiddle = layoutMiddle;
        this.includedItem = includedItem;
        this.layoutBottom = layoutBottom;
        this.imageIcon = imageIcon;
        this.layoutExtra = layoutExtra;
        this.imageArrow = imageArrow;
        this.rootLayout = rootLayout;
        this.textValue = textValue;
        this.layoutRow = layoutRow;
        this.textLabel = textLabel;
        this.layoutFooter = layoutFooter;
        this.layoutTags = layoutTags;
        this.layoutAction = layoutAction;
        this.textAction = textAction;
        this.cardAction = cardAction;
    }

    /**
     * Gives the view that bind received, typed as ConstraintLayout; this is the view to add to a
     * container when inflate was called without attaching.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the tree gets no parent, and the caller must add
     * getRoot() to a container itself.
     */
    @NonNull
    public static GridSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GridSearchBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The inflater is always called with attachToRoot false; a non-null parent only lets it
        // build the root's layout params for that parent, and the addView call below does any
        // attaching.
        View root = inflater.inflate(R.layout.grid_search, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException; the root is added before bind runs, so it stays in the parent even
        // if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds the binding only if every required child is present under rootView; it does the same
     * checks whether the tree came from inflate or was inflated elsewhere.
     */
    @NonNull
    public static GridSearchBinding bind(@NonNull View rootView) {
        // Each required child is looked up by resource id; id keeps the one that was not found.
        int id = R.id.label_text;
        // Each lookup runs only if the one before it succeeded, so when several children are
        // missing only the first one in this order is reported; for example, if text_count and
        // grid_items are both absent, the error names text_count.
        TextView labelText = ViewBindings.findChildViewById(rootView, id);
        if (labelText != null) {
            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView != null) {
                id = R.id.layout_top;
                RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
                if (layoutTop != null) {
                    id = R.id.text_count;
                    TextView textCount = ViewBindings.findChildViewById(rootView, id);
                    if (textCount != null) {
                        id = R.id.text_title;
                        TextView textTitle = ViewBindings.findChildViewById(rootView, id);
                        if (textTitle != null) {
                            id = R.id.search_input;
                            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
                            if (searchInput != null) {
                                id = R.id.grid_items;
                                GridView gridItems = ViewBindings.findChildViewById(rootView, id);
                                if (gridItems != null) {
                                    id = R.id.layout_middle;
                                    RelativeLayout layoutMiddle = ViewBindings.findChildViewById(rootView, id);
                                    if (layoutMiddle != null) {
                                        id = R.id.included_item;
                                        View includedItem = ViewBindings.findChildViewById(rootView, id);
                                        if (includedItem != null) {
                                            // The found view is the root of the included layout,
                                            // and ImageLabelItemBinding.bind turns it into that
                                            // layout's binding before layout_bottom and the ids
                                            // after it are searched.
                                            ImageLabelItemBinding includedItemBinding = ImageLabelItemBinding.bind(includedItem);
                                            id = R.id.layout_bottom;
                                            RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
                                            if (layoutBottom != null) {
                                                id = R.id.image_icon;
                                                ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
                                                if (imageIcon != null) {
                                                    id = R.id.layout_extra;
                                                    RelativeLayout layoutExtra = ViewBindings.findChildViewById(rootView, id);
                                                    if (layoutExtra != null) {
                                                        id = R.id.image_arrow;
                                                        ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
                                                        if (imageArrow != null) {
                                                            // The root itself fills rootLayout; id is left
                                                            // unchanged because no lookup happens here, and a
                                                            // root of another type fails at this cast with
                                                            // ClassCastException instead of the missing-view
                                                            // error.
                                                            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                                            id = R.id.text_value;
                                                            TextView textValue = ViewBindings.findChildViewById(rootView, id);
                                                            if (textValue != null) {
                                                                id = R.id.layout_row;
                                                                LinearLayout layoutRow = ViewBindings.findChildViewById(rootView, id);
                                                                if (layoutRow != null) {
                                                                    id = R.id.text_label;
                                                                    TextView textLabel = ViewBindings.findChildViewById(rootView, id);
                                                                    if (textLabel != null) {
                                                                        id = R.id.layout_footer;
                                                                        RelativeLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
                                                                        if (layoutFooter != null) {
                                                                            id = R.id.layout_tags;
                                                                            LinearLayout layoutTags = ViewBindings.findChildViewById(rootView, id);
                                                                            if (layoutTags != null) {
                                                                                id = R.id.layoutAction;
                                                                                RelativeLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
                                                                                if (layoutAction != null) {
                                                                                    id = R.id.text_action;
                                                                                    TextView textAction = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (textAction != null) {
                                                                                        id = R.id.card_action;
                                                                                        CardView cardAction = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (cardAction != null) {
                                                                                            // Reached only when every lookup above returned
                                                                                            // non-null, so all the @NonNull fields of the new
                                                                                            // binding hold real views.
                                                                                            return new GridSearchBinding((ConstraintLayout) rootView, labelText, cardView, layoutTop, textCount, textTitle, searchInput, gridItems, layoutMiddle, includedItemBinding, layoutBottom, imageIcon, layoutExtra, imageArrow, rootLayout, textValue, layoutRow, textLabel, layoutFooter, layoutTags, layoutAction, textAction, cardAction);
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
        // Reached when any lookup returned null; id still holds that lookup's resource id, and
        // getResourceName turns it into the package:type/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing child surfaces as an unchecked NullPointerException, so a caller that wants to
        // recover must catch it explicitly.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
