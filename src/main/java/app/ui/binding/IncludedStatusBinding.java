/*
 * Binds an already inflated status section root to its caption and message texts, looking up the
 * caption first and then the message. The first missing id ends the lookup with a
 * NullPointerException that names it. The root is cast to ConstraintLayout and returned by
 * getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import dalsavia.com.weltelix.R;

/** Views of the included status section: a caption and a message line. */
public final class IncludedStatusBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView messageText;

  private IncludedStatusBinding(@NonNull ConstraintLayout rootView, @NonNull TextView captionText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.messageText = messageText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedStatusBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // If caption_text is found but message_text is not, id holds R.id.message_text when the break
    // reaches the error path.
    missingId: {
      id = R.id.caption_text;
      // Searches only below rootView, so a root that is not a ViewGroup fails here.
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new IncludedStatusBinding((ConstraintLayout) rootView, captionText, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
