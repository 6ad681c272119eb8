/*
 * Holds a panel's root and fifteen views found in it: one ImageView, one ProgressBar and thirteen
 * TextViews for rank, name, level, points, maximum points, league, performance, ups, downs and
 * four medal counts. There is no inflate here, so the caller inflates the layout, or takes it from
 * a parent, and hands the root to bind. bind searches the fifteen ids one after another and throws
 * NullPointerException naming the first that is absent. A binding that exists therefore has every
 * field non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import dalsavia.com.weltelix.R;

/** Views of the league user panel: avatar, rank, points with their progress, and the medal counts. */
public final class TabPanelBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView levelText;

  /**
   * The only non-text view apart from the avatar image.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView maxPointsText;

  @NonNull
  public final TextView leagueLabel;

  @NonNull
  public final TextView performanceText;

  @NonNull
  public final TextView upsText;

  @NonNull
  public final TextView downsText;

  @NonNull
  public final TextView bronzeText;

  @NonNull
  public final TextView silverText;

  @NonNull
  public final TextView goldText;

  @NonNull
  public final TextView diamondText;

  /**
   * Reached only from bind, after all fifteen views have been found, so no argument here is null.
   */
  private TabPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImage, @NonNull TextView rankText, @NonNull TextView nameText, @NonNull TextView levelText, @NonNull ProgressBar progressBar, @NonNull TextView pointsText, @NonNull TextView maxPointsText, @NonNull TextView leagueLabel, @NonNull TextView performanceText, @NonNull TextView upsText, @NonNull TextView downsText, @NonNull TextView bronzeText, @NonNull TextView silverText, @NonNull TextView goldText, @NonNull TextView diamondText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.rankText = rankText;
    this.nameText = nameText;
    this.levelText = levelText;
    this.progressBar = progressBar;
    this.pointsText = pointsText;
    this.maxPointsText = maxPointsText;
    this.leagueLabel = leagueLabel;
    this.performanceText = performanceText;
    this.upsText = upsText;
    this.downsText = downsText;
    this.bronzeText = bronzeText;
    this.silverText = silverText;
    this.goldText = goldText;
    this.diamondText = diamondText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is used as given; nothing here inflates or attaches it.
   */
  @NonNull
  public static TabPanelBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Before each search id is set to the id being sought. A break therefore leaves it on the
    // missing one, and the later lookups are skipped.
    missingId: {
      // The lookup order follows the fields, starting with avatar_image and ending with
      // diamond_text.
      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.rank_text;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.level_text;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      // The progress bar is looked up between level_text and points_text.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.points_text;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.max_points_text;
      TextView maxPointsText = ViewBindings.findChildViewById(rootView, id);
      if (maxPointsText == null) {
        break missingId;
      }

      id = R.id.league_label;
      TextView leagueLabel = ViewBindings.findChildViewById(rootView, id);
      if (leagueLabel == null) {
        break missingId;
      }

      id = R.id.performance_text;
      TextView performanceText = ViewBindings.findChildViewById(rootView, id);
      if (performanceText == null) {
        break missingId;
      }

      id = R.id.ups_text;
      TextView upsText = ViewBindings.findChildViewById(rootView, id);
      if (upsText == null) {
        break missingId;
      }

      id = R.id.downs_text;
      TextView downsText = ViewBindings.findChildViewById(rootView, id);
      if (downsText == null) {
        break missingId;
      }

      // The four medal counts are searched in the order bronze, silver, gold, diamond.
      id = R.id.bronze_text;
      TextView bronzeText = ViewBindings.findChildViewById(rootView, id);
      if (bronzeText == null) {
        break missingId;
      }

      id = R.id.silver_text;
      TextView silverText = ViewBindings.findChildViewById(rootView, id);
      if (silverText == null) {
        break missingId;
      }

      id = R.id.gold_text;
      TextView goldText = ViewBindings.findChildViewById(rootView, id);
      if (goldText == null) {
        break missingId;
      }

      id = R.id.diamond_text;
      TextView diamondText = ViewBindings.findChildViewById(rootView, id);
      if (diamondText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and any other root type throws ClassCastException.
      return new TabPanelBinding((ConstraintLayout) rootView, avatarImage, rankText, nameText, levelText, progressBar, pointsText, maxPointsText, leagueLabel, performanceText, upsText, downsText, bronzeText, silverText, goldText, diamondText);
    }
    // Example: if avatar_image and rank_text are found but name_text is not, id is R.id.name_text
    // and the message ends in <package>:id/name_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
