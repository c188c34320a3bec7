package app.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elnono.tenants.tenantname.TenantApplication;
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity;
import com.elnono.tenants.tenantname.features.welcome.WelcomeActivity;
import com.theporter.app.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.test.core.app.ApplicationProvider;
import app.databinding.LoginFragmentBinding;
import backend.BackendServer;
import start.AppRun;
import start.FreshProcess;

/** Signing in with email and password from the welcome screen: the session is kept and the app boots again. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppRun.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppRun.stopBackend();
    }

    @After
    public void releaseProcess() throws Exception {
        FreshProcess.reset();
    }

    @Test
    public void emailAndPasswordSignInBootsTheAppSignedIn() throws Exception {
        server.seedUser("ada@example.com", "secret-1", "Ada", "Lovelace");
        WelcomeActivity welcome = AppRun.boot(WelcomeActivity.class);
        welcome.findViewById(R.id.signIn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LoginFragmentBinding binding = (LoginFragmentBinding) AppRun.fragment(welcome, LoginFragment.class).getBinding();
        binding.credential.setText("ada@example.com");
        binding.password.setText("secret-1");
        binding.signIn.performClick();
        AppRun.follow(welcome, BootActivity.class);
        assertTrue(((TenantApplication) ApplicationProvider.getApplicationContext()).getStorageHelper().isLoggedIn());
    }
}
