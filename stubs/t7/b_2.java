// dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder under its shortened name:
// Hilt's savedStateHandleHolder(..) and build() hand on to b() and a().
package t7;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import v7.g_2;

public interface b_2 extends ActivityRetainedComponentBuilder {
    b_2 b(g_2 savedStateHandleHolder);

    ActivityRetainedComponent a();

    @Override
    default ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        return b(new g_2(holder));
    }

    @Override
    default ActivityRetainedComponent build() {
        return a();
    }
}
