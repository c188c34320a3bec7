package app.di2;

import app.core.BrightnessController;
import app.dialogs.BarcodeDialog;
import app.dialogs.BarcodeDialogInjector;
import app.dialogs.BarcodeDialogMembersInjector;
import app.hilt.FragmentFieldInjector;
import app.hilt.FragmentInjector;
import app.hilt.LocationsDialogFragment;
import app.locations.filters.FilterFragmentInjector;
import app.locations.filters.LocationsFiltersDialog;

/**
 * Injection of the locations screens: the activity component and the fragment component both implement it, so a
 * screen's cast of its component to its injector type finds the method here.
 */
public interface LocationsInjection extends FragmentInjector, FilterFragmentInjector, BarcodeDialogInjector {
    ActivityComponentImpl activityComponent();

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
}
