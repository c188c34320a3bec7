/*
 * Wraps CategoryTitleItemBinding.inflate as a Kotlin Function3, which GroupTitleHolder passes to
 * its base holder to build a group-title row's binding from an inflater, a parent and an attach
 * flag.
 */
package app.listrows;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.CategoryTitleItemBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class GroupTitleInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * A single shared instance is reused by every GroupTitleHolder; nothing is stored per call.
     */
    public static final GroupTitleInflater INSTANCE = new GroupTitleInflater();

    public GroupTitleInflater() {
        super(3, CategoryTitleItemBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/CategoryTitleItemBinding;", 0);
    }

    @Override // kotlin.jvm.functions.Function3
    public Object invoke(Object layoutInflater, Object viewGroup, Object bool) {
        // Casts the untyped arguments and unboxes the flag; a null flag throws
        // NullPointerException.
        return invoke((LayoutInflater) layoutInflater, (ViewGroup) viewGroup, ((Boolean) bool).booleanValue());
    }

    public final CategoryTitleItemBinding invoke(LayoutInflater p0, ViewGroup p1, boolean p2) {
        return CategoryTitleItemBinding.inflate(p0, p1, p2);
    }
}
