package app.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import app.api.service.PepperStorageHelper;

import io.reactivex.b0_2;
import io.reactivex.x_2;

import kk.r_2;

import lj.b_2;

import wm.t_2;

import app.core.optional.Optional;

public final class DeviceIdProvider {
    public final Context context;
    public final TenantSettingsRepository configDataManager;
    public final PepperStorageHelper storageHelper;

    public DeviceIdProvider(Context context, TenantSettingsRepository configDataManager,
                            PepperStorageHelper storageHelper) {
          super();
        r_2.h(context,"context");
        r_2.h(configDataManager,"configDataManager");
        r_2.h(storageHelper,"storageHelper");
        this.context = context;
        this.configDataManager = configDataManager;
        this.storageHelper = storageHelper;
    }

    /**
     * Reading the Android id raises the HardwareIds lint warning, which this annotation silences.
     */
    @SuppressLint("HardwareIds")
    public x_2<Optional<String>> getDeviceId() {
        if (!configDataManager.isDeviceUniquenessEnabled()) {
            return x_2.w(Optional.Companion.absent());
        }

        String ids = storageHelper.getDeviceId();


        if(!(ids == null || t_2.C(ids))) {
            return x_2.w(Optional.Companion.of(ids));
        }

        ContentResolver contentResolver = context.getContentResolver();
        // Without a content resolver neither the Android id nor the Firebase fallback is tried;
        // the result is absent.
        if (contentResolver == null) {
            return x_2.w(Optional.Companion.absent());
        }
        String id = Settings.Secure.getString(contentResolver, "android_id");

        // Without an Android id, fall back to the Firebase installation id
        return (id == null || t_2.C(id))
                ?
                b_2.c(com.google.firebase.installations.a_2.n().getId(), (Activity) this.context).x(
                        it -> wrapDeviceId(it)
                ).z(
                        e -> absentOnError(e)
                )

                :
                x_2.w(Optional.Companion.of(id));


    }

    public static final Optional<String> wrapDeviceId(String it) {
        r_2.h(it, "it");
        return Optional.Companion.of(it);
    }

    /**
     * Turns any failure into an absent id rather than passing the error on.
     */
    public static final b0_2<Optional<String>> absentOnError(Throwable it) {
        r_2.h(it, "it");
        return x_2.w(Optional.Companion.absent());
    }
}
