/*
 * Exposes the binding's static inflate as a three-argument function object, so a generic fragment
 * base can inflate this screen's binding without knowing its type.
 */
package app.signup.credential;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.SignUpSecondaryCredentialBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SecondaryCredentialBindingInflater extends FunctionReferenceImpl implements
		Function3 {
	/**
	 * Stateless shared instance returned by the fragment's getBindingInflater.
	 */
	public static final SecondaryCredentialBindingInflater INSTANCE = new SecondaryCredentialBindingInflater();

	public SecondaryCredentialBindingInflater() {
		// Arity 3 plus the owner class and method name describe the referenced inflate function.
		super(3, SignUpSecondaryCredentialBinding.class, "inflate",
				"inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentSignUpSecondaryCredentialBinding;",
				0);
	}

	public final SignUpSecondaryCredentialBinding inflate(LayoutInflater p0,
			ViewGroup p1, boolean p2) {
		Intrinsics.checkNotNullParameter(p0, "p0");
		return SignUpSecondaryCredentialBinding.inflate(p0, p1, p2);
	}

	@Override
	public Object invoke(Object p0, Object p1, Object p2) {
		// The third argument is unboxed as the attach-to-parent flag; a null or non-Boolean value
		// throws.
		return inflate((LayoutInflater) p0, (ViewGroup) p1, (Boolean) p2);
	}
}
