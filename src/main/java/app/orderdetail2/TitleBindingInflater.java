/*
 * Function object around RvOrderDetailTitleItemBinding.inflate. TitleViewHolder passes it to
 * BaseViewHolderBinding's constructor together with the parent. invoke unboxes its three untyped
 * arguments and forwards them, so a non-Boolean third argument fails the cast and a null inflater
 * is rejected by the check.
 */
package app.orderdetail2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.RvOrderDetailTitleItemBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class TitleBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final TitleBindingInflater INSTANCE = new TitleBindingInflater();

    public TitleBindingInflater() {
        // Records arity 3, the owning binding class, the function name and its JVM signature, as
        // Kotlin's function references expect.
        super(3, RvOrderDetailTitleItemBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/RvOrderDetailTitleItemBinding;", 0);
    }

    public final RvOrderDetailTitleItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        Intrinsics.checkNotNullParameter(inflater, "p0");
        return RvOrderDetailTitleItemBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        return inflate((LayoutInflater) inflater, (ViewGroup) parent, ((Boolean) attachToParent).booleanValue());
    }
}
