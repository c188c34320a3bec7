/*
 * Holds a chosen date of birth, reports whether it is acceptable, and on reload sends it to the
 * user-details API. The date lives in one state flow, and a validity flow maps each date through
 * the sign-up validator or the tenant's minimum-age setting. A reload reads the current validity
 * once and, only if it is true, subscribes to the update on the main dispatcher. Success shows the
 * date picker and failure shows an error message.
 */
package app.main.dob_enrollment

import app.api.service.PepperApiRepository
import app.core.AppResources
import app.core.ProgressDialogFactory
import app.core.SignUpValidator
import app.core.TenantSettingsRepository
import app.util2.DateFormatter
import com.dorvono.peppersdk.model.users.UpdateUserDetailsRequest
import com.theporter.app.R
import io.reactivex.Completable
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DOBEnrollmentDialogPresenter(
    private val signUpValidationManager: SignUpValidator,
    private val sdkHelper: PepperApiRepository,
    private val configDataManager: TenantSettingsRepository,
    private val loadingManager: ProgressDialogFactory,
    private val resourceManager : AppResources
) : PickupPresenter() {

    /**
     * Starts as null, so until setDate runs, validity depends only on whether a minimum
     * registration age is configured.
     */
    private val dateState = MutableStateFlow<Date?>(null)

    // Emits whether the chosen date is acceptable; without a date it is only
    // acceptable when no minimum registration age applies.
    private class DobValidityFlow(
        private val dateState: Flow<Date?>,
        private val presenter: DOBEnrollmentDialogPresenter
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            dateState.collect { date ->

                collector.emit(
                    when (date != null) {
                        true -> presenter.signUpValidationManager.isDateOfBirthValid(date)
                        else -> !presenter.configDataManager.hasRegistrationMinimumAge
                    }
                )
            }
        }
    }

    /**
     * Built during construction through observeDate(), so dateState must be declared above this
     * line; otherwise it would still be null here.
     */
    private val dobValidFlow: Flow<Boolean> = DobValidityFlow(
        observeDate(),
        this
    )

    override fun observeAvailable(): Flow<Boolean> {
        return dobValidFlow
    }

    override fun observeDate(): MutableStateFlow<Date?> {
        return dateState
    }

    override fun setDate(date: Date) {
        observeDate().value = date
    }

    override fun reload() {
        scope.launch {
            // first() takes a single snapshot of validity; when it is false, nothing is sent and
            // no error is shown.
            if (observeAvailable().first() == true) {
                // This may be null when no minimum age applies, and the request then carries a
                // null birthdate.
                val userDob = observeDate().value
                withContext(Dispatchers.Main) {
                    addDisposable(
                        updateUser(userDob)
                            .subscribe({
                                onUpdateSuccess()
                            }, {
                                onUpdateError(it)
                            })
                    )
                }
            }
        }
    }

    private fun updateUser(birthdate: Date?): Completable {
        val userDetails = UpdateUserDetailsRequest()
        // A null date leaves the birthdate null instead of formatting it as an ISO date string.
        userDetails.setBirthdate(birthdate?.let { DateFormatter.instance.formatIsoDate(it) })
        // ignoreElement discards the response value and keeps only completion or error.
        return sdkHelper.updateUserDetails(
            userDetails,
            ProgressDialogFactory.createDialogFromResIdsDefaults(loadingManager, R.string.sign_up_registering_pending, 0, false, null, 14, null)
        ).ignoreElement()
    }

    private fun onUpdateSuccess() {
        runOnView {
            showDatePicker()
        }
    }

    private fun onUpdateError(throwable: Throwable) {
        runOnView {
            // Uses the generic error text when the throwable carries no message.
            showError(throwable.message ?: resourceManager.getString(R.string.error_abstract))
        }
    }
}
