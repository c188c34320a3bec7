package start;

import java.lang.reflect.Field;

import com.squareup.picasso.Picasso;

import app.api.PepperApi;

/**
 * What a new process starts with: the app sets up its API client and Picasso once per process,
 * and Robolectric creates a new application for each test in the same JVM, so tests that boot the
 * app clear them before the next application is created, with the common dialog's list of types on screen.
 */
public final class FreshProcess {
    private FreshProcess() {
    }

    public static void reset() throws ReflectiveOperationException {
        PepperApi.instance = null;
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        Field dialogs = app.dialogs2.CustomDialog.class.getDeclaredField("activeDialogs");
        dialogs.setAccessible(true);
        ((java.util.List<?>) dialogs.get(null)).clear();
    }
}
