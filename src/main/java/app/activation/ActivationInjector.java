package app.activation;

import app.util2.CredentialValidator;

import dagger.MembersInjector;

public final class ActivationInjector implements MembersInjector<ActivationFragment> {

    /**
     * Assigns the validator to the fragment's credentialUtils field.
     */
    public static void injectComponent(ActivationFragment instance, CredentialValidator credentialValidator) {
        instance.credentialUtils = credentialValidator;
    }
}
