package app.di2;

import app.dialogs2.CustomDialog;
import app.dialogs2.DialogListener;
import app.dialogs2.DialogMembersInjector;

/**
 * Injection of the app shell (dialogs, debug screens, push): the activity component and the fragment component both implement it, so a
 * screen's cast of its component to its injector type finds the method here.
 */
public interface ShellInjection extends DialogListener {
    ActivityComponentImpl activityComponent();

    /** The app's dialog: the styler of its card base and the members DialogMembersInjector sets. */
    @Override
    default void onDialogResult(CustomDialog dialog) {
        AppComponent app = activityComponent().app;
        dialog.setUiDecorator(app.templatedUiStylerProvider.get());
        new DialogMembersInjector(app.tenantSettingsRepositoryProvider, app.barcodeProvider).injectMembers(dialog);
    }
}
