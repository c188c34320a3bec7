/*
 * Component contract that fills a LocationsDialogFragment's injectable fields on request.
 */
package app.hilt;

public interface FragmentInjector {
    void inject(LocationsDialogFragment fragment);
}
