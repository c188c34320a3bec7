/*
 * Factory for TemplatedUiStyler: get() takes TemplatedUiSettings and AppResources from their
 * providers and passes them to AppModule.provideTemplateRenderer through the static creator.
 */
package app.di2;

import app.core.AppResources;
import app.ui.theme.TemplatedUiSettings;
import app.ui.theme.TemplatedUiStyler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TemplateRendererProvider implements Factory<TemplatedUiStyler>
{
    /**
     * Settings are read on each get(), so a styler built later gets whatever settings the provider
     * returns at that point.
     */
    private final Provider<TemplatedUiSettings> templatedUiSettingsProvider;
    private final Provider<AppResources> appResourcesProvider;

    public TemplateRendererProvider(Provider<TemplatedUiSettings> templatedUiSettingsProvider, Provider<AppResources> appResourcesProvider) {
        this.templatedUiSettingsProvider = templatedUiSettingsProvider;
        this.appResourcesProvider = appResourcesProvider;
    }

    @Override
    public TemplatedUiStyler get() {
        // The settings provider is queried before AppResources, in the creator's parameter order.
        return createTemplateRenderer(templatedUiSettingsProvider.get(), appResourcesProvider.get());
    }

    /**
     * Builds a new TemplatedUiStyler from the given settings and resources, passed through Preconditions.checkNotNullFromProvides.
     */
    public static TemplatedUiStyler createTemplateRenderer(final TemplatedUiSettings templatedUiSettings, final AppResources appResources) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTemplateRenderer(templatedUiSettings, appResources));
    }
}
