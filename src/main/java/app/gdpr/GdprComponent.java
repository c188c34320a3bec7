/*
 * Declares the method that fills a GdprFragment's injected fields.
 */
package app.gdpr;

public interface GdprComponent {

    void inject(GdprFragment target);
}
