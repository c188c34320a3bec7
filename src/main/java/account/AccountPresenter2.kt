/*
 * Builds the account screen's presenter, which starts two background loads at construction: the
 * section list, picked by login state on Dispatchers.Default, and the stored user, on
 * Dispatchers.IO, both exposed as Deferred values. Section taps, avatar taps and logout clicks are
 * turned into stateless view actions handed to whenAttached. Logout is two-step: the click checks
 * for an open tab to pick which dialog to show, and confirmation runs the logout manager and
 * registers the subscription with addDisposable.
 */
package account

import com.dorvono.peppersdk.model.users.User
import app.core.AnalyticsTracker
import app.core.LogoutManager
import dagger.Lazy
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import app.menu.product.MenuItem2
import app.core.optional.subscribeCompletableEmpty
import app.api.service.MenuBuilder
import app.api.service.PepperStorageHelper
import app.util2.BillSplitter
import kotlinx.coroutines.Dispatchers

class AccountPresenter2(
    private val storageHelper: PepperStorageHelper,
    private val accountSectionsProvider: MenuBuilder,
    private val logoutManager: Lazy<LogoutManager>
) : AccountPresenter() {
    /**
     * Returns the same Deferred on every call, so the login check runs once per presenter and a
     * later sign-in or sign-out is not reflected.
     */
    override fun getSections() = sections

    // Signed-in users get the full section list, guests the sign-up one
    private val sections: Deferred<List<MenuItem2>> =
        this.scope.async(Dispatchers.Default) {
            if (storageHelper.isLoggedIn())
                loggedInSections
            else
                guestSections
        }

    override fun getUser() = user

    /**
     * Completes with null when storage returns no user, so callers must handle a missing user.
     */
    private val user: Deferred<User?> =
        this.scope.async(Dispatchers.IO) {
            storageHelper.getUser()
        }

    override fun onSectionSelected(section: MenuItem2) {
        when (section.type) {
            MenuItem2.MenuItemType.USER_DETAILS -> whenAttached(OpenUserDetailsAction)
            MenuItem2.MenuItemType.HISTORY -> whenAttached(OpenHistoryAction)
            MenuItem2.MenuItemType.PREFERENCES -> whenAttached(OpenPreferencesAction)
            MenuItem2.MenuItemType.PAYMENT_METHODS -> whenAttached(OpenPaymentMethodsAction)
            // Logout goes through onLogoutClicked, so it gets the same tracking and open-tab check.
            MenuItem2.MenuItemType.LOGOUT -> onLogoutClicked()
            else -> {
                // Do nothing
            }
        }
    }

    override fun onLogoutClicked() {
        AnalyticsTracker.trackUserLogoutClick()
        // When a tab is open, the open-tab error is shown instead of the logout confirmation, so
        // the user cannot reach onLogoutConfirmed from this path.
        if (BillSplitter.hasOpenTab(storageHelper.getCurrentTab(), storageHelper.getUserId())) {
            whenAttached(ConfirmLogoutAction)
        } else {
            whenAttached(NavigateToLoginAction)
        }
    }

    override fun onLogoutConfirmed() {
        // The returned Completable is subscribed here and its disposable added to the presenter's
        // set.
        addDisposable(logoutManager.get().logout(true, true, true).subscribeCompletableEmpty())
    }

    override fun onAvatarClicked() {
        // Guests get no change-photo dialog.
        if (storageHelper.isLoggedIn()) {
            whenAttached(ReloadAccountAction)
        }
    }

    /**
     * Each action is a singleton object, so every dispatch reuses one instance with no captured
     * state.
     */
    private object OpenUserDetailsAction : (AccountView) -> Unit {
        override fun invoke(view: AccountView) {
            view.openUserDetails()
        }
    }

    private object OpenHistoryAction : (AccountView) -> Unit {
        override fun invoke(view: AccountView) {
            // The HISTORY section opens the wallet screen.
            view.openWallet()
        }
    }

    private object OpenPreferencesAction : (AccountView) -> Unit {
        override fun invoke(view: AccountView) {
            view.openPreferences()
        }
    }

    private object OpenPaymentMethodsAction : (AccountView) -> Unit {
        override fun invoke(view: AccountView) {
            view.openPaymentMethods()
        }
    }

    private object ReloadAccountAction : (AccountView) -> Unit {
        override fun invoke(view: AccountView) {
            view.showChangePhotoDialog()
        }
    }

    /**
     * Despite the name, this shows the open-tab error.
     */
    private object ConfirmLogoutAction : (AccountView) -> Unit {
        override fun invoke(view: AccountView) {
            view.showOpenTabLogoutError()
        }
    }

    /**
     * Despite the name, this shows the logout confirmation dialog.
     */
    private object NavigateToLoginAction : (AccountView) -> Unit {
        override fun invoke(view: AccountView) {
            view.showLogoutConfirmation()
        }
    }

    /**
     * Rebuilt on each read, but only read once by the sections coroutine.
     */
    private val loggedInSections: List<MenuItem2>
        get() = accountSectionsProvider.buildMenuItems()

    private val guestSections: List<MenuItem2>
        get() = accountSectionsProvider.buildSignUpItems()
}
