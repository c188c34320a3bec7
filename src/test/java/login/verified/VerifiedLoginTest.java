/*
 * Runs two-step sign-in end to end against the test backend, set at class start to require a
 * one-time code plus a password. A seeded user enters the e-mail on the login fragment. The test
 * waits until the backend has issued a code and the verified-login fragment shows. It types that
 * code and the password, follows the app to BootActivity, and checks storage reports the user
 * logged in.
 */
package login.verified;

import static org.junit.Assert.assertTrue;

import com.elnono.tenants.tenantname.TenantApplication;
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity;
import com.elnono.tenants.tenantname.features.welcome.WelcomeActivity;
import com.theporter.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.test.core.app.ApplicationProvider;
import app.databinding.LoginFragmentBinding;
import app.databinding.VerifiedLoginBinding;
import app.login.LoginFragment;
import start.AppRun;
import start.AppStartBase;

/** Two-step sign-in (the tenant asks for a one-time code): the code the backend sends and the password sign the user in. */
@RunWith(RobolectricTestRunner.class)
public class VerifiedLoginTest extends AppStartBase {
    /**
     * Runs once for the class, so every test here sees VERIFY_PASSWORD auth on the shared backend.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.startBackend().setUserAuth("VERIFY_PASSWORD");
    }

    @Test
    public void theSentCodeAndThePasswordSignIn() throws Exception {
        // The seeded e-mail and password must match what the test types later.
        AppRun.server.seedUser("ada@example.com", "secret-1", "Ada", "Lovelace");
        WelcomeActivity welcome = AppRun.boot(WelcomeActivity.class);
        AppRun.await(() -> AppRun.laidOut(welcome.findViewById(R.id.signIn)));
        AppRun.tap(welcome.findViewById(R.id.signIn));
        LoginFragmentBinding login = (LoginFragmentBinding) AppRun.fragment(welcome, LoginFragment.class).getBinding();
        // The first step takes only the credential; the password belongs to the second step.
        login.credential.setText("ada@example.com");
        AppRun.await(() -> AppRun.laidOut(login.signIn));
        AppRun.tap(login.signIn);
        // Both conditions are needed: the code must exist on the server before it can be read, and
        // the fragment must exist before its binding is taken.
        AppRun.await(() -> AppRun.server.loginCode("ada@example.com") != null && AppRun.fragment(welcome, VerifiedLoginFragment.class) != null);

        VerifiedLoginBinding verified = (VerifiedLoginBinding) AppRun.fragment(welcome, VerifiedLoginFragment.class).getBinding();
        // The code is read back from the backend, not fixed in the test.
        verified.codeEt.setText(AppRun.server.loginCode("ada@example.com"));
        verified.passwordEt.setText("secret-1");
        AppRun.await(() -> AppRun.laidOut(verified.loginBtn));
        AppRun.tap(verified.loginBtn);
        // A successful verified login routes back through BootActivity.
        AppRun.follow(welcome, BootActivity.class);
        assertTrue(((TenantApplication) ApplicationProvider.getApplicationContext()).getStorageHelper().isLoggedIn());
    }
}
