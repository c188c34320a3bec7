package app.dialogs;

/**
 * HiltBindingBottomSheetFragment casts the generated component to this type to inject
 * EnterFieldDialogFragment.
 */
public interface EnterFieldDialogInjector {
    void inject(EnterFieldDialogFragment fragment);
}
