package app.di2;

import android.app.Activity;

import app.base3.BaseActivity;
import kj.e_2;
import kj.h_2;

public final class BaseActivityProvider implements e_2<BaseActivity<?, ?, ?>>
{
    /**
     * Throws IllegalStateException when the activity does not extend BaseActivity.
     */
    public static BaseActivity<?, ?, ?> createBaseActivity(final Activity activity) {
        return h_2.d(ActivityCasts.INSTANCE.asBaseActivity(activity));
    }
}
