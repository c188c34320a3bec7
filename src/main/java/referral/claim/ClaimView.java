/*
 * View contract the claim presenter drives: it shows the result messages and the two prompts.
 */
package referral.claim;

import app.base3.MvpView;

public interface ClaimView extends MvpView {

    void showError(String message);

    void showSuccess();

    void showBirthdatePrompt();

    void showConsentPrompt();
}
