/*
 * Base fragment that creates its component manager lazily and injects FriendRequestsFragment once,
 * on first attach. Both onAttach overloads wrap the host context through ComponentManager and then
 * call injectOnce, which casts the generated component to FragmentInjector. getContext and
 * onGetLayoutInflater hand out the wrapped context, so views and lookups made through them reach
 * the component.
 */
package weltelix.ui.friends;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import injection.Casts;
import injection.Checks;

abstract class HiltFragmentBase extends Fragment implements inject.GeneratedComponent {
  /**
   * volatile works with the double-checked locking in getComponentManager, so a manager built on
   * one thread is seen fully constructed on others.
   */
  private volatile managers.ComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * AndroidX calls onAttach(Activity) from onAttach(Context) when the host is an activity, so both
   * overloads run on one attach. This flag keeps injection to a single time.
   */
  private boolean injected = false;

  private boolean contextCreated;
  private ContextWrapper componentContext;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectOnce();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The existing wrapper was built around the first activity. Attaching to a different one fails
    // this state check instead of keeping a stale wrapper.
    Checks.checkState(componentContext == null
        || managers.ComponentManager.getActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContext();
    injectOnce();
  }

  private void initContext() {
    // The wrapper is built once and kept across later calls. contextCreated records the result of
    // ContextChecker.isHiltContext for the base context at that moment.
    if (componentContext == null) {
      componentContext = managers.ComponentManager.createContextWrapper(super.getContext(),
          this);
      contextCreated = contextfix.ContextChecker.isHiltContext(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attach, when the base context is null, this returns null unless contextCreated was
    // set earlier. Otherwise the wrapper is created if needed and returned instead of the base
    // context.
    if (super.getContext() == null && !contextCreated) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return viewmodel.ViewModelFactoryWrapper.wrap(
        this, super.getDefaultViewModelProviderFactory());
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        managers.ComponentManager.createLayoutInflater(inflater, this));
  }

  public final managers.ComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected managers.ComponentManager createComponentManager() {
    return new managers.ComponentManager(this);
  }

  protected void injectOnce() {
    // injected is set before inject runs, so a reentrant call, or an exception thrown inside
    // inject, does not cause a second attempt.
    if (!injected) {
      injected = true;
      ((FragmentInjector) generatedComponent())
          .inject((FriendRequestsFragment) Casts.unsafeCast(this));
    }
  }
}
