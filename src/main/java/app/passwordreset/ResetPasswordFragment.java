/*
 * Shows the password reset form for one credential. The credential arrives in the arguments and is
 * handed to the presenter in onCreate. setupViews highlights it inside the confirmation message,
 * and it is written back on save so a recreated fragment can recover it. Submitting, by the button
 * or the keyboard done action, passes code and password to the presenter, which reports back
 * through the ResetPasswordView methods. newInstance is the expected way to create it, since
 * onCreate leaves the screen when no credential is found.
 */
package app.passwordreset;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.config.Placeholder;
import app.core.optional.ViewUtilsKt;
import app.databinding.ResetPasswordBinding;
import app.dialogs2.CustomDialog;
import app.dialogs2.DialogType;
import app.util2.KeyboardUtils;

import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.theporter.app.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ResetPasswordFragment extends InjectableMvpFragment<ResetPasswordView, ResetPasswordPresenter, ResetPasswordBinding> implements ResetPasswordView {

    public static final ResetPasswordCompanion companion = new ResetPasswordCompanion(null);

    /**
     * Always this; getViewContract returns it as the view the presenter talks to.
     */
    public final ResetPasswordFragment fragment;

    public final String screenName;

    /**
     * Evaluated on the first getTitleKey call from a string resource, which needs the fragment to
     * be attached.
     */
    public final Lazy title$delegate;

    /**
     * Set only in onCreate; later reads treat null as an uninitialized-property error.
     */
    public String credential;

    public ResetPasswordFragment() {
        this.fragment = this;
        this.screenName = "fragPasswordReset";
        this.title$delegate = LazyKt.lazy(new TitleFunction(this));
    }

    @Override
    @SuppressLint({"StringFormatInvalid"})
    public void setupViews() {
        // Styles each input, the body text and the button through the UI decorator before filling
        // in content.
        ResetPasswordBinding $this$with = getBinding();
        getUiDecorator().applyInputLayoutStyle($this$with.confirmationCodeLayout);
        getUiDecorator().applyTextStyle($this$with.bodyText);
        getUiDecorator().applyEditTextStyle($this$with.confirmationCodeEdit);
        getUiDecorator().applyInputLayoutStyle($this$with.passwordLayout);
        getUiDecorator().applyEditTextStyle($this$with.passwordEdit);
        getUiDecorator().applyButtonStyle($this$with.submitButton);
        TextView componentTextView2 = $this$with.bodyText;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String credential = this.credential;
        // Reaching here without a credential means onCreate popped the screen without storing one,
        // so this throws instead of formatting null.
        if (credential == null) {
            Intrinsics.throwUninitializedPropertyAccessException("credential");
            credential = null;
        }
        // The credential is inserted into the confirmation message through the Placeholder helper.
        String string = getResourceManager().getString(R.string.reset_password_confirmation_message, Placeholder.Companion.credential(credential));
        Intrinsics.checkNotNullExpressionValue(string, "resourceManager.getStrin\u2026ential)\n                )");
        builder.append(string);
        // Emphasise the credential where it appears inside the message.
        int startIndex = StringsKt.indexOf(string, credential, 0, false);
        // Matching is case-sensitive; for message "Code sent to user1" and credential "user1"
        // start is 13 and end 18. Style 1 is bold, size is scaled by 1.3, and flag 33 is
        // SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge stays unstyled. If the credential
        // is not found verbatim, the text stays plain.
        if (startIndex != -1) {
            int endIndex = credential.length() + startIndex;
            builder.setSpan(new StyleSpan(1), startIndex, endIndex, 33);
            builder.setSpan(new RelativeSizeSpan(1.3f), startIndex, endIndex, 33);
        }
        componentTextView2.setText(new SpannedString(builder));
        PepperEditText componentInputLayout5 = $this$with.passwordEdit;
        Intrinsics.checkNotNullExpressionValue(componentInputLayout5, "password");
        // The keyboard done action on the password field submits exactly as the button does.
        ViewUtilsKt.setOnDoneListener(componentInputLayout5, new PasswordDoneFunction(this));
        $this$with.submitButton.setOnClickListener(view -> onSubmitClicked(this, view));
    }

    @Override
    public void showIncompleteFormDialog(ResetStep reason) {
        CustomDialog incompleteInputDialog = CustomDialog.newInstance(
                DialogType.DIALOG_FORM_INCOMPLETE,
                reason == ResetStep.PASSWORD ? getResourceManager().getString(R.string.onboarding_password_strength_helper) : null
        );
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // Shown through the child fragment manager, so the dialog is tied to this fragment.
        KeyboardUtils.showDialog(incompleteInputDialog, childFragmentManager);
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        String credential;
        super.onCreate(savedInstanceState);

        // Arguments win over saved state; saved state is used only when the fragment was created
        // without arguments.
        Bundle args = getArguments();
        Bundle bundle = null;
        if (args != null) {
            bundle = args;
        } else {
            bundle = savedInstanceState;
        }
        // Without a credential from either bundle the screen is popped and the presenter never
        // receives one.
        if (bundle == null || (credential = bundle.getString("credential")) == null) {
            getNavigationCallback().popBackStack();
            return;
        }
        this.credential = credential;
        ResetPasswordPresenter presenter = getPresenter();
        String limitedCredential = this.credential;
        if (limitedCredential == null) {
            Intrinsics.throwUninitializedPropertyAccessException("credential");
            limitedCredential = null;
        }
        presenter.setCredential(limitedCredential);
    }

    /**
     * Only a finishing error leaves the screen; otherwise this handler does nothing.
     */
    public static final void onRetryClicked(boolean finish, ResetPasswordFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (finish) {
            this$0.getNavigationCallback().popBackStack();
        }
    }

    public static final void onSubmitClicked(ResetPasswordFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.submitForm();
    }

    /**
     * Null Editable text is turned into an empty string, so the presenter always receives two
     * non-null strings.
     */
    public final void submitForm() {
        ResetPasswordPresenter presenter = getPresenter();
        Editable it = ((ResetPasswordBinding) getBinding()).confirmationCodeEdit.getText();
        String confirmationCode = "";
        if (it != null) {
            String it1 = it.toString();
            if (it1 != null) {
                confirmationCode = it1;
            }
        }
        String str = confirmationCode;
        Editable it2 = ((ResetPasswordBinding) getBinding()).passwordEdit.getText();
        String password = "";
        if (it2 != null) {
            String it3 = it2.toString();
            if (it3 != null) {
                password = it3;
            }
        }
        presenter.submitNewPassword(str, password);
    }

    @Override // androidx.fragment.app.Fragment
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // Saving requires the credential to be set; it is stored under the same "credential" key
        // that onCreate reads.
        String str = this.credential;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("credential");
            str = null;
        }
        outState.putString("credential", str);
    }

    @Override
    public void handleIntentExtras() {
        Activity activity = getActivity();
        if (activity != null) {
            getNavigationCallback().startBootActivity(activity.getIntent().getExtras());
        }
    }

    /**
     * Function0 wrapper that lets the done-action listener call back into submitForm.
     */
    public static final class PasswordDoneFunction extends Lambda<Unit> implements Function0<Unit> {
        final ResetPasswordFragment this$0;

        public final void invokeSubmit() {
            ResetPasswordFragment.submitFromCallback(this.this$0);
        }

        @Override // Function0
        public Unit invoke() {
            invokeSubmit();
            return Unit.INSTANCE;
        }

        PasswordDoneFunction(ResetPasswordFragment passwordFrag) {
            super(0);
            this.this$0 = passwordFrag;
        }
    }

    public static final void submitFromCallback(ResetPasswordFragment this$0) {
        this$0.submitForm();
    }


    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, ResetPasswordBinding> getBindingInflater() {
        return ResetPasswordBindingInflater.INSTANCE;
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    @Override
    public String getTitleKey() {
        return (String) this.title$delegate.getValue();
    }

    @Override
    public ResetPasswordFragment getViewContract() {
        return this.fragment;
    }

    @Override
    public void showErrorDialog(String message, boolean finish) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Routes the dialog's click to onRetryClicked, carrying the same finish flag.
        showErrorDialog(message, view -> onRetryClicked(finish, this, view), false);
    }

    /**
     * Holds the factory method; the marker constructor only delegates to the no-argument one.
     */
    public static final class ResetPasswordCompanion {
        public ResetPasswordCompanion() {
        }

        public ResetPasswordCompanion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Puts the credential in the arguments under the key that onCreate looks for.
         */
        public final ResetPasswordFragment newInstance(String credential) {
            Intrinsics.checkNotNullParameter(credential, "credential");
            ResetPasswordFragment fragment = new ResetPasswordFragment();
            Bundle args = new Bundle();
            args.putString("credential", credential);
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Resolves the title string on demand for title$delegate.
     */
    static final class TitleFunction extends Lambda<String> implements Function0<String> {
        final ResetPasswordFragment this$0;

        TitleFunction(ResetPasswordFragment $cc) {
            super(0);
            this.this$0 = $cc;
        }

        @Override
        public final String invoke() {
            return this.this$0.getString(R.string.reset_password_screen_title);
        }
    }


}
