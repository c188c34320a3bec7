package app.dialogs;

import app.core.BrightnessController;

/**
 * Sets the screen brightness manager of a {@link BarcodeDialog}.
 */
public final class BarcodeDialogMembersInjector implements zi.b_2<BarcodeDialog> {

  /**
   * Until this runs, getScreenBrightnessManager throws UninitializedPropertyAccessException.
   */
  public static void injectScreenBrightnessManager(BarcodeDialog instance,
      BrightnessController screenBrightnessManager) {
    instance.screenBrightnessManager = screenBrightnessManager;
  }
}
