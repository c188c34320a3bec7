package com.elnono.tenants.tenantname.features.welcome;

import static org.junit.Assert.assertTrue;

import com.theporter.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.login.LoginFragment;
import start.AppRun;
import start.AppStartBase;

/** The logged-out landing: its sign-in button opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest extends AppStartBase {
    @Test
    public void signInOpensTheLoginScreen() throws Exception {
        WelcomeActivity welcome = AppRun.boot(WelcomeActivity.class);
        AppRun.tap(welcome.findViewById(R.id.signIn));
        assertTrue(AppRun.fragment(welcome, LoginFragment.class) != null);
    }
}
