package com.elnono.tenants.tenantname.features.welcome;

/**
 * WelcomeActivity casts its component to this type to be injected.
 */
public interface WelcomeActivityInjector {
    void inject(WelcomeActivity activity);
}
