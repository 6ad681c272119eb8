/*
 * Binds a layout whose ConstraintLayout root holds two required buttons and a LinearLayout
 * container, and exposes them as final public fields. The constructor is private, so bind is the
 * only way to build an instance. bind looks the views up in a fixed order and throws on the first
 * one it cannot find, so a caller gets either a holder with all three views or an exception.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ButtonPairBinding {
  private final ConstraintLayout rootView;

  /**
   * confirmButton and saveButton are assigned the same Button object as buttonOne, so all three
   * names refer to one view.
   */
  public final Button buttonOne;
  public final Button confirmButton;
  public final Button saveButton;

  public final Button buttonTwo;
  /**
   * cancelButton refers to the same Button object as buttonTwo.
   */
  public final Button cancelButton;

  public final LinearLayout container;

  private ButtonPairBinding(ConstraintLayout rootView, Button buttonOne, Button buttonTwo,
      LinearLayout container) {
    this.rootView = rootView;
    this.buttonOne = buttonOne;
    this.confirmButton = this.buttonOne;
    this.saveButton = this.buttonOne;
    this.buttonTwo = buttonTwo;
    this.cancelButton = this.buttonTwo;
    this.container = container;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks for button_one, then button_two, then container, storing each id in id just before its
   * lookup, so breaking out of the labelled block leaves id naming the missing view. For example,
   * if button_one is found but button_two is not, the message names button_two and container is
   * never looked up. rootView is cast to ConstraintLayout only after all three lookups succeed, so
   * a root of another type fails with ClassCastException rather than with the missing-view
   * message.
   */
  public static ButtonPairBinding bind(View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.button_one;
      Button buttonOne = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.button_two;
      Button buttonTwo = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new ButtonPairBinding((ConstraintLayout) rootView, buttonOne, buttonTwo, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
