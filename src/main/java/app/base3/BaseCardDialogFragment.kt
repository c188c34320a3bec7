package app.base3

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
import app.core.AnalyticsTracker
import app.ui.theme.TemplatedUiStyler
import com.google.android.material.card.MaterialCardView
import com.theporter.app.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * This is a dialog fragment composed of a [MaterialCardView] with
 * a custom view [VB] contained within it as the content view.
 *
 * Custom dialogs should be inflated within this card to allow
 * for easy usage.
 */
abstract class BaseCardDialogFragment<VB : ViewBinding> : DialogFragment() {

    lateinit var uiDecorator: TemplatedUiStyler

    /**
     * The inflater gets the card as parent with attach set to true, so the root becomes the card's
     * child.
     */
    protected abstract fun getBindingInflater(): (LayoutInflater, ViewGroup, Boolean) -> VB

    private var viewBinding: VB? = null
    protected val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window features must be requested before the dialog's content is set, which happens
        // after onCreateView returns. The transparent window background lets the card's rounded
        // corners show.
        dialog?.apply {
            window?.apply {
                requestFeature(Window.FEATURE_NO_TITLE)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            // Outside taps dismiss the dialog only when it is cancelable.
            setCanceledOnTouchOutside(isCancelable)
        }

        val cardView = MaterialCardView(requireContext()).apply {
            // Style dialog using defaults.
            uiDecorator.applyCardStyle(this)
            preventCornerOverlap = false
        }

        viewBinding = getBindingInflater()(inflater, cardView, true)
        viewBinding!!.root.apply {
            // Clear background of root so shape can be seen correctly.
            background = null
        }

        return cardView
    }

    open protected fun isWrapContentHeight(): Boolean = false

    open protected fun isFullWidth(): Boolean = true

    abstract protected fun getScreenName(): String

    open protected fun getDialogHeight(): Int = dialogHeight

    open protected fun getCornerRadius(): Float = cornerRadius

    /**
     * Lazy because resources needs an attached context, so the first read must come after attach.
     */
    @get:JvmName("lazyDialogHeight")
    private val dialogHeight by lazy {
        resources.getDimensionPixelSize(R.dimen.dialog_height)
    }

    @get:JvmName("lazyCornerRadius")
    private val cornerRadius by lazy {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            DIALOG_RADIUS_DP,
            resources.displayMetrics
        )
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    abstract protected fun setupViews()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        activity?.let { host ->
            AnalyticsTracker.instance.trackScreenView(
                activity = host,
                screenName = getScreenName(),
                clazz = javaClass,
            )
        }

        // Full width leaves twice the truncated corner radius free. For example, 16dp at density
        // 2.625 gives 42px, so a 1080px screen gets 996px. This runs on every resume, so
        // overridden sizes are read again each time.
        dialog?.window?.setLayout(
            resources.displayMetrics.widthPixels - if (isFullWidth()) (getCornerRadius().toInt() * 2) else 0,
            if (isWrapContentHeight()) ViewGroup.LayoutParams.WRAP_CONTENT else getDialogHeight(),
        )
    }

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
    val binding: VB
        get() = viewBinding as VB

    private companion object {
        /**
         * Corner radius in dp, which cornerRadius converts to pixels.
         */
        const val DIALOG_RADIUS_DP = 16f
    }
}
