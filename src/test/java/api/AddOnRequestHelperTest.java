/*
 * Calls the add-on request helper against a local fake backend and records which callback fires.
 * An existing add-on path must yield a parsed manifest, and an unknown path must yield the
 * unexpected-error callback. setUp stores a user id and token in a session that the header
 * interceptor takes, and the service is built with that interceptor.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.api.service.LocationHolder;
import app.api.service.PepperStorageHelper;
import app.api2.ApiClient;
import app.core.TenantSettingsRepository;
import app.menu.product.AddOn;
import backend.BackendServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A banner's add-on URL gives its manifest; a missing add-on is an unexpected error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddOnRequestHelperTest {

    private BackendServer server;
    private AddOnRequestHelper helper;
    /**
     * Filled by whichever callback fires, and cleared by each request before it starts.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        Context context = ApplicationProvider.getApplicationContext();
        PepperStorageHelper session = new PepperStorageHelper(context.getSharedPreferences("addon", 0), ApiClient.getGson());
        session.setUserId("user-1");
        session.setToken("token-1");
        AuthHeaderInterceptor headers = new AuthHeaderInterceptor(new TenantSettingsRepository(context, () -> null), session, new LocationHolder());
        helper = new AddOnRequestHelper(new ApiClientFactory().createService(headers));
    }

    @After
    public void tearDown() {
        // Stops the backend started in setUp, so each test gets its own server.
        server.stop();
    }

    @Test
    public void manifestArrivesAndMissingAddOnIsUnexpected() throws Exception {
        Object manifest = request("addons/winter-menu");
        assertEquals("Winter menu", ((AddOn) manifest).getTitle());
        assertEquals("DARK", ((AddOn) manifest).getOverlay());
        // A missing add-on must reach onUnexpectedError, not onNetworkError.
        assertEquals("unexpected", request("addons/none"));
    }

    private Object request(String path) throws InterruptedException {
        results.clear();
        helper.requestAddOn(server.url() + path, new AddOnRequestHelper.AddOnCallback() {
            @Override public void onNetworkError() { results.add("network"); }
            @Override public void onSuccess(AddOn addOn) { results.add(addOn); }
            @Override public void onUnexpectedError() { results.add("unexpected"); }
        });
        // Polls up to 500 times at 10 ms, about five seconds, and idles the main looper each round
        // so callbacks posted there run. If nothing arrived, results.get(0) throws.
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return results.get(0);
    }
}
