/*
 * Wraps CategoryMenuItemBinding.inflate as a Kotlin Function3, which CategoryHolder hands to its
 * base holder so a category row's binding can be built from an inflater, a parent and an attach
 * flag.
 */
package app.listrows;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.CategoryMenuItemBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CategoryInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * One shared instance serves every CategoryHolder, since no fields are set per call.
     */
    public static final CategoryInflater INSTANCE = new CategoryInflater();

    public CategoryInflater() {
        super(3, CategoryMenuItemBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/CategoryMenuItemBinding;", 0);
    }

    @Override // kotlin.jvm.functions.Function3
    public Object invoke(Object layoutInflater, Object viewGroup, Object bool) {
        // Casts the untyped arguments and unboxes the flag, so a null flag throws
        // NullPointerException.
        return invoke((LayoutInflater) layoutInflater, (ViewGroup) viewGroup, ((Boolean) bool).booleanValue());
    }

    public final CategoryMenuItemBinding invoke(LayoutInflater p0, ViewGroup p1, boolean p2) {
        return CategoryMenuItemBinding.inflate(p0, p1, p2);
    }
}
