/*
 * Produces RSA-encrypted stamp payloads. getEncryptedStamp turns screen points plus a server nonce
 * into a Base64 string encrypted with the server's public key. nonceFetcher caches each fetched
 * nonce with its fetch time. start() begins polling for a fresh nonce every 96 seconds and hooks a
 * process lifecycle observer that pauses polling on pause and restarts it on resume.
 * refreshDisposable tracks the polling subscription inside the shared CompositeDisposable, and
 * once dispose() has run, resume() no longer restarts polling.
 */
package com.elnono.tenants.tenantname.managers;

import android.graphics.PointF;
import android.util.Base64;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.Gson;
import com.dorvono.peppersdk.model.stamps.CreateStampNonceResponse;

import app.api.service.PepperApiRepository;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import kotlin.text.Charsets;
import kotlin.text.Regex;

import kotlin.collections.MapsKt;

public final class StampEncryptionProvider {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    public final DefaultLifecycleObserver lifecycleObserver;
    public final PepperApiRepository sdkHelper;

    public final CompositeDisposable disposables;
    /**
     * Emits at once and then every 96000 ms (96 s), inside the 120000 ms window isNonceValid
     * allows, so a polled nonce is replaced before it expires.
     */
    public final Observable<Long> ticker;

    public Disposable refreshDisposable;

    /**
     * Set when a stamp request subscribes; while true, isNonceValid is false and getEncryptedStamp
     * fetches a new nonce.
     */
    public boolean nonceConsumed;
    public long lastFetchMillis;
    public CreateStampNonceResponse cachedNonce;

    public final Single<CreateStampNonceResponse> nonceFetcher;

    public boolean paused;


    public StampEncryptionProvider(final PepperApiRepository sdkHelper) {
        Intrinsics.checkNotNullParameter(sdkHelper, "sdkHelper");
        this.sdkHelper = sdkHelper;
        this.disposables = new CompositeDisposable();
        this.ticker = Observable.interval(0L, 96000L, TimeUnit.MILLISECONDS);
        // Each subscription makes a new request. The success hook stores the response and its
        // time, which both polling and getEncryptedStamp rely on.
        Single<CreateStampNonceResponse> observable = sdkHelper
                .getStampNonce(null)
                .doOnSuccess(response -> {
                    this.cachedNonce = response;
                    this.lastFetchMillis = System.currentTimeMillis();
                });
        Intrinsics.checkNotNullExpressionValue(observable, "sdkHelper.createStampNon\u2026entTimeMillis()\n        }");
        this.nonceFetcher = observable;
        // Forwards process-wide resume and pause events to resume() and pause().
        this.lifecycleObserver = new DefaultLifecycleObserver() {
            @Override
            public void onResume(@NotNull LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");

                resume();
            }

            @Override
            public void onPause(@NotNull LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                pause();
            }
        };
    }

    /**
     * Keeps refreshDisposable and the composite in step. A non-null disposable is added, and null
     * removes the current one, which CompositeDisposable.remove also disposes.
     */
    public final void setRefreshDisposable(Disposable disposable) {
        if (disposable == null && this.refreshDisposable != null) {
            CompositeDisposable composite = this.disposables;
            Disposable current = this.refreshDisposable;
            Intrinsics.checkNotNull(current);
            composite.remove(current);
        } else if (disposable != null) {
            DisposableKt.plusAssign(this.disposables, disposable);
        }
        this.refreshDisposable = disposable;
    }

    /**
     * The composite is disposed first, so resume() sees isDisposed and cannot restart polling
     * during the rest of teardown.
     */
    public final void dispose() {
        this.disposables.dispose();
        unregisterLifecycle();
        cancelRefresh();
    }

    public final void cancelRefresh() {
        Disposable disposable = this.refreshDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        setRefreshDisposable(null);
    }


    /**
     * Valid means not yet consumed, present, and fetched less than 120000 ms ago. For example, a
     * nonce fetched 119 s ago passes and one fetched 121 s ago does not.
     */
    public final boolean isNonceValid() {
        return nonceConsumed == false && this.cachedNonce != null &&
                System.currentTimeMillis() - this.lastFetchMillis < 120000;
    }

    public final Single<String> getEncryptedStamp(@NotNull final List<? extends PointF> coordinates) {

        Intrinsics.checkNotNullParameter(coordinates, "coordinates");
        Single<CreateStampNonceResponse> source;
        // A valid cached nonce avoids a network call. Otherwise, subscribing to nonceFetcher
        // fetches a new nonce and caches it.
        if (this.isNonceValid()) {
            CreateStampNonceResponse createStampNonceResponse = this.cachedNonce;
            Intrinsics.checkNotNull(createStampNonceResponse);
            source = Single.just(createStampNonceResponse);
            Intrinsics.checkNotNullExpressionValue(source, "just(key!!)");
        } else {
            source = this.nonceFetcher;
        }
        // subscribeOn moves the whole chain, the fetch included, onto the computation scheduler,
        // so the caller's thread does no RSA work.
        return source
                .doOnSubscribe(disposable -> {
                    this.markNonceConsumed();
                })
                .map(result -> this.encryptCoordinates(coordinates, result.getKey(), result.getNonce()))
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Builds the JSON {"nonce": nonce, "coordinates": [[x, y], ...]} with Gson and encrypts it as
     * one RSA block. With PKCS#1 v1.5 padding the payload can be at most the key length in bytes
     * minus 11, for example 245 bytes for a 2048-bit key, and longer input makes doFinal throw.
     */
    public final String encryptCoordinates(final List<? extends PointF> coordinates,
                                           final String publicKeyRaw,
                                           final String nonce) {
        try {
            // Strips the PEM header and footer; the remaining body is decoded with Base64.DEFAULT
            // (flag 0) and parsed as an X.509 encoded key.
            String repStartKey = StringsKt.replace(publicKeyRaw,
                    "-----BEGIN RSA PUBLIC KEY-----",
                    "",
                    false);
            String pubKeyPEM = StringsKt.trim((CharSequence) StringsKt.replace(repStartKey,
                    "-----END RSA PUBLIC KEY-----",
                    "",
                    false))
                    .toString();
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(Base64.decode(pubKeyPEM, 0)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, publicKey);
            // Each PointF becomes a two-element [x, y] list, so Gson writes an array of arrays.
            Collection<Object> points = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(coordinates, 10));
            for (PointF point : coordinates) {
                points.add(CollectionsKt.listOf(new Float[]{point.x, point.y}));
            }
            Map map = MapsKt.mapOf(TuplesKt.to("nonce", nonce), TuplesKt.to("coordinates", points));
            String data = new Gson().toJson(map);
            Charset charset = Charsets.UTF_8;
            byte[] inBytes = data.getBytes(charset);
            String encrypted = Base64.encodeToString(cipher.doFinal(inBytes), 0);
            Intrinsics.checkNotNullExpressionValue(encrypted, "encodeToString(encrypted, Base64.DEFAULT)");
            // Base64.DEFAULT output contains line breaks, which this removes to give a single-line
            // string.
            data = (new Regex("(\\r|\\n)")).replace(encrypted, "");
            return data;
        } catch (Exception exception) {
            // The original exception is rethrown unwrapped, so map delivers it to the subscriber
            // as an error with its own type.
            throw sneakyThrow(exception);
        }
    }

    public final void start() {
        // Polling starts before the observer is added. If the process is already resumed, the
        // onResume that follows finds paused false and does nothing.
        this.startPolling();
        this.registerLifecycle();
    }

    public final void startPolling() {
        // switchMapMaybe drops an in-flight fetch when the next tick arrives. Errors are printed
        // and turned into completion so one failed fetch does not end the interval. Responses are
        // ignored here because nonceFetcher has already cached them.
        setRefreshDisposable(ticker.switchMapMaybe(tick -> nonceFetcher.toMaybe()
                        .doOnError(error -> error.printStackTrace())
                        .onErrorComplete())
                .subscribe(response -> {
                }, error -> error.printStackTrace()));
    }

    public final void pause() {
        // Acts only while polling is running and not already paused, so repeated pause events
        // cancel just once.
        if (this.refreshDisposable != null) {
            if (!paused) {
                cancelRefresh();
                paused = true;
            }
        }
    }

    public final void resume() {
        // Restarts polling only after a pause, and never once dispose() has disposed the
        // composite.
        if (!disposables.isDisposed() && paused) {
            startPolling();
            paused = false;
        }
    }

    public final void registerLifecycle() {
        ProcessLifecycleOwner.get()
                .getLifecycle()
                .addObserver(lifecycleObserver);
    }


    public final void unregisterLifecycle() {
        ProcessLifecycleOwner.get()
                .getLifecycle()
                .removeObserver(lifecycleObserver);
    }

    public final void markNonceConsumed() {
        nonceConsumed = true;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves unchanged; the return
        // type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
