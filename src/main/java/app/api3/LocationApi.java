/*
 * Retrofit endpoints listing locations with caller-built query maps, listing location tag groups,
 * and fetching one location by id.
 */
package app.api3;

import com.dorvono.peppersdk.model.common.ItemsListResponse;
import com.dorvono.peppersdk.model.common.PagedItemsListResponse;
import com.dorvono.peppersdk.model.locations.Location;
import com.dorvono.peppersdk.model.locations.LocationsTagGroupApiModel;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface LocationApi {

    /**
     * Each map entry becomes one query parameter. Retrofit rejects a null key or value in the map
     * with an IllegalArgumentException.
     */
    @GET("locations")
    Single<PagedItemsListResponse<Location>> getLocations(@QueryMap Map<String, String> queryMap);

    @GET("locations/taggroups")
    Single<ItemsListResponse<LocationsTagGroupApiModel>> getLocationTagGroups();

    /**
     * Same request as getLocations, but the no-cache header makes an HTTP cache revalidate with
     * the server instead of serving a stored copy.
     */
    @GET("locations")
    @Headers("Cache-Control: no-cache")
    Single<PagedItemsListResponse<Location>> getLocationsNoCache(@QueryMap Map<String, String> queryMap);

    @GET("locations/{id}")
    Single<Location> getLocation(@Path("id") String id);

}
