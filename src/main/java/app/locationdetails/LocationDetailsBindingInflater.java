/*
 * Exposes LocationsDetailsBinding.inflate as a three-argument Kotlin function reference, so the
 * fragment can hand its base class a way to build the view binding. invoke casts its untyped
 * arguments to a layout inflater, a parent group and an attach flag, then delegates to inflate.
 * The constructor records the arity of 3, the owning class, and the method name and signature the
 * reference describes.
 */
package app.locationdetails;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.LocationsDetailsBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LocationDetailsBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final LocationDetailsBindingInflater INSTANCE = new LocationDetailsBindingInflater();

    public LocationDetailsBindingInflater() {
        super(3, LocationsDetailsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/LocationsDetailsBinding;", 0);
    }

    public final LocationsDetailsBinding inflate(LayoutInflater p0, ViewGroup group, boolean attachToParent) {
        return LocationsDetailsBinding.inflate(p0, group, attachToParent);
    }

    @Override
    public Object invoke(Object inflater, Object group, Object attachToParent) {
        // A third argument that is not a Boolean fails the cast with a ClassCastException, and a
        // null one fails when it is unboxed for the boolean parameter.
        return inflate((LayoutInflater) inflater, (ViewGroup) group, (Boolean) attachToParent);
    }
}
