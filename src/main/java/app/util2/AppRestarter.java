package app.util2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.m0_2;
import androidx.lifecycle.q_2;
import kk.r_2;

public final class AppRestarter {

    public static final AppRestarter INSTANCE = new AppRestarter();

    public final void exitApp(Context context) {
        r_2.h(context, "context");
        // The launch intent is started before the process ends so the app comes back up.
        restartAppDefault(this, context, null, 2, null);
        System.exit(0);
        // Never reached after System.exit; it lets the method end without a return value.
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }

    public final boolean isAppResumed() {
        return m0_2.h().getLifecycle().b().a(q_2.c_2.RESUMED);
    }

    public static void restartAppDefault(AppRestarter appRestarter, Context context, Bundle bundle, int i, Object obj) {
        if ((i & 2) != 0) {
            bundle = null;
        }
        appRestarter.restartApp(context, bundle);
    }

    public final void restartApp(Context context, Bundle bundle) {
        r_2.h(context, "context");
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // With no launcher activity for the package nothing is started, yet exitApp still ends the
        // process.
        if (launchIntentForPackage != null) {
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
            launchIntentForPackage.addFlags(335544320);
            // Extras are attached only when a bundle is given.
            if (bundle != null) {
                launchIntentForPackage.putExtras(bundle);
            }
            context.startActivity(launchIntentForPackage);
        }
    }
}
