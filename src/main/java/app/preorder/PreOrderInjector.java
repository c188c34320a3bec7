package app.preorder;

import com.elnono.tenants.tenantname.features.preorder_oc2.main.PreOrderOC2Activity;

/**
 * The base activity casts the object from generatedComponent() to this type, so a mismatch throws
 * ClassCastException.
 */
public interface PreOrderInjector {

    void inject(PreOrderOC2Activity preOrderOC2Activity);

}
