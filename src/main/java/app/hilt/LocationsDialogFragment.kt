/*
 * Lets the user pick one location from a list and from a map with a pin for each, then reports the
 * pick through onLocationSelected or a cancellation through onCancelled. newInstance stores the
 * locations, item type and pick-another flag in the arguments, and onCreate reads them back into
 * fields. setupViews clears the marker map and configures the views, and populateList marks
 * favourites, submits rows to LocationsAdapter and places markers once the map is ready, recording
 * which Location each MarkerIcon stands for. A tap on a list row or on a pin's info window both go
 * through notifyLocationSelected, which calls the callback and dismisses.
 */
package app.hilt

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.api.service.PepperStorageHelper
import app.core.optional.MarkerIcon
import app.core.optional.dpToPx
import app.core.optional.setVisible
import app.core.optional.MarkerExtensionsKt
import app.databinding.DialogLocationsBinding
import app.location.LocationListItem.SummarisedLocationData
import app.util2.MarkerFactory
import app.navigation.AppNavigator
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.view.ItemType
import com.theporter.app.R
import java.io.Serializable
import java.lang.ref.Reference
import java.lang.ref.SoftReference
import javax.inject.Inject

class LocationsDialogFragment : HiltBaseFragment<DialogLocationsBinding>(), GoogleMap.OnInfoWindowClickListener {

    /// The callback for location selection
    var onLocationSelected: ((Location) -> Unit)? = null

    /// The callback in case that the user cancelled the selection
    var onCancelled: (() -> Unit)? = null

    /// The (optional) map fragment to show the locations on a map
    private var mapFragment: SupportMapFragment? = null

    @Inject
    lateinit var storageHelper: PepperStorageHelper

    @Inject
    lateinit var navigator: AppNavigator

    /// The callback to invoke on dismissal
    private var dismissCallback: Reference<Runnable>? = null

    /// The locations to pick a location from
    private var locations: List<Location> = listOf()

    /**
     * Read from the arguments in onCreate; it chooses the title and body texts and adds a suffix
     * to the screen name.
     */
    private var itemType: ItemType? = null

    /**
     * Lazy, so the adapter is created on first access in configureViews; tapping a row selects
     * that location and closes the dialog.
     */
    private val adapter: LocationsAdapter by lazy {
        LocationsAdapter(uiDecorator) { location -> notifySelected(location) }
    }

    /**
     * Maps each placed marker back to its Location so onInfoWindowClick can find the one that was
     * tapped; addMarkers fills it and setupViews empties it.
     */
    private val markerLocations: MutableMap<MarkerIcon, Location> = mutableMapOf()

    /**
     * A non-null item type appends a colon and that type's string form to the name, and a null
     * type leaves the bare name.
     */
    override fun getScreenName(): String =
        "LocationsDialogFragment" + (itemType?.let { ":" + it } ?: "")

    override fun getBindingInflater(): (LayoutInflater, ViewGroup, Boolean) -> DialogLocationsBinding =
        DialogLocationsBinding::inflate

    companion object Factory {
        fun newInstance(
            locations: List<Location>,
            itemType: ItemType?,
            showPickOtherButton: Boolean
        ): LocationsDialogFragment {
            // These keys must match the ones read in onCreate and configureViews, and the list is
            // cast to Serializable, so a list that is not serializable fails here at runtime.
            val args = Bundle().apply {
                putSerializable("locations", locations as Serializable)
                putSerializable("itemType", itemType)
                putBoolean("pickAnother", showPickOtherButton)
            }

            return LocationsDialogFragment().apply {
                arguments = args
            }
        }
    }

    override fun isWrapContentHeight(): Boolean {
        return true
    }

    override fun setupViews() {
        // Clearing first keeps markers from an earlier view from mapping into this one.
        markerLocations.clear()
        configureViews()
    }

    override fun onInfoWindowClick(marker: Marker) {
        // A tap on a marker that has no recorded Location does nothing.
        val location = MarkerExtensionsKt.toMarkerIcon(marker)?.let { markerLocations[it] }
        location?.let { notifyLocationSelected(it) }
    }

    private fun setupMap(locations: List<Location>, googleMap: GoogleMap) {
        // The my-location layer is switched on only when coarse location permission is granted,
        // because enabling it without permission makes the map throw a SecurityException.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.isMyLocationEnabled = true
        }

        addMarkers(googleMap, locations)

        // The camera centres on the first of the fragment's stored locations at zoom level 11;
        // with an empty list the camera stays where it was.
        val firstLocation = this.locations.firstOrNull()
        firstLocation?.let {
            val firstLatLng = LatLng(it.latitude, it.longitude)
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(firstLatLng, 11f))
        }

        googleMap.setOnInfoWindowClickListener(this)
    }

    private fun addMarkers(googleMap: GoogleMap, locations: List<Location>) {
        locations.forEach {
            val markerOptions = MarkerFactory.INSTANCE.createMarker(context, it.title, it.latitude, it.longitude)
            // A custom pin image is loaded only for a non-blank URL, sized at 30dp converted to
            // pixels for the screen density.
            val marker = googleMap.addMarker(markerOptions)?.let(MarkerExtensionsKt::toMarkerIcon)
            marker?.apply {
                val iconUrl = it.mapPinIconUrl
                if (iconUrl != null && !iconUrl.isBlank()) {
                    val width = 30f.dpToPx(resources).toInt()
                    loadImage(iconUrl, width)
                }
            }
            if (marker != null) markerLocations[marker] = it
        }
    }

    /**
     * ---------------------------------------
     * Initialization
     * ---------------------------------------
     */

    /**
     * Configure the views
     */
    private fun configureViews() {
        // The layout must hold a SupportMapFragment under R.id.mapFr.
        mapFragment = childFragmentManager.findFragmentById(R.id.mapFr) as SupportMapFragment
        mapFragment?.getView()?.isClickable = false //disable map interactions

        uiDecorator.applyTitleStyle(binding.titleTv)
        uiDecorator.applyTextColors(binding.bodyTv)

        uiDecorator.applyButtonStyle(binding.pickAnotherBtn)
        uiDecorator.applySecondaryButtonStyle(binding.cancelBtn)

        // The pick-another button goes through notifyCancelled, so the caller's onCancelled runs,
        // while the cancel button only dismisses and calls neither callback.
        binding.pickAnotherBtn.setOnClickListener(this::onCancelClicked)
        binding.cancelBtn.setOnClickListener(this::onCloseClicked)

        // The button is shown only when newInstance passed true; missing arguments hide it.
        binding.pickAnotherBtn.setVisible(arguments?.getBoolean("pickAnother") ?: false)

        binding.locationsRv.adapter = adapter

        // TABS gets its own texts, and every other type, including null, uses the check-in texts.
        when (itemType) {
            ItemType.TABS -> {
                binding.titleTv.setText(R.string.dialog_locations_tabs)
                binding.bodyTv.setText(R.string.dialog_locations_tabs_text)
            }
            else -> {
                binding.titleTv.setText(R.string.dialog_locations_checkin)
                binding.bodyTv.setText(R.string.dialog_locations_checkin_text)
            }
        }

        // Initiates the UI content
        populateList(locations)
    }

    /**
     * ---------------------------------------
     * UI events
     * ---------------------------------------
     */

    /**
     * Notify the event listener about the selected item
     */
    private fun notifySelected(location: Location) {
        notifyLocationSelected(location)
    }

    /**
     * Notify the location delegate (if any)
     */
    private fun onCancelClicked(view: View) = notifyCancelled()

    private fun onCloseClicked(view: View) = dismissAllowingStateLoss()

    /**
     * Notify the location delegate about the provided location
     * @param location The selected location
     */
    private fun notifyLocationSelected(location: Location) {
        /// Notify the callback if any
        onLocationSelected?.invoke(location)

        // Close the dialog
        dismissAllowingStateLoss()
    }

    /**
     * Notify the delegate that we did not made any selection
     */
    private fun notifyCancelled() {
        // Notify the callback
        onCancelled?.invoke()

        // Close the dialog
        dismissAllowingStateLoss()
    }

    /**
     * ---------------------------------------
     * Data
     * ---------------------------------------
     */

    private fun populateList(locations: List<Location>) {
        // Returns early when the fragment is not added, which leaves both the list and the map
        // empty.
        if (isAdded.not()) return
        // Favourites come from the stored user only while logged in; when logged out, or when
        // there is no user, no row is marked.
        val favorites = if(storageHelper.isLoggedIn()) storageHelper.getUser()?.favouriteLocations ?: emptyList() else emptyList()
        // Rows are built from the field rather than the parameter; each row gets its favourite
        // flag plus fixed values for the remaining SummarisedLocationData arguments.
        val finalList = this.locations.map {
            val isFav = favorites.contains(it.id)
            SummarisedLocationData(
                it,
                isFav,
                false,
                null,
                false
            )
        }
        adapter.submitList(finalList)
        // Markers are placed only once the GoogleMap is ready, and only if the map fragment was
        // found.
        mapFragment?.getMapAsync { setupMap(locations, it) }
    }

    /**
     * ---------------------------------------
     * Configuration
     * ---------------------------------------
     */

    /**
     * Set the dismissal callback
     * @param callback The callback
     */
    fun setDismissCallback(callback: Runnable?) {
        // The callback is held as a SoftReference, so the garbage collector may clear it under
        // memory pressure, and it would then not run on dismissal.
        this.dismissCallback = callback?.let { SoftReference(callback) }
    }

    /**
     * ---------------------------------------
     * Lifecycle
     * ---------------------------------------
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments the dialog closes at once, leaving locations empty and itemType null.
        if (arguments == null) {
            dismissAllowingStateLoss()
            return
        }

        // This is an unchecked cast of the list that newInstance serialized.
        locations = requireArguments().getSerializable("locations") as List<Location>
        itemType = requireArguments().getSerializable("itemType") as ItemType?
    }

    override fun onDestroy() {
        super.onDestroy()

        // Dropping the callbacks releases whatever the caller captured in them once the fragment
        // is destroyed.
        onLocationSelected = null
        onCancelled = null
        dismissCallback = null
    }

    /**
     * Handle dismissal of the dialog
     */
    override fun onDismiss(dialog: DialogInterface) {
        // The callback runs at most once for each registration, because the reference is cleared
        // right after it runs.
        dismissCallback?.get()?.run()
        dismissCallback?.clear()
        super.onDismiss(dialog)
    }

}
