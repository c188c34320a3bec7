package app.startup;

import com.elnono.tenants.tenantname.features.startup.boot.BootActivity;

/**
 * 注册注入对象
 */
public interface BootActivityInjector {
    /**
     * BaseBootActivity casts the object generatedComponent() returns to this type before injecting.
     */
    void inject(BootActivity bootActivity);
}
