package com.elnono.tenants.tenantname.features.welcome;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.theporter.app.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.TenantSettingsRepository;
import app.login.LoginFragment;
import backend.BackendServer;
import start.FreshProcess;

/** The logged-out landing: its sign-in button opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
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
    public void signInOpensTheLoginScreen() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        welcome.findViewById(R.id.signIn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(welcome.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LoginFragment));
    }
}
