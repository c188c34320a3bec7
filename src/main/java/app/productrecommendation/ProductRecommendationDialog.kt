package app.productrecommendation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.base3.BaseBottomSheetDialog
import app.databinding.ProductRecommendationsDialogBinding
import app.di2.ActivityComponentImpl
import app.di2.OrderingInjection
import app.menu.product.Product
import com.dorvono.peppersdk.model.menu.ProductRecommendation
import dagger.hilt.internal.GeneratedComponentManager
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.subjects.MaybeSubject

/**
 * Offers the recommendation that goes with a product (another product to add, or a second one of
 * the same for buy-one-get-one-free). Confirming gives the quantity on the counter; closing the
 * sheet gives nothing.
 */
class ProductRecommendationDialog : BaseBottomSheetDialog<ProductRecommendationsDialogBinding>() {

    private val result = MaybeSubject.create<Int>()

    private lateinit var triggerProduct: Product
    private lateinit var recommendation: ProductRecommendation
    private var recommendedProduct: Product? = null
    private var quantity: Int = 1

    override fun createBinding(): (LayoutInflater, ViewGroup?, Boolean) -> ProductRecommendationsDialogBinding =
        ProductRecommendationsDialogBinding::inflate

    override fun getScreenName() = "ProductRecommendationDialog"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // No generated base injects this sheet, so it takes the fields every bottom sheet has from
        // its activity's component.
        val component = (requireActivity() as GeneratedComponentManager<*>).generatedComponent()
        OrderingInjection.injectDialog(component as ActivityComponentImpl, this)
    }

    override fun initViews() {
        // A sheet the system recreates (after a rotation) has none of the fields newInstance sets,
        // and the sheet it replaces gave its caller nothing, so it closes.
        if (!::triggerProduct.isInitialized) return dismissAllowingStateLoss()
        val binding = getBinding()
        val shown = recommendedProduct ?: triggerProduct
        binding.titleTv.text = recommendation.title
        binding.subtitleTv.text = recommendation.description
        binding.productTitleTv.text = shown.label
        binding.productDescriptionTv.text = shown.details
        binding.quantityCounter.setCount(quantity)
        binding.submitBtn.setOnClickListener {
            result.onSuccess(binding.quantityCounter.count)
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        result.onComplete()
        super.onDestroy()
    }

    companion object {
        /** Shows the sheet and gives the confirmed quantity, or nothing when it is closed. */
        @JvmStatic
        fun newInstance(
            triggerProduct: Product,
            recommendation: ProductRecommendation,
            quantity: Int,
            recommendedProduct: Product?,
            fragmentManager: FragmentManager
        ): Maybe<Int> {
            val dialog = ProductRecommendationDialog()
            dialog.triggerProduct = triggerProduct
            dialog.recommendation = recommendation
            dialog.quantity = quantity
            dialog.recommendedProduct = recommendedProduct
            dialog.show(fragmentManager, "ProductRecommendationDialog")
            return dialog.result
        }

        fun createObservable(
            triggerProduct: Product,
            recommendation: ProductRecommendation,
            quantity: Int,
            recommendedProduct: Product?,
            fragmentManager: FragmentManager
        ): Observable<Int> =
            newInstance(triggerProduct, recommendation, quantity, recommendedProduct, fragmentManager).toObservable()
    }
}
