/*
 * Backs an account-details screen: it holds the signed-in user and the edited first name, last
 * name and birthdate, and handles save, account deletion and adding a secondary credential. The
 * user comes from storage or the API and is kept in currentUser; each non-null value is copied
 * into the edit fields, and the exposed flows compare edits against it. Saving builds a request
 * with only the changed fields, sends it, refreshes the user and stores the result, which resets
 * the edit fields to the saved values. RxJava work is registered with addDisposable, and view
 * calls go through runOnView or whenAttached.
 */
package app.account

import app.api.service.PepperApiRepository
import app.api.service.PepperStorageHelper
import app.config.Placeholder
import app.core.AnalyticsTracker
import app.core.AppResources
import app.core.LogoutManager
import app.core.Logger
import app.core.ProgressDialogFactory
import app.core.TenantSettingsRepository
import app.core.optional.subscribeCompletableOnCompleteOrError
import javax.inject.Provider
import app.menu.product.Result
import app.navigation.AppNavigator
import app.util2.BillSplitter
import app.util2.DateFormatter
import com.braintreepayments.api.exceptions.InvalidArgumentException
import com.dorvono.peppersdk.model.users.UpdateUserDetailsRequest
import com.dorvono.peppersdk.model.users.User
import com.dorvono.peppersdk.model.view.ModuleType
import com.theporter.app.R
import events.Events
import eventbus.EventBus
import io.reactivex.Single
import java.text.ParseException
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class UserDetailsPresenter(
    private val storageHelper: PepperStorageHelper,
    private val sdkHelper: PepperApiRepository,
    private val loadingManager: ProgressDialogFactory,
    private val resourceManager: AppResources,
    private val configDataManager: TenantSettingsRepository,
    private val navigationCallback: AppNavigator,
    private val eventBus: EventBus,
    private val logoutManager: Provider<LogoutManager>
) : LoginPresenter() {

    /**
     * Starts as null; user filters nulls out, so flows built on user emit nothing until onInit, a
     * fetch, a user event or a save supplies one.
     */
    private val currentUser = MutableStateFlow<User?>(null)
    private val user = currentUser.filterNotNull()
    override fun getUser() = user
    /**
     * Public and editable directly; setFirstName and setLastName trim before writing, so "  Ann "
     * is stored as "Ann".
     */
    val firstName = MutableStateFlow("")
    val lastName = MutableStateFlow("")
    val birthdate = MutableStateFlow<Date?>(null)
    override fun observeBirthdate() = birthdate

    // True when the edited fields differ from the stored user
    override fun isDetailsChanged() = combine(
        user, firstName, lastName, birthdate
    ) { user, firstName, lastName, dob ->
        !(user.firstName == firstName &&
                user.lastName == lastName &&
                user.birthdate == dob)
    }
    /**
     * Whitespace-only names count as empty, so "  " and "Ann" gives false.
     */
    override fun isNamesFilled() = combine(firstName, lastName) { firstName, lastName ->
        firstName.isNotBlank() && lastName.isNotBlank()
    }

    /**
     * Each new user overwrites all three edit fields, so unsaved edits are lost whenever
     * currentUser changes (user event, fetch or save).
     */
    init {
        scope.launch {
            user.collect { user ->
                firstName.value = user.firstName ?: ""
                lastName.value = user.lastName ?: ""
                birthdate.value = user.birthdate
            }
        }
    }

    /**
     * Read once at construction; addSecondaryCredential reads the setting again when called.
     */
    val secondaryCredentialsEnabled = MutableStateFlow(configDataManager.isSecondaryCredentialsEnabled())
    override fun isSecondaryCredentialsEnabled() = secondaryCredentialsEnabled

    /**
     * True only if some credential is both non-primary and verified; a null credential list gives
     * false.
     */
    override fun isSecondaryCredentialVerified() = user.map { user ->
        user.credentials?.firstOrNull { !it.isPrimary && it.isVerified } != null
    }
    /**
     * The birthdate can be set only while the stored user has none.
     */
    override fun isBirthdateEditable() = user.map { user -> !user.hasBirthdate() }

    /**
     * Uses the stored user when there is one, otherwise fetches it from the API.
     */
    override fun onInit() {
        val user = storageHelper.getUser()
        if (user != null) {
            currentUser.value = user
        } else {
            fetchUserDetails()
        }
    }

    override fun onSaveClicked() {
        val birthdate = this.birthdate.value
        val serverBirthDate = currentUser.value?.birthdate
        // A picked birthdate that differs from the stored one goes to showBirthdateConfirmation instead of
        // being saved; a null or unchanged birthdate saves straight away.
        if (birthdate != null && serverBirthDate != birthdate) {
            runOnView { showBirthdateConfirmation(birthdate) }
        } else {
            updateUserDetails()
        }
    }

    override fun addSecondaryCredential() {
        if (configDataManager.isSecondaryCredentialsEnabled()) {
            // On completion the home modules are opened; any error is dropped by ignoreError.
            val disposable = navigationCallback.addSecondaryEmail()
                .subscribe(
                    { openHomeModules() },
                    { e -> ignoreError(e) }
                )
            addDisposable(disposable)
        }
    }

    override fun onDeleteAccountClicked() {
        // A user with an open tab cannot delete the account. Otherwise the provider of the verified
        // primary credential is passed, or null when there is none.
        if (BillSplitter.hasOpenTab(storageHelper.getCurrentTab(), storageHelper.getUserId())) {
            runOnView { showOpenTabDeleteError() }
        } else {
            val providers = storageHelper.getUser()?.credentials
                ?.firstOrNull { it.isVerified && it.isPrimary }
                ?.provider
            runOnView { showDeleteConfirmation(providers) }
        }
    }

    override fun deleteAccount() {
        // Tracked before the login check, with an empty id when there is no user id, so the event
        // is recorded even when nothing is deleted.
        AnalyticsTracker.trackAccountDeletionConfirmed(storageHelper.getUserId() ?: "")
        if (!storageHelper.isLoggedIn()) {
            return
        }
        // The two tenant flags may be null when settings or deletion settings are absent;
        // doOnError logs the failure before the subscriber shows it.
        val completable = sdkHelper.deleteUser(
            configDataManager.tenantSettings?.userDeletionSettings?.deleteLoyaltyAccountOnUserDeletion,
            configDataManager.tenantSettings?.userDeletionSettings?.deletePosAccountOnUserDeletion,
            loadingManager.createDefaultProgressDialog(R.string.progress_abstract)
        ).doOnError { error -> logDeleteFailure(error) }
        addDisposable(
            completable.subscribeCompletableOnCompleteOrError(
                { onAccountDeleted() },
                { throwable ->
                    runOnView {
                        // Falls back to the generic error text when the throwable has no message.
                        val errorMessage = throwable.message ?: resourceManager.getString(R.string.error_abstract)
                        showAccountDeleteError(errorMessage)
                    }
                }
            )
        )
    }

    override fun setFirstName(firstName: String) {
        this.firstName.value = firstName.trim()
    }

    override fun setLastName(lastName: String) {
        this.lastName.value = lastName.trim()
    }

    override fun onUserChanged(event: Events.UserEvent) {
        currentUser.value = event.user
    }

    override fun setBirthdate(date: Date?) {
        birthdate.value = date
    }

    override fun onBirthdayConfirmed() {
        updateUserDetails()
    }

    fun getUpdateUserDetailsRequest(): Single<UpdateUserDetailsRequest> {
        // Fails the Single straight away when no user is loaded; otherwise fromCallable defers
        // building the request until subscription.
        val userData = currentUser.value ?: return Single.error(InvalidArgumentException("No  user data found"))
        return Single.fromCallable { buildUpdateRequest(userData) }
    }

    private fun buildUpdateRequest(currentUserData: User): UpdateUserDetailsRequest {
        val request = UpdateUserDetailsRequest()
        val newFirstName = firstName.value
        // A blank name is never sent, so a name cannot be cleared; an unchanged name is left out
        // of the request.
        val firstNameChanged = !newFirstName.isNullOrBlank() && newFirstName != currentUserData.firstName
        if (firstNameChanged) {
            request.setFirstName(newFirstName)
        }
        val newLastName = lastName.value
        val lastNameChanged = !newLastName.isNullOrBlank() && newLastName != currentUserData.lastName
        if (lastNameChanged) {
            request.setLastName(newLastName)
        }
        // Full name is built from both current field values even if only one changed, e.g. first
        // "Ann" (changed) and last "Lee" (unchanged) both go into the placeholder string.
        if (firstNameChanged || lastNameChanged) {
            request.setFullName(resourceManager.getString(
                R.string.full_name_placeholder,
                Placeholder.Companion().firstName(newFirstName),
                Placeholder.Companion().lastName(newLastName)
            ))
        }
        val newDob = birthdate.value
        val oldDob = currentUserData.birthdate
        // Dates are compared by calendar day, so a new value on the same day as the stored one is
        // not sent; with no stored birthdate any picked date is sent.
        if (newDob != null
            && (oldDob == null || !DateFormatter.instance.isSameDayOfDates(newDob, oldDob))) {
            try {
                // If formatting throws ParseException, the birthdate is left out and the other
                // fields still go in the request.
                request.setBirthdate(DateFormatter.instance.formatIsoDate(newDob))
            } catch (e: ParseException) {
            }
        }

        return request
    }

    /**
     * Posts the marketing and awards module events before starting the main activity.
     */
    private fun openHomeModules() {
        eventBus.post(Events.ModuleTypeEvent(ModuleType.MARKETING))
        eventBus.post(Events.ModuleTypeEvent(ModuleType.AWARDS))
        navigationCallback.startMainActivity(null)
    }

    /**
     * Shows a progress dialog while refreshing; the result replaces currentUser and so refills the
     * edit fields.
     */
    fun fetchUserDetails() {
        val disposable = sdkHelper.refreshUser(
            loadingManager.createDefaultProgressDialog(R.string.progress_fetching_user_details)
        )
            .subscribe(
                { user -> onUserFetched(user) },
                { e -> onFetchError(e) }
            )
        addDisposable(disposable)
    }

    private fun onUserFetched(user: User) {
        currentUser.value = user
    }

    /**
     * The error is passed to the view only through whenAttached.
     */
    private fun onFetchError(throwable: Throwable) = whenAttached { view ->
        showFetchError(
            throwable,
            view
        )
    }

    private fun showFetchError(e: Throwable, view: LoginView) {
        // Uses the throwable's message, or the fetch-error string when it has none.
        val errorMessage = e.message ?: resourceManager.getString(R.string.error_fetching_user_info)
        view.showUserFetchError(errorMessage)
    }

    private fun logDeleteFailure(throwable: Throwable) = Logger.INSTANCE.logError(
        "Failed to delete user account",
        throwable
    )

    private fun ignoreError(throwable: Throwable) {}

    /**
     * Chain: build request, send update, refresh the user, then store it and show success; a
     * failure at any step ends in onUpdateError.
     */
    fun updateUserDetails() {
        val disposable = getUpdateUserDetailsRequest()
            .flatMap { request -> requestUpdateUser(request) }
            .flatMap { user -> prepareSave(user) }
            .subscribe(
                { user -> onUserLoaded(user) },
                { e -> onUpdateError(e) }
            )
        addDisposable(disposable)
    }

    /**
     * Setting currentUser also resets the edit fields through the collector in init, so
     * isDetailsChanged becomes false.
     */
    private fun onUserLoaded(user: User) {
        currentUser.value = user
        whenAttached { show -> showUserLoaded(show) }
    }

    private fun showUserLoaded(view: LoginView) {
        view.showUpdateSuccess()
    }

    private fun onUpdateError(e: Throwable) = whenAttached { view -> showAbstractError(e, view) }

    private fun showAbstractError(e: Throwable, view: LoginView) {
        val errorMessage = e.message ?: resourceManager.getString(R.string.error_abstract)
        view.showMessage(errorMessage)
    }

    private fun requestUpdateUser(request: UpdateUserDetailsRequest) = sdkHelper
        .updateUserDetails(request,  loadingManager.createDefaultProgressDialog(R.string.progress_fetching_user_details))

    /**
     * The updated user from the previous step is not used; the value returned by refreshUser,
     * called with null instead of a progress dialog, is what gets stored.
     */
    private fun prepareSave(user: User) = sdkHelper.refreshUser(null)

    /**
     * Called once deletion completes; hands logout to the LogoutManager obtained from the provider
     * at that moment.
     */
    fun onAccountDeleted() {
        logoutManager.get().performLogout(true, Result.Done.INSTANCE)
    }
}
