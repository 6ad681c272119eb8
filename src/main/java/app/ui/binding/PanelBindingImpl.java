/*
 * Fills PanelBaseBinding's view fields from an array of views indexed by the slots in
 * viewIndexMap. It also keeps a long flag word guarded by a lock on this. The public constructor
 * gets the array from g_2.p with 13 slots and the map; the private one unpacks it, clears the
 * root's tag, calls u and sets the flags through markAllDirty. setViewModel only stores the model.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.e_2;
import androidx.databinding.g_2;

import app.viewmodel.QuizViewModel;

public class PanelBindingImpl extends PanelBaseBinding {
    /**
     * Maps a view ID to its slot in the views array; slot 0 is the root and is not listed. For
     * example, ID R.id.view_7 maps to slot 7, which is passed on as endIcon.
     */
    private static final SparseIntArray viewIndexMap;
    /**
     * Set to -1 (all bits set) in the constructor and then to 2 by markAllDirty. g clears it to 0,
     * and l reports whether it is non-zero. Every read and write happens inside
     * synchronized(this).
     */
    private long dirtyFlags;

    @NonNull
    private final ConstraintLayout rootLayout2;

    static {
        SparseIntArray viewHashes = new SparseIntArray();
        viewIndexMap = viewHashes;
        viewHashes.put(R.id.content_frame, 1);
        viewIndexMap.put(R.id.guideline, 2);
        viewIndexMap.put(R.id.view_3, 3);
        viewIndexMap.put(R.id.view_4, 4);
        viewIndexMap.put(R.id.view_5, 5);
        viewIndexMap.put(R.id.view_6, 6);
        viewIndexMap.put(R.id.view_7, 7);
        viewIndexMap.put(R.id.view_8, 8);
        viewIndexMap.put(R.id.view_9, 9);
        viewIndexMap.put(R.id.view_10, 10);
        viewIndexMap.put(R.id.view_11, 11);
        viewIndexMap.put(R.id.view_12, 12);
    }

    public PanelBindingImpl(@NonNull e_2 dataBindingComponent, @NonNull View view) {
        // 13 covers slots 0 through 12, that is, the root plus the twelve mapped IDs. The private
        // constructor reads up to views[12], so a smaller count would fail.
        this(dataBindingComponent, view, g_2.p(dataBindingComponent, view, 13, null, viewIndexMap));
    }

    private PanelBindingImpl(e_2 dataBindingComponent, View view, Object[] views) {
        // Slot numbers choose each argument. views[12], from R.id.view_12, becomes actionButton as
        // a Button; views[1], from R.id.content_frame, becomes contentLayout. views[9] goes to
        // leftImage and views[8] to rightImage, in that order.
        super(dataBindingComponent, view, 0, (ImageView) views[7], (ImageView) views[6], (Button) views[12], (ConstraintLayout) views[1], (Guideline) views[2], (Guideline) views[3], (Guideline) views[4], (Guideline) views[5], (ImageView) views[9], (ImageView) views[8], (TextView) views[11], (TextView) views[10]);
        this.dirtyFlags = -1L;
        // Slot 0 holds the root, which viewIndexMap does not list.
        ConstraintLayout constraintLayout = (ConstraintLayout) views[0];
        this.rootLayout2 = constraintLayout;
        constraintLayout.setTag(null);
        u(view);
        // Runs last, so the flag is set to 2 and s is called only after u(view) and all fields are
        // in place.
        markAllDirty();
    }

    @Override
    protected void g() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean l() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(@Nullable QuizViewModel viewModel) {
        // Only stores the model. Unlike markAllDirty, it sets no flag and calls no other method.
        this.viewModel = viewModel;
    }

    public void markAllDirty() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        s();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }
}
