package app.di2;

import app.core.BrightnessController;
import app.dialogs.BarcodeDialog;
import app.dialogs.BarcodeDialogInjector;
import app.dialogs.BarcodeDialogMembersInjector;
import app.hilt.FragmentFieldInjector;
import app.hilt.FragmentInjector;
import app.hilt.LocationsDialogFragment;
import app.locations.LocationsFragment;
import app.locations.LocationsPresenter;
import app.locations.PresenterInjector;
import app.locations.filters.FilterFragmentInjector;
import app.locations.filters.LocationsFiltersDialog;
import app.locationdetails.LocationDetailsFragment;
import app.locationdetails.LocationDetailsInjector;
import app.locationdetails.LocationDetailsMembersInjector;
import app.locationdetails.LocationDetailsPresenter;

/**
 * Injection of the locations screens: the activity component and the fragment component both implement it, so a
 * screen's cast of its component to its injector type finds the method here.
 */
public interface LocationsInjection extends FragmentInjector, FilterFragmentInjector, BarcodeDialogInjector,
        app.locations.FragmentComponent, LocationDetailsInjector {
    ActivityComponentImpl activityComponent();

    /**
     * The locations screen: the base fragment fields, its presenter over the activity's permissions, location updates and
     * progress dialogs, and the settings, intent launcher and permissions fields.
     */
    @Override
    default void inject(LocationsFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        c.injectBasePresenterFragment(fragment);
        fragment.setPresenter(new LocationsPresenter(c.app.storageHelperProvider.get(), c.app.pepperApiRepositoryProvider.get(), c.app.appResourcesProvider.get(),
                c.permissionsManagerProvider.get(), c.locationUpdatesManagerProvider.get(), c.app.locationHolderProvider.get(), c.progressDialogFactoryProvider.get()));
        new PresenterInjector(c.app.tenantSettingsRepositoryProvider, c.intentLauncherProvider, c.permissionsManagerProvider).injectMembers(fragment);
    }

    /** The location picker: the card dialog's styler, the storage helper and the navigator. */
    @Override
    default void inject(LocationsDialogFragment fragment) {
        ActivityComponentImpl component = activityComponent();
        fragment.uiDecorator = component.app.templatedUiStylerProvider.get();
        new FragmentFieldInjector(component.app.storageHelperProvider, component.appNavigatorProvider).injectMembers(fragment);
    }

    /** The filters dialog: the card dialog's styler. */
    @Override
    default void InjectFragment(LocationsFiltersDialog fragment) {
        fragment.uiDecorator = activityComponent().app.templatedUiStylerProvider.get();
    }

    /** The offline check-in barcode: the card dialog's styler and the activity's brightness controller. */
    @Override
    default void inject(BarcodeDialog dialog) {
        ActivityComponentImpl component = activityComponent();
        dialog.uiDecorator = component.app.templatedUiStylerProvider.get();
        new BarcodeDialogMembersInjector(() -> new BrightnessController(component.activityProvider.get())).injectMembers(dialog);
    }

    /**
     * A venue's details: the base fragment fields, its presenter over the favourites manager and the intent launcher, and
     * the activity's CTA listener factory, which its check-in, pre-order and tab buttons take.
     */
    @Override
    default void inject(LocationDetailsFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        AppComponent app = c.app;
        c.injectBasePresenterFragment(fragment);
        fragment.setPresenter(new LocationDetailsPresenter(app.eventBusProvider.get(), app.pepperApiRepositoryProvider.get(), app.storageHelperProvider.get(),
                c.progressDialogFactoryProvider.get(), c.intentLauncherProvider.get(), c.appNavigatorProvider.get(), app.appResourcesProvider.get(),
                c.favouriteLocationsManagerProvider.get()));
        new LocationDetailsMembersInjector(app.storageHelperProvider, c.ctaListenerFactoryProvider,
                app.tenantSettingsRepositoryProvider).injectMembers(fragment);
    }
}
