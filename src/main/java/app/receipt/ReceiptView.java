/*
 * Declares the single view callback the presenter uses to open an email with a prepared subject
 * and body.
 */
package app.receipt;

import app.base3.MvpView;

public interface ReceiptView extends MvpView {

    void showEmail(String subject, String body);
}
