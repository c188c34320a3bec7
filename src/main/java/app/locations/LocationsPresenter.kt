/*
 * Drives a paged, filterable list of locations for a view by keeping every input in a state flow
 * and deriving every output from those flows. showItems stores the item types, the range limit and
 * the permission preference, then starts the tag-group load. onInit asks for location permission,
 * and once the required-permissions flow reports true it reads the session location into the map
 * and current location flows. Search text, the my-locals flag, visible tag groups, item types, map
 * position and current position are combined into request parameters, and each new set replaces
 * the running Pager over LocationsDataSource. Every page stream is then trimmed by distance when
 * the range is limited, and the selected location is marked in it.
 */
package app.locations

import android.location.Location

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map

import com.elnono.tenants.tenantname.managers.LocationUpdatesManager
import com.elnono.tenants.tenantname.managers.PermissionsManager
import com.dorvono.peppersdk.model.locations.LocationsTagGroup
import com.dorvono.peppersdk.model.view.ItemType
import com.theporter.app.R

import app.api.service.LocationHolder
import app.api.service.PepperApiRepository
import app.api.service.PepperStorageHelper

import io.reactivex.Single

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.core.AnalyticsTracker
import app.core.AppResources
import app.core.Logger
import app.core.ProgressDialogFactory

import app.util2.LocationHelper

import app.location.LocationListItem

import app.locations.filters.SelectedLocationFilter

import app.locations2.LocationsDataSource

import app.core.optional.Optional
import app.core.optional.combineSixFlows
import app.core.optional.hasSameElements
import app.core.optional.toOptionalValue

/**
 * The presenter only uses the collaborators it is given: sdkHelper supplies tag groups and backs
 * the data source, storageHelper supplies the login state, and currentSession and
 * locationUpdatesManager supply the device position.
 */
class LocationsPresenter(
        private val storageHelper: PepperStorageHelper,
        private val sdkHelper: PepperApiRepository,
        private val resourceManager: AppResources,
        private val permissionsManager: PermissionsManager,
        private val locationUpdatesManager: LocationUpdatesManager,
        private val currentSession: LocationHolder,
        private val loadingManager: ProgressDialogFactory
) : LocationPresenter() {

    /**
     * Set only by showItems. onInit skips the permission request only when this is true and the
     * range is explicitly not limited.
     */
    private var dontAskForPermissions: Boolean = false

    private val errorMessages = MutableSharedFlow<String>()

    /**
     * Starts as null, so availableFilters, filtersAvailable and visibleTagGroups emit nothing
     * until loadFilters has finished. After that it holds those caller filters whose group and tag
     * were both found among the loaded groups.
     */
    private val activeTagFilters = MutableStateFlow<List<SelectedLocationFilter>?>(null)

    /**
     * Replaced by the result of getTagGroups, or by an empty list when that call fails.
     */
    private val tagGroupsState = MutableStateFlow<List<LocationsTagGroup>>(emptyList())

    // tag groups that have no active filter yet
    private val availableFilters: Flow<List<LocationsTagGroup>> = tagGroupsState
            .combine(activeTagFilters.filterNotNull()) { tagGroups, tags ->
                tagGroups.filter { group -> tags.none { it.tagGroupId == group.id } }
            }

    /**
     * Must stay above selectedFiltersCount and visibleTagGroups, whose initializers read it
     * through selectedTagsFlow(). Declared below them, it would still be null when they run.
     */
    private val selectedTags = MutableStateFlow<List<SelectedLocationFilter>>(emptyList())

    /**
     * True when some tag group has no active filter yet, or when the user is logged in.
     */
    private val filtersAvailable: Flow<Boolean> = availableFilters.map {
        // isLoggedIn is only called when availableFilters emits, so a change in login state alone
        // produces no new value.
        it.isNotEmpty() || storageHelper.isLoggedIn()
    }

    /**
     * Written by updateSearchQuery, which stores null as empty text.
     */
    private val searchQuery = MutableStateFlow("")

    private val myLocalsOnly = MutableStateFlow(false)

    /**
     * After showItems this is never null, because showItems maps null to an empty array.
     * pagedResults passes the array unchanged into the request parameters.
     */
    private val itemTypes = MutableStateFlow<Array<ItemType>?>(emptyArray())

    /**
     * Null until updateLocation or the session lookup sets it. pagedResults waits on
     * filterNotNull, so no page is requested before a map position exists.
     */
    private val mapLocation = MutableStateFlow<Optional<Location>?>(null)

    /**
     * An empty Optional means the lookup found no location, while null means no lookup has
     * completed yet. pagedResults waits for a non-null value.
     */
    private val currentLocation = MutableStateFlow<Optional<Location>?>(null)

    /**
     * An empty Optional means nothing is selected. selectLocation stores a copy whose last copy
     * argument is false, and pagedResults sets that argument to true on the matching row.
     */
    private val selectedLocation = MutableStateFlow<Optional<LocationListItem.SummarisedLocationData>>(Optional.empty())

    /**
     * Null until showItems, and every flow built on limitLocationsRangeFlow waits for it.
     */
    private val limitLocationsRange = MutableStateFlow<Boolean?>(null)

    /**
     * Must stay above hasRequiredLocationPermissions, whose initializer reads it through
     * isLocationsRangeLimited(). Declared below it, the field would still be null at that point.
     */
    private val limitLocationsRangeFlow: Flow<Boolean> = limitLocationsRange.filterNotNull()

    /**
     * Null until setLocationAccess or a permission result writes it, which holds back both
     * permission flows.
     */
    private val hasLocationAccess = MutableStateFlow<Boolean?>(null)

    private val hasPreciseLocationAccess = MutableStateFlow<Boolean?>(null)

    /**
     * Emits true when either coarse or precise access is granted, but only after both flags have
     * been set at least once.
     */
    private val hasSomeLocationPermission: Flow<Boolean> = hasLocationAccess.filterNotNull()
            .combine(hasPreciseLocationAccess.filterNotNull()) { hasLocation, hasPrecise -> hasLocation || hasPrecise }

    /**
     * && binds tighter than ||, so this is true when the range is unlimited, and otherwise only
     * when both coarse and precise access are granted. It emits nothing until limitLocationsRange
     * and both access flags are non-null.
     */
    private val hasRequiredLocationPermissions: Flow<Boolean> = combine(
            isLocationsRangeLimited(),
            hasLocationAccess.filterNotNull(),
            hasPreciseLocationAccess.filterNotNull()
    ) { limitLocationsRange, hasLocation, hasPrecise ->
        !limitLocationsRange || hasLocation && hasPrecise
    }

    /**
     * The "my locals" flag counts as one filter: two tags plus the flag gives 3.
     */
    private val selectedFiltersCount: Flow<Int> = selectedTagsFlow()
            .combine(myLocalsOnly) { tags, myLocals ->
                tags.size + if (myLocals) 1 else 0
            }

    // tag groups reduced to the selected and preselected tags
    private val visibleTagGroups: Flow<List<LocationsTagGroup>> = combine(
            tagGroupsState,
            selectedTagsFlow().distinctUntilChanged { old, new -> old.hasSameElements(new) },
            activeTagFilters.filterNotNull()
    ) { tagGroups, selected, preselected ->
        (selected + preselected)
                .groupBy { it.tagGroupId }
                .map { (groupId, tags) -> groupId to tags.map { it.tagId } }
                .mapNotNull { (groupId, tagIds) ->
                    tagGroups.firstOrNull { it.id == groupId }
                            ?.let { matchingGroup ->
                                LocationsTagGroup(
                                        matchingGroup.id,
                                        matchingGroup.name,
                                        matchingGroup.isMatchAll,
                                        matchingGroup.sort,
                                        matchingGroup.tags.filter { tagIds.contains(it.id) }
                                )
                            }
                }
    }

    /**
     * A new request is built only when an input really changes. Search text is compared after
     * trimming and debounced by 200 ms. The current location counts as unchanged when two present
     * values are less than 5.0 apart by LocationHelper.distanceBetween.
     */
    private val pagedResults: Flow<PagingData<LocationListItem>> = combineSixFlows(
            searchQuery
                    .distinctUntilChanged { old, new -> old.trim() == new.trim() }
                    .debounce(200L),
            myLocalsOnly,
            visibleTagGroups.distinctUntilChanged { old, new -> old == new },
            getItemTypes(),
            mapLocation.filterNotNull(),
            getLocations()
                    .filterNotNull()
                    .distinctUntilChanged { oldOptional, newOptional ->
                        val left = oldOptional.value ?: return@distinctUntilChanged false
                        // If either side is empty the values count as different, so a change to or
                        // from an empty Optional always passes through, as does a repeated empty
                        // value.
                        val right = newOptional.value ?: return@distinctUntilChanged false
                        LocationHelper.distanceBetween(left, right) < 5.0
                    }
    ) { searchText, myLocals, tagGroups, types, mapOptional, currentOptional ->
        LocationsDataSource.RequestParams(types, searchText, tagGroups, myLocals, mapOptional.value, currentOptional.value)
    }
            .flatMapLatest { query ->
                Pager(PagingConfig(pageSize = 50), null) {
                    // Each query gets a fresh data source built from the same parameters whenever
                    // the Pager asks for one. cachedIn then keeps the loaded pages in scope()
                    // while the inner flatMapLatest re-applies distance and selection.
                    LocationsDataSource(sdkHelper, storageHelper, query)
                }
                        .flow
                        .cachedIn(scope())
                        .flatMapLatest { pagingData ->
                            getSelections()
                                    .combine(isLocationsRangeLimited()) { selected, filterByDistance ->
                                        selected.value to filterByDistance
                                    }
                                    .map { (selected, filterByDistance) ->
                                        withContext(Dispatchers.Default) {
                                            // only locations within a distance of 80 are kept when filtering by distance
                                            val filteredPagedDate = if (filterByDistance) {
                                                // The filter runs on Dispatchers.Default, since
                                                // withContext wraps the whole step.
                                                pagingData.filter { item ->
                                                    if (item is LocationListItem.SummarisedLocationData) {
                                                        // Rows that are not SummarisedLocationData pass
                                                        // unchanged, while a summarised row with no distance
                                                        // is dropped. With the limit on, a row at 80.0
                                                        // stays, and rows at 80.5 or with null distance are
                                                        // removed.
                                                        val distance = item.distance
                                                        distance != null && distance <= 80.0
                                                    } else {
                                                        true
                                                    }
                                                }
                                            } else {
                                                pagingData
                                            }
                                            // selected is the Optional's value. When nothing is
                                            // selected, rows keep the flag they were loaded with.
                                            if (selected != null) {
                                                filteredPagedDate.map { item ->
                                                    if (item is LocationListItem.SummarisedLocationData && item.location.id == selected.location.id) {
                                                        // Rows are matched by location id, so a row loaded
                                                        // on a later page is marked too. The copy differs
                                                        // from the row only in its last argument, which is
                                                        // set to true.
                                                        item.copy(item.location, item.isFavourite, item.isClosest, item.distanceInMeters, true)
                                                    } else {
                                                        item
                                                    }
                                                }
                                            } else {
                                                filteredPagedDate
                                            }
                                        }
                                    }
                        }
            }

    /**
     * Call this before start, which reads the dontAskForPermissions and limitLocationsRange values set
     * here.
     * Null types become an empty array.
     */
    override fun showItems(types: Array<ItemType>?, filters: List<SelectedLocationFilter>?, limitLocationsRange: Boolean, dontAskForPermissions: Boolean) {
        // getItemTypes() returns itemTypes, so this writes the same flow that pagedResults reads.
        getItemTypes().value = types ?: emptyArray()
        this.limitLocationsRange.value = limitLocationsRange
        this.dontAskForPermissions = dontAskForPermissions
        // Each call starts another tag-group request and adds its subscription through
        // addDisposable.
        loadFilters(filters)
    }

    override fun onFilterButtonClick() {
        // The tracked value is the item types converted by fromItemTypeToService and joined with
        // joinToString's default ", " separator. It is null when no types are set.
        AnalyticsTracker.trackLocationFiltersTapped(getItemTypes().value?.joinToString { ItemType.fromItemTypeToService(it) })

        scope().launch(Dispatchers.Default) {
            // This suspends until the first filters load has finished, because filtersAvailable
            // waits on activeTagFilters. `!= true` also covers a flow that ends without a value.
            if (areFiltersAvailable().take(1).firstOrNull() != true) {
                return@launch
            }
            // Read once, at click time. An empty list is shown if the flow ends without a value.
            val tagGroups = availableFilters.take(1).firstOrNull() ?: emptyList()
            // View calls switch to the main dispatcher because the work above runs on
            // Dispatchers.Default.
            withContext(Dispatchers.Main.immediate) {
                runOnView {
                    // The selected tags and the my-locals flag are read at this moment, so the
                    // view opens on the user's current choice.
                    showLocationGroups(tagGroups, storageHelper.isLoggedIn(), selectedTagsFlow().value, myLocalsOnly.value)
                }
            }
        }
    }

    override fun showLocations(items: List<SelectedLocationFilter>, showMyLocals: Boolean) {
        // pagedResults combines these two flows separately, so each write can start its own
        // request.
        myLocalsOnly.value = showMyLocals
        selectedTagsFlow().value = items
    }

    override fun updateLocation(latitude: Double, longitude: Double) {
        // The `!= false` test lets a missing map location, whether a null flow value or an empty
        // Optional, take the update. Identical coordinates leave the flow untouched, so the pager
        // is not restarted.
        if (mapLocation.value
                        ?.value
                        ?.let { it.latitude != latitude || it.longitude != longitude } != false) {
            // "map" is only the provider name given to the Location.
            mapLocation.value = Location("map")
                    .apply {
                        this.latitude = latitude
                        this.longitude = longitude
                    }
                    .toOptionalValue()
        }
    }

    override fun requestLocationPermission() {
        addDisposable(permissionsManager.requestPermission(PermissionsManager.PermissionType.LOCATION,
                Pair(
                        resourceManager.getString(R.string.permission_detail_location),
                        resourceManager.getString(R.string.permission_detail_location_body)
                ),
                Pair(
                        resourceManager.getString(R.string.permission_permanently_denied_location_title),
                        resourceManager.getString(R.string.permission_permanently_denied_location_body)
                ))
                .subscribe(
                        { result ->
                            val isRequired = result is PermissionsManager.PermissionCheckResult.Granted

                            // Granted sets both flags to true, and Partial sets coarse to true and
                            // precise to false. Any other result clears both, so with a limited
                            // range only Granted satisfies hasRequiredLocationPermissions.
                            if (!isRequired && result !is PermissionsManager.PermissionCheckResult.Partial) {
                                hasLocationAccess.value = false
                                hasPreciseLocationAccess.value = false
                            } else {
                                hasLocationAccess.value = isRequired || result is PermissionsManager.PermissionCheckResult.Partial
                                hasPreciseLocationAccess.value = isRequired
                            }
                        },
                        {
                            // A failed request is treated like a denial, so both permission flows
                            // still receive a value.
                            hasLocationAccess.value = false
                            hasPreciseLocationAccess.value = false
                        }
                ))
    }

    override fun release() {
        super.release()
        // Only the child coroutines are cancelled, so scope() itself can still launch new work
        // afterwards.
        scope().coroutineContext.cancelChildren()
    }

    private fun observeCurrentSession() {
        // Only the first value of locationStream is used. If it is empty, one reading from
        // locationUpdatesManager is tried, and a missing reading or an error from it becomes an
        // empty Optional. Errors from the session stream itself go to the empty handler and leave
        // both flows unchanged.
        addDisposable(currentSession
                .locationStream()
                .take(1L)
                .singleOrError()
                .flatMap {
                    if (it.isPresent()) {
                        Single.just(it)
                    } else {
                        locationUpdatesManager.observeLocationChanges(false)
                                .map { location -> location.toOptionalValue() }
                                .toSingle(Optional.empty())
                                .onErrorReturnItem(Optional.empty())
                    }
                }
                .subscribe({
                    // A map position that is already set keeps priority over the session location.
                    // The current location is replaced on every successful lookup.
                    if (mapLocation.value?.value == null) {
                        mapLocation.value = it
                    }
                    getLocations().value = it
                }, {
                }))
    }

    /**
     * A filter survives only if its tag exists in its own group. For example, a preselected group
     * 7 with tag 3 is dropped when the loaded group 7 has no tag 3. A failed load becomes an empty
     * list, which clears every preselected filter.
     */
    private fun loadFilters(filters: List<SelectedLocationFilter>?) {
        addDisposable(sdkHelper.getTagGroups(loadingManager.createDefaultProgressDialog(R.string.progress_abstract))
                .onErrorReturn { ArrayList() }
                .subscribe(
                        { tagGroups ->
                            // keep only the filters whose group and tag still exist
                            activeTagFilters.value = filters?.filter { tag ->
                                tagGroups.any { group ->
                                    group.id == tag.tagGroupId && group.tags.any { it.id == tag.tagId }
                                }
                            } ?: emptyList()
                            // activeTagFilters is written before tagGroupsState, so flows that
                            // combine both can first see the new filters paired with the previous
                            // groups.
                            tagGroupsState.value = tagGroups
                        },
                        { Logger.INSTANCE.logError("Failed to load filters", it) }
                ))
    }

    /**
     * The three coroutines run in scope() until release cancels them. A search is tracked only
     * after 400 ms without typing, and only when the query is not blank.
     */
    override fun onInit() {
        // A null limitLocationsRange, before showItems has run, also requests the permission.
        if (!dontAskForPermissions || limitLocationsRange.value != false) {
            requestLocationPermission()
        }
        scope().launch {
            searchQuery.debounce(400L).filter { !it.isBlank() }.collect {
                AnalyticsTracker.trackLocationSearch(it)
            }
        }
        scope().launch {
            // Every true emission starts another session lookup, each with its own subscription.
            hasRequiredLocationPermissions().collect {
                if (it) {
                    observeCurrentSession()
                }
            }
        }
    }

    /**
     * Lets the view report permission state directly, without a request. When the range is
     * limited, both values must be true before the session location is read.
     */
    override fun setLocationAccess(locationAccess: Boolean, preciseLocationAccess: Boolean) {
        hasLocationAccess.value = locationAccess
        hasPreciseLocationAccess.value = preciseLocationAccess
    }

    override fun selectLocation(item: LocationListItem.SummarisedLocationData?) {
        // Null stores an empty selection. A non-null item is copied with the last argument false,
        // and pagedResults then marks the matching row.
        getSelections().value = item?.copy(item.location, item.isFavourite, item.isClosest, item.distanceInMeters, false).toOptionalValue()
    }

    override fun updateSearchQuery(query: String?) {
        searchQuery.value = query ?: ""
    }

    fun availableSelectionsFlow(): Flow<List<LocationsTagGroup>> = availableFilters
    override fun getErrorMessages(): MutableSharedFlow<String> = errorMessages
    override fun getItemTypes(): MutableStateFlow<Array<ItemType>?> = itemTypes
    /**
     * Returns the mutable flow itself, so callers can write the tag selection directly, as
     * showLocations does.
     */
    fun selectedTagsFlow(): MutableStateFlow<List<SelectedLocationFilter>> = selectedTags
    override fun getSelections(): MutableStateFlow<Optional<LocationListItem.SummarisedLocationData>> = selectedLocation
    /**
     * pagedResults and observeCurrentSession both reach currentLocation through this accessor.
     */
    override fun getLocations(): MutableStateFlow<Optional<Location>?> = currentLocation
    override fun areFiltersAvailable(): Flow<Boolean> = filtersAvailable
    override fun hasRequiredLocationPermissions(): Flow<Boolean> = hasRequiredLocationPermissions
    override fun hasSomeLocationPermission(): Flow<Boolean> = hasSomeLocationPermission
    override fun isLocationsRangeLimited(): Flow<Boolean> = limitLocationsRangeFlow
    override fun getPagedResults(): Flow<PagingData<LocationListItem>> = pagedResults
    override fun getSelectedFiltersCount(): Flow<Int> = selectedFiltersCount
}
