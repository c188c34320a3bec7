/*
 * Declares what the verified-login fragment needs from its presenter: read the current credential,
 * load one from the screen arguments, and submit a code with a password.
 */
package login.verified;

import app.base3.BasePresenter;

public abstract class VerifiedLoginPresenter extends BasePresenter<VerifiedLoginView> {

  public abstract String getCredential();

  public abstract void submitVerification(String code, String password);

  public abstract void loadCredential(String credential);
}
