package app.opentab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.elnono.tenants.tenantname.features.bill.main.BillMainActivity;
import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.theporter.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.databinding.FragmentDranoLioBinding;
import app.databinding.ViewBillFragmentBinding;
import app.dialogs2.CustomDialog;
import app.main.MainFragment;
import bill.view.ViewBillFragment;
import dranolio.DranoLioFragment;
import start.AppRun;
import start.AppStartBase;

/**
 * The tab screen the home screen's tab action opens: a new tab's empty bill offers to order; a PIN that opens no bill is an error;
 * a tab the user has open is reminded of by an ongoing notification that opens its bill.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenTabTest extends AppStartBase {

    /** Gives the signed-in user a saved card and opens the venue's tab screen, as the home screen's tab action does. */
    private static MainActivity tabScreen(String userId) throws Exception {
        server.seedCard(userId, "tok_visa", "4242");
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity home = AppRun.boot(MainActivity.class);
        AppRun.await(() -> AppRun.fragment(home, MainFragment.class) != null);
        home.navigationCallback.showOffersForLocation("loc-harbour");
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void openingATabShowsItsBill() throws Exception {
        MainActivity home = tabScreen(AppRun.signIn("ada@example.com"));
        home.findViewById(R.id.openTabContainer).performClick();
        BillMainActivity bill = AppRun.follow(home, BillMainActivity.class);
        AppRun.await(() -> AppRun.fragment(bill, ViewBillFragment.class) != null);
        ViewBillFragmentBinding view = AppRun.fragment(bill, ViewBillFragment.class).getBinding();
        AppRun.await(() -> view.mpoPlaceholderContainer.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aPinOfNoOpenBillShowsTheError() throws Exception {
        MainActivity home = tabScreen(AppRun.signIn("bob@example.com"));
        home.findViewById(R.id.dranoLioContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentDranoLioBinding pin = AppRun.fragment(home, DranoLioFragment.class).getBinding();
        pin.pinEt.setText("0000".equals(server.checkPin("C-100")) ? "1111" : "0000");
        pin.doneBtn.performClick();
        AppRun.await(() -> AppRun.fragment(home, CustomDialog.class) != null);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void anOpenTabFoundByTheTabScreenIsRemindedOfAndTheReminderOpensItsBill() throws Exception {
        String userId = AppRun.signIn("cy@example.com");
        String tabId = server.openTab(userId, "loc-harbour");
        MainActivity home = tabScreen(userId);
        NotificationManager notifications = home.getSystemService(NotificationManager.class);
        AppRun.await(() -> shadowOf(notifications).getNotification(1004) != null);
        Notification reminder = shadowOf(notifications).getNotification(1004);
        assertTrue((reminder.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        Intent opens = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(BillMainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(tabId, opens.getStringExtra(BillMainActivity.EXTRA_ORDER_ID));
    }
}
