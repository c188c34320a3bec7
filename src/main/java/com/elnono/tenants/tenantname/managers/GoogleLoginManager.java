package com.elnono.tenants.tenantname.managers;

import android.content.IntentSender;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.common.api.ApiException;
import com.dorvono.peppersdk.model.settings.GoogleSignInSettings;

import app.core.TenantSettingsRepository;

import compat.ActivityCompat;

import eventbus.EventBus;
import eventbus.Produce;

import events.Events;

import identity.GetSignInIntentRequest;
import identity.Identity;
import identity.SignInCredential;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.UUID;

import kotlinjvm.Intrinsics;

import kotlintext.StringsKt;

/**
 * Obtains a Google ID token through the Identity sign-in intent. The result arrives later as an
 * ActivityResultEvent, handled below.
 */
public final class GoogleLoginManager {

    /**
     * Must not clash with AvatarManager's codes 101 to 103, which arrive on the same event stream.
     */
    private final static int REQUEST_CODE_SIGN_IN = 701;

    public final AppCompatActivity activity;
    public final TenantSettingsRepository configDataManager;
    public final EventBus eventBus;
    /**
     * Held weakly. The result is only delivered while the emitter is still referenced elsewhere.
     */
    public WeakReference<MaybeEmitter<String>> pendingEmitter;

    public GoogleLoginManager(AppCompatActivity activity, TenantSettingsRepository configDataManager, EventBus eventBus) {
        Intrinsics.h(activity, "activity");
        Intrinsics.h(configDataManager, "configDataManager");
        Intrinsics.h(eventBus, "eventBus");
        this.activity = activity;
        this.configDataManager = configDataManager;
        this.eventBus = eventBus;
        DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
            @Override
            public void d(LifecycleOwner owner) {
                Intrinsics.h(owner, "owner");
                GoogleLoginManager.this.eventBus.j(GoogleLoginManager.this);
            }

            @Override
            public void g(LifecycleOwner owner) {
                Intrinsics.h(owner, "owner");
                GoogleLoginManager.this.eventBus.l(GoogleLoginManager.this);
                GoogleLoginManager.this.activity.getLifecycle().c(this);
            }
        };
        activity.getLifecycle().a(lifecycleObserver);
    }

    /**
     * Succeeds with the token, which is an empty string if the credential has none. Completes
     * empty when sign-in is cancelled. Errors when the web client id is missing or blank, or when
     * sign-in fails.
     */
    public final Maybe<String> requestGoogleToken() {
        Maybe<String> maybe = Maybe.c(emitter -> {
            Intrinsics.h(emitter, "it");
            GoogleSignInSettings settings = configDataManager.getGoogleSignInSettings();
            String webClientId;
            if(settings != null) {
                webClientId = settings.getWebClientId();
            } else {
                webClientId = null;
            }

            if ((webClientId == null || StringsKt.C(webClientId))) {
                emitter.onError(new IllegalArgumentException("webClientId is null or blank"));
            } else {
                // Stored so the result handler can finish it. clearPendingEmitter is handed to the
                // emitter as well.
                pendingEmitter = new WeakReference<>(emitter);
                emitter.b(() -> clearPendingEmitter());
                GetSignInIntentRequest gso = GetSignInIntentRequest.M()
                        .c(UUID.randomUUID().toString())
                        .e(webClientId)
                        .a();
                Intrinsics.g(gso, "builder()\n              \u2026\n                .build()");
                Identity.a(activity).b(gso).h(intent -> {
                            Intrinsics.h(emitter, "$it");
                            try {
                                ActivityCompat.w(activity, intent.getIntentSender(), REQUEST_CODE_SIGN_IN, null, 0, 0, 0, null);
                            } catch (IntentSender.SendIntentException exception) {
                                // A failure to start the sign-in intent is reported to the same
                                // subscriber.
                                emitter.onError(exception);
                            }
                        })
                        .f(exception -> {
                            Intrinsics.h(emitter, "$it");
                            Intrinsics.h(exception, "e");
                            emitter.onError(exception);
                        });
            }
        });
        return maybe;
    }

    /**
     * Synchronized because this can run both from the emitter callback and from the result
     * handler.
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
        Intrinsics.h(event, "event");
        // Only this manager's request code is handled. Other results pass through untouched.
        if (event.requestCode != REQUEST_CODE_SIGN_IN) {
            return;
        }
        // -1 is Activity.RESULT_OK.
        if (event.resultCode == -1) {
            try {
                SignInCredential credentials = Identity.a(activity).a(event.data);
                Intrinsics.g(credentials, "getSignInClient(activity\u2026ialFromIntent(event.data)");
                Reference emitterRef = pendingEmitter;
                if (emitterRef != null) {
                    MaybeEmitter emitter = (MaybeEmitter) emitterRef.get();
                    if (emitter != null) {
                        String token = credentials.c0();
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
        // The emitter is cleared after every result, so a repeated result for this code finds no
        // emitter.
        clearPendingEmitter();
    }
}
