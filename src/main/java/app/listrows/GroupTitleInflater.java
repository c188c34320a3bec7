package app.listrows;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elnono.tenants.tenantname.databinding.RvItemMenuCategoryGroupTitleBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Adapts the group title binding's static inflate method to a Function3, so a ViewHolder can
 * inflate it.
 */
public final class GroupTitleInflater extends FunctionReferenceImpl implements Function3<LayoutInflater, ViewGroup, Boolean, RvItemMenuCategoryGroupTitleBinding> {
    public static final GroupTitleInflater INSTANCE = new GroupTitleInflater();

    /**
     * Records the arity (3), owner class, method name and JVM signature of the referenced inflate
     * method.
     */
    public GroupTitleInflater() {
        super(3, RvItemMenuCategoryGroupTitleBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/RvItemMenuCategoryGroupTitleBinding;", 0);
    }

    /**
     * Unboxes the attach flag, so a null Boolean throws here.
     */
    @Override // kotlin.jvm.functions.Function3
    public RvItemMenuCategoryGroupTitleBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean bool) {
        return invoke(layoutInflater, viewGroup, bool.booleanValue());
    }

    public final RvItemMenuCategoryGroupTitleBinding invoke(LayoutInflater p0, ViewGroup p1, boolean p2) {
        return RvItemMenuCategoryGroupTitleBinding.inflate(p0, p1, p2);
    }
}
