package app.account;

/**
 * AccountBaseFragment casts the object generatedComponent() returns to this type to inject UserDetailsFragment.
 */
public interface LoginFragmentInjector {
    void inject(UserDetailsFragment loginFragment);
}
