/*
 * Abstract data-binding holder for the image_grid layout. It keeps ten views (a root
 * ConstraintLayout, three guidelines, four images and two texts) plus a QuizViewModel reference.
 * The constructor passes its first three arguments to the g_2 constructor and stores the views. A
 * concrete subclass supplies the views and implements setViewModel. Both static inflate methods
 * end in g_2.m with R.layout.image_grid and cast whatever it returns to this type.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.g_2;

import app.viewmodel.QuizViewModel;

public abstract class ImageGridBinding extends g_2 {

  public final ConstraintLayout rootLayout;

  public final Guideline firstGuideline;

  public final Guideline secondGuideline;

  public final Guideline thirdGuideline;

  /**
   * Each alias below (homeImg, homeBolt, gymLbl, gymImg, gymBolt) is assigned the same object as
   * the field declared just before it, so both names reach one view.
   */
  public final ImageView imageOne;
  public final ImageView homeImg;

  public final ImageView imageTwo;
  public final ImageView homeBolt;

  public final TextView textOne;
  public final TextView gymLbl;

  public final ImageView imageThree;
  public final ImageView gymImg;

  public final ImageView imageFour;
  public final ImageView gymBolt;

  public final TextView textTwo;

  /**
   * Null until assigned; ImageGridBindingImpl assigns it in setViewModel, and getViewModel returns
   * it unchanged.
   */
  protected QuizViewModel viewModel;

  /**
   * The order of the view arguments must match the order in which ImageGridBindingImpl casts its
   * bindings slots, since each position is cast to a fixed view type.
   */
  protected ImageGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, Guideline firstGuideline, Guideline secondGuideline,
      Guideline thirdGuideline, ImageView imageOne, ImageView imageTwo, TextView textOne,
      ImageView imageThree, ImageView imageFour, TextView textTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.thirdGuideline = thirdGuideline;
    this.imageOne = imageOne;
    this.homeImg = this.imageOne;
    this.imageTwo = imageTwo;
    this.homeBolt = this.imageTwo;
    this.textOne = textOne;
    this.gymLbl = this.textOne;
    this.imageThree = imageThree;
    this.gymImg = this.imageThree;
    this.imageFour = imageFour;
    this.gymBolt = this.imageFour;
    this.textTwo = textTwo;
  }

  public abstract void setViewModel(QuizViewModel viewModel);

  public QuizViewModel getViewModel() {
    return viewModel;
  }

  public static ImageGridBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The three-argument form calls DataBindingUtil.getDefaultComponent() and then delegates with a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * The result is cast to ImageGridBinding, so any other object returned for R.layout.image_grid
   * fails with ClassCastException here.
   */
  public static ImageGridBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ImageGridBinding) g_2.m(inflater, R.layout.image_grid, root, attachToRoot, component);
  }
}
