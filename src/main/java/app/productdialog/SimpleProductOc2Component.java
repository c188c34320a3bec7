/*
 * Injection entry point that fills the dependencies of a SimpleProductOc2Dialog.
 */
package app.productdialog;

public interface SimpleProductOc2Component {
    void inject(SimpleProductOc2Dialog dialog);
}
