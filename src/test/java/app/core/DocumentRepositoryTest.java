/*
 * Loads the tenant's terms document from the local test server, reached through a system property
 * that tenant settings read. It also checks that markdown rendered with Markwon turns links into
 * spans without underline. setUp hooks the Rx main-thread scheduler and sets the property before
 * building the repository; tearDown removes both and stops the server.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.Spanned;

import androidx.test.core.app.ApplicationProvider;

import app.core.optional.NoUnderlineUrlSpan;
import backend.BackendServer;
import io.noties.markwon.Markwon;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The legal documents come from the tenant's media folder and render with plain links. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DocumentRepositoryTest {
    private BackendServer server;
    private DocumentRepository documents;

    @Before
    public void setUp() throws Exception {
        // The trampoline makes main-thread work run on the calling thread, so blockingGet below
        // can return.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = BackendServer.start();
        // Set before the repository is built, so its tenant settings see the server's URL; it is
        // cleared in tearDown because system properties outlive the test.
        System.setProperty(TenantSettingsRepository.SERVER_URL_PROPERTY, server.url());
        Application context = ApplicationProvider.getApplicationContext();
        // The supplier returns null, so the server URL above is what the settings use.
        documents = new DocumentRepository(new TenantSettingsRepository(context, () -> null), new AppResources(context), Markwon.create(context));
    }

    @After
    public void tearDown() {
        System.clearProperty(TenantSettingsRepository.SERVER_URL_PROPERTY);
        server.stop();
        RxAndroidPlugins.reset();
    }

    @Test
    public void termsLoadFromTheTenantsMediaFolder() {
        // Loading is asynchronous; blockingGet waits for the text.
        String terms = documents.loadDocumentAsync(DocumentRepository.DocumentType.ASSET_TERMS).blockingGet();
        // The full text is the failure message, so a wrong document is visible in the report.
        assertTrue(terms, terms.contains("This is the terms document of the demo tenant."));
    }

    @Test
    public void renderedLinksLoseTheirUnderline() {
        Spanned text = documents.renderMarkdown("See [our site](https://example.com/help).");
        // Links are looked up as NoUnderlineUrlSpan; a plain URL span would not be counted.
        NoUnderlineUrlSpan[] links = text.getSpans(0, text.length(), NoUnderlineUrlSpan.class);
        assertEquals(1, links.length);
        assertEquals("https://example.com/help", links[0].getURL());
        // The span covers only the link text, not the surrounding sentence.
        assertEquals("our site", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
    }
}
