package di;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * The activity component as Hilt's runtime reads it: fragments get their component builder from
 * c(), the activity's view-model factory comes from a().
 */
public abstract class ActivityComponent implements dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.internal.GeneratedComponent,
        MainActivityComponentInjector,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        DefaultViewModelFactories.ActivityEntryPoint {

    public abstract t7.c_2 c();

    public abstract u7.a_2.c_2 a();

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return c();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return a().factory();
    }
}
