/*
 * Gives a presenter-based fragment Hilt injection by wrapping its host context in a
 * component-aware wrapper, building the fragment component lazily and injecting members once.
 * getContext, both onAttach overloads and onGetLayoutInflater rely on injectIfNecessary to create
 * the wrapped context first. Both onAttach overloads then call inject, which obtains the component
 * through generatedComponent and componentManager. The injected flag and the volatile
 * componentManager field are the shared state that stop either step from running twice.
 */
package app.signup.credential;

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
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** Base class for hilt Fragments. */
public abstract class HiltFragmentBase<V extends MvpView, T extends BasePresenter<V>, VB extends ViewBinding> extends BasePresenterFragment<V, T, VB> implements GeneratedComponentManager<Object> {

  /**
   * Lock that guards only the first creation of componentManager in componentManager().
   */
  public final Object componentLock = new Object();

  /**Component holder.**/
  public volatile FragmentComponentManager componentManager;

  /**Context holder.**/
  public ContextWrapper componentContext;

  /**
   * Read from FragmentGetContextFix when the wrapper is built; when true, getContext skips its
   * detached-null check and returns componentContext.
   */
  public boolean disableGetContextFix;

  /**
   * Keeps injection to a single run even though both onAttach overloads call inject.
   */
  public boolean injected = false;

  /** Injects the fragment's members once through the generated component. */
  public void inject() {
    // The component is cast to SignUpFragmentComponent and this object to
    // SignUpSecondaryCredentialFragment, so a subclass of any other type fails here.
    if (!injected) {
      // The flag is set before injecting, so an inject call that throws is not retried.
      injected = true;
      ((SignUpFragmentComponent) generatedComponent())
          .inject((SignUpSecondaryCredentialFragment) UnsafeCasts.unsafeCast(this));
    }
  }
  
  /**
   * Builds the wrapper from the base fragment context only once; later calls do nothing, so the
   * first attached context stays in use.
   */
  private void injectIfNecessary() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override public Context getContext() {
    // While detached, returns null like a plain fragment unless the flag has disabled that
    // behaviour.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    injectIfNecessary();
    return componentContext;
  }

  @Override public void onAttach(Context context) {
    // super.onAttach runs first so the base context exists before it is wrapped and injection
    // reads the component.
    super.onAttach(context);
    injectIfNecessary();
    inject();
  }

  @Override public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a component-aware context so views inflated by this fragment can
    // reach its component.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Once a wrapper exists it is tied to its activity, so attaching to a different activity fails
    // this check.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    injectIfNecessary();
    inject();
  }

  /**
   * Lazily creates the component manager.
   */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking; the volatile field lets the unsynchronized first read see a fully
    // built manager.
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
   * Creates the component manager.
   */
  public FragmentComponentManager createComponentManager() {
    // Overridable factory, called only from componentManager() under the lock.
    return new FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory through Hilt so ViewModels requested from this fragment can
    // receive injected dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this,
                                             super.getDefaultViewModelProviderFactory());
  }

  @Override public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
