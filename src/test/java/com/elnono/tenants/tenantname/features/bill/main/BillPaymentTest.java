package com.elnono.tenants.tenantname.features.bill.main;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bill.checkout.BillCheckoutFragment;
import start.AppRun;
import start.AppStartBase;

/** Paying the whole bill of the till's check C-100 (22.20) with the saved card; in a class and backend of its own, as it closes the check. */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentTest extends AppStartBase {

    @Test
    public void payingTheBillWithTheSavedCardPaysItsTotal() throws Exception {
        BillMainActivity bill = BillTest.joinCheck("ada@example.com");
        BillCheckoutFragment checkout = BillTest.checkout(bill);
        BillTest.pay(checkout);
        String userId = bill.storageHelper.getUserId();
        AppRun.await(() -> server.paidBy(userId) > 0);
        assertEquals(22.20, server.paidBy(userId), 0.001);
    }
}
