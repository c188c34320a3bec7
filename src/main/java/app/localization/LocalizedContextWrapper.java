/*
 * Wraps a context so that its resources are a LocalizedResources over the base resources; it is
 * built on the first getResources call and the same instance is returned afterwards.
 */
package app.localization;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

/**
 * A context whose resources give the server's texts (see LocalizedResources).
 */
public class LocalizedContextWrapper extends ContextWrapper {
    private Resources resources;

    public LocalizedContextWrapper(Context base) {
        super(base);
    }

    @Override
    public Resources getResources() {
        if (resources == null) {
            resources = new LocalizedResources(super.getResources());
        }
        return resources;
    }
}
