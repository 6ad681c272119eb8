/*
 * Keeps typed references to the views of the main_content layout, with three nested bindings for
 * sections of it. inflate builds the tree from R.layout.main_content and hands its root to bind.
 * bind fetches each required view by ID in a fixed order and builds the nested bindings through
 * RelativeRootBinding, IncludedStatusBinding and TabPanelBinding. It passes everything to the
 * private constructor, or stops at the first ID not found and throws a NullPointerException naming
 * it. mapButton and countrySection are second names for leftButton and centerSection.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class MainContentBinding {

    @NonNull
    public final Button leftButton;
    public final Button mapButton;

    @NonNull
    public final Button rightButton;

    /**
     * Built by RelativeRootBinding.bind from the view with ID R.id.header_root.
     */
    @NonNull
    public final RelativeRootBinding headerBinding;

    /**
     * Filled from the view with ID R.id.layout_middle, cast to TextView.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final LinearLayout leftSection;

    @NonNull
    public final RelativeLayout centerSection;
    /**
     * The same RelativeLayout as centerSection, assigned from it in the constructor.
     */
    public final RelativeLayout countrySection;

    @NonNull
    public final RelativeLayout rightSection;

    /**
     * Filled from the view with ID R.id.avatar_image_2.
     */
    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final View divider;

    /**
     * Built by IncludedStatusBinding.bind from the view with ID R.id.actions_row.
     */
    @NonNull
    public final IncludedStatusBinding progressBinding;

    /**
     * This is the same object as rootView. bind casts the root to ConstraintLayout twice and
     * passes it for both.
     */
    @NonNull
    public final ConstraintLayout contentRoot;

    @NonNull
    public final View overlayView;

    @NonNull
    public final RelativeLayout bottomBar;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final LinearLayout tabContainer;

    @NonNull
    public final LinearLayout actionRow;

    @NonNull
    public final LinearLayout infoRow;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final View tabDivider;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView statusText;

    /**
     * Built by TabPanelBinding.bind from the view with ID R.id.tab_panel_root.
     */
    @NonNull
    public final TabPanelBinding tabPanelBinding;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Stores the arguments as given. Null-freedom rests on bind, the only caller, which builds the
     * object only after every lookup has succeeded.
     */
    private MainContentBinding(@NonNull ConstraintLayout rootView,
                              @NonNull Button leftButton,
                              @NonNull Button rightButton,
                              @NonNull RelativeRootBinding headerBinding,
                              @NonNull TextView titleText,
                              @NonNull ImageView logoImage,
                              @NonNull LinearLayout leftSection,
                              @NonNull RelativeLayout centerSection,
                              @NonNull RelativeLayout rightSection,
                              @NonNull ImageView avatarImage,
                              @NonNull View divider,
                              @NonNull IncludedStatusBinding progressBinding,
                              @NonNull ConstraintLayout contentRoot,
                              @NonNull View overlayView,
                              @NonNull RelativeLayout bottomBar,
                              @NonNull ImageView closeIcon,
                              @NonNull TextView subtitleText,
                              @NonNull ImageView arrowIcon,
                              @NonNull TextView footerText,
                              @NonNull LinearLayout tabContainer,
                              @NonNull LinearLayout actionRow,
                              @NonNull LinearLayout infoRow,
                              @NonNull TabLayout tabs,
                              @NonNull View tabDivider,
                              @NonNull TextView hintText,
                              @NonNull TextView countText,
                              @NonNull TextView statusText,
                              @NonNull TabPanelBinding tabPanelBinding,
                              @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.leftButton = leftButton;
        // Reads the final field leftButton, so it must come after that assignment.
        this.mapButton = this.leftButton;
        this.rightButton = rightButton;
        this.headerBinding = headerBinding;
        this.titleText = titleText;
        this.logoImage = logoImage;
        this.leftSection = leftSection;
        this.centerSection = centerSection;
        // Reads the final field centerSection, so it must come after that assignment.
        this.countrySection = this.centerSection;
        this.rightSection = rightSection;
        this.avatarImage = avatarImage;
        this.divider = divider;
        this.progressBinding = progressBinding;
        this.contentRoot = contentRoot;
        this.overlayView = overlayView;
        this.bottomBar = bottomBar;
        this.closeIcon = closeIcon;
        this.subtitleText = subtitleText;
        this.arrowIcon = arrowIcon;
        this.footerText = footerText;
        this.tabContainer = tabContainer;
        this.actionRow = actionRow;
        this.infoRow = infoRow;
        this.tabs = tabs;
        this.tabDivider = tabDivider;
        this.hintText = hintText;
        this.countText = countText;
        this.statusText = statusText;
        this.tabPanelBinding = tabPanelBinding;
        this.pager = pager;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Takes the parent and the attach flag together. root must not be null when attachToRoot is
     * true, because addView is called on it.
     */
    @NonNull
    public static MainContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The inflater is always told not to attach. root only supplies layout parameters, and
        // attaching is done by hand so that bind gets the layout's root and not the parent.
        View rootView = inflater.inflate(R.layout.main_content, root, false);
        if (attachToRoot) {
            root.addView(rootView);
        }
        // bind runs after the root has been added. A missing view throws while the root is already
        // inside root.
        return bind(rootView);
    }

    /**
     * Accepts any view whose tree matches main_content. ViewBindings.findChildViewById searches
     * below the root but never matches the root itself, and returns null for an ID it cannot find.
     */
    @NonNull
    public static MainContentBinding bind(@NonNull View rootView) {
        // Records the first ID that was not found. Every null branch sets it and falls through to
        // the throw at the end.
        int id;
        // If a view has this ID but a different class, the cast throws ClassCastException instead
        // of reaching the missing-ID path. This applies to each cast lookup below.
        Button leftButton = (Button) ViewBindings.findChildViewById(rootView, R.id.left_button);
        if (leftButton == null) {
            id = R.id.left_button;
        } else {
            Button rightButton = (Button) ViewBindings.findChildViewById(rootView, R.id.right_button);
            if (rightButton == null) {
                id = R.id.right_button;
            } else {
                // Fetched as a plain View because only the nested binding looks inside it.
                View headerRoot = ViewBindings.findChildViewById(rootView, R.id.header_root);
                if (headerRoot == null) {
                    id = R.id.header_root;
                } else {
                    // The header is bound before the remaining lookups. If a later view is
                    // missing, this binding is built and then lost when bind throws.
                    RelativeRootBinding headerBinding = RelativeRootBinding.bind(headerRoot);
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.layout_middle);
                    if (titleText == null) {
                        id = R.id.layout_middle;
                    } else {
                        ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.logo_image);
                        if (logoImage == null) {
                            id = R.id.logo_image;
                        } else {
                            LinearLayout leftSection = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.left_section);
                            if (leftSection == null) {
                                id = R.id.left_section;
                            } else {
                                RelativeLayout centerSection = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.center_section);
                                if (centerSection == null) {
                                    id = R.id.center_section;
                                } else {
                                    RelativeLayout rightSection = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.right_section);
                                    if (rightSection == null) {
                                        id = R.id.right_section;
                                    } else {
                                        ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.avatar_image_2);
                                        if (avatarImage == null) {
                                            id = R.id.avatar_image_2;
                                        } else {
                                            // Kept as a plain View with no cast, so whatever
                                            // widget class carries this ID is accepted.
                                            View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
                                            if (divider == null) {
                                                id = R.id.divider;
                                            } else {
                                                // R.id.actions_row is read here as the root of a
                                                // nested binding, while BottomNavBinding casts a
                                                // view with the same ID to LinearLayout. Each use
                                                // holds only within its own layout.
                                                View progressRoot = ViewBindings.findChildViewById(rootView, R.id.actions_row);
                                                if (progressRoot == null) {
                                                    id = R.id.actions_row;
                                                } else {
                                                    IncludedStatusBinding progressBinding = IncludedStatusBinding.bind(progressRoot);
                                                    // The root is cast directly, not looked up, because
                                                    // findChildViewById never returns the root. A root
                                                    // of another class throws ClassCastException here,
                                                    // before the later lookups.
                                                    ConstraintLayout contentRoot = (ConstraintLayout) rootView;
                                                    View overlayView = ViewBindings.findChildViewById(rootView, R.id.overlay_view);
                                                    if (overlayView == null) {
                                                        id = R.id.overlay_view;
                                                    } else {
                                                        RelativeLayout bottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.bottom_bar);
                                                        if (bottomBar == null) {
                                                            id = R.id.bottom_bar;
                                                        } else {
                                                            ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.close_icon);
                                                            if (closeIcon == null) {
                                                                id = R.id.close_icon;
                                                            } else {
                                                                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
                                                                if (subtitleText == null) {
                                                                    id = R.id.subtitle_text;
                                                                } else {
                                                                    ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.arrow_icon);
                                                                    if (arrowIcon == null) {
                                                                        id = R.id.arrow_icon;
                                                                    } else {
                                                                        TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, R.id.footer_text);
                                                                        if (footerText == null) {
                                                                            id = R.id.footer_text;
                                                                        } else {
                                                                            LinearLayout tabContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.tab_container);
                                                                            if (tabContainer == null) {
                                                                                id = R.id.tab_container;
                                                                            } else {
                                                                                LinearLayout actionRow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.action_row);
                                                                                if (actionRow == null) {
                                                                                    id = R.id.action_row;
                                                                                } else {
                                                                                    LinearLayout infoRow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.info_row);
                                                                                    if (infoRow == null) {
                                                                                        id = R.id.info_row;
                                                                                    } else {
                                                                                        TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tabs);
                                                                                        if (tabs == null) {
                                                                                            id = R.id.tabs;
                                                                                        } else {
                                                                                            // Like divider, kept as a plain View with no cast.
                                                                                            View tabDivider = ViewBindings.findChildViewById(rootView, R.id.tab_divider);
                                                                                            if (tabDivider == null) {
                                                                                                id = R.id.tab_divider;
                                                                                            } else {
                                                                                                TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, R.id.hint_text);
                                                                                                if (hintText == null) {
                                                                                                    id = R.id.hint_text;
                                                                                                } else {
                                                                                                    TextView countText = (TextView) ViewBindings.findChildViewById(rootView, R.id.count_text);
                                                                                                    if (countText == null) {
                                                                                                        id = R.id.count_text;
                                                                                                    } else {
                                                                                                        TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, R.id.status_text);
                                                                                                        if (statusText == null) {
                                                                                                            id = R.id.status_text;
                                                                                                        } else {
                                                                                                            View tabPanelRoot = ViewBindings.findChildViewById(rootView, R.id.tab_panel_root);
                                                                                                            if (tabPanelRoot == null) {
                                                                                                                id = R.id.tab_panel_root;
                                                                                                            } else {
                                                                                                                // The tab panel is bound before pager is checked, so
                                                                                                                // a missing pager leaves this binding built but
                                                                                                                // unused.
                                                                                                                TabPanelBinding tabPanelBinding = TabPanelBinding.bind(tabPanelRoot);
                                                                                                                ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.pager);
                                                                                                                if (pager != null) {
                                                                                                                    // Succeeds only after all 27 lookups have found
                                                                                                                    // their views. The root appears twice, as getRoot's
                                                                                                                    // value and as contentRoot.
                                                                                                                    return new MainContentBinding((ConstraintLayout) rootView, leftButton, rightButton, headerBinding, titleText, logoImage, leftSection, centerSection, rightSection, avatarImage, divider, progressBinding, contentRoot, overlayView, bottomBar, closeIcon, subtitleText, arrowIcon, footerText, tabContainer, actionRow, infoRow, tabs, tabDivider, hintText, countText, statusText, tabPanelBinding, pager);
                                                                                                                }
                                                                                                                id = R.id.pager;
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
        // Turns the numeric ID into its package:type/entry name. A missing pager, for example,
        // yields a name ending in id/pager. Resources.NotFoundException is thrown instead if the
        // ID has no entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing ID is named, even if several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
