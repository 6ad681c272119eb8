/*
 * Holds the onboarding layout's root together with its skip and start buttons. inflate builds the
 * layout and hands the result to bind, which finds each button by id and throws if either is
 * absent, so an existing binding always has both.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import dalsavia.com.weltelix.R;

/** Views of the onboarding page: its skip and start buttons. */
public final class OnboardingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final Button startButton;

  private OnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull Button skipButton, @NonNull Button startButton) {
    this.rootView = rootView;
    this.skipButton = skipButton;
    this.startButton = startButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, while false keeps it
    // from attaching; the attach is done by hand below. With attachToParent true the parent must
    // not be null.
    View root = inflater.inflate(R.layout.onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Each step sets id before searching, so a break leaves id naming the first absent view.
    // skip_button is checked before start_button.
    missingId: {
      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.start_button;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      return new OnboardingBinding((ConstraintLayout) rootView, skipButton, startButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name reads as package:type/entry, so a missing start button reports
    // <package>:id/start_button.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
