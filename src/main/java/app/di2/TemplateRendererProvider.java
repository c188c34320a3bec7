package app.di2;

import app.core.AppResources;
import app.ui.theme.TemplatedUiSettings;
import app.ui.theme.TemplatedUiStyler;
import kj.e_2;
import kj.h_2;

public final class TemplateRendererProvider implements e_2<TemplatedUiStyler>
{
    /**
     * Builds a new TemplatedUiStyler from the given settings and resources, passed through h_2.d.
     */
    public static TemplatedUiStyler createTemplateRenderer(final TemplatedUiSettings templatedUiSettings, final AppResources appResources) {
        return h_2.d(AppModule.INSTANCE.provideTemplateRenderer(templatedUiSettings, appResources));
    }
}
