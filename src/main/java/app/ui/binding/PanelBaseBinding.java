/*
 * Declares the view references and the view-model slot for the data-bound panel built from
 * R.layout.fragment_question_gender, and leaves setViewModel to a subclass. The constructor
 * receives views that are already resolved and stores them, adding two alias fields. Both static
 * inflate methods go through g_2.m with that layout and cast the result to this type.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.g_2;

import app.viewmodel.QuizViewModel;

public abstract class PanelBaseBinding extends g_2 {

    public final Button actionButton;
    public final ImageView endIcon;
    /**
     * The same ImageView as endIcon, assigned from it in the constructor.
     */
    public final ImageView boltMale;
    public final Guideline guidelineBottom;
    public final Guideline guidelineEnd;
    public final Guideline guidelineStart;
    public final Guideline guidelineTop;
    public final ImageView leftImage;
    public final ConstraintLayout contentLayout;
    public final ImageView rightImage;
    public final ImageView startIcon;
    /**
     * The same ImageView as startIcon, assigned from it in the constructor.
     */
    public final ImageView boltFemale;
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * Written only by a subclass's setViewModel. getViewModel returns the last value stored, or
     * null before any call.
     */
    protected QuizViewModel viewModel;

    protected PanelBaseBinding(Object dataBindingComponent, View view, int localFieldCount, ImageView endIcon, ImageView startIcon, Button actionButton, ConstraintLayout contentLayout, Guideline guidelineTop, Guideline guidelineBottom, Guideline guidelineStart, Guideline guidelineEnd, ImageView leftImage, ImageView rightImage, TextView titleText, TextView subtitleText) {
        super(dataBindingComponent, view, localFieldCount);
        this.endIcon = endIcon;
        // Reads the final field endIcon, so it must follow that assignment. Likewise, boltFemale
        // must follow startIcon.
        this.boltMale = this.endIcon;
        this.startIcon = startIcon;
        this.boltFemale = this.startIcon;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(QuizViewModel quizViewModel);

    public QuizViewModel getViewModel() {
        return viewModel;
    }

    public static PanelBaseBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        // The cast assumes g_2.m returns a PanelBaseBinding for this layout. Any other result
        // throws ClassCastException.
        return (PanelBaseBinding) g_2.m(layoutInflater, R.layout.fragment_question_gender, viewGroup, attachToParent, obj);
    }

    public static PanelBaseBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The default component is looked up, but no component is passed on.
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, attachToParent, null);
    }
}
