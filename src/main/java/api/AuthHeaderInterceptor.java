/*
 * An OkHttp interceptor that copies each outgoing request, adds fixed application headers, and
 * adds user headers when a user id is stored. It also adds the current coordinates, then continues
 * the chain with the copy.
 */
package api;

import app.api.service.PepperStorageHelper;

import java.io.IOException;

import app.api.service.LocationHolder;
import app.core.TenantSettingsRepository;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthHeaderInterceptor implements Interceptor {
    public final TenantSettingsRepository appConfig;
    public final PepperStorageHelper userSession;
    public final LocationHolder locationProvider;

    public AuthHeaderInterceptor(TenantSettingsRepository appConfig, PepperStorageHelper userSession,
                                 LocationHolder locationProvider) {
        this.appConfig = appConfig;
        this.userSession = userSession;
        this.locationProvider = locationProvider;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        // addHeader appends rather than replaces, so a request that already carries one of these
        // names ends up with two values for it.
        builder.addHeader("PEPPER-APPLICATION-ID", appConfig.getApplicationId());
        builder.addHeader("PEPPER-APP-VERSION", "4.10.044");
        builder.addHeader("PEPPER-PLATFORM", "ANDROID");
        // The token is sent with a "Token " scheme prefix; a signed-out user has neither.
        if (userSession.getUserId() != null) {
            builder.addHeader("PEPPER-USER-TOKEN", "Token " + userSession.getToken());
            builder.addHeader("PEPPER-USER-ID", userSession.getUserId());
        }
        builder.addHeader("PEPPER-LOCATION-ID", "TODO");
        // Coordinates go out as their String.valueOf text on every request, whether or not a user
        // is signed in.
        builder.addHeader("PEPPER-LATITUDE", String.valueOf(locationProvider.getLatitude2()));
        builder.addHeader("PEPPER-LONGITUDE", String.valueOf(locationProvider.getLongitude2()));
        Request request = builder.build();
        return chain.proceed(request);
    }
}
