/*
 * Abstract data-binding holder for the picker layout. It holds a root ConstraintLayout, a
 * guideline, a LinearLayout container, two TextViews and a WheelView, plus a QuizViewModel that
 * the subclass sets and getViewModel returns. The constructor passes its first three arguments to
 * the g_2 constructor and stores the views. The inflate methods pass R.layout.picker to g_2.m and
 * cast the result to this type.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.g_2;

import com.zyyoona7.wheel.WheelView;

import app.viewmodel.QuizViewModel;

public abstract class WheelPickerBinding extends g_2 {

  public final ConstraintLayout rootLayout;

  public final Guideline guideline;

  public final LinearLayout container;

  public final TextView headerText;
  /**
   * weightKg is the same TextView object as headerText, and weightLbs below is the same object as
   * footerText.
   */
  public final TextView weightKg;

  public final TextView footerText;
  public final TextView weightLbs;

  public final WheelView wheelView;

  /**
   * Null until a subclass assigns it; WheelPickerBindingImpl does so in setViewModel.
   */
  protected QuizViewModel viewModel;

  /**
   * The argument order must match the casts in WheelPickerBindingImpl: the container is slot 4,
   * the two texts are slots 5 and 6, and the WheelView is slot 3, passed last.
   */
  protected WheelPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, Guideline guideline, LinearLayout container,
      TextView headerText, TextView footerText, WheelView wheelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.guideline = guideline;
    this.container = container;
    this.headerText = headerText;
    this.weightKg = this.headerText;
    this.footerText = footerText;
    this.weightLbs = this.footerText;
    this.wheelView = wheelView;
  }

  public abstract void setViewModel(QuizViewModel viewModel);

  public QuizViewModel getViewModel() {
    return viewModel;
  }

  public static WheelPickerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The three-argument form calls DataBindingUtil.getDefaultComponent() and then delegates with a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * The result is cast to WheelPickerBinding, so any other object returned for R.layout.picker
   * fails with ClassCastException here.
   */
  public static WheelPickerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (WheelPickerBinding) g_2.m(inflater, R.layout.picker, root, attachToRoot, component);
  }
}
