/*
 * Builds the home screen's module views: CTA items, award cards, favourite-location tiles, a map,
 * a location picker, static and rotating banners, and a card wrapping a secret DJ module. Each is
 * inflated against the given container without being attached, styled through uiDecorator, and
 * given click handling from ctaListenerFactory, often paired with an analytics call from the
 * companion through ChainedClickListener. For five CTA item types the factory keeps the last view
 * created and fills its active state from storageHelper. The public update methods later refresh
 * those same views and do nothing until createCtaItem has made one.
 */
package ui.home

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import api.AddOnRequestHelper
import app.award.ui.AwardCardView
import app.award.ui.AwardStampCard
import app.award.ui.AwardTextCard
import app.award.ui.TickerAwardView
import app.basket.PreorderUtils
import app.api.service.PepperApiRepository
import app.api.service.PepperStorageHelper
import app.core.AnalyticsTracker
import app.core.AppResources
import app.core.TenantSettingsRepository
import app.core.optional.ChainedClickListener
import app.core.optional.isUpperCaseText
import app.databinding.LoadingItemBinding
import app.databinding.MapIncBinding
import app.menu.product.AddOn
import app.config.Placeholder
import javax.inject.Provider
import app.ui.spacing.ScaledTextSpan
import app.ui.theme.TemplatedUiSettings
import app.ui.theme.TemplatedUiStyler
import app.util2.AwardTextFormatter
import app.util2.DateFormatter
import com.google.android.material.card.MaterialCardView
import com.elnono.secretdj.SecretDjUiModuleFactory
import com.elnono.tenants.tenantname.ui.customViews.v4.CTAItemView
import com.elnono.tenants.tenantname.ui.customViews.v4.CTAListenerFactory
import com.elnono.tenants.tenantname.ui.customViews.v4.ItemView
import com.elnono.tenants.tenantname.ui.customViews.v4.MapView
import com.elnono.tenants.tenantname.ui.customViews.v4.SimpleLocationView
import com.elnono.tenants.tenantname.ui.customViews.v4.StaticItemView
import com.dorvono.peppersdk.model.awards.Award
import com.dorvono.peppersdk.model.checkin.CheckIn
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.order.OrderTimeSlot
import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.model.view.BannerSize
import com.dorvono.peppersdk.model.view.ItemType
import com.dorvono.peppersdk.model.view.Module
import com.dorvono.peppersdk.model.view.ModuleItem
import com.dorvono.peppersdk.model.view.ModuleType
import com.theporter.app.R
import eventbus.EventBus
import java.util.Locale

class ModuleViewFactory internal constructor(
    private val uiSettings: TemplatedUiSettings,
    private val ctaListenerFactory: CTAListenerFactory,
    private val storageHelper: PepperStorageHelper,
    private val customAddOnProvider: Provider<AddOnRequestHelper>,
    private val uiDecorator: TemplatedUiStyler,
    private val resourceManager: AppResources,
    private val eventBus: EventBus,
    private val configDataManager: TenantSettingsRepository,
    private val sdkHelper: PepperApiRepository,
) {

    /**
     * Each field holds the most recent CTA view of its type made by createCtaItem. A second item
     * of the same type replaces the reference, so updates reach only the newest view. While a
     * field is null, its update method does nothing.
     */
    private var checkInView: CTAItemView? = null
    private var tabsView: CTAItemView? = null
    private var preorderView: CTAItemView? = null
    private var tableOrderView: CTAItemView? = null
    private var jalriDorView: CTAItemView? = null
    /**
     * One rotator, and so one Handler, is shared by every custom banner this factory builds.
     */
    private val bannerRotator = BannerRotator()

    /**
     * A non-null order makes the table-order CTA active, with a title holding its check id and
     * order number and an optional scaled subtitle line. A null order only switches the view to
     * inactive.
     */
    @SuppressLint("StringFormatInvalid")
    fun updateTableOrder(order: OrderV4?) {
        tableOrderView?.let {
            if (order != null) {
                // A null or blank check id becomes an empty string, so the placeholder still
                // receives a value.
                val checkId = order.checkId.let { id -> if (id.isNullOrBlank()) "" else id }

                val string = SpannableStringBuilder()
                    .append(resourceManager.getString(R.string.cta_ott_active_title, Placeholder.Companion().checkId(checkId), Placeholder.Companion().orderNumber(order.id)))

                val subtitle: String =
                    resourceManager.getString(R.string.cta_ott_active_subtitle, Placeholder.Companion().checkId(checkId), Placeholder.Companion().orderNumber(order.id))

                // A blank subtitle adds neither the newline nor the line, so the title stands
                // alone.
                if (!subtitle.isBlank()) {
                    string
                        .append("\n")
                        .append(subtitle, ScaledTextSpan(), SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                it.isActive = true
                it.setActiveText(string)
            } else {
                it.isActive = false
            }
        }
    }

    /**
     * With a time slot, the order-ahead title is used and the slot start is formatted as a
     * relative date. Without one, the plain preorder title is used and no date is shown. The time
     * text from PreorderUtils becomes a scaled second line.
     */
    @SuppressLint("StringFormatInvalid")
    fun updatePreorder(order: OrderV4?) {
        preorderView?.let {
            if (order != null) {
                val timeSlot: OrderTimeSlot? = order.orderTimeSlot

                val string = SpannableStringBuilder()
                val checkId = order.checkId.let { id -> if (id.isNullOrBlank()) "" else id }

                var dateString: String? = null
                if (timeSlot != null) {
                    string.append(resourceManager.getString(R.string.cta_active_order_ahead, Placeholder.Companion().checkId(checkId), Placeholder.Companion().orderNumber(order.id)))
                    dateString = DateFormatter.formatRelativeDate(timeSlot.start, resourceManager, true)
                    // If the built title text is uppercase, the date is uppercased with the root
                    // locale so it matches the title.
                    if (string.isUpperCaseText) {
                        dateString = dateString?.uppercase(Locale.ROOT)
                    }
                } else {
                    string.append(resourceManager.getString(R.string.cta_active_preorder, Placeholder.Companion().checkId(checkId), Placeholder.Companion().orderNumber(order.id)))
                }
                var timeString =
                    PreorderUtils.describeOrderTime(order, resourceManager, configDataManager, false)

                // Example: a date of "Tomorrow" and a time of "12:30" give the second line
                // "Tomorrow 12:30". If the time string is null or blank there is no second line,
                // so the date is dropped too.
                if (timeString != null && !timeString.isBlank()) {
                    string.append("\n")
                    if (!dateString.isNullOrBlank() && timeSlot != null) {
                        timeString = "$dateString $timeString"
                    }
                    string.append(timeString, ScaledTextSpan(), SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                it.isActive = true
                it.setActiveText(string)
            } else {
                it.isActive = false
            }
        }
    }

    /**
     * The active text is set whether active is true or false.
     */
    fun updateTabs(active: Boolean) {
        tabsView?.let {
            it.isActive = active
            it.setActiveText(resourceManager.getString(R.string.cta_tab_active))
        }
    }

    /**
     * At creation this is driven by the same hasCurrentTab flag as updateTabs.
     */
    fun updateJalriDor(active: Boolean) {
        jalriDorView?.let {
            it.isActive = active
            it.setActiveText(resourceManager.getString(R.string.cta_pay_at_table_active))
        }
    }

    /**
     * another chooses the image for adding a further favourite rather than the first one. A click
     * runs the user-details listener chained with the add-another analytics event.
     */
    fun createFavouriteAddItem(container: ViewGroup, another: Boolean): View {
        val layout = LayoutInflater.from(container.context)
            .inflate(R.layout.v4_inc_module_item, container, false) as ItemView
        if (another) {
            layout.setImage(
                resourceManager.getMipmapByName("add_another_fav_location")
            )
        } else {
            layout.setImage(resourceManager.getMipmapByName("add_fav_location"))
        }
        layout.setOnClickListener(
            ChainedClickListener(
                ctaListenerFactory.createUserDetailsListener()
            ) { onAddFavouriteClick() }
        )
        uiDecorator.applyCornerRadius(layout)
        return layout
    }

    /**
     * Stamp cards and pseudo-currency awards get their own view types, and any other award type
     * uses a text card.
     */
    fun createAwardView(award: Award, container: ViewGroup): View {

        val view: AwardCardView = when (award.awardType) {
            Award.AwardType.STAMP_CARD -> AwardStampCard(container.context, eventBus, uiDecorator)
            Award.AwardType.PSEUDO_CURRENCY -> TickerAwardView(container.context, uiDecorator, resourceManager)
            else -> AwardTextCard(container.context, uiDecorator)
        }
        view.setUpWithAward(award)
        // The card starts from setUpWithAward's values; animateIn brings in the user's own.
        view.animateIn()
        // The info control opens award details, while a click on the rest of the card uses the
        // award listener.
        view.setOnInfoClickListener(ctaListenerFactory.createAwardDetailsListener(award))
        view.setOnClickListener(ctaListenerFactory.createAwardListener(award))
        return view
    }

    /**
     * Built through createItemView, whose sign-in listener is then replaced by the external
     * loyalty listener.
     */
    fun createExternalAwardsPlaceholder(container: ViewGroup): View {
        val item = createItemView(
            container,
            null,
            resourceManager.getMipmapByName("external_awards_placeholder")
        )
        item.setOnClickListener(ctaListenerFactory.createExternalLoyaltyListener())
        return item
    }

    fun createAwardsPlaceholder(container: ViewGroup): View {
        return createItemView(container, null, resourceManager.getMipmapByName("awards_placeholder"))
    }

    /**
     * Same image as createAwardsPlaceholder, but with no text binding and no click listener.
     */
    fun createBareAwardsPlaceholder(container: ViewGroup): View {
        val layout = LayoutInflater.from(container.context)
            .inflate(R.layout.v4_inc_module_item, container, false) as ItemView
        layout.setImage(resourceManager.getMipmapByName("awards_placeholder"))
        uiDecorator.applyCornerRadius(layout)
        return layout
    }

    /**
     * The view is stored in its type's field before the matching update runs, because each update
     * method acts only on that field. The initial state comes from what storageHelper holds now.
     * Item types other than these five are not tracked.
     */
    fun createCtaItem(module: Module?, item: ModuleItem, container: ViewGroup): View {
        val layout = LayoutInflater.from(container.context)
            .inflate(R.layout.v4_inc_module_cta_item, container, false) as CTAItemView
        layout.setUpWithItem(item, uiSettings)

        when (item.type) {
            ItemType.CHECKIN -> {
                checkInView = layout
                updateCheckIn(storageHelper.getCurrentCheckIn())
            }
            ItemType.TABS -> {
                tabsView = layout
                updateTabs(storageHelper.hasCurrentTab())
            }
            ItemType.PREORDER -> {
                preorderView = layout
                updatePreorder(storageHelper.getCurrentPreOrder())
            }
            ItemType.TABLE_ORDER -> {
                tableOrderView = layout
                updateTableOrder(storageHelper.getCurrentOtt())
            }
            ItemType.PAY_AT_TABLE -> {
                jalriDorView = layout
                updateJalriDor(storageHelper.hasCurrentTab())
            }
            else -> {
            }
        }
        // Binding runs after the active state is set, and styling runs last.
        ctaListenerFactory.bindModuleItem(layout, item, module)
        uiDecorator.applyCtaItemStyle(layout)
        return layout
    }

    /**
     * The title is drawn with the background colour over a gradient in the body text colour. A
     * click runs the location listener and then favourite-click analytics.
     */
    fun createFavouriteLocationItem(
        location: Location,
        container: ViewGroup,
    ): View {
        val layout = LayoutInflater.from(container.context)
            .inflate(R.layout.v4_inc_module_favourite_item, container, false) as StaticItemView
        layout.setTitleText(location.title, uiSettings.backgroundColor)
        layout.loadImage(location.listingImageUrl, null)
        layout.setTitleBackgroundGradient(uiSettings.bodyTextColor)
        layout.setOnClickListener(
            ChainedClickListener(
                ctaListenerFactory.createLocationListener(location)
            ) { onFavouriteLocationClick(location) }
        )
        uiDecorator.applyStaticItemStyle(layout)
        return layout
    }

    /**
     * A loading card: the progress bar is styled and the card background takes the overlay colour.
     */
    fun createCardItem(container: ViewGroup): View {
        val binding = LoadingItemBinding.inflate(LayoutInflater.from(container.context), container, false)
        uiDecorator.applyProgressStyle(binding.progressBar)
        binding.root.setCardBackgroundColor(uiDecorator.getOverlayColor())
        uiDecorator.applyCornerRadius(binding.root)
        return binding.root
    }

    /**
     * The map gets the module and event bus. Its click listener chains user details with map-click
     * analytics.
     */
    fun createMapItem(module: Module?, container: ViewGroup): View {
        val binding = MapIncBinding.inflate(LayoutInflater.from(container.context), container, false)

        val mapView: MapView = binding.mapView
        mapView.setup(module, eventBus)
        mapView.mapClickListener = (
            ChainedClickListener(
                ctaListenerFactory.createUserDetailsListener()
            ) { onMapClick() }
        )
        uiDecorator.applyCornerRadius(binding.root)
        return binding.root
    }

    /**
     * The checks run in order. A logged-out user gets the sign-in placeholder. A logged-in user on
     * square loyalty with a null or blank external loyalty id gets the external placeholder.
     * Anyone else gets a loyalty balance view.
     */
    fun createAwardsModuleView(module: Module, container: ViewGroup): View {
        if (!storageHelper.isLoggedIn()) {
            return createAwardsPlaceholder(container)
        }
        if (configDataManager.isSquareLoyalty && storageHelper.getUser()?.externalLoyaltyId.isNullOrBlank()) {
            return createExternalAwardsPlaceholder(container)
        }

        val view = LoyaltyBalanceView(container.context, uiDecorator, resourceManager, sdkHelper)
        // An Award is built from the module so the details listener has one. Both the info control
        // and the whole view open award details.
        val award = AwardTextFormatter.INSTANCE.buildAwardFromModule(container.context, module, null, true)
        view.loadModule(module)
        view.setOnInfoClickListener(ctaListenerFactory.createAwardDetailsListener(award))
        view.setOnClickListener(ctaListenerFactory.createAwardDetailsListener(award))
        return view
    }

    fun createItemView(container: ViewGroup, text: String?, image: Drawable?): View {
        val layout = LayoutInflater.from(container.context)
            .inflate(R.layout.v4_inc_module_item, container, false) as ItemView
        layout.bind(text, uiSettings)
        layout.setImage(image)
        layout.setOnClickListener(ctaListenerFactory.createSignInRequiredListener())
        uiDecorator.applyCornerRadius(layout)
        return layout
    }

    /**
     * Logged-in users get the browse module with a browse click. Logged-out users get the
     * logged-out module, whose click starts sign-in.
     */
    fun createSecretDjModuleCard(container: ViewGroup): View {
        val cardView: MaterialCardView = MaterialCardView(container.context)
        uiDecorator.applyCornerRadius(cardView)

        val view: View = if (storageHelper.isLoggedIn()) {
            SecretDjUiModuleFactory.createLoggedInModule(container.context,container, false)
                .also {
                    it.setOnClickListener(ctaListenerFactory.createSecretDjBrowseOnClickListener())
                }
        } else {
            SecretDjUiModuleFactory.createLoggedOutModule(container.context,container, false)
                .also {
                    it.setOnClickListener(ctaListenerFactory.createSignInListener())
                }
        }

        cardView.addView(view)
        // The card fills its parent with small side margins. The inner view gets FrameLayout
        // params so that it fills the card, which is a FrameLayout subclass.
        cardView.layoutParams = with(cardView){
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                // toInt truncates any fractional pixel size of the dimension.
                val sideMargin: Int = resourceManager.getDimensionSize(R.dimen.default_margin_small).toInt()
                rightMargin = sideMargin
                leftMargin = sideMargin
            }
        }
        view.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        return cardView
    }

    /**
     * The view receives the event bus. A click runs the pick-location listener and then records a
     * map-click event.
     */
    fun createSimpleLocationView(container: ViewGroup): View {
        val view = LayoutInflater.from(container.context)
            .inflate(R.layout.v4_inc_simple_location, container, false) as SimpleLocationView
        view.setEventBus(eventBus)
        uiDecorator.applyLocationStyle(view)
        view.setOnClickListener(
            ChainedClickListener(
                ctaListenerFactory.createPickLocationListener()
            ) { onSimpleLocationClick() }
        )
        return view
    }

    /**
     * module.display is asserted non-null, so a module without display throws here. For a
     * FAVOURITES module, the title is overwritten with the item's location id.
     */
    fun createStaticItemView(module: Module, item: ModuleItem, container: ViewGroup): View {
        val layout = LayoutInflater.from(container.context)
            .inflate(R.layout.v4_inc_module_static_item, container, false) as StaticItemView
        layout.size = module.display!!.bannerSize
        layout.setTitleStyled(item.title, uiSettings)
        layout.bindItem(item, uiSettings, module.display!!.bannerSize)
        layout.bindOverlayTexts(item.properties, uiSettings)
        if (module.type === ModuleType.FAVOURITES) {
            layout.setTitleStyled(item.properties?.locationId, uiSettings)
        }
        ctaListenerFactory.bindModuleItem(layout, item, module)

        // Custom items load their content asynchronously. Styling below is applied at once, before
        // that content arrives.
        if (item.type === ItemType.CUSTOM) {
            bannerRotator.loadBanner(
                module.display!!.bannerSize,
                item,
                layout,
                container,
                customAddOnProvider.get()
            )
        }


        uiDecorator.applyStaticItemStyle(layout)

        return layout
    }

    /**
     * When active, the CTA shows the checkout label over the check-in's location title, which is
     * drawn in scaled text.
     */
    fun updateCheckIn(checkIn: CheckIn?) {
        checkInView?.let {
            if (checkIn == null) {
                it.isActive = false
            } else {
                val string = SpannableStringBuilder(resourceManager.getString(R.string.cta_checkout))
                    .append("\n").append(checkIn.locationTitle, ScaledTextSpan(), SPAN_EXCLUSIVE_EXCLUSIVE)

                it.isActive = true
                it.setActiveText(string)
            }
        }
    }

    /**
     * Uses the sign-in-required click from createItemView, unlike createFavouriteAddItem, which
     * uses user-details and analytics.
     */
    fun createAddFavouriteItem(container: ViewGroup): View {
        return createItemView(container, null, resourceManager.getMipmapByName("add_fav_location"))
    }

    /**
     * An inner class, so the manifest callback can use the factory's ctaListenerFactory and
     * uiSettings.
     */
    inner class BannerRotator {

        /**
         * The no-argument Handler binds to the creating thread's Looper and throws if that thread
         * has none, so the factory must be built on a looper thread.
         */
        private val handler = Handler()

        /**
         * Requests the add-on manifest at the item's url. On success, the click opens the manifest
         * url, and the title and image are replaced only when the manifest has an overlay. Network
         * and unexpected errors leave the view as it is and schedule no further reload, which ends
         * rotation for that banner.
         */
        fun loadBanner(
            size: BannerSize?,
            item: ModuleItem,
            view: StaticItemView,
            container: ViewGroup?,
            provider: AddOnRequestHelper,
        ) {
            provider.requestAddOn(
                item.properties?.url,
                object : AddOnRequestHelper.AddOnCallback {
                    override fun onSuccess(manifest: AddOn) {
                        view.setOnClickListener(
                            ctaListenerFactory.createBrowserListener(
                                manifest.url
                            )
                        )

                        if (manifest.overlay != null) {
                            view.setTitleStyled(
                                """${manifest.title}
${manifest.subtitle}""", uiSettings
                            )
                            view.loadImage(manifest.imageUrl, size)
                        }

                        // Reload the banner after the manifest's delay in seconds
                        if (manifest.delay > 0) {
                            // Passing null removes every pending reload on the shared handler. If
                            // several custom banners rotate, only the latest one to succeed keeps
                            // its timer.
                            handler.removeCallbacksAndMessages(null)
                            // Delay is in seconds and postDelayed takes milliseconds: a delay of 5
                            // reloads after 5000 ms. Each reload posts the next, so rotation
                            // repeats until a manifest has no positive delay; a detached view
                            // waits to be attached again before reloading.
                            handler.postDelayed(
                                { this@BannerRotator.reloadWhenAttached(size, item, view, container, provider) },
                                (manifest.delay * 1000).toLong()
                            )
                        }
                    }

                    override fun onNetworkError() {
                    }

                    override fun onUnexpectedError() {
                    }
                })
        }

        /**
         * Reloads at once if the view is attached. Otherwise it waits for the next attach, and the
         * listener removes itself on that first call so the reload happens once.
         */
        private fun reloadWhenAttached(
            size: BannerSize?,
            item: ModuleItem,
            view: StaticItemView,
            container: ViewGroup?,
            provider: AddOnRequestHelper,
        ) {
            if (view.isAttachedToWindow) {
                loadBanner(size, item, view, container, provider)
                return
            }
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    loadBanner(size, item, view, container, provider)
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
        }
    }

    /**
     * Analytics hooks run from the click listeners chained in the factory methods.
     */
    companion object {

        private fun onAddFavouriteClick() {
            AnalyticsTracker.trackLocationWidgetAddAnotherLocation()
        }

        private fun onFavouriteLocationClick(location: Location) {
            // location.id is asserted non-null, so clicking a location without an id throws.
            AnalyticsTracker.trackLocationWidgetItemClick(location.id!!)
        }

        private fun onMapClick() {
            AnalyticsTracker.trackLocationMapClick()
        }

        /**
         * Records the same map-click event as onMapClick.
         */
        private fun onSimpleLocationClick() {
            AnalyticsTracker.trackLocationMapClick()
        }
    }
}
