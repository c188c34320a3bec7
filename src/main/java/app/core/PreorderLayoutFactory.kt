/*
 * Builds a fixed screen from locally made modules: an optional preorder call-to-action card, an
 * optional awards carousel, and a location view that is always present. Each section is followed
 * by a spacer. The two feature flags are read from TenantSettingsRepository once, when the factory
 * is constructed. createView depends on the create helpers to build the stand-alone Module and
 * ModuleItem objects that the module view factory needs.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import app.api.service.PepperApiRepository
import app.api.service.PepperStorageHelper
import app.databinding.V4SimpleFragmentBinding
import app.modules.RendererProvider
import com.elnono.tenants.tenantname.ui.customViews.v4.CTAItemView
import com.dorvono.peppersdk.model.view.BannerSize
import com.dorvono.peppersdk.model.view.ItemType
import com.dorvono.peppersdk.model.view.Module
import com.dorvono.peppersdk.model.view.ModuleDisplay
import com.dorvono.peppersdk.model.view.ModuleDisplayItemShape
import com.dorvono.peppersdk.model.view.ModuleItem
import com.dorvono.peppersdk.model.view.ModuleType
import com.theporter.app.R
import java.util.UUID
import ui.home.ModuleViewFactory
import ui.home.ModuleView

class PreorderLayoutFactory(
    private val configDataManager: TenantSettingsRepository,
    private val storageHelper: PepperStorageHelper,
    private val sdkHelper: PepperApiRepository,
    private val resourceManager: AppResources
) : ScreenViewFactory {

    /**
     * Both flags are captured at construction, so a later settings change only shows up in a new
     * factory instance.
     */
    private val preorderEnabled: Boolean = configDataManager.isPreOrderEnabled
    /**
     * The carousel section is switched by the loyalty setting, not by a carousel-specific one.
     */
    private val carouselEnabled: Boolean = configDataManager.isLoyaltyEnabled

    override fun createView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        screenLayoutInformation: RendererProvider,
        index: Int,
        moduleItemFactory: ModuleViewFactory
    ): View {

        // group must not be null here, or this throws NullPointerException.
        val context = group!!.context

        val binding = V4SimpleFragmentBinding.inflate(inflater, group, false)
        val root = binding.root
        val embedded = binding.content

        // Sections are added in a fixed order: preorder card, carousel, location view. Each one is
        // followed by its own spacer.
        if (preorderEnabled) {
            (moduleItemFactory.createCtaItem(
                createPreorderModule(),
                createPreorderItem(),
                embedded
            ) as CTAItemView).apply {
                // When the preorder image exists, the card gets height 0 and weight 1 so it takes
                // the leftover space in the LinearLayout. Otherwise it gets the fixed static-item
                // height.
                val layoutParams = if (resourceManager.hasMipmap("simple_preorder_image")) {
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        0
                    ).apply {
                        weight = 1f
                    }
                } else {
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        resourceManager.getDimensionSize(R.dimen.v4_static_item_height).toInt()
                    )
                }
                // Both branches get the same small left and right margins.
                layoutParams.also {
                    it.leftMargin =
                        resourceManager.getDimensionSize(R.dimen.default_margin_small).toInt()
                    it.rightMargin =
                        resourceManager.getDimensionSize(R.dimen.default_margin_small).toInt()
                }
                this@apply.layoutParams = layoutParams
                this.setImage(resourceManager.getMipmapByName("simple_preorder_image"))
            }.also {
                // A fresh random id is assigned every time the screen is built, so the id is not
                // stable between builds.
                it.id = UUID.randomUUID().hashCode()
                embedded.addView(it)
            }

            embedded.addView(createSpacer(context))
        }

        if (carouselEnabled) {
            // The carousel is inflated against embedded only to get matching layout params. What
            // gets added is the bound ModuleView's container, not the ModuleView itself.
            embedded.addView(
                (inflater.inflate(
                    R.layout.v4_inc_module_carousel,
                    embedded,
                    false
                ) as ModuleView)
                    .apply {
                        bind(
                            createAwardsModule(),
                            moduleItemFactory,
                            storageHelper,
                            sdkHelper,
                            configDataManager
                        )
                    }
                    .container
                    .also { container -> container.id = UUID.randomUUID().hashCode() }
            )

            embedded.addView(createSpacer(context))
        }

        // The location view is added whatever the flags are, with the same fixed height and small
        // side margins used by the non-weighted preorder card.
        moduleItemFactory.createSimpleLocationView(embedded).also {
            val layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    resourceManager.getDimensionSize(R.dimen.v4_static_item_height).toInt()
                )
            layoutParams.also {
                it.leftMargin =
                    resourceManager.getDimensionSize(R.dimen.default_margin_small).toInt()
                it.rightMargin =
                    resourceManager.getDimensionSize(R.dimen.default_margin_small).toInt()
            }
            it.layoutParams = layoutParams
        }.also { embedded.addView(it) }

        // A spacer is added after the location view too, so the screen always ends with a gap.
        embedded.addView(createSpacer(context))

        return root
    }

    /**
     * The awards module is an AWARDS type with a rectangular double-size banner display, an empty
     * id, 0 and no items.
     */
    fun createAwardsModule(): Module =
        Module(
            "",
            0,
            ModuleType.AWARDS,
            null,
            ModuleDisplay(
                ModuleDisplayItemShape.RECTANGLE,
                BannerSize.DOUBLE,
                null
            ),
            null,
            emptyList(),
            null
        )

    /**
     * This holds its own PreorderItem from createPreorderItem. createView builds a second,
     * separate item for the CTA, so the two are different instances with the same values.
     */
    fun createPreorderModule(): Module =
        Module(
            "",
            0,
            ModuleType.PRIMARY_ACTION,
            null,
            ModuleDisplay(
                ModuleDisplayItemShape.RECTANGLE,
                BannerSize.SINGLE,
                null
            ),
            null,
            listOf(createPreorderItem()),
            null
        )

    /**
     * The label comes from a string resource, with item type PREORDER and 0 as the third argument.
     */
    fun createPreorderItem() =
        ModuleItem(
            resourceManager.getString(R.string.simple_layout_pre_order_cta),
            ItemType.PREORDER,
            0
        )

    /**
     * The spacer has width 0 and a height of default_margin_small. It uses plain
     * ViewGroup.LayoutParams, so it carries no weight or margins.
     */
    fun createSpacer(context: Context) =
        Space(context).also {
            it.layoutParams = ViewGroup.LayoutParams(
                0,
                resourceManager.getDimensionSize(R.dimen.default_margin_small).toInt()
            )
        }

}
