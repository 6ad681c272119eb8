/*
 * An abstract data-binding base for the slider_panel layout that holds its views and a
 * QuizViewModel variable. A concrete subclass must implement setViewModel, while getViewModel
 * reads the protected field directly. The static inflate methods delegate to
 * ViewDataBinding.inflateInternal, which creates the view tree and the binding object together.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;

import app.viewmodel.QuizViewModel;
import dalsavia.com.weltelix.R;

public abstract class SliderPanelBinding extends androidx.databinding.g_2 {
  @NonNull
  public final ConstraintLayout container;
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final Slider slider;

  /**
   * Not assigned anywhere in this class, so getViewModel returns null until it is set.
   */
  @Bindable
  protected QuizViewModel mViewModel;

  protected SliderPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextView titleText, TextView subtitleText,
      Guideline topGuideline, Guideline bottomGuideline, TextView labelText, Slider slider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.rootLayout = this.container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.labelText = labelText;
    this.slider = slider;
  }

  public abstract void setViewModel(@Nullable QuizViewModel viewModel);

  public QuizViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SliderPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The result of this call is discarded; the component that reaches inflateInternal is the null
    // passed below.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static SliderPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type as SliderPanelBinding for the slider_panel
    // layout.
    return ViewDataBinding.<SliderPanelBinding>inflateInternal(inflater, R.layout.slider_panel, root, attachToRoot, component);
  }
}
