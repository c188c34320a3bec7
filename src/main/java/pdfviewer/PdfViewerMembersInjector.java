/*
 * Members injector that sets a PDFViewerActivity's rxUtils field from the ErrorHandler provider
 * and its uiDecorator field from the TemplatedUiStyler provider, calling each provider once per
 * injectMembers call.
 */
package pdfviewer;

import app.ui.theme.TemplatedUiStyler;
import app.util2.ErrorHandler;

import com.elnono.tenants.tenantname.features.main.viewers.PDFViewerActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PdfViewerMembersInjector implements MembersInjector<PDFViewerActivity> {
    private final Provider<ErrorHandler> rxUtilsProvider;
    private final Provider<TemplatedUiStyler> uiDecoratorProvider;

    public PdfViewerMembersInjector(Provider<ErrorHandler> rxUtilsProvider, Provider<TemplatedUiStyler> uiDecoratorProvider) {
        this.rxUtilsProvider = rxUtilsProvider;
        this.uiDecoratorProvider = uiDecoratorProvider;
    }

    @Override
    public void injectMembers(PDFViewerActivity instance) {
        // Fields are set in order: rxUtils first, then uiDecorator.
        injectViewerService(instance, rxUtilsProvider.get());
        injectViewerHelper(instance, uiDecoratorProvider.get());
    }

    /**
     * Static, so either field can be assigned with an existing value without an injector instance.
     */
    public static void injectViewerService(PDFViewerActivity instance, ErrorHandler viewerService) {
        instance.rxUtils = viewerService;
    }

    public static void injectViewerHelper(PDFViewerActivity instance, TemplatedUiStyler viewerHelper) {
        instance.uiDecorator = viewerHelper;
    }
}
