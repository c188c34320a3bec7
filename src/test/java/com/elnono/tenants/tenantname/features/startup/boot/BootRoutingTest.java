package com.elnono.tenants.tenantname.features.startup.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.elnono.tenants.tenantname.TenantApplication;
import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.elnono.tenants.tenantname.features.welcome.WelcomeActivity;
import androidx.test.core.app.ApplicationProvider;
import app.api.service.PepperStorageHelper;
import app.main.MainFragment;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import start.FreshProcess;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.core.TenantSettingsRepository;
import app.dialogs.UpdateDialogFragment;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BootRoutingTest {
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

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }


    /** Each test boots a new application in this JVM. */
    @After
    public void releaseApiClient() throws Exception {
        FreshProcess.reset();
    }

    @Test
    public void signedOutBootLoadsTheServersLayoutAndOpensWelcome() throws Exception {
        server.setVersions("1.0.0.1144", "1.0.0.1144");
        BootActivity activity = Robolectric.buildActivity(BootActivity.class).setup().get();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInBootOpensTheHomeScreen() throws Exception {
        server.setVersions("1.0.0.1144", "1.0.0.1144");
        String userId = server.seedUser("ada@example.com", "secret-1", "Ada", "Lovelace");
        PepperStorageHelper storage = ((TenantApplication) ApplicationProvider.getApplicationContext()).getStorageHelper();
        storage.setToken(server.signIn(userId));
        storage.setUserId(userId);
        storage.setLoggedIn(true);
        BootActivity boot = Robolectric.buildActivity(BootActivity.class).setup().get();
        await(() -> shadowOf(boot).peekNextStartedActivity() != null);
        Intent next = shadowOf(boot).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        await(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MainFragment));
    }

    @Test
    public void aNewerMustVersionShowsTheForcedUpdateDialog() throws Exception {
        server.setVersions("1.0.0.1145", "1.0.0.1145");
        BootActivity activity = Robolectric.buildActivity(BootActivity.class).setup().get();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("VersionUpdateDialog") != null);
        UpdateDialogFragment dialog = (UpdateDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("VersionUpdateDialog");
        assertTrue(dialog.isMustUpdate());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }
}
