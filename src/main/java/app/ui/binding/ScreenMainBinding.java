/*
 * Inflates or wraps the screen_main layout and resolves all of its required views into final
 * fields, from buttons and images to guidelines, text inputs, a RecyclerView and a ListView.
 * inflate builds the tree detached from the parent, adds it only when attach is true, and
 * delegates to bind. bind looks the views up one by one in a fixed order, stops at the first
 * missing id with a NullPointerException naming it, and hands the nested header view to
 * FlexTagsBinding.bind so its children are resolved too. The root ConstraintLayout is stored
 * twice, as root and as bodyLayout, and buttonD is also exposed as finishButton.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

public final class ScreenMainBinding {
    /**
     * Set from bodyLayout in bind, so getRoot() and bodyLayout return the same view.
     */
    private final ConstraintLayout root;

    public final android.widget.Button backButton;
    public final android.widget.ImageView imageA;
    public final android.widget.ImageView imageB;
    public final android.widget.ImageView imageC;
    public final android.widget.Button buttonA;
    public final android.widget.Button buttonB;
    public final android.widget.RelativeLayout layoutA;
    public final android.widget.RelativeLayout layoutB;
    public final android.widget.RelativeLayout layoutC;
    public final android.widget.Button buttonC;
    public final android.widget.Button buttonD;
    /**
     * Has no constructor parameter or lookup of its own; the constructor points it at buttonD.
     */
    public final android.widget.Button finishButton;
    public final android.widget.ImageView imageD;
    public final android.widget.ImageView imageE;
    public final android.widget.ImageView imageF;
    public final android.widget.ImageView imageG;
    /**
     * Filled from the title_text_2 id.
     */
    public final TextView titleText;
    public final android.widget.LinearLayout linearContainer;
    public final ConstraintLayout contentLayout;
    /**
     * The root view itself rather than a descendant, so it is the one field here that does not
     * come from a lookup.
     */
    public final ConstraintLayout bodyLayout;
    /**
     * dividerView, viewSeparator and viewFooter are typed as plain View and are not cast in bind,
     * so any view type carrying their ids is accepted.
     */
    public final android.view.View dividerView;
    /**
     * A nested binding built from the header_view child. Its views are reached through this object
     * rather than through fields on this class.
     */
    public final FlexTagsBinding headerBinding;
    public final TextView textA;
    public final TextView textB;
    /**
     * The five guidelines are ConstraintLayout helper views, but they are looked up and
     * null-checked like any other view, so each must exist in the tree.
     */
    public final Guideline guidelineA;
    public final Guideline guidelineB;
    public final Guideline guidelineC;
    public final Guideline guidelineD;
    public final Guideline guidelineE;
    /**
     * imageH, layoutD and imageI come from the icon, header and badge ids, the same ids
     * CardItemBinding.bind resolves into its icon, header and badge fields.
     */
    public final android.widget.ImageView imageH;
    public final android.widget.RelativeLayout layoutD;
    public final android.widget.ImageView imageI;
    public final android.widget.RelativeLayout layoutE;
    public final TextView textC;
    public final TextView textD;
    public final TextView textE;
    public final TextView textF;
    public final ConstraintLayout constraintD;
    /**
     * Found under the recycler_view id, which ScrollListBinding also uses for its list.
     */
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * editSearch, editInput and editNote are the three EditText fields; editNote comes from the
     * text_three id.
     */
    public final android.widget.EditText editSearch;
    public final android.view.View viewSeparator;
    public final ConstraintLayout constraintE;
    public final android.widget.EditText editInput;
    public final android.widget.LinearLayout linearBottom;
    public final TextView textG;
    public final TextView textH;
    public final TextView textI;
    /**
     * A ListView held alongside the RecyclerView above; both are required, and bind fails if
     * either is absent.
     */
    public final android.widget.ListView listView;
    public final android.widget.EditText editNote;
    public final android.view.View viewFooter;

    /**
     * Private, and called only from bind with every argument already checked. Several neighbouring
     * parameters share a type, such as the runs of ImageView, TextView and Guideline, so a swapped
     * argument in bind would still compile but bind the wrong view.
     */
    private ScreenMainBinding(ConstraintLayout root, android.widget.Button backButton,
            android.widget.ImageView imageA, android.widget.ImageView imageB, android.widget.ImageView imageC,
            android.widget.Button buttonA, android.widget.Button buttonB,
            android.widget.RelativeLayout layoutA, android.widget.RelativeLayout layoutB, android.widget.RelativeLayout layoutC,
            android.widget.Button buttonC, android.widget.Button buttonD,
            android.widget.ImageView imageD, android.widget.ImageView imageE, android.widget.ImageView imageF, android.widget.ImageView imageG,
            TextView titleText, android.widget.LinearLayout linearContainer, ConstraintLayout contentLayout,
            ConstraintLayout bodyLayout, android.view.View dividerView, FlexTagsBinding headerBinding,
            TextView textA, TextView textB,
            Guideline guidelineA, Guideline guidelineB, Guideline guidelineC,
            Guideline guidelineD, Guideline guidelineE,
            android.widget.ImageView imageH, android.widget.RelativeLayout layoutD, android.widget.ImageView imageI,
            android.widget.RelativeLayout layoutE, TextView textC, TextView textD, TextView textE, TextView textF,
            ConstraintLayout constraintD, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.EditText editSearch,
            android.view.View viewSeparator, ConstraintLayout constraintE, android.widget.EditText editInput,
            android.widget.LinearLayout linearBottom, TextView textG,
            TextView textH, TextView textI, android.widget.ListView listView,
            android.widget.EditText editNote, android.view.View viewFooter) {
        this.root = root;
        this.backButton = backButton;
        this.imageA = imageA;
        this.imageB = imageB;
        this.imageC = imageC;
        this.buttonA = buttonA;
        this.buttonB = buttonB;
        this.layoutA = layoutA;
        this.layoutB = layoutB;
        this.layoutC = layoutC;
        this.buttonC = buttonC;
        this.buttonD = buttonD;
        // finishButton and buttonD always reference the same Button, so listeners or state set
        // through either affect one view.
        this.finishButton = this.buttonD;
        this.imageD = imageD;
        this.imageE = imageE;
        this.imageF = imageF;
        this.imageG = imageG;
        this.titleText = titleText;
        this.linearContainer = linearContainer;
        this.contentLayout = contentLayout;
        this.bodyLayout = bodyLayout;
        this.dividerView = dividerView;
        // headerBinding arrives fully bound, because bind calls FlexTagsBinding.bind before
        // constructing this object.
        this.headerBinding = headerBinding;
        this.textA = textA;
        this.textB = textB;
        this.guidelineA = guidelineA;
        this.guidelineB = guidelineB;
        this.guidelineC = guidelineC;
        this.guidelineD = guidelineD;
        this.guidelineE = guidelineE;
        this.imageH = imageH;
        this.layoutD = layoutD;
        this.imageI = imageI;
        this.layoutE = layoutE;
        this.textC = textC;
        this.textD = textD;
        this.textE = textE;
        this.textF = textF;
        this.constraintD = constraintD;
        this.recyclerView = recyclerView;
        this.editSearch = editSearch;
        this.viewSeparator = viewSeparator;
        this.constraintE = constraintE;
        this.editInput = editInput;
        this.linearBottom = linearBottom;
        this.textG = textG;
        this.textH = textH;
        this.textI = textI;
        this.listView = listView;
        this.editNote = editNote;
        this.viewFooter = viewFooter;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with attachToRoot false so the parent only supplies layout params. With attach
     * true, the parent must be non-null for addView.
     */
    public static ScreenMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View v = inflater.inflate(R.layout.screen_main, parent, false);
        if (attach) parent.addView(v);
        return bind(v);
    }

    /**
     * Every lookup searches rootView's descendants. The order below decides only which missing id
     * is reported, since the method throws at the first null and skips the rest.
     */
    public static ScreenMainBinding bind(View rootView) {
        // Holds the id being searched, so each error message can turn it into a resource name with
        // getResourceName.
        int id;

        id = R.id.back_button;
        // The cast runs before the null check. A null result casts without error, but a view of
        // another type with this id throws ClassCastException instead of the NullPointerException
        // below.
        android.widget.Button backButton = (android.widget.Button) ViewBindings.findChildViewById(rootView, id);
        if (backButton == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.image_a;
        android.widget.ImageView imageA = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageA == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.image_b;
        android.widget.ImageView imageB = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageB == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // imageC is filled from the avatar_image id; the field name and the id do not match.
        id = R.id.avatar_image;
        android.widget.ImageView imageC = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageC == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.button_a;
        android.widget.Button buttonA = (android.widget.Button) ViewBindings.findChildViewById(rootView, id);
        if (buttonA == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.button_b;
        android.widget.Button buttonB = (android.widget.Button) ViewBindings.findChildViewById(rootView, id);
        if (buttonB == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.layout_a;
        android.widget.RelativeLayout layoutA = (android.widget.RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutA == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.layout_b;
        android.widget.RelativeLayout layoutB = (android.widget.RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutB == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.layout_c;
        android.widget.RelativeLayout layoutC = (android.widget.RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutC == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.button_c;
        android.widget.Button buttonC = (android.widget.Button) ViewBindings.findChildViewById(rootView, id);
        if (buttonC == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The Button found here becomes both buttonD and finishButton once the constructor runs.
        id = R.id.button_d;
        android.widget.Button buttonD = (android.widget.Button) ViewBindings.findChildViewById(rootView, id);
        if (buttonD == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.image_d;
        android.widget.ImageView imageD = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageD == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.image_e;
        android.widget.ImageView imageE = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageE == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.image_f;
        android.widget.ImageView imageF = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageF == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.image_g;
        android.widget.ImageView imageG = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageG == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The title_text_2 id feeds titleText.
        id = R.id.title_text_2;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.linear_container;
        android.widget.LinearLayout linearContainer = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (linearContainer == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // contentLayout is a descendant ConstraintLayout, distinct from the root that becomes
        // bodyLayout.
        id = R.id.content_layout;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The root view itself serves as the body layout
        ConstraintLayout bodyLayout = (ConstraintLayout) rootView;

        // No cast here, so the value stays a plain View whatever widget carries divider_view_2.
        id = R.id.divider_view_2;
        android.view.View dividerView = ViewBindings.findChildViewById(rootView, id);
        if (dividerView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // headerView is only checked for presence here. Its own children are resolved by
        // FlexTagsBinding.bind on the following line, which runs only after this check passes.
        id = R.id.header_view;
        android.view.View headerView = ViewBindings.findChildViewById(rootView, id);
        if (headerView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        // Anything FlexTagsBinding.bind throws for headerView's children propagates out of this
        // method, so a fault in the nested layout also aborts this binding.
        FlexTagsBinding headerBinding = FlexTagsBinding.bind(headerView);

        id = R.id.text_a;
        TextView textA = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textA == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.text_b;
        TextView textB = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textB == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // A missing guideline fails bind just as a missing button would.
        id = R.id.guideline_a;
        Guideline guidelineA = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (guidelineA == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.guideline_b;
        Guideline guidelineB = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (guidelineB == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.guideline_c;
        Guideline guidelineC = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (guidelineC == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.guideline_d;
        Guideline guidelineD = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (guidelineD == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.guideline_e;
        Guideline guidelineE = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (guidelineE == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The icon, header and badge ids used here are the ones CardItemBinding uses; in this
        // class they fill imageH, layoutD and imageI.
        id = R.id.icon;
        android.widget.ImageView imageH = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageH == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.header;
        android.widget.RelativeLayout layoutD = (android.widget.RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutD == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.badge;
        android.widget.ImageView imageI = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageI == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.layout_e;
        android.widget.RelativeLayout layoutE = (android.widget.RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutE == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.text_c;
        TextView textC = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textC == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.text_d;
        TextView textD = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textD == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.text_e;
        TextView textE = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textE == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.text_f;
        TextView textF = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textF == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // constraintD and constraintE are nested ConstraintLayouts found by id, separate from both
        // the root and contentLayout.
        id = R.id.constraint_d;
        ConstraintLayout constraintD = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (constraintD == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The recycler_view id is shared with ScrollListBinding, so both classes expect a
        // RecyclerView under this id.
        id = R.id.recycler_view;
        androidx.recyclerview.widget.RecyclerView recyclerView = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.edit_search;
        android.widget.EditText editSearch = (android.widget.EditText) ViewBindings.findChildViewById(rootView, id);
        if (editSearch == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // Left uncast like dividerView; any view type is accepted.
        id = R.id.view_separator;
        android.view.View viewSeparator = ViewBindings.findChildViewById(rootView, id);
        if (viewSeparator == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.constraint_e;
        ConstraintLayout constraintE = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (constraintE == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.edit_input;
        android.widget.EditText editInput = (android.widget.EditText) ViewBindings.findChildViewById(rootView, id);
        if (editInput == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.linear_bottom;
        android.widget.LinearLayout linearBottom = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (linearBottom == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.text_g;
        TextView textG = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textG == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.text_h;
        TextView textH = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textH == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.text_i;
        TextView textI = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textI == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.list_view;
        android.widget.ListView listView = (android.widget.ListView) ViewBindings.findChildViewById(rootView, id);
        if (listView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The text_three id is cast to EditText and stored as editNote, so the view under this id
        // must be an EditText or a subclass of it.
        id = R.id.text_three;
        android.widget.EditText editNote = (android.widget.EditText) ViewBindings.findChildViewById(rootView, id);
        if (editNote == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The last lookup. Reaching it means every earlier id was found.
        id = R.id.view_footer;
        android.view.View viewFooter = ViewBindings.findChildViewById(rootView, id);
        if (viewFooter == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // bodyLayout is passed twice, as root and as bodyLayout. Argument positions must line up
        // with the constructor parameters, which list buttonD once and have no separate
        // finishButton slot.
        return new ScreenMainBinding(bodyLayout, backButton, imageA, imageB,
                imageC, buttonA, buttonB, layoutA, layoutB,
                layoutC, buttonC, buttonD, imageD,
                imageE, imageF, imageG, titleText, linearContainer,
                contentLayout, bodyLayout, dividerView, headerBinding, textA, textB,
                guidelineA, guidelineB, guidelineC, guidelineD,
                guidelineE, imageH, layoutD, imageI,
                layoutE, textC, textD, textE, textF,
                constraintD, recyclerView, editSearch, viewSeparator,
                constraintE, editInput, linearBottom, textG, textH,
                textI, listView, editNote, viewFooter);
    }
}
