/*
 * A Dagger members injector: each injectMembers call takes a CredentialValidator from the provider
 * and writes it into the fragment's public credentialUtils field.
 */
package app.forgotpassword;

import app.util2.CredentialValidator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordFragmentMembersInjector implements MembersInjector<ForgotPasswordFragment> {
  private final Provider<CredentialValidator> credentialUtilsProvider;

  public ForgotPasswordFragmentMembersInjector(Provider<CredentialValidator> credentialUtilsProvider) {
    this.credentialUtilsProvider = credentialUtilsProvider;
  }

  @Override
  public void injectMembers(ForgotPasswordFragment instance) {
    // get() is called once per injection, and the provider's binding decides whether the instance
    // is shared.
    injectCredentialUtils(instance, credentialUtilsProvider.get());
  }

  public static void injectCredentialUtils(ForgotPasswordFragment instance,
      CredentialValidator credentialUtils) {
    instance.credentialUtils = credentialUtils;
  }
}
