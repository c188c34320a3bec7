/*
 * Wires the markdown document screen, the in-app browser activity and the PDF viewer activity from
 * the providers of the component returned by activityComponent(). Neither activity gets the base
 * activity fields here; both get only their own members.
 */
package app.di2;

import com.elnono.tenants.tenantname.features.main.browser.BrowserActivity;
import com.elnono.tenants.tenantname.features.main.viewers.PDFViewerActivity;

import app.core.DocumentRepository;
import app.injection.BrowserActivityInjector;
import app.injection.BrowserActivityMembersInjector;
import app.markdown.MarkdownFragment;
import app.markdown.MarkdownFragmentInjector;
import app.markdown.MarkdownFragmentMembersInjector;
import app.markdown.MarkdownScreenPresenter;
import io.noties.markwon.Markwon;
import pdfviewer.PdfViewerInjector;
import pdfviewer.PdfViewerMembersInjector;

/**
 * Injection of the documents, browser and PDF screens: the activity component and the fragment component both implement it, so a
 * screen's cast of its component to its injector type finds the method here.
 */
public interface ContentInjection extends MarkdownFragmentInjector, BrowserActivityInjector, PdfViewerInjector {
    ActivityComponentImpl activityComponent();

    @Override
    default void injectFragment(MarkdownFragment fragment) {
        ActivityComponentImpl c = activityComponent();
        c.injectBasePresenterFragment(fragment);
        fragment.setPresenter(new MarkdownScreenPresenter());
        // The repository is passed as a lambda, so no DocumentRepository is made while this method
        // runs. Each invocation of the lambda builds a new one, with a new Markwon over the app
        // context.
        new MarkdownFragmentMembersInjector(() -> new DocumentRepository(c.app.tenantSettingsRepositoryProvider.get(),
                c.app.appResourcesProvider.get(), Markwon.create(c.app.contextProvider.get()))).injectMembers(fragment);
    }

    @Override
    default void inject(BrowserActivity activity) {
        // The browser receives only the UI styler provider.
        new BrowserActivityMembersInjector(activityComponent().app.templatedUiStylerProvider).injectMembers(activity);
    }

    @Override
    default void injectPdfViewer(PDFViewerActivity activity) {
        ActivityComponentImpl c = activityComponent();
        // The PDF viewer receives the error handler and styler providers rather than their values.
        new PdfViewerMembersInjector(c.app.errorHandlerProvider, c.app.templatedUiStylerProvider).injectMembers(activity);
    }
}
