/*
 * Supplies the current Activity as a BaseActivity with unspecified type arguments, reading it from
 * a Provider<Activity> and narrowing it through ActivityCasts.
 */
package app.di2;

import android.app.Activity;

import app.base3.BaseActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BaseActivityProvider implements Factory<BaseActivity<?, ?, ?>>
{
    private final Provider<Activity> activityProvider;

    public BaseActivityProvider(Provider<Activity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public BaseActivity<?, ?, ?> get() {
        // The activity is read fresh on every get(); this factory caches nothing.
        return createBaseActivity(activityProvider.get());
    }

    public static BaseActivity<?, ?, ?> createBaseActivity(final Activity activity) {
        // Input that is not a BaseActivity throws IllegalStateException from the cast, so the
        // not-null check only ever sees a real instance.
        return Preconditions.checkNotNullFromProvides(ActivityCasts.INSTANCE.asBaseActivity(activity));
    }
}
