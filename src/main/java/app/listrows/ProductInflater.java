package app.listrows;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elnono.tenants.tenantname.databinding.RvItemMenuItemOc2Binding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Adapts the product binding's static inflate method to a Function3, so a ViewHolder can inflate
 * it.
 */
public final class ProductInflater extends FunctionReferenceImpl implements Function3<LayoutInflater, ViewGroup, Boolean, RvItemMenuItemOc2Binding> {
    public static final ProductInflater INSTANCE = new ProductInflater();

    /**
     * Records the arity (3), owner class, method name and JVM signature of the inflate method.
     */
    public ProductInflater() {
        super(3, RvItemMenuItemOc2Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/RvItemMenuItemOc2Binding;", 0);
    }

    /**
     * Unboxes the attach flag; a null Boolean throws.
     */
    @Override // kotlin.jvm.functions.Function3
    public RvItemMenuItemOc2Binding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean bool) {
        return invoke(layoutInflater, viewGroup, bool.booleanValue());
    }

    public final RvItemMenuItemOc2Binding invoke(LayoutInflater p0, ViewGroup p1, boolean p2) {
        return RvItemMenuItemOc2Binding.inflate(p0, p1, p2);
    }
}
