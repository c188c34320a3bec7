/*
 * Checks that the pre-order use case accepts a time slot only when it offered that slot, and that
 * it reports a journey error for any other slot. setUp routes RxJava's io and Android main
 * schedulers to the trampoline scheduler. It starts a local backend server and makes the static
 * PepperApi point at it. It then builds the storage, repository and error-handler chain and starts
 * the use case for one location in the PREORDER scenario. tearDown undoes each piece, so the next
 * test gets fresh static state.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.dorvono.peppersdk.model.order.OrderScenario;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import app.api.PepperApi;
import app.api.service.PepperApiRepository;
import app.api.service.PepperStorageHelper;
import app.api2.ApiClient;
import app.basket.TimeSlot;
import app.core.AppResources;
import app.core.TenantSettingsRepository;
import app.util2.ErrorHandler;
import backend.BackendServer;
import eventbus.EventBus;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Only a time slot the backend replacement offers can be chosen for a pre-order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreOrderUseCaseTest {

    private BackendServer server;
    private PreOrderUseCase useCase;

    @Before
    public void setUp() throws Exception {
        // With both schedulers on trampoline, work that start() schedules runs on the test thread
        // before the call returns. That is why the test can read pickerTimeSlots() straight away
        // without waiting.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = BackendServer.start();
        Context context = ApplicationProvider.getApplicationContext();
        PepperApi api = new PepperApi("test-app", new File(context.getCacheDir(), "http"), 1 << 20);
        // PepperApi.instance is static, so any code reading it gets this client; tearDown sets it
        // back to null.
        PepperApi.instance = api;
        // Sends every request to the test server instead of the real backend.
        PepperApi.setBaseUrl(server.templateUrl());
        EventBus bus = new EventBus();
        PepperStorageHelper storage = new PepperStorageHelper(context.getSharedPreferences("session", 0), ApiClient.getGson());
        PepperApiRepository repository = new PepperApiRepository(storage, api, bus, new ErrorHandler(bus, new AppResources(context)));
        // Each of the three extra dependencies is a supplier that returns null; this test does not
        // need them.
        useCase = new PreOrderUseCase(repository, new TenantSettingsRepository(context, () -> null), () -> null, () -> null, () -> null);
        // Only the location id and the PREORDER scenario are given; the three trailing arguments
        // are null.
        useCase.start("loc-harbour", OrderScenario.PREORDER, null, null, null);
    }

    @After
    public void tearDown() {
        // Releases the use case before the server stops, so nothing it still holds is cut off
        // mid-request.
        useCase.release();
        PepperApi.instance = null;
        server.stop();
        // Restores the default schedulers, so later tests in this JVM don't inherit trampoline.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void onlyAnOfferedTimeSlotCanBeChosen() {
        // The test selects index 1 later, so at least two offered slots are required.
        List<TimeSlot> offered = useCase.pickerTimeSlots().getValue();
        assertTrue(offered.size() > 1);
        // Subscribing before any selection means the first error emitted is captured at index 0.
        TestObserver<PreOrderUseCase.JourneyError> errors = useCase.observeJourneyErrors().test();

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // A slot starting and ending yesterday, with 99, is not among the offered slots. The use
        // case emits TimeSlotNotAvailableError and leaves the selection at TimeSlot.firstSlot.
        useCase.selectTimeSlot(new TimeSlot(yesterday, yesterday, 99));
        assertTrue(errors.values().get(0) instanceof PreOrderUseCase.JourneyError.TimeSlotNotAvailableError);
        assertEquals(TimeSlot.firstSlot, useCase.selectedTimeSlot().getValue().getValue());

        useCase.selectTimeSlot(offered.get(1));
        assertEquals(offered.get(1), useCase.selectedTimeSlot().getValue().getValue());
        // Choosing an offered slot alone still leaves canCheckout() false in this set-up.
        assertFalse(useCase.canCheckout());
    }
}
