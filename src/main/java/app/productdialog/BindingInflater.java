/*
 * Kotlin function-reference object that inflates a SimpleProductDialogBinding. The single shared
 * INSTANCE is what the dialog returns as its binding factory.
 */
package app.productdialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.SimpleProductDialogBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class BindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final BindingInflater INSTANCE = new BindingInflater();

    public BindingInflater() {
        super(3, SimpleProductDialogBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/DialogSimpleProductOc2Binding;",
                0);
    }

    public final SimpleProductDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return SimpleProductDialogBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public Object invoke(Object o1, Object o2, Object o3) {
        // The arguments are cast without checks: a null third argument fails when the Boolean is
        // unboxed, and wrong types throw ClassCastException.
        return this.inflate((LayoutInflater)o1, (ViewGroup)o2, (Boolean)o3);
    }
}
