package app.auth.google_sso_conf;

/**
 * The base fragment casts the object from generatedComponent() to this type, so a component without it fails with
 * ClassCastException.
 */
public interface DeliveryInjector {

    void inject(GoogleSignUpConfirmationFragment googleSignUpConfirmationFragment);

}
