package app.signup;

import app.core.GdprTextFormatter;
import app.core.TenantSettingsRepository;
import dagger.MembersInjector;

/**
 * Static setters write directly into SignUpFormFragment fields, so those fields cannot be private.
 */
public final class SignUpFragmentMembersInjector implements MembersInjector<SignUpFormFragment> {

    public static void injectRepository(SignUpFormFragment instance,
            TenantSettingsRepository repository) {
        instance.configDataManager = repository;
    }

    public static void injectDataStore(SignUpFormFragment instance,
            GdprTextFormatter helper) {
        instance.termsTextHelper = helper;
    }
}
