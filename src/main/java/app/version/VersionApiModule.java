/*
 * Builds the Retrofit client for the version check against a base URL given at construction. Each
 * createVersionApi call makes a new OkHttp client and a new Retrofit instance. Responses are
 * parsed as JSON with Gson and returned as RxJava 2 Singles.
 */
package app.version;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public final class VersionApiModule {
    public static final VersionApiCompanion Companion = new VersionApiCompanion(null);

    /**
     * The version-check address from the app's config (TenantSettingsRepository.getVersionCheckUrl).
     */
    public final String baseUrl;

    public VersionApiModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public final VersionApi createVersionApi() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE keeps the interceptor in the chain but makes it log nothing.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // Retrofit rejects a base URL whose path does not end in a slash, so baseUrl must be given
        // with one.
        Object create = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(new OkHttpClient.Builder().addInterceptor(loggingInterceptor).build())
                .build()
                .create(VersionApi.class);
        Intrinsics.checkNotNullExpressionValue(create, "Builder().baseUrl(BASE_U\u2026oningService::class.java)");
        return (VersionApi) create;
    }

    /**
     * Empty holder; the marker constructor only delegates to the no-argument one.
     */
    public static final class VersionApiCompanion {
        public VersionApiCompanion() {
        }

        public VersionApiCompanion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

}
