/*
 * Runs the verified-login flow for one credential. loadCredential stores the credential and at
 * once asks the repository to send a login code, using the device instance id. submitVerification
 * checks that both fields are filled, then chains anti-fraud approval, the instance id and a
 * password login with a progress dialog, logging analytics on start, success and error. The
 * outcome reaches the view through runOnView: the login-success action, or an error message chosen
 * from the HTTP code. Both flows read the shared credential field and do nothing while it is null.
 */
package login.verified;

import com.elnono.tenants.tenantname.managers.AntiFraudManager;
import com.dorvono.peppersdk.model.error.HttpError;
import com.dorvono.peppersdk.model.error.RestError;
import com.dorvono.peppersdk.model.users.UserLoginResponse;
import com.theporter.app.R;

import app.api.service.PepperApiRepository;
import app.core.AnalyticsTracker;
import app.core.AppResources;
import app.core.InstanceIdProvider;
import app.core.ProgressDialogFactory;
import app.util2.CredentialValidator;

import io.reactivex.SingleSource;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VerifiedLoginPresenterImpl extends VerifiedLoginPresenter {

  public final PepperApiRepository sdkHelper;
  public final InstanceIdProvider instanceIdManager;
  public final AppResources resourceManager;
  public final ProgressDialogFactory loadingManager;
  public final CredentialValidator credentialUtils;
  public final AntiFraudManager antiFraudManager;

  /**
   * Null until loadCredential runs. While it is null, submitVerification and requestLoginCode
   * do nothing.
   */
  public String credential;

  public VerifiedLoginPresenterImpl(
          final PepperApiRepository sdkHelper,
          final InstanceIdProvider instanceIdManager, final AppResources resourceManager,
          ProgressDialogFactory loadingManager, final CredentialValidator credentialUtils,
          AntiFraudManager antiFraudManager) {
    this.sdkHelper = sdkHelper;
    this.instanceIdManager = instanceIdManager;
    this.resourceManager = resourceManager;
    this.loadingManager = loadingManager;
    this.credentialUtils = credentialUtils;
    this.antiFraudManager = antiFraudManager;

  }

  @Override
  public String getCredential() {
    return this.credential;
  }

  public void setCredential(String credential) {
    this.credential = credential;
  }

  public final String getCredentialType() {
    // Phone takes precedence: if the validator reports both phone-only and email-only, the result
    // is "phone".
    return this.credentialUtils.isPhoneOnly() ? "phone" : (this.credentialUtils.isEmailOnly() ? "email" : "other");
  }

  public final void requestLoginCode() {
    // Copied into a local so the lambda captures a non-null value even if the field changes later.
    String credential = this.credential;
    if (credential != null) {

      // Success is ignored via noOp. Failures go to onLoginCodeError.
      Disposable disposable = this.instanceIdManager.getInstanceId().flatMapCompletable(id -> sendLoginCode(this, credential, id))
              .subscribe(VerifiedLoginPresenterImpl::noOp, e -> onLoginCodeError(this, e));
      // The subscription is registered with the base presenter so its lifetime follows the
      // presenter's.
      this.addDisposable(disposable);
    }
  }
  @Override
  public void loadCredential( final String credential) {
    // The field must be set first, because requestLoginCode reads it and skips the request while
    // it is null.
    this.setCredential(credential);
    this.requestLoginCode();
  }

  public static final CompletableSource sendLoginCode(
          VerifiedLoginPresenterImpl presenter,  String credential,  String instanceId) {
    return presenter.sdkHelper.sendLoginCode(credential, instanceId, null);
  }

  public static final void noOp() {
  }

  public static final SingleSource<UserLoginResponse> performLogin(VerifiedLoginPresenterImpl presenter, String credential,
          String password, String code, String instanceId) {
    // The repository takes the instance id before the code, so the order here differs from this
    // method's parameter order; the progress dialog comes from the factory defaults with the
    // progress_login text.
    return presenter.sdkHelper.loginWithPassword(credential, password, instanceId, code,
            ProgressDialogFactory.showDialogFromResIdsDefaults(presenter.loadingManager, R.string.progress_login, 0, false, null, 10, null));
  }

  @Override
  public void submitVerification(final String code, final String password) {
    final String credential = this.credential;
    if (credential != null) {
      // Whitespace-only input counts as blank, so a code of "  " opens the incomplete-form dialog
      // instead of calling the server.
      if (!StringsKt.isBlank(code) && !StringsKt.isBlank(password)) {
        // Computed once per submit, so every analytics event for this attempt carries the same
        // type.
        final String credentialType = this.getCredentialType();
        // Approval must complete before the instance id is fetched; if approval fails, no login
        // request is made and the error goes to onVerifyError. The analytics hooks see the login
        // result before loginTransformer is applied.
        Disposable disposable = this.antiFraudManager.approve().andThen(this.instanceIdManager.getInstanceId())
                .flatMap(instanceId -> performLogin(this, credential, password, code, instanceId))
                .doOnSubscribe(d -> logCredentialAttempt(credentialType, d))
                .doOnSuccess(response -> logCredentialSuccess(credentialType, response))
                .doOnError(e -> logCredentialFailure(credentialType, e))
                .compose(this.antiFraudManager.loginTransformer())
                .subscribe(response -> onLoginSuccess(this, response), e -> onVerifyError(this, e));
        this.addDisposable(disposable);
      } else {
        this.runOnView((Function1) FormIncompleteAction.INSTANCE);
      }
    }

  }

  public static final AppResources getResourceManager(VerifiedLoginPresenterImpl presenter) {
    return presenter.resourceManager;
  }

  public static final void onLoginCodeError(final VerifiedLoginPresenterImpl presenter, final Throwable throwable) {
    // Client errors other than rate limiting are ignored silently.
    if (throwable instanceof RestError) {
      HttpError error = (RestError) throwable;
      // For example, 404 is dropped silently, while 429, 500 and 503 reach the view; any error
      // that is not a RestError is always shown.
      if (error.getCode() < 500 && error.getCode() != 429) {
        return;
      }
    }

    presenter.runOnView((Function1)(new Function1() {
      public Object invoke(Object view) {
        this.invoke((VerifiedLoginView) view);
        return Unit.INSTANCE;
      }

      public final void invoke(VerifiedLoginView view) {
        String message = throwable.getMessage();
        if (message == null) {
          message = VerifiedLoginPresenterImpl.getResourceManager(presenter).getString(R.string.error_abstract);
        }

        // The retry option is shown, and the fragment maps it to popping the back stack.
        view.showError(message, true);
      }
    }));
  }

    public static final void onVerifyError(
            final VerifiedLoginPresenterImpl presenter,  Throwable throwable) {
        final String errorText;
        RestError error;
        // 401 errors are split by their legacy code: "Unauthorized" and "InvalidCredentials" each
        // get their own string, while any other 401 gets the generic message. 429 keeps the
        // server's message, and non-RestError failures keep their own message.
        if (throwable instanceof RestError) {
            error = (RestError)throwable;
            if (error.getCode() == 401 && Intrinsics.areEqual(error.getLegacyErrorCode(), "Unauthorized")) {
                errorText = presenter.resourceManager.getString(R.string.error_onboarding_reset_unauthorised_message);
            } else if (error.getCode() == 401 && Intrinsics.areEqual(error.getLegacyErrorCode(), "InvalidCredentials")) {
                errorText = presenter.resourceManager.getString(R.string.error_login_invalid_credentials);
            } else if (error.getCode() == 429) {
                errorText = throwable.getMessage();
            } else {
                errorText = presenter.resourceManager.getString(R.string.error_abstract);
            }
        } else {
            errorText = throwable.getMessage();
        }

        presenter.runOnView((Function1)(new Function1() {
            public Object invoke(Object view) {
                this.invoke((VerifiedLoginView) view);
                return Unit.INSTANCE;
            }

            public final void invoke( VerifiedLoginView view) {
                // A null message from the 429 or non-RestError branches falls back to the generic
                // string; verify errors never offer retry.
                view.showError(errorText != null ? (String)errorText : VerifiedLoginPresenterImpl.getResourceManager(presenter).getString(R.string.error_abstract), false);
            }
        }));
    }
    public static final void logCredentialAttempt( String credentialType,
             Disposable d) {
        AnalyticsTracker.INSTANCE.trackLogInStarted(credentialType);
    }

    public static final void logCredentialSuccess( String credentialType,
                                                UserLoginResponse it) {
        AnalyticsTracker.INSTANCE.trackLogInSuccess(credentialType);
    }

    public static final void logCredentialFailure( String credentialType,
                                                Throwable it) {
        AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
        String message = it.getMessage();
        // The message may be null and is passed on unchanged.
        tracker.trackLogInError(credentialType, message);
    }

    public static final void onLoginSuccess(
            VerifiedLoginPresenterImpl presenter,
            UserLoginResponse response) {
        // The response is not read here; the view continues by handing the activity's intent
        // extras to the boot activity.
        presenter.runOnView((Function1)LoginSuccessAction.INSTANCE);
    }


}
