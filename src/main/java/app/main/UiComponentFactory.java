/*
 * Stateless provider methods that null-check every dependency and build the screen's UI helpers.
 * They chain: the CTAListenerFactory from createCtaListenerFactory is an input of both
 * createLayoutEngine and createCustomAddOnManager, and the LayoutEngineProvider from
 * createLayoutEngine feeds createLayoutEngineProvider, so the objects must be made in that order.
 * Each call returns a new instance, and nothing is cached here.
 */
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

import kotlin.jvm.internal.Intrinsics;

import dagger.Lazy;

public final class UiComponentFactory {
    /**
     * urlWrapManager is passed on still typed Lazy<PlaceholderReplacer>, exactly as received.
     */
    public final CTAListenerFactory createCtaListenerFactory(PepperApiRepository pepperSdkHelper, AppNavigator navigationCallback, ProgressDialogFactory uiLoadingManager, PepperStorageHelper storageHelper, Lazy<PlaceholderReplacer> urlWrapManager, CheckInManager checkInManager, AppResources resourceManager, TenantSettingsRepository configDataManager, BarcodeProvider offlineCheckInHelper, PrepayChecker paymentModeManager) {
        // Each dependency is checked before construction, so a missing one fails here with its
        // parameter name rather than later inside the factory.
        Intrinsics.checkNotNullParameter(pepperSdkHelper, "pepperSdkHelper");
        Intrinsics.checkNotNullParameter(navigationCallback, "navigationCallback");
        Intrinsics.checkNotNullParameter(uiLoadingManager, "uiLoadingManager");
        Intrinsics.checkNotNullParameter(storageHelper, "storageHelper");
        Intrinsics.checkNotNullParameter(urlWrapManager, "urlWrapManager");
        Intrinsics.checkNotNullParameter(checkInManager, "checkInManager");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(configDataManager, "configDataManager");
        Intrinsics.checkNotNullParameter(offlineCheckInHelper, "offlineCheckInHelper");
        Intrinsics.checkNotNullParameter(paymentModeManager, "paymentModeManager");
        // Arguments go to CTAListenerFactory in the same order as received, and the Lazy is not
        // resolved by this call.
        return new CTAListenerFactory(pepperSdkHelper, navigationCallback, uiLoadingManager, storageHelper, urlWrapManager, checkInManager, resourceManager, configDataManager, offlineCheckInHelper, paymentModeManager);
    }

    /**
     * Needs the CTA factory from createCtaListenerFactory, so that method must run first.
     */
    public final LayoutEngineProvider createLayoutEngine(PepperStorageHelper storageHelper, CTAListenerFactory ctaListenerFactory, TemplatedUiSettings templatedUiSettings, PepperApiRepository pepperSdk, ModuleRepository layoutFetcher, EventBus eventBus, TenantSettingsRepository configDataManager, AppResources resourceManager) {
        Intrinsics.checkNotNullParameter(storageHelper, "storageHelper");
        Intrinsics.checkNotNullParameter(ctaListenerFactory, "ctaListenerFactory");
        Intrinsics.checkNotNullParameter(templatedUiSettings, "templatedUiSettings");
        Intrinsics.checkNotNullParameter(pepperSdk, "pepperSdk");
        Intrinsics.checkNotNullParameter(layoutFetcher, "layoutFetcher");
        Intrinsics.checkNotNullParameter(eventBus, "eventBus");
        Intrinsics.checkNotNullParameter(configDataManager, "configDataManager");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        // templatedUiSettings goes second and ctaListenerFactory third, the reverse of this
        // method's parameter list, so keep them matched to the LayoutEngineProvider constructor
        // when editing.
        return new LayoutEngineProvider(storageHelper, templatedUiSettings, ctaListenerFactory, pepperSdk, layoutFetcher, eventBus, configDataManager, resourceManager);
    }

    /**
     * Returns a FragmentViewFactory that wraps the given layout engine together with the theme
     * settings.
     */
    public final FragmentViewFactory createLayoutEngineProvider(LayoutEngineProvider layoutEngineProvider, TemplatedUiSettings templatedUiSettings) {
        Intrinsics.checkNotNullParameter(layoutEngineProvider, "layoutEngineProvider");
        Intrinsics.checkNotNullParameter(templatedUiSettings, "templatedUiSettings");
        return new FragmentViewFactory(layoutEngineProvider, templatedUiSettings);
    }

    /**
     * customAddOnProvider stays typed Lazy<AddOnRequestHelper> and is forwarded as received.
     */
    public final ModuleViewFactory createCustomAddOnManager(TemplatedUiSettings templatedUiSettings, CTAListenerFactory ctaListenerFactory, Lazy<AddOnRequestHelper> customAddOnProvider, PepperStorageHelper storageHelper, TemplatedUiStyler uiDecorator, AppResources resourceManager, EventBus bus, TenantSettingsRepository configDataManager, PepperApiRepository sdkHelper) {
        // All nine dependencies are required, and none may be null, including the Lazy itself.
        Intrinsics.checkNotNullParameter(templatedUiSettings, "templatedUiSettings");
        Intrinsics.checkNotNullParameter(ctaListenerFactory, "ctaListenerFactory");
        Intrinsics.checkNotNullParameter(customAddOnProvider, "customAddOnProvider");
        Intrinsics.checkNotNullParameter(storageHelper, "storageHelper");
        Intrinsics.checkNotNullParameter(uiDecorator, "uiDecorator");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(bus, "bus");
        Intrinsics.checkNotNullParameter(configDataManager, "configDataManager");
        Intrinsics.checkNotNullParameter(sdkHelper, "sdkHelper");
        // The Lazy is handed on as the method reference customAddOnProvider::get, moved from third
        // to fourth position; its get runs only when the built ModuleViewFactory invokes the
        // reference, and dagger's Lazy yields the same instance on each get.
        return new ModuleViewFactory(templatedUiSettings, ctaListenerFactory, storageHelper, customAddOnProvider::get, uiDecorator, resourceManager, bus, configDataManager, sdkHelper);
    }
}
