/*
 * Binds an already inflated boost header layout to its title, five tier title and XP pairs, the
 * boost button with its progress and texts, and the locked section, exposing them as typed fields.
 * No inflate method exists, so callers must pass a root they created themselves. bind looks up the
 * nineteen child ids in a fixed order and, at the first one absent, resolves that id to a resource
 * name and throws a NullPointerException. Because only bind calls the private constructor, an
 * instance has every field set. The root is cast to ConstraintLayout and reached only through
 * getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import dalsavia.com.weltelix.R;

/** Views of the boost header row: five tiers, the boost button with its progress, and the locked state. */
public final class HeaderSectionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept apart from the tier pairs; it is the first view bind looks up.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Tiers are stored as title and XP pairs numbered one to five, and bind looks up each pair title
   * first.
   */
  @NonNull
  public final TextView tierOneTitle;

  @NonNull
  public final TextView tierOneXp;

  @NonNull
  public final TextView tierTwoTitle;

  @NonNull
  public final TextView tierTwoXp;

  @NonNull
  public final TextView tierThreeTitle;

  @NonNull
  public final TextView tierThreeXp;

  @NonNull
  public final TextView tierFourTitle;

  @NonNull
  public final TextView tierFourXp;

  @NonNull
  public final TextView tierFiveTitle;

  @NonNull
  public final TextView tierFiveXp;

  /**
   * Declared as a LinearLayout rather than a Button, so the view carrying boost_button in the
   * layout must be a LinearLayout or bind throws ClassCastException on assignment.
   */
  @NonNull
  public final LinearLayout boostButton;

  @NonNull
  public final ProgressBar boostProgress;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView costText;

  @NonNull
  public final TextView nextBoostText;

  /**
   * Held with the boost views, and its id is looked up right after next_boost_text.
   */
  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final LinearLayout lockedLayout;

  @NonNull
  public final TextView requiredLevelText;

  /**
   * Only bind calls this, passing views in field order, each already checked for null.
   */
  private HeaderSectionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull TextView tierOneTitle, @NonNull TextView tierOneXp, @NonNull TextView tierTwoTitle, @NonNull TextView tierTwoXp, @NonNull TextView tierThreeTitle, @NonNull TextView tierThreeXp, @NonNull TextView tierFourTitle, @NonNull TextView tierFourXp, @NonNull TextView tierFiveTitle, @NonNull TextView tierFiveXp, @NonNull LinearLayout boostButton, @NonNull ProgressBar boostProgress, @NonNull TextView progressText, @NonNull TextView costText, @NonNull TextView nextBoostText, @NonNull ImageView loadingImage, @NonNull LinearLayout lockedLayout, @NonNull TextView requiredLevelText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.tierOneTitle = tierOneTitle;
    this.tierOneXp = tierOneXp;
    this.tierTwoTitle = tierTwoTitle;
    this.tierTwoXp = tierTwoXp;
    this.tierThreeTitle = tierThreeTitle;
    this.tierThreeXp = tierThreeXp;
    this.tierFourTitle = tierFourTitle;
    this.tierFourXp = tierFourXp;
    this.tierFiveTitle = tierFiveTitle;
    this.tierFiveXp = tierFiveXp;
    this.boostButton = boostButton;
    this.boostProgress = boostProgress;
    this.progressText = progressText;
    this.costText = costText;
    this.nextBoostText = nextBoostText;
    this.loadingImage = loadingImage;
    this.lockedLayout = lockedLayout;
    this.requiredLevelText = requiredLevelText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSectionBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // A break jumps past the return with id still set to the failed lookup; for example, if
    // tier_three_xp is missing, the six views before it have been found and discarded, id holds
    // R.id.tier_three_xp, and the message ends with that resource's full name.
    missingId: {
      id = R.id.title_text;
      // Assigning the generic result to a typed local casts it, so a view of a different type
      // under this id throws ClassCastException rather than breaking to the error path.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tier_one_title;
      // Like every lookup here, this searches only below rootView and returns null when rootView
      // is not a ViewGroup.
      TextView tierOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tierOneTitle == null) {
        break missingId;
      }

      id = R.id.tier_one_xp;
      TextView tierOneXp = ViewBindings.findChildViewById(rootView, id);
      if (tierOneXp == null) {
        break missingId;
      }

      id = R.id.tier_two_title;
      TextView tierTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tierTwoTitle == null) {
        break missingId;
      }

      id = R.id.tier_two_xp;
      TextView tierTwoXp = ViewBindings.findChildViewById(rootView, id);
      if (tierTwoXp == null) {
        break missingId;
      }

      id = R.id.tier_three_title;
      TextView tierThreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tierThreeTitle == null) {
        break missingId;
      }

      id = R.id.tier_three_xp;
      TextView tierThreeXp = ViewBindings.findChildViewById(rootView, id);
      if (tierThreeXp == null) {
        break missingId;
      }

      id = R.id.tier_four_title;
      TextView tierFourTitle = ViewBindings.findChildViewById(rootView, id);
      if (tierFourTitle == null) {
        break missingId;
      }

      id = R.id.tier_four_xp;
      TextView tierFourXp = ViewBindings.findChildViewById(rootView, id);
      if (tierFourXp == null) {
        break missingId;
      }

      id = R.id.tier_five_title;
      TextView tierFiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tierFiveTitle == null) {
        break missingId;
      }

      id = R.id.tier_five_xp;
      TextView tierFiveXp = ViewBindings.findChildViewById(rootView, id);
      if (tierFiveXp == null) {
        break missingId;
      }

      id = R.id.boost_button;
      LinearLayout boostButton = ViewBindings.findChildViewById(rootView, id);
      if (boostButton == null) {
        break missingId;
      }

      id = R.id.boost_progress;
      ProgressBar boostProgress = ViewBindings.findChildViewById(rootView, id);
      if (boostProgress == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.cost_text;
      TextView costText = ViewBindings.findChildViewById(rootView, id);
      if (costText == null) {
        break missingId;
      }

      id = R.id.next_boost_text;
      TextView nextBoostText = ViewBindings.findChildViewById(rootView, id);
      if (nextBoostText == null) {
        break missingId;
      }

      id = R.id.loading_image;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.locked_layout;
      LinearLayout lockedLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockedLayout == null) {
        break missingId;
      }

      id = R.id.required_level_text;
      TextView requiredLevelText = ViewBindings.findChildViewById(rootView, id);
      if (requiredLevelText == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast throws if the root is not a
      // ConstraintLayout.
      return new HeaderSectionBinding((ConstraintLayout) rootView, titleText, tierOneTitle, tierOneXp, tierTwoTitle, tierTwoXp, tierThreeTitle, tierThreeXp, tierFourTitle, tierFourXp, tierFiveTitle, tierFiveXp, boostButton, boostProgress, progressText, costText, nextBoostText, loadingImage, lockedLayout, requiredLevelText);
    }
    // getResourceName gives the package:type/entry form of the id, which keeps the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
