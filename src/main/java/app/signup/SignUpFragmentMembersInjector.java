/*
 * Fills a SignUpFormFragment's two injected fields from providers. injectMembers takes one value
 * from each provider per call and assigns it through the static setters, which callers can also
 * use on their own.
 */
package app.signup;

import app.core.GdprTextFormatter;
import app.core.TenantSettingsRepository;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpFragmentMembersInjector implements MembersInjector<SignUpFormFragment> {
    private final Provider<TenantSettingsRepository> repositoryProvider;
    private final Provider<GdprTextFormatter> helperProvider;

    public SignUpFragmentMembersInjector(Provider<TenantSettingsRepository> repositoryProvider, Provider<GdprTextFormatter> helperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public void injectMembers(SignUpFormFragment instance) {
        // get() is called on every injectMembers call; whether it returns a new or a shared
        // instance depends on the provider.
        injectRepository(instance, repositoryProvider.get());
        injectDataStore(instance, helperProvider.get());
    }

    public static void injectRepository(SignUpFormFragment instance,
            TenantSettingsRepository repository) {
        instance.configDataManager = repository;
    }

    public static void injectDataStore(SignUpFormFragment instance,
            GdprTextFormatter helper) {
        instance.termsTextHelper = helper;
    }
}
