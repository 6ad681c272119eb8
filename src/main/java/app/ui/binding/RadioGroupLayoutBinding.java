/*
 * Declares the holder for R.layout.radiogroup_layout. It keeps final fields for the root layout, a
 * guideline, four radio buttons and their group, plus a QuizViewModel reference that subclasses
 * store through setViewModel. Both inflate overloads end in a call to g_2.m with that layout ID.
 * The result is cast to this type, which throws ClassCastException if any other object comes back.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.viewmodel.QuizViewModel;

/**
 * Abstract because setViewModel has no body here. RadioGroupLayoutBindingImpl supplies it.
 */
public abstract class RadioGroupLayoutBinding extends androidx.databinding.g_2 {

    public final ConstraintLayout rootLayout;
    public final Guideline guideline;
    public final RadioButton optionOne;
    public final RadioButton optionThree;
    public final RadioButton optionTwo;
    public final RadioButton optionFour;
    public final RadioGroup optionGroup;

    /**
     * Protected so the subclass's setViewModel can write it. getViewModel returns whatever was
     * stored last, and null before that.
     */
    protected QuizViewModel viewModel;

    /**
     * Parameter order differs from the field names: radioButton2 becomes optionThree and
     * radioButton3 becomes optionTwo. Callers must therefore pass the buttons in the order one,
     * three, two, four.
     */
    protected RadioGroupLayoutBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, Guideline guideline, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4, RadioGroup radioGroup) {
        super(obj, view, i);
        this.rootLayout = constraintLayout;
        this.guideline = guideline;
        this.optionOne = radioButton;
        this.optionThree = radioButton2;
        this.optionTwo = radioButton3;
        this.optionFour = radioButton4;
        this.optionGroup = radioGroup;
    }

    /**
     * Calls DataBindingUtil.getDefaultComponent() first, then delegates with a null obj.
     */
    public static RadioGroupLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    /**
     * Forwards the caller's attach flag and obj unchanged, together with
     * R.layout.radiogroup_layout.
     */
    public static RadioGroupLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (RadioGroupLayoutBinding) androidx.databinding.g_2.m(layoutInflater, R.layout.radiogroup_layout, viewGroup, z, obj);
    }

    public abstract void setViewModel(QuizViewModel quizViewModel);

    public QuizViewModel getViewModel() {
        return viewModel;
    }
}
