/*
 * Retrofit endpoints fetching app layouts, one app module and localization strings, each scoped by
 * a tenant query parameter and returned as an RxJava Single.
 */
package app.api3;

import com.dorvono.peppersdk.model.view.Screens;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AppLayoutApi {

    /**
     * A leading slash makes Retrofit resolve the path from the base URL's host root and ignore any
     * base path. Every path in this interface starts this way.
     */
    @GET("/applayouts/active")
    Single<Screens> getActiveAppLayout(@Query("tenantId") String tenantId);

    @GET("/applayouts")
    Single<List<Screens>> getAppLayouts(@Query("tenantId") String tenantId);

    @GET("/applayouts/{layoutId}")
    Single<Screens> getAppLayout(@Path("layoutId") String appLayoutId, @Query("tenantId") String tenantId);

    @GET("/appmodules/{moduleId}")
    Single<com.dorvono.peppersdk.model.view.Module> getAppModule(@Path("moduleId") String appModuleId, @Query("tenantId") String tenantId, @Query("locationId") String locationId);

    @GET("/apps/localization")
    Single<Map<String, String>> getLocalization(@Query("tenantId") String tenantId);

}
