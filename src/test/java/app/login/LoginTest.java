/*
 * Drives sign-in through the welcome screen against the test server and checks that the storage
 * helper ends up logged in. signIn boots to welcome, opens the sign-in form, fills in the
 * credential and password and taps submit. It leaves the caller to follow what comes next: a new
 * boot for a seeded user, or the resend dialog and activation screen for an account posted to the
 * server's users endpoint.
 */
package app.login;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.elnono.tenants.tenantname.TenantApplication;
import com.elnono.tenants.tenantname.features.auth.sign_up.main.SignUpActivity;
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity;
import com.elnono.tenants.tenantname.features.welcome.WelcomeActivity;
import com.theporter.app.R;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.test.core.app.ApplicationProvider;
import app.activation.ActivationFragment;
import app.databinding.ActivationBinding;
import app.databinding.LoginFragmentBinding;
import app.dialogs2.CustomDialog;
import start.AppRun;
import start.AppStartBase;

/** Signing in with email and password from the welcome screen: the session is kept and the app boots again; an account still waiting for its code is activated with the code sent again. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppStartBase {

    @Test
    public void emailAndPasswordSignInBootsTheAppSignedIn() throws Exception {
        // The user must exist on the server before sign-in.
        server.seedUser("ada@example.com", "secret-1", "Ada", "Lovelace");
        WelcomeActivity welcome = signIn("ada@example.com", "secret-1");
        // A successful sign-in starts BootActivity; follow waits for that start.
        AppRun.follow(welcome, BootActivity.class);
        assertTrue(((TenantApplication) ApplicationProvider.getApplicationContext()).getStorageHelper().isLoggedIn());
    }

    @Test
    public void aPendingAccountIsActivatedWithTheCodeSentAgain() throws Exception {
        // Posts the account straight to the test server, so the account exists but is still
        // waiting for its activation code.
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.url() + "users")).POST(HttpRequest.BodyPublishers.ofString(
                "{\"firstName\":\"Bob\",\"lastName\":\"Byte\",\"credentials\":[{\"id\":\"bob@example.com\",\"password\":\"secret-1\"}]}")).build(),
                HttpResponse.BodyHandlers.ofString());
        WelcomeActivity welcome = signIn("bob@example.com", "secret-1");
        // the account waits for its code: the dialog offers to send it again, and the code screen activates that account
        AppRun.await(() -> AppRun.fragment(welcome, CustomDialog.class) != null && AppRun.fragment(welcome, CustomDialog.class).isResumed());
        // buttonOne is the dialog's resend action.
        View resend = AppRun.fragment(welcome, CustomDialog.class).requireView().findViewById(R.id.buttonOne);
        AppRun.await(() -> AppRun.laidOut(resend));
        AppRun.tap(resend);
        SignUpActivity signUp = AppRun.follow(welcome, SignUpActivity.class);
        AppRun.await(() -> AppRun.fragment(signUp, ActivationFragment.class) != null);
        ActivationBinding activation = (ActivationBinding) AppRun.fragment(signUp, ActivationFragment.class).getBinding();
        // The code is read from the server for this account, after the resend.
        activation.activationCode.setText(server.activationCode("bob@example.com"));
        AppRun.await(() -> AppRun.laidOut(activation.continueButton));
        AppRun.tap(activation.continueButton);
        // The test ends once activation has signed the user in.
        AppRun.await(() -> ((TenantApplication) ApplicationProvider.getApplicationContext()).getStorageHelper().isLoggedIn());
    }

    /** Boots to the welcome screen, opens sign-in and submits the credential and password. */
    private static WelcomeActivity signIn(String credential, String password) throws Exception {
        WelcomeActivity welcome = AppRun.boot(WelcomeActivity.class);
        // Waits for layout before the tap, as for every tap in these tests.
        AppRun.await(() -> AppRun.laidOut(welcome.findViewById(R.id.signIn)));
        AppRun.tap(welcome.findViewById(R.id.signIn));
        // The login fragment is expected right after the tap; no wait is made for it.
        LoginFragmentBinding binding = (LoginFragmentBinding) AppRun.fragment(welcome, LoginFragment.class).getBinding();
        binding.credential.setText(credential);
        binding.password.setText(password);
        AppRun.await(() -> AppRun.laidOut(binding.signIn));
        AppRun.tap(binding.signIn);
        return welcome;
    }
}
