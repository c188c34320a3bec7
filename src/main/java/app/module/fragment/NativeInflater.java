/*
 * Adapts NativeFragmentBinding.inflate to a three-argument Kotlin function, so
 * NativeModuleFragment can return one shared instance as its binding inflater. invoke casts its
 * untyped arguments and unboxes the Boolean before delegating, so a null third argument throws.
 */
package app.module.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.NativeFragmentBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function-reference wrapper for NativeFragmentBinding.inflate; the constructor passes arity 3,
 * owner class, method name and JVM signature.
 */
public final class NativeInflater extends FunctionReferenceImpl implements Function3 {
    public static final NativeInflater INSTANCE = new NativeInflater();

    public NativeInflater() {
        super(3, NativeFragmentBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lapp/databinding/NativeFragmentBinding;", 0);
    }

    public final NativeFragmentBinding inflate(LayoutInflater p0, ViewGroup parent, boolean attachToParent) {
        // Only the inflater is null-checked; a null parent is passed straight through.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return NativeFragmentBinding.inflate(p0, parent, attachToParent);
    }

    @Override
    public Object invoke(Object layoutInflater, Object viewGroup, Object attachToParent) {
        return inflate((LayoutInflater) layoutInflater, (ViewGroup) viewGroup, (Boolean) attachToParent);
    }
}
