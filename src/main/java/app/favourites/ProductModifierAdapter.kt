/*
 * Turns a list of product modifiers into rows, each with a title, an optional selected-count label
 * and a nested list of choices. Each row's nested RecyclerView gets its own ModifierOptionAdapter
 * when the row is created, and all nested lists share one view pool. On bind, the modifier's
 * options, or else its products, become ModifierOption items and go to that adapter with the
 * current selection list. When the nested adapter reports a change, the outer callback runs and
 * the row's count label is rebuilt from the modifier's selection lists.
 */
package app.favourites

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.config.Placeholder
import app.core.optional.setVisible
import app.databinding.ProductModifierItemBinding
import app.ui.theme.TemplatedUiStyler
import adapters.BaseAdapter
import adapters.BaseViewHolderBinding
import com.dorvono.peppersdk.model.menu.ProductModifier
import com.theporter.app.R
import modifiers.ModifierOptionAdapter
import modifiers.ModifierOptionAdapter.ModifierOption

class ProductModifierAdapter(
    private val uiDecorator: TemplatedUiStyler,
    private val onSelectionChanged: (() -> Unit)?
) :
    BaseAdapter<ProductModifier, ProductModifierAdapter.ModifierViewHolder>(
        DIFF_CALLBACK
    ) {

    companion object {

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProductModifier>() {
            // Contents are never treated as equal, so items are always rebound
            override fun areContentsTheSame(oldItem: ProductModifier, newItem: ProductModifier) = false

            // Rows are matched by modifier id, so a new list with the same ids keeps row positions
            // and only triggers rebinds, not inserts or removals.
            override fun areItemsTheSame(oldItem: ProductModifier, newItem: ProductModifier) =
                oldItem.id == newItem.id
        }
    }

    /**
     * Shared by every nested options list, so option item views from one modifier row can be
     * reused by another.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * The count is the size of selectedOptions plus the size of selectedProducts; for example, 2
     * options and 1 product with a max of 5 format as quantity "3" and required "5".
     */
    private fun bindQuantityLabel(holder: ModifierViewHolder, modifier: ProductModifier) {
        if (modifier.shouldUseQuantitySelect()) {
            holder.selectedLabel.text = holder.selectedLabel.resources.getString(
                R.string.product_details_quantity_modifier_label,
                Placeholder.Companion().quantity(
                    "${modifier.selectedOptions.size + modifier.selectedProducts.size}"
                ),
                Placeholder.Companion().requiredQuantity("${modifier.maxOptionSelectionCount}")
            )
            holder.selectedLabel.setVisible(true)
        } else {
            // The text is cleared as well as hidden, so a recycled row never keeps an earlier
            // modifier's count.
            holder.selectedLabel.text = null
            holder.selectedLabel.setVisible(false)
        }
    }

    /**
     * Every bind rebuilds the row in full, and a modifier that has both options and products shows
     * only its options.
     */
    override fun onBindViewHolder(holder: ModifierViewHolder, position: Int) {

        val modifier = getItem(position)
        holder.title.text = modifier.title

        bindQuantityLabel(holder, modifier)

        (holder.optionsRv.adapter as ModifierOptionAdapter).apply {
            if (modifier.options.isNotEmpty()) {
                updateOptions(
                    modifier.options.map {
                        // Options are always passed as available (true), unlike products, which
                        // carry their own isAvailable flag.
                        ModifierOption(
                            it.id,
                            it.title,
                            it.price,
                            it.image,
                            true,
                            it.caloriesNutrient?.value
                        )
                    },
                    modifier.selectedOptions,
                    modifier.maxOptionSelectionCount,
                    !modifier.isBundleModifier,
                    modifier.shouldUseQuantitySelect()
                ) {
                    // The outer listener is notified first, and then this row's label is
                    // recomputed from the same modifier.
                    onSelectionChanged?.invoke()
                    bindQuantityLabel(holder, modifier)
                }
            } else if (modifier.products.isNotEmpty()) {
                updateOptions(
                    modifier.products.map {
                        ModifierOption(
                            it.id,
                            it.title,
                            it.price,
                            it.image,
                            it.isAvailable,
                            it.caloriesNutrient?.value
                        )
                    },
                    modifier.selectedProducts,
                    modifier.maxOptionSelectionCount,
                    !modifier.isBundleModifier,
                    modifier.shouldUseQuantitySelect()
                ) {
                    onSelectionChanged?.invoke()
                    bindQuantityLabel(holder, modifier)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModifierViewHolder {
        return ModifierViewHolder(parent).apply {
            uiDecorator.applyTitleStyle(title)
            uiDecorator.applyTextColors(selectedLabel)
            // onBindViewHolder casts the nested adapter to ModifierOptionAdapter and relies on it
            // being set here.
            optionsRv.adapter = ModifierOptionAdapter(
                uiDecorator
            )
            optionsRv.setRecycledViewPool(recycledViewPool)
            optionsRv.itemAnimator = null
        }
    }

    /**
     * Derives a Long from the hash of the modifier id, in line with the id-based matching in
     * DIFF_CALLBACK.
     */
    override fun getItemId(position: Int): Long {
        val modifier = getItem(position)
        return modifier.id.hashCode().toLong()
    }

    class ModifierViewHolder(parent: ViewGroup) : BaseViewHolderBinding<ProductModifierItemBinding>(
        parent, ProductModifierItemBinding::inflate
    ) {

        val title: TextView = binding.title
        val optionsRv: RecyclerView = binding.optionsRv
        val selectedLabel: TextView = binding.selectedLabelTv
    }
}
