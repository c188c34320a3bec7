package app.markdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.elnono.tenants.tenantname.features.main.browser.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.databinding.MarkdownFragmentBinding;
import start.AppRun;
import start.AppStartBase;

/** The content viewers the home screen opens: the tenant's legal documents and the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class ContentViewersTest extends AppStartBase {
    @Test
    public void privacyPolicyShowsTheTenantsDocument() throws Exception {
        MainActivity home = AppRun.home("ada@example.com");
        home.getNavigationCallback().showPrivacyPolicy();
        AppRun.await(() -> {
            MarkdownFragment privacy = AppRun.fragment(home, MarkdownFragment.class);
            return privacy != null && privacy.getView() != null && ((MarkdownFragmentBinding) privacy.getBinding()).markdownView.getText()
                    .toString().contains("This is the privacy document of the demo tenant.");
        });
    }

    @Test
    public void aLinkOpensInTheInAppBrowser() throws Exception {
        MainActivity home = AppRun.home("ada@example.com");
        home.getNavigationCallback().openBrowser("Winter menu", AppRun.server.url() + "addons/winter-menu");
        BrowserActivity browser = AppRun.follow(home, BrowserActivity.class);
        assertEquals("Winter menu", browser.getTitle().toString());
        WebView page = (WebView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("addons/winter-menu"));
    }
}
