package signup;

import static org.junit.Assert.assertTrue;

import com.elnono.tenants.tenantname.TenantApplication;
import com.elnono.tenants.tenantname.features.auth.sign_up.main.SignUpActivity;
import com.elnono.tenants.tenantname.features.welcome.WelcomeActivity;
import com.theporter.app.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.test.core.app.ApplicationProvider;
import app.activation.ActivationFragment;
import app.databinding.ActivationBinding;
import app.databinding.SignUpFragmentBinding;
import app.signup.SignUpFormFragment;
import app.signup.credential.SignUpSecondaryCredentialFragment;
import start.AppRun;
import start.FreshProcess;

/** Joining from the welcome screen: the form, then the code the backend sends, activate the account and sign the user in. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.startBackend();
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
    public void theFormAndTheActivationCodeOpenANewAccount() throws Exception {
        WelcomeActivity welcome = AppRun.boot(WelcomeActivity.class);
        welcome.findViewById(R.id.signUp).performClick();
        SignUpActivity signUp = AppRun.follow(welcome, SignUpActivity.class);
        AppRun.await(() -> AppRun.fragment(signUp, SignUpFormFragment.class) != null);
        SignUpFragmentBinding form = (SignUpFragmentBinding) AppRun.fragment(signUp, SignUpFormFragment.class).getBinding();
        form.firstNameEt.setText("Grace");
        form.lastNameEt.setText("Hopper");
        form.credentialEt.setText("grace@example.com");
        form.passwordEt.setText("Secret-123");
        form.repeatPasswordEt.setText("Secret-123");
        form.incGdprLayout.gdprUseData.setChecked(true);
        form.submitBtn.performClick();
        AppRun.await(() -> AppRun.server.activationCode("grace@example.com") != null && AppRun.fragment(signUp, ActivationFragment.class) != null);

        ActivationBinding activation = (ActivationBinding) AppRun.fragment(signUp, ActivationFragment.class).getBinding();
        activation.activationCode.setText(AppRun.server.activationCode("grace@example.com"));
        activation.continueButton.performClick();
        // the account is active and signed in; the tenant asks for a second credential next
        AppRun.await(() -> AppRun.fragment(signUp, SignUpSecondaryCredentialFragment.class) != null);
        assertTrue(((TenantApplication) ApplicationProvider.getApplicationContext()).getStorageHelper().isLoggedIn());
    }
}
