/*
 * View contract whose six methods are each called by exactly one singleton action class.
 */
package about;

import app.base3.MvpView;

public interface RetryView extends MvpView {

    void showDebugConfirmation();

    void showFaq();

    void showWebsite();

    void sendFeedbackEmail();

    void showTerms();

    void showPrivacyPolicy();
}
