/*
 * Serves as the data-binding base for the fragment_question_age layout. The subclass passes in the
 * three views and implements setViewModel. Both static inflate calls pass that layout id to g_2.m
 * and cast the result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.g_2;

import com.zyyoona7.wheel.WheelView;

import app.viewmodel.QuizViewModel;
import dalsavia.com.weltelix.R;

/**
 * Base class that holds the age wheel views. FragmentQuestionAgeBindingImpl fills them from its
 * bindings array.
 */
public abstract class AgeWheelBinding extends g_2 {

  public final ConstraintLayout rootLayout;

  public final WheelView ageWheel;

  public final TextView ageLabel;

  /**
   * The base never assigns this field, so getViewModel returns what the subclass stored, or null
   * before that.
   */
  protected QuizViewModel viewModel;

  protected AgeWheelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, WheelView ageWheel, TextView ageLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.ageWheel = ageWheel;
    this.ageLabel = ageLabel;
  }

  public abstract void setViewModel(QuizViewModel viewModel);

  public QuizViewModel getViewModel() {
    return viewModel;
  }

  public static AgeWheelBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // The component handed on is null, not the value fetched on the line above.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static AgeWheelBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast throws ClassCastException if the layout's binding is not an AgeWheelBinding.
    return (AgeWheelBinding) g_2.m(inflater, R.layout.fragment_question_age, root, attachToRoot, component);
  }
}
