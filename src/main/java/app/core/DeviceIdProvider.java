/*
 * Resolves an optional device identifier as a Single, trying sources in order. When the tenant
 * setting for device uniqueness is off it emits absent; otherwise it uses the id already held by
 * the storage helper, then the secure-settings Android id, then the Firebase installation id. Only
 * the last source is asynchronous, and every other branch emits at once through Single.just.
 * Errors from the installation lookup become an absent value, so that lookup never makes the
 * returned Single fail.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import app.api.service.PepperStorageHelper;

import io.reactivex.SingleSource;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import tasks.RxTask;

import kotlin.text.StringsKt;

import app.core.optional.Optional;

public final class DeviceIdProvider {
    public final Context context;
    public final TenantSettingsRepository configDataManager;
    public final PepperStorageHelper storageHelper;

    public DeviceIdProvider(Context context, TenantSettingsRepository configDataManager,
                            PepperStorageHelper storageHelper) {
          super();
        Intrinsics.checkNotNullParameter(context,"context");
        Intrinsics.checkNotNullParameter(configDataManager,"configDataManager");
        Intrinsics.checkNotNullParameter(storageHelper,"storageHelper");
        this.context = context;
        this.configDataManager = configDataManager;
        this.storageHelper = storageHelper;
    }

    @SuppressLint("HardwareIds")
    public Single<Optional<String>> getDeviceId() {
        // Checked first, so with the setting off neither the stored id nor any system id is read.
        if (!configDataManager.isDeviceUniquenessEnabled()) {
            return Single.just(Optional.Companion.absent());
        }

        String ids = storageHelper.getDeviceId();


        // A stored value that is null, empty or only whitespace counts as missing and falls
        // through to the system sources.
        if(!(ids == null || StringsKt.isBlank(ids))) {
            return Single.just(Optional.Companion.of(ids));
        }

        ContentResolver contentResolver = context.getContentResolver();
        // A null resolver ends the chain with absent rather than trying the installation id.
        if (contentResolver == null) {
            return Single.just(Optional.Companion.absent());
        }
        String id = Settings.Secure.getString(contentResolver, "android_id");

        // Without an Android id, fall back to the Firebase installation id
        return (id == null || StringsKt.isBlank(id))
                ?
                RxTask.toSingle(com.google.firebase.installations.FirebaseInstallations.getInstance().getId(), (Activity) this.context).map(
                        it -> wrapDeviceId(it)
                ).onErrorResumeNext(
                        e -> absentOnError(e)
                )

                :
                Single.just(Optional.Companion.of(id));


    }

    /**
     * Mapping step for the installation id task result: the emitted id is wrapped as a present
     * value.
     */
    public static final Optional<String> wrapDeviceId(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Optional.Companion.of(it);
    }

    /**
     * Error fallback for the installation lookup: whatever the Throwable, the Single resumes with
     * an absent value.
     */
    public static final SingleSource<Optional<String>> absentOnError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Single.just(Optional.Companion.absent());
    }
}
