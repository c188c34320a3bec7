/*
 * Runs the app under Robolectric against its test server to check three viewers: the privacy
 * policy opened through the home screen's navigation callback, a link opened in BrowserActivity,
 * and a PDF fetched by PDFViewerActivity. The PDF test serves the file from its own loopback
 * HttpServer, whose handler blocks on a latch so that the viewer's loading layout can be measured
 * before any byte arrives. After it releases the latch, the test waits for the file cache
 * directory to hold one file of the served length and then compares the bytes.
 */
package app.markdown;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.elnono.tenants.tenantname.features.main.browser.BrowserActivity;
import com.elnono.tenants.tenantname.features.main.viewers.PDFViewerActivity;
import com.elnono.tenants.tenantname.features.welcome.WelcomeActivity;
import com.sun.net.httpserver.HttpServer;
import com.theporter.app.R;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.databinding.MarkdownFragmentBinding;
import app.util2.ImageFileCache;
import start.AppRun;
import start.AppStartBase;

/** The content viewers: the tenant's legal documents and the in-app browser, which the home screen opens, and the PDF viewer. */
@RunWith(RobolectricTestRunner.class)
public class ContentViewersTest extends AppStartBase {
    @Test
    public void privacyPolicyShowsTheTenantsDocument() throws Exception {
        MainActivity home = AppRun.home("ada@example.com");
        home.getNavigationCallback().showPrivacyPolicy();
        AppRun.await(() -> {
            MarkdownFragment privacy = AppRun.fragment(home, MarkdownFragment.class);
            // The fragment, its view and the bound text may not exist yet when the callback
            // returns, so each is null-checked before the next is read.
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
        // The WebView is taken as the first child of the activity's content root, so any wrapper
        // layout placed there would break this cast.
        WebView page = (WebView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        // Only the end of the URL is checked, so the test server's host and port do not matter.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("addons/winter-menu"));
    }

    @Test
    public void aPdfIsDownloadedIntoTheViewer() throws Exception {
        byte[] pdf = ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj 2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 612 792]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n").getBytes(StandardCharsets.US_ASCII);
        // The test counts this down once the loading layout has been checked, and until then the
        // handler holds its response back.
        CountDownLatch served = new CountDownLatch(1);
        // Port 0 lets the system choose a free port on the loopback address, and the URL below
        // reads that port back.
        HttpServer files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/menu.pdf", exchange -> {
            try {
                served.await();
            } catch (InterruptedException e) {
                // The interrupt flag is restored, and the response is still sent afterwards.
                Thread.currentThread().interrupt();
            }
            // The declared length is the size of the whole array, so the body is sent with a known
            // size.
            exchange.sendResponseHeaders(200, pdf.length);
            exchange.getResponseBody().write(pdf);
            exchange.close();
        });
        files.start();
        try {
            WelcomeActivity welcome = AppRun.boot(WelcomeActivity.class);
            PDFViewerActivity.Companion.start(welcome, "http://127.0.0.1:" + files.getAddress().getPort() + "/menu.pdf");
            PDFViewerActivity viewer = AppRun.follow(welcome, PDFViewerActivity.class);
            View progress = viewer.findViewById(R.id.progressBar);
            View pager = viewer.findViewById(R.id.pdfContentViewpager);
            // The progress bar can be laid out here only because the download is still held back.
            AppRun.await(() -> AppRun.laidOut(progress));
            assertTrue(AppRun.laidOut(viewer.findViewById(R.id.title)) && AppRun.laidOut(pager));
            // the pager starts at the foot of the toolbar, the progress at the pager's centre
            assertEquals(viewer.findViewById(R.id.toolbar).getHeight(), AppRun.centre(pager)[1] - pager.getHeight() / 2f, 1);
            assertArrayEquals(AppRun.centre(pager), AppRun.centre(progress), 1);
            served.countDown();
            File saved = ImageFileCache.getFilesDirectory(viewer);
            // The listing is read again on each check, and the length condition keeps waiting
            // while the file is only partly written, so the read below sees the whole file.
            AppRun.await(() -> saved.listFiles() != null && saved.listFiles().length == 1 && saved.listFiles()[0].length() == pdf.length);
            assertArrayEquals(pdf, Files.readAllBytes(saved.listFiles()[0].toPath()));
        } finally {
            // Counting down again in finally frees a handler that is still blocked when an
            // assertion fails early, and it does nothing to a latch already at zero.
            served.countDown();
            files.stop(0);
        }
    }
}
