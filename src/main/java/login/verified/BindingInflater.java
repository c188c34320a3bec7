/*
 * Adapts VerifiedLoginBinding.inflate into a three-argument Kotlin function object. The fragment
 * returns the shared INSTANCE from getBindingInflater, so its base class can inflate the binding
 * without knowing the concrete binding type.
 */
package login.verified;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.VerifiedLoginBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class BindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final BindingInflater INSTANCE = new BindingInflater();

    public final VerifiedLoginBinding inflate(LayoutInflater p1, ViewGroup p2, boolean p3) {
        return   VerifiedLoginBinding.inflate(p1,p2,p3);
    }

    public BindingInflater() {
        super(3, VerifiedLoginBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentVerifiedLoginBinding;", 0);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // Arguments must come in inflater, parent, attach order; unboxing the third throws
        // NullPointerException if it is null.
        return inflate
                 ( (LayoutInflater) p1,
                 (ViewGroup) p2,  (Boolean) p3
                );
    }
}
