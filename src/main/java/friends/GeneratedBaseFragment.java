/*
 * Gives FriendsFragment a lazily created ComponentManager, a context wrapped by it, and a single
 * injection on first attach. Both onAttach overloads make sure the wrapper exists and then inject,
 * and the injected flag turns every later call into a no-op. getContext returns the wrapper
 * instead of the host context, while the layout inflater and the view model factory go through
 * ComponentManager and ViewModelFactoryWrapper.
 */
package friends;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import contextfix.ContextChecker;
import component.ComponentManager;
import di.ComponentCasts;
import di.GeneratedComponent;
import dagger.hilt.internal.Preconditions;
import viewmodel.ViewModelFactoryWrapper;

abstract class GeneratedBaseFragment extends Fragment implements GeneratedComponent {
   /**
    * volatile, so the double-checked locking in componentManager() never hands another thread a
    * partly built object.
    */
   private volatile ComponentManager componentManager;
   private final Object componentLock = new Object();
   private ContextWrapper contextWrapper;
   private boolean useParentContext;
   private boolean injected = false;

   /**
    * The unlocked null check skips locking once the manager exists, and the second check inside
    * the lock stops two threads from both creating one.
    */
   public final ComponentManager componentManager() {
      if (this.componentManager == null) {
         Object lock = this.componentLock;
         synchronized(lock) {
            if (this.componentManager == null) {
                  this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   /**
    * Called at most once per fragment, from inside the lock in componentManager().
    */
   protected ComponentManager createComponentManager() {
      return new ComponentManager(this);
   }

   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      this.injectIfNeeded();
   }

   /**
    * Rejects attaching to an activity other than the one the wrapper was built for; the first
    * attach, before any wrapper exists, always passes.
    */
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      boolean sameContext;
      if (wrapper == null) {
         sameContext = true;
      } else if (ComponentManager.findActivity(wrapper) == activity) {
         sameContext = true;
      } else {
         sameContext = false;
      }

      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      this.injectIfNeeded();
   }

   private void ensureContextWrapper() {
      // The wrapper and useParentContext are fixed on the first call and never refreshed
      // afterwards.
      if (this.contextWrapper == null) {
         this.contextWrapper = ComponentManager.wrapContext(super.getContext(), this);
         this.useParentContext = ContextChecker.isContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   /**
    * Returns null while detached unless useParentContext is set; otherwise it returns the wrapper,
    * creating it first if needed.
    */
   public Context getContext() {
      if (super.getContext() == null && !this.useParentContext) {
         return null;
      } else {
         this.ensureContextWrapper();
         return this.contextWrapper;
      }
   }

   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return ViewModelFactoryWrapper.wrap(this, super.getDefaultViewModelProviderFactory());
   }

   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
      // The inflater is cloned with the context from ComponentManager.wrapInflaterContext, so
      // views inflated through it get that context.
      return layoutInflater.cloneInContext(ComponentManager.wrapInflaterContext(layoutInflater, this));
   }

   protected void injectIfNeeded() {
      if (!this.injected) {
         // The flag is set before the cast and the inject call, so injection runs at most once.
         // The cast needs the generated component to implement FriendsFragmentComponent and this
         // fragment to be a FriendsFragment.
         this.injected = true;
         ((FriendsFragmentComponent)this.generatedComponent()).inject((FriendsFragment) ComponentCasts.cast(this));
      }
   }
}
