/*
 * Fills the three injected fields of PreOrderOC2Activity. Each injectMembers call takes one fresh
 * value from every provider, in a fixed order: TenantSettingsRepository, then PreOrderUseCase,
 * then AppResources. Each value goes to a static setter that writes one field directly, so the
 * setters can also be used alone on an existing instance.
 */
package app.preorder;

import javax.inject.Provider;

import com.elnono.tenants.tenantname.features.preorder_oc2.main.PreOrderOC2Activity;
import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;

import app.core.AppResources;
import app.core.TenantSettingsRepository;

import dagger.MembersInjector;

public final class PreOrderMembersInjector implements MembersInjector<PreOrderOC2Activity> {
    private final Provider<TenantSettingsRepository> routerProvider;
    private final Provider<PreOrderUseCase> useCaseProvider;
    private final Provider<AppResources> priceFormatterProvider;

    public PreOrderMembersInjector(Provider<TenantSettingsRepository> routerProvider, Provider<PreOrderUseCase> useCaseProvider, Provider<AppResources> priceFormatterProvider) {
        this.routerProvider = routerProvider;
        this.useCaseProvider = useCaseProvider;
        this.priceFormatterProvider = priceFormatterProvider;
    }

    @Override
    public void injectMembers(PreOrderOC2Activity instance) {
        injectRouter(instance, routerProvider.get());
        injectUseCase(instance, useCaseProvider.get());
        injectPriceFormatter(instance, priceFormatterProvider.get());
    }


    public static void injectRouter(PreOrderOC2Activity instance, TenantSettingsRepository router) {
        // The router parameter lands in configDataManager, and injectPriceFormatter below writes
        // resourceManager. Field and parameter names differ, so match them by type when wiring.
        instance.configDataManager = router;
    }

    public static void injectUseCase(PreOrderOC2Activity instance, PreOrderUseCase useCase) {
        instance.preOrderUseCase = useCase;
    }

    public static void injectPriceFormatter(PreOrderOC2Activity instance, AppResources formatter) {
        instance.resourceManager = formatter;
    }

}
