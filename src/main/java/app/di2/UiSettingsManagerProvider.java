package app.di2;

import android.content.Context;

import com.google.gson.Gson;
import com.elnono.tenants.tenantname.managers.UiSettingsProvider;

import app.core.AppResources;
import kj.e_2;
import kj.h_2;

public final class UiSettingsManagerProvider implements e_2<UiSettingsProvider>
{
    /**
     * Each call builds a new UiSettingsProvider from the context, Gson and resources, passed
     * through h_2.d.
     */
    public static UiSettingsProvider createUiSettingsProvider(final Context context, final Gson gson, final AppResources appResources) {
        return h_2.d(AppModule.INSTANCE.provideUiSettingsProvider(context, gson, appResources));
    }
}
