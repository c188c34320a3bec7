package app.locationdetails;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elnono.tenants.tenantname.databinding.FragmentLocationsDetailsBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Stateless singleton that adapts the binding's static inflate method to the Function3 the base
 * fragment expects.
 */
public final class LocationDetailsBindingInflater extends FunctionReferenceImpl implements Function3<LayoutInflater, ViewGroup, Boolean, FragmentLocationsDetailsBinding> {
    public static final LocationDetailsBindingInflater INSTANCE = new LocationDetailsBindingInflater();

    public LocationDetailsBindingInflater() {
        // Arity 3 and this JVM signature describe the referenced inflate method. They must match
        // its parameters and return type.
        super(3, FragmentLocationsDetailsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentLocationsDetailsBinding;", 0);
    }

    public final FragmentLocationsDetailsBinding inflate(LayoutInflater p0, ViewGroup group, boolean attachToParent) {
        return FragmentLocationsDetailsBinding.inflate(p0, group, attachToParent);
    }

    @Override
    public FragmentLocationsDetailsBinding invoke(LayoutInflater inflater, ViewGroup group, Boolean attachToParent) {
        return inflate(inflater, group, attachToParent);
    }
}
