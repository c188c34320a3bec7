/*
 * Kotlin function reference to FragmentViewOrderDetailOc2Binding.inflate, used by the base
 * fragment as its three-argument binding factory. invoke casts the untyped arguments and forwards
 * them to the typed inflate, which returns the new binding.
 */
package app.orderdetail;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.FragmentViewOrderDetailOc2Binding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class BindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Shared stateless instance, returned by OrderDetailFragment.getBindingInflater.
     */
    public static final BindingInflater INSTANCE = new BindingInflater();

    public BindingInflater() {
        super(3, FragmentViewOrderDetailOc2Binding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentViewOrderDetailOc2Binding;",
                0);
    }

    public final FragmentViewOrderDetailOc2Binding inflate(LayoutInflater inflater, ViewGroup container,
                                                           boolean attachToParent) {
        return FragmentViewOrderDetailOc2Binding.inflate(inflater, container, attachToParent);
    }

    @Override
    public Object invoke(Object inflater, Object container, Object attachToParent) {
        // The Boolean cast is unboxed into the boolean parameter, so a null third argument throws.
        return inflate((LayoutInflater) inflater, (ViewGroup) container, (Boolean) attachToParent);
    }
}
