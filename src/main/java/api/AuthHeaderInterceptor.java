package api;

import app.api.service.StorageHelper;

import java.io.IOException;

import app.api.service.LocationHolder;
import app.core.TenantSettingsRepository;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthHeaderInterceptor implements Interceptor {
    public final TenantSettingsRepository appConfig;
    public final StorageHelper userSession;
    public final LocationHolder locationProvider;

    public AuthHeaderInterceptor(TenantSettingsRepository appConfig, StorageHelper userSession,
                                 LocationHolder locationProvider) {
        this.appConfig = appConfig;
        this.userSession = userSession;
        this.locationProvider = locationProvider;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Values are read on every request, so a changed session, tenant or location applies to
        // the next call without rebuilding the client.
        Request.Builder builder = chain.request().newBuilder();

        builder.a("PEPPER-APPLICATION-ID", appConfig.getApplicationId());
        builder.a("PEPPER-APP-VERSION", "4.10.044");
        builder.a("PEPPER-PLATFORM", "ANDROID");
        // The token is sent with a "Token " scheme prefix.
        builder.a("PEPPER-USER-TOKEN", "Token " + userSession.getUserToken());
        builder.a("PEPPER-USER-ID", userSession.getUserId());
        builder.a("PEPPER-LOCATION-ID", "TODO");
        // Coordinates are converted with String.valueOf when the request is made.
        builder.a("PEPPER-LATITUDE", String.valueOf(locationProvider.getLatitude2()));
        builder.a("PEPPER-LONGITUDE", String.valueOf(locationProvider.getLongitude2()));
        Request request = builder.build();
        return chain.proceed(request);
    }
}
