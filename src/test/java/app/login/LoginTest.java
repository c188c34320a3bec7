package app.login;

import static org.junit.Assert.assertTrue;

import com.elnono.tenants.tenantname.TenantApplication;
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity;
import com.elnono.tenants.tenantname.features.welcome.WelcomeActivity;
import com.theporter.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.test.core.app.ApplicationProvider;
import app.databinding.LoginFragmentBinding;
import start.AppRun;
import start.AppStartBase;

/** Signing in with email and password from the welcome screen: the session is kept and the app boots again. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppStartBase {

    @Test
    public void emailAndPasswordSignInBootsTheAppSignedIn() throws Exception {
        server.seedUser("ada@example.com", "secret-1", "Ada", "Lovelace");
        WelcomeActivity welcome = AppRun.boot(WelcomeActivity.class);
        AppRun.await(() -> AppRun.laidOut(welcome.findViewById(R.id.signIn)));
        AppRun.tap(welcome.findViewById(R.id.signIn));
        LoginFragmentBinding binding = (LoginFragmentBinding) AppRun.fragment(welcome, LoginFragment.class).getBinding();
        binding.credential.setText("ada@example.com");
        binding.password.setText("secret-1");
        AppRun.await(() -> AppRun.laidOut(binding.signIn));
        AppRun.tap(binding.signIn);
        AppRun.follow(welcome, BootActivity.class);
        assertTrue(((TenantApplication) ApplicationProvider.getApplicationContext()).getStorageHelper().isLoggedIn());
    }
}
