/*
 * Declares the single injection entry point that the fragment's component must expose, used when
 * the fragment attaches.
 */
package app.receipt;

public interface ReceiptFragmentInjector {
    void inject(ActionDetailsFragment fragment);
}
