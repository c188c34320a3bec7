/*
 * Callback through which a CustomDialog is handed back to whoever is listening.
 */
package app.dialogs2;

public interface DialogListener {

    void onDialogResult(CustomDialog dialog);
}
