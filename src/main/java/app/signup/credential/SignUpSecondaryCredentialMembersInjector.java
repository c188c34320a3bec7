/*
 * Dagger members injector that fills the fragment's credentialUtils field from a provider.
 */
package app.signup.credential;

import app.util2.CredentialValidator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final
class SignUpSecondaryCredentialMembersInjector implements MembersInjector<SignUpSecondaryCredentialFragment> {
  private final Provider<CredentialValidator> credentialUtilsProvider;

  public SignUpSecondaryCredentialMembersInjector(Provider<CredentialValidator> credentialUtilsProvider) {
    this.credentialUtilsProvider = credentialUtilsProvider;
  }

  @Override
  public void injectMembers(SignUpSecondaryCredentialFragment instance) {
    // Asks the provider on each injection, so the provider's scope decides whether instances are
    // shared.
    injectCredentialUtils(instance, credentialUtilsProvider.get());
  }

  public static void injectCredentialUtils(SignUpSecondaryCredentialFragment instance,
      CredentialValidator credentialUtils) {
    // Writes the public field directly; the static form can be called without an injector
    // instance.
    instance.credentialUtils = credentialUtils;
  }
}
