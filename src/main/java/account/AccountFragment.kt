/*
 * Shows the account screen: the user's name, one credential with a provider logo, a logout or
 * sign-in button, and a list of sections from the presenter. setupViews styles the views, attaches
 * the adapter and starts two coroutines that await presenter.sections and presenter.user, then
 * hand the results to the adapter and to bindUser on the main thread. Taps are forwarded to the
 * presenter or to navigationCallback, and the presenter calls back through the AccountView
 * overrides to show dialogs or navigate. The logout and photo dialogs send their two buttons back
 * to fragment methods, and a @Subscribe method replaces the avatar when a BitmapEvent arrives.
 */
package account

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.elnono.tenants.tenantname.managers.AvatarManager
import com.dorvono.peppersdk.model.users.LoginProviders
import com.dorvono.peppersdk.model.users.User
import com.theporter.app.R
import androidx.core.graphics.ColorUtils
import app.config.Placeholder
import app.core.AnalyticsTracker
import app.databinding.AccountBinding
import app.dialogs2.CustomDialog
import app.dialogs2.DialogType
import androidx.core.graphics.drawable.DrawableCompat
import eventbus.Subscribe
import events.Events
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util2.KeyboardUtils
import app.core.optional.setVisible

class AccountFragment :
    HiltAccountFragment<AccountView, AccountPresenter, AccountBinding>(),
    AccountView {

    /**
     * Same instance as this; getViewContract returns it so the presenter reaches this fragment
     * through AccountView.
     */
    private val fragment = this

    /**
     * Resolved on first use because getString needs the fragment to be attached to a context;
     * getTitleKey returns this resolved text.
     */
    private val titleLazy by lazy {
        getString(R.string.account_screen_title)
    }

    private val fragmentTag = "fragAccount"

    /**
     * Built on first read of adapter, so uiDecorator and presenter must be available by then; each
     * section tap is forwarded to presenter.onSectionSelected.
     */
    private val adapterLazy by lazy {
        AccountSectionAdapter(uiDecorator) { presenter.onSectionSelected(it) }.apply {
            setHasStableIds(true)
        }
    }

    /**
     * Must be assigned before setupViews runs, because it calls showAvatar; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var avatarManager: AvatarManager

    override fun getViewContract(): AccountView
        = fragment

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> AccountBinding {
        return AccountBindingInflater
    }

    override fun getScreenName(): String
        = fragmentTag

    override fun getTitleKey(): String
        = this@AccountFragment.titleLazy

    /**
     * Styling comes first, then the adapter and click listeners, and the data loads last, so the
     * results land in views that are already set up.
     */
    override fun setupViews() {
        binding.apply {
            uiDecorator.styleBackground(layout)
            uiDecorator.styleTitle(fullNameTv)
            uiDecorator.styleSubtitle(credentialTv)
            uiDecorator.styleLink(aboutTv)
            uiDecorator.styleButton(actionBtn)
            // Reading adapter here creates it through adapterLazy.
            accountSectionsRv.adapter = adapter
            aboutTv.setOnClickListener(::onAboutClicked)
            avatarIv.setOnClickListener(::onAvatarClicked)
            avatarManager.showAvatar(avatarIv)
            // The block runs while the lifecycle is at least CREATED and is cancelled when it
            // drops below that state, so the await stops when the fragment is destroyed.
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    // Main.immediate skips a redispatch when already on the main thread, and
                    // submitList must run there.
                    withContext(Dispatchers.Main.immediate) {
                        adapter.submitList(presenter.sections.await())
                    }
                }
            }
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    // The await runs on Default, and the switch back to the main thread below is
                    // needed before any view is touched.
                    val user = withContext(Dispatchers.Default) {
                        presenter.user.await()
                    }
                    withContext(Dispatchers.Main.immediate) {
                        bindUser(user)
                    }
                }
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun bindUser(user: User?) {
        binding.apply {
            when {
                user != null -> {
                    fullNameTv.text = resourceManager.getString(
                        R.string.user_details_add_credential_welcome,
                        Placeholder.Companion().firstName(user.firstName),
                        Placeholder.Companion().lastName(user.lastName)
                    )
                    // find verified + primary credential or prefer to display email address
                    val primaryCredential = user.credentials?.firstOrNull {
                        it.isVerified && it.isPrimary
                    }
                    // A verified primary credential from a provider other than Google or Apple is
                    // shown as it is. For Google or Apple, the code shows the EMAIL credential
                    // whose parentCredentialId equals the primary's id. For example, an Apple
                    // primary with id a1 and an EMAIL credential with parent a1 shows that email.
                    // With no verified primary credential, the result is null.
                    val credential = primaryCredential?.let {
                        if (it.provider != LoginProviders.GOOGLE &&
                            it.provider != LoginProviders.APPLE
                        ) {
                            it
                        } else /* find email */ {
                            user.credentials?.firstOrNull { emailCredential ->
                                it.id == emailCredential.parentCredentialId &&
                                    emailCredential.provider == LoginProviders.EMAIL
                            }
                        }
                    }
                    credentialTv.text = credential?.credential
                    // Hidden when no credential was found or its text is null or blank.
                    credentialContainer.setVisible(!credential?.credential.isNullOrBlank())

                    // The logo follows the primary credential's provider, not the credential that
                    // is displayed.
                    if (primaryCredential?.provider == LoginProviders.GOOGLE) {
                        credentialTypeIv.setImageResource(R.drawable.ic_google_logo)
                        credentialTypeIv.setVisible(true)
                    } else if (
                        (primaryCredential?.provider ?: false) == LoginProviders.APPLE
                    ) {
                        // The logo is tinted white when white contrasts more with the background
                        // than black does. For example, on a pure black background, black gives a
                        // contrast ratio of 1 and white gives 21, so the tinted logo is used;
                        // otherwise the untinted drawable is shown.
                        if (ColorUtils.calculateContrast(
                                Color.BLACK,
                                uiDecorator.backgroundColor
                            ) <
                            ColorUtils.calculateContrast(
                                Color.WHITE,
                                uiDecorator.backgroundColor
                            )
                        ) {
                            val drawable = resourceManager.getDrawable(
                                R.drawable.ic_apple_logo
                            )
                            // When getDrawable returns null, the icon's image and visibility stay
                            // as they were before.
                            if (drawable != null) {
                                DrawableCompat.setTint(
                                    drawable,
                                    Color.WHITE
                                )
                                credentialTypeIv.setImageDrawable(
                                    drawable
                                )
                                credentialTypeIv.setVisible(true)
                            }
                        } else {
                            credentialTypeIv.setImageResource(R.drawable.ic_apple_logo)
                            credentialTypeIv.setVisible(true)
                        }
                    } else {
                        credentialTypeIv.setVisible(false)
                    }
                    actionBtn.setText(R.string.profile_action_logout)
                    actionBtn.setOnClickListener(::onLogoutClicked)
                }
                else -> {
                    // The signed-out state clears all user text and hides both credential views,
                    // and the button switches to sign-in.
                    fullNameTv.text = null
                    credentialTv.text = null
                    credentialContainer.setVisible(false)
                    credentialTypeIv.setVisible(false)
                    actionBtn.setText(R.string.profile_action_auth)
                    actionBtn.setOnClickListener(::onAuthClicked)
                }
            }
        }
    }

    /**
     * Wired as the second button of the logout dialog, and only records the cancellation.
     */
    fun onLogoutCancelled(view: View?) {
        AnalyticsTracker.instance.trackUserLogoutCanceled()
    }

    /**
     * The request goes only to the presenter; the confirmation appears when the presenter calls
     * showLogoutConfirmation.
     */
    fun onLogoutClicked(view: View?) {
        this.presenter.onLogoutClicked()
    }

    fun onAuthClicked(view: View?) {
        this.navigationCallback.showPreferences()
    }

    fun onAboutClicked(view: View?) {
        openAbout()
    }

    fun onAvatarClicked(view: View?) {
        changePhoto()
    }

    fun onTakePhotoClicked(view: View?) {
        this.avatarManager.requestCameraPermission()
    }

    fun onChoosePhotoClicked(view: View?) {
        this.avatarManager.requestGalleryPermission()
    }

    /**
     * The presenter is told first, and the analytics event is recorded after it.
     */
    fun onLogoutConfirmed(view: View?) {
        this.presenter.onLogoutConfirmed()
        AnalyticsTracker.instance.trackUserLogoutConfirmed()
    }

    /**
     * Button one confirms and button two cancels; the dialog is shown through this fragment's
     * childFragmentManager.
     */
    override fun showLogoutConfirmation() {
        val dialog = CustomDialog.newInstance(
            dialogType = DialogType.DIALOG_LOGOUT
        )
        dialog.setButtonOneListener(::onLogoutConfirmed)
        dialog.setButtonTwoListener(::onLogoutCancelled)


        KeyboardUtils.showDialog(
            dialog,
            childFragmentManager
        )
    }

    /**
     * Button one asks for camera permission and button two for gallery permission, both through
     * avatarManager.
     */
    override fun showChangePhotoDialog() {

        val dialog: CustomDialog = CustomDialog.newInstance(
            dialogType = DialogType.DIALOG_CHANGE_PHOTO
        )
        dialog.setButtonOneListener(::onTakePhotoClicked)
        dialog.setButtonTwoListener(::onChoosePhotoClicked)


        KeyboardUtils.showDialog(
            dialog,
            childFragmentManager
        )
    }

    override fun openUserDetails() {
        navigationCallback.showUserDetails()
    }

    /**
     * Replaces the avatar with a circular drawable made from the bitmap carried by the event.
     */
    @Subscribe
    fun onAvatarChanged(event: Events.BitmapEvent) {
        binding.avatarIv.setImageDrawable(
            avatarManager.createCircularAvatar(
                event.bitmap
            )
        )
    }

    /**
     * Has no button listeners attached, so it only informs the user.
     */
    override fun showOpenTabLogoutError() {
        val dialog: CustomDialog = CustomDialog.newInstance(
            dialogType = DialogType.DIALOG_ERROR_LOGOUT_OPEN_TAB
        )
        KeyboardUtils.showDialog(
            dialog,
            childFragmentManager
        )
    }

    override fun openPreferences() {
        navigationCallback.showPreferences()
    }

    override fun openWallet() {
        navigationCallback.showWallet()
    }

    override fun openPaymentMethods() {
        navigationCallback.showPaymentMethodDetails(false)
    }

    /**
     * Delegates to adapterLazy, so the first read builds the adapter.
     */
    val adapter: AccountSectionAdapter
        get() = adapterLazy

    fun openAbout() {
        navigationCallback.showAbout()
    }

    /**
     * Avatar taps go through presenter.onAvatarClicked rather than opening the dialog here;
     * showChangePhotoDialog is the view method that presents the choice.
     */
    fun changePhoto() {
        this.presenter.onAvatarClicked()
    }

    companion object {
        fun newInstance(): AccountFragment {
            return AccountFragment()
        }
    }
}
