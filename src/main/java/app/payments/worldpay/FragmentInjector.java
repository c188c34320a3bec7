package app.payments.worldpay;

/**
 * InjectableFragment casts generatedComponent() to this type and passes the fragment in, once per instance.
 */
public interface FragmentInjector {
    void inject(RegisterWorldpayCardFragment fragment);
}
