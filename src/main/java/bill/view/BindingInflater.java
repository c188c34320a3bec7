/*
 * Wraps ViewBillFragmentBinding.inflate as a three-argument Kotlin function object; the generic
 * invoke casts its Object arguments and forwards them to the typed overload, which calls inflate.
 */
package bill.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.ViewBillFragmentBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function reference to ViewBillFragmentBinding.inflate, used as the fragment's binding inflater.
 * Only the inflater is null-checked, and a null attachToParent would throw when unboxed.
 */
public final class BindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * ViewBillFragment.getBindingInflater returns this one shared instance rather than building a
     * new reference each time.
     */
    public static final BindingInflater INSTANCE = new BindingInflater();

    public BindingInflater() {
        // Arity 3 matches the three inflate parameters; the owner class, method name and JVM
        // signature identify the referenced function.
        super(3, ViewBillFragmentBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lapp/databinding/ViewBillFragmentBinding;",
                0);
    }

    public final ViewBillFragmentBinding invoke(LayoutInflater p0, ViewGroup parent, boolean attachToParent) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return ViewBillFragmentBinding.inflate(p0, parent, attachToParent);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        // Any argument of the wrong runtime type fails its cast with ClassCastException before
        // inflate is reached.
        return invoke((LayoutInflater) inflater, (ViewGroup) parent, ((Boolean) attachToParent).booleanValue());
    }
}
