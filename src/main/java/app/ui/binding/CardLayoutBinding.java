/*
 * Looks up the card layout's child views under a root the caller has already inflated and keeps
 * each one as a final field, so callers can read them directly after a single bind call. bind
 * checks the IDs one after another and stops with a NullPointerException that names the first ID
 * it cannot find. The nested panel view is wrapped by RelativeLayoutBinding.bind before the object
 * is built. The root must be a ConstraintLayout, because bind casts it to that type only at the
 * end.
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

/** 레이아웃 XML에서 자동 생성되는 바인딩 클래스. findViewById 없이 UI 요소에 접근 가능. */
public final class CardLayoutBinding {

    /**
     * Private and reachable only through getRoot. It is typed as ConstraintLayout because bind
     * casts the root to that type.
     */
    private final ConstraintLayout rootView;
    public final ImageView thumbnail;
    public final Button actionButton;
    /**
     * Holds a wrapper, not the raw view: bind passes the view found under R.id.included_panel
     * through RelativeLayoutBinding.bind, which casts it to RelativeLayout.
     */
    public final RelativeLayoutBinding includedPanel;
    /**
     * Filled from R.id.container, not from an ID named after the left side.
     */
    public final LinearLayout leftContainer;
    public final LinearLayout rightContainer;
    public final ImageView badgeImage;
    public final TextView captionText;

    /**
     * Private, so instances come only from bind, after every required view has been found.
     */
    private CardLayoutBinding(ConstraintLayout rootView, ImageView thumbnail, Button actionButton,
                              RelativeLayoutBinding includedPanel, LinearLayout leftContainer,
                              LinearLayout rightContainer, ImageView badgeImage,
                              TextView captionText) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
        this.actionButton = actionButton;
        this.includedPanel = includedPanel;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.badgeImage = badgeImage;
        this.captionText = captionText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById, which searches the children of rootView and
     * never matches rootView itself. It returns null when rootView is not a ViewGroup, and then
     * the first lookup already fails. Each cast throws ClassCastException if the view under that
     * ID has another type.
     */
    public static CardLayoutBinding bind(View rootView) {
        // id is reused for every lookup, so the error branch reports the ID that was searched
        // last.
        int id = R.id.thumbnail;
        ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (thumbnail == null) {
            // getResourceName gives the full name, package:id/entry, so the exception message
            // points at the layout entry and not at a bare integer.
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.action_button;
        Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.included_panel;
        View includedPanel = ViewBindings.findChildViewById(rootView, id);
        if (includedPanel == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        // Runs only after the null check, so RelativeLayoutBinding.bind always receives an
        // existing view.
        RelativeLayoutBinding includedPanelBinding = RelativeLayoutBinding.bind(includedPanel);

        id = R.id.container;
        LinearLayout leftContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (leftContainer == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.right_container;
        LinearLayout rightContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (rightContainer == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.badge_image;
        ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (badgeImage == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.caption_text;
        TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (captionText == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // The root is cast last, so a root of the wrong type fails with ClassCastException only
        // after all the children were found.
        return new CardLayoutBinding((ConstraintLayout) rootView, thumbnail, actionButton,
                includedPanelBinding, leftContainer, rightContainer, badgeImage, captionText);
    }
}
