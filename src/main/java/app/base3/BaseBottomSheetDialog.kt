/*
 * Provides a base bottom sheet dialog fragment that inflates its binding through a factory the
 * subclass supplies and applies a fixed dialog style. When the dialog is shown, it can expand the
 * sheet and style the sheet's background. It listens on the event bus only while resumed, reports
 * a screen view on each resume, and clears its Rx subscriptions when the view is destroyed.
 */
package app.base3

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.service.PepperStorageHelper as StorageHelper
import app.core.AnalyticsTracker
import app.core.AppResources as ResourceManager
import app.ui.theme.TemplatedUiStyler
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.theporter.app.R
import eventbus.EventBus
import androidx.viewbinding.ViewBinding
import javax.inject.Inject

abstract class BaseBottomSheetDialog<VB : ViewBinding> : BottomSheetDialogFragment() {
    @Inject
    protected lateinit var eventBus: EventBus

    @Inject
    protected lateinit var resourceManager: ResourceManager

    @Inject
    protected lateinit var storageHelper: StorageHelper

    @Inject
    protected lateinit var uiDecorator: TemplatedUiStyler


    private var binding: VB? = null
    protected abstract fun createBinding(): (LayoutInflater, ViewGroup?, Boolean) -> VB
    protected fun getBinding() = binding as VB

    /**
     * clear() in onDestroyView disposes current subscriptions but keeps the container usable, so a
     * recreated view can add new ones.
     */
    protected val disposables = io.reactivex.disposables.CompositeDisposable()

    abstract fun getScreenName(): String

    /**
     * initViews runs after onCreateView has stored the binding, so getBinding is already usable
     * inside it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
    }

    private fun setupBottomSheet(dialog: DialogInterface) {
        val bottomSheetDialog = dialog as BottomSheetDialog
        // design_bottom_sheet is the Material container view of the sheet; if it is not found, the
        // sheet is neither expanded nor styled.
        val bottomSheet: View? = bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
        bottomSheet?.let {
            if (isExpandedOnShow())
                BottomSheetBehavior.from(it).setState(BottomSheetBehavior.STATE_EXPANDED)
            uiDecorator.applyBackgroundStyle(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is STYLE_NORMAL, so only the theme resource changes the look.
        setStyle(0, R.style.BottomSheetDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Sheet setup waits for the show listener because the sheet container is looked up only
        // once the dialog is shown.
        dialog.setOnShowListener(this::setupBottomSheet)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = createBinding().invoke(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onPause() {
        eventBus.unregister(this)
        super.onPause()
    }

    override fun onResume() {
        // Registration is paired with unregister in onPause; the screen view is tracked on every
        // resume, and skipped when no activity is attached.
        eventBus.register(this)
        super.onResume()
        activity?.run{
            AnalyticsTracker.instance.trackScreenView(this,getScreenName(),this@BaseBottomSheetDialog.javaClass)
        }
    }

    protected abstract fun initViews()

    protected open fun isExpandedOnShow() = true
}
