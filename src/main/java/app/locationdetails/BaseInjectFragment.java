/*
 * Provides Hilt-style dependency injection for a presenter fragment: it wraps the fragment's
 * context in a component context, lazily builds one FragmentComponentManager, and injects the
 * fragment through LocationDetailsInjector. Both onAttach overloads run initContext and then
 * injectIfNecessary, and the injected flag limits injection to one per instance. getContext, the
 * layout inflater and the default ViewModel factory are each routed through the component so that
 * later lookups reach injected bindings.
 */
package app.locationdetails;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import androidx.viewbinding.ViewBinding;

import app.base3.BasePresenter;
import app.base3.BasePresenterFragment;
import app.base3.MvpView;

/** Base fragment that wraps its context for Hilt and injects itself once it is attached. */
public abstract class BaseInjectFragment<V extends MvpView, T extends BasePresenter<V>, VB extends ViewBinding> extends BasePresenterFragment<V, T, VB>
    implements GeneratedComponentManager {
  /**
   * Null until the first initContext call; from then on getContext returns this wrapper instead of
   * the raw host context.
   */
  public ContextWrapper componentContext;

  public boolean disableGetContextFix;

  /**
   * Volatile so the unlocked first read in getComponentManager sees a fully built manager that
   * another thread published.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Monitor used only by getComponentManager to serialise creation of the manager.
   */
  public final Object componentLock = new Object();

  /**
   * Not volatile and not locked, so injectIfNecessary expects to be called from the main thread,
   * as the onAttach callbacks are.
   */
  public boolean injected = false;

  /**
   * Creates the wrapper only once. disableGetContextFix is set in the same step, so both values always
   * come from the first attached context.
   */
  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two racing threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable factory, called at most once through getComponentManager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void injectIfNecessary() {
    if (!injected) {
      // The flag is set before inject runs, so an exception thrown from inject is not retried on a
      // later attach.
      injected = true;
      ((LocationDetailsInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // While detached, this returns null unless disableGetContextFix was set true. Otherwise it returns
    // the Hilt wrapper, creating it if needed.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a component wrapper, so views inflated for this fragment get the
    // component context instead of the bare activity context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // The first attach passes because componentContext is still null; a later attach passes only
    // if the wrapper resolves to the same activity.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContext();
    injectIfNecessary();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory with Hilt's fragment factory so that ViewModels requested
    // without an explicit factory can be injected.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
