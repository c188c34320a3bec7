/*
 * Sets the TimeSlotPickerFragment's configDataManager field from a Dagger provider. injectMembers
 * reads the provider once per call and passes the value to a static setter that can also be called
 * directly.
 */
package app.schedule;

import javax.inject.Provider;

import app.core.TenantSettingsRepository;

import dagger.MembersInjector;

public final class DayPickerMembersInjector implements MembersInjector<TimeSlotPickerFragment> {
    private final Provider<TenantSettingsRepository> configDataManagerProvider;

    public DayPickerMembersInjector(Provider<TenantSettingsRepository> configDataManagerProvider) {
        this.configDataManagerProvider = configDataManagerProvider;
    }

    @Override
    public void injectMembers(TimeSlotPickerFragment instance) {
        injectConfigDataManager(instance, configDataManagerProvider.get());
    }


    public static void injectConfigDataManager(TimeSlotPickerFragment instance, TenantSettingsRepository configDataManager) {
        // Writes the field directly with no null check.
        instance.configDataManager = configDataManager;
    }
}
