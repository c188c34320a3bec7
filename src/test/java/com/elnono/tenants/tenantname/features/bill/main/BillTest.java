package com.elnono.tenants.tenantname.features.bill.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.theporter.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.databinding.FenroTecByPercentBinding;
import app.databinding.FragmentDranoLioBinding;
import app.databinding.ViewBillFragmentBinding;
import bill.view.ViewBillFragment;
import app.fenrotec.FenroTecByPercentFragment;
import dranolio.DranoLioFragment;
import app.bill.checkout.BillCheckoutFragment;
import start.AppRun;
import start.AppStartBase;

/** The bill of a table check at Harbour Street (two margheritas and a latte), joined by the PIN printed on it. */
@RunWith(RobolectricTestRunner.class)
public class BillTest extends AppStartBase {

    /** Signs in with a saved card, opens the venue's tab screen as the home screen's tab action does, joins with the PIN. */
    static BillMainActivity joinCheck(String email) throws Exception {
        String userId = AppRun.signIn(email);
        AppRun.giveSavedCard(userId);
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity home = AppRun.boot(MainActivity.class);
        AppRun.await(() -> AppRun.fragment(home, app.main.MainFragment.class) != null);
        home.navigationCallback.showOffersForLocation("loc-harbour");
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.dranoLioContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentDranoLioBinding pin = AppRun.fragment(home, DranoLioFragment.class).getBinding();
        pin.pinEt.setText(AppRun.server.checkPin("C-100"));
        pin.doneBtn.performClick();
        BillMainActivity bill = AppRun.follow(home, BillMainActivity.class);
        AppRun.await(() -> AppRun.fragment(bill, ViewBillFragment.class) != null);
        return bill;
    }

    static ViewBillFragmentBinding billView(BillMainActivity bill) throws Exception {
        ViewBillFragmentBinding view = AppRun.fragment(bill, ViewBillFragment.class).getBinding();
        AppRun.await(() -> view.itemsRv.getAdapter().getItemCount() > 0);
        return view;
    }

    /** Opens the checkout from the bill's pay button, once it can pay an amount. */
    static BillCheckoutFragment checkout(BillMainActivity bill) throws Exception {
        billView(bill).payButton.performClick();
        AppRun.await(() -> AppRun.fragment(bill, BillCheckoutFragment.class) != null
                && AppRun.fragment(bill, BillCheckoutFragment.class).getView() != null);
        BillCheckoutFragment checkout = AppRun.fragment(bill, BillCheckoutFragment.class);
        AppRun.await(() -> checkout.getBaseViewBinding().payBtn.isEnabled() && amount(checkout.getBaseViewBinding().payBtn) > 0);
        return checkout;
    }

    /** Presses and releases a stepper button, which acts on touch. */
    static void press(View button) {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    static double amount(TextView price) {
        return Double.parseDouble(price.getText().toString().replaceAll("[^0-9.]", ""));
    }

    @Test
    public void joiningByPinShowsTheChecksItems() throws Exception {
        ViewBillFragmentBinding view = billView(joinCheck("ada@example.com"));
        assertEquals(2, view.itemsRv.getAdapter().getItemCount());
    }

    @Test
    public void splittingInTwoSharesShowsTheShare() throws Exception {
        BillMainActivity bill = joinCheck("bob@example.com");
        billView(bill).splitButton.performClick();
        AppRun.await(() -> AppRun.fragment(bill, FenroTecByPercentFragment.class) != null);
        FenroTecByPercentBinding split = AppRun.fragment(bill, FenroTecByPercentFragment.class).getBinding();
        // one cover for each guest on the bill (other tests' guests joined it too), one more pressed
        long covers = Math.round(22.20 / amount(split.perGuestPriceTv));
        press(split.incSplitCoversBtn);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(22.20 / (covers + 1), amount(split.perGuestPriceTv), 0.01);
    }
}
