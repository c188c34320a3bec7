/*
 * Orders locations by ascending distance, as computed by LocationHelper, after casting both
 * arguments to Location, so any other element type raises ClassCastException.
 */
package com.elnono.tenants.tenantname.managers;

import comparisons.ComparisonsKt;

import com.dorvono.peppersdk.model.locations.Location;

import java.util.Comparator;

import app.util2.LocationHelper;

public final class DistanceComparator<T> implements Comparator<T> {

    @Override
    public int compare(T a, T b) {
        return ComparisonsKt.compareValues(
                LocationHelper.INSTANCE.getDistanceMeters((Location) a),
                LocationHelper.INSTANCE.getDistanceMeters((Location) b)
        );
    }
}
