/*
 * Gives inject a typed entry point: it casts the generated component to this interface to inject
 * the verified-login fragment.
 */
package login.verified;

public interface LoginFragmentComponent {
    void inject(VerifiedLoginFragment fragment);
}
