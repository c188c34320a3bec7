/*
 * View callbacks for the delivery screen: show a loader or an error message.
 */
package app.auth.google_sso_conf;

import app.base3.MvpView;

public interface DeliveryView extends MvpView {

    void showLoader();
    void showError(String message);
}
