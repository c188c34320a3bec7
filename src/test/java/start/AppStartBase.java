package start;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/**
 * Base of the test classes that run the app from its start: one backend replacement a class, a fresh process after each test.
 * Native graphics: the legacy shapes' outlines (java.awt areas) take seconds a layout of the app's material views.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppStartBase {

    /** The backend replacement of the running class. */
    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppRun.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppRun.stopBackend();
    }

    @After
    public void releaseProcess() throws Exception {
        FreshProcess.reset();
    }
}
