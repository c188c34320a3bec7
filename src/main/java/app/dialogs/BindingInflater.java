/*
 * Adapts BarcodeDialogBinding.inflate to Kotlin's three-argument function type, so that
 * BarcodeDialog can return this one shared INSTANCE from getBindingInflater. invoke casts its
 * untyped arguments and forwards them to inflate.
 */
package app.dialogs;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.BarcodeDialogBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/* Function reference to the binding's inflate method, used as the dialog's binding inflater. */
public final class BindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final BindingInflater INSTANCE = new BindingInflater();

    public BindingInflater() {
        // The arity 3, the owner class, the method name and a signature string describe the
        // referenced function to the Kotlin runtime.
        super(3, BarcodeDialogBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/DialogBarcodeBinding;", 0);
    }

    public final BarcodeDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        return BarcodeDialogBinding.inflate(layoutInflater, viewGroup, z);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // The third argument is unboxed, so a null Boolean here throws NullPointerException.
        return inflate((LayoutInflater) obj, (ViewGroup) obj2, ((Boolean) obj3).booleanValue());
    }
}
