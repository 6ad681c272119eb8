// dagger.hilt.android.internal.builders.ViewModelComponentBuilder under its shortened name:
// Hilt's savedStateHandle(..), viewModelLifecycle(..) and build() hand on to c(), b() and a().
package t7;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public interface d_2 extends ViewModelComponentBuilder {
    d_2 c(SavedStateHandle handle);

    d_2 b(p7.c_2 viewModelLifecycle);

    ViewModelComponent a();

    @Override
    default ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        return c(handle);
    }

    @Override
    default ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return b(new p7.c_2(lifecycle));
    }

    @Override
    default ViewModelComponent build() {
        return a();
    }
}
