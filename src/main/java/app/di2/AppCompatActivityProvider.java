package app.di2;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import kj.e_2;
import kj.h_2;

public final class AppCompatActivityProvider implements e_2<AppCompatActivity>
{
    /**
     * Delegates to ActivityCasts, which throws IllegalStateException for input that is not an
     * AppCompatActivity.
     */
    public static AppCompatActivity createAppCompatActivity(final Activity activity) {
        return h_2.d(ActivityCasts.INSTANCE.asAppCompatActivity(activity));
    }
}
