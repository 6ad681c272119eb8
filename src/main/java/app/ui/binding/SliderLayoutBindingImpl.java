/*
 * Concrete holder for the slider layout. A static table maps ten child view IDs to slots 1 to 10.
 * The public constructor passes it to g_2.p with 11, one above the highest slot, and gives the
 * returned array to the private constructor, which casts each slot into a base class field and
 * slot 0 into its own root field. dirtyFlags is the only state: g clears it, l reports whether it
 * is nonzero, and markDirty sets it to 2 under the same lock before calling s.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.viewmodel.QuizViewModel;

import com.google.android.material.slider.Slider;

public class SliderLayoutBindingImpl extends SliderLayoutBinding {
    /**
     * Slot 0, the root, is absent from the table and is read separately in the private
     * constructor.
     */
    private static final SparseIntArray viewIdIndexMap;

    /**
     * Starts at -1, and the constructor changes it to 2 through markDirty. Either way l reports
     * true until g runs.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootContainer;

    static {
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(R.id.container, 1);
        viewIdIndexMap.put(R.id.slider_guideline, 2);
        viewIdIndexMap.put(R.id.icon_image, 3);
        viewIdIndexMap.put(R.id.slider_title, 4);
        viewIdIndexMap.put(R.id.slider_subtitle, 5);
        viewIdIndexMap.put(R.id.slider_container, 6);
        viewIdIndexMap.put(R.id.divider_one, 7);
        viewIdIndexMap.put(R.id.divider_two, 8);
        viewIdIndexMap.put(R.id.divider_three, 9);
        viewIdIndexMap.put(R.id.value_slider, 10);
    }

    public SliderLayoutBindingImpl(androidx.databinding.e_2 bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.g_2.p(bindingComponent, root, 11, null, viewIdIndexMap));
    }

    private SliderLayoutBindingImpl(androidx.databinding.e_2 bindingComponent, View root, Object[] boundViews) {
        // Slot trace: 1 (R.id.container) goes to rootLayout, 7, 8 and 9 to the dividers, 4 and 5
        // to title and subtitle, 2 to the guideline, 3 to the icon, 10 to the Slider and 6
        // (R.id.slider_container) to contentLayout.
        super(bindingComponent, root, 0, (ConstraintLayout) boundViews[1],
                (View) boundViews[7], (View) boundViews[8], (View) boundViews[9],
                (TextView) boundViews[4], (TextView) boundViews[5], (Guideline) boundViews[2],
                (ImageView) boundViews[3], (Slider) boundViews[10], (RelativeLayout) boundViews[6]);
        this.rootContainer = (ConstraintLayout) boundViews[0];
        this.rootContainer.setTag(null);
        u(root);
        // Runs last, after every field has been assigned from the slot array.
        markDirty();
    }

    @Override
    protected void g() {
        // Shares the lock with l and markDirty, so clearing the flags cannot interleave with a
        // read or a set.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean l() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(QuizViewModel viewModel) {
        // Only stores the reference for getViewModel. dirtyFlags is left unchanged.
        this.viewModel = viewModel;
    }

    public void markDirty() {
        synchronized (this) {
            // Writes 2 outright, discarding any earlier value.
            dirtyFlags = 2;
        }
        s();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }
}
