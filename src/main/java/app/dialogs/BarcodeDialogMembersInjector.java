/*
 * Dagger injector for BarcodeDialog: injectMembers asks the provider for a BrightnessController on
 * each call and stores it through the static helper. That helper can also set the field directly,
 * without a provider.
 */
package app.dialogs;

import app.core.BrightnessController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen brightness manager of a {@link BarcodeDialog}.
 */
public final class BarcodeDialogMembersInjector implements MembersInjector<BarcodeDialog> {
  private final Provider<BrightnessController> screenBrightnessManagerProvider;

  public BarcodeDialogMembersInjector(Provider<BrightnessController> screenBrightnessManagerProvider) {
    this.screenBrightnessManagerProvider = screenBrightnessManagerProvider;
  }

  @Override
  public void injectMembers(BarcodeDialog instance) {
    injectScreenBrightnessManager(instance, screenBrightnessManagerProvider.get());
  }

  public static void injectScreenBrightnessManager(BarcodeDialog instance,
      BrightnessController screenBrightnessManager) {
    // A plain field write; the dialog's getter throws until this has run.
    instance.screenBrightnessManager = screenBrightnessManager;
  }
}
