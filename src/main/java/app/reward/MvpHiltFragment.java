/*
 * Hilt plumbing for a dialog fragment: it wraps the host context with the fragment's component,
 * builds one FragmentComponentManager lazily, and injects members once. Both onAttach overloads
 * create the wrapper before calling injectOnce, and getContext and onGetLayoutInflater hand out
 * the wrapper instead of the plain host context. injectOnce casts the component to
 * RewardDetailsComponent and this to RewardDetailsDialogFragment, so it works only for that
 * subclass.
 */
package app.reward;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base3.BaseDialogFragment;
import app.base3.BasePresenter;
import app.base3.MvpView;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MvpHiltFragment<V extends MvpView, T extends BasePresenter<V>, VB extends ViewBinding>
    extends BaseDialogFragment<V, T, VB>
    implements GeneratedComponentManager<Object> {

  public ContextWrapper componentContext;

  /**
   * Volatile so that the unlocked first check in getComponentManager never sees a half-built
   * manager published by another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before injection runs, so the two onAttach overloads, which can both fire for one attach,
   * inject only once; an injection that throws is not retried.
   */
  public boolean injected = false;

  /**
   * Taken from the host context when the wrapper is first built; when true, getContext returns the
   * wrapper even after the host context is gone.
   */
  public boolean disableGetContextFix;

  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the outer test skips the lock once the manager exists, and the inner
    // one stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void injectOnce() {
    if (!injected) {
      injected = true;
      ((RewardDetailsComponent) generatedComponent()).inject(((RewardDetailsDialogFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

    @Override
    public Context getContext() {
        // While detached this returns null unless disableGetContextFix is set. Otherwise it returns the
        // component wrapper, creating it if needed.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        } else {
            initContextWrapper();
            return componentContext;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with the component wrapper as its context, so views inflated for
        // this fragment get the Hilt-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = componentContext;
        // Re-attaching is accepted only to the activity the existing wrapper was built for; any
        // other activity makes this check throw IllegalStateException.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContextWrapper();
        injectOnce();
    }

}
