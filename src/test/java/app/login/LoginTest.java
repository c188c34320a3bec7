package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.elnono.tenants.tenantname.TenantApplication;
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity;
import com.elnono.tenants.tenantname.features.welcome.WelcomeActivity;
import com.theporter.app.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import androidx.test.core.app.ApplicationProvider;
import app.core.TenantSettingsRepository;
import app.databinding.LoginFragmentBinding;
import backend.BackendServer;
import start.FreshProcess;

/** Signing in with email and password from the welcome screen: the session is kept and the app boots again. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start();
        System.setProperty(TenantSettingsRepository.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(TenantSettingsRepository.SERVER_URL_PROPERTY);
        server.stop();
    }

    @After
    public void releaseProcess() throws Exception {
        FreshProcess.reset();
    }

    @Test
    public void emailAndPasswordSignInBootsTheAppSignedIn() throws Exception {
        server.seedUser("ada@example.com", "secret-1", "Ada", "Lovelace");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        welcome.findViewById(R.id.signIn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LoginFragment login = null;
        for (Fragment f : welcome.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginFragment) login = (LoginFragment) f;
        }
        LoginFragmentBinding binding = (LoginFragmentBinding) login.getBinding();
        binding.credential.setText("ada@example.com");
        binding.password.setText("secret-1");
        binding.signIn.performClick();
        for (int i = 0; i < 200 && shadowOf(welcome).peekNextStartedActivity() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(BootActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(((TenantApplication) ApplicationProvider.getApplicationContext()).getStorageHelper().isLoggedIn());
    }
}
