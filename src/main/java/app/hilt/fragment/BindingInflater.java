/*
 * Wraps the generated binding's inflate call as a three-argument function of inflater, parent and
 * attach flag, unboxing the Boolean first. PreOrderMainFragment returns the one shared INSTANCE
 * from getBindingInflater.
 */
package app.hilt.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.FragmentPreorderMenuOc2Binding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class BindingInflater extends Lambda<FragmentPreorderMenuOc2Binding> implements Function3<LayoutInflater, ViewGroup, Boolean, FragmentPreorderMenuOc2Binding> {

    public static final BindingInflater INSTANCE = new BindingInflater();

    public BindingInflater() {
        super(3);
    }

    @Override
    public FragmentPreorderMenuOc2Binding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean bool) {
        return FragmentPreorderMenuOc2Binding.inflate(layoutInflater, viewGroup, bool.booleanValue());
    }
}
