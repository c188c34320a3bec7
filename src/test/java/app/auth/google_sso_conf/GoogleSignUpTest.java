/*
 * Walks a first Google sign-in from the welcome screen against the shared test server. It
 * registers an account on the server and marks it as signed in on SignInClient, then taps the
 * sign-in button. The started sign-in intent is answered with a successful result, the
 * confirmation form is submitted, and the app must reach boot with the session stored as logged
 * in. AppStartBase and AppRun supply the server and the booted app, and releaseProcess clears both
 * so the next test starts from nothing.
 */
package app.auth.google_sso_conf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.elnono.tenants.tenantname.TenantApplication;
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity;
import com.elnono.tenants.tenantname.features.welcome.WelcomeActivity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.theporter.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.test.core.app.ApplicationProvider;
import app.databinding.GoogleSignUpFormFragmentBinding;
import start.AppRun;
import start.AppStartBase;
import start.FreshProcess;

/** First Google sign-in from the welcome screen: the new account confirms its profile and the user is signed in. */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignUpTest extends AppStartBase {
    @After
    public void releaseProcess() throws Exception {
        // The signed-in account is static, so it is cleared before the process reset; otherwise
        // the next test would start signed in.
        SignInClient.setSignedInAccount(null);
        FreshProcess.reset();
    }

    @Test
    public void aNewGoogleAccountConfirmsItsProfile() throws Exception {
        AppRun.server.addGoogleAccount("google-id-1", "grace@gmail.example", "Grace", "Hopper");
        SignInClient.setSignedInAccount("google-id-1");
        WelcomeActivity welcome = AppRun.boot(WelcomeActivity.class);
        // Tapping waits until the button has a layout, since it appears after boot and not at
        // once.
        AppRun.await(() -> AppRun.laidOut(welcome.findViewById(R.id.googleSignInBtn)));
        AppRun.tap(welcome.findViewById(R.id.googleSignInBtn));
        // The sign-in intent starts asynchronously after the tap, so the test waits until one is
        // queued.
        AppRun.await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent that peek only looked at.
        assertEquals(SignInClient.ACTION_SIGN_IN, shadowOf(welcome).getNextStartedActivity().getAction());
        // the account picker returns the signed-in account
        shadowOf(welcome).callOnActivityResult(701, Activity.RESULT_OK, new Intent());
        // The confirmation fragment is added only after the activity result is handled.
        AppRun.await(() -> AppRun.fragment(welcome, GoogleSignUpConfirmationFragment.class) != null);

        // The fragment's binding is cast to the form's binding type to reach its views.
        GoogleSignUpFormFragmentBinding form = (GoogleSignUpFormFragmentBinding) AppRun.fragment(welcome, GoogleSignUpConfirmationFragment.class).getBinding();
        // Submit counts as ready only once it is enabled and laid out; tapping earlier would do
        // nothing.
        AppRun.await(() -> form.submitBtn.isEnabled() && AppRun.laidOut(form.submitBtn));
        // For a new account the form shows the marketing-consent choice.
        assertTrue(AppRun.laidOut(form.incGdprLayout.gdprReceiveMarketing));
        AppRun.tap(form.submitBtn);
        // Submitting hands over to BootActivity; follow waits for it to start.
        AppRun.follow(welcome, BootActivity.class);
        // The stored session is read through the running application's storage helper.
        assertTrue(((TenantApplication) ApplicationProvider.getApplicationContext()).getStorageHelper().isLoggedIn());
    }
}
