/*
 * Injection contract that the activity component is cast to in order to inject a MainActivity.
 */
package referral.claim;

import com.elnono.tenants.tenantname.features.main.MainActivity;

public interface MainActivityInjector {

    void injectMainActivity(MainActivity mainActivity);
}
