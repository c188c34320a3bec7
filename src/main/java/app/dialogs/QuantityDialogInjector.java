package app.dialogs;

/**
 * Injects the basket quantity dialog: BaseHiltBindingFragment casts its fragment component to this
 * type before injecting.
 */
public interface QuantityDialogInjector {
    void inject(PreorderOc2BasketQuantityDialog dialog);
}
