/*
 * Wraps OnboardingFragmentBinding.inflate as a Kotlin three-argument function. The fragment hands
 * it out as its binding inflater, so callers can create the view binding generically through
 * invoke.
 */
package app.onboarding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.OnboardingFragmentBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class BindingInflater extends FunctionReferenceImpl implements Function3 {
  public static final BindingInflater instance = new BindingInflater();

  public BindingInflater() {
    super(3, OnboardingFragmentBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentOnboardingBinding;", 0);
  }

  public  final OnboardingFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
    Intrinsics.checkNotNullParameter(layoutInflater, "p0");
    return OnboardingFragmentBinding.inflate(layoutInflater, viewGroup, z);
  }

  @Override
  public Object invoke(Object arg0, Object arg1, Object arg2) {
    // The third argument is unboxed from Boolean, so a null attach flag fails here, and inflate
    // rejects a null inflater.
    return inflate((LayoutInflater) arg0, (ViewGroup) arg1, (Boolean) arg2);
  }
}
