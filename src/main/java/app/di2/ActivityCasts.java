/*
 * Checks an Activity's runtime type and narrows it to AppCompatActivity or BaseActivity, throwing
 * IllegalStateException when the cast would fail.
 */
package app.di2;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import app.base3.BaseActivity;

public final class ActivityCasts
{
    public static final ActivityCasts INSTANCE = new ActivityCasts();

    public final AppCompatActivity asAppCompatActivity(final Activity activity) {
        // A null activity also fails instanceof, so null reaches the throw below rather than being
        // returned.
        if (activity instanceof AppCompatActivity) {
            return (AppCompatActivity)activity;
        }
        throw new IllegalStateException("Every Activity is expected to extend BaseActivity".toString());
    }
    
    public final BaseActivity<?, ?, ?> asBaseActivity(final Activity activity) {
        // Same pattern as above: any Activity that does not extend BaseActivity, including null,
        // throws.
        if (activity instanceof BaseActivity) {
            return (BaseActivity<?, ?, ?>)activity;
        }
        throw new IllegalStateException("Every Activity is expected to extend BaseActivity".toString());
    }
}
