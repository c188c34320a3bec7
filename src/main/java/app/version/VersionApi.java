/*
 * Retrofit endpoint fetching minimum app versions; appId "main" requests android/main.json
 * relative to the base URL.
 */
package app.version;

import app.menu.product.MinimumVersions;
import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface VersionApi {
    @GET("android/{appId}.json")
    Single<MinimumVersions> getAppVersion(@Path("appId") String appId);
}
