package activeorder;

/**
 * Hilt_ActiveOrderFragment casts the component from generatedComponent() to this type before injecting.
 */
public interface ActiveOrderInjector {
    void inject(ActiveOrderFragment fragment);
}
