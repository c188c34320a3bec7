/*
 * Builds a screen by inflating a fixed layout and filling its content group with one
 * ModuleContainerView per entry in the screen's module list, in list order. The constructor
 * dependencies are passed straight into each container, and createView is the only method. Each
 * container is built, then onModuleUpdated is called with its module data, and only after that is
 * it added to the content group.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.service.PepperApiRepository
import app.api.service.PepperStorageHelper
import app.modules.ModuleRepository
import app.modules.RendererProvider
import app.ui.theme.ModuleContainerView
import app.ui.theme.ModuleListModel
import app.ui.theme.TemplatedUiSettings
import com.elnono.tenants.tenantname.ui.customViews.v4.CTAListenerFactory
import com.theporter.app.R
import eventbus.EventBus
import ui.home.ModuleViewFactory

class ModuleScreenFactory
constructor(
    private val storageHelper: PepperStorageHelper,
    private val ctaListenerFactory: CTAListenerFactory,
    private val templatedUiSettings: TemplatedUiSettings,
    private val pepperSdk: PepperApiRepository,
    private val layoutFetcher: ModuleRepository,
    private val eventBus: EventBus,
    private val configDataManager: TenantSettingsRepository
) : ScreenViewFactory {

    override fun createView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        screenLayoutInformation: RendererProvider,
        index: Int,
        moduleItemFactory: ModuleViewFactory
    ): View {
        // The layout information must be a ModuleListModel, or the cast throws ClassCastException.
        val moduleHolder = screenLayoutInformation as ModuleListModel
        // Inflated with attachToRoot false, so the returned root is not yet in group and the
        // caller must attach it.
        val root = inflater.inflate(R.layout.v4_fragment_layout, group, false) as ViewGroup

        // Module containers go into this inner group, not into root itself.
        val content = root.findViewById<ViewGroup>(R.id.content)

        // Module views take their context from the inflater, so a null group is allowed here.
        moduleHolder.modules.forEach { data ->
            content.addView(
                ModuleContainerView(
                    moduleId = data.id,
                    layoutFetcher = layoutFetcher,
                    templatedUiSettings = templatedUiSettings,
                    ctaListenerFactory = ctaListenerFactory,
                    moduleItemFactory = moduleItemFactory,
                    storageHelper = storageHelper,
                    sdkHelper = pepperSdk,
                    eventBus = eventBus,
                    configDataManager = configDataManager,
                    context = inflater.context
                )
                    .also { it.onModuleUpdated(data) },
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // An empty modules list still returns the inflated layout, with no children under content.
        return root
    }

}
