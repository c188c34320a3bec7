package app.schedule;

import app.core.TenantSettingsRepository;

import dagger.MembersInjector;

/**
 * Assigns configDataManager directly, so the field must stay non-private.
 */
public final class DayPickerMembersInjector implements MembersInjector<TimeSlotPickerFragment> {

    public static void injectConfigDataManager(TimeSlotPickerFragment instance, TenantSettingsRepository configDataManager) {
        instance.configDataManager = configDataManager;
    }
}
