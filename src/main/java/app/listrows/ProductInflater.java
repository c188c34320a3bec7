/*
 * Wraps MenuItemBinding.inflate as a Kotlin Function3, which ProductHolder hands to its base
 * holder to inflate a product row from an inflater, a parent and an attach flag.
 */
package app.listrows;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.MenuItemBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ProductInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * One shared instance serves every ProductHolder.
     */
    public static final ProductInflater INSTANCE = new ProductInflater();

    public ProductInflater() {
        super(3, MenuItemBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/MenuItemBinding;", 0);
    }

    @Override // kotlin.jvm.functions.Function3
    public Object invoke(Object layoutInflater, Object viewGroup, Object bool) {
        // Casts the untyped arguments and unboxes the flag; a null flag throws
        // NullPointerException.
        return invoke((LayoutInflater) layoutInflater, (ViewGroup) viewGroup, ((Boolean) bool).booleanValue());
    }

    public final MenuItemBinding invoke(LayoutInflater p0, ViewGroup p1, boolean p2) {
        return MenuItemBinding.inflate(p0, p1, p2);
    }
}
