/*
 * Wraps QuantitySelectOptionBinding's static inflate as a three-argument function, which
 * QuantityViewHolder passes to its base class to inflate its row; the single INSTANCE is shared.
 */
package modifiers;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.QuantitySelectOptionBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class QuantityInflater extends FunctionReferenceImpl implements Function3 {
    public static final QuantityInflater INSTANCE = new QuantityInflater();

    public QuantityInflater() {
        super(3, QuantitySelectOptionBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/RvItemQuantitySelectOptionBinding;", 0);
    }

    /**
     * A null inflater fails the non-null check and throws.
     */
    public final QuantitySelectOptionBinding inflate(LayoutInflater p1, ViewGroup p2, boolean p3) {
                Intrinsics.checkNotNullParameter(p1, "p0");
        return QuantitySelectOptionBinding.inflate(p1, p2, p3);
    }

    /**
     * Casts the raw arguments; the attach flag is unboxed, so a null there throws.
     */
    @Override
    public Object invoke(Object layoutInflater, Object parent, Object attachToParent) {
        return inflate((LayoutInflater) layoutInflater, (ViewGroup) parent, (Boolean) attachToParent);
    }
}
