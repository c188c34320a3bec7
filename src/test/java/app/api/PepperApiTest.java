/*
 * Runs the API client against a local backend server started for each test. The tests check three
 * things: that a login's session makes later requests succeed until it is cleared, that an error
 * answer surfaces as a RestError carrying the server's codes, and which stored session values
 * survive a logout. setUp moves Rx main-thread work onto the trampoline, installs this client as
 * the shared instance and points it at the server. tearDown undoes these steps in reverse, so no
 * client, server or scheduler hook reaches the next test.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import app.api.service.PepperStorageHelper;
import app.api2.ApiClient;
import backend.BackendServer;
import com.dorvono.peppersdk.model.error.RestError;
import com.dorvono.peppersdk.model.users.UserLoginResponse;

import io.reactivex.Single;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The API client against the backend replacement, and the stored session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PepperApiTest {

    /**
     * A fresh server for each test, so users seeded in one test are not seen in another.
     */
    private BackendServer server;
    private PepperApi api;

    @Before
    public void setUp() throws Exception {
        // Main-thread scheduling is replaced by the trampoline, so work the client observes on the
        // main thread runs at once on the calling thread and the blockingGet calls below can
        // return.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = BackendServer.start();
        Context context = ApplicationProvider.getApplicationContext();
        // The cache folder sits under the app's cache directory; 1 << 20 evaluates to 1,048,576.
        api = new PepperApi("test-app", new File(context.getCacheDir(), "http"), 1 << 20);
        // Code that reads the static field gets this client; tearDown sets it back to null.
        PepperApi.instance = api;
        PepperApi.setBaseUrl(server.templateUrl());
    }

    @After
    public void tearDown() {
        PepperApi.instance = null;
        server.stop();
        RxAndroidPlugins.reset();
    }

    @Test
    public void sessionTokenFromLoginIsSentUntilCleared() {
        // seedUser returns the id the server gave the new user, which the login answer must echo.
        String userId = server.seedUser("ann@example.com", "secret1", "Ann", "Lee");
        UserLoginResponse login = api.loginWithCredentials("ann@example.com", "secret1", "device-1").blockingGet();
        assertEquals(userId, login.getUserId());

        // Going by the assertions, passing the login's id lets the next getUser be answered, and
        // passing null further down makes the same request fail with 401.
        PepperApi.evictCache(login.getId());
        assertEquals("Ann", api.getUser(userId).blockingGet().getFirstName());

        PepperApi.evictCache(null);
        assertEquals(401, error(api.getUser(userId)).getCode());
    }

    @Test
    public void errorAnswerBecomesRestErrorWithTheServerCodes() {
        server.seedUser("bob@example.com", "right1", "Bob", "Ray");
        RestError error = error(api.loginWithCredentials("bob@example.com", "wrong", "device-1"));
        assertEquals(401, error.getCode());
        assertEquals("E-USR-0008", error.getErrorCode());
        assertEquals("InvalidCredentials", error.getLegacyErrorCode());
        assertTrue(error.getMessage().startsWith("Invalid credentials"));
    }

    @Test
    public void loggingOutKeepsOnlyTheRememberedValues() {
        Context context = ApplicationProvider.getApplicationContext();
        PepperStorageHelper session = new PepperStorageHelper(context.getSharedPreferences("session", 0), ApiClient.getGson());
        session.setLoggedIn(true);
        session.setToken("token-1");
        session.setStoredUserEmail("ann@example.com");
        session.setTutorial(true);

        // Going by the assertions below, switching the logged-in flag off clears the token but
        // keeps the stored email and the tutorial flag.
        session.setLoggedIn(false);

        assertFalse(session.isLoggedIn());
        assertNull(session.getToken());
        assertEquals("ann@example.com", session.getStoredUserEmail());
        assertTrue(session.isTutorial());
    }

    /**
     * ignoreElement drops the value, and Completable.blockingGet returns the error or null without
     * throwing, so a successful call yields null. An error of any other type fails the cast.
     */
    private static RestError error(Single<?> call) {
        return (RestError) call.ignoreElement().blockingGet();
    }
}
