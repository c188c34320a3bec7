/*
 * Copies a styler from a provider into a BrowserActivity's uiDecorator field; injectMembers asks
 * the provider for a value on each call and hands it to the static setter, which can also be
 * called directly with an instance already in hand.
 */
package app.injection;

import com.elnono.tenants.tenantname.features.main.browser.BrowserActivity;

import app.ui.theme.TemplatedUiStyler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowserActivityMembersInjector implements MembersInjector<BrowserActivity> {
    private final Provider<TemplatedUiStyler> uiDecoratorProvider;

    public BrowserActivityMembersInjector(Provider<TemplatedUiStyler> uiDecoratorProvider) {
        this.uiDecoratorProvider = uiDecoratorProvider;
    }

    @Override
    public void injectMembers(BrowserActivity instance) {
        injectUiDecorator(instance, uiDecoratorProvider.get());
    }

    public static void injectUiDecorator(BrowserActivity instance, TemplatedUiStyler uiDecorator) {
        instance.uiDecorator = uiDecorator;
    }
}
