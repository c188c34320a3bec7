/*
 * Exposes RegisterStripeCardBinding.inflate as a three-argument function object, so code expecting
 * a Function3 can inflate the card-registration layout through one shared instance.
 */
package app.checkout.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.RegisterStripeCardBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class BindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final BindingInflater INSTANCE = new BindingInflater();

    public final RegisterStripeCardBinding invoke(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return RegisterStripeCardBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        // Casts the untyped arguments and unboxes the Boolean; a null third argument throws
        // NullPointerException.
        return this.invoke((LayoutInflater) inflater, (ViewGroup) parent, ((Boolean) attachToParent).booleanValue());
    }

    public BindingInflater() {
        // Arity 3, the owner class, the method name and its signature describe the referenced
        // method.
        super(3, RegisterStripeCardBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/RegisterStripeCardBinding;",
                0);
    }
}
