package app.actions;

import app.core.LoadingManager;

import dagger.MembersInjector;

public final class ActionsInjector implements MembersInjector<ActionsListFragment> {

    /**
     * Assigns the loading manager to the fragment's loadingManager field.
     */
    public static void injectComponent(ActionsListFragment instance, LoadingManager loadingManager) {
        instance.loadingManager = loadingManager;
    }
}
