/*
 * Sets the credentialUtils field of an ActivationFragment to a CredentialValidator obtained from
 * its provider each time injectMembers runs.
 */
package app.activation;

import app.util2.CredentialValidator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivationInjector implements MembersInjector<ActivationFragment> {
    private final Provider<CredentialValidator> credentialValidatorProvider;

    public ActivationInjector(Provider<CredentialValidator> credentialValidatorProvider) {
        this.credentialValidatorProvider = credentialValidatorProvider;
    }

    @Override
    public void injectMembers(ActivationFragment instance) {
        injectCredentialUtils(instance, credentialValidatorProvider.get());
    }

    /**
     * A plain assignment with no null check, so whatever validator is passed, including null,
     * replaces the field.
     */
    public static void injectCredentialUtils(ActivationFragment instance, CredentialValidator credentialValidator) {
        instance.credentialUtils = credentialValidator;
    }
}
