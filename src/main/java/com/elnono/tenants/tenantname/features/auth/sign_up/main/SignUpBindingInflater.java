/*
 * Wraps SignUpActivityBinding.inflate as a one-argument function object, shared through a single
 * INSTANCE, so it can be supplied as an activity's binding inflater.
 */
package com.elnono.tenants.tenantname.features.auth.sign_up.main;

import android.view.LayoutInflater;

import app.databinding.SignUpActivityBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SignUpBindingInflater extends FunctionReferenceImpl implements Function1 {
   public static final SignUpBindingInflater INSTANCE = new SignUpBindingInflater();

   public SignUpBindingInflater() {
      super(1, SignUpActivityBinding.class, "inflate",
              "inflate(Landroid/view/LayoutInflater;)Lcom/elnono/tenants/tenantname/databinding/SignUpActivityBinding;",
              0);
   }

   /**
    * The argument is cast to LayoutInflater, so any other type fails with ClassCastException.
    */
   @Override
   public final Object invoke(Object inflater) {
      return SignUpActivityBinding.inflate((LayoutInflater) inflater);
   }
}
