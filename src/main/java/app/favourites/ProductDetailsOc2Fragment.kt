/*
 * Shows a single product's details screen. The product streamed from the presenter is bound into
 * the title, image, descriptions, allergens, nutrition, tags, modifier customisation, the quantity
 * counter and the basket buttons, and a variant picker overlay sits above the content. Three
 * BehaviorSubjects hold local UI state: picker open, details expanded, and details permanently
 * expanded. setupViews combines them with presenter streams, so each change re-renders only the
 * views that depend on it. onCreate hands the product from the arguments to the presenter and can
 * open the picker once variants arrive. bindCustomiseCard drives permanentExpanded, and
 * pickerPending links a variant pick to how updateDetails treats running transitions.
 */
package app.favourites

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.core.content.ContextCompat
import com.elnono.tenants.tenantname.features.preorder_oc2.main.PreOrderOC2Activity
import com.dorvono.peppersdk.model.menu.ProductModifier
import com.dorvono.peppersdk.model.menu.ProductRecommendation
import com.theporter.app.R
import app.menu.product.Product
import app.widgets.IconChip
import app.databinding.ProductDetailsBinding
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.transition.Fade
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import com.squareup.picasso.Callback
import app.config.Placeholder
import app.basket.PreorderUtils
import app.core.AnalyticsTracker
import app.core.TenantSettingsRepository
import app.util2.ElevationAnimator
import app.util2.CurrencyFormatter
import app.util2.load
import app.navigation.BackHandler
import app.productrecommendation.ProductRecommendationDialog
import app.favourites.FavouritesPresenter
import app.favourites.FavouritesView
import app.favourites.ProductModifierAdapter
import app.core.optional.colorStateListOf
import app.core.optional.withAlphaComponent
import app.core.optional.dpToPx
import app.core.optional.isLowerCaseText
import androidx.core.view.isVisible
import app.core.optional.setVisible
import app.core.optional.ViewLayoutChangeKt
import app.core.optional.subscribeObservableOnNext
import app.core.optional.subscribeObservableOnNextOrError
import app.core.optional.subscribeSingleOnSuccessOrError
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Serves as its own view contract for the presenter and consumes back presses while the variant
 * picker is open.
 */
class ProductDetailsOc2Fragment : HiltBaseFragment<FavouritesView, FavouritesPresenter, ProductDetailsBinding>(),
    FavouritesView,
    BackHandler {

    @Inject
    lateinit var configDataManager: TenantSettingsRepository

    /**
     * True while the picker overlay is expanded. New subscribers get the current value
     * immediately, so handleBack and the setupViews subscriptions always see a value.
     */
    private val showVariantPicker: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Toggled by the more-info button and reset to false in bindProductInfo each time a product is
     * bound.
     */
    private val detailsExpanded: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    // Skips the collapse transition on the next details update
    private var pickerPending: Boolean = true

    /**
     * Kept apart from the screen-level subscriptions so bindBuyNow can clear only its own
     * subscriptions when a new product arrives. It is still registered with addDisposable, so it
     * is disposed together with the rest.
     */
    private val buyNowDisposables: CompositeDisposable = CompositeDisposable().also { addDisposable(it) }

    override fun getTitleKey(): String? = null

    /**
     * Returns true only when the picker is open, and closes it. Returning false lets the normal
     * back navigation proceed.
     */
    override fun handleBack(): Boolean {
        return if (showVariantPicker.value == true) {
            showVariantPicker.onNext(false)
            true
        } else false
    }

    override fun getViewContract(): ProductDetailsOc2Fragment = this
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> ProductDetailsBinding =
        { inflater, parent, attach -> ProductDetailsBinding.inflate(inflater, parent, attach) }
    override fun getScreenName(): String = "ProductDetailsOC2Fragment"


    /**
     * Applies decorator styling first, then wires every stream that keeps the views in sync with
     * the presenter and the local subjects.
     */
    override fun setupViews() {
        (activity as? PreOrderOC2Activity)?.setupToolbar(binding.toolbar)

        uiDecorator.applyTitleStyle(binding.title)
        uiDecorator.applyStrokedCardStyle(binding.contentContainer, false)
        // Dims the content behind the picker with the theme background colour at alpha 150 of 255.
        binding.contentOverlay.setBackgroundColor(uiDecorator.settings.backgroundColor.withAlphaComponent(150))

        binding.variantPickerContainer.uiDecorator = uiDecorator

        uiDecorator.applyTextStyle(binding.moreInfoBtn)
        uiDecorator.applyCardStyle(binding.descriptionCard)
        uiDecorator.applyStrokedCardStyle(binding.customProductVisualisationIv, false)
        uiDecorator.applyImageShape(binding.productImage)
        uiDecorator.applyTextStyle(binding.shortDescription)
        uiDecorator.applyTextStyle(binding.longDescription)
        uiDecorator.applyTitleStyle(binding.allergensLabelTv)
        uiDecorator.applyTextStyle(binding.allergenMessageTv)
        binding.allergenMessageTv
            .setCompoundDrawableTintList(ContextCompat.getColor(requireContext(), R.color.preorder_allergen_warning).colorStateListOf())

        uiDecorator.applyTitleStyle(binding.tagsLabelTv)

        uiDecorator.applyCardStyle(binding.customiseCard)

        uiDecorator.applyButtonStyle(binding.addToBasketBtn)
        uiDecorator.applyButtonStyle(binding.buyNowBtn)

        uiDecorator.applyCounterStyle(binding.quantityCounter)
        binding.quantityCounter.elevation = 0f
        binding.quantityCounter.updateStroke(true, uiDecorator.settings.tintColor)

        binding.descriptionCard.strokeColor = uiDecorator.settings.tintColor
        binding.customiseCard.strokeColor = uiDecorator.settings.tintColor

        uiDecorator.applyDividerStyle(binding.divider)
        uiDecorator.applyDividerStyle(binding.expandedDetailsDivider)

        binding.nutritionsContainer.setDecorator(uiDecorator)

        // A picked variant goes through onVariantClick, the expand icon opens the picker, and
        // tapping the overlay closes it.
        binding.variantPickerContainer
            .setOnVariantClick { onVariantClick(it) }

        binding.variantPickerContainer
            .setOnExpandIvClick {
                showVariantPicker.onNext(true)
            }

        binding.contentOverlay.setOnClickListener { showVariantPicker.onNext(false) }

        // With no item animator, resubmitted modifier lists update without row animations.
        binding.customisationsRv.itemAnimator = null

        // Emits only after presenter.product has emitted at least once. distinctUntilChanged on
        // the two flags means a repeated flag value does not re-run updateDetails, but every
        // product emission still does. permanentExpanded is declared further down, yet it is
        // initialised at construction, before setupViews runs.
        addDisposable(Observable.combineLatest(
            presenter.product,
            detailsExpanded.distinctUntilChanged(),
            permanentExpanded.distinctUntilChanged()
        ) { prod: Product, detDesc: Boolean, permDesc: Boolean ->
            Triple(prod, detDesc, permDesc)
        }
            .subscribeObservableOnNext { (t1, t2, t3) ->
                updateDetails(t1, t2, t3)
            })

        // Without distinctUntilChanged, every emission of either stream re-evaluates the more-info
        // button and divider.
        addDisposable(Observable.combineLatest(
            permanentExpanded,
            presenter.product
        ) { t1, t2 -> t1 to t2 }
            .subscribeObservableOnNext { (t1, t2) ->
                applyMoreInfoVisibility(t2, t1)
            })

        addDisposable(
            presenter.product
                .subscribeObservableOnNext { bindProduct(it) }
        )

        addDisposable(
            presenter.isAvailable
                .subscribeObservableOnNext { setButtonsVisible(it) }
        )

        // A null or empty variant list hides the picker in bindVariantPicker. Errors are only
        // printed, which ends this subscription.
        addDisposable(
            presenter.productVariants
                .subscribeObservableOnNextOrError({ bindVariantPicker(it) }, { it.printStackTrace() })
        )

        addDisposable(
            showVariantPicker.subscribeObservableOnNextOrError({
                // Animates with fade and bounds changes only when the picker has children, is
                // visible, and the presenter reports variants as available. The modifier list is
                // excluded from the transition.
                if (binding.variantPickerContainer.childCount > 0) {
                    if (binding.variantPickerContainer.isVisible && presenter.isVariantsAvailable) {
                        TransitionManager.beginDelayedTransition(
                            binding.parentContainer,
                            TransitionSet().addTransition(Fade()).addTransition(ChangeBounds())
                                .excludeTarget(binding.customisationsRv, true)
                                .excludeChildren(binding.customisationsRv, true)
                        )
                    }
                }
                binding.contentOverlay.setVisible(it)
                binding.variantPickerContainer.setExpanded(it)
                // Slides the buttons down by their own height while the picker is open. For
                // example, a 120 px container gets translationY 120 when open and 0 when closed.
                binding.buttonsContainer.animate()
                    .translationY(if (it) binding.buttonsContainer.height.toFloat() else 0f)
                    .start()
            }, { it.printStackTrace() })
        )

        // Keeps the scroll content clear of the bottom buttons while the picker is hidden
        addDisposable(
            Observable.combineLatest(
                ViewLayoutChangeKt.layoutChanges(binding.buttonsContainer),
                showVariantPicker
            ) { containerSize: Rect, showPicker: Boolean ->
                if (showPicker) 0 else containerSize.height()
            }
                .distinctUntilChanged()
                .subscribeObservableOnNextOrError({
                    // Bottom padding is the visible buttons' height plus 16 dp. For example, a 120
                    // px container at density 2 gives 120 + 32 = 152 px. While the picker is open
                    // the value is 0 + 32 = 32 px.
                    binding.contentScrollView.setPadding(0, 0, 0, it + 16f.dpToPx(resources).toInt())
                }, { it.printStackTrace() })
        )

        // skip(1) drops the value replayed on subscription, so analytics fire only for later
        // emissions. Without a distinct filter, the same value emitted twice is tracked twice.
        addDisposable(
            showVariantPicker.skip(1).subscribe({
                if (it) {
                    AnalyticsTracker.trackPreorderVariantsPickerOpen()
                } else {
                    AnalyticsTracker.trackPreorderVariantsPickerClose()
                }
            }, { it.printStackTrace() })
        )
    }

    /**
     * Hides both the button row and the counter when the presenter reports the product as
     * unavailable.
     */
    private fun setButtonsVisible(view: Boolean) {
        binding.buttonsContainer.setVisible(view)
        binding.quantityCounter.setVisible(view)
    }

    /**
     * detailsExpanded comes from the more-info button, and permExpand is true when there is no
     * customise card. The details are collapsed only when both are false.
     */
    private fun updateDetails(
        product: Product,
        detailsExpanded: Boolean,
        permExpand: Boolean
    ) {
        binding.apply {
            // On the first details update after the fragment starts or a variant is picked, TransitionManager.a
            // is skipped and the flag is cleared. Updates that keep details permanently expanded
            // also skip it.
            if (!pickerPending && !permExpand) {
                // Ends any transition running on parentContainer, such as the picker's, so the
                // visibility changes below apply at once rather than inside that animation.
                TransitionManager.endTransitions(parentContainer)
            } else if (pickerPending) {
                pickerPending = false
            }
            // Nutrition shows calories only while the details are collapsed.
            nutritionsContainer.updateOnlyShowCalories(!detailsExpanded && !permExpand)
            if (!detailsExpanded && !permExpand) {
                expandedDetailsDivider.setVisible(false)
                longDescription.setVisible(false)
                tagsContainerGroup.setVisible(false)
            } else {
                // The divider belongs to user expansion only. Long description and tags are shown
                // only if the product has content for them.
                expandedDetailsDivider.setVisible(!permExpand)
                longDescription.setVisible(product.subtitle.isNotEmpty())
                tagsContainerGroup.setVisible(product.tagCategories.isNotEmpty())
            }
            // The label follows detailsExpanded alone, so with permanent expansion it keeps the
            // expand text, although applyMoreInfoVisibility hides the button then.
            moreInfoBtn.setText(
                if (detailsExpanded)
                    R.string.collapse_info_button
                else
                    R.string.expand_info_button
            )
        }
    }

    @SuppressLint("StringFormatMatches", "StringFormatInvalid")
    private fun bindBuyNow(product: Product) {
        // Clears the previous product's label and visibility subscriptions before subscribing
        // again, so only one set updates the buttons.
        buyNowDisposables.clear()

        // When the selection is valid, the label carries the quantity and the formatted price.
        // Otherwise a fixed invalid-selection label is shown.
        buyNowDisposables += Observable.combineLatest(
            presenter.price,
            presenter.quantity,
            presenter.isValid
        ) { price, count, valid ->
            if (valid) resourceManager.getString(
                R.string.add_item_to_basket_btn,
                Placeholder.Companion().count(count),
                Placeholder.Companion().price(CurrencyFormatter.formatRegionCurrency(resources, price))
            ) else resourceManager.getString(R.string.product_details_add_to_basket_invalid_btn)
        }
            .subscribeObservableOnNextOrError(
                { label ->
                    binding.addToBasketBtn.text = label
                },
                { it.printStackTrace() }
            )

        buyNowDisposables += Observable.combineLatest(
            presenter.price,
            presenter.isValid
        ) { price, valid -> price to valid }
            .subscribeObservableOnNextOrError(
                { (price, valid) ->
                    binding.buyNowBtn.setVisible(configDataManager.isBuyNowEnabled && valid)
                    // The buy-now button is shown only when the tenant setting enables it and the
                    // selection is valid. Its text is updated with the formatted total on every
                    // emission.
                    binding.buyNowBtn.text = resourceManager.getString(
                        R.string.preorder_buy_now_btn,
                        Placeholder.Companion().total(CurrencyFormatter.formatRegionCurrency(resourceManager, price))
                    )
                },
                { it.printStackTrace() }
            )
    }

    /**
     * Only modifiers that are not hidden count. For example, a product whose two modifiers are
     * both hidden filters to an empty list, so the card is hidden and permanentExpanded becomes
     * true. That hides the more-info button and keeps the details open.
     */
    private fun bindCustomiseCard(product: Product) {
        binding.apply {
            val filterVisibleModifiers = product.modifiers.filter { !it.isHidden }
            if (filterVisibleModifiers.isNotEmpty() && product.isAvailable) {
                customiseCard.setVisible(true)
                permanentExpanded.onNext(false)

                // Reuses the existing adapter across product emissions and creates one only the
                // first time. Selection changes are logged, reported to the presenter, and refresh
                // the custom visualisation when it is visible.
                val adapter = (customisationsRv.adapter as? ProductModifierAdapter) ?: ProductModifierAdapter(
                    uiDecorator,
                    onSelectionChanged = {
                        AnalyticsTracker.logEvent("Preorder_Prod_Det_Product_Modified")
                        presenter.onModified()
                        if (binding.customProductVisualisationIv.isVisible)
                            binding.customProductVisualisationIv.getImageModels()
                    }
                ).also {
                    it.setHasStableIds(true)
                    // Reassigning the adapter only when it is new avoids resetting the
                    // RecyclerView on every bind.
                    if (customisationsRv.adapter != it)
                        customisationsRv.adapter = it
                }

                adapter.submitList(filterVisibleModifiers)
                // Returning here skips the hide branch below.
                return
            }

            customiseCard.setVisible(false)
            permanentExpanded.onNext(true)
        }
    }

    /**
     * Flattens the tags of all categories into one chip group. The group is cleared first, so
     * rebinding a product does not duplicate chips.
     */
    private fun bindNutritionsAndTags(product: Product) {
        binding.apply {
            val nutrients = product.nutrients
            nutritionsContainer
                .setUpWithProductNutritions(nutrients)

            val tags = product.tagCategories
                .flatMap { it.tags }
                .map { tag ->
                    IconChip(requireContext(), null).apply {
                        text = tag.title
                        uiDecorator.applyChipStyle(this)
                        isClickable = false
                        setChipIcon(tag.imageUrl)
                        iconStartPadding = 4f.dpToPx(resources)
                    }
                }
            tagsChipGroup.removeAllViews()
            tags.forEach(tagsChipGroup::addView)
        }
    }

    private fun bindProductInfo(product: Product) {
        binding.apply {
            // The product's title is its label; its name holds the id of its category.
            title.text = product.label

            bindProductImage(product)

            // The text is set even when the view is hidden, so a later visibility change shows
            // current content.
            shortDescription.setVisible(!product.details.isBlank())
            shortDescription.text = product.details
            longDescription.text = product.subtitle

            // Collapses the details again for every newly bound product, including after a variant
            // pick.
            detailsExpanded.onNext(false)


            // True only for the listed tenant ids, in which case allergen chips get a fixed
            // background colour.
            val useLowerCase =
                configDataManager.tenantId in setOf(
                    "5be00e334dae4113cdc01ae7",
                    "5fbb8341a5962a0cada95403",
                    "627b9ee450c8850d3b5bc30b"
                )

            // Allergen titles are lowercased when the label's own text is lowercase, so the chips
            // match its casing.
            val allergens = if (!allergensLabelTv.text.isLowerCaseText) {
                product.allergens
                    .map { it.title }
            } else {
                product.allergens
                    .map { it.title.lowercase() }
            }
            // The warning line appears only when there are allergens and the message view already
            // holds text.
            allergenMessageTv.setVisible(allergens.isNotEmpty() && allergenMessageTv.text.isNotEmpty())

            allergensContainerGroup.setVisible(allergens.isNotEmpty())
            val chips = allergens.map { name ->
                IconChip(requireContext(), null).apply {
                    text = name
                    uiDecorator.applyOutlinedChipStyle(this)
                    isClickable = false
                    if (useLowerCase) {
                        setChipBackgroundColor((0xFF3D3D3D.toInt()).colorStateListOf())
                    }
                }
            }
            // Clears the old chips before adding new ones, so repeated binds do not stack them.
            if (allergensChipGroup.childCount > 0) {
                allergensChipGroup.removeAllViews()
            }
            chips.forEach(allergensChipGroup::addView)

            // Hides the whole description card when hasInfo(false) reports nothing to show.
            descriptionCard.setVisible(product.hasInfo(false))
        }
    }

    /**
     * Picks one of three layouts: custom visualisation when imageConfig exists, no image when note
     * is blank, otherwise a loaded image from note. Each path calls startPostponedEnterTransition
     * so the transition postponed in onCreate resumes. The image path does so only after the load
     * succeeds or fails.
     */
    private fun bindProductImage(product: Product) {
        binding.apply {
            if (product.imageConfig != null) {
                // custom product visualiser
                productImage.setVisible(false)
                customProductVisualisationPadding.setVisible(true)
                customProductVisualisationIv.setVisible(true)

                customProductVisualisationIv.setUpWithProduct(product)
                startPostponedEnterTransition()

                // Scroll threshold of half the default margin, and the raised elevation used once
                // the content scrolls past it.
                val scrollOffset =
                    (resourceManager.getDimensionSize(R.dimen.default_margin) / 2)
                val elevation =
                    resourceManager.getDimensionSize(R.dimen.default_elevation_lowered).toFloat()

                customProductVisualisationIv.cardElevation = 0f

                // Raises the card elevation once scrollY reaches the offset and lowers it when
                // scrolling back. The checks against exactly 0 and exactly the target mean each
                // crossing starts one animation rather than one per scroll event.
                contentScrollView.setOnScrollChangeListener(
                    NestedScrollView.OnScrollChangeListener { _, scrollX, scrollY, oldScrollX, oldScrollY ->
                        if (scrollY >= scrollOffset &&
                            binding.customProductVisualisationIv.cardElevation != elevation &&
                            binding.customProductVisualisationIv.cardElevation == 0f
                        ) {
                            ElevationAnimator.animateCardElevation(
                                binding.customProductVisualisationIv,
                                binding.customProductVisualisationIv.cardElevation,
                                elevation,
                                duration = 100
                            )
                        } else if (scrollY < scrollOffset
                            && binding.customProductVisualisationIv.cardElevation != 0f
                            && binding.customProductVisualisationIv.cardElevation == elevation
                        ) {
                            ElevationAnimator.animateCardElevation(
                                binding.customProductVisualisationIv,
                                binding.customProductVisualisationIv.cardElevation,
                                0f,
                                duration = 100
                            )
                        }
                    }
                )
            } else if (product.note.isNullOrBlank()) {
                // product without image
                productImage.setVisible(false)
                customProductVisualisationPadding.setVisible(false)
                customProductVisualisationIv.setVisible(false)
                startPostponedEnterTransition()
            } else {
                // plain product image
                productImage.setVisible(true)
                customProductVisualisationPadding.setVisible(false)
                customProductVisualisationIv.setVisible(false)
                productImage.load(
                    product.note,
                    callback = object :
                        Callback {
                        // A failed load hides the image area and still resumes the postponed
                        // transition, so the screen does not wait on a broken image.
                        override fun onError(error: Exception) {
                            binding
                                .productImage
                                .setVisible(false)
                            startPostponedEnterTransition()
                        }

                        override fun onSuccess() {
                            startPostponedEnterTransition()
                        }
                    },
                    fit = true
                )
            }
        }
    }

    /**
     * Resets the counter to 1 within the range 1 to 100 for each product. User changes are logged
     * and forwarded to the presenter.
     */
    private fun bindQuantityCounter(product: Product) {
        binding.apply {
            quantityCounter.setOnCountChangeListener { quantity ->
                AnalyticsTracker.logEvent("Preorder_Prod_Det_Quantity_Changed")
                presenter.setQuantity(quantity)
            }
            quantityCounter.setMaxCount(100)
            quantityCounter.setMinCount(1)
            quantityCounter.setCount(1)
        }
    }

    /**
     * Rebinds the whole screen for each product emission. bindCustomiseCard runs before the later
     * steps and publishes permanentExpanded. The view then scrolls to the top, marks the selected
     * variant, and gives the title and image transition names keyed by productId so shared-element
     * transitions match.
     */
    private fun bindProduct(product: Product) {
        binding.moreInfoBtn.setOnClickListener { view: View -> this.onMoreInfoClicked() }
        binding.addToBasketBtn.setOnClickListener { addToBasket(false) }
        binding.buyNowBtn.setOnClickListener { addToBasket(true) }

        bindProductInfo(product)

        bindNutritionsAndTags(product)

        bindCustomiseCard(product)

        bindQuantityCounter(product)

        bindBuyNow(product)

        binding.contentScrollView.scrollTo(0, 0)

        binding.variantPickerContainer.selectedVariantId = product.productId

        binding.title.transitionName = getString(R.string.transition_name_product_title, product.productId)
        binding.productImage.transitionName =
            getString(R.string.transition_name_product_image, product.productId)
    }

    // Set when the product has no customise card; the details then stay expanded
    private val permanentExpanded: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * The button shows only when there is extra detail to reveal: a subtitle, any tag category, or
     * any flagged nutrient. For example, a product with no subtitle or tags but one flagged
     * nutrient still shows it. The divider follows the button.
     */
    private fun applyMoreInfoVisibility(
        product: Product,
        permExpand: Boolean
    ) {
        binding.apply {
            if (permExpand) {
                moreInfoBtn.setVisible(false)
                divider.setVisible(false)
            } else {

                val hasDescription = product.subtitle.isNotEmpty()
                        || product.tagCategories.isNotEmpty()
                        || product.nutrients.any {
                    it.nutrients.any { nutrient -> nutrient.isFlagged }
                }

                moreInfoBtn.setVisible(hasDescription)
                divider.setVisible(moreInfoBtn.isVisible)
            }
        }
    }

    /**
     * The picker is visible only for a non-empty list when the presenter reports variants as
     * available. A null list is bound as an empty one.
     */
    private fun bindVariantPicker(variants: List<Product>?) {
        binding.apply {
            variantPickerContainer.setVisible(
                variants.isNullOrEmpty()
                    .not() && presenter.isVariantsAvailable
            )

            val list = variants
                ?: listOf()
            variantPickerContainer.setUpWithVariants(
                list
            )
        }
    }

    /**
     * Delegates the preparation-time check to PreorderUtils with this fragment's child fragment
     * manager.
     */
    @SuppressLint("StringFormatInvalid")
    override fun confirmPrepTime(product: Product) =
        PreorderUtils.instance
            .checkPrepTime(
                product, resourceManager,
                configDataManager, childFragmentManager
            )

    /**
     * When the presenter accepts the pick, the picker closes. Otherwise the tap toggles the picker
     * open or closed, with a missing value treated as closed.
     */
    fun onVariantClick(item: Product) {
        if (presenter.onVariantPicked(item)) {
            // A successful pick triggers a fresh details update, so the flag makes that update
            // skip the TransitionManager.endTransitions call in updateDetails.
            pickerPending = true
            AnalyticsTracker.trackPreorderVariantPicked()
            showVariantPicker.onNext(false)
        } else {
            showVariantPicker.onNext(
                (showVariantPicker.getValue()
                    ?: false).not()
            )
        }
    }

    /**
     * Waits for the first variants emission only. singleOrError fails if the stream completes
     * empty, and that error is printed. The picker is opened only if it is closed and variants are
     * available.
     */
    private fun subscribeToVariants() {
        addDisposable(
            presenter.productVariants.take(1).singleOrError().subscribeSingleOnSuccessOrError(
                {
                    if (showVariantPicker.getValue() == false && presenter.isVariantsAvailable) {
                        showVariantPicker.onNext(true)
                    }
                },
                { it.printStackTrace() }
            )
        )
    }

    /**
     * Shows the modifier's title and its minimum selection count in an error dialog.
     */
    override fun showMinOptionsError(modifier: ProductModifier) {
        showErrorDialog(
            getString(
                R.string.error_too_few_modifier_options,
                Placeholder.Companion().name(modifier.title),
                Placeholder.Companion().count(modifier.minOptionSelectionCount)
            )
        )
    }

    /**
     * Same as the minimum case, but with the maximum selection count.
     */
    override fun showMaxOptionsError(modifier: ProductModifier) {
        showErrorDialog(
            getString(
                R.string.error_too_many_modifier_options,
                Placeholder.Companion().name(modifier.title),
                Placeholder.Companion().count(modifier.maxOptionSelectionCount)
            )
        )
    }

    /**
     * blockingFirst blocks until the presenter's product stream emits. The dialog receives the
     * counter's current quantity, and its Maybe is returned to the presenter.
     */
    override fun showRecommendation(
        recommendation: ProductRecommendation
    ): io.reactivex.Maybe<Int> =
        ProductRecommendationDialog.newInstance(
            presenter.product.blockingFirst(),
            recommendation,
            binding.quantityCounter.count,
            null,
            childFragmentManager
        )

    companion object Factory {
        // Stores a clone of the product, so later changes to the caller's instance do not reach
        // the arguments. The flag tells onCreate whether to open the picker automatically.
        fun newInstance(product: Product, showPickerIfAvailable: Boolean): ProductDetailsOc2Fragment {

            val args = Bundle()

            args.putParcelable("product", product.clone())
            args.putBoolean("showPickerIfAvailable", showPickerIfAvailable)

            val fragment = ProductDetailsOc2Fragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments default to opening the picker.
        val showPickerIfAvailable = arguments?.getBoolean("showPickerIfAvailable") ?: true
        (sharedElementEnterTransition as? Transition)?.let { enterTransition ->
            postponeEnterTransition(200, TimeUnit.MILLISECONDS)

            // the picker is shown once the shared element transition has finished
            if (showPickerIfAvailable) {
                // With a shared-element transition, entry is postponed for up to 200 ms. The
                // picker check waits until that transition ends; without one it runs immediately.
                enterTransition.addListener(object : TransitionListenerAdapter() {
                    override fun onTransitionEnd(transition: Transition) {
                        subscribeToVariants()
                    }
                })
            }
        } ?: run {
            if (showPickerIfAvailable) {
                subscribeToVariants()
            }
        }

        // Prefers the argument product and falls back to the saved state, so the presenter may
        // receive null if both are absent.
        presenter.setProduct(
            (arguments?.getParcelable<Product>("product") ?: savedInstanceState?.getParcelable<Product>("product"))
        )
    }

    private fun addToBasket(buyNow: Boolean) {
        presenter.addToBasket(buyNow)
    }

    private fun onMoreInfoClicked() {
        AnalyticsTracker.logEvent("Preorder_Prod_Det_MoreInfo_Click")

        toggleDetailsExpanded()
    }

    /**
     * Flips the expanded flag, treating a missing value as collapsed. The combined stream in
     * setupViews then re-runs updateDetails.
     */
    fun toggleDetailsExpanded() {
        detailsExpanded.onNext((detailsExpanded.value ?: false).not())
    }
}
