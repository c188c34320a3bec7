package com.elnono.tenants.tenantname.features.startup.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.elnono.tenants.tenantname.TenantApplication;
import com.theporter.app.R;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import start.AppRun;
import start.FreshProcess;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.core.TenantSettingsRepository;
import app.dialogs2.CustomDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BootTest {

    /** Points the app at a localhost port where nothing listens. */
    @BeforeClass
    public static void pointAtClosedPort() throws Exception {
        AppRun.androidRetrofit();
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty(TenantSettingsRepository.SERVER_URL_PROPERTY, "http://127.0.0.1:" + port + "/");
    }


    /** Each test boots a new application in this JVM. */
    @After
    public void releaseApiClient() throws Exception {
        FreshProcess.reset();
    }

    @Test
    public void bootShowsRetryWhenTheServerCannotBeReached() throws Exception {
        TenantApplication app = ApplicationProvider.getApplicationContext();
        assertNotNull(app.getConfigDataManager());
        assertNotNull(app.getVersioningProvider());

        BootActivity activity = Robolectric.buildActivity(BootActivity.class).setup().get();
        View retry = activity.findViewById(R.id.retryButton);
        // the retry button shows with the error views around it; the loading view fades out, and is hidden when that ends
        AppRun.await(retry::isShown);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.loadingLayout).getVisibility());

        // the error dialog over it says why; its button closes it, and Retry boots again into the same error
        AppRun.await(() -> AppRun.fragment(activity, CustomDialog.class) != null && AppRun.fragment(activity, CustomDialog.class).getView() != null);
        View error = AppRun.fragment(activity, CustomDialog.class).requireView();
        AppRun.await(() -> AppRun.laidOut(error.findViewById(R.id.buttonOne)));
        assertTrue(AppRun.laidOut(error.findViewById(R.id.description)));
        AppRun.tap(error.findViewById(R.id.buttonOne));
        AppRun.await(() -> AppRun.fragment(activity, CustomDialog.class) == null);
        AppRun.tap(retry);
        AppRun.await(() -> AppRun.fragment(activity, CustomDialog.class) != null && AppRun.laidOut(retry));
    }
}
