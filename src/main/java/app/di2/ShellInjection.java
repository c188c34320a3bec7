package app.di2;

import app.dialogs2.CustomDialog;
import app.dialogs2.DialogListener;
import app.dialogs2.DialogMembersInjector;
import app.fragments.DebugFragment;
import app.fragments.FragmentInjector;
import app.fragments.FragmentMembersInjector;

/**
 * Injection of the app shell (dialogs, debug screens, push): the activity component and the fragment component both implement it, so a
 * screen's cast of its component to its injector type finds the method here.
 */
public interface ShellInjection extends DialogListener, FragmentInjector {
    ActivityComponentImpl activityComponent();

    /** The app's dialog: the styler of its card base and the members DialogMembersInjector sets. */
    @Override
    default void onDialogResult(CustomDialog dialog) {
        AppComponent app = activityComponent().app;
        dialog.setUiDecorator(app.templatedUiStylerProvider.get());
        new DialogMembersInjector(app.tenantSettingsRepositoryProvider, app.barcodeProvider).injectMembers(dialog);
    }

    /** The developer screen: the base fields, then the tenant settings, location holder and API that it shows. */
    @Override
    default void injectFragment(DebugFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        c.injectBasePresenterFragment(fragment);
        new FragmentMembersInjector(c.app.tenantSettingsRepositoryProvider, c.app.locationHolderProvider, c.app.pepperApiRepositoryProvider)
                .injectMembers(fragment);
    }
}
