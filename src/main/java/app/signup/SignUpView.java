/*
 * View contract: fillForm sets every sign-up input at once from saved data.
 */
package app.signup;

import app.base3.MvpView;

public interface SignUpView extends MvpView {

    void fillForm(String firstName, String lastName, String credential, String password, String repeatedPassword, String referralCode, boolean useDataConsent, boolean receiveMarketing);
}
