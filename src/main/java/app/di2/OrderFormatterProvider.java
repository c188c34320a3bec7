/*
 * Builds a CredentialValidator from AppResources, a PhoneNumberUtil and a
 * TenantSettingsRepository, pulled from three providers on each get(). The static creator does the
 * construction through AppModule.provideOrderFormatter, so code that already holds the three
 * values can call it without a factory instance.
 */
package app.di2;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import app.core.AppResources;
import app.core.TenantSettingsRepository;
import app.util2.CredentialValidator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderFormatterProvider implements Factory<CredentialValidator>
{
    /**
     * Providers stay unresolved until get(); constructing this factory creates none of the
     * dependencies.
     */
    private final Provider<AppResources> appResourcesProvider;
    private final Provider<PhoneNumberUtil> phoneNumberUtilProvider;
    private final Provider<TenantSettingsRepository> tenantSettingsRepositoryProvider;

    public OrderFormatterProvider(Provider<AppResources> appResourcesProvider, Provider<PhoneNumberUtil> phoneNumberUtilProvider, Provider<TenantSettingsRepository> tenantSettingsRepositoryProvider) {
        this.appResourcesProvider = appResourcesProvider;
        this.phoneNumberUtilProvider = phoneNumberUtilProvider;
        this.tenantSettingsRepositoryProvider = tenantSettingsRepositoryProvider;
    }

    @Override
    public CredentialValidator get() {
        // If the phone util provider is a PhoneNumberUtilProvider, every validator built here
        // shares the same library-held PhoneNumberUtil while still being a new CredentialValidator
        // of its own.
        return createOrderFormatter(appResourcesProvider.get(), phoneNumberUtilProvider.get(), tenantSettingsRepositoryProvider.get());
    }

    /**
     * Each call builds a new CredentialValidator from the three dependencies through AppModule,
     * then passes it through Preconditions.checkNotNullFromProvides.
     */
    public static CredentialValidator createOrderFormatter(final AppResources appResources, final PhoneNumberUtil phoneNumberUtil, final TenantSettingsRepository tenantSettingsRepository) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOrderFormatter(appResources, phoneNumberUtil, tenantSettingsRepository));
    }
}
