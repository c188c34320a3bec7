/*
 * Component view that declares member injection for OrderingJourneyPickerDialog.
 */
package app.dialogs;

public interface OrderingJourneyPickerInjector {
    void inject(OrderingJourneyPickerDialog fragment);
}
