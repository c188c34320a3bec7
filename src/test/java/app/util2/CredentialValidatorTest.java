/*
 * Checks CredentialValidator against the tenant's sign-in settings, with phone numbers read for
 * GB. The helper validator builds a validator from TenantSettings that enable phone and email
 * sign-in separately. Tests check the credential type, which inputs each setting accepts, and how
 * ForgotPasswordPresenterImpl reacts to a blank and a valid credential through a recording view.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import app.core.AppResources;
import app.core.TenantSettingsRepository;
import app.forgotpassword.ForgotPasswordPresenterImpl;
import app.forgotpassword.ForgotPasswordView;

import com.dorvono.peppersdk.model.settings.TenantSettings;
import com.google.gson.Gson;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The credential rules that login, sign-up and forgot password rest on (tenant region GB). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CredentialValidatorTest {

    /**
     * Builds a fresh settings repository per call, so each validator sees only its own phone and
     * email flags.
     */
    private CredentialValidator validator(boolean phone, boolean email) {
        Context context = ApplicationProvider.getApplicationContext();
        TenantSettingsRepository settings = new TenantSettingsRepository(context, () -> null);
        settings.setTenantSettings(new Gson().fromJson(
                "{\"phoneAuthEnabled\":" + phone + ",\"emailAuthEnabled\":" + email + "}", TenantSettings.class));
        return new CredentialValidator(new AppResources(context), PhoneNumberUtil.getInstance(), settings);
    }

    @Test
    public void credentialTypeFollowsTheTenantsSignInMethods() {
        assertEquals(CredentialValidator.CredentialType.BOTH, validator(true, true).getCredentialType());
        assertEquals(CredentialValidator.CredentialType.PHONE, validator(true, false).getCredentialType());
        // Neither method enabled still asks for an email.
        assertEquals(CredentialValidator.CredentialType.EMAIL, validator(false, false).getCredentialType());
    }

    @Test
    public void credentialIsCheckedAsTheTenantAllows() {
        CredentialValidator emailOnly = validator(false, true);
        // Surrounding spaces do not make an email invalid.
        assertTrue(emailOnly.isValidCredential(" ann@example.com "));
        // A phone number is refused when only email sign-in is on.
        assertFalse(emailOnly.isValidCredential("07400 123456"));
        CredentialValidator phoneOnly = validator(true, false);
        assertTrue(phoneOnly.isValidCredential("07400 123456"));
        // "12345" is refused as a phone number, while a national "07400 123456" is accepted.
        assertFalse(phoneOnly.isValidCredential("12345"));
        CredentialValidator both = validator(true, true);
        // With both methods on, either an email or an international phone number passes.
        assertTrue(both.isValidCredential("ann@example.com") && both.isValidCredential("+44 7400 123456"));
        assertFalse(both.isValidCredential("ann@"));
    }

    @Test
    public void forgotPasswordTakesOnlyAValidCredential() {
        List<String> seen = new ArrayList<>();
        // The dynamic proxy stands in for the view and records each call's method name plus ":"
        // and its first argument; returning null works for the view methods called here.
        ForgotPasswordView view = (ForgotPasswordView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ForgotPasswordView.class}, (proxy, method, args) -> {
                    seen.add(method.getName() + (args == null ? "" : ":" + args[0]));
                    return null;
                });
        ForgotPasswordPresenterImpl presenter = new ForgotPasswordPresenterImpl(validator(false, true));
        presenter.setView(view);
        // A blank credential asks the view to show the incomplete-form dialog and fills nothing.
        presenter.submitCredential("   ");
        presenter.submitCredential(" ann@example.com");
        // The recorded argument keeps its leading space, so the view receives the credential as
        // typed, not trimmed.
        assertEquals(List.of("showIncompleteFormDialog", "fillCredential: ann@example.com"), seen);
    }
}
