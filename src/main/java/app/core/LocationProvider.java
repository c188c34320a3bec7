package app.core;

import android.app.Activity;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import n6.FusedLocationProviderClient;
import n6.LocationCallback;
import n6.LocationServices;
import n6.LocationSettingsRequest;
import n6.LocationSettingsResponse;
import n6.SettingsClient;

import tasks.RxTask;

import x6.Task;

/**
 * Wraps the fused location and settings clients as Rx types, bound to the given activity.
 */
public final class LocationProvider {
    public final Activity activity;
    public final FusedLocationProviderClient fusedLocationClient;
    public final SettingsClient settingsClient;

    public LocationProvider(Activity activity) {
        kk.Intrinsics.h(activity, "activity");
        this.activity = activity;
        FusedLocationProviderClient fusedClient = LocationServices.getFusedLocationProviderClient(activity);
        kk.Intrinsics.g(fusedClient, "getFusedLocationProviderClient(activity)");
        this.fusedLocationClient = fusedClient;
        SettingsClient client = LocationServices.getSettingsClient(activity);
        kk.Intrinsics.g(client, "getSettingsClient(activity)");
        this.settingsClient = client;
    }

    /**
     * Checks whether the device's location settings can satisfy locationRequest.
     */
    public final Single<LocationSettingsResponse> checkLocationSettings(LocationRequest locationRequest) {
        kk.Intrinsics.h(locationRequest, "locationRequest");
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        kk.Intrinsics.g(builder, "Builder().addLocationRequest(locationRequest)");
        Task<LocationSettingsResponse> task = this.settingsClient.checkLocationSettings(builder.build());
        kk.Intrinsics.g(task, "settingsClient.checkLoca\u2026Settings(builder.build())");
        return RxTask.toSingle(task, this.activity);
    }

    /**
     * Never signals an error. A missing permission (SecurityException) or a failed task both end
     * as an empty Maybe.
     */
    public final Maybe<Location> getLastLocation() {
        Maybe lastLocation;
        try {
            Task<Location> task = this.fusedLocationClient.getLastLocation();
            kk.Intrinsics.g(task, "fusedLocationProviderClient.lastLocation");
            lastLocation = RxTask.toSingle(task, this.activity).I().onErrorComplete();
            kk.Intrinsics.g(lastLocation, "{\n            val task =\u2026ErrorComplete()\n        }");
        }
        catch (SecurityException securityException) {
            lastLocation = Maybe.empty();
            kk.Intrinsics.g(lastLocation, "{\n            Maybe.empty()\n        }");
        }
        return lastLocation;
    }

    public final Observable<Location> observeLocation(LocationRequest locationRequest) {
        kk.Intrinsics.h(locationRequest, "locationRequest");
        // Cold: each subscriber registers its own callback and receives its own stream of updates.
        Observable observable = Observable.create(emitter -> {
            kk.Intrinsics.h(this, "this$0");
            kk.Intrinsics.h(locationRequest, "$locationRequest");
            kk.Intrinsics.h(emitter, "emitter");
            LocationCallback callback = new LocationCallback(){

                @Override
                public void onLocationResult(LocationResult result) {
                    kk.Intrinsics.h(result, "result");
                    Location location = result.getLastLocation();
                    // Results that carry no location are dropped, not emitted.
                    if (location != null) {
                        emitter.onNext(location);
                    }
                }
            };
            // Location updates stop when the subscriber goes away.
            emitter.b(() -> this.fusedLocationClient.removeLocationUpdates(callback));
            // A missing permission reaches the subscriber through onError instead of escaping
            // create.
            try {
                // Callbacks run on the main looper, whatever thread subscribes.
                this.fusedLocationClient.requestLocationUpdates(locationRequest, callback, Looper.getMainLooper());
            }
            catch (SecurityException securityException) {
                emitter.onError(securityException);
            }
        });
        kk.Intrinsics.g(observable, "create { emitter ->\n    \u2026)\n            }\n        }");
        return observable;
    }
}
