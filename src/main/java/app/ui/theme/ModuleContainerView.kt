/*
 * Shows one module, picked by moduleId, as a header stacked above a flow or carousel body. On
 * attach it fetches the module if none is held or the repository reports it stale, and it shows a
 * centred spinner while the fetch runs. Fetched modules and refresh events matching the held
 * module's type both go through onModuleUpdated, which ignores other ids and redraws only on
 * change or for three module types. Each redraw clears every child and rebuilds. Detaching
 * disposes subscriptions and forgets the held module, so the next attach fetches again.
 */
package app.ui.theme

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import app.api.service.PepperApiRepository
import app.api.service.PepperStorageHelper
import app.core.LayoutType
import app.core.TenantSettingsRepository
import app.core.optional.setVisible
import app.databinding.V4IncModuleHeaderBinding
import app.modules.ModuleRepository
import com.elnono.tenants.tenantname.ui.customViews.v4.CTAListenerFactory
import com.dorvono.peppersdk.model.view.Module
import com.dorvono.peppersdk.model.view.ModuleType
import com.theporter.app.R
import events.Events
import eventbus.EventBus
import eventbus.Subscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import ui.home.ModuleView
import ui.home.ModuleViewFactory

@SuppressLint("ViewConstructor")
class ModuleContainerView(
    private val moduleId: String,
    private val layoutFetcher: ModuleRepository,
    private val templatedUiSettings: TemplatedUiSettings,
    private val ctaListenerFactory: CTAListenerFactory,
    private val moduleItemFactory: ModuleViewFactory,
    private val storageHelper: PepperStorageHelper,
    private val sdkHelper: PepperApiRepository,
    private val eventBus: EventBus,
    private val configDataManager: TenantSettingsRepository,
    context: Context
) : FrameLayout(context) {

    companion object {
        /**
         * Computed once and shared by every instance; showLoading tags the spinner with it so it
         * can find that view again to remove it.
         */
        private val progressViewId = UUID.randomUUID().hashCode()
    }

    /**
     * Converts 16 dp to pixels on first use, e.g. density 2 gives 32 px, making the spinner
     * elevation 8 px and its vertical margins 16 px each.
     */
    private val dimensionLazy = lazy {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16f,
            context.resources.displayMetrics
        )
    }

    private val dp16 by dimensionLazy

    /**
     * Last module accepted by onModuleUpdated; null before the first one and after detach, and
     * read to decide whether attach fetches and whether a refresh event applies.
     */
    private val currentModule = AtomicReference<Module?>()

    private val disposables = CompositeDisposable()

    /**
     * Ensures the bus is unregistered only after a matching register in onAttachedToWindow.
     */
    private var attached = false

    init {
        // Lets children, such as the elevated spinner, draw outside this view's bounds.
        clipChildren = false
        clipToPadding = false
    }

    private fun createModuleView(inflater: LayoutInflater, module: Module): ModuleView {
        val moduleView = when (LayoutType.companion.fromModuleType(module.type)) {
            // Inflated without attaching so renderModule can place the view inside its own
            // vertical wrapper.
            LayoutType.FLOW_LAYOUT -> inflater.inflate(R.layout.v4_inc_module_flow, this, false) as ModuleView
            LayoutType.CAROUSEL_LAYOUT -> inflater.inflate(R.layout.v4_inc_module_carousel, this, false) as ModuleView
        }

        (moduleView as View).assignViewId()

        return moduleView
    }

    /**
     * With a blank title, a non-first module keeps the header but hides its title and action,
     * while the first module (index 0) hides the whole header.
     */
    private fun createHeaderView(inflater: LayoutInflater, module: Module, isNotFirst: Boolean): View {
        val header = V4IncModuleHeaderBinding.inflate(inflater, this, false)
        header.root.assignViewId()

        val id = module.title
        if (id.isNullOrBlank()) {
            if (isNotFirst) {
                header.title.setVisible(false)
                header.secondaryAction.setVisible(false)
            } else {
                header.root.setVisible(false)
            }
        } else {
            header.title.setTextColor(templatedUiSettings.titleTextColor)
            header.title.text = module.title

            val action = module.secondaryAction
            // INVISIBLE rather than hidden, so the action still takes up its space in the header.
            if (action == null || !action.isEnabled) {
                header.secondaryAction.visibility = View.INVISIBLE
            } else {
                header.secondaryAction.setVisible(true)
                header.secondaryAction.setTextColor(templatedUiSettings.tintColor)
                header.secondaryAction.text = action.title
                // The click listener goes on the whole header root, not only on the action text.
                header.root.setOnClickListener(
                    ctaListenerFactory.createSecondaryActionListener(
                        module.type,
                        action.action
                    )
                )
            }
        }

        return header.root
    }

    /**
     * Synchronized with showLoading; removeAllViews also drops any spinner still showing.
     */
    @Synchronized
    private fun renderModule(module: Module?) {
        removeAllViews()

        if (!shouldShowModule(module)) {
            // A module that fails the checks leaves this container empty.
            return
        }

        val inflater = LayoutInflater.from(context)

        // shouldShowModule returns false for null, so module is non-null from here on.
        val headerView = createHeaderView(inflater, module!!, module.index != 0)

        val moduleView = createModuleView(inflater, module)

        moduleView.bind(
            module,
            moduleItemFactory,
            storageHelper,
            sdkHelper,
            configDataManager
        )

        // Vertical wrapper with the header on top and the module body below, both full width and
        // wrapping their height.
        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.clipChildren = false
        linearLayout.clipToPadding = false
        linearLayout.addView(
            headerView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        linearLayout.addView(
            moduleView.container,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        addView(
            linearLayout,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Modules of these types are redrawn on every update, even when equal to the held one.
     */
    private fun isSpecialModule(module: Module?): Boolean {
        return module != null && (
                module.type == ModuleType.AWARDS ||
                module.type == ModuleType.FAVOURITES ||
                module.type == ModuleType.LOYALTY_BALANCE
                )
    }

    @Synchronized
    private fun showLoading(show: Boolean) {
        if (show) {
            // A new spinner is added on each call with true; removal finds views by the shared id.
            val progressBar = ProgressBar(context)
            progressBar.id = progressViewId
            progressBar.elevation = dp16 / 4
            progressBar.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            ).apply {
                setMargins(0, (dp16 / 2).toInt(), 0, (dp16 / 2).toInt())
            }
            addView(progressBar)
        } else {
            //remove loading view
            findViewById<View?>(progressViewId)?.let { removeView(it) }
        }
    }

    fun onModuleUpdated(module: Module) {
        if (module.id != moduleId) {
            return
        }

        val current = currentModule.get()

        // E.g. an equal MARKETING module arriving again is skipped, while an equal AWARDS module
        // is stored and redrawn.
        if (current == null || current != module || isSpecialModule(module)) {
            currentModule.set(module)
            renderModule(module)
        }
    }

    fun loadModules(invalidate: Boolean = false) {
        // The invalidate flag is passed to fetchModule; a refresh event passes true. The spinner
        // appears on subscribe and is removed in doFinally, which runs on success, on error or on
        // dispose.
        val disposable = layoutFetcher.fetchModule(moduleId, invalidate)
            .doOnSubscribe(this::onLoadingStarted)
            .doFinally(this::onLoadingFinished)
            .subscribe({ onModuleReceived(it) }, { ignoreError(it) })
        // Tracked so that detaching disposes a fetch still in flight.
        disposables += disposable
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skips the fetch when a current, non-stale module is already held.
        if (currentModule.get() == null || layoutFetcher.isModuleStale(moduleId)) {
            loadModules()
        }
        eventBus.register(this)
        attached = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (attached) {
            eventBus.unregister(this)
            attached = false
        }
        disposables.clear()
        // Cleared so that the next attach loads the module again.
        currentModule.set(null)
    }

    @Subscribe
    fun onRefreshModuleCategory(event: Events.ModuleTypeEvent) {
        // With no module held, no refresh event matches and nothing is fetched.
        if (currentModule.get()?.type == event.moduleType) {
            //refresh only if this module is of the same module type
            loadModules(true)
        }
    }

    private fun shouldShowModule(module: Module?): Boolean {
        module ?: return false
        return when (LayoutType.companion.fromModuleType(module.type)) {
            LayoutType.FLOW_LAYOUT -> {
                when (module.type) {
                    // Loyalty balance needs a stored user with a non-blank externalLoyaltyId; with
                    // no user it is hidden.
                    ModuleType.LOYALTY_BALANCE -> !storageHelper.getUser()?.externalLoyaltyId.isNullOrBlank()
                    else -> true
                }
            }

            LayoutType.CAROUSEL_LAYOUT -> {
                when (module.type) {
                    ModuleType.MARKETING,
                    ModuleType.PRIMARY_ACTION -> !module.items.isNullOrEmpty()

                    ModuleType.LOYALTY_BALANCE -> !storageHelper.getUser()?.externalLoyaltyId.isNullOrBlank()

                    else -> true
                }
            }
        }
    }

    /**
     * The Disposable parameter exists only to match the doOnSubscribe signature.
     */
    private fun onLoadingStarted(disposable: Disposable) {
        showLoading(true)
    }

    private fun onLoadingFinished() {
        showLoading(false)
    }

    private fun onModuleReceived(module: Module) {
        onModuleUpdated(module)
    }

    private fun ignoreError(error: Throwable) {
    }

    private fun View?.assignViewId() {
        // A null receiver does nothing; otherwise a random id is assigned so the view has an id.
        this?.id = UUID.randomUUID().hashCode()
    }
}
