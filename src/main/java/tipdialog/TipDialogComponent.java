/*
 * Injection entry point that HiltBindingFragment.injectOnce calls for the tip dialog.
 */
package tipdialog;

public interface TipDialogComponent {
    void inject(EnterCustomTipDialog target);
}
