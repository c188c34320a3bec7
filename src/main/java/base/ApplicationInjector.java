package base;

import com.elnono.tenants.tenantname.TenantApplication;

/**
 * BaseApplication casts the app's component to this type to inject TenantApplication.
 */
public interface ApplicationInjector {
    void inject(TenantApplication application);
}
