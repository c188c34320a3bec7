/*
 * Runs the device-location flow for one activity: permission checks, a location-settings check
 * that can open the system resolution dialog, and a stream of location updates that are filtered
 * and posted on the event bus. ensureLocationPermission requests permission and then calls
 * checkLocationSettings; startLocationUpdates calls checkLocationSettings itself and, when
 * settings are usable, subscribes to updates from the LocationProvider. A pending dialog is held
 * as a weak reference to the waiting emitter, and onActivityResult completes it when the bus
 * delivers the matching activity result, so the bus registration made in onCreate must be in
 * place. Each successful settings result is also pushed into resultSubject, and all subscriptions
 * end when the activity is destroyed.
 */
package com.elnono.tenants.tenantname.managers;

import android.content.IntentSender;
import android.location.Location;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStates;
import com.dorvono.peppersdk.model.error.PepperError;
import com.theporter.app.R;

import app.core.AppResources;
import app.core.LocationProvider;
import app.core.Logger;

import events.Events;

import eventbus.EventBus;
import eventbus.Subscribe;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.api.service.LocationHolder;

/**
 * Coordinates all location retrieval, permission checks, and resolution flows.
 */
public final class LocationUpdatesManager {
    public final AppCompatActivity activity;
    public final LocationProvider googleApiClientManager;
    public final PermissionsManager permissionsManager;
    public final EventBus eventBus;
    public final LocationHolder currentSession;
    public final AppResources resourceManager;
    /**
     * Parent of every subscription here; disposing it in onDestroy also disposes
     * locationDisposables, which the constructor adds as a child.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds only the location-update subscriptions, so stopLocationUpdates can clear them without
     * touching anything else.
     */
    public final CompositeDisposable locationDisposables;
    /**
     * Receives the result of every successful settings check; as a BehaviorSubject it replays the
     * latest value to each new subscriber.
     */
    public final BehaviorSubject<Boolean> resultSubject;
    /**
     * Non-null only while a resolution dialog is waiting for its result; while set, new settings
     * checks fail and startLocationUpdates returns early. Held weakly, so if the emitter has been
     * collected the activity result has no one to deliver to.
     */
    public Reference<SingleEmitter<Boolean>> pendingResolution;
    /**
     * Set once a resolution dialog has been shown and never reset in this class; after that, only
     * a caller passing true to checkLocationSettings can open the dialog again.
     */
    public boolean resolutionRequested;

    public LocationUpdatesManager(AppCompatActivity activity, LocationProvider googleApiClientManager, PermissionsManager permissionsManager, EventBus eventBus, LocationHolder currentSession, AppResources resourceManager) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(googleApiClientManager, "googleApiClientManager");
        Intrinsics.checkNotNullParameter(permissionsManager, "permissionsManager");
        Intrinsics.checkNotNullParameter(eventBus, "eventBus");
        Intrinsics.checkNotNullParameter(currentSession, "currentSession");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        this.activity = activity;
        this.googleApiClientManager = googleApiClientManager;
        this.permissionsManager = permissionsManager;
        this.eventBus = eventBus;
        this.currentSession = currentSession;
        this.resourceManager = resourceManager;
        CompositeDisposable locations = new CompositeDisposable();
        this.disposables.add(locations);
        this.locationDisposables = locations;
        BehaviorSubject<Boolean> create = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(create, "create<Boolean>()");
        this.resultSubject = create;
        // Registering on the bus at onCreate lets onActivityResult receive results, and onDestroy
        // tears everything down; creating this manager after the activity is already created still
        // runs onCreate, because a new lifecycle observer is brought up to the current state.
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                LocationUpdatesManager.this.eventBus.register(LocationUpdatesManager.this);
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                LocationUpdatesManager.this.disposables.dispose();
                LocationUpdatesManager.this.eventBus.unregister(LocationUpdatesManager.this);
            }
        });
    }

    /**
     * Default-argument bridge: bit 1 of i set means the flag was omitted, and it becomes false.
     */
    public static void startLocationUpdates$default(LocationUpdatesManager locationUpdatesManager, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = false;
        }
        locationUpdatesManager.startLocationUpdates(z);
    }

    /**
     * Returns early without fine permission or while a resolution dialog is pending. The flag goes
     * to checkLocationSettings, where true lets a resolvable settings error open the dialog again
     * even after one was shown. Unusable settings or a declined dialog give an empty stream, so no
     * updates start; errors are only logged.
     */
    public final void startLocationUpdates(boolean useLastLocationFirst) {
        if (!hasFineLocationPermission() || this.pendingResolution != null) {
            return;
        }
        final boolean z = useLastLocationFirst;
        CompositeDisposable compositeDisposable = this.locationDisposables;
        Disposable it = checkLocationSettings(z).flatMapObservable(new Function<Boolean, ObservableSource<Location>>() {
            @Override
            public ObservableSource<Location> apply(Boolean enabled) {
                if (!enabled.booleanValue()) {
                    return Observable.empty();
                }
                LocationRequest createLocationRequest = LocationUpdatesManager.this.createLocationRequest();
                return LocationUpdatesManager.this.googleApiClientManager.observeLocation(createLocationRequest);
            }
        }).subscribe(new Consumer<Location>() {
            @Override
            public void accept(Location location) {
                LocationUpdatesManager.onLocationUpdate(LocationUpdatesManager.this, location);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                LocationUpdatesManager.logLocationError(error);
            }
        });
        // Kept in locationDisposables so stopLocationUpdates cancels it; each call adds its own
        // subscription and update stream.
        compositeDisposable.add(it);
    }

    /**
     * Bridges each location from the update stream into handleLocation, which decides whether to
     * keep it.
     */
    public static final void onLocationUpdate(LocationUpdatesManager this$0, Location it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        this$0.handleLocation(it);
    }

    /**
     * Error handler for the update stream; it logs the throwable, and the subscription then ends.
     */
    public static final void logLocationError(Throwable it) {
        Logger logger = Logger.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        logger.logThrowable(it);
    }

    /**
     * Checks the device location settings and, when they can be resolved, asks the user to enable them.
     */
    public final Single<Boolean> checkLocationSettings(final boolean z) {
        Single<Boolean> single;
        // With no dialog pending, the settings response maps to whether location is usable, and a
        // failure goes to resolveSettingsError, which may turn it into a dialog whose outcome
        // becomes the result. The success value from either path is published to resultSubject,
        // but errors are not. With a dialog already pending, the Single fails at once with the
        // generic error string.
        if (this.pendingResolution == null) {
            LocationRequest request = createLocationRequest();
            single = this.googleApiClientManager.checkLocationSettings(request).map(new Function<LocationSettingsResponse, Boolean>() {
                @Override
                public Boolean apply(LocationSettingsResponse res) {
                    return LocationUpdatesManager.isLocationUsable(res);
                }
            }).onErrorResumeNext(new Function<Throwable, SingleSource<Boolean>>() {
                @Override
                public SingleSource<Boolean> apply(Throwable error) {
                    return LocationUpdatesManager.resolveSettingsError(LocationUpdatesManager.this, z, error);
                }
            }).doOnSuccess(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean result) {
                    LocationUpdatesManager.publishSettingsResult(LocationUpdatesManager.this, result);
                }
            });
            Intrinsics.checkNotNullExpressionValue(single, "{\n            googleApiC…lt.onNext(it) }\n        }");
        } else {
            single = Single.error(new PepperError(this.resourceManager.getString(R.string.error_abstract)));
            Intrinsics.checkNotNullExpressionValue(single, "{\n            Single.err…ror_abstract)))\n        }");
        }
        return single;
    }

    /**
     * A response without a states object counts as unusable, so the result is false rather than an
     * exception.
     */
    public static final Boolean isLocationUsable(LocationSettingsResponse res) {
        Intrinsics.checkNotNullParameter(res, "res");
        LocationSettingsStates states = res.getLocationSettingsStates();
        return Boolean.valueOf(states != null && states.isLocationUsable());
    }

    /**
     * Passes the error on unchanged unless it is a ResolvableApiException with the status code
     * below and either no dialog has been shown yet or z is true. Example: after one dialog, z
     * false returns the original error, while z true opens the dialog again. The returned Single
     * is lazy, so the dialog opens only when it is subscribed.
     */
    public static final SingleSource<Boolean> resolveSettingsError(final LocationUpdatesManager this$0, boolean z, final Throwable error) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        // Status code 6 means the settings can be fixed through a resolution dialog
        if ((this$0.resolutionRequested && !z) || !(error instanceof ResolvableApiException) || ((ResolvableApiException) error).getStatusCode() != 6) {
            return Single.error(error);
        }
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> singleEmitter) throws Exception {
                LocationUpdatesManager.startResolution(this$0, error, singleEmitter);
            }
        });
    }

    /**
     * Records the waiting emitter before launching the dialog so onActivityResult can find it, and
     * marks that a dialog has been shown. The cancellable clears the pending state when the Single
     * is disposed, which lets later checks and update starts run again.
     */
    public static final void startResolution(final LocationUpdatesManager this$0, Throwable error, SingleEmitter<Boolean> emitter) throws IntentSender.SendIntentException {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(error, "$error");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        this$0.pendingResolution = new WeakReference<>(emitter);
        this$0.resolutionRequested = true;
        emitter.setCancellable(new Cancellable() {
            @Override
            public void cancel() {
                LocationUpdatesManager.clearPendingResolution(this$0);
            }
        });
        ((ResolvableApiException) error).startResolutionForResult(this$0.activity, 201);
    }

    /**
     * Clears the weak reference and drops it, so pendingResolution is null again and new checks
     * and update starts are allowed.
     */
    public static final void clearPendingResolution(LocationUpdatesManager this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Reference<SingleEmitter<Boolean>> reference = this$0.pendingResolution;
        if (reference != null) {
            reference.clear();
        }
        this$0.pendingResolution = null;
    }

    public static final void publishSettingsResult(LocationUpdatesManager this$0, Boolean it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.resultSubject.onNext(it);
    }

    @Subscribe
    public final void onActivityResult(Events.ActivityResultEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Only results for the resolution request code are handled. A resultCode of -1
        // (Activity.RESULT_OK) means the user accepted the settings change, so the waiting Single
        // succeeds with true; any other code gives false. The pending state is cleared even when
        // the emitter has already been collected.
        if (event.requestCode == 201) {
            boolean resultOk = event.resultCode == -1;
            Reference<SingleEmitter<Boolean>> reference = this.pendingResolution;
            SingleEmitter<Boolean> singleEmitter = reference != null ? reference.get() : null;
            if (singleEmitter != null) {
                singleEmitter.onSuccess(Boolean.valueOf(resultOk));
            }
            Reference<SingleEmitter<Boolean>> reference2 = this.pendingResolution;
            if (reference2 != null) {
                reference2.clear();
            }
            this.pendingResolution = null;
        }
    }

    /**
     * Skips the prompt when fine permission is already held; otherwise PermissionsManager asks,
     * given one title/body pair for the rationale and one for the permanently denied case.
     */
    public final Single<Boolean> ensureLocationPermission() {
        Single<PermissionsManager.PermissionCheckResult> just;
        if (hasFineLocationPermission()) {
            just = Single.just(PermissionsManager.PermissionCheckResult.Granted.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(just, "{\n                Single…lt.Granted)\n            }");
        } else {
            just = this.permissionsManager.requestPermission(PermissionsManager.PermissionType.LOCATION, new Pair<>(this.resourceManager.getString(R.string.permission_detail_location), this.resourceManager.getString(R.string.permission_detail_location_body)), new Pair<>(this.resourceManager.getString(R.string.permission_permanently_denied_location_title), this.resourceManager.getString(R.string.permission_permanently_denied_location_body)));
        }
        Single<Boolean> flatMap = just.flatMap(new Function<PermissionsManager.PermissionCheckResult, SingleSource<Boolean>>() {
            @Override
            public SingleSource<Boolean> apply(PermissionsManager.PermissionCheckResult result) {
                return LocationUpdatesManager.onPermissionResult(LocationUpdatesManager.this, result);
            }
        });
        Intrinsics.checkNotNullExpressionValue(flatMap, "permissionCheck\n        …          }\n            }");
        return flatMap;
    }

    /**
     * A grant moves on to the settings check with true, so a resolution dialog may be shown again
     * even if one was shown before; any other result gives false without checking settings.
     */
    public static final SingleSource<Boolean> onPermissionResult(LocationUpdatesManager this$0, PermissionsManager.PermissionCheckResult it) {
        Single<Boolean> just;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        if (it instanceof PermissionsManager.PermissionCheckResult.Granted) {
            just = this$0.checkLocationSettings(true);
        } else {
            just = Single.just(false);
            Intrinsics.checkNotNullExpressionValue(just, "{\n                    Si…(false)\n                }");
        }
        return just;
    }

    /**
     * Because hasFineLocationPermission already requires coarse permission, the last known
     * location is fetched whenever coarse permission is granted, whatever z is; otherwise the
     * Maybe is empty. A fetched location passes through handleLocation before it is emitted.
     */
    public final Maybe<Location> observeLocationChanges(boolean z) {
        Maybe<Location> empty;
        if ((z && hasFineLocationPermission()) || hasCoarseLocationPermission()) {
            Maybe<Location> lastLocation = this.googleApiClientManager.getLastLocation();
            empty = lastLocation.doOnSuccess(new Consumer<Location>() {
                @Override
                public void accept(Location location) {
                    LocationUpdatesManager.onLastLocation(LocationUpdatesManager.this, location);
                }
            });
            Intrinsics.checkNotNullExpressionValue(empty, "{\n            googleApiC…onChanged(it) }\n        }");
        } else {
            empty = Maybe.empty();
            Intrinsics.checkNotNullExpressionValue(empty, "{\n            Maybe.empty()\n        }");
        }
        return empty;
    }

    public static final void onLastLocation(LocationUpdatesManager this$0, Location it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        this$0.handleLocation(it);
    }

    /**
     * Clears rather than disposes, so the container stays usable and a later startLocationUpdates
     * can add new subscriptions.
     */
    public final void stopLocationUpdates() {
        this.locationDisposables.clear();
    }

    /**
     * Keeps a location only if there is no best location yet or the new one is at least as recent.
     * Example: with the best at time 5000, an incoming fix at 5000 is stored and posted, and one
     * at 4000 is ignored.
     */
    public final void handleLocation(Location location) {
        Intrinsics.checkNotNullParameter(location, "location");
        Location bestLocation = this.currentSession.getBestLocation();
        if (bestLocation == null || bestLocation.getTime() <= location.getTime()) {
            this.currentSession.setFallbackLocation(location);
            this.eventBus.post(new Events.LocationEvent(location));
        }
    }

    public final LocationRequest createLocationRequest() {
        // Asks for updates every 10000 ms, no faster than every 5000 ms, only after 10 m of
        // movement, at priority 100 (PRIORITY_HIGH_ACCURACY); settings checks and updates both use
        // these values.
        LocationRequest priority = LocationRequest.create().setInterval(10000L).setFastestInterval(5000L).setSmallestDisplacement(10.0f).setPriority(100);
        Intrinsics.checkNotNullExpressionValue(priority, "create()\n            .se…y.PRIORITY_HIGH_ACCURACY)");
        return priority;
    }

    /**
     * Fine access counts only when coarse access is also granted.
     */
    public final boolean hasFineLocationPermission() {
        return hasCoarseLocationPermission() && this.permissionsManager.arePermissionsGranted("android.permission.ACCESS_FINE_LOCATION");
    }

    public final boolean hasCoarseLocationPermission() {
        return this.permissionsManager.arePermissionsGranted("android.permission.ACCESS_COARSE_LOCATION");
    }

    public final BehaviorSubject<Boolean> getResultSubject() {
        return this.resultSubject;
    }
}
