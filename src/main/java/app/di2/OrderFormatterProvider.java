package app.di2;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import app.core.AppResources;
import app.core.TenantSettingsRepository;
import app.util2.CredentialValidator;
import kj.e_2;
import kj.h_2;

public final class OrderFormatterProvider implements e_2<CredentialValidator>
{
    /**
     * Each call builds a new CredentialValidator from the three dependencies through AppModule,
     * then passes it through h_2.d.
     */
    public static CredentialValidator createOrderFormatter(final AppResources appResources, final PhoneNumberUtil phoneNumberUtil, final TenantSettingsRepository tenantSettingsRepository) {
        return h_2.d(AppModule.INSTANCE.provideOrderFormatter(appResources, phoneNumberUtil, tenantSettingsRepository));
    }
}
