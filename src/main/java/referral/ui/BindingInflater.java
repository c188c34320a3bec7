/*
 * Kotlin function-reference object that adapts ReferBinding.inflate to a three-argument Function3.
 * ReferFragment hands it out as its view-binding inflater through one shared instance.
 */
package referral.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.ReferBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class BindingInflater extends FunctionReferenceImpl implements Function3 {

    public static final BindingInflater instance = new BindingInflater();

    public BindingInflater() {
        // The arity of 3 and the signature string describe the referenced inflate method to
        // Kotlin's function-reference machinery.
        super(3, ReferBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentReferBinding;", 0);
    }

    public final ReferBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
        return ReferBinding.inflate(p0, p1, p2);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // The three arguments are cast back to their real types, and the attach flag is unboxed
        // from Boolean.
        return this.inflate((LayoutInflater)p1, (ViewGroup)p2, (Boolean)p3);
    }
}
