/*
 * Keeps a preferred and a fallback device location in two RxJava BehaviorSubjects, both starting
 * out empty. Readers either ask for the current best value, which takes the primary location when
 * present and otherwise the fallback, or subscribe to locationStream, which applies the same
 * choice to every change of either subject. Clearing the primary location makes the fallback
 * visible again without touching it.
 */
package app.api.service;

import android.location.Location;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import app.core.optional.Optional;

public class LocationHolder {
    // preferred location
    public final BehaviorSubject<Optional<Location>> primaryLocation = BehaviorSubject.createDefault(Optional.empty());

    // used when no primary location is present
    public final BehaviorSubject<Optional<Location>> fallbackLocation = BehaviorSubject.createDefault(Optional.empty());

    /**
     * Returns null when neither subject holds a location.
     */
    public Location getBestLocation() {
        Optional<Location> primary = primaryLocation.getValue();
        if (primary != null && primary.isPresent()) return primary.getValue();
        Optional<Location> fallback = fallbackLocation.getValue();
        if (fallback != null && fallback.isPresent()) return fallback.getValue();
        return null;
    }


    /**
     * Declared with throws Exception so the method reference fits the combiner function that
     * combineLatest expects.
     */
    public static Optional<Location> pickValid(Optional<Location> primary, Optional<Location> fallback) throws Exception {
        return primary.isPresent() ? primary : fallback;
    }

    public double getLatitude2() {
        // Yields 0 when no location is known, so callers cannot tell a missing location from a
        // real zero coordinate.
        return getBestLocation() == null ? 0: getBestLocation().getLatitude();
    }
    public double getLongitude2() {
        return getBestLocation() == null ? 0: getBestLocation().getLongitude();
    }

    public Observable<Optional<Location>> locationStream() {

        // Both subjects start with a value, so the stream emits immediately on subscription and
        // again whenever either location changes.
        return Observable.combineLatest(primaryLocation, fallbackLocation,
                LocationHolder::pickValid);
    }

    public void clearPrimaryLocation() {
        primaryLocation.onNext(Optional.empty());
    }

    public void setFallbackLocation(Location loc) {
        fallbackLocation.onNext(Optional.of(loc));
    }

    public void setPrimaryLocation(Location loc) {
        primaryLocation.onNext(Optional.of(loc));
    }
}
