/*
 * Drives the sign-up confirmation step after Google sign-in, keeping the birthdate, referral code
 * and marketing consent in state flows that the view sets and observes. Whether submitting is
 * allowed is computed by combining the age-request flag, the optional minimum age and the current
 * birthdate. On submit the presenter takes one reading of that flag, snapshots the inputs and, on
 * the main thread, sends a user-details update behind a progress dialog. Only when that update
 * succeeds does it claim the referral code and tell the view to show its loader, while failures
 * are shown as an error message.
 */
package app.auth.google_sso_conf

import app.api.service.PepperApiRepository
import app.core.AnalyticsTracker
import app.core.AppResources
import app.core.ProgressDialogFactory
import app.core.SignUpValidator
import app.core.TenantSettingsRepository
import app.core.optional.subscribeSingleEmpty
import javax.inject.Provider
import app.util2.DateFormatter
import com.dorvono.peppersdk.model.users.UpdateUserDetailsRequest
import com.theporter.app.R
import io.reactivex.Completable
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GoogleSignUpConfirmationPresenter (
    private val sdkHelper: PepperApiRepository,
    private val signUpValidationManager: Provider<SignUpValidator>,
    private val loadingManager: ProgressDialogFactory,
    private val resourceManager: AppResources,
    configDataManager: TenantSettingsRepository
) : DeliveryPresenter() {
    /**
     * Both config values are read once at construction, so later config changes are not seen by
     * these flows.
     */
    private val ageRequestEnabled = flowOf(configDataManager.isAgeRequestEnabled)
    private val minimumAge =
        flowOf(if (configDataManager.hasRegistrationMinimumAge) configDataManager.registrationMinimumAge else null)
    /**
     * Stays null until setDate is called, and observeDate hands out this same MutableStateFlow.
     */
    private val birthdate = MutableStateFlow<Date?>(null)

    // A birthdate is only checked when it is requested and a minimum age is configured
    private val canSubmit = combine(this.observeAgeRequestEnabled(), minimumAge, this.observeDate()) { a, age, dob ->
        if (!a || age == null) return@combine true

        // For example, with age requests on, a minimum age set and no date picked yet, this yields
        // false and submit does nothing.
        if (dob == null) return@combine false

        // The validator is fetched from the Provider each time the combination re-evaluates.
        signUpValidationManager.get().isDateOfBirthValid(dob)
    }

    private val referralEnabled = flowOf(configDataManager.isReferralEnabled)
    private val referralCode = MutableStateFlow("")
    private val agreedToMarketing = MutableStateFlow(false)
    private val submitEnabled = canSubmit
    /**
     * Blank or whitespace-only codes make no request, and analytics fire when the claim is
     * subscribed, redeemed or rejected.
     */
    private fun claimReferral(referral: String) {
        if (referral.isBlank()) {
            return
        }
        val claim = sdkHelper.claimReferral(referral, null)
            .doOnSubscribe { AnalyticsTracker.trackReferralCodeEntered() }
            .doOnSuccess { AnalyticsTracker.trackReferralCodeRedeemed() }
            .doOnError { AnalyticsTracker.trackReferralCodeFailed(it.message) }

        claim.subscribeSingleEmpty()
    }

    /**
     * The birthdate is sent as an ISO date string, or null when none was picked, and only
     * completion of the update matters to callers.
     */
    private fun updateUser(agreedToMarketing: Boolean, birthdate: Date?): Completable {
        val payload = UpdateUserDetailsRequest().apply {
            setHasAgreedToReceiveMarketing(agreedToMarketing)
            setBirthdate(birthdate?.let { DateFormatter.instance.formatIsoDate(birthdate) })
        }
        return sdkHelper
            .updateUserDetails(payload, loadingManager.createDefaultProgressDialog(R.string.sign_up_registering_pending))
            .ignoreElement()
    }

    override fun release() {
        super.release()
        // Cancelling the scope after the base release stops any submit coroutine still running.
        scope.coroutineContext.cancel()
    }

    override fun observeAgeRequestEnabled() = ageRequestEnabled

    override fun observeDate() = birthdate

    override fun observeCanSubmit() = submitEnabled

    override fun observeReferralEnabled() = referralEnabled

    override fun setAgreedToMarketing(agreedToMarketing: Boolean) {
        this.agreedToMarketing.value = agreedToMarketing
    }

    override fun setDate(birthdate: Date) {
        observeDate().value = birthdate
    }

    override fun setReferralCode(referralCode: String) {
        this.referralCode.value = referralCode
    }

    override fun submit() {
        scope.launch {
            // Reads the current combined value once, so a blocked submit returns silently without
            // any message.
            if (observeCanSubmit().first() != true) return@launch

            // Values are captured before switching to the main thread so edits made afterwards
            // don't change this request.
            val code: String = referralCode.value
            val hasAgreedToMarketing = agreedToMarketing.value
            val birthdate = observeDate().value

            withContext(Dispatchers.Main) {
                addDisposable(updateUser(hasAgreedToMarketing, birthdate).subscribe({
                    // The referral is claimed only after the user details are saved.
                    claimReferral(code)
                    runOnView { showLoader() }
                }, { e: Throwable ->
                    runOnView {
                        // Falls back to a generic error text when the throwable has no message.
                        showError(e.message ?: resourceManager.getString(R.string.error_abstract))
                    }
                })
                )
            }

        }

    }
}
