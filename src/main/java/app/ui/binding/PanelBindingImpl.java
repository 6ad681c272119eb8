package app.ui.binding;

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
     * example, ID 2131361937 maps to slot 7, which is passed on as endIcon.
     */
    private static final SparseIntArray viewIndexMap;
    private long dirtyFlags;

    @NonNull
    private final ConstraintLayout rootLayout2;

    static {
        SparseIntArray viewHashes = new SparseIntArray();
        viewIndexMap = viewHashes;
        viewHashes.put(2131362120, 1);
        viewIndexMap.put(2131362396, 2);
        viewIndexMap.put(2131362403, 3);
        viewIndexMap.put(2131362404, 4);
        viewIndexMap.put(2131362410, 5);
        viewIndexMap.put(2131361938, 6);
        viewIndexMap.put(2131361937, 7);
        viewIndexMap.put(2131362536, 8);
        viewIndexMap.put(2131362535, 9);
        viewIndexMap.put(2131362564, 10);
        viewIndexMap.put(2131362562, 11);
        viewIndexMap.put(2131362032, 12);
    }

    public PanelBindingImpl(@NonNull e_2 dataBindingComponent, @NonNull View view) {
        // 13 slots: the root at 0 plus the twelve mapped IDs at slots 1 to 12.
        this(dataBindingComponent, view, g_2.p(dataBindingComponent, view, 13, null, viewIndexMap));
    }

    private PanelBindingImpl(e_2 dataBindingComponent, View view, Object[] views) {
        super(dataBindingComponent, view, 0, (ImageView) views[7], (ImageView) views[6], (Button) views[12], (ConstraintLayout) views[1], (Guideline) views[2], (Guideline) views[3], (Guideline) views[4], (Guideline) views[5], (ImageView) views[9], (ImageView) views[8], (TextView) views[11], (TextView) views[10]);
        // Overwritten by markAllDirty below, so a new binding ends with dirtyFlags equal to 2.
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) views[0];
        this.rootLayout2 = constraintLayout;
        constraintLayout.setTag(null);
        u(view);
        markAllDirty();
    }

    @Override
    protected void g() {
        // dirtyFlags is only read or written under the instance lock.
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
        // Only stores the model; dirtyFlags is left unchanged.
        this.viewModel = viewModel;
    }

    public void markAllDirty() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // Runs after the lock is released.
        s();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }
}
