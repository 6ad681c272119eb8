/*
 * Declares the holder for R.layout.slider_layout. It keeps final fields for the root, three
 * divider views, a title, a subtitle, a guideline, an icon, a Material Slider and a
 * RelativeLayout, plus a QuizViewModel reference that subclasses store through setViewModel. Both
 * inflate overloads end in g_2.m with that layout ID, and the result is cast to this type.
 * getViewModel returns null until setViewModel has stored a model.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.viewmodel.QuizViewModel;

import com.google.android.material.slider.Slider;

/**
 * Abstract because setViewModel has no body here. SliderLayoutBindingImpl supplies it.
 */
public abstract class SliderLayoutBinding extends androidx.databinding.g_2 {

    public final ConstraintLayout rootLayout;
    /**
     * The dividers are kept as plain Views, so no particular widget type is required for them.
     */
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;
    public final TextView titleText;
    public final TextView subtitleText;
    public final Guideline guideline;
    public final ImageView iconImage;
    public final Slider valueSlider;
    public final RelativeLayout contentLayout;

    protected QuizViewModel viewModel;

    /**
     * The dividers arrive first as three plain Views, followed by title, subtitle, guideline,
     * icon, slider and RelativeLayout. SliderLayoutBindingImpl fills them from slots 7, 8, 9, 4,
     * 5, 2, 3, 10 and 6.
     */
    protected SliderLayoutBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, View view2, View view3, View view4, TextView textView, TextView textView2, Guideline guideline, ImageView imageView, Slider slider, RelativeLayout relativeLayout) {
        super(obj, view, i);
        this.rootLayout = constraintLayout;
        this.dividerOne = view2;
        this.dividerTwo = view3;
        this.dividerThree = view4;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.guideline = guideline;
        this.iconImage = imageView;
        this.valueSlider = slider;
        this.contentLayout = relativeLayout;
    }

    /**
     * Calls DataBindingUtil.getDefaultComponent() first, then delegates with a null obj.
     */
    public static SliderLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    /**
     * Casts whatever comes back for R.layout.slider_layout to this type, so any other object fails
     * with ClassCastException.
     */
    public static SliderLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (SliderLayoutBinding) androidx.databinding.g_2.m(layoutInflater, R.layout.slider_layout, viewGroup, z, obj);
    }

    public abstract void setViewModel(QuizViewModel quizViewModel);

    public QuizViewModel getViewModel() {
        return viewModel;
    }
}
