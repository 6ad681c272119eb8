/*
 * Gives a fragment a dependency-injection component. On attach, it wraps the host context with a
 * ComponentManager context and injects the fragment once through the FragmentInjector interface.
 * getContext, the layout inflater and the default ViewModel factory are all routed through the
 * component, so views and view models created by the fragment can see it. The ComponentManager is
 * created lazily and shared by all of these paths.
 */
package dalsavia.com.weltelix.ui.bottom_menu.workout.workouts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import contextfix.ContextChecker;

import viewmodel.ViewModelFactoryWrapper;

import component.ComponentManager;

import injection.Casts;
import injection.Checks;
import injection.ComponentHolder;

/**
 * Parent class for fragments that support member injection.
 */
public abstract class HiltBaseFragment extends Fragment implements ComponentHolder {
    /**
     * Created once on the first attach and reused; getContext returns it in place of the raw host
     * context.
     */
    private ContextWrapper componentContext;
    private final Object componentLock = new Object();
    /**
     * volatile so that the double-checked creation in getComponentManager hands other threads a
     * fully built instance.
     */
    private volatile ComponentManager componentManager;
    private boolean contextChecked;
    /**
     * Keeps injection to at most one run, even though both onAttach overloads call injectFragment.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    HiltBaseFragment() {}

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectFragment();
    }

    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Context context = componentContext;
        // Re-attaching to a different activity fails this check; a first attach has no wrapper yet
        // and always passes.
        Checks.checkState(
                context == null || ComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectFragment();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = ComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = ContextChecker.check(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // When the fragment is detached and the context check failed, null is returned as a plain
        // Fragment would; otherwise the wrapper is built if needed and returned.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryWrapper.wrap(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloned with the component-aware context so that inflated views receive it.
        return inflater.cloneInContext(ComponentManager.createInflaterContext(inflater, this));
    }

    public final ComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Creates the component manager. Override to provide a custom {@link ComponentManager}. */
    protected ComponentManager createComponentManager() {
        return new ComponentManager(/* fragment= */ this);
    }

    /** Injects this Fragment. Override to perform Fragment member injection. */
    @SuppressWarnings({"HiltInjectedFragment", "HiltMethod"})
    protected void injectFragment() {
        if (!injected) {
            // Set before injecting, so a second onAttach does nothing; the casts expect the
            // generated component to implement FragmentInjector and the concrete subclass to be a
            // WorkoutIntroFragment.
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((WorkoutIntroFragment) Casts.unsafeCast(this));
        }
    }
}
