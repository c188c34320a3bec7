package app.injection;

import com.elnono.tenants.tenantname.features.main.browser.BrowserActivity;

import app.ui.theme.TemplatedUiStyler;

import zi.b_2;

public final class BrowserActivityMembersInjector implements b_2<BrowserActivity> {

    /**
     * Sets the activity's uiDecorator field directly to the given styler.
     */
    public static void injectUiDecorator(BrowserActivity instance, TemplatedUiStyler uiDecorator) {
        instance.uiDecorator = uiDecorator;
    }
}
