/*
 * Shows loaded locations as a paged list in a bottom sheet over a Google map, with one marker per
 * location, a search field, a filter menu and a location-permission prompt. It is the presenter's
 * view: onCreate passes the arguments to presenter.showItems, and setupViews subscribes to
 * presenter flows (paged results, selections, current location, permission and filter state),
 * pushing each into the list adapters, the map or view visibility. Every map operation goes
 * through runOnMap, which waits for the GoogleMap from mapFlow and queues the job on the mapEvents
 * channel. Paging load states set isLoading and hasResults and sync the marker set in
 * markersByLocation, which updateMarkerSelection restyles whenever markers or the selection
 * change. Bottom sheet states are written into zoomLevel and read back to hide the
 * search-around-area button, show the drag pill and pan the camera.
 */
package app.locations

import app.locations2.LocationsListAdapter
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.transition.Fade
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.elnono.tenants.tenantname.managers.PermissionsManager
import com.elnono.tenants.tenantname.ui.customViews.BadgeIconButton
import com.dorvono.peppersdk.model.error.PepperError
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.locations.LocationsTagGroup
import com.dorvono.peppersdk.model.view.ItemType
import com.theporter.app.R
import app.core.AnalyticsTracker
import app.core.Logger
import app.core.TenantSettingsRepository
import app.databinding.FragmentLocationsBinding
import app.locations.filters.LocationsFiltersDialog
import app.locations.filters.SelectedLocationFilter
import app.location.LocationListItem.SummarisedLocationData
import javax.inject.Inject
import dagger.Lazy
import kotlin.coroutines.resume
import kotlin.math.max
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.navigation.BackHandler
import app.core.optional.MarkerExtensionsKt
import app.core.optional.dpToPx
import app.core.optional.getCoordinatorBehavior
import app.core.optional.hideViewKeyboard
import androidx.core.view.isVisible
import app.core.optional.addTextChangeListener
import app.core.optional.setOnDoneListener
import app.core.optional.showViewKeyboard
import app.core.optional.globalLayoutFlow
import app.util2.IntentLauncher
import app.util2.LocationHelper
import app.location.LocationListItem
import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import app.util2.MarkerFactory
import app.core.optional.FlipOnceDelegate
import app.core.optional.MarkerIcon
import app.core.optional.setVisible
import kotlinx.coroutines.flow.map

/**
 * Serves as its own LocationView (getViewContract returns this), so presenter callbacks such as
 * showLocationGroups land back on this instance.
 */
class LocationsFragment :
    InjectableFragment<LocationView, LocationPresenter, FragmentLocationsBinding>(),
    LocationView,
    BackHandler {

    companion object {

        /**
         * Starting value of zoomLevel. zoomLevel receives bottom sheet states, and 4 equals
         * BottomSheetBehavior.STATE_COLLAPSED, so the sheet counts as collapsed before its first
         * state callback.
         */
        private const val ZOOM_LEVEL_DEFAULT = 4

        /**
         * Base of screenTag, which adds the serialized item types after a colon when they are
         * present.
         */
        private const val SCREEN_TAG = "fragLocations"

        private const val ARG_ITEM_TYPES = "argItemTypes"

        private const val ARG_PRE_SELECTED_FILTERS = "argPreSelectedFilters"

        private const val ARG_LIMIT_LOCATIONS_RANGE = "limitLocationsRange"

        private const val ARG_DONT_ASK_FOR_PERMISSIONS = "dontAskForPermissions"

        /**
         * Packs every option into the arguments bundle, which onCreate reads back. Item types are
         * stored as a serializable array, and a null filter list stays null.
         */
        fun newInstance(
            preSelectedFilters: List<SelectedLocationFilter>?,
            limitLocationsRange: Boolean,
            dontAskForPermissions: Boolean,
            vararg itemTypes: ItemType
        ): LocationsFragment {
            return LocationsFragment().apply {
                arguments = Bundle(3).apply {
                    putSerializable(ARG_ITEM_TYPES, itemTypes)
                    // putParcelableArrayList needs an ArrayList, so a non-null list is wrapped in
                    // one. A null list is stored as null and comes back as null in onCreate.
                    putParcelableArrayList(ARG_PRE_SELECTED_FILTERS, preSelectedFilters?.let { ArrayList(it) })
                    putBoolean(ARG_LIMIT_LOCATIONS_RANGE, limitLocationsRange)
                    putBoolean(ARG_DONT_ASK_FOR_PERMISSIONS, dontAskForPermissions)
                }
            }
        }
    }

    /**
     * When set, a tap on a list item is passed here instead of opening the location detail screen.
     * It is cleared in onDestroy.
     */
    var onLocationSelected: ((Location) -> Unit)? = null
    /**
     * Invoked once from onDestroyView and then cleared, so it fires at most once per registration.
     */
    var onDetachCallback: (() -> Unit)? = null

    override fun getViewContract(): LocationsFragment = this

    override fun getTitleKey(): String? = title

    override fun getScreenName(): String = screenTag

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentLocationsBinding =
        FragmentLocationsBinding::inflate

    @Inject
    lateinit var settingsRepository: TenantSettingsRepository

    @Inject
    lateinit var permissionsManager: PermissionsManager

    /**
     * Dagger Lazy: the IntentLauncher is obtained on the first get(), which happens only when a
     * list row action is used.
     */
    @Inject
    lateinit var externalLinksUtils: Lazy<IntentLauncher>

    /**
     * Records the close event with the presenter's item types joined into one string, or null when
     * it has none, then always returns false.
     */
    override fun handleBack(): Boolean {
        AnalyticsTracker.trackLocationsClosed(presenter.itemTypes.value?.joinToString())
        return false
    }

    private val title by lazy { getString(R.string.locations_screen_title) }

    private val screenTag by lazy {
        // Example: with item types stored, the tag is "fragLocations:" followed by the array's
        // string form. With no arguments, or no types stored, it is just "fragLocations".
        arguments?.getSerializable(ARG_ITEM_TYPES)?.let { "$SCREEN_TAG:$it" } ?: SCREEN_TAG
    }

    /**
     * Maps each map marker to the list item it represents. The whole map is replaced rather than
     * mutated, so the StateFlow emits and the marker-selection combine in setupViews runs again.
     * An equal map does not re-emit.
     */
    internal val markersByLocation: MutableStateFlow<Map<MarkerIcon, SummarisedLocationData>> = MutableStateFlow(HashMap())

    /**
     * All list row taps go through onLocationClicked, which sends analytics before notifying or
     * navigating.
     */
    private val locationSelectedListener: ((Location) -> Unit) = ::onLocationClicked

    private val locationOpenedListener = { location: Location -> externalLinksUtils.get().dialPhone(location) }

    private val locationViewedListener = { location: Location -> externalLinksUtils.get().showOnMap(location) }

    /**
     * Holds the paged results from presenter.pagedResults. Its snapshot is what handleLoadState
     * turns into markers.
     */
    internal val locationsAdapter: LocationsListAdapter by lazy {
        LocationsListAdapter(
            uiDecorator,
            locationSelectedListener,
            locationViewedListener,
            locationOpenedListener
        )
    }

    /**
     * Holds at most one row, the currently selected location. setupViews submits a one-item or
     * empty PagingData to it.
     */
    internal val searchAdapter: LocationsListAdapter by lazy {
        LocationsListAdapter(
            uiDecorator,
            locationSelectedListener,
            locationViewedListener,
            locationOpenedListener
        )
    }

    /**
     * searchAdapter comes first, so the selected location always appears above the paged list.
     */
    private val concatAdapter: ConcatAdapter by lazy { ConcatAdapter(searchAdapter, locationsAdapter) }

    /**
     * Holds bottom sheet states from the sheet callback (for example 3 for expanded, 4 for
     * collapsed), not a map zoom value.
     */
    internal val zoomLevel = MutableStateFlow(ZOOM_LEVEL_DEFAULT)

    internal val hasResults = MutableStateFlow(false)

    /**
     * Starts true so the progress bar shows before the first load state arrives.
     */
    internal val isLoading = MutableStateFlow(true)

    /**
     * Stays null until onCreateOptionsMenu runs. The visibility combine waits on filterNotNull, so
     * it does nothing until the menu exists.
     */
    internal val filterMenuItem: MutableStateFlow<MenuItem?> = MutableStateFlow(null)

    /**
     * CoroutineStart.LAZY defers looking up the map until the first await. Because the Deferred
     * keeps its result, every later await returns the same GoogleMap.
     */
    internal val mapFlow: Deferred<GoogleMap> by lazy {
        lifecycleScope.async(Dispatchers.Main, CoroutineStart.LAZY, MapFragmentLifecycleCoroutine(this@LocationsFragment))
    }

    // Jobs that touch the map are consumed in the order they were queued
    private val mapEvents: Channel<Job> by lazy {
        // UNLIMITED capacity means trySend in runOnMap never fails for lack of space. The consumer
        // coroutine is started the first time the channel is touched.
        Channel<Job>(Channel.UNLIMITED).apply {
            lifecycleScope.launch { runOnMapJobs(this@apply) }
        }
    }

    /**
     * Returning true consumes the click, so the map's default marker behaviour (info window,
     * camera move) does not run.
     */
    private val markerClickListener = GoogleMap.OnMarkerClickListener {
        onMarkerClicked(it)
        true
    }

    private val cameraMoveListener = GoogleMap.OnCameraMoveStartedListener {
        onCameraGesture(it)
    }

    /**
     * The search radius circle currently on the map. It is removed before any redraw.
     */
    private var circle: Circle? = null

    /**
     * Set to true while an append is loading. handleLoadState uses it to detect when that append
     * has finished.
     */
    private var firstLoad: Boolean = false

    /**
     * Called by the presenter with the filter data. The filters the user applies in the dialog go
     * back to the presenter through onFiltersApplied.
     */
    override fun showLocationGroups(
        availableFilters: List<LocationsTagGroup>,
        showMyLocalsFilter: Boolean,
        currentlySelectedItems: List<SelectedLocationFilter>,
        myLocalsOnly: Boolean
    ) {
        val dialog = LocationsFiltersDialog.newInstance(
            availableFilters,
            showMyLocalsFilter,
            currentlySelectedItems,
            myLocalsOnly
        )
        dialog.setOnFiltersAppliedListener { selectedItems, showMyLocals ->
            onFiltersApplied(selectedItems, showMyLocals)
        }
        dialog.show(childFragmentManager, "LocationsFiltersDialog")
    }

    /**
     * presenter.onInit runs first, then styling, map and search setup, listeners and flow
     * subscriptions. Collectors bound to RESUMED stop on pause and resubscribe on resume. The
     * marker and radius collectors use CREATED, so they keep running while the fragment is paused.
     */
    @SuppressLint("UnsafeOptInUsageError")
    override fun setupViews() {
        presenter.onInit()

        uiDecorator.applyCardStyle(binding.contentContainer)
        uiDecorator.applyBottomSheetStyle(binding.contentContainer)
        uiDecorator.applyCardStyle(binding.searchAroundAreaContainer)
        uiDecorator.applyTextStyle(binding.searchAroundAreaTv)
        uiDecorator.applyIconStyle(binding.permissionsRationaleIv)
        uiDecorator.applySecondaryTextStyle(binding.permissionsRationaleTv)
        uiDecorator.applyButtonStyle(binding.permissionsRationaleGrantBtn)

        setupMap()
        setupSearch()
        binding.locationsList.adapter = concatAdapter
        binding.locationsList.itemAnimator = FadeItemAnimator()
        binding.dragPillIv.setOnClickListener(::onExpandSheetClicked)
        binding.searchAroundAreaContainer.setOnClickListener(::onSearchAroundAreaClick)
        binding.permissionsRationaleGrantBtn.setOnClickListener(::onGrantPermissionClicked)

        // The sheet cannot be hidden. Its first peek height is 130dp plus the list's top padding;
        // at density 2 with 16px padding that is 260 + 16 = 276px. adjustPeekHeight refines it
        // later.
        val locationsSheetBehavior = binding.contentContainer.getCoordinatorBehavior<BottomSheetBehavior<View>>()
        locationsSheetBehavior.isHideable = false
        locationsSheetBehavior.peekHeight =
            (130f.dpToPx(resources) + binding.locationsList.paddingTop).toInt()
        locationsSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Publishes every settled or transitional sheet state into zoomLevel. The drag
                // pill, the search-area button and the camera tracker all depend on it.
                this@LocationsFragment.zoomLevel.value = newState
            }
        })

        // Each page update of the selection row recomputes the peek height so the collapsed sheet
        // fits that row.
        searchAdapter.addOnPagesUpdatedListener { adjustPeekHeight() }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // collectLatest cancels a pending submitData when a newer PagingData arrives, so
                // only the latest result set is applied.
                presenter.pagedResults.collectLatest {
                    locationsAdapter.submitData(it)
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                presenter.selections.collectLatest {
                    // listOfNotNull turns the selection into zero or one row. An empty selection
                    // removes the header row.
                    searchAdapter.submitData(PagingData.from(listOfNotNull<LocationListItem>(it.value)))
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Restyles markers whenever either the marker map or the selection changes. The
                // empty collect only drives the flow.
                combine(markersByLocation, presenter.selections) { markers, location ->
                    updateMarkerSelection(markers, location.value?.location)
                }.collect { }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Redraws the radius circle when the range-limit flag or the current location
                // changes. filterNotNull waits until a location holder exists. A null location
                // inside it is ignored by drawSearchRadius.
                combine(presenter.isLocationsRangeLimited(), presenter.locations.filterNotNull()) { visible, location ->
                    drawSearchRadius(visible, location.value)
                }.collect { }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Each pair emitted by this combine moves the camera to its location, animated
                // when the pair's flag is true.
                combine(presenter.selections, presenter.locations.filterNotNull(), presenter.isLocationsRangeLimited(), LocationCombineCoroutine(FlipOnceDelegate(true))).collect { (location, animate) ->
                    moveCameraTo(location, animate)
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Recomputes the progress bar and the placeholder whenever results, the active
                // filter count, loading or the nearby-search flag changes.
                combine(
                    hasResults,
                    presenter.selectedFiltersCount.map { it > 0 },
                    isLoading,
                    presenter.isLocationsRangeLimited()
                ) { hasLocations, hasActiveFilters, loading, isNearbySearch ->
                    updateLoadingState(hasLocations, hasActiveFilters, loading, isNearbySearch)
                }.collect { }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Shows the filter icon only when the menu item exists and the presenter reports
                // filters as available.
                combine(filterMenuItem.filterNotNull(), presenter.areFiltersAvailable()) { menuItem, available ->
                    menuItem.isVisible = available
                }.collect { }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                presenter.errorMessages.collect {
                    showErrorDialog(it)
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The rationale text and grant button are visible exactly while the required
                // location permissions are missing.
                presenter.hasRequiredLocationPermissions().collect {
                    binding.permissionsRationaleTv.setVisible(!it)
                    binding.permissionsRationaleGrantBtn.setVisible(!it)
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Only true values pass, so the my-location layer is turned on here but never
                // turned off.
                presenter.hasSomeLocationPermission().filter { it }.collect {
                    enableMyLocationLayer()
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Scrolls to the top so the selection row, which searchAdapter places first, is in
                // view.
                presenter.selections.filter { it.isPresent }.collect {
                    binding.locationsList.scrollToPosition(0)
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Empties the paged list when the required permissions are reported missing, so
                // locations loaded earlier do not stay visible.
                presenter.hasRequiredLocationPermissions().filter { !it }.collect {
                    locationsAdapter.submitData(PagingData.empty())
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // A fully expanded sheet hides the search-around-area button. Other states leave
                // it as it is.
                zoomLevel.collect { state ->
                    if (state == BottomSheetBehavior.STATE_EXPANDED) setSearchAroundAreaVisible(false)
                }
            }
        }

        // Each load state change updates loading, results, markers and errors through
        // handleLoadState.
        locationsAdapter.addLoadStateListener { loadState ->
            handleLoadState(loadState)
        }
        // Runs after the adapters and listeners are in place, because initUI's collectors use the
        // binding and the camera helpers.
        initUI()
    }

    /**
     * Text priority: active filters beat nearby search, which beats the default. For example,
     * hasActiveFilters true and isNearbySearch true gives the "unable to find" filters text. The
     * text is always set, but it is visible only when not loading and there are no locations.
     */
    internal fun updateLoadingState(
        hasLocations: Boolean,
        hasActiveFilters: Boolean,
        isLoading: Boolean,
        isNearbySearch: Boolean
    ) {
        binding.progressBar.setVisible(isLoading)
        binding.tvPlaceholder.setVisible(!isLoading && !hasLocations)
        binding.tvPlaceholder.text = when {
            hasActiveFilters -> getString(R.string.locations_filters_unable_to_find)
            isNearbySearch -> getString(R.string.error_no_locations_nearby)
            else -> getString(R.string.start_ott_manual_no_locations)
        }
    }

    /**
     * Loading means any source refresh, prepend or append is in the Loading state. Markers and
     * hasResults are updated only when nothing is loading, and any error found is shown in a
     * dialog.
     */
    private fun handleLoadState(loadState: CombinedLoadStates) {
        val loading = loadState.source.refresh is LoadState.Loading ||
            loadState.source.prepend is LoadState.Loading ||
            loadState.source.append is LoadState.Loading
        isLoading.value = loading
        // The lazy delegate takes the adapter snapshot only if a branch below reads it, so a
        // loading callback with no finished append builds no list.
        val locations by lazy { locationsAdapter.snapshot().filterIsInstance<SummarisedLocationData>() }

        if (!loading) {
            hasResults.value = locations.isNotEmpty()
            // Brings the map markers in line with the loaded locations, keyed by location id.
            syncMarkers(locations)
        }

        // Once an append has finished, jump back to the first location
        if (!firstLoad) firstLoad = loadState.source.append is LoadState.Loading
        else if (loadState.source.append !is LoadState.Loading) {
            // Reached on the first callback after an append that set firstLoad has stopped
            // loading. The selection moves to the first summarised location, or to null when the
            // snapshot holds none.
            updateLocationsList(locations)
            firstLoad = false
        }

        // Takes the first error in this order: source refresh, source prepend, source append, then
        // the combined append and prepend. Only one dialog is shown per callback.
        val error = loadState.source.refresh as? LoadState.Error
            ?: loadState.source.prepend as? LoadState.Error
            ?: loadState.source.append as? LoadState.Error
            ?: loadState.append as? LoadState.Error
            ?: loadState.prepend as? LoadState.Error
        error?.let {
            Logger.INSTANCE.logError("Error on loading locations", it.error)
            // PepperError messages are shown as they are. A null message, or any other error type,
            // falls back to the generic error string.
            if (it.error is PepperError) {
                val message = it.error.message ?: resourceManager.getString(R.string.error_abstract)
                showErrorDialog(message)
            } else {
                showErrorDialog(resourceManager.getString(R.string.error_abstract))
            }
        }
    }

    /**
     * User drags and API animations dismiss the search. Camera moves started by this fragment's
     * own moveCamera and animateCamera calls report REASON_DEVELOPER_ANIMATION, so they leave the
     * search open.
     */
    private fun onCameraGesture(reason: Int) {
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE ||
            reason == GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION
        ) {
            dismissSearch()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments pass as null item types and filters and as false for both flags.
        presenter.showItems(
            arguments?.getSerializable(ARG_ITEM_TYPES) as? Array<ItemType>,
            arguments?.getParcelableArrayList<SelectedLocationFilter>(ARG_PRE_SELECTED_FILTERS),
            arguments?.getBoolean(ARG_LIMIT_LOCATIONS_RANGE) ?: false,
            arguments?.getBoolean(ARG_DONT_ASK_FOR_PERMISSIONS) ?: false
        )
        // Needed for onCreateOptionsMenu to be called.
        setHasOptionsMenu(true)
    }

    /**
     * The filter item starts hidden, and the availability collector in setupViews shows it. The
     * item is stored in filterMenuItem so that collector can reach it.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_locations_screen, menu)
        val filterMenuItem = menu.findItem(R.id.menu_filter)
        val ivFilter = filterMenuItem?.actionView?.findViewById<BadgeIconButton>(R.id.filterIv)

        // Badge styling is applied to the action view's BadgeIconButton. The click goes to the
        // presenter rather than to the menu item handler.
        uiDecorator.applyBadge(ivFilter)
        filterMenuItem?.isVisible = false
        ivFilter?.setOnClickListener(::onFilterButtonClicked)
        this.filterMenuItem.value = filterMenuItem
    }

    /**
     * Drops both callbacks so the host's lambdas are not kept past destruction.
     */
    override fun onDestroy() {
        onLocationSelected = null
        onDetachCallback = null
        super.onDestroy()
    }

    /**
     * Notifies the host once, then drops the marker map and the circle reference. They are rebuilt
     * from the next load state and radius update.
     */
    override fun onDestroyView() {
        onDetachCallback?.invoke()
        onDetachCallback = null
        markersByLocation.value = emptyMap()
        circle = null
        super.onDestroyView()
    }

    /**
     * Permissions are read on every resume, so a change made while the fragment was paused reaches
     * the presenter.
     */
    override fun onResume() {
        super.onResume()
        val coarseGranted = permissionsManager.arePermissionsGranted("android.permission.ACCESS_COARSE_LOCATION")
        val fineGranted = permissionsManager.arePermissionsGranted("android.permission.ACCESS_FINE_LOCATION")
        presenter.setLocationAccess(coarseGranted, fineGranted)
    }

    /**
     * Clears the text, closes the keyboard and drops focus, which also switches the icon tint back
     * through the focus listener.
     */
    private fun clearSearch() {
        binding.searchEt.setText(null)
        binding.searchEt.hideViewKeyboard()
        binding.searchEt.clearFocus()
    }

    /**
     * The launched job suspends until the fragment is at least CREATED and the map is ready, then
     * runs block on it. The job is queued on mapEvents, whose consumer joins queued jobs one after
     * another.
     */
    @Synchronized
    internal fun runOnMap(block: (GoogleMap) -> Unit) {
        mapEvents.trySend(lifecycleScope.launchWhenCreated { block(mapFlow.await()) })
    }

    /**
     * Diffs by location id. Example: markers exist for A and B and the list holds B and C. A's
     * marker is cleared and removed at once, B is kept, and C's marker is added after the map is
     * ready. The map is then published, because both a removal and an addition happened.
     */
    @Synchronized
    private fun syncMarkers(locations: List<SummarisedLocationData>) {
        val markers = markersByLocation.value.toMutableMap()
        var hasChanges = false
        // toMap keeps the last item for a repeated id.
        val incoming = locations.map { it.location.id to it }.toMap()

        val markersToRemove = markers.filterValues { !incoming.containsKey(it.location.id) }
        markersToRemove.forEach {
            markers.remove(it.key)
            it.key.clear()
        }
        hasChanges = markersToRemove.isNotEmpty()
        val existingIds = markers.map { it.value.location.id }.toHashSet()
        val unknownLocations = locations.filter { !existingIds.contains(it.location.id) }

        // Additions wait for STARTED and for the map, so the published map can arrive after the
        // removals were computed.
        lifecycleScope.launchWhenStarted {
            val map = mapFlow.await()
            unknownLocations.forEach { item ->
                val marker = MarkerExtensionsKt.toMarkerIcon(map.addMarker(MarkerFactory.INSTANCE.createMarker(requireContext(), null, item.location.latitude, item.location.longitude)))
                // New markers get their icon from updateMarkerSelection
                marker.tag = MarkerState(null, false, false)
                markers[marker] = item
                hasChanges = true
            }
            if (hasChanges) markersByLocation.value = markers
        }
    }

    /**
     * Suspends on each job in the order it was queued, until the channel closes or the scope is
     * cancelled.
     */
    private suspend fun runOnMapJobs(channel: Channel<Job>) {
        for (job in channel) {
            job.join()
        }
    }

    /**
     * The mapViewContainer child must be a SupportMapFragment, or the cast throws. The coroutine
     * resumes with the map when getMapAsync calls back.
     */
    private suspend fun awaitMapFragment(): GoogleMap {
        val mapFragment = childFragmentManager.findFragmentById(R.id.mapViewContainer) as SupportMapFragment
        return suspendCancellableCoroutine { continuation ->
            mapFragment.getMapAsync { continuation.resume(it) }
        }
    }

    /**
     * Clears the map, then sets the marker click and camera listeners and the my-location button,
     * all through the map job queue.
     */
    @SuppressLint("MissingPermission")
    @Synchronized
    private fun setupMap() {
        runOnMap { map ->
            map.clear()
            map.setOnMarkerClickListener(markerClickListener)
            map.setOnCameraMoveStartedListener(cameraMoveListener)
            map.uiSettings.isMyLocationButtonEnabled = true
        }

        // doOnLayout runs at once if the card is already laid out, otherwise after its next
        // layout, so the card height is known when the padding is computed.
        binding.searchCardContainer.doOnLayout { view ->
            runOnMap { map -> applyMapPadding(view, map) }
        }
    }

    /**
     * Example at density 2: a 120px search card plus 16dp (32px) gives 152px of top padding, so
     * map controls and camera centring sit below the card.
     */
    private fun applyMapPadding(v: View, map: GoogleMap) {
        val topPadding = v.height + 16f.dpToPx(resources).toInt()
        map.setPadding(0, topPadding, 0, 0)
    }

    /**
     * The done action closes the keyboard and sends the current text again, so the query is
     * re-submitted even if it did not change.
     */
    private fun setupSearch() {
        uiDecorator.applyCardStyle(binding.searchCardContainer)
        uiDecorator.applySearchStyle(binding.searchEt)
        binding.searchEt.setText(null)
        binding.searchIv.setOnClickListener(::onSearchFieldClicked)
        binding.clearBtn.setOnClickListener(::onSearchClearClicked)
        binding.searchEt.addTextChangeListener { onSearchTextChanged(it) }
        binding.searchEt.setOnDoneListener {
            binding.searchEt.hideViewKeyboard()
            binding.searchEt.clearFocus()
            onSearchTextChanged(binding.searchEt.text)
        }
        // Sets the tints to match the current focus before the focus listener is attached.
        updateIconTints(binding.searchEt.isFocused)
        binding.searchEt.setOnFocusChangeListener(::onSearchFocusChanged)
    }

    /**
     * Focused uses the primary colour for both icons; unfocused uses the secondary colour.
     */
    private fun updateIconTints(hasFocus: Boolean) {
        if (hasFocus) {
            binding.searchIv.imageTintList = ColorStateList.valueOf(uiDecorator.colors.primaryColor)
            binding.clearBtn.imageTintList = ColorStateList.valueOf(uiDecorator.colors.primaryColor)
        } else {
            binding.searchIv.imageTintList = ColorStateList.valueOf(uiDecorator.colors.secondaryColor)
            binding.clearBtn.imageTintList = ColorStateList.valueOf(uiDecorator.colors.secondaryColor)
        }
    }

    private fun onSearchFocusChanged(view: View?, hasFocus: Boolean) {
        updateIconTints(hasFocus)
    }

    private fun onSearchFieldClicked(view: View?) {
        binding.searchEt.requestFocus()
        binding.searchEt.showViewKeyboard()
    }

    private fun onSearchClearClicked(view: View?) {
        clearSearch()
    }

    /**
     * Passes the dialog's result straight to the presenter, which reloads the locations.
     */
    private fun onFiltersApplied(selectedGroups: List<SelectedLocationFilter>, showMyLocals: Boolean) {
        presenter.showLocations(selectedGroups, showMyLocals)
    }

    private fun onExpandSheetClicked(view: View?) {
        binding.contentContainer.getCoordinatorBehavior<BottomSheetBehavior<View>>().state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun onGrantPermissionClicked(view: View?) {
        presenter.requestLocationPermission()
    }

    private fun onFilterButtonClicked(view: View?) {
        presenter.onFilterButtonClick()
    }

    /**
     * Hides the button, collapses the sheet, then uses the camera's current centre as the new
     * search point once the map is ready.
     */
    private fun onSearchAroundAreaClick(view: View) {
        setSearchAroundAreaVisible(false)
        binding.contentContainer.getCoordinatorBehavior<BottomSheetBehavior<View>>().state = BottomSheetBehavior.STATE_COLLAPSED
        runOnMap { map ->
            val target = map.cameraPosition.target
            presenter.updateLocation(target.latitude, target.longitude)
        }
    }

    /**
     * A null location is ignored. Otherwise the camera is animated or jumped to the point through
     * the map queue.
     */
    private fun moveCameraTo(location: android.location.Location?, animate: Boolean) {
        if (location == null) return
        runOnMap { map ->
            val update = CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude))
            if (animate) map.animateCamera(update)
            else map.moveCamera(update)
        }
    }

    /**
     * Permission is checked again inside the queued block, because it runs later than the call.
     * Only coarse access is tested before the layer is switched on.
     */
    @SuppressLint("MissingPermission")
    internal fun enableMyLocationLayer() {
        runOnMap { map ->
            try {
                if (permissionsManager.arePermissionsGranted("android.permission.ACCESS_COARSE_LOCATION")) {
                    map.isMyLocationEnabled = true
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Removes any previous circle first, then, when visible, adds an 80-metre circle around the
     * location. The new circle is stored only once the queued map job runs.
     */
    internal fun drawSearchRadius(visible: Boolean, location: android.location.Location?) {
        if (location == null) return
        circle?.remove()
        circle = null

        if (visible) {
            val options = CircleOptions()
                .center(LatLng(location.latitude, location.longitude))
                .fillColor(0x30FF4444)
                .radius(80.0)
                .strokeWidth(0f)
            runOnMap { circle = it.addCircle(options) }
        }
    }

    /**
     * Markers missing from markersByLocation are ignored. A known one selects its location and
     * collapses the sheet.
     */
    private fun onMarkerClicked(marker: com.google.android.gms.maps.model.Marker) {
        val location = markersByLocation.value[MarkerExtensionsKt.toMarkerIcon(marker)] ?: return
        presenter.selectLocation(location)

        // collapse the bottom sheet if it isn't collapsed yet
        val behavior = binding.contentContainer.getCoordinatorBehavior<BottomSheetBehavior<View>>()
        if (behavior.state != BottomSheetBehavior.STATE_COLLAPSED) behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Scrolls the list to the top and selects its first location, or clears the selection when the
     * list is empty.
     */
    private fun updateLocationsList(locations: List<SummarisedLocationData>) {
        binding.locationsList.scrollToPosition(0)
        presenter.selectLocation(locations.firstOrNull())
    }

    /**
     * Starts a fade only when the visibility actually changes, so repeated calls with the same
     * value do nothing.
     */
    private fun setSearchAroundAreaVisible(isVisible: Boolean) {
        if (binding.searchAroundAreaContainer.isVisible != isVisible) {
            TransitionManager.beginDelayedTransition(binding.root, Fade().addTarget(binding.searchAroundAreaContainer))
            binding.searchAroundAreaContainer.setVisible(isVisible)
        }
    }

    /**
     * Closes the keyboard, collapses the sheet and offers the search-around-area button after a
     * map gesture.
     */
    private fun dismissSearch() {
        binding.searchEt.hideViewKeyboard()
        binding.searchEt.clearFocus()

        val behavior = binding.contentContainer.getCoordinatorBehavior<BottomSheetBehavior<View>>()
        if (behavior.state != BottomSheetBehavior.STATE_COLLAPSED) behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        setSearchAroundAreaVisible(true)
    }

    /**
     * Each marker's tag records its last icon. A marker tagged large with the same url is redrawn
     * only when its selected flag changes. Any other marker (a new one tagged large = false, or
     * one whose url changed) gets a fresh icon and tag. Example: a new marker tagged (null, false,
     * false) with url U, not selected, becomes (U, false, true). Markers without a MarkerState tag
     * are skipped.
     */
    internal fun updateMarkerSelection(markersByLocation: Map<MarkerIcon, SummarisedLocationData>, location: Location?) {
        val markers = markersByLocation.toMutableMap()
        var hasChanges = false
        for ((marker, item) in markers) {
            val url = item.location.mapPinIconUrl
            val tag = marker.tag as? MarkerState ?: continue
            val selected = location?.id == item.location.id
            if (tag.large && tag.url == url) {
                if (tag.selected == selected) continue
                val markerIcon = MarkerState(tag.url, selected, tag.large)
                updateMarkerIcon(marker, markerIcon.url, markerIcon.selected)
                marker.tag = markerIcon
            } else {
                val markerIcon = MarkerState(url, selected, true)
                updateMarkerIcon(marker, markerIcon.url, markerIcon.selected)
                marker.tag = markerIcon
            }
            hasChanges = true
        }
        // The copy has the same entries as the input, so if the flow still holds that input,
        // StateFlow's equality check suppresses a new emission and the combine does not loop.
        if (hasChanges) this.markersByLocation.value = markers
    }

    /**
     * Null text is ignored. Otherwise the trimmed text, even an empty one, goes to the presenter,
     * and the clear button shows only for non-blank text.
     */
    private fun onSearchTextChanged(text: CharSequence?) {
        text?.toString()?.trim()?.let {
            binding.clearBtn.setVisible(!it.isBlank())
            presenter.updateSearchQuery(it)
        }
    }

    /**
     * Stored as a marker tag: url is the icon last loaded, selected is whether it used the
     * selected size, and large is whether updateMarkerSelection has set an icon yet.
     */
    class MarkerState(val url: String?, val selected: Boolean, val large: Boolean)

    fun setOnDetachListener(function: () -> Unit) {
        onDetachCallback = function
    }

    fun setOnLocationSelectedListener(listener: ((Location) -> Unit)?) {
        onLocationSelected = listener
    }

    internal fun showMessage(message: String) = showErrorDialog(message)

    /**
     * Selected markers are 46dp and others 30dp. A null or blank url gets the default icon; any
     * other url is loaded as an image.
     */
    private fun updateMarkerIcon(marker: MarkerIcon, url: String?, selected: Boolean) {
        val size = (if (selected) 46f.dpToPx(resources) else 30f.dpToPx(resources)).toInt()
        if (url.isNullOrBlank()) {
            marker.setIcon(requireContext(), size)
        } else {
            marker.loadImage(url, size)
        }
    }

    /**
     * Opens the location detail screen through the navigation callback.
     */
    private fun selectLocation(id: String) {
        navigationCallback.showLocationDetail(id)
    }

    /**
     * Records the tap with the source "list", then hands the location on.
     */
    private fun onLocationClicked(location: Location) {
        AnalyticsTracker.trackLocationSelected(location.id, "list")
        notifyLocationSelected(location)
    }

    private fun notifyLocationSelected(location: Location) {
        // When onLocationSelected is set, its Unit result stops the elvis; when it is null, the
        // detail screen opens instead.
        onLocationSelected?.invoke(location) ?: selectLocation(location.id)
    }

    // Peek height fits the first list item, but never less than 130dp
    private fun adjustPeekHeight() {
        // Scrolling to 0 first makes child 0 the first item. Example at density 2: a 200px first
        // row gives 200 + 64 = 264, which beats the 260 minimum, and the list's top padding is
        // added to that.
        binding.locationsList.scrollToPosition(0)
        binding.locationsList.doOnLayout {
            if (binding.locationsList.childCount > 0) {
                val firstChild = binding.locationsList.getChildAt(0)
                val behavior = binding.contentContainer.getCoordinatorBehavior<BottomSheetBehavior<View>>()
                val minPeekHeight = 130f.dpToPx(resources).toInt()
                val childHeight = firstChild?.height ?: 0
                behavior.peekHeight = max(
                    minPeekHeight,
                    childHeight + 32f.dpToPx(resources).toInt()
                ) + binding.locationsList.paddingTop
            }
        }
    }

    /**
     * Starts the STARTED-bound collectors for the first camera move, drag pill visibility and
     * camera panning.
     */
    private fun initUI() {
        // Initial zoom coroutine — sends the selected location, or the current one when the
        // locations range is limited, together with the first-zoom flag to the camera handler
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val firstZoomFlag by FlipOnceDelegate(true)
                // combine emits nothing until selections, locations and the range flag have each
                // produced a value.
                combine(
                    presenter.selections,
                    presenter.locations.filterNotNull(),
                    presenter.isLocationsRangeLimited()
                ) { sel, currentLoc, limitLocationsRange ->
                    val target = sel.value?.let { LocationHelper.toAndroidLocation(it.location) } ?: if (limitLocationsRange) currentLoc.value else null
                    (target ?: android.location.Location("")) to firstZoomFlag
                }.collect(LocationCollector())
            }
        }

        // Drag pill visibility — shown only when there are results and the panel state is 4,
        // with a fade transition
        viewLifecycleOwner.lifecycleScope.launch {
            // distinctUntilChanged skips repeated pairs, so the fade runs only when results or the
            // sheet state really change.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                combine(hasResults, zoomLevel) { results, zoom -> results to zoom }
                    .distinctUntilChanged()
                    .collect(DragPillVisibilityCollector())
            }
        }

        // Camera top tracker — records the container's top and scrolls the map camera vertically
        // by the resulting offset while the panel is in state 3 or 4
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Shared between the onEach step, which writes the container top, and the combine
                // transform, which reads it.
                val top = AtomicInteger()
                // Emits the stored top after each layout of the container or each expanded or
                // collapsed state. Nonzero values then pan the camera vertically by that many
                // pixels.
                combine(
                    binding.contentContainer.globalLayoutFlow().onEach(CameraPaddingCoroutine(top, this@LocationsFragment)),
                    zoomLevel.paddingStates()
                ) { _, _ -> top.get() }
                    .skipNonPanelState()
                    .collect(CameraPaddingCollector())
            }
        }
    }

    /**
     * Moves the camera to the pair's location, using its flag as the animate argument.
     */
    internal inner class LocationCollector : FlowCollector<Pair<android.location.Location, Boolean>> {
        override suspend fun emit(value: Pair<android.location.Location, Boolean>) {
            moveCameraTo(value.first, value.second)
        }
    }

    /**
     * Renders the location list as map markers. Builds the marker options off the main thread,
     * then adds them to the map on the main thread via [postToMap].
     * Each resulting [MarkerIcon] is tagged with a fresh [MarkerState] and registered in
     * markersByLocation; the map is published once anything has been added.
     */
    // Markers from locations — adds markers to the map on main thread
    private fun setMapMarkers(locations: List<SummarisedLocationData>) {
        // Collects the new markers locally and publishes the map only after every descriptor has
        // been added.
        val markersByLocation = mutableMapOf<MarkerIcon, SummarisedLocationData>()
        var changed = false
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                locations.map {
                    val lat = it.location.latitude
                    val long = it.location.longitude
                    MarkerFactory.INSTANCE.createMarker(requireContext(), null, lat, long) to it
                }.also { descriptors ->
                    withContext(Dispatchers.Main.immediate) {
                        // The descriptors are built on the IO dispatcher, and the adds are queued
                        // as a map job so they wait for the map.
                        runOnMap { map ->
                            descriptors.forEach { (descriptor, location) ->
                                map.addMarker(descriptor)?.let(MarkerExtensionsKt::toMarkerIcon)?.also { markerIcon ->
                                    markersByLocation[markerIcon] = location
                                    markerIcon.tag = MarkerState(null, false, false)
                                }
                            }

                            // An empty location list leaves changed false, so the previous marker
                            // map stays published. Otherwise the map is replaced by one holding
                            // only these markers.
                            changed = changed || descriptors.isNotEmpty()
                            when {
                                changed -> this@LocationsFragment.markersByLocation.value = markersByLocation
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The pill shows only when results exist and the sheet state is 4 (STATE_COLLAPSED). Every
     * change fades in or out.
     */
    internal inner class DragPillVisibilityCollector : FlowCollector<Pair<Boolean, Int>> {
        override suspend fun emit(value: Pair<Boolean, Int>) {
            val (results, zoom) = value
            TransitionManager.beginDelayedTransition(binding.root, Fade().addTarget(binding.dragPillIv))
            binding.dragPillIv.setVisible(results && zoom == 4)
        }
    }

    // Stores the container's current top position
    internal class CameraPaddingCoroutine(
        private val top: AtomicInteger,
        private val fragment: LocationsFragment
    ) : suspend (Unit) -> Unit {
        /**
         * Reads the container's current top from the binding, so it must run while the view
         * exists.
         */
        override suspend fun invoke(ignored: Unit) {
            top.set(fragment.binding.contentContainer.top)
        }
    }

    // Pad filter flow — keeps only the panel states 3 and 4
    private fun kotlinx.coroutines.flow.Flow<Int>.paddingStates(): kotlinx.coroutines.flow.Flow<Int> = object : kotlinx.coroutines.flow.Flow<Int> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Int>) {
            this@paddingStates.collect(object : kotlinx.coroutines.flow.FlowCollector<Int> {
                override suspend fun emit(value: Int) {
                    // 3 and 4 are STATE_EXPANDED and STATE_COLLAPSED. Dragging (1) and settling
                    // (2) are dropped, so the camera is panned only for settled states.
                    if (value == 3 || value == 4) collector.emit(value)
                }
            })
        }
    }

    /**
     * Each value is queued through runOnMap, so pans apply in order once the map is ready.
     */
    internal inner class CameraPaddingCollector : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            runOnMap { map ->
                map.moveCamera(CameraUpdateFactory.scrollBy(0f, value.toFloat()))
            }
        }
    }

    // Top filter flow — drops the value 0
    private fun kotlinx.coroutines.flow.Flow<Int>.skipNonPanelState(): kotlinx.coroutines.flow.Flow<Int> = object : kotlinx.coroutines.flow.Flow<Int> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Int>) {
            this@skipNonPanelState.collect(object : kotlinx.coroutines.flow.FlowCollector<Int> {
                override suspend fun emit(value: Int) {
                    // A zero top would pan the camera by nothing, so it is dropped.
                    if (value != 0) collector.emit(value)
                }
            })
        }
    }
}
