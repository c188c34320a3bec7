package preorder.menu;

/**
 * BaseHiltFragment casts the component from generatedComponent() to this type before injecting.
 */
public interface FragmentInjector {
    void inject(PreOrderMenuSearchFragment fragment);
}
