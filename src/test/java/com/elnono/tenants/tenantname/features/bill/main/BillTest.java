package com.elnono.tenants.tenantname.features.bill.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.elnono.tenants.tenantname.features.preorder_oc2.main.CheckoutTest;
import com.elnono.tenants.tenantname.features.preorder_oc2.main.PreOrderOC2Activity;
import com.theporter.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.FenroTecByPercentBinding;
import app.databinding.FragmentDranoLioBinding;
import app.databinding.ViewBillFragmentBinding;
import bill.view.ViewBillFragment;
import app.checkout2.CheckoutTipAdapter;
import app.core.optional.ViewUtilsKt;
import app.fenrotec.FenroTecByPercentFragment;
import app.locations.LocationsTest;
import app.dialogs2.DialogType;
import app.opentab.OpenTabTest;
import dranolio.DranoLioFragment;
import app.bill.checkout.BillCheckoutFragment;
import start.AppRun;
import start.AppStartBase;

/** The bill of a table check at Harbour Street (two margheritas and a latte), joined by the PIN printed on it: its items, ordering more, and a share of it paid with a tip tapped. */
@RunWith(RobolectricTestRunner.class)
public class BillTest extends AppStartBase {

    /** Signs in with a saved card, opens the venue's tab screen from home as a finger does and joins with the PIN. */
    static BillMainActivity joinCheck(String email) throws Exception {
        MainActivity home = OpenTabTest.tabScreen(AppRun.signIn(email));
        AppRun.tap(home.findViewById(R.id.dranoLioContainer));
        FragmentDranoLioBinding pin = AppRun.fragment(home, DranoLioFragment.class).getBinding();
        AppRun.await(() -> AppRun.laidOut(pin.pinEt));
        pin.pinEt.setText(AppRun.server.checkPin("C-100"));
        AppRun.tap(pin.doneBtn);
        BillMainActivity bill = AppRun.follow(home, BillMainActivity.class);
        AppRun.await(() -> AppRun.fragment(bill, ViewBillFragment.class) != null);
        return bill;
    }

    /** The bill, once its rows are laid out on screen. */
    public static ViewBillFragmentBinding billView(BillMainActivity bill) throws Exception {
        ViewBillFragmentBinding view = AppRun.fragment(bill, ViewBillFragment.class).getBinding();
        AppRun.await(() -> view.itemsRv.getChildCount() > 0 && AppRun.laidOut(view.itemsRv.getChildAt(0)) && AppRun.laidOut(view.payButton));
        return view;
    }

    /** Opens the checkout from the bill's pay button. */
    static BillCheckoutFragment checkout(BillMainActivity bill) throws Exception {
        AppRun.tap(billView(bill).payButton);
        return shownCheckout(bill);
    }

    /** The checkout, once it can pay an amount. */
    public static BillCheckoutFragment shownCheckout(BillMainActivity bill) throws Exception {
        AppRun.await(() -> AppRun.fragment(bill, BillCheckoutFragment.class) != null
                && AppRun.fragment(bill, BillCheckoutFragment.class).getView() != null);
        BillCheckoutFragment checkout = AppRun.fragment(bill, BillCheckoutFragment.class);
        AppRun.await(() -> checkout.getBaseViewBinding().payBtn.isEnabled() && amount(checkout.getBaseViewBinding().payBtn) > 0);
        return checkout;
    }

    /** Scrolls the checkout's pay button into view, as a finger would, taps it and confirms the tip (a user's first payment asks). */
    public static void pay(BillCheckoutFragment checkout) throws Exception {
        View pay = checkout.getBaseViewBinding().payBtn;
        pay.requestRectangleOnScreen(new Rect(0, 0, pay.getWidth(), pay.getHeight()), true);
        AppRun.await(() -> AppRun.laidOut(pay));
        AppRun.tap(pay);
        CheckoutTest.confirm(checkout, DialogType.DIALOG_CONFIRM_FIRST_TIME_ORDER_TIP);
    }

    /** Waits until the checkout's totals show the amount on the row of the given title, laid out on screen. */
    static void showsTotal(BillCheckoutFragment checkout, String title, double expected) throws Exception {
        RecyclerView totals = checkout.getBaseViewBinding().paymentInfosRv;
        CheckoutTest.scrollTo(checkout, totals);
        AppRun.await(() -> {
            View row = LocationsTest.withText(totals, title);
            return row != null && AppRun.laidOut(row) && Math.abs(amount(((View) row.getParent()).findViewById(R.id.infoPriceTv)) - expected) < 0.001;
        });
    }

    /** The tip the checkout's tips show as chosen, laid out on screen. */
    static String chosenTip(BillCheckoutFragment checkout) throws Exception {
        RecyclerView tips = checkout.getBaseViewBinding().tipsRv;
        CheckoutTest.scrollTo(checkout, tips);
        AppRun.await(() -> ((CheckoutTipAdapter) tips.getAdapter()).selectedTip != null);
        String chosen = ((CheckoutTipAdapter) tips.getAdapter()).selectedTip.getStringValue();
        assertTrue(AppRun.laidOut(LocationsTest.withText(tips, chosen)));
        return chosen;
    }

    public static double amount(TextView price) {
        return Double.parseDouble(price.getText().toString().replaceAll("[^0-9.]", ""));
    }

    @Test
    public void joiningByPinShowsTheChecksItemsAndOrderingMoreOpensTheMenu() throws Exception {
        BillMainActivity bill = joinCheck("ada@example.com");
        ViewBillFragmentBinding view = billView(bill);
        assertEquals(2, view.itemsRv.getChildCount());
        assertTrue(AppRun.laidOut(view.itemsRv.getChildAt(1)) && AppRun.laidOut(view.splitButton));
        assertEquals("£3.20", ((TextView) view.itemsRv.getChildAt(1).findViewById(R.id.priceTv)).getText().toString());

        // ordering more to the table asks the guest to confirm their age first
        AppRun.tap(view.orderMoreButton);
        AppRun.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AppRun.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppRun.follow(bill, PreOrderOC2Activity.class);
    }

    @Test
    public void payingAShareOfTheBillChargesTheShareAndTheTipTapped() throws Exception {
        BillMainActivity bill = joinCheck("bob@example.com");
        AppRun.tap(billView(bill).splitButton);
        AppRun.await(() -> AppRun.fragment(bill, FenroTecByPercentFragment.class) != null);
        FenroTecByPercentBinding split = AppRun.fragment(bill, FenroTecByPercentFragment.class).getBinding();
        AppRun.await(() -> AppRun.laidOut(split.incSplitCoversBtn) && AppRun.laidOut(split.perGuestPriceTv));
        // one cover for each guest on the bill (other tests' guests joined it too), one more tapped
        long covers = Math.round(22.20 / amount(split.perGuestPriceTv));
        AppRun.tap(split.incSplitCoversBtn);
        assertEquals(22.20 / (covers + 1), amount(split.perGuestPriceTv), 0.01);

        // the checkout asks the share and the tip tapped (15% of the share), and the saved card pays them
        double share = amount(split.payBtn);
        AppRun.tap(split.payBtn);
        BillCheckoutFragment checkout = shownCheckout(bill);
        AppRun.tap(LocationsTest.withText(CheckoutTest.scrollTo(checkout, checkout.getBaseViewBinding().tipsRv), "15%"));
        assertEquals("15%", chosenTip(checkout));
        double tip = ViewUtilsKt.roundTo(share / 100 * 15, 2);
        showsTotal(checkout, bill.getString(R.string.bill_checkout_payment_info_split_by_percentage), share);
        showsTotal(checkout, bill.getString(R.string.bill_checkout_payment_info_tip), tip);
        assertEquals(share + tip, amount(checkout.getBaseViewBinding().payBtn), 0.001);
        pay(checkout);
        String userId = bill.storageHelper.getUserId();
        AppRun.await(() -> server.paidBy(userId) > 0);
        assertEquals(share + tip, server.paidBy(userId), 0.001);
        assertEquals(tip, server.lastOrder().getAsJsonObject("total").get("tips").getAsDouble(), 0.001);
    }
}
