/*
 * Keeps typed references to the views of the bottom_nav layout, so callers can reach them without
 * repeated lookups. inflate and inflateWithParent build the view tree from R.layout.bottom_nav and
 * pass its root to bind. bind finds each required child by ID, casts it to its expected widget
 * class and hands the whole set to the private constructor. The lookups run one after another in a
 * fixed order and stop at the first missing ID, which bind reports with a NullPointerException
 * naming that resource. After construction the object exposes only final fields and getRoot, so
 * its references never change.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

/**
 * Callers can get an instance only through inflate, inflateWithParent or bind, because the
 * constructor is private.
 */
public final class BottomNavBinding {

    @NonNull
    public final CoordinatorLayout coordinatorRoot;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final FloatingActionButton primaryFab;

    @NonNull
    public final FloatingActionButton secondaryFab;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final ImageView menuIcon;

    @NonNull
    public final ImageView moreIcon;

    @NonNull
    public final LinearLayout actionsRow;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    /**
     * This is the same object as rootView. bind casts the root itself to ConstraintLayout and
     * passes it for both constructor arguments, so getRoot and contentRoot always refer to one
     * view.
     */
    @NonNull
    public final ConstraintLayout contentRoot;

    /**
     * Filled from the view with ID R.id.layout_home. The field name and the ID differ, so trace it
     * in the layout by the ID.
     */
    @NonNull
    public final RelativeLayout startPanel;

    /**
     * Filled from the view with ID R.id.layout_settings.
     */
    @NonNull
    public final RelativeLayout centerPanel;

    /**
     * Filled from the view with ID R.id.layout_stats.
     */
    @NonNull
    public final RelativeLayout endPanel;

    /**
     * Filled from the view with ID R.id.layout_store.
     */
    @NonNull
    public final RelativeLayout overlayPanel;

    @NonNull
    public final BottomAppBar bottomAppBar;
    public final BottomAppBar bottomNavigation;

    @NonNull
    public final RelativeLayout bottomPanel;

    /**
     * Built by ItemCardBinding2.bind from the view with ID R.id.footer_root. bind does not look up
     * the footer's own children itself.
     */
    @NonNull
    public final ItemCardBinding2 footerBinding;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView labelFive;

    /**
     * Returned by getRoot. bind always supplies the root it was given, cast to ConstraintLayout,
     * never a child found by ID.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Stores each argument as given, with no checks. Non-null values are guaranteed only because
     * bind calls this constructor after every lookup has succeeded.
     */
    private BottomNavBinding(@NonNull ConstraintLayout rootView,
                             @NonNull CoordinatorLayout coordinatorRoot,
                             @NonNull FrameLayout contentFrame,
                             @NonNull FloatingActionButton primaryFab,
                             @NonNull FloatingActionButton secondaryFab,
                             @NonNull TextView titleText,
                             @NonNull ImageView backIcon,
                             @NonNull ImageView searchIcon,
                             @NonNull ImageView menuIcon,
                             @NonNull ImageView moreIcon,
                             @NonNull LinearLayout actionsRow,
                             @NonNull TextView emptyText,
                             @NonNull LottieAnimationView loadingAnimation,
                             @NonNull ConstraintLayout contentRoot,
                             @NonNull RelativeLayout startPanel,
                             @NonNull RelativeLayout centerPanel,
                             @NonNull RelativeLayout endPanel,
                             @NonNull RelativeLayout overlayPanel,
                             @NonNull BottomAppBar bottomAppBar,
                             @NonNull RelativeLayout bottomPanel,
                             @NonNull ItemCardBinding2 footerBinding,
                             @NonNull TextView labelOne,
                             @NonNull TextView labelTwo,
                             @NonNull TextView labelThree,
                             @NonNull TextView labelFour,
                             @NonNull TextView labelFive) {
        this.rootView = rootView;
        this.coordinatorRoot = coordinatorRoot;
        this.contentFrame = contentFrame;
        this.primaryFab = primaryFab;
        this.secondaryFab = secondaryFab;
        this.titleText = titleText;
        this.backIcon = backIcon;
        this.searchIcon = searchIcon;
        this.menuIcon = menuIcon;
        this.moreIcon = moreIcon;
        this.actionsRow = actionsRow;
        this.emptyText = emptyText;
        this.loadingAnimation = loadingAnimation;
        this.contentRoot = contentRoot;
        this.startPanel = startPanel;
        this.centerPanel = centerPanel;
        this.endPanel = endPanel;
        this.overlayPanel = overlayPanel;
        this.bottomAppBar = bottomAppBar;
        // Reads the final field bottomAppBar, so this assignment must stay after the one above it;
        // Java rejects reading a blank final field before it is assigned.
        this.bottomNavigation = this.bottomAppBar;
        this.bottomPanel = bottomPanel;
        this.footerBinding = footerBinding;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false. The new tree is therefore not attached anywhere and takes no
     * layout parameters from a container; the caller must attach it.
     */
    @NonNull
    public static BottomNavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static BottomNavBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true. The parent,
        // if given, only supplies layout parameters. Attaching by hand below means bind gets the
        // layout's own root and not the parent, which is what inflate returns when it attaches.
        View rootView = inflater.inflate(R.layout.bottom_nav, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // bind runs after the root has been added. If a required view is missing, the exception is
        // thrown while the root already sits in parent.
        return bind(rootView);
    }

    /**
     * Accepts any view whose tree matches bottom_nav, including one inflated elsewhere.
     * ViewBindings.findChildViewById searches the root's children and their descendants but not
     * the root itself, and returns null when no view has the ID.
     */
    @NonNull
    public static BottomNavBinding bind(@NonNull View rootView) {
        // Records the first ID that was not found. Each null branch sets it and falls through to
        // the throw at the end; only the path where every view is found returns.
        int id;
        // If a view has this ID but a different class, the cast throws ClassCastException instead
        // of reaching the missing-ID path. The same holds for every cast lookup below.
        CoordinatorLayout coordinatorRoot = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, R.id.coordinator_root);
        if (coordinatorRoot == null) {
            id = R.id.coordinator_root;
        } else {
            // The same ID R.id.content_frame is cast to LinearLayout by the row bindings. Each cast holds
            // only for its own layout, and a view of another class here throws ClassCastException.
            FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.content_frame);
            if (contentFrame == null) {
                id = R.id.content_frame;
            } else {
                FloatingActionButton primaryFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.primary_fab);
                if (primaryFab == null) {
                    id = R.id.primary_fab;
                } else {
                    FloatingActionButton secondaryFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.secondary_fab);
                    if (secondaryFab == null) {
                        id = R.id.secondary_fab;
                    } else {
                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_text);
                        if (titleText == null) {
                            id = R.id.title_text;
                        } else {
                            ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.back_icon);
                            if (backIcon == null) {
                                id = R.id.back_icon;
                            } else {
                                ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.search_icon);
                                if (searchIcon == null) {
                                    id = R.id.search_icon;
                                } else {
                                    ImageView menuIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.menu_icon);
                                    if (menuIcon == null) {
                                        id = R.id.menu_icon;
                                    } else {
                                        ImageView moreIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.more_icon);
                                        if (moreIcon == null) {
                                            id = R.id.more_icon;
                                        } else {
                                            LinearLayout actionsRow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.actions_row);
                                            if (actionsRow == null) {
                                                id = R.id.actions_row;
                                            } else {
                                                TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, R.id.empty_text);
                                                if (emptyText == null) {
                                                    id = R.id.empty_text;
                                                } else {
                                                    LottieAnimationView loadingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.loading_animation);
                                                    if (loadingAnimation == null) {
                                                        id = R.id.loading_animation;
                                                    } else {
                                                        // The root becomes contentRoot by a direct cast
                                                        // rather than a lookup, because findChildViewById
                                                        // never matches the root itself. A root that is not
                                                        // a ConstraintLayout throws ClassCastException here,
                                                        // before the panel lookups run.
                                                        ConstraintLayout contentRoot = (ConstraintLayout) rootView;
                                                        RelativeLayout startPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.layout_home);
                                                        if (startPanel == null) {
                                                            id = R.id.layout_home;
                                                        } else {
                                                            RelativeLayout centerPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.layout_settings);
                                                            if (centerPanel == null) {
                                                                id = R.id.layout_settings;
                                                            } else {
                                                                RelativeLayout endPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.layout_stats);
                                                                if (endPanel == null) {
                                                                    id = R.id.layout_stats;
                                                                } else {
                                                                    RelativeLayout overlayPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.layout_store);
                                                                    if (overlayPanel == null) {
                                                                        id = R.id.layout_store;
                                                                    } else {
                                                                        // The one view found here fills both bottomAppBar
                                                                        // and bottomNavigation.
                                                                        BottomAppBar bottomAppBar = (BottomAppBar) ViewBindings.findChildViewById(rootView, R.id.bottom_app_bar);
                                                                        if (bottomAppBar == null) {
                                                                            id = R.id.bottom_app_bar;
                                                                        } else {
                                                                            RelativeLayout bottomPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.bottom_panel);
                                                                            if (bottomPanel == null) {
                                                                                id = R.id.bottom_panel;
                                                                            } else {
                                                                                // Fetched as a plain View with no cast, because its
                                                                                // children are bound separately below.
                                                                                View footerRoot = ViewBindings.findChildViewById(rootView, R.id.footer_root);
                                                                                if (footerRoot == null) {
                                                                                    id = R.id.footer_root;
                                                                                } else {
                                                                                    // The footer is bound before the five labels are
                                                                                    // checked. If a label turns out to be missing, this
                                                                                    // footer binding is built and then lost when bind
                                                                                    // throws.
                                                                                    ItemCardBinding2 footerBinding = ItemCardBinding2.bind(footerRoot);
                                                                                    TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_one);
                                                                                    if (labelOne == null) {
                                                                                        id = R.id.label_one;
                                                                                    } else {
                                                                                        TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_two);
                                                                                        if (labelTwo == null) {
                                                                                            id = R.id.label_two;
                                                                                        } else {
                                                                                            TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_three);
                                                                                            if (labelThree == null) {
                                                                                                id = R.id.label_three;
                                                                                            } else {
                                                                                                TextView labelFour = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_four);
                                                                                                if (labelFour == null) {
                                                                                                    id = R.id.label_four;
                                                                                                } else {
                                                                                                    TextView labelFive = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_five);
                                                                                                    // The binding is created only when this last label
                                                                                                    // is found. Reaching this point means all 21 lookups
                                                                                                    // before it succeeded.
                                                                                                    if (labelFive != null) {
                                                                                                        // contentRoot is passed twice: first as the root
                                                                                                        // that getRoot returns, then as the contentRoot
                                                                                                        // field.
                                                                                                        return new BottomNavBinding(contentRoot, coordinatorRoot, contentFrame, primaryFab, secondaryFab, titleText, backIcon, searchIcon, menuIcon, moreIcon, actionsRow, emptyText, loadingAnimation, contentRoot, startPanel, centerPanel, endPanel, overlayPanel, bottomAppBar, bottomPanel, footerBinding, labelOne, labelTwo, labelThree, labelFour, labelFive);
                                                                                                    }
                                                                                                    id = R.id.label_five;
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
        // Turns the numeric ID into its full package:type/entry resource name. For example, a
        // missing label_five gives a name ending in id/label_five. getResourceName throws
        // Resources.NotFoundException if the ID has no entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing ID is reported, even when several views are absent, because the
        // lookups stop at the first null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
