/*
 * Client for a music web API that keeps one session's state: user id, screen name, password hash,
 * and the latest server token with the sig derived from it. `signIn` fills that state through
 * `StoreSignInMetaDataCallback`, after which the other request methods attach the current sig and
 * route replies through `WrappedCallback`. That wrapper stores each new token and, when a call
 * fails with a fresh token, re-sends a clone once. `signWithLastSig` then puts the current sig
 * into the outgoing clone. `toBundle` and the Bundle constructor carry the whole state between
 * components.
 */
package com.elnono.secretdj.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.elnono.secretdj.api.model.common.SecretDjResponseBase;
import com.elnono.secretdj.api.model.createuser.CreateUserResponse;
import com.elnono.secretdj.api.model.getuserdetails.GetUserDetailsResponse;
import com.elnono.secretdj.api.model.musicdigest.MusicDigestResponse;
import com.elnono.secretdj.api.model.musicselection.MusicSelectionResponse;
import com.elnono.secretdj.api.model.placesnearby.PlacesNearbyResponse;
import com.elnono.secretdj.api.model.playhistory.PlayHistoryResponse;
import com.elnono.secretdj.api.model.requestsong.RequestSongResponse;
import com.elnono.secretdj.api.model.signin.SignInResponse;
import com.elnono.secretdj.api.model.venuedetails.VenueDetailsResponse;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;

public class SecretDj
{
    private static final String BUNDLE_URL = "URL";
    private static final String BUNDLE_USER_ID = "USER_ID";
    private static final String BUNDLE_SCREEN_NAME = "SCREEN_NAME";
    private static final String BUNDLE_PASSWORD_HASH = "PASSWORD_HASH";
    private static final String BUNDLE_TOKEN = "TOKEN";
    private static final String BUNDLE_SIG = "SIG";

    /**
     * Seconds, used for connect, read and write timeouts alike.
     */
    private static final long SHORT_TIMEOUT = 10L;
    /**
     * Fixed address sent as the email field of every `createUser` request.
     */
    private static final String FAKE_EMAIL = "ignore@domain.com";

    public static final int COLLECTION_ID = 67108864;
    /**
     * Sent as the type parameter of `getSongsForJukebox`.
     */
    public static final int JUKEBOX_ITEM = 134217728;
    public static final int JUKEBOX_TEMPLATE_ID = 602;

    private final OkHttpClient httpClient;
    private final SecretDjService secretDjService;

    /**
     * Session state, written by the callbacks below on the main thread and read by
     * `signWithLastSig` on OkHttp's threads.
     */
    private String url;
    private String userId;
    private String screenName;
    private String passwordHash;
    private String lastReceivedToken;
    private String lastReceivedSig;

    private final Gson gson;

    public SecretDj(final String url)
    {
        this.url = url;
        // `signWithLastSig` is an application interceptor, so it runs for every call sent through
        // this client, retried clones included.
        httpClient = new OkHttpClient.Builder().connectTimeout(SHORT_TIMEOUT, TimeUnit.SECONDS).readTimeout(SHORT_TIMEOUT, TimeUnit.SECONDS).writeTimeout(SHORT_TIMEOUT, TimeUnit.SECONDS).addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)).addInterceptor(this::signWithLastSig).build();

        gson = new Gson();

        // Posting callbacks to the main Looper's Handler makes every `onResponse` and `onFailure`,
        // and so every state update in the wrappers, run on the main thread.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create(gson)).client(httpClient).callbackExecutor(new Handler(Looper.getMainLooper())::post).build();

        secretDjService = retrofit.create(SecretDjService.class);
    }

    /**
     * Sends a signed call with the sig of the last token received, which a retried clone of a
     * rejected call would otherwise not carry.
     */
    private okhttp3.Response signWithLastSig(final Interceptor.Chain chain) throws IOException
    {
        okhttp3.Request request = chain.request();
        // Only requests that already carry a sig parameter are rewritten, so `createUser` and
        // `signIn` pass through unchanged, as does everything before a sig exists. The stored sig
        // is already percent-encoded by `createNewSig`, hence the encoded setter.
        if (request.url().queryParameter("sig") != null && lastReceivedSig != null)
        {
            request = request.newBuilder().url(request.url().newBuilder().setEncodedQueryParameter("sig", lastReceivedSig).build()).build();
        }
        return chain.proceed(request);
    }

    private void verifySignIn()
    {
        // Checks only `passwordHash`, which `signIn` sets before its request goes out, so this
        // passes while `userId` and the sig may still be null.
        if (passwordHash == null)
        {
            throw new IllegalStateException("Signin has not been performed");
        }
    }

    public void createUser(final String firstName, final String lastName, final String screenName, final String password, final Callback<CreateUserResponse> product)
    {
        // Needs no session; the null test flag is left out of the form.
        secretDjService.createUser(firstName, lastName, screenName, password, FAKE_EMAIL, null).enqueue(product);
    }

    public void getSongsForJukebox(final String venueId, final int playlistId, final int templateId, final int offset, final Callback<MusicDigestResponse> product)
    {
        verifySignIn();
        // `playlistId` fills item, `JUKEBOX_ITEM` fills type, and `templateId` fills numentries.
        secretDjService.getSongsForJukebox(userId, venueId, lastReceivedSig, playlistId, JUKEBOX_ITEM, offset, templateId).enqueue(new WrappedCallback<MusicDigestResponse>(product));
    }

    public void getUserDetails(final Callback<GetUserDetailsResponse> product)
    {
        verifySignIn();
        secretDjService.getUserDetails(userId, lastReceivedSig).enqueue(new WrappedCallback<GetUserDetailsResponse>(product));
    }

    public void getVenuePlayHistory(final String venueId, final Integer numEntries, final Callback<PlayHistoryResponse> product)
    {
        verifySignIn();
        secretDjService.getVenuePlayHistory(userId, venueId, lastReceivedSig, numEntries).enqueue(new WrappedCallback<PlayHistoryResponse>(product));
    }

    public boolean isFeatureEnabled()
    {
        // Returns true without reading any state.
        return true;
    }

    public void musicDigest(final String venueId, final String hash, final Callback<MusicDigestResponse> product)
    {
        verifySignIn();
        secretDjService.musicDigest(userId, venueId, hash, lastReceivedSig).enqueue(new WrappedCallback<MusicDigestResponse>(product));
    }

    public void musicSelection(final String venueId, final String categoryId, final double latitude, final double longitude, final String collection, final Callback<MusicSelectionResponse> product)
    {
        verifySignIn();
        final String coordinates = createCoordinates(latitude, longitude);
        secretDjService.musicSelection(userId, venueId, lastReceivedSig, categoryId, coordinates, collection).enqueue(new WrappedCallback<MusicSelectionResponse>(product));
    }

    public void placesNearby(final double latitude, final double longitude, String collection, final Callback<PlacesNearbyResponse> product)
    {
        verifySignIn();
        final String coordinates = createCoordinates(latitude, longitude);
        secretDjService.placesNearby(userId, lastReceivedSig, coordinates, collection).enqueue(new WrappedCallback<PlacesNearbyResponse>(product));
    }

    public void requestSong(final String venueId, final double latitude, final double longitude, final String songId, final Callback<RequestSongResponse> product)
    {
        verifySignIn();
        final String coordinates = createCoordinates(latitude, longitude);
        secretDjService.requestSong(userId, venueId, lastReceivedSig, coordinates, songId).enqueue(new WrappedCallback<RequestSongResponse>(product));
    }

    public void signIn(final String screenName, final String passwordHash, final Callback<SignInResponse> product)
    {
        // Stored before the request so the reply callback can derive the sig from this
        // `passwordHash`.
        this.screenName = screenName;
        this.passwordHash = passwordHash;
        secretDjService.signIn(screenName, passwordHash).enqueue(new StoreSignInMetaDataCallback(product));
    }

    public Bundle toBundle()
    {
        // Snapshot of the full session, password hash and sig included, which the Bundle
        // constructor reads back.
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_URL, url);
        bundle.putString(BUNDLE_USER_ID, userId);
        bundle.putString(BUNDLE_SCREEN_NAME, screenName);
        bundle.putString(BUNDLE_PASSWORD_HASH, passwordHash);
        bundle.putString(BUNDLE_TOKEN, lastReceivedToken);
        bundle.putString(BUNDLE_SIG, lastReceivedSig);
        return bundle;
    }

    public void venueDetails(final String venueId, final double latitude, final double longitude, final String collection, final Callback<VenueDetailsResponse> product)
    {
        verifySignIn();
        final String coordinates = createCoordinates(latitude, longitude);
        secretDjService.venueDetails(userId, venueId, lastReceivedSig, coordinates, collection).enqueue(new WrappedCallback<VenueDetailsResponse>(product));
    }

    public SecretDj(final Bundle bundle)
    {
        // Builds a fresh client and service from the URL, then restores the session; a missing key
        // comes back null, so with no stored hash `verifySignIn` throws.
        this(bundle.getString(BUNDLE_URL));
        userId = bundle.getString(BUNDLE_USER_ID);
        screenName = bundle.getString(BUNDLE_SCREEN_NAME);
        passwordHash = bundle.getString(BUNDLE_PASSWORD_HASH);
        lastReceivedToken = bundle.getString(BUNDLE_TOKEN);
        lastReceivedSig = bundle.getString(BUNDLE_SIG);
    }

    private String createCoordinates(final double latitude, final double longitude)
    {
        // Joins the values in Double's default text form, e.g. 51.5 and -0.12 give "51.5%-0.12".
        return latitude + "%" + longitude;
    }

    /**
     * Wraps a caller's callback so each signed reply updates the stored token and sig before the
     * caller sees it.
     */
    public class WrappedCallback<T extends SecretDjResponseBase>
            implements Callback<T>
    {
        private final Callback<T> delegate;

        public WrappedCallback(Callback delegate)
        {
            this.delegate = delegate;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response)
        {
            final T body = response.body();
            if (body != null)
            {
                // A failure that repeats the stored token is not retried and reaches the delegate
                // through the branch below.
                if (!body.success && body.token != null && !body.token.equals(lastReceivedToken))
                {
                    // Something was wrong with the last token. Store the one that
                    // was returned and try again.
                    lastReceivedToken = body.token;
                    lastReceivedSig = Cryptography.createNewSig(body.token, passwordHash);
                    // Queue up the call again, signed with the new sig (signWithLastSig).
                    // It will redirect to the delegate onResponse when it is complete.
                    final Call<T> cloned = call.clone();
                    // The clone's reply goes straight to the delegate, bypassing this wrapper, so
                    // at most one retry happens and a token in that reply is not stored; the first
                    // response is never passed on.
                    cloned.enqueue(delegate);
                    return;
                }
                else if (body.token != null && !body.token.isEmpty())
                {
                    // Something was good with the last token. Store it for the next
                    // call.
                    lastReceivedToken = body.token;
                    lastReceivedSig = Cryptography.createNewSig(body.token, passwordHash);
                }
            }
            delegate.onResponse(call, response);
        }

        @Override
        public void onFailure(Call<T> call, Throwable t)
        {
            // Transport failures are passed on unchanged, with no retry.
            delegate.onFailure(call, t);
        }
    }

    /**
     * Sign-in counterpart of `WrappedCallback`: records the session from the reply before the
     * caller sees it.
     */
    public class StoreSignInMetaDataCallback
            implements Callback<SignInResponse>
    {
        private final Callback<SignInResponse> child;

        public StoreSignInMetaDataCallback(Callback<SignInResponse> child)
        {
            this.child = child;
        }

        @Override
        public void onResponse(Call<SignInResponse> call, Response<SignInResponse> response)
        {
            final SignInResponse body = response.body();
            // Any non-null body is stored, whether or not it reports success; a null token makes
            // `createNewSig` return null, so the sig becomes null too.
            if (body != null)
            {
                userId = body.userId;
                lastReceivedToken = body.token;
                lastReceivedSig = Cryptography.createNewSig(body.token, passwordHash);
            }
            child.onResponse(call, response);
        }

        @Override
        public void onFailure(Call<SignInResponse> call, Throwable t)
        {
            child.onFailure(call, t);
        }
    }
}
