/*
 * Wraps the static binding inflate method as a Kotlin function object, so code that handles any
 * binding type can call it without knowing the binding class.
 */
package app.login;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.LoginFragmentBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared inflater the base fragment calls to build LoginFragmentBinding from (inflater, parent,
 * attachToParent).
 */
public final class LoginFragmentInflater
  extends FunctionReferenceImpl implements Function3 {

    public static final LoginFragmentInflater INSTANCE = new LoginFragmentInflater();

    public LoginFragmentInflater() {
        // Arity three plus the owner class, method name and JVM signature describe the referenced
        // inflate method for reflection and equality.
        super(3, LoginFragmentBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/LoginFragmentBinding;", 0);
    }

    public final LoginFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        return LoginFragmentBinding.inflate(layoutInflater, viewGroup, z);
    }

    @Override
    public Object invoke(Object layoutInflater, Object viewGroup, Object bool) {
        // Casts the untyped arguments and unboxes the Boolean; a null attach flag would throw
        // NullPointerException here.
        return inflate((LayoutInflater) layoutInflater, (ViewGroup) viewGroup, ((Boolean) bool).booleanValue());
    }
}
