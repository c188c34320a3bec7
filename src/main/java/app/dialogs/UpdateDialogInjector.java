/*
 * Component view that BaseHiltDialogFragment casts to in order to inject UpdateDialogFragment.
 */
package app.dialogs;

public interface UpdateDialogInjector {
    void inject(UpdateDialogFragment fragment);
}
