/*
 * Attaches a Dagger/Hilt fragment component to LocationsDialogFragment fields. injectMembers asks
 * each provider for an instance on every call and passes it to the static setters. The setters can
 * also be called directly with an instance already in hand.
 */
package app.hilt;

import app.api.service.PepperStorageHelper;

import app.navigation.AppNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentFieldInjector implements MembersInjector<LocationsDialogFragment> {
    private final Provider<PepperStorageHelper> storageHelperProvider;
    private final Provider<AppNavigator> navigatorProvider;

    public FragmentFieldInjector(Provider<PepperStorageHelper> storageHelperProvider,
                                 Provider<AppNavigator> navigatorProvider) {
        this.storageHelperProvider = storageHelperProvider;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public void injectMembers(LocationsDialogFragment fragment) {
        injectStorageHelper(fragment, storageHelperProvider.get());
        injectNavigator(fragment, navigatorProvider.get());
    }

    public static void injectStorageHelper(LocationsDialogFragment fragment, PepperStorageHelper storageHelper) {
        // Plain field assignment, so the fragment's fields must be visible from this package
        // rather than private.
        fragment.storageHelper = storageHelper;
    }

    public static void injectNavigator(LocationsDialogFragment fragment, AppNavigator navigator) {
        fragment.navigator = navigator;
    }
}
