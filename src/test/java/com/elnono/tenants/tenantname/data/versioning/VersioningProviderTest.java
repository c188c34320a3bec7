/*
 * Checks which update status the versioning provider reports for the must-have and should-have
 * versions a local backend serves. The backend starts once per class, and its URL reaches the app
 * through a system property. Each statusFor call sets both versions, subscribes to a fresh fetch
 * and pumps the main looper until a status arrives.
 */
package com.elnono.tenants.tenantname.data.versioning;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elnono.tenants.tenantname.TenantApplication;

import androidx.test.core.app.ApplicationProvider;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.TenantSettingsRepository;
import backend.BackendServer;
import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class VersioningProviderTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start();
        System.setProperty(TenantSettingsRepository.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopBackend() {
        // The property is process-wide, so it is cleared before the server stops, keeping its URL
        // from reaching other classes.
        System.clearProperty(TenantSettingsRepository.SERVER_URL_PROPERTY);
        server.stop();
    }

    private VersioningProvider.UpdateStatus statusFor(String must, String should) throws InterruptedException {
        server.setVersions(must, should);
        VersioningProvider provider = ((TenantApplication) ApplicationProvider.getApplicationContext()).getVersioningProvider();
        TestObserver<VersioningProvider.UpdateStatus> observer = provider.fetchVersionStatus().test();
        // This allows up to 200 rounds of 25 ms, about 5 s, and each round idles the main looper
        // so work posted there runs; if nothing arrives, get(0) below throws.
        for (int i = 0; i < 200 && observer.valueCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return observer.values().get(0);
    }

    /** The fourth part of each version is compared with this build, 1144. */
    @Test
    public void theBuildNumbersDecideBetweenForcedOptionalAndNoUpdate() throws Exception {
        assertEquals(VersioningProvider.UpdateStatus.ForceUpdate.INSTANCE, statusFor("1.0.0.1145", "1.0.0.1146"));
        // Must 1144 equals the build, so nothing is forced despite the 9.9.9 in front; should 1145
        // is newer, so the update is optional.
        assertEquals(VersioningProvider.UpdateStatus.OptionalUpdate.INSTANCE, statusFor("9.9.9.1144", "1.0.0.1145"));
        assertEquals(VersioningProvider.UpdateStatus.NoUpdate.INSTANCE, statusFor("1.0.0.1144", "1.0.0.1144"));
    }
}
