/*
 * Redeems referral codes and, on init, checks the logged-in user's consent and birthdate to decide
 * which prompt the view shows. onInit calls fetchUser, and the refreshed user goes to
 * onUserLoaded. claim chains the claim request with analytics steps that run on subscribe, on
 * success and on error. It then clears the stored referral code whatever the outcome. Each
 * subscription is handed to addDisposable, so the base presenter holds its lifetime.
 */
package referral.claim;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;
import app.core.AnalyticsTracker;
import app.core.FcmTokenManager;
import app.core.TenantSettingsRepository;

import com.dorvono.peppersdk.model.referal.ClaimReferalResponse;
import com.dorvono.peppersdk.model.users.User;

import io.reactivex.disposables.Disposable;

public class ClaimPresenterImpl extends ClaimPresenter {

    public final PepperApiRepository sdkHelper;
    public final PepperStorageHelper sessionManager;
    public final FcmTokenManager privacyManager;
    public final TenantSettingsRepository configDataManager;

    public ClaimPresenterImpl(PepperApiRepository sdkHelper, PepperStorageHelper sessionManager,
                              FcmTokenManager privacyManager, TenantSettingsRepository configDataManager) {
        this.sdkHelper = sdkHelper;
        this.sessionManager = sessionManager;
        this.privacyManager = privacyManager;
        this.configDataManager = configDataManager;
    }

    @Override
    public void onInit() {
        fetchUser();
    }

    public final void fetchUser() {
        if (sessionManager.isLoggedIn()) {
            // When logged out nothing is requested; refresh errors go to the empty consumer, so a
            // failed refresh shows no prompt at all.
            addDisposable(sdkHelper.refreshUser(null).subscribe(this::onUserLoaded, io.reactivex.internal.functions.Functions.emptyConsumer()));
        }
    }

    private void onUserLoaded(User user) throws Exception {
        if (!user.hasAgreedToShareData()) {
            // Consent is checked first, and without it the token fetch and the birthdate check are
            // both skipped.
            runWhenReady(ClaimView::showConsentPrompt);
        } else {
            privacyManager.fetchToken(true);
            // The birthdate prompt needs all three conditions: no stored birthdate, a configured
            // minimum age, and age requests enabled.
            if (!user.hasBirthdate() && configDataManager.hasRegistrationMinimumAge() && configDataManager.isAgeRequestEnabled()) {
                runWhenReady(ClaimView::showBirthdatePrompt);
            }
        }
    }

    @Override
    public void claim(String code) {
        // A null or empty code sends no request and leaves the stored referral code in place.
        if (code != null && !code.isEmpty()) {
            // doFinally runs after success, after error or on disposal, so the stored code is
            // cleared once per attempt.
            addDisposable(sdkHelper.claimReferral(code, null)
                .doOnSubscribe(ClaimPresenterImpl::onClaimStart)
                .doOnSuccess(ClaimPresenterImpl::onClaimSuccessResponse)
                .doOnError(ClaimPresenterImpl::onClaimFailure)
                .doFinally(sessionManager::clearRefCode)
                .subscribe(this::onClaimSucceeded, this::onClaimError));
        }
    }

    private void onClaimError(Throwable e) throws Exception {
        getView().showError(e.getMessage());
    }

    /**
     * Static so it can be passed as a method reference; the Disposable argument is unused.
     */
    public static void onClaimStart(Disposable d) throws Exception {
        AnalyticsTracker.getInstance().trackReferralCodeEntered();
    }

    public static void onClaimSuccessResponse(ClaimReferalResponse r) throws Exception {
        AnalyticsTracker.getInstance().trackReferralCodeRedeemed();
    }

    public static void onClaimFailure(Throwable t) throws Exception {
        AnalyticsTracker.getInstance().trackReferralCodeFailed(t.getMessage());
    }

    private void onClaimSucceeded(ClaimReferalResponse response) throws Exception {
        getView().showSuccess();
    }

}
