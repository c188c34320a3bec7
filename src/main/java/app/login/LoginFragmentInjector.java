/*
 * Injection entry point that the fragment's component is cast to in injectOnce.
 */
package app.login;

public interface LoginFragmentInjector {
    void injectFragment(LoginFragment fragment);
}
