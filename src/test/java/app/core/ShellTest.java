/*
 * Drives the whole app from its start through AppRun against the shared test server. A push
 * received while no activity runs becomes a notification that opens boot, while one received with
 * home in front becomes a dialog. A message passed to boot shows once on home, even after home is
 * recreated. Skipping sign-in and choosing ordering leads back to welcome. The hidden developer
 * prompt and the debug screen switch home to another layout. Helpers wait for a dialog fragment's
 * view and build push messages from a data map.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity;
import com.elnono.tenants.tenantname.features.welcome.WelcomeActivity;
import com.elnono.tenants.tenantname.services.fcm.PepperFcmService;
import com.google.firebase.messaging.RemoteMessage;
import com.theporter.app.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.dialogs2.CustomDialog;
import about.AboutFragment;
import app.fragments.DebugConfirmationDialog;
import app.fragments.DebugFragment;
import app.main.HomeTest;
import start.AppRun;
import start.AppStartBase;

/** The app shell: pushes, logout, the generic dialogs and the developer screen, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest extends AppStartBase {
    /**
     * Waits until the dialog fragment exists and its view is created, so callers can use
     * requireView without it throwing.
     */
    private static CustomDialog dialog(MainActivity home) throws InterruptedException {
        AppRun.await(() -> AppRun.fragment(home, CustomDialog.class) != null && AppRun.fragment(home, CustomDialog.class).getView() != null);
        return AppRun.fragment(home, CustomDialog.class);
    }

    private static RemoteMessage push(String message, String type) {
        // The data carries the text under "message" and the kind under "pepper-type"; the tests
        // use MESSAGE and CREDIT.
        return new RemoteMessage(Map.of("message", message, "pepper-type", type));
    }

    @Test
    public void aPushWhileTheAppIsAwayIsANotificationThatOpensBoot() {
        // The service is created on its own with no activity running, so the message is shown as a
        // system notification.
        Robolectric.buildService(PepperFcmService.class).create().get().onMessageReceived(push("Your table is ready", "MESSAGE"));
        NotificationManager manager = ApplicationProvider.getApplicationContext().getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Your table is ready", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's content intent is read back through the PendingIntent shadow.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(BootActivity.class.getName(), opens.getComponent().getClassName());
        // The text travels in the "notificationMessage" extra, the same key the next test sets by
        // hand.
        assertEquals("Your table is ready", opens.getStringExtra("notificationMessage"));
    }

    @Test
    public void aCreditPushWhileTheAppIsInFrontIsADialogOnHome() throws Exception {
        // Home is signed in and in front before the push arrives.
        MainActivity home = AppRun.home("credit@example.com");
        Robolectric.buildService(PepperFcmService.class).create().get().onMessageReceived(push("You earned 50 points", "CREDIT"));
        TextView text = dialog(home).requireView().findViewById(R.id.description);
        assertEquals("You earned 50 points", text.getText().toString());
        NotificationManager manager = home.getSystemService(NotificationManager.class);
        // With home in front, the message is shown only as the dialog, with no notification
        // posted.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void aNotificationOpeningHomeShowsItsMessageOnceAlsoWhenHomeIsRecreated() throws Exception {
        // Boot is built directly here, so the session and providers must already be in place.
        AppRun.signIn("notified@example.com");
        AppRun.startProviders();
        Intent opens = new Intent(ApplicationProvider.getApplicationContext(), BootActivity.class).putExtra("notificationMessage", "Your table is ready");
        BootActivity boot = Robolectric.buildActivity(BootActivity.class, opens).setup().get();
        AppRun.await(() -> shadowOf(boot).peekNextStartedActivity() != null);
        // Home is built from the intent boot started, so the notification extra reaches it.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, shadowOf(boot).getNextStartedActivity()).setup();
        TextView text = dialog(home.get()).requireView().findViewById(R.id.description);
        assertEquals("Your table is ready", text.getText().toString());
        // Recreation restores the dialog fragment; the message must not add a second dialog.
        home.recreate();
        AppRun.await(() -> AppRun.fragment(home.get(), CustomDialog.class) != null);
        // Idling runs pending fragment transactions, so a duplicate dialog would be counted.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one CustomDialog must be present after recreation.
        assertEquals(1, home.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CustomDialog).count());
    }

    @Test
    public void signInRequiredDialogsSignInOpensWelcome() throws Exception {
        // Without a session, boot lands on welcome.
        WelcomeActivity welcome = AppRun.boot(WelcomeActivity.class);
        AppRun.await(() -> AppRun.laidOut(welcome.findViewById(R.id.skipBtn)));
        // Skipping enters home without signing in.
        AppRun.tap(welcome.findViewById(R.id.skipBtn));
        MainActivity home = AppRun.follow(welcome, MainActivity.class);
        // Ordering needs a signed-in user, so this opens the sign-in-required dialog.
        HomeTest.tap(home, "Order ahead");
        View dialog = dialog(home).requireView();
        AppRun.await(() -> AppRun.laidOut(dialog.findViewById(R.id.buttonOne)));
        // Title and description must be shown along with the button.
        assertTrue(AppRun.laidOut(dialog.findViewById(R.id.dialogTitle)) && AppRun.laidOut(dialog.findViewById(R.id.description)));
        // The first button leads back to welcome.
        AppRun.tap(dialog.findViewById(R.id.buttonOne));
        AppRun.follow(home, WelcomeActivity.class);
    }

    @Test
    public void theDeveloperScreenShowsTheServerAndSwitchesTheHomeToAnotherLayout() throws Exception {
        MainActivity home = AppRun.home("debug@example.com");
        // Six taps on About's version ask for the developer password; a wrong one keeps the prompt, cancel closes it
        home.navigationCallback.showAbout();
        // About is shown as a fragment; the test waits for its view before looking up the version
        // text.
        AppRun.await(() -> AppRun.fragment(home, AboutFragment.class) != null && AppRun.fragment(home, AboutFragment.class).getView() != null);
        View version = AppRun.fragment(home, AboutFragment.class).requireView().findViewById(R.id.versionTv);
        // swipeTo is retried by await until the version text is on screen.
        AppRun.await(() -> HomeTest.swipeTo(version));
        for (int i = 0; i < 6; i++) AppRun.tap(version);
        // Waits for both the prompt and its unlock button to be laid out before typing.
        AppRun.await(() -> AppRun.fragment(home, DebugConfirmationDialog.class) != null && AppRun.laidOut(AppRun.fragment(home, DebugConfirmationDialog.class).requireView().findViewById(R.id.unlockBtn)));
        View prompt = AppRun.fragment(home, DebugConfirmationDialog.class).requireView();
        TextView password = prompt.findViewById(R.id.password);
        // The password field must be visible and show a non-empty hint.
        assertTrue(AppRun.laidOut(password) && password.getHint().length() > 0);
        password.setText("guess");
        AppRun.tap(prompt.findViewById(R.id.unlockBtn));
        // After the wrong password the prompt is still added.
        assertTrue(AppRun.fragment(home, DebugConfirmationDialog.class).isAdded());
        AppRun.tap(prompt.findViewById(R.id.cancelBtn));
        // Cancel removes the prompt fragment.
        AppRun.await(() -> AppRun.fragment(home, DebugConfirmationDialog.class) == null);

        // The debug screen is opened directly through the navigation callback, not through the
        // prompt.
        home.navigationCallback.showDebugScreen();
        AppRun.await(() -> AppRun.fragment(home, DebugFragment.class) != null && AppRun.fragment(home, DebugFragment.class).getView() != null);
        View debug = AppRun.fragment(home, DebugFragment.class).requireView();
        TextView url = debug.findViewById(R.id.currentV4Url);
        AppRun.await(() -> AppRun.laidOut(url) && AppRun.laidOut(debug.findViewById(R.id.changeActiveLayoutBtn)));
        // The shown server URL must start with the test server's URL.
        assertTrue(url.getText().toString(), url.getText().toString().startsWith(AppRun.server.url()));

        AppRun.tap(debug.findViewById(R.id.changeActiveLayoutBtn));
        // The layout button opens an AlertDialog that lists the layouts.
        AppRun.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView layouts = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The second row is "lite", the one tapped below.
        assertEquals("lite", layouts.getItemAtPosition(1));
        // Drains the queue of started activities, so the follows below see only what the layout
        // switch starts.
        while (shadowOf(home).getNextStartedActivity() != null) { } // the permission request home made at start
        AppRun.await(() -> layouts.getChildCount() > 1 && AppRun.laidOut(layouts.getChildAt(1)));
        AppRun.tap(layouts.getChildAt(1));
        // Runs main-looper tasks queued up to 200 milliseconds ahead.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS); // a list row clicks once its pressed state has shown
        // The switch restarts through boot, which then opens a new home.
        MainActivity lite = AppRun.follow(AppRun.follow(home, BootActivity.class), MainActivity.class);
        View root = lite.getWindow().getDecorView();
        // The lite layout shows "Near you" and drops the "Order ahead" entry.
        AppRun.await(() -> HomeTest.texts(root).contains("Near you"));
        assertFalse(HomeTest.texts(root).contains("Order ahead"));
    }
}
