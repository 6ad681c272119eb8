/*
 * Data-bound holder for a layout with four RadioButtons each paired with a RelativeLayout, plus a
 * RadioGroup, a Guideline and a ConstraintLayout. A subclass receives the views through the
 * constructor and implements setListener to store a QuizViewModel in the listener field. inflate
 * hands the radio_options layout to ViewDataBinding.inflateInternal.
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
import androidx.databinding.ViewDataBinding;

import app.viewmodel.QuizViewModel;

public abstract class RadioOptionsBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final Guideline guideline;

    public final RadioButton radioOne;

    public final RelativeLayout layoutOne;

    public final RadioButton radioTwo;

    public final RelativeLayout layoutTwo;

    public final RadioButton radioThree;

    public final RelativeLayout layoutThree;

    public final RadioButton radioFour;

    public final RelativeLayout layoutFour;

    public final RadioGroup radioGroup;

    /**
     * Set only through setListener and null until then; subclasses may read it.
     */
    protected QuizViewModel listener;

    /**
     * Stores each view as given; RadioOptionsBindingImpl supplies them from its id-indexed array.
     */
    protected RadioOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, Guideline guideline, RadioButton radioOne,
            RelativeLayout layoutOne, RadioButton radioTwo, RelativeLayout layoutTwo,
            RadioButton radioThree, RelativeLayout layoutThree, RadioButton radioFour,
            RelativeLayout layoutFour, RadioGroup radioGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.guideline = guideline;
        this.radioOne = radioOne;
        this.layoutOne = layoutOne;
        this.radioTwo = radioTwo;
        this.layoutTwo = layoutTwo;
        this.radioThree = radioThree;
        this.layoutThree = layoutThree;
        this.radioFour = radioFour;
        this.layoutFour = layoutFour;
        this.radioGroup = radioGroup;
    }

    public abstract void setListener(QuizViewModel listener);

    public static RadioOptionsBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the four-argument form with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static RadioOptionsBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot is passed through, so the inflater attaches the view itself when it is
        // true, unlike the view holders that call addView.
        return ViewDataBinding.inflateInternal(inflater, R.layout.radio_options, root, attachToRoot, component);
    }
}
