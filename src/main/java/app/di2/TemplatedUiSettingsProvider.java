/*
 * Exposes TemplatedUiSettings by first getting a UiSettingsProvider from its own provider, then
 * asking it for its settings state through AppModule.provideTemplatedUiSettings.
 */
package app.di2;

import com.elnono.tenants.tenantname.managers.UiSettingsProvider;

import app.ui.theme.TemplatedUiSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TemplatedUiSettingsProvider implements Factory<TemplatedUiSettings>
{
    private final Provider<UiSettingsProvider> uiSettingsProviderProvider;

    public TemplatedUiSettingsProvider(Provider<UiSettingsProvider> uiSettingsProviderProvider) {
        this.uiSettingsProviderProvider = uiSettingsProviderProvider;
    }

    @Override
    public TemplatedUiSettings get() {
        // If the inner provider is a UiSettingsManagerProvider, each get() first builds a new
        // UiSettingsProvider and only then reads its state.
        return createTemplatedUiSettings(uiSettingsProviderProvider.get());
    }

    /**
     * Reads the current settings state from the given UiSettingsProvider, then passes it through
     * Preconditions.checkNotNullFromProvides.
     */
    public static TemplatedUiSettings createTemplatedUiSettings(final UiSettingsProvider uiSettingsProvider) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTemplatedUiSettings(uiSettingsProvider));
    }
}
