package about;

/**
 * BaseHiltFragment casts the object generatedComponent() returns to this type before injecting.
 */
public interface FragmentInjector {
    void inject(AboutFragment aboutFragment);
}
