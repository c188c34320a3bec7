/*
 * A stateless adapter that lets generic code call ResetPasswordBinding.inflate(inflater, parent,
 * attachToParent) through Function3.invoke with untyped arguments; the shared INSTANCE is what
 * getBindingInflater returns.
 */
package app.passwordreset;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.ResetPasswordBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function-object form of ResetPasswordBinding.inflate, handed to the base fragment as its
 * binding inflater.
 */
public final class ResetPasswordBindingInflater extends FunctionReferenceImpl  implements Function3 {
    public static final ResetPasswordBindingInflater INSTANCE = new ResetPasswordBindingInflater();

    public ResetPasswordBindingInflater() {
        // Records arity 3 together with the owner class and the name of the referenced inflate
        // function.
        super(3, ResetPasswordBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/ResetPasswordBinding;",
         0);
    }

    public final ResetPasswordBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
        // Only the inflater is required to be non-null; the parent group may be null.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return ResetPasswordBinding.inflate(p0, p1, p2);
    }

    @Override
    public Object invoke(Object p0, Object p1, Object p2) {
        // Casts each argument; the Boolean is unboxed into the boolean parameter, so a null third
        // argument throws NullPointerException.
        return inflate((LayoutInflater) p0, (ViewGroup) p1, (Boolean) p2);
    }
}
