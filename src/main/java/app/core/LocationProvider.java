/*
 * Exposes device location for one Activity as Rx types. Both Play services clients are created
 * once from that activity. checkLocationSettings and getLastLocation convert one-shot Play
 * services tasks through RxTask, and observeLocation turns repeated location callbacks into a
 * stream. Permission failures are handled differently: getLastLocation hides them as an empty
 * result, while observeLocation passes them to the subscriber as an error.
 */
package app.core;

import android.app.Activity;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;

import tasks.RxTask;

import com.google.android.gms.tasks.Task;

public final class LocationProvider {
    public final Activity activity;
    public final FusedLocationProviderClient fusedLocationClient;
    public final SettingsClient settingsClient;

    public LocationProvider(Activity activity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        FusedLocationProviderClient fusedClient = LocationServices.getFusedLocationProviderClient(activity);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fusedClient, "getFusedLocationProviderClient(activity)");
        this.fusedLocationClient = fusedClient;
        SettingsClient client = LocationServices.getSettingsClient(activity);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(client, "getSettingsClient(activity)");
        this.settingsClient = client;
    }

    /**
     * Asks whether the device's current location settings can satisfy the given request, as a
     * one-shot check with that request as the only entry.
     */
    public final Single<LocationSettingsResponse> checkLocationSettings(LocationRequest locationRequest) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(locationRequest, "locationRequest");
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(builder, "Builder().addLocationRequest(locationRequest)");
        Task<LocationSettingsResponse> task = this.settingsClient.checkLocationSettings(builder.build());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(task, "settingsClient.checkLoca\u2026Settings(builder.build())");
        return RxTask.toSingle(task, this.activity);
    }

    public final Maybe<Location> getLastLocation() {
        Maybe lastLocation;
        // A SecurityException thrown while starting the task, such as when location permission is
        // missing, is caught below and yields an empty Maybe.
        try {
            Task<Location> task = this.fusedLocationClient.getLastLocation();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(task, "fusedLocationProviderClient.lastLocation");
            // onErrorComplete turns any failure of the task into an empty completion. Callers
            // therefore never see an error here and must treat emptiness as no location.
            lastLocation = RxTask.toSingle(task, this.activity).toMaybe().onErrorComplete();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lastLocation, "{\n            val task =\u2026ErrorComplete()\n        }");
        }
        catch (SecurityException securityException) {
            lastLocation = Maybe.empty();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lastLocation, "{\n            Maybe.empty()\n        }");
        }
        return lastLocation;
    }

    public final Observable<Location> observeLocation(LocationRequest locationRequest) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(locationRequest, "locationRequest");
        // Each subscription runs this block again and registers its own callback, so two
        // subscribers cause two separate update requests.
        Observable observable = Observable.create(emitter -> {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this, "this$0");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(locationRequest, "$locationRequest");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emitter, "emitter");
            LocationCallback callback = new LocationCallback(){

                @Override
                public void onLocationResult(LocationResult result) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "result");
                    // Only the newest location in each batch is emitted, and a batch without one
                    // emits nothing.
                    Location location = result.getLastLocation();
                    if (location != null) {
                        emitter.onNext(location);
                    }
                }
            };
            // Location updates stop when the subscriber goes away.
            emitter.setCancellable(() -> this.fusedLocationClient.removeLocationUpdates(callback));
            try {
                // Callbacks are delivered on the main looper, so emissions arrive on the main
                // thread unless the stream is moved elsewhere.
                this.fusedLocationClient.requestLocationUpdates(locationRequest, callback, Looper.getMainLooper());
            }
            catch (SecurityException securityException) {
                // A missing permission ends the stream with an error. Terminating the emitter then
                // runs the cancellable set above, which removes the callback.
                emitter.onError(securityException);
            }
        });
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable, "create { emitter ->\n    \u2026)\n            }\n        }");
        return observable;
    }
}
