/*
 * Wraps RewardDetailsBinding.inflate in one shared three-argument function object, which
 * RewardDetailsDialogFragment returns from getBindingInflater.
 */
package app.reward;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.RewardDetailsBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class InflateBindingFunction extends FunctionReferenceImpl implements Function3 {
    public static final InflateBindingFunction INSTANCE;

    public InflateBindingFunction(){
        super(3, RewardDetailsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentRewadDetailsBinding;", 0);
    }

    static{
        InflateBindingFunction rewardDetailsBindingFunction = new InflateBindingFunction();
        INSTANCE = rewardDetailsBindingFunction;
    }

    
    /**
     * The inflater must not be null and is checked first; the parent and the attach flag are
     * forwarded unchanged to RewardDetailsBinding.inflate.
     */
    public final RewardDetailsBinding inflate(LayoutInflater p0, ViewGroup p1, boolean z){
        Intrinsics.checkNotNullParameter(p0,"p0");

        return RewardDetailsBinding.inflate(p0,p1, z);
    }

    @Override
    public Object invoke(Object obj,Object obj2,Object obj3){
        // The untyped arguments are cast back, so a null third argument fails when it is unboxed
        // to boolean, before inflate runs.
        return inflate((LayoutInflater)obj,(ViewGroup)obj2, (Boolean)obj3);
    }
}
