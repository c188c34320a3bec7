/*
 * Wraps an activity to hand the user off to other apps: dialer, maps, email, social profiles, ride
 * and transit apps, and the share sheet. Most launchers try an app-specific URI first and fall
 * back to a web URL or store page when startActivity throws because nothing handles the intent.
 * Instagram instead asks PackageChecker in advance, and Twitter checks for the installed package.
 * The settings repository only supplies the app's display name for shared text.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dorvono.peppersdk.model.locations.Location;
import com.theporter.app.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.base3.BaseActivity;
import app.core.TenantSettingsRepository;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;

public final class IntentLauncher {
    /**
     * A shared stateless checker, used only by openInstagramProfile to test whether an intent
     * resolves before launching it.
     */
    public static final PackageChecker companion = new PackageChecker(null);
    /**
     * Serves as the Context for every launch and as the host for showOnMap's error message.
     */
    public final BaseActivity<?, ?, ?> activity;
    public final TenantSettingsRepository configDataManager;

    public final void dialPhone(Location location) {
        Intrinsics.checkNotNullParameter(location, "location");
        // ACTION_DIAL opens the dialer with the number filled in but places no call. There is no
        // fallback, so a missing dialer throws to the caller.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + location.getPhoneNumber()));
        this.activity.startActivity(intent);
    }

    public final void openCitymapper(double lat, double lng) {
        try {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            // Locale.US keeps the decimal point a dot, so a comma-decimal locale cannot corrupt
            // the comma-separated pair. For example, 51.5 and −0.12 become "51.500000,-0.120000".
            String format = String.format(Locale.US, "citymapper://directions?endcoord=%f,%f", Arrays.copyOf(new Object[]{Double.valueOf(lat), Double.valueOf(lng)}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            Context context = this.activity;
            Uri parse = Uri.parse(format);
            context.startActivity(new Intent("android.intent.action.VIEW", parse));
        } catch (Exception e) {
            // Reached when no app handles the custom scheme, and opens the web directions for the
            // same coordinates.
            Context context2 = this.activity;
            StringCompanionObject stringCompanion2 = StringCompanionObject.INSTANCE;
            String format2 = String.format(Locale.US, "https://citymapper.com/directions?endcoord=%f,%f", Arrays.copyOf(new Object[]{Double.valueOf(lat), Double.valueOf(lng)}, 2));
            Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
            Uri parse2 = Uri.parse(format2);
            context2.startActivity(new Intent("android.intent.action.VIEW", parse2));
        }
    }

    public final void showOnMap(Location location) {
        android.content.Intent intent;
        Intrinsics.checkNotNullParameter(location, "location");
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // Eight decimals keep the coordinates precise. The title is encoded with Uri.encode so
        // spaces and characters like & do not split the query.
        String format = String.format(Locale.US, "geo:0,0?q=%.8f,%.8f (%s)", Arrays.copyOf(new Object[]{Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude()), Uri.encode(location.getTitle())}, 3));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        Uri parse = Uri.parse(format);
        try {
            intent = new android.content.Intent("android.intent.action.VIEW", parse);
            this.activity.startActivity(intent);
        } catch (Exception e) {
            // Maps has no web fallback, so the user sees a message instead of an exception.
            BaseActivity<?, ?, ?> baseActivity = this.activity;
            baseActivity.showMessage(baseActivity.getString(R.string.error_maps_not_available));
        }
    }

    public final void emailLocation(Location location) {
        Intrinsics.checkNotNullParameter(location, "location");
        // Uri.fromParts builds the mailto address from the location's email. The chooser lets the
        // user pick the mail app, titled by a resource string.
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", location.getEmail(), null));
        Context context = this.activity;
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.location_send_email)));
    }

    public final void openFacebookPage(String params) {
        Intrinsics.checkNotNullParameter(params, "params");
        try {
            this.activity.startActivity(new android.content.Intent("android.intent.action.VIEW", Uri.parse("fb://page/" + params)));
        } catch (Exception e) {
            // Web fallback with the same page identifier, used when the fb scheme has no handler.
            this.activity.startActivity(new android.content.Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/" + params)));
        }
    }

    public final void openFoursquareVenue(String venueId) {
        // There is no try block, so an unhandled intent throws to the caller.
        this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://foursquare.com/venue/" + venueId)));
    }

    public final void openHailo(double lat, double lng, String location) {
        try {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String format = String.format(Locale.US, "hailoapp://confirm?destinationCoordinate=%f,%f&destinationAddress=%s", Arrays.copyOf(new Object[]{Double.valueOf(lat), Double.valueOf(lng), Uri.encode(location)}, 3));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(format)));
        } catch (Exception e) {
            Intent intent = new Intent("android.intent.action.VIEW");
            // When the app scheme fails, the user is sent to the store listing for that package
            // instead.
            intent.setData(Uri.parse("market://details?id=com.hailocab.consumer"));
            this.activity.startActivity(intent);
        }
    }

    public final void openInstagramProfile(String username) {
        Uri parse = Uri.parse("https://instagram.com/_u/" + username);
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        // Pinning the package means the link only opens in the Instagram app. If that app does not
        // resolve it, the same URI is relaunched without a package so any handler, such as a
        // browser, can take it.
        intent.setPackage("com.instagram.android");
        if (PackageChecker.access$hasResolvingActivity(companion, this.activity, intent)) {
            this.activity.startActivity(intent);
        } else {
            this.activity.startActivity(new Intent("android.intent.action.VIEW", parse));
        }
    }

    public final void shareText(String params, String appStoreUrl) {
        // For example, display name "App", params "check this" and a store URL give "App check
        // this. <url>".
        String shareText = this.configDataManager.getAppDisplayName() + " " + params + ". " + appStoreUrl;
        Intent sendIntent = new Intent();
        sendIntent.setAction("android.intent.action.SEND");
        sendIntent.setType("text/plain");
        sendIntent.putExtra("android.intent.extra.TEXT", shareText);
        this.activity.startActivity(Intent.createChooser(sendIntent, "Share Using"));
    }

    public final void openTwitterProfile(String params) {
        Intrinsics.checkNotNullParameter(params, "params");
        try {
            // getPackageInfo throws NameNotFoundException when the Twitter app is absent, which
            // sends control to the web profile URL.
            this.activity.getPackageManager().getPackageInfo("com.twitter.android", 0);
            String str = "twitter://user?screen_name=" + params;
            this.activity.startActivity(new android.content.Intent("android.intent.action.VIEW", Uri.parse(str)));
        } catch (Exception e) {
            this.activity.startActivity(new android.content.Intent("android.intent.action.VIEW", Uri.parse("https://twitter.com/#!/" + params)));
        }
    }

    public final void openUber(double lat, double lng, String location) {
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // Unlike the other ride launcher, this has no try block, so a missing handler throws to
        // the caller.
        String format = String.format(Locale.US, "https://m.uber.com/ul/?action=setPickup&dropoff[latitude]=%f&dropoff[longitude]=%f&dropoff[nickname]=%s", Arrays.copyOf(new Object[]{Double.valueOf(lat), Double.valueOf(lng), Uri.encode(location)}, 3));
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        Uri parse = Uri.parse(format);
        this.activity.startActivity(new Intent("android.intent.action.VIEW", parse));
    }

    public IntentLauncher(BaseActivity<?, ?, ?> baseActivity, TenantSettingsRepository configDataManager) {
        Intrinsics.checkNotNullParameter(baseActivity, "activity");
        Intrinsics.checkNotNullParameter(configDataManager, "configDataManager");
        this.activity = baseActivity;
        this.configDataManager = configDataManager;
    }

    public static final class PackageChecker {
        public final boolean hasResolvingActivity(Context activity, Intent intent) {
            // MATCH_DEFAULT_ONLY limits results to activities that accept CATEGORY_DEFAULT, which
            // implicit startActivity requires. Any match at all counts as resolvable.
            List<ResolveInfo> resolveInfo = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            Intrinsics.checkNotNullExpressionValue(resolveInfo, "packageManager.queryInte\u2026nager.MATCH_DEFAULT_ONLY)");
            return resolveInfo.size() > 0;
        }

        public PackageChecker() {
        }

        /**
         * The marker argument is unused; this constructor only delegates to the no-argument one.
         */
        public PackageChecker(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * A static bridge that simply forwards to hasResolvingActivity on the given checker.
         */
        public static final boolean access$hasResolvingActivity(PackageChecker checker, Context context, Intent intent) {
            return checker.hasResolvingActivity(context, intent);
        }
    }
}
