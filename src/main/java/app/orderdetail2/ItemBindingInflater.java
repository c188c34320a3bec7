/*
 * Function object around SummarisedOrderItemBinding.inflate. ItemViewHolder passes it to
 * BaseViewHolderBinding's constructor together with the parent. invoke unboxes its three untyped
 * arguments and forwards them, so a non-Boolean third argument fails the cast and a null inflater
 * is rejected by the check.
 */
package app.orderdetail2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.SummarisedOrderItemBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ItemBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final ItemBindingInflater INSTANCE = new ItemBindingInflater();

    public ItemBindingInflater() {
        // Records arity 3, the owning binding class, the function name and its JVM signature, as
        // Kotlin's function references expect.
        super(3, SummarisedOrderItemBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/SummarisedOrderItemBinding;", 0);
    }

    public final SummarisedOrderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        Intrinsics.checkNotNullParameter(inflater, "p0");
        return SummarisedOrderItemBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        return inflate((LayoutInflater) inflater, (ViewGroup) parent, ((Boolean) attachToParent).booleanValue());
    }
}
