/*
 * Checks that tenant UI properties, parsed from server-shaped JSON, end up styling views. Two
 * tests build TemplatedUiSettings directly and check parsed colours, a styled PepperButton's tint,
 * text colour and corner radius, and what a colour that fails to parse leaves behind. The last
 * test boots the whole app under TenantApplication with a theme property set on the test server
 * and reads the tint of the account screen's action button.
 */
package app.ui.theme;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.view.ContextThemeWrapper;

import androidx.test.core.app.ApplicationProvider;

import account.AccountFragment;
import app.core.AppResources;
import app.main.HomeTest;

import com.dorvono.peppersdk.model.view.UIProperties;
import com.elnono.tenants.tenantname.TenantApplication;
import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.google.gson.Gson;
import com.theporter.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.AppRun;
import start.AppStartBase;

/** The tenant's UI properties, as the server sends them, style the app's views (the last test from the app's start). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TenantThemingTest extends AppStartBase {
    /**
     * Wrapping the application context in AppTheme lets PepperButton resolve the app's theme
     * attributes when built outside an activity.
     */
    private final Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);

    /**
     * Parses the same JSON field names the server sends straight into UIProperties.
     */
    private static UIProperties fromServer(String json) {
        return new Gson().fromJson(json, UIProperties.class);
    }

    @Test
    public void tenantColoursStyleAButton() {
        // The short "#c00" is expected to come out as #cc0000, and useRoundedCorners false as a
        // zero corner radius.
        TemplatedUiSettings settings = new TemplatedUiSettings(fromServer("{\"tintColour\":\"#123456\","
                + "\"primaryActionBackgroundColour\":\"#c00\",\"primaryActionTextColour\":\"#fff\","
                + "\"anchorBackgroundColour\":\"#ffffff\",\"anchorTextColour\":\"#222222\",\"useRoundedCorners\":false}"));
        TemplatedUiStyler styler = new TemplatedUiStyler(settings, new AppResources(context));
        PepperButton button = new PepperButton(context, Robolectric.buildAttributeSet().build());

        styler.applyButtonStyle(button);

        // an enabled button shows the tenant colour; the list's default is the disabled fallback
        assertEquals(Color.parseColor("#cc0000"), button.getBackgroundTintList().getColorForState(button.getDrawableState(), 0));
        assertEquals(Color.WHITE, button.getCurrentTextColor());
        // the body text falls back to the anchor text colour
        assertEquals(Color.parseColor("#222222"), settings.getBodyTextColor());
        assertEquals(0, (int) button.getCornerRadius());
    }

    @Test
    public void aBadColourKeepsTheColoursParsedBeforeIt() {
        // Only the anchor background fails to parse; the tint and anchor text colours given before
        // it are kept.
        TemplatedUiSettings settings = new TemplatedUiSettings(fromServer("{\"tintColour\":\"#123456\","
                + "\"anchorTextColour\":\"#222222\",\"anchorBackgroundColour\":\"not a colour\"}"));

        assertEquals(Color.parseColor("#123456"), settings.getTintColor());
        assertEquals(Color.parseColor("#222222"), settings.getBodyTextColor());
        // The unparseable background leaves the background colour at 0.
        assertEquals(0, settings.getBackgroundColor());
    }

    @Test
    @Config(application = TenantApplication.class)
    public void theLayoutsColoursStyleTheAccountScreen() throws Exception {
        // The theme property is set before the home boots, so the app reads it as it starts.
        AppRun.server.setThemeProperty("primaryActionBackgroundColour", "#C0392B");
        MainActivity home = AppRun.home("ada@example.com");
        // "Near you" showing is taken as the sign the home has finished loading.
        AppRun.await(() -> HomeTest.texts(home.getWindow().getDecorView()).contains("Near you"));
        home.getNavigationCallback().showAccount();
        AppRun.await(() -> AppRun.fragment(home, AccountFragment.class) != null && AppRun.fragment(home, AccountFragment.class).isResumed());
        PepperButton logout = AppRun.fragment(home, AccountFragment.class).requireView().findViewById(R.id.actionBtn);
        assertEquals(Color.parseColor("#C0392B"), logout.getBackgroundTintList().getColorForState(logout.getDrawableState(), 0));
    }
}
