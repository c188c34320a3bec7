package start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;
import androidx.test.core.app.ApplicationProvider;

import com.elnono.tenants.tenantname.TenantApplication;
import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity;

import com.dorvono.peppersdk.model.users.UserLoginResponse;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import app.api2.ApiClient;
import app.api.service.PepperStorageHelper;
import app.core.TenantSettingsRepository;
import backend.BackendServer;

/**
 * Runs the app in a test as a user meets it: the backend replacement on this machine with the app's config
 * pointed at it, a signed-in user, the boot screen and the screen it opens. Tests call {@link #startBackend()}
 * in {@code @BeforeClass}, {@link #stopBackend()} in {@code @AfterClass} and {@link FreshProcess#reset()} in {@code @After}.
 */
public final class AppRun {
    public static BackendServer server;

    private AppRun() {
    }

    /**
     * Retrofit calls back on the main thread on Android, which it knows by the VM's name, read once as it loads; on the
     * JVM it calls back on OkHttp's threads, where the views the callbacks touch refuse them (a banner's card).
     */
    public static void androidRetrofit() {
        ClassLoader loader = AppRun.class.getClassLoader();
        String vm = System.getProperty("java.vm.name");
        try {
            Class.forName("okhttp3.internal.platform.Platform", true, loader);
            System.setProperty("java.vm.name", "Dalvik");
            Class.forName("retrofit2.Platform", true, loader);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    public static BackendServer startBackend() throws IOException {
        androidRetrofit();
        server = BackendServer.start();
        server.setVersions("1.0.0.1144", "1.0.0.1144");
        System.setProperty(TenantSettingsRepository.SERVER_URL_PROPERTY, server.url());
        return server;
    }

    public static void stopBackend() {
        System.clearProperty(TenantSettingsRepository.SERVER_URL_PROPERTY);
        server.stop();
    }

    /** Keeps the session of a seeded user (who agreed to share data) as the login screen leaves it; returns the user id. */
    public static String signIn(String email) {
        String userId = server.seedUser(email, "secret-1", "Ada", "Lovelace");
        server.agreeToShareData(userId);
        keepSession(userId);
        return userId;
    }

    /**
     * Stores what the app's login (PepperApiRepository.onLoginSuccess) stores for a seeded user: signed in, the session token,
     * the user id, the user and their saved card; again after a test gave the user what a fresh sign-in would bring.
     */
    public static void keepSession(String userId) {
        PepperStorageHelper storage = ((TenantApplication) ApplicationProvider.getApplicationContext()).getStorageHelper();
        UserLoginResponse login = ApiClient.getGson().fromJson(server.signIn(userId), UserLoginResponse.class);
        storage.setLoggedIn(true);
        storage.setToken(login.getId());
        storage.setUserId(userId);
        storage.saveUser(login.getUser());
        storage.savePaymentCard(login.getUser().getCard());
    }

    /** Gives a seeded user a saved Visa card and keeps the session as a sign-in would then store it (with the card). */
    public static void giveSavedCard(String userId) {
        server.seedCard(userId, "tok_visa", "4242");
        keepSession(userId);
    }

    /** Boots the app (BootActivity) and opens the screen it goes on to, which must be of the given class. */
    public static <A extends FragmentActivity> A boot(Class<A> next) throws InterruptedException {
        startProviders();
        BootActivity boot = Robolectric.buildActivity(BootActivity.class).setup().get();
        return follow(boot, next);
    }

    /** Signs a user in, boots the app and waits for the home screen (MainActivity with its MainFragment). */
    public static MainActivity home(String email) throws InterruptedException {
        signIn(email);
        MainActivity home = boot(MainActivity.class);
        await(() -> fragment(home, app.main.MainFragment.class) != null);
        return home;
    }

    /**
     * Creates the manifest's androidx.startup provider, which Android creates before the application starts and
     * Robolectric only on a query: it starts the process lifecycle that tells the app whether it is in front.
     */
    public static void startProviders() {
        if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState() != Lifecycle.State.INITIALIZED) return;
        Robolectric.setupContentProvider(InitializationProvider.class, "com.theporter.app.androidx-startup");
    }

    /** Waits for the activity that {@code from} starts, checks its class and creates it as Android would. */
    public static <A extends FragmentActivity> A follow(android.app.Activity from, Class<A> next) throws InterruptedException {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName(), next.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    /**
     * Runs the main looper while the app's background work (network calls) comes back, until the condition holds;
     * up to 20 seconds of wall time, which a loaded machine needs.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Taps the view as a finger does: a down and an up touch event at its centre, dispatched to the root of its window,
     * so that a control that is covered, empty or off-screen is not the one that gets the tap. Then runs the main looper.
     */
    public static void tap(View view) {
        assertTrue("not laid out on screen: " + view, laidOut(view));
        float[] centre = centre(view);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, centre[0], centre[1], 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, centre[0], centre[1], 0);
        view.getRootView().dispatchTouchEvent(down);
        view.getRootView().dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the view is shown with a size, not clipped away, and its centre lies within its window (where a finger reaches it). */
    public static boolean laidOut(View view) {
        float[] centre = centre(view);
        View root = view.getRootView();
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect())
                && centre[0] >= 0 && centre[1] >= 0 && centre[0] < root.getWidth() && centre[1] < root.getHeight();
    }

    /** The view's centre in the coordinates of its window's root view. */
    public static float[] centre(View view) {
        int[] at = new int[2];
        int[] rootAt = new int[2];
        view.getLocationInWindow(at);
        view.getRootView().getLocationInWindow(rootAt);
        return new float[] {at[0] - rootAt[0] + view.getWidth() / 2f, at[1] - rootAt[1] + view.getHeight() / 2f};
    }

    /** The first fragment of the given class shown in the activity, nested ones included; null when none. */
    public static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <F extends Fragment> F find(java.util.List<Fragment> fragments, Class<F> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            F child = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) return child;
        }
        return null;
    }
}
