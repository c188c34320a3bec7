package app.bill.main;

import com.elnono.tenants.tenantname.features.bill.main.BillMainActivity;

/**
 * injectOnce casts the result of generatedComponent() to this type.
 */
public interface BillMainInjector {
    void inject(BillMainActivity activity);
}
