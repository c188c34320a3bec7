/*
 * Shows each SummarisedLocationData as a row with a title, an optional address, an optional
 * distance and a favourite icon, and hands list changes to DiffUtil through BaseAdapter.
 * onCreateViewHolder inflates a row and styles it once, and onBindViewHolder fills it from the
 * item on every bind. It also wires the row click to the optional onItemClick callback with that
 * row's Location.
 */
package app.hilt

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import app.core.optional.setVisible
import app.databinding.LocationItemBinding
import app.location.LocationListItem.SummarisedLocationData
import adapters.BaseAdapter
import adapters.BaseViewHolderBinding
import app.ui.theme.TemplatedUiStyler
import app.util2.LocationHelper
import com.dorvono.peppersdk.model.locations.Location
import com.theporter.app.R
import java.util.Locale

class LocationsAdapter(
    private val uiDecorator: TemplatedUiStyler,
    private val onItemClick: ((Location) -> Unit)?
) : BaseAdapter<SummarisedLocationData, LocationsAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Two items count as the same only when the whole data objects are equal, while their
         * contents are compared by location id alone.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SummarisedLocationData>() {
            override fun areItemsTheSame(oldItem: SummarisedLocationData, newItem: SummarisedLocationData): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: SummarisedLocationData, newItem: SummarisedLocationData): Boolean {
                return oldItem.location.id == newItem.location.id
            }
        }
    }

    /**
     * ---------------------------------------
     * Lifecycle
     * ---------------------------------------
     */

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val summarisedLocation = getItem(position) as SummarisedLocationData
        val location = summarisedLocation.location
        val isFavorite = summarisedLocation.isFavourite

        //ui
        val context = holder.itemView.context
        // location


        val distanceDouble = summarisedLocation.distanceInMeters ?: location.distance
        // The item's distanceInMeters takes priority over the location's own distance; when both
        // are null the whole distance container is hidden.
        if (distanceDouble != null) {
            holder.distanceContainer.setVisible(true)
            // Below 0.1 the row shows the nearby text instead of a number. Otherwise the value
            // from LocationHelper is printed with one decimal and the unit string in the device
            // locale, so 1.26 becomes 1.3 followed by the unit.
            if (distanceDouble < 0.1) {
                holder.distanceView.setText(context.resources.getString(R.string.locations_screen_item_nearby))
            } else {
                val distance = LocationHelper.formatLocationDistance(context, location)
                holder.distanceView.setText(String.format(Locale.getDefault(), "%.1f%s", distance, context.resources.getString(R.string.region_distanceUnit))
                )
            }
        } else {
            holder.distanceContainer.setVisible(false)
        }

        // The text is cleared as well as hidden so that a recycled row never keeps the previous
        // item's address.
        if (location.fullAddress.isNullOrBlank()) {
            holder.addressView.setText(null as CharSequence?)
            holder.addressView.setVisible(false)

        } else {
            holder.addressView.setText(location.fullAddress)
            holder.addressView.setVisible(true)
        }

        holder.titleView.setText(location.title)
        holder.favoriteIconView.setVisible(isFavorite)

        // The listener is replaced on every bind so that a recycled holder reports the location it
        // now shows.
        holder.setOnItemClickListener { view: View -> onItemClicked(location, view) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(parent)

        // Styling does not depend on the item, so each holder is styled once here rather than on
        // every bind.
        uiDecorator.applyTextColors(holder.titleView)
        uiDecorator.applyTextColors(holder.addressView)
        uiDecorator.applyTextColors(holder.distanceView)
        holder.distanceIconView.imageTintList = ColorStateList.valueOf(uiDecorator.settings.tintColor)
        holder.favoriteIconView.imageTintList = ColorStateList.valueOf(uiDecorator.settings.tintColor)
        return holder
    }

    /**
     * The view argument is not used, and a null onItemClick makes a tap do nothing.
     */
    private fun onItemClicked(location: Location, view: View?) {
        onItemClick?.invoke(location)
    }

    class ViewHolder(parent: ViewGroup) : BaseViewHolderBinding<LocationItemBinding>(parent, LocationItemBinding::inflate) {

        val titleView: TextView = binding.titleTv
        val addressView: TextView = binding.addressTv
        val distanceView: TextView = binding.distanceTv
        val distanceIconView: ImageView = binding.distanceIv
        val distanceContainer: ViewGroup = binding.distanceContainer
        val favoriteIconView: ImageView = binding.favIv

        /**
         * The click is set on the whole row rather than on a child view.
         */
        fun setOnItemClickListener(listener: View.OnClickListener?) {
            itemView.setOnClickListener(listener)
        }

    }

}
