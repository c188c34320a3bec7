package com.elnono.tenants.tenantname.features.bill.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.stripe.android.Stripe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import app.bill.checkout.BillCheckoutFragment;
import start.AppRun;
import start.AppStartBase;
import start.FreshProcess;

/** 3-D Secure: the bill of check C-100 (22.20 and the default tip of 10%) paid with a saved card whose issuer challenges it; in a class and backend of its own, as it closes the check. */
@RunWith(RobolectricTestRunner.class)
public class BillThreeDSecureTest extends AppStartBase {

    @After
    @Override
    public void releaseProcess() throws Exception {
        Stripe.approvePayments(false);
        FreshProcess.reset();
    }

    @Test
    public void aChallengedCardPaysUnderThePaymentIntentItsChallengeAuthenticated() throws Exception {
        BillMainActivity bill = BillTest.joinCheck("ada@example.com");
        String userId = bill.storageHelper.getUserId();
        server.requireChallenge(userId);
        Stripe.approvePayments(true);
        BillCheckoutFragment checkout = BillTest.checkout(bill);
        BillTest.pay(checkout);
        // the backend asks for the challenge; Stripe's authentication screen covers the bill (which stops) and answers as its result
        AppRun.await(() -> Stripe.getLastPaymentClientSecret() != null);
        ActivityController<?> covered = ReflectionHelpers.getField(shadowOf(bill), "controller");
        covered.pause().stop().restart();
        shadowOf(bill).callOnActivityResult(Stripe.PAYMENT_REQUEST_CODE, Activity.RESULT_OK, new Intent());
        covered.resume();
        AppRun.await(() -> server.paidBy(userId) > 0);
        assertEquals(24.42, server.paidBy(userId), 0.001);
        assertEquals(Stripe.getLastPaymentClientSecret().split("_secret_")[0],
                server.threeDSecureData(userId).get(0).get("paymentIntentId").getAsString());
    }
}
