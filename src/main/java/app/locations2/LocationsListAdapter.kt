/*
 * Shows a paged list of locations in a RecyclerView, mixing location rows, category divider rows
 * and a placeholder layout for selected locations. getItemViewType maps each item to a type and
 * onCreateViewHolder builds the matching holder, styles it once and wires click listeners that
 * look up the current item at tap time. onBindViewHolder then sends each holder to bindLocation or
 * bindDivider, which fill its views from the item at that position. The styler passed in is shared
 * by all holders.
 */
package app.locations2

import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.paging.PagingDataAdapter
import androidx.viewbinding.ViewBinding
import adapters.BaseViewHolderBinding
import app.config.Placeholder
import app.core.optional.dpToPx
import app.core.optional.setVisible
import app.ui.theme.TemplatedUiStyler
import app.util2.DecimalFormatter
import app.util2.ImageLoader
import app.util2.LocationHelper
import app.util2.load
import app.databinding.LocationDummyItemBinding
import app.databinding.LocationListDividerBinding
import app.databinding.LocationPickerItemBinding
import app.location.LocationListItem
import com.dorvono.peppersdk.model.locations.Location
import com.theporter.app.R

/**
 * Each callback may be null, in which case tapping the matching target does nothing.
 */
class LocationsListAdapter(
        private val uiDecorator: TemplatedUiStyler,
        private val onItemClick: ((Location) -> Unit)?,
        private val onDirectionsClick: ((Location) -> Unit)?,
        private val onCallClick: ((Location) -> Unit)?
) : PagingDataAdapter<LocationListItem, LocationsListAdapter.ItemViewHolder<out ViewBinding>>(DIFF_CALLBACK) {

    companion object {
        /**
         * Location rows match only other location rows, and dividers only other dividers, so a row
         * never changes kind during a diff.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LocationListItem>() {
            override fun areItemsTheSame(oldItem: LocationListItem, newItem: LocationListItem): Boolean {
                return if (oldItem is LocationListItem.SummarisedLocationData && newItem is LocationListItem.SummarisedLocationData) {
                    /**
                     * Return true if the items are equal.
                     */
                    oldItem == newItem
                } else if (oldItem is LocationListItem.CategoryDivider && newItem is LocationListItem.CategoryDivider) {
                    /**
                     * Any two dividers are treated as the same item.
                     */
                    true
                } else {
                    false
                }
            }

            override fun areContentsTheSame(oldItem: LocationListItem, newItem: LocationListItem): Boolean {
                return if (oldItem is LocationListItem.SummarisedLocationData && newItem is LocationListItem.SummarisedLocationData) {
                    /**
                     * Return true if both items refer to a [Location] with the same id.
                     */
                    val a = oldItem.getLocationData()
                    val b = newItem.getLocationData()
                    a.id == b.id
                } else if (oldItem is LocationListItem.CategoryDivider && newItem is LocationListItem.CategoryDivider) {
                    /**
                     * Here it's important that the items have the same content.
                     */
                    oldItem == newItem
                } else {
                    false
                }
            }
        }

    }

    /**
     * A null item, which paging returns for an unloaded placeholder, also falls to the else branch
     * and throws. For example, an unselected location gives 0, a divider gives 1 and a selected
     * location gives 2.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is LocationListItem.SummarisedLocationData -> if (!item.selected) 0 else 2
            is LocationListItem.CategoryDivider -> 1
            else -> throw IllegalArgumentException("Unsupported data")
        }
    }

    /**
     * Dummy holders need no binding, since their layout shows nothing from the item.
     */
    override fun onBindViewHolder(holder: ItemViewHolder<out ViewBinding>, position: Int) {
        when (holder) {
            is ItemViewHolder.LocationViewHolder -> bindLocation(holder, position)
            is ItemViewHolder.DividerViewHolder -> bindDivider(holder, position)
            is ItemViewHolder.DummyViewHolder -> Unit
        }
    }

    /**
     * Colours, styles and listeners are set here rather than in bind because holders are recycled,
     * so each is set up once per holder and not on every scroll.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<out ViewBinding> {
        return when (viewType) {
            0 -> {
                ItemViewHolder.LocationViewHolder(parent).also { holder ->
                    // apply the dynamic colors once, when the holder is created
                    uiDecorator.applyTextColors(holder.titleTv)
                    uiDecorator.applyTextColors(holder.openStateTv)
                    uiDecorator.applyTextColors(holder.distanceTv)
                    uiDecorator.applyTextStyle(holder.directionsBtn)
                    uiDecorator.applyTextStyle(holder.callBtn)
                    holder.favIv.imageTintList = ColorStateList.valueOf(uiDecorator.settings.tintColor)
                    holder.arrowIv.imageTintList = ColorStateList.valueOf(uiDecorator.settings.tintColor)
                    // The position is read when the tap happens, not when the holder is made,
                    // because a recycled holder shows a different item each time it is bound.
                    // NO_POSITION is skipped because the row may already be removed or not yet
                    // laid out. The cast holds because type 0 is only given to location items.
                    holder.setItemClickListener(View.OnClickListener {
                        if (onItemClick != null && holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                            val item = getItem(holder.bindingAdapterPosition) as LocationListItem.SummarisedLocationData
                            onItemClick.invoke(item.getLocationData())
                        }
                    })
                    holder.directionsBtn.setOnClickListener {
                        if (onDirectionsClick != null && holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                            val item = getItem(holder.bindingAdapterPosition) as LocationListItem.SummarisedLocationData
                            onDirectionsClick.invoke(item.getLocationData())
                        }
                    }
                    holder.callBtn.setOnClickListener {
                        if (onCallClick != null && holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                            val item = getItem(holder.bindingAdapterPosition) as LocationListItem.SummarisedLocationData
                            onCallClick.invoke(item.getLocationData())
                        }
                    }
                }
            }
            1 -> {
                ItemViewHolder.DividerViewHolder(parent).also {
                    uiDecorator.applyTitleStyle(it.titleTv)
                }
            }
            2 -> {
                ItemViewHolder.DummyViewHolder(parent)
            }
            else -> {
                throw IllegalArgumentException("Unsupported view type $viewType")
            }
        }
    }

    /**
     * Each subclass passes its binding's inflate function, and the views it exposes come from the
     * resulting binding.
     */
    abstract class ItemViewHolder<VB : ViewBinding>(
            parent: ViewGroup,
            inflater: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> VB
    ) : BaseViewHolderBinding<VB>(parent, inflater) {

        class LocationViewHolder(parent: ViewGroup) : ItemViewHolder<LocationPickerItemBinding>(parent, LocationPickerItemBinding::inflate) {
            val titleTv: TextView = binding.titleTv
            val openStateTv: TextView = binding.openStateTv
            val distanceTv: TextView = binding.distanceTv
            val distanceIv: ImageView = binding.distanceIv
            val directionsBtn: TextView = binding.directionsBtn
            val callBtn: TextView = binding.callBtn
            val favIv: ImageView = binding.favIv
            val arrowIv: ImageView = binding.arrowIv

            fun setItemClickListener(listener: View.OnClickListener) {
                itemView.setOnClickListener(listener)
            }
        }

        class DividerViewHolder(parent: ViewGroup) : ItemViewHolder<LocationListDividerBinding>(parent, LocationListDividerBinding::inflate) {
            val titleTv: TextView = binding.text
        }

        class DummyViewHolder(parent: ViewGroup) : ItemViewHolder<LocationDummyItemBinding>(parent, LocationDummyItemBinding::inflate)
    }

    /**
     * Padding is 16dp on the sides, 16dp on the top only for the first row and 16dp on the bottom
     * only for the last row. Everywhere else it is half that. For example, at a density of 2.0,
     * 16dp is 32px, so a divider in the middle of the list gets 16px above and below.
     */
    private fun bindDivider(holder: ItemViewHolder.DividerViewHolder, position: Int) {
        val item = getItem(position) as LocationListItem.CategoryDivider
        holder.titleTv.text = item.text
        val pxForDp = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f,
                holder.itemView.resources.displayMetrics
        ).toInt()
        // itemCount counts all rows in the adapter, so the bottom padding is full only when the
        // divider is the very last row.
        holder.titleTv.setPadding(
                pxForDp,
                if (position == 0) pxForDp else pxForDp / 2,
                pxForDp,
                if (position == itemCount - 1) pxForDp else pxForDp / 2
        )
    }

    /**
     * Every view gets its visibility set on both branches, so a recycled row never keeps the state
     * of the location it showed before.
     */
    private fun bindLocation(holder: ItemViewHolder.LocationViewHolder, position: Int) {
        val item = getItem(position) as LocationListItem.SummarisedLocationData
        val location = item.getLocationData()
        val isFav = item.isFavourite()
        val distance = item.distanceInMeters
        val ctx = holder.itemView.context

        when {
            distance != null -> {
                holder.distanceTv.setVisible(true)
                // Distances under 100 show a fixed "nearby" text in place of a number.
                if (distance < 100) {
                    holder.distanceTv.text = ctx.resources.getString(R.string.locations_screen_item_nearby)
                } else {
                    // The distance is divided by 1000 before formatting. format3 is then called
                    // with 1, and the region's distance unit is appended to the result.
                    val distanceStr = LocationHelper.formatDistance(ctx, distance / 1000)
                    val decFormat = DecimalFormatter.INSTANCE.format3(distanceStr, 1)
                    val distanceString = decFormat + ctx.resources.getString(R.string.region_distanceUnit)
                    holder.distanceTv.text = distanceString
                }
            }
            else -> holder.distanceTv.setVisible(false)
        }

        when {
            // A null or blank URL uses the bundled pin icon.
            location.mapPinIconUrl.isNullOrBlank() -> {
                // Cancelling first stops a load started for an earlier item on this recycled view
                // from replacing the local icon when it finishes.
                ImageLoader.INSTANCE.cancel(holder.distanceIv)
                val mapPinIcon = AppCompatResources.getDrawable(ctx, R.drawable.ic_map_pin)?.let {
                    // mutate() gives this row its own drawable state, so the tint and alpha below
                    // do not change other users of the same resource.
                    DrawableCompat.wrap(it).mutate()
                }
                mapPinIcon?.apply {
                    // The pin takes the distance text colour at 30% opacity, which is an alpha of
                    // 0.3 × 255 = 76.5, truncated to 76.
                    DrawableCompat.setTint(this, holder.distanceTv.textColors.defaultColor)
                    alpha = (0.3f * 255).toInt()
                }
                holder.distanceIv.setImageDrawable(mapPinIcon)
            }
            else -> {
                // The remote icon is loaded at a width of 30dp, converted to pixels for this
                // screen.
                holder.distanceIv.load(location.mapPinIconUrl, resizeToWidth = 30F.dpToPx(ctx.resources).toInt())
            }
        }

        val openingHours = location.openingHours
        if (openingHours != null) {
            holder.openStateTv.setVisible(true)
            // A missing today value becomes an empty string, which leads to the blank case below.
            val isOpenNow = location.openingHours?.isOpenNow ?: false
            val openingHoursForToday = location.openingHours?.forToday ?: ""
            val openState = if (isOpenNow) {
                R.string.locations_list_item_open
            } else {
                R.string.locations_list_item_closed
            }

            when {
                openingHoursForToday.isBlank() -> {
                    holder.openStateTv.text = null
                }
                // If today's hours text contains "closed" in any case, the open or closed string
                // is built with an empty time. The trim then strips the spaces and brackets left
                // around the missing time.
                openingHoursForToday.contains("closed", true) -> {
                    val openStateText: String = holder.itemView.resources.getString(openState,
                            Placeholder.Companion().time("")
                    )
                    holder.openStateTv.text = openStateText.trim(' ', ')', '(')
                }
                else -> {
                    val openStateText: String = holder.itemView.resources.getString(openState,
                            Placeholder.Companion().time(openingHoursForToday)
                    )
                    holder.openStateTv.text = openStateText.trim()
                }
            }
            // The blank case sets the text to null, which the TextView reads back as empty, so
            // this hides the label in that case.
            holder.openStateTv.setVisible(holder.openStateTv.text.isNotEmpty())
        } else {
            holder.openStateTv.setVisible(false)
        }

        //set up call btn
        val phone = location.phoneNumber
        // When a phone number is present, the call button shows the number itself as its label.
        if (phone.isNullOrBlank()) {
            holder.callBtn.setVisible(false)
        } else {
            holder.callBtn.text = phone
            holder.callBtn.setVisible(true)
        }

        // set up directions btn
        holder.directionsBtn.apply {
            // This method never sets the button's text, so the check is against whatever text the
            // button already has. The button shows only when the location also has a geo value.
            setVisible(location.geo != null && !text.isNullOrBlank())
        }

        holder.titleTv.text = location.title

        holder.favIv.setVisible(isFav)
    }
}
