/*
 * Gives a presenter-based dialog fragment Hilt injection. A FragmentComponentManager is created
 * lazily under a lock, and the host context and layout inflater are wrapped so they carry the
 * fragment component. The first attach injects DOBEnrollmentDialog through PickupInjector. Both
 * onAttach overloads run the same two steps, wrapper first and injection second, and the null
 * wrapper check plus the injected flag turn every later run into a no-op. View models are created
 * through Hilt's factory, falling back to the superclass factory.
 */
package app.main.dob_enrollment;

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

import app.base3.BaseDialogFragment;
import app.base3.BasePresenter;
import app.base3.MvpView;

public abstract class PickupBaseFragment<V extends MvpView, T extends BasePresenter<V>, VB extends ViewBinding> extends BaseDialogFragment<V, T, VB> implements GeneratedComponentManager {

        // Guards the lazy creation of the component manager.
        public final Object componentLock = new Object();

        /**
         * volatile so a thread that skips the lock in getComponentManager still sees a fully
         * constructed manager.
         */
        public volatile FragmentComponentManager componentManager;

        // Component-aware wrapper around the host context.
        public ContextWrapper componentContext;
        // Whether the members of this fragment have been injected.
        public boolean injected = false;
        /**
         * Set from the host context when the wrapper is first built; it matters only when
         * getContext finds no host context.
         */
        public boolean disableGetContextFix;

        /**
         * Returns the component manager, creating it on first use.
         */
        public final FragmentComponentManager getComponentManager() {
            // Checked once without the lock for speed and again inside it, so two threads racing
            // past the first check still create a single manager.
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
         * Creates the component manager for this fragment.
         */
        public FragmentComponentManager createComponentManager() {
            return new FragmentComponentManager(this);
        }

        /**
         * Injects this fragment once.
         */
        public void injectMembers() {
            // The flag is set before the inject call, so repeated attaches inject only once. The
            // cast succeeds only when this instance is a DOBEnrollmentDialog.
            if (!injected) {
                injected = true;
                ((PickupInjector) generatedComponent()).inject((DOBEnrollmentDialog) UnsafeCasts.unsafeCast(this));
            }
        }

        @Override
        public final Object generatedComponent() {
            return getComponentManager().generatedComponent();
        }

        // Returns the component-aware context wrapper instead of the plain host context.
        @Override
        public Context getContext() {
            // With no host context, this returns null unless disableGetContextFix is set. Otherwise it
            // returns the wrapper built on the first attach.
            if (super.getContext() == null && !disableGetContextFix) {
                return null;
            }
            ensureComponentContext();
            return componentContext;
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            ensureComponentContext();
            injectMembers();
        }

        @Override
        public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
            LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
            // Views inflated through the returned clone see a context carrying this fragment's
            // component; the superclass inflater itself is unchanged.
            return baseInflater.cloneInContext(
                    FragmentComponentManager.createContextWrapper(
                            baseInflater,
                            this
                    )
            );
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            // Passes on the first attach, or when the existing wrapper belongs to this same
            // activity; attaching a kept instance to a different activity fails here.
            Preconditions.checkState(
                    componentContext == null
                            || FragmentComponentManager.findActivity(componentContext) == activity,
                    "onAttach called multiple times with different Context! Hilt Fragments" +
                            " should not be retained."
            );
            ensureComponentContext();
            injectMembers();
        }

        private void ensureComponentContext() {
            if (componentContext == null) {
                // Created once per instance, so later attaches reuse the wrapper built for the
                // first host.
                componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
            }
        }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory handles view models it can inject and delegates the rest to the
        // superclass factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

}
