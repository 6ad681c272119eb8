// dagger.hilt.android.internal.managers.SavedStateHandleHolder (final) under its shortened name:
// holds the real one and hands b() on to isInvalid(), c() to setExtras(), a() to clear().
package v7;

import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public final class g_2 {
    private final SavedStateHandleHolder holder;

    public g_2(SavedStateHandleHolder holder) {
        this.holder = holder;
    }

    public boolean b() {
        return holder.isInvalid();
    }

    public void c(CreationExtras extras) {
        holder.setExtras(extras);
    }

    public void a() {
        holder.clear();
    }
}
