package di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;

/**
 * The activity-retained component as Hilt's runtime reads it: the activity component manager asks
 * it for the activity component builder (b()), and the retained view model dispatches onCleared to
 * its lifecycle (a()).
 */
public abstract class ActivityRetainedComponent implements dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.internal.GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    public abstract t7.a_2 b();

    public abstract p7.a_2 a();

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return b();
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return a().lifecycle();
    }
}
