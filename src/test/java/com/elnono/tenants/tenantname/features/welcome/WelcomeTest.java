package com.elnono.tenants.tenantname.features.welcome;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.theporter.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.login.LoginFragment;
import app.main.HomeTest;
import start.AppRun;
import start.AppStartBase;

/** The logged-out landing: its sign-in button opens the login screen; skip opens home signed out. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest extends AppStartBase {
    @Test
    public void signInOpensTheLoginScreen() throws Exception {
        WelcomeActivity welcome = AppRun.boot(WelcomeActivity.class);
        AppRun.tap(welcome.findViewById(R.id.signIn));
        assertTrue(AppRun.fragment(welcome, LoginFragment.class) != null);
    }

    @Test
    public void skipOpensTheSignedOutHomeWithItsBanner() throws Exception {
        WelcomeActivity welcome = AppRun.boot(WelcomeActivity.class);
        AppRun.tap(welcome.findViewById(R.id.skipBtn));
        MainActivity home = AppRun.follow(welcome, MainActivity.class);
        // The add-on banner's manifest comes from its own request, which carries no user headers for a signed-out user
        AppRun.await(() -> HomeTest.texts(home.getWindow().getDecorView()).contains("Soups and hot chocolate"));
        View banner = HomeTest.tappable(home.getWindow().getDecorView(), "Winter menu");
        AppRun.await(() -> HomeTest.swipeTo(banner));
    }
}
