/*
 * Identifies which input was incomplete, which selects the dialog's helper text.
 */
package app.passwordreset;

public enum ResetStep {
    RESET_CODE,
    PASSWORD
}
