/*
 * Shows a non-cancelable dialog that asks for a password before a debug action runs. The cancel
 * button dismisses the dialog, and the unlock button hashes the entered text with SHA-512 and
 * compares the hex digest with a fixed value. On a match the onConfirm callback runs and the
 * dialog closes; otherwise onInvalid runs and the dialog stays open for another try. Pressing done
 * on the keyboard triggers the same path by clicking the unlock button.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.util2.TextViewUtils;

import app.core.optional.ViewUtilsKt;

import app.databinding.ConfirmDebugDialogBinding;

public final class DebugConfirmationDialog extends DialogFragment {

    private static final String TAG = "DebugConfirmationDialog";

    public static final Companion Companion = new Companion(null);

    /**
     * Both callbacks are optional; a null callback is simply not invoked.
     */
    public Function0<Unit> onConfirm;
    public Function0<Unit> onInvalid;

    public DebugConfirmationDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ConfirmDebugDialogBinding binding = ConfirmDebugDialogBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");

        binding.cancelBtn.setOnClickListener(v -> onCancelClick(DebugConfirmationDialog.this, v));
        binding.unlockBtn.setOnClickListener(v -> onConfirmClick(DebugConfirmationDialog.this, binding, v));

        // the keyboard's done action triggers the unlock button
        TextViewUtils.setOnDoneAction(binding.password, () -> submitFromKeyboard(binding));

        LinearLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    public static final void onCancelClick(DebugConfirmationDialog dialog, View v) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // Dismissing while allowing state loss avoids an exception if the host has already saved
        // its state.
        dialog.dismissAllowingStateLoss();
    }

    public static final void onConfirmClick(DebugConfirmationDialog dialog, ConfirmDebugDialogBinding binding, View v) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$binding");
        CharSequence pass = binding.password.getText();
        // String.valueOf turns a null text into "null", so the hash check always receives a
        // non-null string.
        if (dialog.isPasswordValid(String.valueOf(pass))) {
            Function0<Unit> onConfirm =  dialog.onConfirm;
            if (onConfirm != null) onConfirm.invoke();
            dialog.dismissAllowingStateLoss();
        } else {
            Function0<Unit> onInvalid =  dialog.onInvalid;
            if (onInvalid != null) onInvalid.invoke();
        }
    }

    public static final void submitFromKeyboard(ConfirmDebugDialogBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "$binding");
        binding.unlockBtn.callOnClick();
    }

    public final boolean isPasswordValid(String password) {
        // Matches only when the lowercase-or-uppercase hex text exactly equals the stored digest
        // string, since areEqual compares the strings as they are.
        return Intrinsics.areEqual(ViewUtilsKt.sha512Hex(password), "79d5bff718e2ef47fc579f2d3bdd811e9bae21f876958f02bbd934f655be3372c3d8bbf8d127b48440a7834dd26a18842542647d733f8003f1f47673ab616e30");
    }

    public final void setOnInvalid(Function0<Unit> onInvalid) {
        this.onInvalid = onInvalid;
    }

    public final void setOnConfirm(Function0<Unit> onConfirm) {
        this.onConfirm = onConfirm;
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Creates the dialog, marks it non-cancelable so back presses and outside taps do not
         * close it, attaches the callbacks and shows it under TAG.
         */
        public final void show(FragmentManager fragmentManager, Function0<Unit> onConfirm, Function0<Unit> onInvalid) {
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            DebugConfirmationDialog dialog = new DebugConfirmationDialog();
            dialog.setCancelable(false);
            dialog.setOnConfirm(onConfirm);
            dialog.setOnInvalid(onInvalid);
            dialog.show(fragmentManager, TAG);
        }

    }

}
