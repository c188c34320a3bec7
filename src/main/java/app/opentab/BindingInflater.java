/*
 * Adapts the binding class's static three-argument inflate method to a Kotlin Function3, so the
 * fragment base class can inflate the layout through a single shared instance.
 */
package app.opentab;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.OpenOrDranoLioBinding;

public final class BindingInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
   public static final BindingInflater INSTANCE = new BindingInflater();

   public BindingInflater() {
      super(3, OpenOrDranoLioBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentOpenOrDranoLioBinding;", 0);
   }

   public final OpenOrDranoLioBinding inflate4(LayoutInflater p1, ViewGroup p2, boolean p3) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p1, "p0");
      return OpenOrDranoLioBinding.inflate(p1, p2, p3);
   }

   @Override
   public Object invoke(Object inflater, Object parent, Object attachToParent) {
      // Unboxes the untyped arguments from the base class's call; a null attachToParent would fail
      // on unboxing.
      return this.inflate4((LayoutInflater)inflater, (ViewGroup)parent, (Boolean)attachToParent);
   }
}
