/*
 * Drives the forgot-password screen. setupViews reads the presenter's credential config to set the
 * message, hint, input type and autofill hints, and prefills the field from the
 * "suggested_credential" argument that Companion.newInstance stores. The keyboard's done action
 * and the send button both call submitForm, which hides the keyboard and passes the field's text
 * to the presenter. The presenter answers through this view: showIncompleteFormDialog for a
 * rejected value, or fillCredential, which moves on to the reset-password screen.
 */
package app.forgotpassword;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.config.Placeholder;
import app.core.optional.ViewUtilsKt;
import app.databinding.ForgotPasswordFragmentBinding;
import app.dialogs2.CustomDialog;
import app.dialogs2.DialogType;
import app.util2.CredentialValidator;
import app.util2.KeyboardUtils;

import com.theporter.app.R;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ForgotPasswordFragment extends HiltBaseFragment<ForgotPasswordView, ForgotPasswordPresenter, ForgotPasswordFragmentBinding> implements ForgotPasswordView {

    /**
     * Written by ForgotPasswordFragmentMembersInjector when HiltBaseFragment.inject runs during
     * onAttach.
     */
    public CredentialValidator credentialUtils;
    /**
     * Returned by getScreenName as this screen's identifier.
     */
    public final String resetTag = "fragReset";
    /**
     * Returned by getViewContract, so the view the presenter talks to is this fragment itself.
     */
    public final ForgotPasswordFragment self = this;
    public final Lazy title;
    public static final Companion Companion = new Companion(null);


    @Override
    public void setupViews() {
        // The presenter is initialized before its credential config is read below.
        getPresenter().onInit();
        ForgotPasswordFragmentBinding binding = getBinding();

        CredentialValidator.CredentialConfig credentialInfo = getPresenter().getCredentialInfo();
        binding.bodyTv.setText(getString(R.string.forgot_password_message, Placeholder.Companion.credentialType(credentialInfo.getLabel())));
        Bundle arguments = getArguments();
        // With no arguments the field gets null, which a TextView treats as empty text.
        binding.credential.setText(arguments != null ? arguments.getString("suggested_credential") : null);
        binding.credentialLayout.setHint(credentialInfo.getLabel());
        binding.credential.setInputType(credentialInfo.getInputType());
        // setAutofillHints exists only from API 26, and it is skipped when the config has no
        // hints; the view receives a copy of the config's array.
        if (Build.VERSION.SDK_INT >= 26) {
            if (credentialInfo.getAutofillHints() != null) {
                EditText credentialEditText = binding.credential;
                String[] autofillHints = credentialInfo.getAutofillHints();
                credentialEditText.setAutofillHints(Arrays.copyOf(autofillHints, autofillHints.length));
            }
        }

        getUiDecorator().applyEditTextStyle(binding.credential);
        getUiDecorator().applyInputLayoutStyle(binding.credentialLayout);
        getUiDecorator().applyTextStyle(binding.bodyTv);
        getUiDecorator().applyButtonStyle(binding.btnSend);
        // Submits the form from the keyboard's done action.
        ViewUtilsKt.setOnDoneListener(binding.credential, () -> {
            onCredentialDone(this);
            return Unit.INSTANCE;
        });
        // The button and the done action both end in submitForm, so either path hides the keyboard
        // and validates the same way.
        binding.btnSend.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                onSendClicked(ForgotPasswordFragment.this, it);
            }
        });
    }

    @Override
    public void showIncompleteFormDialog() {
        // Shown through the child fragment manager, so the dialog belongs to this fragment rather
        // than to the activity.
        CustomDialog dialog = CustomDialog.newInstance(DialogType.DIALOG_FORM_INCOMPLETE);
        FragmentManager childFragmentManager = getChildFragmentManager();
        KeyboardUtils.showDialog(dialog, childFragmentManager);
    }

    /**
     * Hides the keyboard only when attached to an activity, then hands the text to the presenter,
     * which replies through showIncompleteFormDialog or fillCredential.
     */
    public final void submitForm() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ViewUtilsKt.hideKeyboard(activity);
        }

        ForgotPasswordPresenter presenter = getPresenter();
        Editable text = getBinding().credential.getText();
        String credential;
        // A null Editable becomes the empty string, so the presenter never receives null.
        if (text == null || (credential = text.toString()) == null) {
            credential = "";
        }
        presenter.submitCredential(credential);
    }

    @Override
    public String getScreenName() {
        return this.resetTag;
    }

    @Override
    public String getTitleKey() {
        return (String)this.title.getValue();
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, ForgotPasswordFragmentBinding> getBindingInflater() {
        // Shared function object that the base fragment uses to inflate
        // ForgotPasswordFragmentBinding.
        return ForgotPasswordBindingInflater.INSTANCE;
    }

    @Override
    public void fillCredential(String credential) {
        // No field is filled here: the accepted credential goes to the navigation callback, which
        // opens the reset-password screen with it.
        getNavigationCallback().showResetPassword(credential);
    }

    @Override
    public ForgotPasswordFragment getViewContract() {
        return this.self;
    }

    public ForgotPasswordFragment () {
        super();
        // getString needs the fragment attached to a context, so the title is resolved on the
        // first getTitleKey call rather than at construction.
        this.title = LazyKt.lazy(() -> getString(R.string.forgot_password_screen_title));
    }

    /**
     * The clicked view is ignored; both static helpers only forward to submitForm.
     */
    public static final void onSendClicked(ForgotPasswordFragment fragment, View view) {
        fragment.submitForm();
    }

    public static final void onCredentialDone(ForgotPasswordFragment fragment) {
        fragment.submitForm();
    }

    public static final class Companion {
        /**
         * The key must match the one setupViews reads, and the bundle is sized for this single
         * entry.
         */
        public final ForgotPasswordFragment newInstance(String suggestedCredential) {
            Bundle bundle = new Bundle(1);
            bundle.putString("suggested_credential", suggestedCredential);
            ForgotPasswordFragment fragment = new ForgotPasswordFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Adapts ForgotPasswordFragmentBinding.inflate to a three-argument function.
     */
    public static final class ForgotPasswordBindingInflater extends FunctionReferenceImpl implements Function3 {
        public static final ForgotPasswordBindingInflater INSTANCE;

        public ForgotPasswordBindingInflater() {
            // Records arity 3 and the target method's name and signature for this function
            // reference.
            super(3, ForgotPasswordFragmentBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentForgotPasswordBinding;", 0);
        }

        public final ForgotPasswordFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
            return ForgotPasswordFragmentBinding.inflate(inflater, parent, attachToParent);
        }

        @Override
        public Object invoke(Object inflater, Object parent, Object attachToParent) {
            // Arguments are cast without checks, so callers must pass a LayoutInflater, a
            // ViewGroup and a non-null Boolean; a null Boolean fails when unboxed.
            return inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attachToParent);
        }

        static {
            // The single instance that getBindingInflater returns on every call.
            INSTANCE = new ForgotPasswordBindingInflater();
        }
    }
}
