/*
 * Builds the checkout screen's view binding: FragmentOrderCheckoutBinding.inflate is wrapped as a
 * three-argument function that BaseCheckoutFragment returns from getBindingInflater.
 */
package app.core.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.databinding.FragmentOrderCheckoutBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class BindingInflater extends Lambda implements Function3 {
   /**
    * A single shared instance, since the inflater holds no state.
    */
   public static final BindingInflater INSTANCE = new BindingInflater();

   public BindingInflater() {
      super(3);
   }

   @Override
   public Object invoke(Object inflater, Object parent, Object attachToParent) {
      return this.inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attachToParent);
   }

   /**
    * The boolean follows the inflate convention of attaching to the parent immediately.
    */
   public final ViewBinding inflate(LayoutInflater inf, ViewGroup parent, boolean attachToParent) {
      return FragmentOrderCheckoutBinding.inflate(inf, parent, attachToParent);
   }
}
