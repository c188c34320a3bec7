/*
 * Builds and caches Retrofit services for the backend, one per service interface, each on an
 * OkHttpClient kept per ServiceType. getService maps a class to its ServiceType and takes the URL
 * from urlOverrides or by putting the type's path into baseUrl. It then builds Retrofit with the
 * shared Gson converter and RxJava 2 call adapter. All clients share one disk cache and the same
 * auth, error and logging interceptors, and differ only in the version given to HeaderInterceptor.
 * A URL change clears only serviceCache, so rebuilt services reuse the existing clients.
 */
package app.api2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Converter;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

import interceptors.AuthInterceptor;
import interceptors.ErrorInterceptor;
import interceptors.HeaderInterceptor;
import interceptors.LogInterceptor;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import app.api3.LoyaltyApi;
import app.api3.OrderApi;
import app.api3.TimeSlotApi;
import app.api3.UserApi;

import net.RequestLogger;
import net.TokenStore;

import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import okhttp3.Cache;

public class ApiClient {
    /**
     * Reads and writes dates with milliseconds and a numeric zone offset; the one instance backs
     * both converterFactory and getGson.
     */
    public static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();

    /**
     * A URL stored here replaces the baseUrl template for its type; types without an entry fall
     * back to the template.
     */
    public final Map<ServiceType, String> urlOverrides = new HashMap<>();
    public final MemoryCache<OkHttpClient> retrofitCache = MemoryCache.createFor(OkHttpClient.class);

    /**
     * Keyed by service interface Class and holding the built Retrofit services; both URL setters
     * empty it.
     */
    public final MemoryCache serviceCache;
    public final RequestLogger logger;
    public final TokenStore tokenHolder;
    public final Interceptor okHttpClient;
    /**
     * Starts at level NONE, so it logs nothing unless its level is raised through this public
     * field.
     */
    public final HttpLoggingInterceptor loggingInterceptor;
    public final AuthInterceptor authInterceptor;
    public final ErrorInterceptor errorInterceptor;
    public final Converter.Factory converterFactory;
    public final CallAdapter.Factory callAdapterFactory;
    public final File cacheDir;
    public final long cacheSize;

    /** The response cache the clients share: two caches on one directory delete each other's entries as they are written. */
    private Cache cache;
    /**
     * Template in which {{service_name}} is replaced by a ServiceType path; it must be set before
     * requesting any service that has no override.
     */
    public String baseUrl;
    public final String appKey;

    /**
     * Each constant gives the path segment put into the base URL, its Retrofit interface, and the
     * version passed to HeaderInterceptor, or null for none. Settings shares "menu" with Menu and
     * three types share "api", yet each type gets its own client.
     */
    public enum ServiceType {
        Api(
                "api",
                LoyaltyApi.class,
                "9"
        ),

        Orders(
                "order",
                OrderApi.class,
                "15"
        ),

        Content(
                "content",
                app.api3.AppLayoutApi.class,
                null
        ),

        Menu(
                "menu",
                app.api3.MenuApi.class,
                "4"
        ),

        Settings(
                "menu",
                app.api3.SettingsApi.class,
                null
        ),

        TimeSlot(
                "timeslot",
                TimeSlotApi.class,
                null
        ),

        Locations(
                "api",
                app.api3.LocationApi.class,
                "9"
        ),

        User(
                "api",
                UserApi.class,
                "9"
        ),
        ;

        public final String path;
        public final String version;
        public final Class serviceClass;

        ServiceType(String path, Class serviceClass, String version) {
            this.serviceClass = serviceClass;
            this.path = path;
            this.version = version;
        }

        /**
         * Matches by identity against each constant's interface; any class not listed falls back
         * to Api, and so to its path "api" and version "9".
         */
        public static ServiceType fromClass(Class serviceClass) {
            for(ServiceType type :values()){
                if(type.serviceClass == serviceClass){
                    return type;
                }
            }

            return ServiceType.Api;
        }

        public String getVersion() {
            return version;
        }

        public String getPath() {
            return path;
        }
    }

    /**
     * No token is held until setAuthToken is called; tokenHolder is the instance given to
     * authInterceptor, and no disk cache is opened here.
     */
    public ApiClient(String appKey, File cacheDir, long cacheSize) {
        this.serviceCache = MemoryCache.create();
        this.logger = new RequestLogger();
        this.tokenHolder = new TokenStore(null);

        this.appKey = appKey;
        this.cacheDir = cacheDir;
        this.cacheSize = cacheSize;

        this.okHttpClient = new LogInterceptor.Builder()
                .setLogger(logger)
                .build();

        this.loggingInterceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE);
        this.authInterceptor = new AuthInterceptor(tokenHolder);
        this.errorInterceptor = new ErrorInterceptor();
        this.converterFactory = GsonConverterFactory.create(GSON);
        this.callAdapterFactory = RxJava2CallAdapterFactory.create();
    }

    /**
     * One OkHttpClient is kept per ServiceType for the life of this object. Neither URL setter
     * clears this cache.
     */
    public final <T> OkHttpClient getRetrofit(ServiceType serviceType) {
        return retrofitCache.getOrCompute(serviceType, () -> createRetrofitFor(serviceType));
    }

    /**
     * Extra interceptors run first, in the order given, ahead of the fixed chain of header, auth,
     * error and the two logging interceptors.
     */
    public OkHttpClient createRetrofit(String serviceVersion, Interceptor... interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cache(sharedCache())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);

        for(Interceptor interceptor : interceptors){
            builder.addInterceptor(interceptor);
        }

        builder
                .addInterceptor(new HeaderInterceptor(appKey, serviceVersion))
                .addInterceptor(authInterceptor)
                .addInterceptor(errorInterceptor)
                .addInterceptor(okHttpClient)
                .addInterceptor(loggingInterceptor);

        return builder.build();
    }

    private synchronized Cache sharedCache() {
        if (cache == null) cache = new Cache(cacheDir, cacheSize);
        return cache;
    }

    private OkHttpClient createRetrofitFor(ServiceType serviceType) {

        return createRetrofit(serviceType.getVersion());
    }
    private Object createService(Class serviceClass) {
        final ServiceType serviceType = ServiceType.fromClass(serviceClass);
        String baseUrl;

        if(urlOverrides.containsKey(serviceType)){
            baseUrl = urlOverrides.get(serviceType);
        }
        else {
            final String serviceName = serviceType.getPath();
            // For Orders, the "order" path takes the place of {{service_name}}; a null baseUrl
            // with no override fails at this call.
            baseUrl = this.baseUrl.replace("{{service_name}}", serviceName);
        }

        final OkHttpClient retrofit = getRetrofit(serviceType);

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .client(retrofit)
                .build()
                .create(serviceClass);
    }

    public void setUrlOverride(ServiceType serviceType, String url) {
        // TextUtils.isEmpty already covers null, so both null and "" remove the override and
        // restore the template URL.
        if(url == null || TextUtils.isEmpty(url)) {
            urlOverrides.remove(serviceType);
        }
        else {
            urlOverrides.put(serviceType, url);
        }
        // Cached services keep the old URL, so they are dropped and rebuilt on the next
        // getService.
        serviceCache.clear();
    }

    public void setBaseUrl(String url){
        this.baseUrl = url;
        serviceCache.clear();
    }

    public static Gson getGson() {
        return GSON;
    }

    public String getUrlOverride(ServiceType serviceType) {
        return urlOverrides.get(serviceType);
    }

    public <T> T getService(Class<T> serviceClass) {
        // The cast is unchecked; each interface maps to one service until a URL setter clears the
        // cache.
        return (T) serviceCache.getOrCompute(serviceClass, () -> createService(serviceClass));
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setLogTag(String logTag) {
        logger.setTag(logTag);
    }

    public void setAuthToken(String token) {
        this.tokenHolder.setToken(token);
    }
}
