package app.account;

/**
 * AccountBaseFragment casts the object u() returns to this type to inject UserDetailsFragment.
 */
public interface LoginFragmentInjector {
    void inject(UserDetailsFragment loginFragment);
}
