/*
 * Data-bound holder for a layout that hosts a ComposeView inside a ConstraintLayout, plus a
 * QuizViewModel kept in the listener field. Callers create it through inflate, which hands the
 * compose_host layout to ViewDataBinding.inflateInternal. A subclass implements setListener, and
 * setViewModel and getViewModel both go through that same field.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.QuizViewModel;

public abstract class ComposeHostBinding extends ViewDataBinding {

    public final ComposeView composeView;

    public final ConstraintLayout rootLayout;

    protected QuizViewModel listener;

    protected ComposeHostBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ComposeView composeView, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
        this.rootLayout = rootLayout;
    }

    public abstract void setListener(QuizViewModel listener);

    /**
     * Returns whatever setListener last stored, or null before any call.
     */
    public QuizViewModel getViewModel() {
        return listener;
    }

    public void setViewModel(QuizViewModel viewModel) {
        setListener(viewModel);
    }

    public static ComposeHostBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the four-argument form with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ComposeHostBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.compose_host, root, attachToRoot, component);
    }
}
