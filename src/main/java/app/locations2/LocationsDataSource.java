/*
 * Pages location list items for the Paging library. Each loadSingle call asks PepperApiRepository
 * for one page of locations, filtered by the query, tag groups, item types, favourites flag and
 * user location. It then turns each location into a SummarisedLocationData that carries a
 * favourite mark, a first-item flag and a distance from the reference location. Filters are copied
 * from RequestParams once in the constructor, so changing them needs a new source. Page keys are
 * opaque strings from the API's page summary, and failures come back as LoadResult.Error rather
 * than as stream errors.
 */
package app.locations2;

import android.location.Location;

import androidx.paging.PagingSource;
import androidx.paging.PagingState;
import androidx.paging.rxjava2.RxPagingSource;

import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;
import app.location.LocationListItem;
import app.util2.LocationHelper;

import com.dorvono.peppersdk.model.locations.LocationsTagGroup;
import com.dorvono.peppersdk.model.users.User;
import com.dorvono.peppersdk.model.view.ItemType;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LocationsDataSource extends RxPagingSource<String, LocationListItem> {
    public final boolean favouritesOnly;
    /**
     * True only when the request carried a user location; it decides whether a location is sent to
     * the API.
     */
    public final boolean hasUserLocation;
    public final ItemType[] itemTypes;
    public final Location referenceLocation;
    public final String query;
    public final Location userLocation;
    public final PepperApiRepository sdkHelper;
    public final PepperStorageHelper storageHelper;
    public final List<LocationsTagGroup> tagGroups;

    /**
     * Holder for one search's filters. Only filters is checked for null, so the query, the item
     * types and both locations may be null.
     */
    public static final class RequestParams {
        public final boolean favouritesOnly;
        public final Location location;
        public final Location referenceLocation;
        public final ItemType[] itemTypes;
        public final String query;
        public final List<LocationsTagGroup> tagGroups;

        public RequestParams(ItemType[] itemTypes, String query, List<? extends LocationsTagGroup> filters, boolean favouritesOnly, Location location, Location referenceLocation) {
            Intrinsics.checkNotNullParameter(filters, "filters");

            this.itemTypes = itemTypes;
            this.query = query;
            // Unchecked cast of the wildcard list; the list is stored as given, not copied.
            this.tagGroups = (List<LocationsTagGroup>) filters;
            this.favouritesOnly = favouritesOnly;
            this.location = location;
            this.referenceLocation = referenceLocation;
        }

        public final Location getLocation() {
            return this.location;
        }

        public final List<LocationsTagGroup> getTagGroups() {
            return this.tagGroups;
        }

        public final ItemType[] getItemTypes() {
            return this.itemTypes;
        }

        public final String getQuery() {
            return this.query;
        }

        public final boolean isFavouritesOnly() {
            return this.favouritesOnly;
        }

        public final Location getReferenceLocation() {
            return this.referenceLocation;
        }
    }

    public LocationsDataSource(PepperApiRepository sdkHelper, PepperStorageHelper storageHelper, RequestParams requestData) {
        Intrinsics.checkNotNullParameter(sdkHelper, "sdkHelper");
        Intrinsics.checkNotNullParameter(storageHelper, "storageHelper");
        Intrinsics.checkNotNullParameter(requestData, "requestData");

        this.sdkHelper = sdkHelper;
        this.storageHelper = storageHelper;

        itemTypes = requestData.getItemTypes();
        query = requestData.getQuery();
        tagGroups = requestData.getTagGroups();
        favouritesOnly = requestData.isFavouritesOnly();
        userLocation = requestData.getLocation();
        referenceLocation = requestData.getReferenceLocation();

        hasUserLocation = userLocation != null;
    }

    @Override
    public Single<PagingSource.LoadResult<String, LocationListItem>> loadSingle(PagingSource.LoadParams<String> params) {
        Intrinsics.checkNotNullParameter(params, "params");

        // Passed to the API unchanged as the page cursor; it also decides the first-item flag
        // below.
        String key = params.getKey();

        int pageSize = params.getLoadSize();

        // Logged-out users, a missing stored user or a null favourites list all yield an empty
        // list, so no item is marked as favourite.
        List<String> userFavourites = storageHelper.isLoggedIn()
                ? Optional.ofNullable(storageHelper.getUser()).map(User::getFavouriteLocations).orElse(CollectionsKt.emptyList())
                : CollectionsKt.emptyList();

        // A blank query, empty tag groups and empty item types are all sent as null, so the API
        // sees one form for no filter. The page size is capped at 100, so a load size of 150
        // requests 100 items.
        Single<PagingSource.LoadResult<String, LocationListItem>> result = sdkHelper.getLocationsPage(
                        query == null || StringsKt.isBlank(query) ? null : query,
                        tagGroups == null || tagGroups.isEmpty() ? null : tagGroups,
                        favouritesOnly,
                        itemTypes == null || itemTypes.length == 0 ? null : itemTypes,
                        hasUserLocation ? userLocation : null,
                        key,
                        Math.min(100, pageSize),
                        null
                ).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnSuccess(result1 -> {
                    // Stores the raw page before mapping; if this throws, the error reaches
                    // onErrorReturn and becomes a LoadResult.Error.
                    storageHelper.saveLongDebugLocations(result1.getItems());
                })
                .<PagingSource.LoadResult<String, LocationListItem>>map(result1 -> {
                    // Presized to the page's item count, or 10 when the items are not a
                    // Collection.
                    List<LocationListItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(result1.getItems(), 10));
                    // Position within this page. The third argument is true only for index 0 on a
                    // keyless request that has a reference location.
                    int index = 0;
                    // An item is a favourite when its id is in userFavourites; its distance is
                    // measured from referenceLocation, or null when there is none.
                    for (com.dorvono.peppersdk.model.locations.Location item : result1.getItems()) {
                        // guards against the index counter overflowing
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        // mask 16: the fifth argument takes its default value
                        items.add(new LocationListItem.SummarisedLocationData(
                                item,
                                userFavourites.contains(item.getId()),
                                referenceLocation != null && key == null && index == 0,
                                referenceLocation != null
                                        ? LocationHelper.INSTANCE.distanceBetween(referenceLocation, LocationHelper.INSTANCE.toAndroidLocation(item))
                                        : null,
                                false,
                                16,
                                null
                        ));
                        // Incremented after each item, which keeps index 0 on the first location
                        // only.
                        index++;
                    }

                    // prevKey is null, so the source only pages forward; a null next key from the
                    // summary ends paging.
                    return new PagingSource.LoadResult.Page<>(items, null, result1.getPageSummary().getNextKey());
                })
                .onErrorReturn(result1 -> new PagingSource.LoadResult.Error<>(result1));

        return result;
    }

    @Override
    public String getRefreshKey(PagingState<String, LocationListItem> state) {
        // Returning null gives a refresh no key derived from the current scroll position.
        return null;
    }
}
