/*
 * Gets a Google ID token through the Identity sign-in intent and returns it as an RxJava Maybe.
 * Subscribing to requestGoogleToken reads the web client id, keeps the emitter weakly, and starts
 * the sign-in activity. The host activity's result comes back as an ActivityResultEvent on the
 * bus, and onActivityResultEvent turns it into a token, an error or an empty completion before
 * clearing the emitter. Bus registration lasts from the activity's onCreate to its onDestroy. Only
 * one request can be pending: a new subscription replaces the stored emitter.
 */
package com.elnono.tenants.tenantname.managers;

import android.content.IntentSender;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.common.api.ApiException;
import com.dorvono.peppersdk.model.settings.GoogleSignInSettings;

import app.core.TenantSettingsRepository;

import androidx.core.app.ActivityCompat;

import eventbus.EventBus;
import eventbus.Produce;

import events.Events;

import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInCredential;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class GoogleLoginManager {

    /**
     * Compared with each incoming ActivityResultEvent; results with any other code are left alone.
     */
    private final static int REQUEST_CODE_SIGN_IN = 701;

    public final AppCompatActivity activity;
    public final TenantSettingsRepository configDataManager;
    public final EventBus eventBus;
    /**
     * If the emitter has been garbage-collected by the time the result arrives, no signal is
     * delivered to it.
     */
    public WeakReference<MaybeEmitter<String>> pendingEmitter;

    public GoogleLoginManager(AppCompatActivity activity, TenantSettingsRepository configDataManager, EventBus eventBus) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(configDataManager, "configDataManager");
        Intrinsics.checkNotNullParameter(eventBus, "eventBus");
        this.activity = activity;
        this.configDataManager = configDataManager;
        this.eventBus = eventBus;
        DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                GoogleLoginManager.this.eventBus.register(GoogleLoginManager.this);
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                GoogleLoginManager.this.eventBus.unregister(GoogleLoginManager.this);
                // The observer removes itself so the destroyed activity's lifecycle no longer
                // refers to it.
                GoogleLoginManager.this.activity.getLifecycle().removeObserver(this);
            }
        };
        activity.getLifecycle().addObserver(lifecycleObserver);
    }

    public final Maybe<String> requestGoogleToken() {
        Maybe<String> maybe = Maybe.create(emitter -> {
            Intrinsics.checkNotNullParameter(emitter, "it");
            GoogleSignInSettings settings = configDataManager.getGoogleSignInSettings();
            String webClientId;
            if(settings != null) {
                webClientId = settings.getWebClientId();
            } else {
                webClientId = null;
            }

            // Missing settings, a null id or a whitespace-only id such as "  " end the Maybe with
            // IllegalArgumentException, and no sign-in screen is shown.
            if ((webClientId == null || StringsKt.isBlank(webClientId))) {
                emitter.onError(new IllegalArgumentException("webClientId is null or blank"));
            } else {
                // The emitter is stored before the intent starts so the result handler can find
                // it. Disposing or terminating the emitter runs the cancellable, which clears the
                // stored reference.
                pendingEmitter = new WeakReference<>(emitter);
                emitter.setCancellable(() -> clearPendingEmitter());
                // Each request gets a fresh random nonce and names the web client id as the server
                // client that the ID token is issued for.
                GetSignInIntentRequest gso = GetSignInIntentRequest.builder()
                        .setNonce(UUID.randomUUID().toString())
                        .setServerClientId(webClientId)
                        .build();
                Intrinsics.checkNotNullExpressionValue(gso, "builder()\n              \u2026\n                .build()");
                // Building the intent is asynchronous. On success the sign-in UI is started for
                // REQUEST_CODE_SIGN_IN; failing to build or send the intent ends the Maybe with
                // that exception.
                Identity.getSignInClient(activity).getSignInIntent(gso).addOnSuccessListener(intent -> {
                            Intrinsics.checkNotNullParameter(emitter, "$it");
                            try {
                                ActivityCompat.startIntentSenderForResult(activity, intent.getIntentSender(), REQUEST_CODE_SIGN_IN, null, 0, 0, 0, null);
                            } catch (IntentSender.SendIntentException exception) {
                                emitter.onError(exception);
                            }
                        })
                        .addOnFailureListener(exception -> {
                            Intrinsics.checkNotNullParameter(emitter, "$it");
                            Intrinsics.checkNotNullParameter(exception, "e");
                            emitter.onError(exception);
                        });
            }
        });
        return maybe;
    }

    /**
     * Synchronized because it can run both from the Rx cancellable and from the result handler.
     */
    public final synchronized void clearPendingEmitter() {
        Reference emitterRef = pendingEmitter;
        if (emitterRef != null) {
            emitterRef.clear();
        }
        pendingEmitter = null;
    }

    @Produce
    public final void onActivityResultEvent(Events.ActivityResultEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (event.requestCode != REQUEST_CODE_SIGN_IN) {
            return;
        }
        // -1 is Activity.RESULT_OK. On any other result code the sign-in counts as cancelled.
        if (event.resultCode == -1) {
            try {
                // If the intent holds no valid credential, this throws ApiException, which is sent
                // to the emitter as an error.
                SignInCredential credentials = Identity.getSignInClient(activity).getSignInCredentialFromIntent(event.data);
                Intrinsics.checkNotNullExpressionValue(credentials, "getSignInClient(activity\u2026ialFromIntent(event.data)");
                Reference emitterRef = pendingEmitter;
                if (emitterRef != null) {
                    MaybeEmitter emitter = (MaybeEmitter) emitterRef.get();
                    if (emitter != null) {
                        String token = credentials.getGoogleIdToken();
                        // RxJava does not allow null values, so a missing ID token is sent as an
                        // empty string.
                        emitter.onSuccess(token == null ? "" : token);
                    }
                }
            } catch (ApiException exception) {
                Reference emitterRef = pendingEmitter;
                if (emitterRef != null) {
                    MaybeEmitter emitter = (MaybeEmitter) emitterRef.get();
                    if (emitter != null) {
                        emitter.onError(exception);
                    }
                }
            }
        } else {
            // A cancelled sign-in completes without a token
            Reference emitterRef = pendingEmitter;
            if (emitterRef != null) {
                MaybeEmitter emitter = (MaybeEmitter) emitterRef.get();
                if (emitter != null) {
                    emitter.onComplete();
                }
            }
        }
        // The stored emitter is cleared after every result with this request code, whichever
        // branch ran.
        clearPendingEmitter();
    }
}
