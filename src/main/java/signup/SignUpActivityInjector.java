package signup;

import com.elnono.tenants.tenantname.features.auth.sign_up.main.SignUpActivity;

/**
 * The activity's component is cast to this type, so it must implement it or injection fails.
 */
public interface SignUpActivityInjector {
    /**
     * Injects dependencies into {@link SignUpActivity} instances.
     *
     * @param activity The {@link SignUpActivity} instance to inject dependencies into.
     */
    void inject(SignUpActivity activity);
}
