package app.di2;

import com.elnono.tenants.tenantname.managers.UiSettingsProvider;

import app.ui.theme.TemplatedUiSettings;
import kj.e_2;
import kj.h_2;

public final class TemplatedUiSettingsProvider implements e_2<TemplatedUiSettings>
{
    /**
     * Reads the current settings state from the given UiSettingsProvider, then passes it through
     * h_2.d.
     */
    public static TemplatedUiSettings createTemplatedUiSettings(final UiSettingsProvider uiSettingsProvider) {
        return h_2.d(AppModule.INSTANCE.provideTemplatedUiSettings(uiSettingsProvider));
    }
}
