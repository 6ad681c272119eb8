/*
 * Abstract data-binding holder for the radio_group layout. It holds a root ConstraintLayout, one
 * guideline, a RadioGroup, four pairs of RadioButton and RelativeLayout, and a QuizViewModel
 * reference. Each radio button is also reachable through a shorter alias field that refers to the
 * same object. The subclass supplies the views through the constructor and implements
 * setViewModel. The inflate methods pass R.layout.radio_group to g_2.m and cast the result. No
 * getViewModel is declared here, so the model field is reachable only from subclasses and this
 * package.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.g_2;

import app.viewmodel.QuizViewModel;

public abstract class RadioGroupBinding extends g_2 {

  public final ConstraintLayout rootLayout;

  public final Guideline guideline;

  public final RadioButton radioButtonOne;
  /**
   * radioOne, radioTwo, radioThree and radioFour each hold the same object as the radioButton
   * field declared just before them.
   */
  public final RadioButton radioOne;

  public final RelativeLayout layoutOne;

  public final RadioButton radioButtonTwo;
  public final RadioButton radioTwo;

  public final RelativeLayout layoutTwo;

  public final RadioButton radioButtonThree;
  public final RadioButton radioThree;

  public final RelativeLayout layoutThree;

  public final RadioButton radioButtonFour;
  public final RadioButton radioFour;

  public final RelativeLayout layoutFour;

  public final RadioGroup radioGroup;

  /**
   * Null until assigned; RadioGroupBindingImpl sets it in setViewModel.
   */
  protected QuizViewModel viewModel;

  /**
   * Each RadioButton argument is followed by its RelativeLayout. The subclass fills these from
   * paired slots: button slot 5 with layout slot 4, 7 with 6, 9 with 8 and 11 with 10. The
   * RadioGroup comes last.
   */
  protected RadioGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, Guideline guideline, RadioButton radioButtonOne,
      RelativeLayout layoutOne, RadioButton radioButtonTwo, RelativeLayout layoutTwo,
      RadioButton radioButtonThree, RelativeLayout layoutThree, RadioButton radioButtonFour,
      RelativeLayout layoutFour, RadioGroup radioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.guideline = guideline;
    this.radioButtonOne = radioButtonOne;
    this.radioOne = this.radioButtonOne;
    this.layoutOne = layoutOne;
    this.radioButtonTwo = radioButtonTwo;
    this.radioTwo = this.radioButtonTwo;
    this.layoutTwo = layoutTwo;
    this.radioButtonThree = radioButtonThree;
    this.radioThree = this.radioButtonThree;
    this.layoutThree = layoutThree;
    this.radioButtonFour = radioButtonFour;
    this.radioFour = this.radioButtonFour;
    this.layoutFour = layoutFour;
    this.radioGroup = radioGroup;
  }

  public abstract void setViewModel(QuizViewModel viewModel);

  public static RadioGroupBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The three-argument form calls DataBindingUtil.getDefaultComponent() and then delegates with a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * The result is cast to RadioGroupBinding, so any other object returned for R.layout.radio_group
   * fails with ClassCastException here.
   */
  public static RadioGroupBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (RadioGroupBinding) g_2.m(inflater, R.layout.radio_group, root, attachToRoot, component);
  }
}
