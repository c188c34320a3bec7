package app.dialogs;

/**
 * The fragment component returned by generatedComponent() is cast to this type before it injects
 * the barcode dialog.
 */
public interface BarcodeDialogInjector {
    void inject(BarcodeDialog dialog);
}
