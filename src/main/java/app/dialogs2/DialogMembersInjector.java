/*
 * Dagger members injector for CustomDialog: injectMembers takes one object from each of its two
 * providers and writes them straight into the dialog's configDataManager and offlineCheckInHelper
 * fields through the two static setters.
 */
package app.dialogs2;

import app.core.TenantSettingsRepository;

import app.util2.BarcodeProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DialogMembersInjector implements MembersInjector<CustomDialog> {
 private final Provider<TenantSettingsRepository> configDataManagerProvider;
 private final Provider<BarcodeProvider> offlineCheckInHelperProvider;

 public DialogMembersInjector(Provider<TenantSettingsRepository> configDataManagerProvider, Provider<BarcodeProvider> offlineCheckInHelperProvider) {
   this.configDataManagerProvider = configDataManagerProvider;
   this.offlineCheckInHelperProvider = offlineCheckInHelperProvider;
 }

 @Override
 public void injectMembers(final CustomDialog instance) {
   injectTracker(instance, configDataManagerProvider.get());
   injectSettings(instance, offlineCheckInHelperProvider.get());
 }

 /**
  * Static so other injection code can set one field on its own; direct assignment needs those
  * fields to be non-private.
  */
 public static void injectTracker(final CustomDialog instance, final TenantSettingsRepository configDataManager) { instance.configDataManager = configDataManager; }
 public static void injectSettings(final CustomDialog instance, final BarcodeProvider offlineCheckInHelper) { instance.offlineCheckInHelper = offlineCheckInHelper; }
}
