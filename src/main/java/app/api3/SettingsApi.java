/*
 * Retrofit endpoints fetching tenant settings either for one location, whose id goes in the path,
 * or from the common settings path. Both parse the same TenantSettings type, and a null locationId
 * in the path makes Retrofit throw.
 */
package app.api3;

import com.dorvono.peppersdk.model.settings.TenantSettings;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SettingsApi {

    @GET("locations/{locationId}/settings")
    Single<TenantSettings> getLocationSettings(@Path("locationId") String locationId, @Query("tenantId") String tenantId);

    @GET("locations/common/settings")
    Single<TenantSettings> getCommonSettings(@Query("tenantId") String tenantId);

}
