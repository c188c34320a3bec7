/*
 * Adapts EnterDobBinding.inflate into a Kotlin three-argument function, shared as one INSTANCE, so
 * a fragment base can inflate its view binding generically; only the inflater is null-checked, and
 * the parent may be null.
 */
package app.dob;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.EnterDobBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class BindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final BindingInflater INSTANCE = new BindingInflater();
    public final EnterDobBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return EnterDobBinding.inflate(p0, p1, p2);
    }

    public BindingInflater() {
        super(3, EnterDobBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentEnterDobBinding;", 0);
    }

    /* Untyped entry point of the three-argument function */
    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // Casts each untyped argument; a null third argument fails when it is unboxed.
        return inflate(((LayoutInflater) p1), ((ViewGroup) p2), ((Boolean) p3).booleanValue());
    }
}
