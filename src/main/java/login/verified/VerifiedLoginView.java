/*
 * Lists the callbacks the verified-login presenter makes on its view; showError's flag decides
 * whether a retry option is offered.
 */
package login.verified;

import app.base3.MvpView;

public interface VerifiedLoginView extends MvpView {

  void showFormIncompleteDialog();

  void processIntentExtras();

  void showError(String errorText, boolean showRetryOption);
}
