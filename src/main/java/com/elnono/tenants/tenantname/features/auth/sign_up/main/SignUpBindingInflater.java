package com.elnono.tenants.tenantname.features.auth.sign_up.main;

import android.view.LayoutInflater;

import databinding.ActivitySignUpBinding;

import jk.l_2;

import kk.o_2;

/**
 * Single shared function object that inflates the sign-up binding. The super arguments describe
 * the referenced inflate function: arity 1, owner, name and signature.
 */
public final class SignUpBindingInflater extends o_2 implements l_2<LayoutInflater, ActivitySignUpBinding> {
   public static final SignUpBindingInflater INSTANCE = new SignUpBindingInflater();

   public SignUpBindingInflater() {
      super(1, ActivitySignUpBinding.class, "inflate",
              "inflate(Landroid/view/LayoutInflater;)Lcom/elnono/tenants/tenantname/databinding/ActivitySignUpBinding;",
              0);
   }

   @Override
   public final ActivitySignUpBinding invoke(LayoutInflater inflater) {
      return ActivitySignUpBinding.inflate(inflater);
   }
}
