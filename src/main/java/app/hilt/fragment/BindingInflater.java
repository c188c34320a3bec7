package app.hilt.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.FragmentPreorderMenuOc2Binding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function reference to FragmentPreorderMenuOc2Binding.inflate. getBindingInflater returns this
 * single shared instance.
 */
public final class BindingInflater extends FunctionReferenceImpl implements Function3<LayoutInflater, ViewGroup, Boolean, FragmentPreorderMenuOc2Binding> {

    public static final BindingInflater INSTANCE = new BindingInflater();

    public BindingInflater() {
        // The signature string names the target for Kotlin reflection and equality. invoke calls
        // inflate directly and does not read it.
        super(3, FragmentPreorderMenuOc2Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentPreorderMenuOc2Binding;", 0);
    }

    @Override
    public FragmentPreorderMenuOc2Binding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean bool) {
        return FragmentPreorderMenuOc2Binding.inflate(layoutInflater, viewGroup, bool.booleanValue());
    }
}
