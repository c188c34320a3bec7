package app.schedule;

import app.core.TenantSettingsRepository;

import zi.b_2;

/**
 * Assigns configDataManager directly, so the field must stay non-private.
 */
public final class DayPickerMembersInjector implements b_2<TimeSlotPickerFragment> {

    public static void injectConfigDataManager(TimeSlotPickerFragment instance, TenantSettingsRepository configDataManager) {
        instance.configDataManager = configDataManager;
    }
}
