package dranolio;

/**
 * HiltDranoLioFragment casts its generated component to this type to inject DranoLioFragment.
 */
public interface DranoLioInjector {
    void injectDranoLio(DranoLioFragment fragment);
}
