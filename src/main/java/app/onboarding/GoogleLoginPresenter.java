/*
 * Runs the Google sign-in flow for the onboarding screen and turns the outcome into actions on the
 * onboarding view. A Google token request feeds an instance-id lookup, and the two values travel
 * as a pair into the login call, which shows a progress dialog. The HTTP status, or the error,
 * then picks which action is handed to whenAttached. The subscription is registered with
 * addDisposable, and the static helpers read the injected services through the presenter they
 * receive. Sign-up needs no network work and goes straight to the view.
 */
package app.onboarding;

import com.elnono.tenants.tenantname.managers.GoogleLoginManager;
import com.dorvono.peppersdk.model.error.RestError;
import com.theporter.app.R;

import app.api.service.PepperApiRepository;
import app.core.AppResources;
import app.core.InstanceIdProvider;
import app.core.ProgressDialogFactory;

import com.dorvono.peppersdk.model.users.UserLoginResponse;

import retrofit2.Response;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GoogleLoginPresenter extends OnboardingPresenter {

    public final GoogleLoginManager googleLoginManager;
    public final PepperApiRepository sdkHelper;
    public final ProgressDialogFactory loadingManager;
    public final AppResources resourceManager;
    public final InstanceIdProvider instanceIdManager;

    /**
     * All five collaborators are required, and each is checked for null before any field is set.
     */
    public GoogleLoginPresenter(GoogleLoginManager googleLoginManager, PepperApiRepository sdkHelper, ProgressDialogFactory loadingManager, AppResources resourceManager, InstanceIdProvider instanceIdManager) {
        Intrinsics.checkNotNullParameter(googleLoginManager, "googleLoginManager");
        Intrinsics.checkNotNullParameter(sdkHelper, "sdkHelper");
        Intrinsics.checkNotNullParameter(loadingManager, "loadingManager");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(instanceIdManager, "instanceIdManager");
        this.googleLoginManager = googleLoginManager;
        this.sdkHelper = sdkHelper;
        this.loadingManager = loadingManager;
        this.resourceManager = resourceManager;
        this.instanceIdManager = instanceIdManager;
    }

    /**
     * Nothing is prepared here, though the fragment still calls it first thing in setupViews.
     */
    @Override
    public void onInit() {
    }

    @Override
    public void signInWithGoogle() {
        GoogleLoginPresenter presenter = this;
        // Each step runs only after the previous one emits: the token, then the instance id paired
        // with it, then the login response. If the token request completes without a value,
        // neither handler runs, and an error from any step reaches handleLoginError.
        Disposable disposable = googleLoginManager.requestGoogleToken()
                .flatMapSingleElement(signInResult -> fetchInstanceId(presenter, signInResult))
                .flatMapSingleElement(credentials -> signInWithCredentials(presenter, credentials))
                .subscribe(response -> handleLoginResponse(presenter, response),
                        error -> handleLoginError(presenter, error));

        Intrinsics.checkNotNullExpressionValue(disposable, "googleLoginManager.signI\u2026     }\n                })");
        addDisposable(disposable);
    }

    public static final Single<Pair<String, String>> fetchInstanceId(GoogleLoginPresenter presenter, String signInResult) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(signInResult, "signInResult");
        // The pair is built by pairCredentials as (instanceId, token), which the destructuring in
        // signInWithCredentials relies on.
        return presenter.instanceIdManager.getInstanceId()
                .map(it -> pairCredentials(signInResult, it));
    }

    public static final Single<Response<UserLoginResponse>> signInWithCredentials(GoogleLoginPresenter presenter, Pair<String, String> credentials) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(credentials, "<name for destructuring parameter 0>");
        // component1 is the instance id and component2 the Google token, matching the order
        // pairCredentials builds.
        String instanceId = credentials.component1();
        String signInResult = credentials.component2();
        // The progress dialog shown while this call runs uses the progress_login text.
        return presenter.sdkHelper.loginAndReportStatus(instanceId, signInResult, ProgressDialogFactory.createDialogFromResIdsDefaults(presenter.loadingManager, R.string.progress_login, 0, false, null, 10, null));
    }

    public static final void handleLoginResponse(GoogleLoginPresenter presenter, Response<UserLoginResponse> response) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // 200 leads to onLoginSuccess on the view and 201 to onNewUserRequired. Any other status,
        // for example 204, falls out of the switch and the view gets no call at all.
        switch (response.code()) {
            case 200:
                presenter.whenAttached(LoginSuccessAction.instance);
                break;
            case 201:
                presenter.whenAttached(NewUserAction.instance);
        }
    }

    public static final void handleLoginError(GoogleLoginPresenter presenter, final Throwable error) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // Only a RestError with code 401 gets the fixed invalid-credentials text. A 401 carried by
        // another exception type, or any other RestError code, takes the generic branch.
        if (error instanceof RestError && ((RestError) error).getCode() == 401) {
            final class InvalidCredentialsAction extends Lambda implements Function1 {
                public InvalidCredentialsAction() {
                    super(1);
                }

                public final void run(OnboardingView onboardingView) {
                    Intrinsics.checkNotNullParameter(onboardingView, "$this$runOnView");
                    String errorLoginInvalidCredentials = getResourceManager(presenter).getString(R.string.error_login_invalid_credentials);
                    Intrinsics.checkNotNullExpressionValue(errorLoginInvalidCredentials, "resourceManager.getStrin…ogin_invalid_credentials)");
                    onboardingView.showErrorMessage(errorLoginInvalidCredentials);
                }

                @Override
                public Object invoke(Object value) {
                    run((OnboardingView) value);
                    return Unit.INSTANCE;
                }
            }
            // A new action object is built for each failure because it captures the presenter,
            // while the stateless success actions are shared single instances.
            presenter.whenAttached(new InvalidCredentialsAction());
        } else {
            final class GenericErrorAction extends Lambda implements Function1 {
                public GenericErrorAction() {
                    super(1);
                }

                public final void run(OnboardingView onboardingView) {
                    Intrinsics.checkNotNullParameter(onboardingView, "$this$runOnView");
                    String message = error.getMessage();
                    // The exception's own message is shown when present, and a null message falls
                    // back to the error_abstract string.
                    if (message == null) {
                        message = getResourceManager(presenter).getString(R.string.error_abstract);
                        Intrinsics.checkNotNullExpressionValue(message, "resourceManager.getString(R.string.error_abstract)");
                    }
                    onboardingView.showErrorMessage(message);
                }

                @Override
                public Object invoke(Object value) {
                    run((OnboardingView) value);
                    return Unit.INSTANCE;
                }
            }
            presenter.whenAttached(new GenericErrorAction());
        }
    }

    @Override
    public void signUp() {
        // Sign-up makes no server call here; SignUpAction just asks the view to show its sign-up
        // screen.
        whenAttached(SignUpAction.instance);
    }

    /**
     * it is the instance id and becomes the first element, with signInResult as the second; e.g.
     * token "t" and id "i" give ("i", "t").
     */
    public static final Pair<String, String> pairCredentials(String signInResult, String it) {
        Intrinsics.checkNotNullParameter(signInResult, "$signInResult");
        Intrinsics.checkNotNullParameter(it, "it");
        return TuplesKt.to(it, signInResult);
    }

    /**
     * Lets the local error-action classes read resource strings through the presenter they
     * capture.
     */
    public static final AppResources getResourceManager(GoogleLoginPresenter presenter) {
        return presenter.resourceManager;
    }
}
