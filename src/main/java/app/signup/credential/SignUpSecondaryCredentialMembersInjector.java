package app.signup.credential;

import app.util2.CredentialValidator;

import dagger.MembersInjector;

public final
class SignUpSecondaryCredentialMembersInjector implements MembersInjector<SignUpSecondaryCredentialFragment> {
  /**
   * Assigns the field directly, so credentialUtils must stay non-private and non-final.
   */
  public static void injectCredentialUtils(SignUpSecondaryCredentialFragment instance,
      CredentialValidator credentialUtils) {
    instance.credentialUtils = credentialUtils;
  }
}
