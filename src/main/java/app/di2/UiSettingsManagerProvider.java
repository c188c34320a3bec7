/*
 * Factory for UiSettingsProvider: get() pulls a Context, a Gson and AppResources from three
 * providers and hands them to AppModule.provideUiSettingsProvider through the static creator.
 */
package app.di2;

import android.content.Context;

import com.google.gson.Gson;
import com.elnono.tenants.tenantname.managers.UiSettingsProvider;

import app.core.AppResources;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UiSettingsManagerProvider implements Factory<UiSettingsProvider>
{
    /**
     * All three providers are resolved on each get(); the factory holds no built object between
     * calls.
     */
    private final Provider<Context> contextProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<AppResources> appResourcesProvider;

    public UiSettingsManagerProvider(Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<AppResources> appResourcesProvider) {
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
        this.appResourcesProvider = appResourcesProvider;
    }

    @Override
    public UiSettingsProvider get() {
        // If GsonProvider and ResourceManagerProvider sit behind the second and third providers,
        // each UiSettingsProvider gets its own new Gson and AppResources.
        return createUiSettingsProvider(contextProvider.get(), gsonProvider.get(), appResourcesProvider.get());
    }

    /**
     * Each call builds a new UiSettingsProvider from the context, Gson and resources, passed
     * through Preconditions.checkNotNullFromProvides.
     */
    public static UiSettingsProvider createUiSettingsProvider(final Context context, final Gson gson, final AppResources appResources) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUiSettingsProvider(context, gson, appResources));
    }
}
