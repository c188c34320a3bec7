/*
 * Hilt wiring for the main fragment's presenter base: a lazily created FragmentComponentManager,
 * component-aware wrappers for the context and inflater, single injection of MainFragment on
 * attach, and Hilt's ViewModel factory layered over the default one. getContext,
 * onGetLayoutInflater and both onAttach overloads all pass through initContextWrapper, so the
 * wrapper exists before injection and is reused afterwards.
 */
package app.main;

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

import app.base3.BasePresenter;
import app.base3.BasePresenterFragment;
import app.base3.MvpView;

/** Hilt base class that sets up the component and injects the main fragment. */
public abstract class HiltBaseFragmentSecret<V extends MvpView, T extends BasePresenter<V>, VB extends androidx.viewbinding.ViewBinding> extends BasePresenterFragment<V, T, VB>
        implements GeneratedComponentManager {
  // Holds the ContextWrapper handed out by getContext()
  public ContextWrapper contextWrapper;

  /**
   * Captured from the Hilt flag when the wrapper is first built, and false before that.
   */
  public boolean disableGetContextFix;

  /**
   * Volatile, and paired with componentLock, so the manager is created at most once even under
   * concurrent first calls.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Flipped before injecting and never reset, so later attaches never inject a second time.
   */
  public boolean injected = false;

  private void initContextWrapper() {
    // A null wrapper marks the first call; only then are the wrapper and the flag computed.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Returns the component manager, creating it once. */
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

  /** Creates a new component manager for this fragment. */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** The generated component of this fragment. */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /** Injects this fragment once. */
  public void injectIfNeeded() {
    // Works only when this is a MainFragment and the component is a MainFragmentComponent; any
    // other subclass fails the cast at run time.
    if (!injected) {
      injected = true;
      ((MainFragmentComponent) generatedComponent()).inject((MainFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null while detached unless the Hilt flag turns this behaviour off, in which case the
    // wrapper is built from whatever the base returns.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A clone carrying a component-bound context, so views inflated here can reach the fragment's
    // bindings.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Guards against a retained fragment being attached to a new activity: an existing wrapper
    // must resolve to the same activity.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContextWrapper();
    injectIfNeeded();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
