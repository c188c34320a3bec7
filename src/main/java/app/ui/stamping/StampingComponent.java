/*
 * Injection entry point that takes the physical stamp award dialog.
 */
package app.ui.stamping;

public interface StampingComponent {

    void inject(PhysicalStampAwardDialog fragment);
}
