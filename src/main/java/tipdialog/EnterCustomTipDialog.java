/*
 * Shows a bottom-sheet dialog where the user types a custom tip amount and hands the result to a
 * callback. Factory.create stores the starting amount in the fragment arguments and attaches the
 * callback. initViews then styles the views, fills the money field from those arguments, wires
 * both buttons and the keyboard's done action, and focuses the field. The apply button and the
 * done action both go through submit, which reports the amount and raw text and then closes the
 * dialog; cancel only closes it.
 */
package tipdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;

import app.core.TenantSettingsRepository;
import app.core.optional.ViewUtilsKt;
import app.util2.CurrencyFormatter;

import app.databinding.DialogEnterCustomTipBinding;
import com.elnono.tenants.tenantname.ui.customViews.MoneyEditText;

import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EnterCustomTipDialog extends HiltBindingFragment<DialogEnterCustomTipBinding> {

    static public final class Factory{

        public Factory() {}

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The callback receives the parsed amount first and the field's text second, as submit
         * passes them.
         */
        public final EnterCustomTipDialog create(
                double currentValue,
                Function2<? super Double, ? super String, Unit> callback
        ){
            Intrinsics.checkNotNullParameter(callback, "callback");
            EnterCustomTipDialog dialog = new EnterCustomTipDialog();
            // The amount goes in the arguments bundle under "default_value", so it is restored
            // with the fragment, while the callback is a plain field that nothing saves.
            dialog.setArguments(BundleKt.bundleOf(TuplesKt.to("default_value", currentValue)));
            EnterCustomTipDialog.setCallback(dialog, callback);
            return dialog;
        }
    }

    public static final Factory Companion = new Factory(null);

    public final String tag ="EnterCustomTipDialog";

    /**
     * Set during attach through injectOnce; getConfigDataManager throws if it is read before then.
     */
    public TenantSettingsRepository configDataManager;

    /**
     * May be null; submit skips the call when it is, and onDestroy clears it.
     */
    public Function2<? super Double, ? super String, Unit> onTipConfirmed;

    public EnterCustomTipDialog() {}

    public static final void setCallback(EnterCustomTipDialog dialog, Function2<? super Double, ? super String, Unit> callback) {
        dialog.onTipConfirmed = callback;
    }

    @Override
    public void initViews() {
        getUiDecorator().applyTitleStyle(((DialogEnterCustomTipBinding) getBinding()).titleTv);
        getUiDecorator().applyInputLayoutStyle(((DialogEnterCustomTipBinding) getBinding()).customTipEtLay);
        getUiDecorator().applyEditTextStyle(((DialogEnterCustomTipBinding) getBinding()).customTipEt);
        getUiDecorator().applyButtonStyle(((DialogEnterCustomTipBinding) getBinding()).applyBtn);
        getUiDecorator().applyButtonStyle(((DialogEnterCustomTipBinding) getBinding()).cancelBtn);

        ((DialogEnterCustomTipBinding) getBinding()).customTipEt.setCurrency(CurrencyFormatter.instance.getCurrencyFor(getConfigDataManager()));

        // A dialog created without arguments starts the field at 0.0 instead of failing.
        Bundle args = getArguments();
        ((DialogEnterCustomTipBinding) getBinding()).customTipEt.setMoneyAmount(args != null ? args.getDouble("default_value") : 0.0d);

        ((DialogEnterCustomTipBinding) getBinding()).cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EnterCustomTipDialog.this.onCancelClicked(view);
            }
        });
        ((DialogEnterCustomTipBinding) getBinding()).applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EnterCustomTipDialog.this.onConfirmClicked(view);
            }
        });
        ((DialogEnterCustomTipBinding) getBinding()).customTipEt.setOnDoneClickCallback(new DoneClickCallback());

        // Posting defers focusing until a later pass of the main message queue, after initViews
        // has returned.
        getBinding().getRoot().post(new Runnable() {
            @Override
            public void run() {
                EnterCustomTipDialog.this.focusAmountField();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog itself is built.
        setStyle(STYLE_NORMAL, com.theporter.app.R.style.BottomSheetDialogStyleWithInput);
    }

    private void onConfirmClicked(View view) {
        submit();
    }

    private void onCancelClicked(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * Reads the field at the moment of the call, and always dismisses even when no callback is
     * set.
     */
    public final void submit() {
        Function2<? super Double, ? super String, Unit> callback = this.onTipConfirmed;
        if (callback != null) {
            callback.invoke(((DialogEnterCustomTipBinding) getBinding()).customTipEt.getMoneyAmount(), String.valueOf(((DialogEnterCustomTipBinding) getBinding()).customTipEt.getText()));
        }
        // The state-loss variant avoids an exception if the host has already saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the caller's lambda so it is not kept after destruction; a later submit would only
        // dismiss.
        onTipConfirmed = null;
    }

    /**
     * Adapts the field's done action to the Function0 it expects, returning Unit as that contract
     * needs.
     */
    final class DoneClickCallback extends Lambda implements Function0 {

        DoneClickCallback() {
            super(0);
        }

        @Override
        public Object invoke() {
            callSubmit();
            return Unit.INSTANCE;
        }

        public final void callSubmit() {
            EnterCustomTipDialog.this.submit();
        }
    }

    @Override
    public String getScreenName() {
        return tag;
    }

    public final TenantSettingsRepository getConfigDataManager() {
        TenantSettingsRepository tenantSettingsRepository = this.configDataManager;
        if (tenantSettingsRepository != null) {
            return tenantSettingsRepository;
        }
        // This call throws, so the null return after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("configDataManager");
        return null;
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, DialogEnterCustomTipBinding> createBinding() {
        // Returns the shared function object that inflates this dialog's layout binding.
        return DialogBindingInflater.INSTANCE;
    }

    /**
     * Focus is requested before the keyboard is shown so that typing goes into the money field.
     */
    private void focusAmountField() {
        ((DialogEnterCustomTipBinding) getBinding()).customTipEt.requestFocus();
        MoneyEditText moneyEditText = ((DialogEnterCustomTipBinding) getBinding()).customTipEt;
        Intrinsics.checkNotNullExpressionValue(moneyEditText, "binding.customTipEt");
        ViewUtilsKt.showViewKeyboard(moneyEditText);
    }

}
