/*
 * Provides Hilt setup for a checkout fragment that works with a presenter and a view binding. It
 * lazily builds one FragmentComponentManager and wraps the host context and layout inflater so
 * that lookups reach the fragment's Hilt component. It also injects the fragment once on attach.
 * getContext, both onAttach overloads and onGetLayoutInflater all go through the shared
 * componentContext, which is set on the first attach and checked on later ones. The default
 * ViewModel factory is routed through Hilt's fragment factory.
 */
package app.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import androidx.viewbinding.ViewBinding;

import app.core.fragment.BaseCheckoutFragment;
import app.core.view.BillPresenter;
import app.core.view.BillView;

public abstract class BaseHiltPresenterFragment<
        PresenterView extends BillView,
        Presenter extends BillPresenter<PresenterView>,
        CustomViewBinding extends ViewBinding> extends BaseCheckoutFragment<PresenterView, Presenter, CustomViewBinding> implements GeneratedComponentManager {

  public ContextWrapper componentContext;
  public boolean disableGetContextFix;
  /**
   * Volatile so that the double-checked read in getComponentManager sees a fully built manager
   * without taking the lock.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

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

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach the flag is still false, so a fragment with no host reports no
    // context instead of building a wrapper around null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects a second attach to a different activity, because the cached wrapper would still
    // point at the first one.
    Preconditions.checkState(componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectFragment();
  }

  public void injectFragment() {
    // Both onAttach overloads call this, so the flag limits the binding to one run per instance.
    // The instance must be a PreOrderCheckoutFragment, or the cast below throws.
    if (!injected) {
      injected = true;
      ((PreOrderCheckoutCallback) generatedComponent()).bindFragment((PreOrderCheckoutFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
