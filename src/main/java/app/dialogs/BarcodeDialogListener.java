package app.dialogs;

/**
 * Callback that receives a BarcodeDialog through its one method.
 */
public interface BarcodeDialogListener {
    void onBarcodeDialog(BarcodeDialog barcodeDialog);
}
