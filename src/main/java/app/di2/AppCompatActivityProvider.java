/*
 * Supplies the current Activity as an AppCompatActivity by reading it from a Provider<Activity>
 * and narrowing it through ActivityCasts.
 */
package app.di2;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppCompatActivityProvider implements Factory<AppCompatActivity>
{
    private final Provider<Activity> activityProvider;

    public AppCompatActivityProvider(Provider<Activity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public AppCompatActivity get() {
        // The activity is fetched on each get() call, so the result follows whatever the injected
        // provider returns at that time.
        return createAppCompatActivity(activityProvider.get());
    }

    public static AppCompatActivity createAppCompatActivity(final Activity activity) {
        // Input that is not an AppCompatActivity throws IllegalStateException inside the cast,
        // before the not-null check is reached.
        return Preconditions.checkNotNullFromProvides(ActivityCasts.INSTANCE.asAppCompatActivity(activity));
    }
}
