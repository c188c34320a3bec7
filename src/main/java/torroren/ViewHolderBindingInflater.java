/*
 * Wraps BillUserItemBinding's static inflate method as a three-argument Kotlin function object.
 * UserViewHolder passes it to its base class to create each row's binding, and one shared INSTANCE
 * serves every holder.
 */
package torroren;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.BillUserItemBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Inflates the bill user item's view binding.
 */
public final class ViewHolderBindingInflater extends FunctionReferenceImpl implements Function3 {
  public static final ViewHolderBindingInflater INSTANCE = new ViewHolderBindingInflater();

  public ViewHolderBindingInflater() {
    super(3, BillUserItemBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lapp/databinding/BillUserItemBinding;", 0);
  }

  public final BillUserItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
    Intrinsics.checkNotNullParameter(layoutInflater, "p0");
    return BillUserItemBinding.inflate(layoutInflater, viewGroup, z);
  }

  @Override
  public Object invoke(Object p1, Object p2, Object p3) {
    // Casts each argument in order, so callers must pass an inflater, a parent group and a
    // non-null Boolean attach flag.
    return inflate((LayoutInflater) p1, (ViewGroup) p2, ((Boolean) p3).booleanValue());
  }
}
