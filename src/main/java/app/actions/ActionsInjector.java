/*
 * Fills the loadingManager field of an ActionsListFragment with a ProgressDialogFactory taken from
 * a provider at injection time.
 */
package app.actions;

import app.core.ProgressDialogFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActionsInjector implements MembersInjector<ActionsListFragment> {
    private final Provider<ProgressDialogFactory> loadingManagerProvider;

    public ActionsInjector(Provider<ProgressDialogFactory> loadingManagerProvider) {
        this.loadingManagerProvider = loadingManagerProvider;
    }

    @Override
    public void injectMembers(ActionsListFragment instance) {
        injectLoadingManager(instance, loadingManagerProvider.get());
    }

    /**
     * Static, so callers can set the field without an injector; it assigns directly and replaces
     * any earlier value.
     */
    public static void injectLoadingManager(ActionsListFragment instance, ProgressDialogFactory loadingManager) {
        instance.loadingManager = loadingManager;
    }
}
