/*
 * Gives typed access to the views of the multi_card layout: four LinearLayout sections, a divider,
 * ten CardView fields, ten BadgeBinding objects for included badge layouts and one
 * ImageLabelItemBinding. inflate creates the tree from R.layout.multi_card and passes its root to
 * bind. bind looks up 31 required children in a fixed order and wraps each included layout root in
 * its own binding as soon as that root is found. It calls the private constructor only after the
 * last lookup succeeds. If a child is missing, bind throws NullPointerException naming the first
 * missing id, and the root must be a ConstraintLayout.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable holders: every field is final and assigned once from bind's results and
 * never looked up again, so views later swapped into the tree are not reflected here.
 */
public final class MultiCardBinding {
    /**
     * The root passed to bind, exposed only through getRoot as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout layoutOne;

    @NonNull
    public final LinearLayout layoutTwo;

    @NonNull
    public final LinearLayout layoutThree;

    @NonNull
    public final LinearLayout layoutFour;

    /**
     * Declared as plain View, and bind accepts whatever view carries id divider_view without a
     * narrower type; a caller that needs a subclass has to cast it.
     */
    @NonNull
    public final View dividerView;

    /**
     * Each CardView is its own lookup, and bind checks a card before the badge that follows it
     * (card_first, then item_first), so a layout missing both reports the card.
     */
    @NonNull
    public final CardView cardFirst;

    /**
     * Like the other nine BadgeBinding fields, this holds the binding that BadgeBinding.bind makes
     * from the view found under item_first, not that view itself.
     */
    @NonNull
    public final BadgeBinding itemFirst;

    @NonNull
    public final CardView cardSecond;

    @NonNull
    public final BadgeBinding itemSecond;

    @NonNull
    public final CardView cardThird;

    @NonNull
    public final BadgeBinding itemThird;

    @NonNull
    public final TextView textHeading;

    /**
     * Filled from R.id.cardFour, an id that does not follow the field's name, so search the layout
     * for that id when changing this card.
     */
    @NonNull
    public final CardView cardFourth;

    @NonNull
    public final TextView textNote;

    @NonNull
    public final LinearLayout layoutGroup;

    /**
     * Binding for the badge found under item_group, built right after layout_group has been found.
     */
    @NonNull
    public final BadgeBinding itemGroup;

    @NonNull
    public final LinearLayout layoutLower;

    /**
     * Looked up under R.id.layout_middle, the same app-wide id GridSearchBinding uses for its
     * layoutMiddle field, so renaming that id affects both bindings.
     */
    @NonNull
    public final RelativeLayout layoutBody;

    /**
     * Binding made by ImageLabelItemBinding.bind from the view with id included_item;
     * GridSearchBinding binds the same binding type under the same id.
     */
    @NonNull
    public final ImageLabelItemBinding includedPanel;

    @NonNull
    public final CardView cardFive;

    @NonNull
    public final BadgeBinding itemFive;

    @NonNull
    public final CardView cardSix;

    @NonNull
    public final BadgeBinding itemSix;

    @NonNull
    public final CardView cardSeven;

    @NonNull
    public final BadgeBinding itemSeven;

    /**
     * Filled from R.id.cardIntro rather than from an id matching the field name.
     */
    @NonNull
    public final CardView cardEight;

    @NonNull
    public final BadgeBinding itemEight;

    @NonNull
    public final CardView cardNine;

    @NonNull
    public final BadgeBinding itemNine;

    @NonNull
    public final CardView cardTen;

    @NonNull
    public final BadgeBinding itemTen;

    /**
     * Private; bind is the only caller and passes its arguments in exactly this order, so adding a
     * field means changing the parameter list, the assignments and the call in bind together.
     */
    private MultiCardBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull LinearLayout layoutOne,
        @NonNull LinearLayout layoutTwo,
        @NonNull LinearLayout layoutThree,
        @NonNull LinearLayout layoutFour,
        @NonNull View dividerView,
        @NonNull CardView cardFirst,
        @NonNull BadgeBinding itemFirst,
        @NonNull CardView cardSecond,
        @NonNull BadgeBinding itemSecond,
        @NonNull CardView cardThird,
        @NonNull BadgeBinding itemThird,
        @NonNull TextView textHeading,
        @NonNull CardView cardFourth,
        @NonNull TextView textNote,
        @NonNull LinearLayout layoutGroup,
        @NonNull BadgeBinding itemGroup,
        @NonNull LinearLayout layoutLower,
        @NonNull RelativeLayout layoutBody,
        @NonNull ImageLabelItemBinding includedPanel,
        @NonNull CardView cardFive,
        @NonNull BadgeBinding itemFive,
        @NonNull CardView cardSix,
        @NonNull BadgeBinding itemSix,
        @NonNull CardView cardSeven,
        @NonNull BadgeBinding itemSeven,
        @NonNull CardView cardEight,
        @NonNull BadgeBinding itemEight,
        @NonNull CardView cardNine,
        @NonNull BadgeBinding itemNine,
        @NonNull CardView cardTen,
        @NonNull BadgeBinding itemTen
    ) {
        // The assignments mirror the parameter list one to one and none of them wraps a view, so
        // the binding and the tree share the same objects.
        this.rootView = rootView;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.dividerView = dividerView;
        this.cardFirst = cardFirst;
        this.itemFirst = itemFirst;
        this.cardSecond = cardSecond;
        this.itemSecond = itemSecond;
        this.cardThird = cardThird;
        this.itemThird = itemThird;
        this.textHeading = textHeading;
        this.cardFourth = cardFourth;
        this.textNote = textNote;
        this.layoutGroup = layoutGroup;
        this.itemGroup = itemGroup;
        this.layoutLower = layoutLower;
        this.layoutBody = layoutBody;
        this.includedPanel = includedPanel;
        this.cardFive = cardFive;
        this.itemFive = itemFive;
        this.cardSix = cardSix;
        this.itemSix = itemSix;
        this.cardSeven = cardSeven;
        this.itemSeven = itemSeven;
        this.cardEight = cardEight;
        this.itemEight = itemEight;
        this.cardNine = cardNine;
        this.itemNine = itemNine;
        this.cardTen = cardTen;
        this.itemTen = itemTen;
    }

    /**
     * Returns the same view that bind was given, already cast to ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the result has no parent, and the caller adds
     * getRoot() to a container.
     */
    @NonNull
    public static MultiCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MultiCardBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is always false here; a non-null parent only supplies the layout params the
        // inflater builds for the root, and attaching is done separately below.
        View root = inflater.inflate(R.layout.multi_card, parent, false);
        // With attachToParent true the parent must not be null, or addView throws
        // NullPointerException; the root joins the parent before bind runs, so it stays attached
        // even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Turns an already inflated multi_card tree into a binding, and applies the same checks
     * whether or not inflate produced the tree.
     */
    @NonNull
    public static MultiCardBinding bind(@NonNull View rootView) {
        // Each required child is looked up by resource id; id keeps the one that was not found.
        int id = R.id.layout_one;
        // Each step assigns id before it searches, so on failure id names exactly the lookup that
        // returned null; because the steps nest, only the first missing child in this order is
        // reported, for example divider_view when both divider_view and card_nine are absent.
        LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
        // A null result skips every nested block and drops straight to the error at the end of the
        // method.
        if (layoutOne != null) {
            id = R.id.layout_two;
            LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
            if (layoutTwo != null) {
                id = R.id.layout_three;
                LinearLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
                if (layoutThree != null) {
                    id = R.id.layout_four;
                    LinearLayout layoutFour = ViewBindings.findChildViewById(rootView, id);
                    if (layoutFour != null) {
                        id = R.id.divider_view;
                        // divider_view is the only plain child read without a widget type, so a
                        // view of any class under that id passes this check.
                        View dividerView = ViewBindings.findChildViewById(rootView, id);
                        if (dividerView != null) {
                            id = R.id.card_first;
                            CardView cardFirst = ViewBindings.findChildViewById(rootView, id);
                            if (cardFirst != null) {
                                id = R.id.item_first;
                                // item_first is read as plain View because it is the root of an
                                // included badge layout that BadgeBinding then handles.
                                View itemFirst = ViewBindings.findChildViewById(rootView, id);
                                if (itemFirst != null) {
                                    // The badge root is wrapped at once, before card_second is
                                    // searched, so each BadgeBinding is built from a view this
                                    // method has just confirmed is present.
                                    BadgeBinding itemFirstBinding = BadgeBinding.bind(itemFirst);
                                    id = R.id.card_second;
                                    CardView cardSecond = ViewBindings.findChildViewById(rootView, id);
                                    if (cardSecond != null) {
                                        id = R.id.item_second;
                                        View itemSecond = ViewBindings.findChildViewById(rootView, id);
                                        if (itemSecond != null) {
                                            BadgeBinding itemSecondBinding = BadgeBinding.bind(itemSecond);
                                            id = R.id.card_third;
                                            CardView cardThird = ViewBindings.findChildViewById(rootView, id);
                                            if (cardThird != null) {
                                                id = R.id.item_third;
                                                View itemThird = ViewBindings.findChildViewById(rootView, id);
                                                if (itemThird != null) {
                                                    BadgeBinding itemThirdBinding = BadgeBinding.bind(itemThird);
                                                    id = R.id.text_heading;
                                                    TextView textHeading = ViewBindings.findChildViewById(rootView, id);
                                                    if (textHeading != null) {
                                                        // A view missing here is reported under cardFour,
                                                        // matching the id rather than the field name.
                                                        id = R.id.cardFour;
                                                        CardView cardFourth = ViewBindings.findChildViewById(rootView, id);
                                                        if (cardFourth != null) {
                                                            id = R.id.text_note;
                                                            TextView textNote = ViewBindings.findChildViewById(rootView, id);
                                                            if (textNote != null) {
                                                                id = R.id.layout_group;
                                                                LinearLayout layoutGroup = ViewBindings.findChildViewById(rootView, id);
                                                                if (layoutGroup != null) {
                                                                    id = R.id.item_group;
                                                                    View itemGroup = ViewBindings.findChildViewById(rootView, id);
                                                                    if (itemGroup != null) {
                                                                        BadgeBinding itemGroupBinding = BadgeBinding.bind(itemGroup);
                                                                        id = R.id.layout_lower;
                                                                        LinearLayout layoutLower = ViewBindings.findChildViewById(rootView, id);
                                                                        if (layoutLower != null) {
                                                                            // id is set to R.id.layout_middle although the
                                                                            // result fills layoutBody, so a missing view here is
                                                                            // reported under layout_middle.
                                                                            id = R.id.layout_middle;
                                                                            RelativeLayout layoutBody = ViewBindings.findChildViewById(rootView, id);
                                                                            if (layoutBody != null) {
                                                                                // included_item is an app-wide id; this binding only
                                                                                // needs some view under the root to carry it.
                                                                                id = R.id.included_item;
                                                                                View includedPanel = ViewBindings.findChildViewById(rootView, id);
                                                                                if (includedPanel != null) {
                                                                                    // The included panel root becomes an
                                                                                    // ImageLabelItemBinding before the cards that follow
                                                                                    // are checked.
                                                                                    ImageLabelItemBinding includedPanelBinding = ImageLabelItemBinding.bind(includedPanel);
                                                                                    // From here the card ids mix camelCase (cardFive,
                                                                                    // cardSix, cardSeven, cardTen) with snake_case
                                                                                    // (card_nine), so copy them from R.id exactly when
                                                                                    // editing.
                                                                                    id = R.id.cardFive;
                                                                                    CardView cardFive = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (cardFive != null) {
                                                                                        id = R.id.item_five;
                                                                                        View itemFive = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (itemFive != null) {
                                                                                            BadgeBinding itemFiveBinding = BadgeBinding.bind(itemFive);
                                                                                            id = R.id.cardSix;
                                                                                            CardView cardSix = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (cardSix != null) {
                                                                                                id = R.id.item_six;
                                                                                                View itemSix = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (itemSix != null) {
                                                                                                    BadgeBinding itemSixBinding = BadgeBinding.bind(itemSix);
                                                                                                    id = R.id.cardSeven;
                                                                                                    CardView cardSeven = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (cardSeven != null) {
                                                                                                        id = R.id.item_seven;
                                                                                                        View itemSeven = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (itemSeven != null) {
                                                                                                            BadgeBinding itemSevenBinding = BadgeBinding.bind(itemSeven);
                                                                                                            // The eighth card is searched as cardIntro, and a
                                                                                                            // view missing here is reported under that name.
                                                                                                            id = R.id.cardIntro;
                                                                                                            CardView cardEight = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (cardEight != null) {
                                                                                                                id = R.id.item_eight;
                                                                                                                View itemEight = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (itemEight != null) {
                                                                                                                    BadgeBinding itemEightBinding = BadgeBinding.bind(itemEight);
                                                                                                                    id = R.id.card_nine;
                                                                                                                    CardView cardNine = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (cardNine != null) {
                                                                                                                        id = R.id.item_nine;
                                                                                                                        View itemNine = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (itemNine != null) {
                                                                                                                            BadgeBinding itemNineBinding = BadgeBinding.bind(itemNine);
                                                                                                                            id = R.id.cardTen;
                                                                                                                            CardView cardTen = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (cardTen != null) {
                                                                                                                                id = R.id.item_ten;
                                                                                                                                View itemTen = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (itemTen != null) {
                                                                                                                                    BadgeBinding itemTenBinding = BadgeBinding.bind(itemTen);
                                                                                                                                    // Reached only after all 31 lookups returned
                                                                                                                                    // non-null; the root is cast to ConstraintLayout
                                                                                                                                    // here, so a root of another type passes every
                                                                                                                                    // lookup and then fails with ClassCastException.
                                                                                                                                    return new MultiCardBinding((ConstraintLayout) rootView, layoutOne, layoutTwo, layoutThree, layoutFour, dividerView, cardFirst, itemFirstBinding, cardSecond, itemSecondBinding, cardThird, itemThirdBinding, textHeading, cardFourth, textNote, layoutGroup, itemGroupBinding, layoutLower, layoutBody, includedPanelBinding, cardFive, itemFiveBinding, cardSix, itemSixBinding, cardSeven, itemSevenBinding, cardEight, itemEightBinding, cardNine, itemNineBinding, cardTen, itemTenBinding);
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
        // Reached when a lookup returned null; getResourceName turns the remembered id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is an unchecked NullPointerException thrown to the caller of bind or
        // inflate; nothing is cached, so a later call repeats all the lookups.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
