package com.elnono.tenants.tenantname.features.preorder_oc2.main;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import activeorder.ActiveOrderFragment;
import app.databinding.ActiveOrderFragmentBinding;
import app.checkout.PreOrderCheckoutFragment;
import app.dialogs2.DialogType;
import app.locations.LocationsTest;
import app.main.HomeTest;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import start.AppRun;
import start.AppStartBase;
import start.FreshProcess;

/** The order placed at the pre-order checkout becomes the active order: home's order button shows it and opens it, and the tracking follows it until it is ready. */
@RunWith(RobolectricTestRunner.class)
public class ActiveOrderTest extends AppStartBase {
    /** The 30 s polling of the order tracking runs on it. */
    final TestScheduler clock = new TestScheduler();

    @Before
    public void driveTheClock() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void releaseProcess() throws Exception {
        RxJavaPlugins.setComputationSchedulerHandler(null);
        FreshProcess.reset();
    }

    @Test
    public void aPlacedPreOrderIsShownAsTheActiveOrderUntilItIsReady() throws Exception {
        // the tenant's pre-orders are ready as soon as they are placed, so the first poll, 30 s on, finds this one done
        JsonObject readyWindow = AppRun.server.tenantSettings().getAsJsonObject("preOrder");
        readyWindow.addProperty("readyPeriodStart", 0);
        readyWindow.addProperty("readyPeriodEnd", 0);
        LocationsTest.standAt(50.7962, -1.1042);
        MainActivity home = AppRun.home("ada@example.com");
        String userId = home.storageHelper.getUserId();
        AppRun.giveSavedCard(userId);
        PreOrderOC2Activity order = OrderingTest.orderAhead(home, "Harbour Street");
        PreOrderCheckoutFragment checkout = CheckoutTest.checkout(order);
        CheckoutTest.pay(checkout);
        CheckoutTest.confirm(checkout, DialogType.DIALOG_PREORDER_SUCCESS_CARD);

        // home's order button names the order and its check, as the backend numbered them
        JsonObject placed = AppRun.server.lastOrder();
        String card = "Your order is being prepared (order " + placed.get("id").getAsString() + ", check " + placed.get("checkId").getAsString() + ")";
        View root = home.getWindow().getDecorView();
        AppRun.await(() -> HomeTest.texts(root).contains(card));
        HomeTest.tap(home, card);
        AppRun.await(() -> AppRun.fragment(home, ActiveOrderFragment.class) != null && AppRun.fragment(home, ActiveOrderFragment.class).getView() != null);
        ActiveOrderFragmentBinding shown = AppRun.fragment(home, ActiveOrderFragment.class).getBinding();
        assertEquals(home.storageHelper.getCurrentPreOrder().getId(), shown.titleTv.getText().toString());
        assertEquals("2x Latte", shown.locationTv.getText().toString());
        AppRun.await(() -> AppRun.laidOut(shown.titleTv) && AppRun.laidOut(shown.locationTv));

        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        AppRun.await(() -> !home.storageHelper.hasCurrentPreOrder());
        home.onBackPressed();
        AppRun.await(() -> HomeTest.texts(root).contains("Order ahead"));
    }
}
