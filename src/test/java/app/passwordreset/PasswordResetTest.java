/*
 * Walks through a forgotten password under Robolectric. The test seeds a user on the test server
 * and goes from the welcome screen to login, where it types the email. It asks for a reset code,
 * reads that code back from the server, enters it with a new password, and expects BootActivity to
 * follow with the stored session marked as logged in.
 */
package app.passwordreset;

import static org.junit.Assert.assertTrue;

import com.elnono.tenants.tenantname.TenantApplication;
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity;
import com.elnono.tenants.tenantname.features.welcome.WelcomeActivity;
import com.theporter.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.test.core.app.ApplicationProvider;
import app.databinding.ForgotPasswordFragmentBinding;
import app.databinding.LoginFragmentBinding;
import app.databinding.ResetPasswordBinding;
import app.forgotpassword.ForgotPasswordFragment;
import app.login.LoginFragment;
import start.AppRun;
import start.AppStartBase;

/** A forgotten password from the login screen: the code the backend sends resets it, and the user is signed in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest extends AppStartBase {
    @Test
    public void theEmailedCodeSetsANewPasswordAndSignsIn() throws Exception {
        AppRun.server.seedUser("ada@example.com", "secret-1", "Ada", "Lovelace");
        WelcomeActivity welcome = AppRun.boot(WelcomeActivity.class);
        AppRun.await(() -> AppRun.laidOut(welcome.findViewById(R.id.signIn)));
        AppRun.tap(welcome.findViewById(R.id.signIn));
        LoginFragmentBinding login = (LoginFragmentBinding) AppRun.fragment(welcome, LoginFragment.class).getBinding();
        // The forgot-password screen is given no address in this test, and the reset code is later
        // looked up under this same email.
        login.credential.setText("ada@example.com");
        AppRun.await(() -> AppRun.laidOut(login.forgotPassword));
        AppRun.tap(login.forgotPassword);
        ForgotPasswordFragmentBinding forgot = (ForgotPasswordFragmentBinding) AppRun.fragment(welcome, ForgotPasswordFragment.class).getBinding();
        AppRun.await(() -> AppRun.laidOut(forgot.btnSend));
        AppRun.tap(forgot.btnSend);
        // Sending is asynchronous, so the test waits until the server has issued a code for the
        // address before reading the reset screen's binding.
        AppRun.await(() -> AppRun.server.resetCode("ada@example.com") != null);

        // The reset fragment is fetched only after the code exists, because the wait above is the
        // only sign that the send step has finished.
        ResetPasswordBinding reset = (ResetPasswordBinding) AppRun.fragment(welcome, ResetPasswordFragment.class).getBinding();
        reset.confirmationCodeEdit.setText(AppRun.server.resetCode("ada@example.com"));
        reset.passwordEdit.setText("secret-2");
        AppRun.await(() -> AppRun.laidOut(reset.submitButton));
        AppRun.tap(reset.submitButton);
        // Reaching BootActivity is the first sign of success, and the storage check then confirms
        // that the new password actually signed the user in.
        AppRun.follow(welcome, BootActivity.class);
        assertTrue(((TenantApplication) ApplicationProvider.getApplicationContext()).getStorageHelper().isLoggedIn());
    }
}
