/*
 * Shows the verified-login screen, where the user enters a code and a password for a credential
 * passed in the fragment arguments. onCreate hands that credential to the presenter, or leaves the
 * screen if there is none. setupViews styles the views and bolds the credential in the body text.
 * The done key and the login button both read the two fields in submitForm and pass them to the
 * presenter. The presenter calls back through VerifiedLoginView to show errors, the
 * incomplete-form dialog, or to continue to the boot activity.
 */
package login.verified;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;

import app.config.Placeholder;
import app.databinding.VerifiedLoginBinding;
import app.dialogs2.CustomDialog;
import app.dialogs2.DialogType;
import app.core.optional.ViewUtilsKt;
import app.util2.KeyboardUtils;

import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.theporter.app.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class VerifiedLoginFragment extends HiltBaseFragment<VerifiedLoginView, VerifiedLoginPresenter, VerifiedLoginBinding> implements VerifiedLoginView {
  public static final Companion factory = new Companion(null);

  public final String screenName = "VerifiedLoginFragment";
  /**
   * Resolved on the first getTitleKey call, so the resource manager must be available by then.
   */
  public final Lazy screenTitle = LazyKt.lazy(new Function0<String>() {
    @Override
    public String invoke() {
      return VerifiedLoginFragment.this.getResourceManager().getString(R.string.verified_login_screen_title);
    }
  });
  public final VerifiedLoginFragment viewContract = this;

  @Override
  @SuppressLint({"StringFormatInvalid"})
  public void setupViews() {
    VerifiedLoginBinding binding = this.getBinding();

    getUiDecorator().applyTextStyle(binding.bodyTv);
    getUiDecorator().applyInputLayoutStyle(binding.codeEtLayout);
    getUiDecorator().applyEditTextStyle(binding.codeEt);
    getUiDecorator().applyInputLayoutStyle(binding.passwordEtLayout);
    getUiDecorator().applyEditTextStyle(binding.passwordEt);
    getUiDecorator().applyButtonStyle(binding.loginBtn);

    TextView bodyTv = binding.bodyTv;
    SpannableStringBuilder builder = new SpannableStringBuilder();
    String credential = this.getPresenter().getCredential();
    // A null credential is formatted as an empty string; the span step below then skips, because
    // the null check fails.
    String body = this.getResourceManager().getString(R.string.verified_login_screen_body, new Object[]{Placeholder.Companion.credential(credential != null ? credential : "")});
    builder.append(body);
    // Highlights the credential inside the body text.
    if (credential != null) {
      int start = StringsKt.indexOf(body, credential, 0, false);
      if (start != -1) {
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, start + credential.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The credential is drawn at 1.3 times the surrounding text size, on top of the bold
        // style.
        builder.setSpan(new RelativeSizeSpan(1.3f), start, start + credential.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }

    bodyTv.setText(new SpannedString(builder));

    PepperEditText passwordEt = binding.passwordEt;
    // The keyboard done action on the password field submits the form just as the login button
    // does.
    ViewUtilsKt.setOnDoneListener(passwordEt, (Function0) (new Function0() {
      @Override
      public Object invoke() {
        VerifiedLoginFragment.submitFromListener(VerifiedLoginFragment.this);
        return Unit.INSTANCE;
      }
    }));

    binding.loginBtn.setOnClickListener((new View.OnClickListener() {
      public final void onClick(View view) {
        onLoginClicked(VerifiedLoginFragment.this, view);
      }
    }));
  }

  @Override
  public void showFormIncompleteDialog() {
    CustomDialog dialog = CustomDialog.newInstance(DialogType.DIALOG_FORM_INCOMPLETE);
    FragmentManager fragmentManager = this.getChildFragmentManager();

    KeyboardUtils.showDialog(dialog, fragmentManager);
  }

  public final void submitForm() {
    VerifiedLoginPresenter presenter = this.getPresenter();

    // A field whose Editable is null counts as empty; the presenter rejects blank values and shows
    // the incomplete-form dialog.
    Editable codeText = this.getBinding().codeEt.getText();
    String password = "";
    String code;
    if (codeText == null || (code = codeText.toString()) == null) {
      code = "";
    }

    Editable passwordText = this.getBinding().passwordEt.getText();
    if (passwordText != null) {
      String passwordString = passwordText.toString();
      if (passwordString != null) {
        password = passwordString;
      }
    }

    presenter.submitVerification(code, password);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments override the saved state whenever they exist, so a recreated fragment made by
    // newInstance reads its credential from the arguments and passes it to loadCredential again.
    Bundle args = this.getArguments();
    if (args != null) {
      savedInstanceState = args;
    }

    Unit loaded;
    label32:
    {
      if (savedInstanceState != null) {
        String credential = savedInstanceState.getString("credential", (String) null);
        if (credential != null) {
          this.getPresenter().loadCredential(credential);
          loaded = Unit.INSTANCE;
          break label32;
        }
      }

      loaded = null;
    }

    // loaded is null only when no bundle or no "credential" string was found; the screen cannot
    // work without one, so it leaves.
    if (loaded == null) {
      this.getNavigationCallback().popBackStack();
    }

  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The presenter's credential may still be null here, in which case a null is stored and a
    // later restore without arguments pops the back stack.
    outState.putString("credential", this.getPresenter().getCredential());
  }

  public static final void submitFromListener(VerifiedLoginFragment fragment) {
    fragment.submitForm();
  }

  public static final void onLoginClicked(VerifiedLoginFragment fragment, View it) {
    fragment.submitForm();
  }

  /**
   * Retry means going back to the previous screen rather than resubmitting.
   */
  public static final void onRetryClicked(VerifiedLoginFragment fragment, View it) {
    fragment.getNavigationCallback().popBackStack();
  }

  @Override
  public Function3<LayoutInflater, ViewGroup, Boolean, VerifiedLoginBinding> getBindingInflater() {
    return (Function3) BindingInflater.INSTANCE;
  }

  @Override
  public String getScreenName() {
    return this.screenName;
  }

  @Override
  public String getTitleKey() {
    return (String) this.screenTitle.getValue();
  }

  @Override
  public VerifiedLoginFragment getViewContract() {
    return this.viewContract;
  }

  @Override
  public void processIntentExtras() {
    Activity activity = this.getActivity();
    if (activity != null) {
      // Nothing happens while the fragment is detached and getActivity returns null; the extras
      // passed on may themselves be null.
      this.getNavigationCallback().startBootActivity(activity.getIntent().getExtras());
    }

  }

  @Override
  public void showError(String errorText, boolean showRetry) {
    // Only errors with showRetry set get a listener; a null listener means the dialog offers no
    // retry.
    View.OnClickListener retryListener = showRetry ? (new View.OnClickListener() {
      public final void onClick(View it) {
        VerifiedLoginFragment.onRetryClicked(VerifiedLoginFragment.this, it);
      }
    }) : null;
    this.showErrorDialog(errorText, retryListener, false);
  }

  public static final class Companion {
    public final VerifiedLoginFragment newInstance(String credential) {
      VerifiedLoginFragment fragment = new VerifiedLoginFragment();
      // Uses the same "credential" key that onCreate and onSaveInstanceState use.
      fragment.setArguments(BundleKt.bundleOf(TuplesKt.to("credential", credential)));
      return fragment;
    }

    public Companion() {
    }

    public Companion(DefaultConstructorMarker constructorMarker) {
      this();
    }
  }
}
