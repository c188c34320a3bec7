/*
 * Declares the injection entry point that fills a StripeCardFragment's dependencies.
 */
package app.checkout.ui;

public interface FragmentInjector {
    void inject(StripeCardFragment stripeCardFragment);
}
