/*
 * Runs the welcome screen's sign-up and skip paths against the shared test backend. The sign-up
 * test turns on the age-request setting and fills the form. It ticks the data-use consent and
 * submits, then gives a date of birth, enters the activation code the backend issued, and adds an
 * e-mail as a second credential. Finally it checks the stored birth date and the second
 * credential's provider on the server. The skip test follows the welcome screen to MainActivity
 * and checks that no user is logged in.
 */
package signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.elnono.tenants.tenantname.TenantApplication;
import com.elnono.tenants.tenantname.features.auth.sign_up.main.SignUpActivity;
import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity;
import com.elnono.tenants.tenantname.features.welcome.WelcomeActivity;
import com.google.gson.JsonObject;
import com.theporter.app.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.test.core.app.ApplicationProvider;
import app.activation.ActivationFragment;
import app.dob.EnterDobFragment;
import app.main.MainFragment;
import app.databinding.ActivationBinding;
import app.databinding.EnterDobBinding;
import app.databinding.SignUpFragmentBinding;
import app.databinding.SignUpSecondaryCredentialBinding;
import app.signup.SignUpFormFragment;
import app.signup.credential.SignUpSecondaryCredentialFragment;
import start.AppRun;
import start.AppStartBase;

/** The welcome screen's join and skip: the sign-up steps (form, birth date, the code the backend sends, a second credential) open an account; skip opens home signed out. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends AppStartBase {
    @Test
    public void theFormTheBirthDateTheCodeAndASecondCredentialOpenANewAccount() throws Exception {
        // The backend is shared with other tests, so the finally block turns this setting off
        // again whatever happens.
        AppRun.server.setSetting("common.app.ageRequestEnabled", true);
        try {
            WelcomeActivity welcome = AppRun.boot(WelcomeActivity.class);
            AppRun.await(() -> AppRun.laidOut(welcome.findViewById(R.id.signUp)));
            AppRun.tap(welcome.findViewById(R.id.signUp));
            SignUpActivity signUp = AppRun.follow(welcome, SignUpActivity.class);
            AppRun.await(() -> AppRun.fragment(signUp, SignUpFormFragment.class) != null);
            SignUpFragmentBinding form = (SignUpFragmentBinding) AppRun.fragment(signUp, SignUpFormFragment.class).getBinding();
            form.firstNameEt.setText("Grace");
            form.lastNameEt.setText("Hopper");
            // The number is typed with a space; the activation-code lookup below uses the digits
            // without it.
            form.credentialEt.setText("07400 123456");
            form.passwordEt.setText("Secret-123");
            form.repeatPasswordEt.setText("Secret-123");
            AppRun.await(() -> AppRun.laidOut(form.firstNameEt));
            // Each form row must be laid out, so the fields were actually shown.
            for (View row : new View[] {form.firstNameEt, form.lastNameEt, form.credentialEt, form.passwordEt, form.repeatPasswordEt}) assertTrue(AppRun.laidOut(row));
            // Scrolling to the content's full height brings the consent control at the bottom into
            // layout so it can be tapped.
            form.contentScroll.scrollTo(0, form.contentScroll.getChildAt(0).getHeight());
            AppRun.await(() -> AppRun.laidOut(form.incGdprLayout.gdprUseData));
            AppRun.tap(form.incGdprLayout.gdprUseData);
            AppRun.tap(form.submitBtn);

            // the tenant asks for the age first: a child's date can't go on (minimum age 18), an adult's registers
            AppRun.await(() -> AppRun.fragment(signUp, EnterDobFragment.class) != null);
            EnterDobBinding dob = AppRun.fragment(signUp, EnterDobFragment.class).getBinding();
            // January 1st ten years before the current year keeps submit disabled.
            dob.datePicker.updateDate(Calendar.getInstance().get(Calendar.YEAR) - 10, 0, 1);
            assertFalse(dob.submitButton.isEnabled());
            // DatePicker months count from 0, so 5 is June; this yields the "1990-06-15" checked
            // on the server.
            dob.datePicker.updateDate(1990, 5, 15);
            assertTrue(AppRun.laidOut(dob.datePicker));
            AppRun.tap(dob.submitButton);
            // Waits for both the issued code and the activation fragment before reading either.
            AppRun.await(() -> AppRun.server.activationCode("07400123456") != null && AppRun.fragment(signUp, ActivationFragment.class) != null);

            ActivationBinding activation = (ActivationBinding) AppRun.fragment(signUp, ActivationFragment.class).getBinding();
            activation.activationCode.setText(AppRun.server.activationCode("07400123456"));
            AppRun.await(() -> AppRun.laidOut(activation.authDescription));
            assertEquals("We sent a code to your email or mobile number", activation.authDescription.getText().toString());
            AppRun.tap(activation.continueButton);
            // the account is active and signed in; the tenant takes both sign-in methods, so it asks for an e-mail too
            AppRun.await(() -> AppRun.fragment(signUp, SignUpSecondaryCredentialFragment.class) != null);
            // Read once activation has signed the user in; it is used later to fetch the account
            // from the server.
            String userId = ((TenantApplication) ApplicationProvider.getApplicationContext()).getStorageHelper().getUserId();
            SignUpSecondaryCredentialBinding second = AppRun.fragment(signUp, SignUpSecondaryCredentialFragment.class).getBinding();
            second.credentialEt.setText("grace@example.com");
            second.repeatCredentialEt.setText("grace@example.com");
            AppRun.await(() -> AppRun.laidOut(second.repeatCredentialEt));
            AppRun.tap(second.continueBtn);
            // Finishing the second credential routes back through BootActivity.
            AppRun.follow(signUp, BootActivity.class);
            JsonObject user = AppRun.server.user(userId);
            // Only the first ten characters, the yyyy-MM-dd part, are compared.
            assertEquals("1990-06-15", user.get("birthdate").getAsString().substring(0, 10));
            // Index 1 is the second credential, the e-mail added last.
            assertEquals("EMAIL", user.getAsJsonArray("credentials").get(1).getAsJsonObject().get("provider").getAsString());
        } finally {
            AppRun.server.setSetting("common.app.ageRequestEnabled", false);
        }
    }

    @Test
    public void skipOpensTheHomeScreenSignedOut() throws Exception {
        WelcomeActivity welcome = AppRun.boot(WelcomeActivity.class);
        AppRun.await(() -> AppRun.laidOut(welcome.findViewById(R.id.skipBtn)));
        AppRun.tap(welcome.findViewById(R.id.skipBtn));
        MainActivity home = AppRun.follow(welcome, MainActivity.class);
        AppRun.await(() -> AppRun.fragment(home, MainFragment.class) != null);
        // Skipping leaves storage without a logged-in user.
        assertFalse(((TenantApplication) ApplicationProvider.getApplicationContext()).getStorageHelper().isLoggedIn());
    }
}
