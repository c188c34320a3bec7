/*
 * Base class for presenter-backed bottom sheets: it inflates a ViewBinding, links the presenter to
 * its view contract from attach to detach, and expands and styles the sheet once the dialog is
 * shown. While resumed, it is registered on the event bus and reports a screen view. Activity and
 * permission results are reposted to the bus as events. The lateinit fields must be assigned
 * before the lifecycle callbacks that read them, above all presenter before onAttach.
 */
package app.base3

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.api.service.PepperStorageHelper as StorageHelper
import app.core.AnalyticsTracker
import app.core.AppResources
import app.navigation.AppNavigator
import app.ui.theme.TemplatedUiStyler
import app.util2.KeyboardUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.theporter.app.R
import events.Events
import eventbus.EventBus
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseBottomSheetFragment<
        V : MvpView,
        T : BasePresenter<V>,
        VB : ViewBinding,
    > : BottomSheetDialogFragment() {

    lateinit var navigationCallback: AppNavigator

    lateinit var uiDecorator: TemplatedUiStyler

    lateinit var eventBus: EventBus

    lateinit var storageHelper: StorageHelper

    lateinit var resourceManager: AppResources

    /**
     * Read in onAttach, so it must be assigned before the fragment is attached, or the access
     * throws.
     */
    lateinit var presenter: T

    /**
     * Assigned in onCreateView, so reading it earlier throws.
     */
    lateinit var binding: VB
    /**
     * Cleared rather than disposed in onDestroyView, so it can be reused when the view is created
     * again.
     */
    protected val disposables = CompositeDisposable()

    // Override this to provide the ViewBinding inflater (e.g. FragmentXyzBinding::inflate)
    protected abstract fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB

    protected abstract fun getViewContract(): V
    abstract fun getScreenName(): String
    protected abstract fun setupViews()

    /**
     * Subclasses return false to leave the sheet in its default state instead of fully expanded.
     */
    protected open fun isFullHeight(): Boolean = true

    /**
     * The cast relies on onCreateDialog producing a BottomSheetDialog; if the sheet view is not
     * found, nothing is expanded or styled.
     */
    private fun setupBottomSheet(dialogInterface: DialogInterface) {
        (dialogInterface as BottomSheetDialog).let { bottomSheetDialog ->
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)?.let { sheet ->
                if (isFullHeight())
                    BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED)

                uiDecorator.applyBackgroundStyle(sheet)
            }
        }
    }

    /**
     * Helper to show error messages in a dialog.
     */
    protected open fun showMessage(error: String) {
        // The isAdded check avoids touching childFragmentManager while the fragment is detached,
        // where it would throw.
        if (isAdded) KeyboardUtils.showErrorDialog(error, childFragmentManager)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reposts the result so that bus subscribers can handle it.
        eventBus.post(Events.ActivityResultEvent(requestCode, resultCode, data))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Paired with setView(null) in onDetach, so the presenter holds the view contract only
        // while attached.
        presenter.setView(getViewContract())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is created in order to apply the style.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) = super.onCreateDialog(savedInstanceState).apply {
        // The sheet view only exists once the dialog is shown, so setup waits for the show
        // callback.
        setOnShowListener { dialogInterface ->
            setupBottomSheet(dialogInterface)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        getBindingInflater()(inflater, container, false)
            .also { binding = it }
            .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
    }

    override fun onDestroyView() {
        // The presenter is released here, but its view is only cleared in onDetach.
        presenter.release()
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        presenter.setView(null)
    }

    override fun onPause() {
        // Paired with registration in onResume, so bus events reach this fragment only while it is
        // resumed.
        eventBus.unregister(this)
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        eventBus.post(Events.PermissionsResultEvent(requestCode, permissions, grantResults))
    }

    override fun onResume() {
        eventBus.register(this)
        super.onResume()
        // No screen view is tracked when no activity is present.
        activity?.let { host ->
            AnalyticsTracker.instance.trackScreenView(
                activity = host,
                screenName = getScreenName(),
                clazz = javaClass,
            )
        }
    }

    /**
     * Convenience method for adding a disposable to this fragment, and clearing
     * later following the usual [clear] method.
     */
    protected fun addDisposable(disposable: Disposable?) {
        // A null argument throws here instead of being skipped.
        disposables.add(disposable!!)
    }

    /**
     * Helper to access the view binding inside the fragment as type [VB];
     * throws if the binding is not set.
     */
}
