/*
 * Drives BillUseCase directly against a fresh local backend for each test, with no activity
 * involved. setUp makes Rx run on the calling thread and wires the API, storage and repository to
 * that backend. It also turns both split modes on, signs a user in and joins check C-100, so each
 * test starts with the use case holding the bill's id. One test splits the bill and pays one
 * share; the other makes a second guest's claim on an already claimed line fail. tearDown undoes
 * the static and Rx state that setUp changed.
 */
package com.elnono.tenants.tenantname.features.bill.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.dorvono.peppersdk.model.order.OrderV4;
import com.dorvono.peppersdk.model.settings.TenantSettings;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Collections;

import app.api.PepperApi;
import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;
import app.api2.ApiClient;
import app.checkout.model.OrderCheckoutState;
import app.checkout2.PaymentMethod2;
import app.core.AppResources;
import app.core.TenantSettingsRepository;
import app.menu.product.UuidMap;
import app.util2.BillSplitter;
import app.util2.ErrorHandler;
import backend.BackendServer;
import eventbus.EventBus;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** A table bill found by its check, split, claimed and paid on the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillUseCaseTest {

    private BackendServer server;
    private PepperStorageHelper storage;
    private PepperApiRepository repository;
    private BillUseCase useCase;
    private OrderV4 bill;

    @Before
    public void setUp() throws Exception {
        // Trampoline schedulers run main-thread and io work on the calling thread, so the blocking
        // calls and test observers below see results without waiting.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = BackendServer.start();
        Context context = ApplicationProvider.getApplicationContext();
        PepperApi api = new PepperApi("test-app", new File(context.getCacheDir(), "http"), 1 << 20);
        PepperApi.instance = api;
        PepperApi.setBaseUrl(server.templateUrl());
        EventBus bus = new EventBus();
        storage = new PepperStorageHelper(context.getSharedPreferences("session", 0), ApiClient.getGson());
        repository = new PepperApiRepository(storage, api, bus, new ErrorHandler(bus, new AppResources(context)));
        TenantSettingsRepository settings = new TenantSettingsRepository(context, () -> repository);
        // Both split modes are on; the first test relies on percentage splitting being reported as
        // available.
        settings.setTenantSettings(ApiClient.getGson().fromJson("{billSplittingByItemEnabled: true, billSplittingByPercentageEnabled: true}", TenantSettings.class));
        signIn(server.seedUser("ann@example.com", "Secret-123", "Ann", "Lee"));
        // the till's check C-100 at table 12: two margheritas and a latte
        bill = repository.submitPayment("loc-harbour", "12", "C-100", false, new UuidMap(), null).blockingGet();
        useCase = new BillUseCase(repository, storage, new BillSplitter(storage), null, null, null, new AppResources(context), settings,
                new app.threeds.NoOpThreeDSAuthManager());
        // setOrderId must accept the bill's id, or every test would start without a bill.
        assertTrue(useCase.setOrderId(bill.getId()));
    }

    private void signIn(String userId) {
        server.seedCard(userId, "tok_visa", "4242");
        // The _id of the server's sign-in JSON is kept as the session token.
        String token = JsonParser.parseString(server.signIn(userId)).getAsJsonObject().get("_id").getAsString();
        storage.setUserId(userId);
        storage.setToken(token);
        PepperApi.evictCache(token);
    }

    @After
    public void tearDown() {
        useCase.dispose();
        PepperApi.instance = null;
        server.stop();
        // Rx hooks are global, and resetting them gives later tests the real schedulers again.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void payingOneOfTwoSharesLeavesTheOtherOpen() {
        double balance = bill.getTotals().getBalance();
        assertTrue(useCase.getSplitByPercentageAvailable().blockingFirst());

        // chained as the split screen chains them: the share is priced once the split is stored
        useCase.changeSplit(2).andThen(useCase.applySplitCount(new BillUseCase.SplittingInfo.SplitByCount(1))).blockingAwait();
        assertEquals(balance / 2, useCase.getBalance().blockingFirst(), 0.01);

        OrderCheckoutState paid = useCase.processPayment(PaymentMethod2.CARD, null).blockingGet();
        // Paying one share leaves the check open with the other half still owed, and the
        // payment-busy flag cleared.
        assertTrue(paid.getOrder().isOpen());
        assertEquals(balance / 2, paid.getOrder().getTotals().getBalance(), 0.01);
        assertFalse(useCase.isPaymentBusy());
    }

    @Test
    public void anItemClaimedByAnotherGuestIsAClash() {
        String first = useCase.getSplittableOrderItems().blockingFirst().get(0).getClaimIds().get(0);
        // The first claim, by Ann, succeeds, and the line stays clickable for her.
        useCase.claimItems(Collections.singletonList(first), null).blockingGet();
        assertTrue(useCase.getSplittableOrderItems().blockingFirst().get(0).isClickable());

        // a second guest joins the same check and asks for the same line
        signIn(server.seedUser("bob@example.com", "Secret-123", "Bob", "Ray"));
        // Storage now holds Bob's id and token, so this join and the next claim run as him.
        repository.submitPayment("loc-harbour", "12", "C-100", false, new UuidMap(), null).blockingGet();
        // Subscribed before the claim so that the error the use case emits is captured.
        TestObserver<Throwable> errors = useCase.getErrorEmitter().test();
        useCase.claimItems(Collections.singletonList(first), null).test().assertError(Throwable.class);

        assertTrue(errors.values().get(0) instanceof BillUseCase.JourneyError.GeneralError);
        // For Bob, the line that is already Ann's is no longer clickable.
        assertFalse(useCase.getSplittableOrderItems().blockingFirst().get(0).isClickable());
    }
}
