package com.elnono.tenants.tenantname.features.bill.main;

import static org.junit.Assert.assertEquals;

import com.theporter.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bill.checkout.BillCheckoutFragment;
import start.AppRun;
import start.AppStartBase;

/** Paying the whole bill of the till's check C-100 (22.20) and the default tip with the saved card; in a class and backend of its own, as it closes the check. */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentTest extends AppStartBase {

    @Test
    public void payingTheBillWithTheSavedCardPaysItsTotalAndTheDefaultTip() throws Exception {
        BillMainActivity bill = BillTest.joinCheck("ada@example.com");
        BillCheckoutFragment checkout = BillTest.checkout(bill);
        // the tenant's default tip (10%) is the one chosen, and it is in the totals and the amount to pay
        assertEquals("10%", BillTest.chosenTip(checkout));
        BillTest.showsTotal(checkout, bill.getString(R.string.bill_checkout_payment_info_tip), 2.22);
        BillTest.showsTotal(checkout, bill.getString(R.string.bill_checkout_payment_info_total_to_pay), 24.42);
        assertEquals(24.42, BillTest.amount(checkout.getBaseViewBinding().payBtn), 0.001);
        BillTest.pay(checkout);
        String userId = bill.storageHelper.getUserId();
        AppRun.await(() -> server.paidBy(userId) > 0);
        assertEquals(24.42, server.paidBy(userId), 0.001);
        assertEquals(2.22, server.lastOrder().getAsJsonObject("total").get("tips").getAsDouble(), 0.001);
    }
}
