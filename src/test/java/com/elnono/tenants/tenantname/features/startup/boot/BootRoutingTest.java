/*
 * Drives BootActivity against the backend that AppStartBase provides and checks where boot leads.
 * Before each test, the server reports the same value for both of its versions. A signed-out boot
 * reaches WelcomeActivity. A signed-in boot reaches MainActivity and keeps the user loaded and
 * logged in. When both versions are raised one build, boot stops on a must-update dialog and
 * starts no screen. Pressing that dialog's positive button starts an ACTION_VIEW intent for the
 * store page.
 */
package com.elnono.tenants.tenantname.features.startup.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.elnono.tenants.tenantname.TenantApplication;
import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.elnono.tenants.tenantname.features.welcome.WelcomeActivity;
import app.api.service.PepperStorageHelper;

import org.junit.Before;
import org.junit.Test;

import start.AppRun;
import start.AppStartBase;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialogs.UpdateDialogFragment;

/**
 * server is inherited from AppStartBase; each test here configures it before building an activity.
 */
@RunWith(RobolectricTestRunner.class)
public class BootRoutingTest extends AppStartBase {

    @Before
    public void currentVersion() {
        // Runs before every test. The forced-update test raises the values by one build
        // afterwards, overriding this.
        server.setVersions("1.0.0.1144", "1.0.0.1144");
    }

    /** Each test boots a new application in this JVM. */
    @Test
    public void signedOutBootLoadsTheServersLayoutAndOpensWelcome() throws Exception {
        AppRun.boot(WelcomeActivity.class);
    }

    @Test
    public void signedInBootOpensTheHomeScreen() throws Exception {
        // AppRun.home boots straight to the home screen signed in as this e-mail.
        MainActivity home = AppRun.home("ada@example.com");
        // The home screen loads the user with the kept session, which keeps the user signed in.
        PepperStorageHelper storage = ((TenantApplication) home.getApplication()).getStorageHelper();
        // The user is loaded asynchronously, so the test polls until storage holds one before
        // reading its name.
        AppRun.await(() -> storage.getUser() != null);
        assertEquals("Ada", storage.getUser().getFirstName());
        assertTrue(storage.isLoggedIn());
    }

    @Test
    public void aNewerMustVersionShowsTheForcedUpdateDialog() throws Exception {
        server.setVersions("1.0.0.1145", "1.0.0.1145");
        BootActivity activity = Robolectric.buildActivity(BootActivity.class).setup().get();
        // The dialog fragment is added asynchronously, so the test waits until it is found by its
        // tag.
        AppRun.await(() -> activity.getSupportFragmentManager().findFragmentByTag("VersionUpdateDialog") != null);
        UpdateDialogFragment dialog = (UpdateDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("VersionUpdateDialog");
        assertTrue(dialog.isMustUpdate());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // No activity was started: boot stops at the dialog instead of routing onward.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
        // Update opens the tenant's store page
        Button update = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        // The button is tapped only once laid out; a tap before layout could miss it.
        AppRun.await(() -> AppRun.laidOut(update));
        AppRun.tap(update);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The market URI carries the tenant's application id.
        assertEquals("market://details?id=com.theporter.app", store.getDataString());
    }
}
