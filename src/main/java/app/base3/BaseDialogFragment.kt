package app.base3

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.api.service.PepperStorageHelper as StorageHelper
import app.core.AnalyticsTracker
import app.core.AppResources
import app.navigation.AppNavigator
import app.ui.theme.TemplatedUiStyler
import app.util2.KeyboardUtils
import com.google.android.material.card.MaterialCardView
import com.theporter.app.R
import events.Events
import eventbus.EventBus
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * NOTE.
 * Override [getBindingInflater] to provide a view which will be wrapped in a card
 * styled by [uiDecorator].
 *
 * Set [isWrappedInCard] to `true` to use the view as it is, without the card.
 */
abstract class BaseDialogFragment<
        V : MvpView,
        T : BasePresenter<V>,
        VB : ViewBinding,
    > : DialogFragment() {

    /**
     * Every lateinit field must be assigned before onAttach, where presenter is first read.
     */
    lateinit var navigationCallback: AppNavigator

    lateinit var uiDecorator: TemplatedUiStyler

    lateinit var eventBus: EventBus

    lateinit var storageHelper: StorageHelper

    lateinit var resourceManager: AppResources

    lateinit var presenter: T

    lateinit var binding: VB
    protected val disposables = CompositeDisposable()

    protected fun showMessage(error: String) {
        // childFragmentManager throws before attach, so the isAdded check drops messages sent
        // while detached.
        if (isAdded) KeyboardUtils.showErrorDialog(error, childFragmentManager)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        eventBus.post(Events.ActivityResultEvent(requestCode, resultCode, data))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Paired with setView(null) in onDetach.
        presenter.setView(getViewContract())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window features must be requested before the dialog's content is set, which follows
        // onCreateView. The transparent window background lets the card corners show.
        dialog?.apply {
            window?.apply {
                requestFeature(Window.FEATURE_NO_TITLE)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            setCanceledOnTouchOutside(true)
        }

        // When isWrappedInCard() returns true, the root is returned as is, with no card and no
        // uiDecorator styling.
        if (isWrappedInCard()) {
            // Inflate and return view without wrapping in a card.
            binding = getBindingInflater()(inflater, container, false)
            return binding?.root
        }

        // Create dialog with a card wrapping the view.
        val cardView = MaterialCardView(requireContext()).apply {
            // Style dialog using defaults.
            uiDecorator.applyCardStyle(this)
            preventCornerOverlap = false
        }

        // Inflated unattached, then added to the card by hand below.
        binding = getBindingInflater()(inflater, container, false)
        binding!!.root.apply {
            // Clear background of root so shape can be seen correctly.
            background = null
            cardView.addView(this)
        }

        return cardView
    }

    protected open fun isWrappedInCard(): Boolean = false

    protected open fun isWrapContentHeight(): Boolean = true

    protected open fun isFullWidth(): Boolean = true

    abstract fun getScreenName(): String

    protected open fun getDialogHeight(): Int = dialogHeight

    protected open fun getCornerRadius(): Float = cornerRadius

    /**
     * Lazy because resources needs an attached context.
     */
    @get:JvmName("lazyDialogHeight")
    private val dialogHeight by lazy {
        resources.getDimensionPixelSize(R.dimen.dialog_height)
    }

    @get:JvmName("lazyCornerRadius")
    private val cornerRadius by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DIALOG_RADIUS_DP, resources.displayMetrics)
    }

    override fun onDestroyView() {
        presenter.release()
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        presenter.setView(null)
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
        // Registered only between onResume and onPause.
        eventBus.register(this)
        super.onResume()
        activity?.let { host ->
            AnalyticsTracker.instance.trackScreenView(
                activity = host,
                screenName = getScreenName(),
                clazz = javaClass,
            )
        }

        // Full width subtracts twice the truncated corner radius. For example, 16dp at density 3.0
        // gives 48px, so a 1080px screen gets 984px. Height defaults to WRAP_CONTENT here, unlike
        // BaseCardDialogFragment.
        dialog?.window?.setLayout(
            resources.displayMetrics.widthPixels
                - (if (isFullWidth()) (getCornerRadius().toInt() * 2) else 0),
            if (isWrapContentHeight()) ViewGroup.LayoutParams.WRAP_CONTENT else getDialogHeight(),
        )
    }

    protected abstract fun getViewContract(): V

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
    }

    protected abstract fun setupViews()

    /**
     * Convenience method for adding a disposable to this fragment, and clearing
     * later following the usual [clear] method.
     */
    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Helper to access the view binding inside the fragment as type [VB];
     * throws if the binding is not set.
     */

    // Override this to support view-binding in custom layouts.
    protected abstract fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB

    private companion object {
        /**
         * Corner radius in dp, which cornerRadius converts to pixels.
         */
        const val DIALOG_RADIUS_DP = 16f
    }
}
