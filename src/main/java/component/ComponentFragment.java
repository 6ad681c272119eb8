/*
 * Keeps one lazily built ComponentManager per fragment and routes the context, the inflater and
 * the view-model factory through it. Both onAttach forms build the wrapped context before
 * injecting, and the wrapper, like the injection, is made only once, so a later attach reuses the
 * first one.
 */
package component;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import contextfix.ContextChecker;
import di.FragmentComponent;
import injection.Checks;
import injection.ComponentHolder;
import viewmodel.ViewModelFactoryWrapper;

/**
 * Base of the Hilt fragments that have no generated base of their own: wraps the fragment's
 * context and inflater for its component, gives Hilt's view-model factory, and runs the
 * fragment's member injection once, on the first attach.
 */
public abstract class ComponentFragment extends Fragment implements ComponentHolder {
    /**
     * Lock object used only for creating componentManager.
     */
    private final Object componentLock = new Object();
    /**
     * Volatile so the unlocked first check in generatedComponent sees a fully built manager.
     */
    private volatile ComponentManager componentManager;
    private ContextWrapper componentContext;
    /**
     * Read once, together with the wrapper, from the host context's FragmentGetContextFix flag.
     */
    private boolean contextFixDisabled;
    private boolean injected;

    /** Injects this fragment's members from its component. */
    protected abstract void inject(FragmentComponent component);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment re-attached to a different activity fails here, because its wrapper
        // was built for the first activity.
        Checks.checkState(componentContext == null || ComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectOnce();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = ComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = ContextChecker.check(super.getContext());
        }
    }

    private void injectOnce() {
        if (!injected) {
            injected = true;
            inject((FragmentComponent) generatedComponent());
        }
    }

    @Override
    public Context getContext() {
        // Once detached (super context null), returns null while the fix is on; with the fix
        // disabled it keeps returning the old wrapper.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater into the wrapped context makes views inflated by this fragment see
        // the component context.
        return inflater.cloneInContext(ComponentManager.createInflaterContext(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryWrapper.wrap(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the second check stops two threads from each building a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
