/*
 * Tests the home screen's modules as served by the test server: they are shown, refreshed and
 * tapped, and each test checks what the tap opens. Other test classes reuse the static helpers.
 * texts joins every TextView under a view, tappable finds the first clickable view whose texts
 * start with a label, swipeTo pages carousels and scrolls until an item is laid out, and tap
 * combines them with AppRun's waits. Server settings changed in a test are reset in finally
 * blocks.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.elnono.tenants.tenantname.features.main.browser.BrowserActivity;
import com.theporter.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import app.dialogs2.CustomDialog;
import app.dialogs2.DialogType;
import app.module.fragment.NativeModuleFragment;
import start.AppRun;
import start.AppStartBase;

/** The home screen: the tenant's modules from the backend's app layout, and what a tap on a module item opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppStartBase {
    /** The first view with a click listener whose texts start with the label (a module item, a button). */
    public static View tappable(View v, String label) {
        // Preorder: a clickable container whose children's texts begin with the label is returned
        // before its children, so the whole item is tapped rather than its title.
        if (v.hasOnClickListeners() && texts(v).startsWith(label)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = tappable(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static String texts(View v) {
        // A TextView's own text ends the descent; other views join their children's texts in order
        // with no separator, so "Order ahead" followed by "Invite a friend" gives "Order
        // aheadInvite a friend".
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    /** Swipes the module's carousel page by page and scrolls home down, as a finger would, until the item is on screen. */
    public static boolean swipeTo(View item) {
        // Walks every ancestor; each ViewPager on the way is paged from 0 until the item lays out
        // or the pages run out.
        for (ViewParent p = item.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof ViewPager) {
                ViewPager pager = (ViewPager) p;
                for (int page = 0; !AppRun.laidOut(item) && page < pager.getAdapter().getCount(); page++) pager.setCurrentItem(page, false);
            }
        }
        // Then asks the ancestors to scroll the item's bounds on screen immediately, which scrolls
        // home down.
        item.requestRectangleOnScreen(new Rect(0, 0, item.getWidth(), item.getHeight()), true);
        // Returns whether the item is laid out, so callers can retry through AppRun.await.
        return AppRun.laidOut(item);
    }

    public static View tap(MainActivity home, String label) throws InterruptedException {
        // A one-element array holds the view found inside the lambda, which cannot assign a local.
        View[] item = new View[1];
        // A width above zero means the item has been measured, not merely attached.
        AppRun.await(() -> (item[0] = tappable(home.getWindow().getDecorView(), label)) != null && item[0].getWidth() > 0);
        AppRun.await(() -> swipeTo(item[0]));
        AppRun.tap(item[0]);
        return item[0];
    }

    @Test
    public void homeShowsTheLayoutsModulesAndPullToRefreshReloadsThem() throws Exception {
        MainActivity home = AppRun.home("home@example.com");
        View root = home.getWindow().getDecorView();
        AppRun.await(() -> texts(root).contains("Order ahead") && texts(root).contains("Invite a friend") && texts(root).contains("Near you"));

        // Changes the module's title on the server, so that the reload is visible.
        AppRun.server.setModuleTitle("mod-locations", "Bars near you");
        SwipeRefreshLayout refresh = home.findViewById(R.id.refreshLayout);
        // The refresh listener is private, so it is read by reflection and invoked as a pull would
        // invoke it; isRefreshing being false after the new title shows means the spinner was
        // reset.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        AppRun.await(() -> texts(root).contains("Bars near you") && !refresh.isRefreshing());
    }

    @Test
    public void aBrowserItemOpensItsAddOnsPageInTheBrowser() throws Exception {
        MainActivity home = AppRun.home("browser@example.com");
        AppRun.await(() -> texts(home.getWindow().getDecorView()).contains("Soups and hot chocolate"));
        tap(home, "Winter menu");
        AppRun.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The link is the test server's base followed by the tenant's app media path.
        assertEquals(AppRun.server.url() + "tenants/1144/app_media/about.md", browser.getStringExtra("url"));
    }

    @Test
    public void aPayAtTableItemOpensTheLocationList() throws Exception {
        MainActivity home = AppRun.home("table@example.com");
        tap(home, "Pay at table");
        AppRun.await(() -> AppRun.fragment(home, app.locations.LocationsFragment.class) != null);
    }

    @Test
    public void aNativeItemOpensTheModulePageWhoseButtonOpensItsLink() throws Exception {
        MainActivity home = AppRun.home("native@example.com");
        tap(home, "Our story");
        AppRun.await(() -> AppRun.fragment(home, NativeModuleFragment.class) != null);
        View page = AppRun.fragment(home, NativeModuleFragment.class).requireView();
        AppRun.await(() -> AppRun.laidOut(page.findViewById(R.id.headerTv)) && AppRun.laidOut(page.findViewById(R.id.bodyTv)));
        // texts(page) is the failure message, so a mismatch shows the whole page.
        assertTrue(texts(page), texts(page).contains("Since 1890") && texts(page).contains("Brewed on the quay."));
        AppRun.tap(page.findViewById(R.id.actionBtn));
        // getNextStartedActivity, unlike peek, consumes the intent it returns.
        assertEquals(BrowserActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNativeModulePageIsKeptWhenTheAppGoesToTheBackground() throws Exception {
        MainActivity home = AppRun.home("story@example.com");
        tap(home, "Our story");
        AppRun.await(() -> AppRun.fragment(home, NativeModuleFragment.class) != null);
        // Android stops the app and parcels its saved state: the page's item properties, focus block and all
        ActivityController<?> app = ReflectionHelpers.getField(shadowOf(home), "controller");
        Bundle state = new Bundle();
        app.pause().stop().saveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        // Writing the bundle to a parcel fails if any saved value cannot be parcelled; the test
        // passes if this throws nothing.
        parcel.writeBundle(state);
        parcel.recycle();
    }

    @Test
    public void aUserWhoseOrderWentWellIsAskedForAReviewOnHome() throws Exception {
        AppRun.server.setCommonSetting("inAppReviewPromptsEnabled", true);
        try {
            // What a paid order leaves behind (CheckoutPresenter marks the user good to review).
            androidx.test.core.app.ApplicationProvider.getApplicationContext().getSharedPreferences("app_review_manager", 0)
                    .edit().putBoolean("user_is_good_to_review", true).commit();
            MainActivity home = AppRun.home("review@example.com");
            // The presenter is cast to its implementation to read reviewRequested.
            SecretDjPresenterImpl presenter = (SecretDjPresenterImpl) AppRun.fragment(home, MainFragment.class).presenter;
            AppRun.await(() -> presenter.reviewRequested);
        } finally {
            AppRun.server.setCommonSetting("inAppReviewPromptsEnabled", false);
        }
    }

    @Test
    public void aReferralLinkOpensHomeAndClaimsItsCode() throws Exception {
        // The referring user is seeded, and that user's code is read from the server.
        String code = AppRun.server.referralCode(AppRun.server.seedUser("referer@example.com", "secret-1", "Rhea", "Ferrer"));
        MainActivity home = AppRun.home("referee@example.com");
        String userId = ((com.elnono.tenants.tenantname.TenantApplication) home.getApplication()).getStorageHelper().getUserId();
        // The link, tapped in a browser, resolves to the app's home as Android resolves it from the manifest
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("theporter://refer?code=" + code)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolved with MATCH_DEFAULT_ONLY, so the manifest's filter must match the scheme and
        // host, the browsable category and the default category.
        android.content.pm.ActivityInfo target = home.getPackageManager().resolveActivity(link, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY).activityInfo;
        // The target must be exported, or a browser could not start it.
        assertTrue(target.exported);
        // Builds a fresh home from the link, with its class set to the resolved activity.
        MainActivity claimed = org.robolectric.Robolectric.buildActivity(MainActivity.class, link.setClassName(home, target.name)).setup().get();
        AppRun.await(() -> AppRun.fragment(claimed, CustomDialog.class) != null && AppRun.laidOut(AppRun.fragment(claimed, CustomDialog.class).requireView().findViewById(R.id.buttonOne)));
        CustomDialog dialog = AppRun.fragment(claimed, CustomDialog.class);
        // The dialog type argument shows that the referral was claimed.
        assertEquals(DialogType.DIALOG_REFERRAL_SUCCESS, dialog.requireArguments().getSerializable("dialogType"));
        AppRun.tap(dialog.requireView().findViewById(R.id.buttonOne));
        AppRun.await(() -> AppRun.fragment(claimed, CustomDialog.class) == null);
        // Claiming gives the referee one available stamp point on the server.
        assertEquals(1, AppRun.server.award(userId, "award-stamps").getAsJsonObject("points").get("available").getAsInt());
    }
}
