/*
 * Component contract that injects a TimeSlotPickerFragment's fields.
 */
package app.schedule;

public interface DayPickerComponent {
    void inject(TimeSlotPickerFragment t);
}
