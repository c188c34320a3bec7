/*
 * Callbacks the presenter uses to report a failed or completed consent update.
 */
package app.gdpr;

import app.base3.MvpView;

public interface GdprView extends MvpView {

    void showError(String error);
    void onEnrollmentComplete();

}
