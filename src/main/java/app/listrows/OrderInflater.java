/*
 * Wraps RvItemMenuRecentOrdersBinding.inflate as a Kotlin Function3, which OrderHolder gives its
 * base holder to build a recent-order row's binding from an inflater, a parent and an attach flag.
 */
package app.listrows;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elnono.tenants.tenantname.databinding.RvItemMenuRecentOrdersBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class OrderInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * One shared instance is used by every OrderHolder; nothing is kept per call.
     */
    public static final OrderInflater INSTANCE = new OrderInflater();

    public OrderInflater() {
        super(3, RvItemMenuRecentOrdersBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/RvItemMenuRecentOrdersBinding;", 0);
    }

    @Override // kotlin.jvm.functions.Function3
    public Object invoke(Object layoutInflater, Object viewGroup, Object bool) {
        // Casts the untyped arguments and unboxes the flag; a null flag throws
        // NullPointerException.
        return invoke((LayoutInflater) layoutInflater, (ViewGroup) viewGroup, ((Boolean) bool).booleanValue());
    }

    public final RvItemMenuRecentOrdersBinding invoke(LayoutInflater p0, ViewGroup p1, boolean p2) {
        return RvItemMenuRecentOrdersBinding.inflate(p0, p1, p2);
    }
}
