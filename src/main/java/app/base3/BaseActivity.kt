/*
 * Provides a generic activity base that inflates an optional view binding, attaches an injected
 * presenter to a view built by the subclass, styles the window, and re-sends activity and
 * permission results onto the event bus. Subclasses supply the screen name, the binding inflater,
 * the view and the view setup, and onCreate calls them in a fixed order: content, screen tracking,
 * presenter attach, then initViews. The event bus holds this activity and the logout manager only
 * between onStart and onStop. Dialogs requested below STARTED wait in dialogQueue until the next
 * resume, and a fragment lifecycle callback re-reports the visible screen to analytics after a
 * dialog detaches.
 */
package app.base3

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.api.service.PepperStorageHelper as StorageHelper
import app.core.AnalyticsTracker
import app.core.LogoutManager
import app.localization.LocalizedContextWrapper
import app.navigation.AppNavigator
import app.navigation.FragmentNavigator
import app.ui.theme.TemplatedUiSettings
import app.ui.theme.TemplatedUiStyler
import app.util2.KeyboardUtils
import com.elnono.tenants.tenantname.managers.GlobalEventHandler
import eventbus.EventBus
import events.Events
import androidx.viewbinding.ViewBinding
import java.util.Stack
import javax.inject.Inject

/**
 * T is bound to V so the view returned by createView can be handed to presenter.onAttach, and VB
 * is the concrete binding type that getBinding casts to.
 */
abstract class BaseActivity<V : MvpView, T : BasePresenter<V>, VB : ViewBinding> :
        AppCompatActivity(),
        FragmentNavigator.BackStackListener
{
    @Inject
    lateinit var storageHelper: StorageHelper

    @Inject
    protected lateinit var eventBus: EventBus

    @Inject
    protected lateinit var fragmentNavigationManager: FragmentNavigator

    @Inject
    lateinit var navigationCallback: AppNavigator

    @Inject
    protected lateinit var uiDecorator: TemplatedUiStyler

    protected var statusBarDecorator: TemplatedUiSettings? = null

    @Inject
    protected lateinit var logoutManager: LogoutManager

    @Inject
    protected lateinit var globalEventHandler: GlobalEventHandler

    @Inject
    protected lateinit var presenter: T

    private var binding: ViewBinding? = null

    // Dialogs requested while the activity is not started; shown again on resume
    val dialogQueue = Stack<BaseCardDialogFragment<*>>()

    abstract fun getScreenName(): String
    // The stored binding exists only after onCreate, and only when getBindingInflater returned an
    // inflater.
    protected fun getBinding() = binding as VB
    // Returning null leaves binding unset and skips setContentView, so no content is set by this
    // class.
    protected abstract fun getBindingInflater(): ((LayoutInflater) -> ViewBinding)?

    abstract fun getLayoutRes(): Int
    // Returns this activity itself, so back-stack callbacks from the navigator arrive at
    // onBackStackChanged.
    fun getNavigationListener(): FragmentNavigator.BackStackListener{
        return this
    }

    protected abstract fun createView(): V
    protected abstract fun initViews()

    open fun onMessage(message: String?) {
    }

    /** Called by the fragment navigator when its back stack changes; hosts that react to it override this. */
    override fun onBackStackChanged() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each result, whatever its request code, is re-sent as an ActivityResultEvent for bus
        // subscribers to match against the requests they started.
        eventBus.send(Events.ActivityResultEvent(requestCode, resultCode, data))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mbinding = getBindingInflater()
        binding = mbinding?.let { it(layoutInflater) }
        binding?.root?.let {
            setContentView(it)
        }
        showScreen()
        // The presenter is attached before initViews runs, so view setup can already call into it.
        presenter.onAttach(createView())
        initViews()

        uiDecorator.applyStatusBarStyle(this)
        window.setBackgroundDrawable(ColorDrawable(uiDecorator.getBackgroundColor()))
        globalEventHandler.registerLifecycleObserver()
        // The false flag limits the callbacks to fragments of this manager, not fragments nested
        // inside them.
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, false)
    }

    open fun onFragmentAttached(fragment: BasePresenterFragment<*, *, *>?) {

    }

    // Once a dialog is detached, tracks the screen that is visible again
    private val fragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
            if (f is androidx.fragment.app.DialogFragment) {
                val fragments = fm.fragments
                // When fragments remain, the last one in the list is taken as the visible one and
                // reported only if it is a BasePresenterFragment; when none remain, the activity's
                // own screen is reported again.
                if (fragments.isNotEmpty()) {
                    val topFragment = fragments[fragments.size - 1]
                    if (topFragment is BasePresenterFragment<*, *, *>) {
                        AnalyticsTracker.instance.trackScreenView(this@BaseActivity, topFragment.getScreenName(), topFragment.javaClass)
                    }
                } else {
                    showScreen()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The presenter is released after the framework's own teardown, and queued dialogs are
        // dropped because this activity can no longer show them.
        presenter.release()

        dialogQueue.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home (up) button hides the keyboard and runs back navigation, and the item still
        // goes on to super, whose result is returned.
        if (item.itemId == android.R.id.home) {
            KeyboardUtils.hideKeyboardFromActivity(this)
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        eventBus.send(Events.PermissionsResultEvent(requestCode, permissions, grantResults))
    }

    override fun onResume() {
        super.onResume()

        showPendingDialogs()
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop keeps this activity and the logout manager
        // subscribed only while the activity is started.
        eventBus.register(this)
        eventBus.register(logoutManager)
    }

    override fun onStop() {
        super.onStop()
        eventBus.unregister(this)
        eventBus.unregister(logoutManager)
    }

    protected fun showScreen(){
        AnalyticsTracker.instance.trackScreenView(this,getScreenName(),this.javaClass)
    }

    fun showDialog(dialog: BaseCardDialogFragment<*>) {
        showOrQueueDialog(dialog)
    }

    fun showMessage(message: String) {
        KeyboardUtils.showMessage(message, supportFragmentManager)
    }

    fun showAlert(title: String, message: String) {
        KeyboardUtils.showMessageDialog(title, message, supportFragmentManager)
    }

    private fun showPendingDialogs() {
        // The queue is snapshotted and cleared first because showOrQueueDialog may push a dialog
        // back onto it; Stack.toList keeps insertion order, so dialogs replay in the order they
        // were requested.
        val pendingDialogs = dialogQueue.toList()
        dialogQueue.clear()
        pendingDialogs.forEach(this::showOrQueueDialog)
    }

    private fun showOrQueueDialog(dialog: BaseCardDialogFragment<*>) {
        // STARTED or RESUMED shows the dialog at once; a call made before onStart or after onStop
        // queues it instead.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            KeyboardUtils.showDialog(dialog, supportFragmentManager)
        } else {
            dialogQueue.add(dialog)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context routes every resource lookup of this activity through
        // LocalizedContextWrapper.
        super.attachBaseContext(LocalizedContextWrapper(newBase))
    }
}
