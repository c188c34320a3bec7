/*
 * Declares the single call that injects dependencies into a StartOrderInputDialog.
 */
package app.jalridor;

public interface ComponentInjector {
    void inject(StartOrderInputDialog dialog);
}
