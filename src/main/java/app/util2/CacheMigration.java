/*
 * migrate looks for a marker key in the private "bug_fixes" preferences and, only when it is
 * absent, runs deleteLegacyFiles and then stores the key. Any exception is reported to Firebase
 * Crashlytics instead of being thrown to the caller.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * Deletes legacy data files once, remembering in shared preferences that it was done.
 */
public final class CacheMigration {
    public static final CacheMigration INSTANCE = new CacheMigration();

    public static void migrate(Context context) {
        try {
            SharedPreferences prefs = INSTANCE.getBugFixPreferences(context);
            // Only the key's presence is checked, so the stored boolean value itself never
            // matters.
            if (!prefs.contains("154855417_fixed")) {
                INSTANCE.deleteLegacyFiles(context);
                // The marker is written after the deletions, so if deletion throws, the catch
                // skips this line and the next call retries. apply() saves asynchronously.
                prefs.edit().putBoolean("154855417_fixed", true).apply();
            }
        } catch (Exception e) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public final void deleteLegacyFiles(Context context) {
        File legacyFile1 = new File(context.getFilesDir(), "ZoomTables.data");
        File legacyFile2 = new File(context.getFilesDir(), "SavedClientParameters.data.cs");
        File legacyFile3 = new File(context.getFilesDir(), "DATA_ServerControlledParametersManager.data." + context.getPackageName());
        File legacyFile4 = new File(context.getFilesDir(), "DATA_ServerControlledParametersManager.data.v1." + context.getPackageName());

        // Each delete result is ignored, so a file that is already missing is not treated as an
        // error.
        legacyFile1.delete();
        legacyFile2.delete();
        legacyFile3.delete();
        legacyFile4.delete();
    }

    public final SharedPreferences getBugFixPreferences(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("bug_fixes", Context.MODE_PRIVATE);
        return prefs;
    }
}
