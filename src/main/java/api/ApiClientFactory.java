/*
 * Builds the AddOnService client from three parts: a Gson converter with a fixed date pattern, an
 * OkHttp client, and Retrofit on top. Every call to createService builds a new Gson, a new client
 * and a new Retrofit instance. The client's interceptors run in the order they are added: logging
 * first, then the given AuthHeaderInterceptor.
 */
package api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates the {@link AddOnService} client.
 */
public final class ApiClientFactory {

    public static final Companion Companion = new Companion(null);

    public final AddOnService createService(AuthHeaderInterceptor interceptor) {
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        // Dates are read and written with millisecond precision and a numeric zone offset.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        // BASIC logging records only the request and response lines, not headers or bodies, so the
        // auth headers added after it do not appear in the log.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)).addInterceptor(interceptor).build();
        Object obj = new Retrofit.Builder().baseUrl("https://service.example").addConverterFactory(GsonConverterFactory.create(gson)).client(client).build().create(AddOnService.class);
        Intrinsics.checkNotNullExpressionValue(obj, "Builder().baseUrl(BASE_U\u2026AddOnService::class.java)");
        return (AddOnService) obj;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
