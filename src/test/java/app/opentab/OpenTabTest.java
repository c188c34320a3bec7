package app.opentab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.elnono.tenants.tenantname.features.bill.main.BillMainActivity;
import com.elnono.tenants.tenantname.features.bill.main.BillTest;
import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.elnono.tenants.tenantname.features.preorder_oc2.main.CheckoutTest;
import com.elnono.tenants.tenantname.features.preorder_oc2.main.OrderingTest;
import com.elnono.tenants.tenantname.features.preorder_oc2.main.PreOrderOC2Activity;
import com.google.gson.JsonObject;
import com.theporter.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.bill.checkout.BillCheckoutFragment;
import app.databinding.FragmentDranoLioBinding;
import app.databinding.ViewBillFragmentBinding;
import app.dialogs2.CustomDialog;
import app.dialogs2.DialogType;
import app.hilt.LocationsDialogFragment;
import app.locations.LocationsTest;
import app.main.HomeTest;
import bill.view.ViewBillFragment;
import dranolio.DranoLioFragment;
import preorder.basket.SimpleBasketFragment;
import start.AppRun;
import start.AppStartBase;

/**
 * The tab screen the home screen's tab action opens: a new tab's empty bill offers to order, and back from it to close it; back
 * from a tab ordered on offers to pay and close it; a PIN that opens no bill is an error; a tab the user has open is reminded of by
 * an ongoing notification that opens its bill.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenTabTest extends AppStartBase {

    /**
     * Signs the user in with a saved card at Harbour Street and opens its tab screen as a finger does: home's tab action, then the
     * venue in the picker it offers.
     */
    public static MainActivity tabScreen(String userId) throws Exception {
        AppRun.giveSavedCard(userId);
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(50.7962);
        fix.setLongitude(-1.1042);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        MainActivity home = AppRun.boot(MainActivity.class);
        HomeTest.tap(home, "Open a tab");
        AppRun.await(() -> AppRun.fragment(home, LocationsDialogFragment.class) != null);
        tapText(AppRun.fragment(home, LocationsDialogFragment.class), "Harbour Street");
        AppRun.await(() -> AppRun.fragment(home, OpenOrDranoLioFragment.class) != null
                && AppRun.laidOut(home.findViewById(R.id.openTabContainer)) && AppRun.laidOut(home.findViewById(R.id.dranoLioContainer)));
        return home;
    }

    /** Taps, as a finger does, where the dialog shows the text: on its nearest view that takes taps. */
    public static void tapText(DialogFragment dialog, String text) throws Exception {
        View[] found = new View[1];
        AppRun.await(() -> dialog.getDialog() != null && (found[0] = LocationsTest.withText(dialog.getDialog().getWindow().getDecorView(), text)) != null
                && AppRun.laidOut(found[0]));
        View view = found[0];
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        AppRun.tap(view);
    }

    /** Opens a tab at Harbour Street from home's tab screen as a finger does; its empty bill shows its order more, laid out. */
    static BillMainActivity openTab(String email) throws Exception {
        MainActivity home = tabScreen(AppRun.signIn(email));
        AppRun.tap(home.findViewById(R.id.openTabContainer));
        BillMainActivity bill = AppRun.follow(home, BillMainActivity.class);
        AppRun.await(() -> AppRun.fragment(bill, ViewBillFragment.class) != null);
        ViewBillFragmentBinding view = AppRun.fragment(bill, ViewBillFragment.class).getBinding();
        AppRun.await(() -> AppRun.laidOut(view.mpoPlaceholderTitleTv) && AppRun.laidOut(view.orderMoreButton));
        assertFalse(view.contentContainer.isShown() || view.placeholderContainer.isShown());
        return bill;
    }

    /** Back from the bill: the prompt it brings, of the given type. */
    static CustomDialog leavePrompt(BillMainActivity bill, DialogType type) throws Exception {
        bill.onBackPressed();
        AppRun.await(() -> AppRun.fragment(bill, CustomDialog.class) != null);
        CustomDialog prompt = AppRun.fragment(bill, CustomDialog.class);
        assertEquals(type, prompt.requireArguments().getSerializable("dialogType"));
        return prompt;
    }

    @Test
    public void openingATabShowsItsEmptyBillWhoseBackOffersToCloseIt() throws Exception {
        BillMainActivity bill = openTab("ada@example.com");

        // back from the empty bill asks the one who opened it whether to close it
        CustomDialog prompt = leavePrompt(bill, DialogType.DIALOG_PROMPT_PRIMARY_LEAVE_TAB_EMPTY);
        tapText(prompt, bill.getString(R.string.dialog_primary_user_leave_tab_empty_close_btn));
        AppRun.await(() -> bill.isFinishing());
        assertFalse(server.lastOrder().get("isOpen").getAsBoolean());
    }

    @Test
    public void payAndCloseOfATabWithItemsPaysItsBalanceWithTheSavedCardAndClosesIt() throws Exception {
        BillMainActivity empty = openTab("dee@example.com");
        String userId = empty.storageHelper.getUserId();
        // the owner orders two lattes on the tab: order more, the age question, the menu, the basket's submit
        AppRun.tap(AppRun.fragment(empty, ViewBillFragment.class).getBinding().orderMoreButton);
        AppRun.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AppRun.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        PreOrderOC2Activity order = OrderingTest.follow(empty);
        OrderingTest.addTwo(order, "p-latte");
        SimpleBasketFragment placed = OrderingTest.basket(order);
        View submit = placed.getBinding().submitBtn;
        AppRun.await(() -> AppRun.laidOut(submit));
        AppRun.tap(submit);
        CheckoutTest.confirm(placed, DialogType.DIALOG_MPO_SUCCESS);
        BillMainActivity bill = AppRun.follow(order, BillMainActivity.class);
        // the order placed, the basket showed its success alone, not also that the basket is empty
        assertNull(CheckoutTest.dialog(placed, DialogType.DIALOG_ERROR_NO_ITEMS_IN_BASKET));
        AppRun.await(() -> AppRun.fragment(bill, ViewBillFragment.class) != null);
        BillTest.billView(bill);

        // back from the bill with items; the owner's Pay and close opens the checkout, and the saved card pays what it asks
        tapText(leavePrompt(bill, DialogType.DIALOG_PROMPT_PRIMARY_LEAVE_TAB), bill.getString(R.string.dialog_primary_user_leave_tab_ok_btn));
        BillCheckoutFragment checkout = BillTest.shownCheckout(bill);
        double asked = BillTest.amount(checkout.getBaseViewBinding().payBtn);
        BillTest.pay(checkout);
        AppRun.await(() -> !server.lastOrder().get("isOpen").getAsBoolean());
        // what the checkout asked, paid once, left nothing of the tab's 6.40 to pay, which closed the tab
        JsonObject total = server.lastOrder().getAsJsonObject("total");
        assertEquals(asked, server.paidBy(userId), 0.001);
        assertEquals(6.40, total.get("cost").getAsDouble(), 0.001);
        assertEquals(0, total.get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void aPinOfNoOpenBillShowsTheError() throws Exception {
        MainActivity home = tabScreen(AppRun.signIn("bob@example.com"));
        AppRun.tap(home.findViewById(R.id.dranoLioContainer));
        FragmentDranoLioBinding pin = AppRun.fragment(home, DranoLioFragment.class).getBinding();
        AppRun.await(() -> AppRun.laidOut(pin.pinEt));
        pin.pinEt.setText("0000".equals(server.checkPin("C-100")) ? "1111" : "0000");
        AppRun.tap(pin.doneBtn);
        AppRun.await(() -> AppRun.fragment(home, CustomDialog.class) != null);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void anOpenTabIsRemindedOfAndTheReminderOpensItsBill() throws Exception {
        String userId = AppRun.signIn("cy@example.com");
        String tabId = server.openTab(userId, "loc-harbour");
        MainActivity home = AppRun.boot(MainActivity.class);
        NotificationManager notifications = home.getSystemService(NotificationManager.class);
        AppRun.await(() -> shadowOf(notifications).getNotification(1004) != null);
        Notification reminder = shadowOf(notifications).getNotification(1004);
        assertTrue((reminder.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        Intent opens = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(BillMainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(tabId, opens.getStringExtra(BillMainActivity.EXTRA_ORDER_ID));
    }
}
