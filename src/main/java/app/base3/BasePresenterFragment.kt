package app.base3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.api.service.PepperStorageHelper as StorageHelper
import app.core.AnalyticsTracker
import app.core.AppResources
import app.dialogs2.CustomDialog
import app.dialogs2.DialogType
import app.navigation.AppNavigator
import app.ui.theme.TemplatedUiStyler
import app.util2.KeyboardUtils
import events.Events
import eventbus.EventBus
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Stack

/**
 * Base for MVP fragments. The presenter's view is bound per view: it is set in onViewCreated and
 * cleared in onDestroyView.
 */
abstract class BasePresenterFragment<
        V : MvpView,
        T : BasePresenter<V>,
        VB : ViewBinding,
    > : Fragment() {

    lateinit var navigationCallback: AppNavigator

    lateinit var uiDecorator: TemplatedUiStyler

    lateinit var eventBus: EventBus

    lateinit var storageHelper: StorageHelper

    lateinit var resourceManager: AppResources

    lateinit var presenter: T

    lateinit var binding: VB
    protected val disposables = CompositeDisposable()
    /**
     * Holds dialogs that could not be shown yet. They are retried from onResume and dropped in
     * onDestroyView.
     */
    protected val pendingDialogs = Stack<CustomDialog>()

    // Override this to provide the ViewBinding inflater (e.g. FragmentXyzBinding::inflate)
    abstract fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB

    abstract fun getViewContract(): V
    abstract fun getScreenName(): String
    abstract fun getTitleKey(): String?
    abstract fun setupViews()

    /**
     * Helper method to track the screen of the relevant source object.
     */
    private fun trackScreen() {
        activity?.let { host ->
            AnalyticsTracker.instance.trackScreenView(
                activity = host,
                screenName = getScreenName(),
                clazz = javaClass,
            )
        }
    }

    /**
     * Helper to show error dialogs.
     *
     * @param message Error message to display.
     * @param listener Callback for button action.
     * @param isCancelable Whether the dialog can be cancelled.
     */
    protected fun showErrorDialog(
        message: String?,
        listener: View.OnClickListener? = null,
        isCancelable: Boolean = true,
    ) {
        // Routed through showOrQueueDialog, so an error raised while the fragment cannot show
        // dialogs is kept until the next resume.
        CustomDialog.newInstance(
            dialogType = DialogType.DIALOG_REST_ERROR,
            dialogText = message,
        ).apply {
            setButtonOneListener(listener)
            setCancelable(isCancelable)
            showOrQueueDialog(this)
        }
    }

    /**
     * Shows the dialog now, or queues it when the fragment cannot show it yet.
     */
    protected fun showOrQueueDialog(dialog: CustomDialog) {
        // Otherwise the dialog is queued and retried on the next onResume. isAdded is checked
        // first because childFragmentManager throws before attach.
        if (isAdded && !childFragmentManager.isStateSaved()) {
            KeyboardUtils.showDialog(dialog, childFragmentManager)
        } else {
            pendingDialogs.add(dialog)
        }
    }

    /**
     * Helper to show the dialogs queued while the fragment could not show them.
     */
    private fun showPendingDialogs() {
        // Copy list and clear it before showing or re-queueing each dialog.
        val tempList = pendingDialogs.toList()
        // Dialogs that are re-queued go into the cleared stack, not into the list being iterated,
        // so iteration never sees additions. toList keeps insertion order, so the oldest dialogs
        // are shown first.
        pendingDialogs.clear()
        tempList.forEach { dialog ->
            showOrQueueDialog(dialog)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        eventBus.post(Events.ActivityResultEvent(requestCode, resultCode, data))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? AppCompatActivity)?.lifecycleScope?.launchWhenStarted {
            notifyHostOfScreen()
        }
    }

    // Used to track the screen again once no child fragments remain.
    private val backStackListener = object : FragmentManager.FragmentLifecycleCallbacks() {
        // Registered non-recursively, so only direct children of childFragmentManager trigger this
        // callback.
        override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
            if (fm.fragments.isEmpty()) {
                trackScreen()
                notifyHostOfScreen()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Add listener to track screens when the child pops off the backstack.
        childFragmentManager.registerFragmentLifecycleCallbacks(backStackListener, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        getBindingInflater()(inflater, container, false)
            .also { binding = it }
            ?.root

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in onCreate.
        childFragmentManager.unregisterFragmentLifecycleCallbacks(backStackListener)
    }

    override fun onDestroyView() {
        presenter.release()
        disposables.clear()
        // Dialogs queued for this view are dropped, so they never appear over a later view.
        pendingDialogs.clear()
        // Unset presenter to prevent leaks.
        presenter.setView(null)
        super.onDestroyView()
    }

    override fun onPause() {
        eventBus.unregister(this)
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        eventBus.post(Events.PermissionsResultEvent(requestCode, permissions, grantResults))
    }

    override fun onResume() {
        // Registered only while resumed, since onPause unregisters.
        eventBus.register(this)
        super.onResume()
        // Always track screen when returning.
        trackScreen()
        // Ensure host is informed of the screen.
        notifyHostOfScreen()
        // Runs last, after registration and tracking, so queued dialogs are retried on every
        // resume.
        showPendingDialogs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.setView(getViewContract())
        setupViews()
    }

    /**
     * Convenience method for adding a disposable to this fragment, and clearing
     * later following the usual [clear] method.
     */
    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Returns the view binding as type [VB]; throws if the binding is not set.
     */

    /**
     * Whether the view binding is currently set.
     */
    fun isBindingReady(): Boolean {
        // True from onCreateView onward.
        return this::binding.isInitialized
    }

    /**
     * Returns the host activity as a [BaseActivity].
     */
    fun getHostActivity() = activity as BaseActivity<*, *, *>?

    /**
     * Notifies the host activity of this screen's title key.
     */
    fun notifyHostOfScreen() {
        // Throws ClassCastException if the host is not a BaseActivity, and does nothing while
        // detached.
        getHostActivity()?.onMessage(getTitleKey())
    }

    /**
     * Allows individual fragments to configure the [SwipeRefreshLayout] for their use-case.
     *
     * @param refreshLayout the [SwipeRefreshLayout] that needs configuration
     */
    open fun configureRefreshLayout(refreshLayout: SwipeRefreshLayout) {
        //Do nothing
    }

    /**
     * Convenience method to show a default error dialog from the MVP when an error
     * occurs.
     */
    protected fun showDefaultErrorDialog(errorMessage: String?) {
        showErrorDialog(errorMessage)
    }
}
