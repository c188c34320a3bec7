/*
 * Wraps binding inflation as a Kotlin Function3, so the fragment can hand it over as a value. The
 * generic invoke casts its three Object arguments and delegates to inflateBinding, which calls
 * FenroTecByPercentBinding.inflate with them unchanged.
 */
package app.fenrotec;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.FenroTecByPercentBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Singleton that exposes FenroTecByPercentBinding.inflate as a three-argument function.
 */
public final class InflateFunction extends FunctionReferenceImpl implements Function3 {
  public static final InflateFunction INSTANCE = new InflateFunction();

  public InflateFunction() {
    // Records arity 3, the owner class and the method name for the function reference. The final 0
    // passes no extra flags.
    super(3, FenroTecByPercentBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentFenroTecByPercentBinding;", 0);
  }

  @Override
  public Object invoke(Object inflater, Object parent, Object attachToParent) {
    LayoutInflater layoutInflater = (LayoutInflater)inflater;
    ViewGroup viewGroup = (ViewGroup)parent;
    // Unboxing throws a NullPointerException if attachToParent is null, and a wrongly typed
    // argument fails at the casts above.
    boolean attach = ((Boolean)attachToParent).booleanValue();
    return this.inflateBinding(layoutInflater, viewGroup, attach);
  }

  public final FenroTecByPercentBinding inflateBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return FenroTecByPercentBinding.inflate(inflater, parent, attachToParent);
  }
}
