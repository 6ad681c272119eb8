/*
 * Base activity that injects MainActivity members once, as soon as a context is available, by
 * casting the object from the lazily created component manager to MainActivityComponentInjector.
 * When the application implements x7.b_2, onCreate also stores a second object from the manager
 * and onDestroy releases it. Default view model creation is routed through u7.a_2.
 */
package dalsavia.com.weltelix.ui;

import di.MainActivityComponentInjector;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

abstract class InjectableActivity extends FragmentActivity implements x7.b_2 {

    private final Object componentLock = new Object();

    private volatile v7.a_2 componentManager;

    private v7.g_2 viewModelComponent;

    private boolean injected = false;

    InjectableActivity() {
        // Registering in the constructor makes the listener fire inside super.onCreate, so the
        // injected fields are set before subclass code in onCreate runs.
        registerInjector();
    }

    private void registerInjector() {
        this.addOnContextAvailableListener(new d.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    private void initViewModelComponent() {
        Application appContext = getApplication();
        // When the application does not implement x7.b_2, viewModelComponent stays null and
        // onDestroy skips it.
        if (appContext instanceof x7.b_2) {
            viewModelComponent = getComponentManager().b();
            if (viewModelComponent.b()) {
                viewModelComponent.c(getDefaultViewModelCreationExtras());
            }
        }
    }


    public final v7.a_2 getComponentManager() {
        // Double-checked locking. The volatile field makes the unlocked read see a fully built
        // manager, and the lock lets createComponentManager run only once even under concurrent
        // calls.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    protected v7.a_2 createComponentManager() {
        return new v7.a_2(this);
    }

    protected void inject() {
        // The flag keeps a repeated callback from injecting a second time.
        if (!injected) {
            injected = true;
            MainActivityComponentInjector injector = ((MainActivityComponentInjector) c());
            injector.injectMainActivity((MainActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object c() {
        return getComponentManager().c();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        return u7.a_2.a(this, defaultFactory);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModelComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // This is null when initViewModelComponent skipped its setup.
        if (viewModelComponent != null) {
            viewModelComponent.a();
        }
    }
}
