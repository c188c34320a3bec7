package app.core;

import com.elnono.tenants.tenantname.ui.customViews.v4.CTAListenerFactory;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;

import app.modules.ModuleRepository;
import app.modules.RendererProvider;
import app.modules.RendererType;

import app.ui.theme.TemplatedUiSettings;

import eventbus.EventBus;

/**
 * Factory for creating screen renderers based on configuration.
 *
 * <p>Supports three engine types:
 * <ul>
 *   <li>{@link RendererType#BESPOKE} - ScreenInflater</li>
 *   <li>{@link RendererType#SIMPLE} - Preorder layout factory</li>
 *   <li>{@link RendererType#V4} - Modular screen factory</li>
 * </ul>
 */
public final class LayoutEngineProvider {

    public final PepperStorageHelper storageHelper;
    public final TemplatedUiSettings templatedUiSettings;
    public final CTAListenerFactory ctaListenerFactory;
    public final PepperApiRepository pepperSdk;
    public final ModuleRepository layoutFetcher;
    public final EventBus eventBus;
    public final TenantSettingsRepository configDataManager;
    public final AppResources resources;

    /**
     * Creates a new LayoutEngineProvider.
     *
     * @param storageHelper Storage helper for persistent data
     * @param templatedUiSettings Templated UI settings
     * @param ctaListenerFactory Factory for CTA listeners
     * @param pepperSdk PepperSDK instance
     * @param layoutFetcher Module repository for fetching layouts
     * @param eventBus Event bus
     * @param configDataManager Config data manager
     * @param resources App resources helper
     */
    public LayoutEngineProvider(PepperStorageHelper storageHelper,
                                TemplatedUiSettings templatedUiSettings,
                                CTAListenerFactory ctaListenerFactory,
                                PepperApiRepository pepperSdk,
                                ModuleRepository layoutFetcher,
                                EventBus eventBus,
                                TenantSettingsRepository configDataManager,
                                AppResources resources) {
        this.storageHelper = storageHelper;
        this.templatedUiSettings = templatedUiSettings;
        this.ctaListenerFactory = ctaListenerFactory;
        this.pepperSdk = pepperSdk;
        this.layoutFetcher = layoutFetcher;
        this.eventBus = eventBus;
        this.configDataManager = configDataManager;
        this.resources = resources;
    }

    /**
     * Creates a screen renderer based on the layout provider configuration.
     *
     * @param rendererProvider Defines the layout type and configuration
     * @return Appropriate ScreenViewFactory instance
     * @throws RuntimeException if engine type is unknown
     */
    public final ScreenViewFactory createRenderer(RendererProvider rendererProvider) {
        // Each call builds a new factory, and nothing is cached between calls.
        RendererType type = rendererProvider.getRendererType();

        // A null type is rejected here, because a switch on a null enum would otherwise throw
        // NullPointerException.
        if (type == null) {
            throw new RuntimeException("Unknown layout engine type: " + rendererProvider.getRendererType());
        }

        switch (type) {
            case BESPOKE:
                // BESPOKE needs none of the injected dependencies.
                return new ScreenInflater();

            case SIMPLE:
                // SIMPLE uses only config, storage, SDK and resources. Templated settings, CTA
                // listeners, module repository and event bus are left out.
                return new PreorderLayoutFactory(
                        configDataManager,
                        storageHelper,
                        pepperSdk,
                        resources
                );

            case V4:
                return new ModuleScreenFactory(
                        storageHelper,
                        ctaListenerFactory,
                        templatedUiSettings,
                        pepperSdk,
                        layoutFetcher,
                        eventBus,
                        configDataManager
                );

            // Reached only for RendererType constants that this switch does not handle.
            default:
                throw new RuntimeException("Unknown layout engine type: " + rendererProvider.getRendererType());
        }
    }
}
