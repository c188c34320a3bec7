/*
 * Wraps the static PreorderCheckoutBinding.inflate as a three-argument function object: inflater,
 * parent and attach flag in, binding out. Callers that expect a Function3 can then inflate the
 * pre-order checkout layout through the single shared INSTANCE.
 */
package app.checkout;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.PreorderCheckoutBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CheckoutBindingInflater
        extends FunctionReferenceImpl
        implements Function3 {
    public static final CheckoutBindingInflater INSTANCE = new CheckoutBindingInflater();

    public CheckoutBindingInflater() {
        super(3, PreorderCheckoutBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentPreorderCheckoutBinding;", 0);
    }

    @NotNull
    public final PreorderCheckoutBinding inflateBinding(@NotNull LayoutInflater p1, @Nullable ViewGroup p2, boolean p3) {
        Intrinsics.checkNotNullParameter(p1, "p0");
        return PreorderCheckoutBinding.inflate(p1, p2, p3);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // The untyped arguments are cast and passed on. A third argument that is not a Boolean
        // throws ClassCastException, and a null one fails when it is unboxed.
        return inflateBinding((LayoutInflater) p1, (ViewGroup) p2, (Boolean) p3);
    }
}
