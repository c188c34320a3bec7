/*
 * Singleton three-argument function that inflates a TimeSlotItemBinding from an inflater, a parent
 * and an attach flag. TimeViewHolder passes it to its base class to build each row's binding.
 */
package app.schedule;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.TimeSlotItemBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

// Function reference to TimeSlotItemBinding.inflate
public final class TimeBindingInflater extends FunctionReferenceImpl implements Function3 {

    public static final TimeBindingInflater INSTANCE = new TimeBindingInflater();

    public TimeBindingInflater() {
        // Describes the referenced function with its arity, owner class, name and JVM signature.
        super(3, TimeSlotItemBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/TimeSlotItemBinding;",
                0);
    }

    public final TimeSlotItemBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
        // The inflater is checked for null; the parent may be null.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return TimeSlotItemBinding.inflate(p0, p1, p2);
    }

    @Override
    public Object invoke(Object p0, Object p1, Object p2) {
        // The third argument is unboxed from Boolean, so passing null throws.
        return inflate((LayoutInflater) p0, (ViewGroup) p1, (Boolean) p2);
    }
}
