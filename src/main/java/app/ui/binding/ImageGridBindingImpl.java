/*
 * Concrete binding for image_grid. A static table maps view ids to slot indexes, and the public
 * constructor passes that table with a slot count of 11 to g_2.p. The private constructor then
 * casts the returned array's slots to the view types the parent constructor takes. The dirtyFlags
 * field is read and written under synchronized(this): invalidateAll sets it, l tests it and g
 * clears it. setViewModel only stores the model and updates no view.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.g_2;

import app.viewmodel.QuizViewModel;

public class ImageGridBindingImpl extends ImageGridBinding  {

    // Maps view ids to their index in the bindings array.
    private static final SparseIntArray viewIds =
            new SparseIntArray();
    static {
        // Slot 0 is absent from this table and is read by the private constructor as the outer
        // ConstraintLayout. Slots 1 to 10 come from these entries, so the count of 11 passed below
        // covers indexes 0 through 10.
        viewIds.put(R.id.section, 1);
        viewIds.put(R.id.horizontal_left_guideline, 2);
        viewIds.put(R.id.image_grid_vertical_guideline, 3);
        viewIds.put(R.id.image_grid_horizontal_right_guideline, 4);
        viewIds.put(R.id.image_grid_image_1, 5);
        viewIds.put(R.id.image_grid_image_2, 6);
        viewIds.put(R.id.image_grid_text_1, 7);
        viewIds.put(R.id.image_grid_image_3, 8);
        viewIds.put(R.id.image_grid_image_4, 9);
        viewIds.put(R.id.image_grid_text_2, 10);
    }

    /**
     * Starts at -1, with all bits set and therefore non-zero, and is overwritten with 0x2 by the
     * invalidateAll call at the end of the constructor.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout5;

    public ImageGridBindingImpl(androidx.databinding.e_2 bindingComponent, View root) {
        this(bindingComponent, root, g_2.p(bindingComponent, root, 11,
            null, viewIds));
    }
    private ImageGridBindingImpl(androidx.databinding.e_2 bindingComponent, View root,
                                 Object[] bindings) {
        // Each parent field gets the slot listed here, not the next slot in table order: for
        // example, imageOne gets slot 8, imageThree gets slot 5 and textOne gets slot 10. A change
        // to the table needs a matching change in this list.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (Guideline) bindings[4]
            , (Guideline) bindings[2]
            , (Guideline) bindings[3]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (TextView) bindings[10]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            );
        // Slot 0 holds the outer layout, which this class keeps as its own private field.
        this.rootLayout5 = (ConstraintLayout) bindings[0];
        this.rootLayout5.setTag(null);
        u(root);
        // Runs last, after every field is assigned, so the flags are non-zero from the end of
        // construction onward.
        invalidateAll();
    }

    /**
     * The flag write happens inside the lock, but s() is called only after the lock is released.
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        s();
    }

    /**
     * Returns true when any bit of dirtyFlags is set. With the values this class writes, that
     * holds from construction or invalidateAll until g runs.
     */
    @Override
    public boolean l() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The model is stored without touching dirtyFlags, so setting it alone does not make l return
     * true.
     */
    @Override
    public void setViewModel(QuizViewModel viewModel) {
        this.viewModel = viewModel;
    }


    /**
     * Clears every flag under the same lock that l and invalidateAll use.
     */
    @Override
    protected void g() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }
}
