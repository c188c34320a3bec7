package app.dialogs;

/**
 * Injects the default tip dialog: BaseHiltBindingScreenFragment casts its fragment component to
 * this type before injecting.
 */
public interface OrderInjector {
    void inject(SetDefaultTipAmountDialog dialog);
}
