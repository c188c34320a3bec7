/*
 * Restarts the app by relaunching its launcher activity, can end the process right after that
 * relaunch, and reports whether the process-wide lifecycle has reached RESUMED. The exit path goes
 * through the default-argument helper, which calls restartApp before System.exit.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.Lifecycle;
import kotlin.jvm.internal.Intrinsics;

public final class AppRestarter {

    public static final AppRestarter INSTANCE = new AppRestarter();

    /**
     * Asks for a relaunch first and only then halts the VM; the throw after System.exit is reached
     * only if exit returns, which it is not meant to do.
     */
    public final void exitApp(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        restartAppDefault(this, context, null, 2, null);
        System.exit(0);
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }

    public final boolean isAppResumed() {
        return ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    /**
     * Bit 2 of the mask means the caller left the bundle out, so it is replaced by null; exitApp
     * passes mask 2, giving a relaunch with no extras.
     */
    public static void restartAppDefault(AppRestarter appRestarter, Context context, Bundle bundle, int i, Object obj) {
        if ((i & 2) != 0) {
            bundle = null;
        }
        appRestarter.restartApp(context, bundle);
    }

    public final void restartApp(Context context, Bundle bundle) {
        Intrinsics.checkNotNullParameter(context, "context");
        // If the package has no launch activity the lookup yields null and nothing is started.
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntentForPackage != null) {
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
            launchIntentForPackage.addFlags(335544320);
            if (bundle != null) {
                launchIntentForPackage.putExtras(bundle);
            }
            context.startActivity(launchIntentForPackage);
        }
    }
}
