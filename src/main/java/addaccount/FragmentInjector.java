package addaccount;

/**
 * Injects the add-credential fragment from the generated component.
 */
public interface FragmentInjector {
    /**
     * Called once per fragment, when it attaches.
     */
    void inject(AddSecondaryCredentialFragment fragment);
}
