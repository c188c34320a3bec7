package app.preorder;

import com.elnono.tenants.tenantname.features.preorder_oc2.main.PreOrderOC2Activity;
import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;

import app.core.AppResources;
import app.core.TenantSettingsRepository;

import dagger.MembersInjector;

/**
 * Assigns fields directly, so configDataManager, preOrderUseCase and resourceManager on
 * PreOrderOC2Activity must stay accessible from this package.
 */
public final class PreOrderMembersInjector implements MembersInjector<PreOrderOC2Activity> {

    public static void injectRouter(PreOrderOC2Activity instance, TenantSettingsRepository router) {
        instance.configDataManager = router;
    }

    public static void injectUseCase(PreOrderOC2Activity instance, PreOrderUseCase useCase) {
        instance.preOrderUseCase = useCase;
    }

    public static void injectPriceFormatter(PreOrderOC2Activity instance, AppResources formatter) {
        instance.resourceManager = formatter;
    }

}
