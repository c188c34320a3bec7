package app.injection;

import com.elnono.tenants.tenantname.features.main.browser.BrowserActivity;

/**
 * Injects the dependencies of a {@link BrowserActivity}.
 */
public interface BrowserActivityInjector {

    /**
     * Perform dependency injection.
     */
    void inject(BrowserActivity activity);
}
