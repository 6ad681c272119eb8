// dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories under its shortened name:
// a() hands on to getActivityFactory(); c_2 holds its InternalFactoryFactory.
package u7;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class a_2 {
    private a_2() {
    }

    public static ViewModelProvider.Factory a(ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
        return DefaultViewModelFactories.getActivityFactory(activity, delegateFactory);
    }

    // DefaultViewModelFactories.InternalFactoryFactory (final) under its shortened name.
    public static final class c_2 {
        private final DefaultViewModelFactories.InternalFactoryFactory factory;

        c_2(DefaultViewModelFactories.InternalFactoryFactory factory) {
            this.factory = factory;
        }

        public DefaultViewModelFactories.InternalFactoryFactory factory() {
            return factory;
        }
    }
}
