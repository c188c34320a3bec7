package start;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import android.os.Looper;
import android.view.WindowManagerGlobal;

import androidx.lifecycle.LifecycleDispatcher;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;

import com.squareup.picasso.Picasso;

import app.api.PepperApi;

/**
 * What a new process starts with: the app sets up its API client and Picasso once per process,
 * and Robolectric creates a new application for each test in the same JVM, so tests that boot the
 * app clear them before the next application is created, with the common dialog's list of types on screen
 * the debug screen's stored overrides and the process lifecycle (androidx.startup's initializers not run, no activity started, no observers).
 */
public final class FreshProcess {
    private FreshProcess() {
    }

    public static void reset() throws ReflectiveOperationException {
        // The last test's windows close, as they would with its process, so that the work their views still
        // run (animations, timers that post to the main thread) ends with them and reaches no later test.
        WindowManagerGlobal.getInstance().closeAll(null, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        PepperApi.instance = null;
        app.debug.FieldStore.values.clear();
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        Field dialogs = app.dialogs2.CustomDialog.class.getDeclaredField("activeDialogs");
        dialogs.setAccessible(true);
        ((java.util.List<?>) dialogs.get(null)).clear();
        Field startup = AppInitializer.class.getDeclaredField("sInstance");
        startup.setAccessible(true);
        startup.set(null, null);
        Field dispatcher = LifecycleDispatcher.class.getDeclaredField("initialized");
        dispatcher.setAccessible(true);
        ((AtomicBoolean) dispatcher.get(null)).set(false);
        Object lifecycle = ProcessLifecycleOwner.get();
        for (String name : new String[] {"startedCounter", "resumedCounter", "pauseSent", "stopSent", "handler", "registry"}) {
            Field field = ProcessLifecycleOwner.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(lifecycle, name.endsWith("Counter") ? (Object) 0 : name.endsWith("Sent") ? (Object) true
                    : name.equals("registry") ? new LifecycleRegistry((LifecycleOwner) lifecycle) : null);
        }
    }
}
