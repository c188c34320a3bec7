/*
 * Base fragment that connects a presenter-backed fragment to Hilt. It lazily builds a fragment
 * component manager and wraps the host context, so getContext and the layout inflater expose that
 * component. Either onAttach overload first fixes the context wrapper and then runs inject, which
 * fills the fragment's members once. The ViewModel factory is likewise routed through Hilt's
 * default fragment factories.
 */
package app.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base3.BasePresenter;
import app.base3.BasePresenterFragment;
import app.base3.MvpView;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseFragment<V extends MvpView, T extends BasePresenter<V>, VB extends ViewBinding> extends BasePresenterFragment<V,T,VB> implements GeneratedComponentManager {
  // Lazily created component manager, guarded by componentLock.
  public volatile FragmentComponentManager componentManager;

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Double-checked creation: the volatile field lets the first null test skip the lock once the
   * manager exists, and the second test inside the lock stops two threads from each building one.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void initializeContext() {
    // The body runs only once, since componentContext stays set afterwards. disableGetContextFix
    // is therefore read only once, from the host context seen at that time.
    if (componentContext == null) {
      componentContext =  FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // While detached, super.getContext() is null and this returns null. When disableGetContextFix is
    // set, it returns the wrapper kept from an earlier attach instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a Hilt wrapper, so views inflated from this fragment's layouts see
    // the fragment component's context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeat attach is accepted only from the same activity as the stored wrapper; a different
    // activity makes checkState throw IllegalStateException.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(
                    componentContext) == activity, "onAttach called multiple times with different Context! " +
            "Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so even if injection throws it is not attempted again on
      // a later attach.
      injected = true;
      ((OnboardingInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the platform default factory to Hilt, which returns the factory this fragment uses
    // for its ViewModels.
    return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
  }

  // Holds the ContextWrapper to be returned by getContext
  public ContextWrapper componentContext;
  public boolean disableGetContextFix;

  /**
   * Monitor held by getComponentManager while it creates the manager.
   */
  public final Object componentLock = new Object();
  public boolean injected = false;  // Whether the fragment's members have been injected.
}
