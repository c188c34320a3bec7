/*
 * Retrofit endpoint fetching a menu for a tenant, location, scenario, date and zone. Each null
 * argument is left out of the query string rather than sent empty.
 */
package app.api3;

import com.dorvono.peppersdk.model.menu.MenuV4;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MenuApi {

    @GET("menu")
    Single<MenuV4> getMenu(@Query("tenantId") String tenantId,
                         @Query("locationId") String locationId,
                         @Query("scenario") String scenario,
                         @Query("date") String date,
                         @Query("zone") String zone);

}
