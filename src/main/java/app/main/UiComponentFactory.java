package app.main;

import api.AddOnRequestHelper;

import com.elnono.tenants.tenantname.managers.CheckInManager;
import com.elnono.tenants.tenantname.ui.customViews.v4.CTAListenerFactory;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;

import app.core.AppResources;
import app.core.FragmentViewFactory;
import app.core.LayoutEngineProvider;
import app.core.PrepayChecker;
import app.core.ProgressDialogFactory;
import app.core.PlaceholderReplacer;
import app.core.TenantSettingsRepository;

import app.modules.ModuleRepository;
import app.navigation.AppNavigator;
import ui.home.ModuleViewFactory;
import app.ui.theme.TemplatedUiSettings;
import app.ui.theme.TemplatedUiStyler;
import app.util2.BarcodeProvider;

import eventbus.EventBus;

import kk.r_2;

import zi.a_2;

/**
 * Each method passes its arguments on to a single constructor, sometimes in a different order than
 * it receives them.
 */
public final class UiComponentFactory {
    /**
     * urlWrapManager is passed on still typed a_2<PlaceholderReplacer>, exactly as received.
     */
    public final CTAListenerFactory createCtaListenerFactory(PepperApiRepository pepperSdkHelper, AppNavigator navigationCallback, ProgressDialogFactory uiLoadingManager, PepperStorageHelper storageHelper, a_2<PlaceholderReplacer> urlWrapManager, CheckInManager checkInManager, AppResources resourceManager, TenantSettingsRepository configDataManager, BarcodeProvider offlineCheckInHelper, PrepayChecker paymentModeManager) {
        r_2.h(pepperSdkHelper, "pepperSdkHelper");
        r_2.h(navigationCallback, "navigationCallback");
        r_2.h(uiLoadingManager, "uiLoadingManager");
        r_2.h(storageHelper, "storageHelper");
        r_2.h(urlWrapManager, "urlWrapManager");
        r_2.h(checkInManager, "checkInManager");
        r_2.h(resourceManager, "resourceManager");
        r_2.h(configDataManager, "configDataManager");
        r_2.h(offlineCheckInHelper, "offlineCheckInHelper");
        r_2.h(paymentModeManager, "paymentModeManager");
        // The constructor takes the arguments in the same order as this method's parameters.
        return new CTAListenerFactory(pepperSdkHelper, navigationCallback, uiLoadingManager, storageHelper, urlWrapManager, checkInManager, resourceManager, configDataManager, offlineCheckInHelper, paymentModeManager);
    }

    public final LayoutEngineProvider createLayoutEngine(PepperStorageHelper storageHelper, CTAListenerFactory ctaListenerFactory, TemplatedUiSettings templatedUiSettings, PepperApiRepository pepperSdk, ModuleRepository layoutFetcher, EventBus eventBus, TenantSettingsRepository configDataManager, AppResources resourceManager) {
        r_2.h(storageHelper, "storageHelper");
        r_2.h(ctaListenerFactory, "ctaListenerFactory");
        r_2.h(templatedUiSettings, "templatedUiSettings");
        r_2.h(pepperSdk, "pepperSdk");
        r_2.h(layoutFetcher, "layoutFetcher");
        r_2.h(eventBus, "eventBus");
        r_2.h(configDataManager, "configDataManager");
        r_2.h(resourceManager, "resourceManager");
        // templatedUiSettings and ctaListenerFactory are in swapped positions relative to the
        // parameter list; keep that order, since the constructor takes them positionally.
        return new LayoutEngineProvider(storageHelper, templatedUiSettings, ctaListenerFactory, pepperSdk, layoutFetcher, eventBus, configDataManager, resourceManager);
    }

    /**
     * Wraps an existing LayoutEngineProvider together with the settings; no new provider is
     * created here.
     */
    public final FragmentViewFactory createLayoutEngineProvider(LayoutEngineProvider layoutEngineProvider, TemplatedUiSettings templatedUiSettings) {
        r_2.h(layoutEngineProvider, "layoutEngineProvider");
        r_2.h(templatedUiSettings, "templatedUiSettings");
        return new FragmentViewFactory(layoutEngineProvider, templatedUiSettings);
    }

    /**
     * customAddOnProvider stays typed a_2<AddOnRequestHelper> and is forwarded as received.
     */
    public final ModuleViewFactory createCustomAddOnManager(TemplatedUiSettings templatedUiSettings, CTAListenerFactory ctaListenerFactory, a_2<AddOnRequestHelper> customAddOnProvider, PepperStorageHelper storageHelper, TemplatedUiStyler uiDecorator, AppResources resourceManager, EventBus bus, TenantSettingsRepository configDataManager, PepperApiRepository sdkHelper) {
        r_2.h(templatedUiSettings, "templatedUiSettings");
        r_2.h(ctaListenerFactory, "ctaListenerFactory");
        r_2.h(customAddOnProvider, "customAddOnProvider");
        r_2.h(storageHelper, "storageHelper");
        r_2.h(uiDecorator, "uiDecorator");
        r_2.h(resourceManager, "resourceManager");
        r_2.h(bus, "bus");
        r_2.h(configDataManager, "configDataManager");
        r_2.h(sdkHelper, "sdkHelper");
        // storageHelper and customAddOnProvider are in swapped positions relative to the parameter
        // list; the constructor takes them positionally.
        return new ModuleViewFactory(templatedUiSettings, ctaListenerFactory, storageHelper, customAddOnProvider, uiDecorator, resourceManager, bus, configDataManager, sdkHelper);
    }
}
