package pdfviewer;

import app.ui.theme.TemplatedUiStyler;
import app.util2.ErrorHandler;

import com.elnono.tenants.tenantname.features.main.viewers.PDFViewerActivity;

import dagger.MembersInjector;

public final class PdfViewerMembersInjector implements MembersInjector<PDFViewerActivity> {

    /**
     * Parameter names differ from the fields. This one fills rxUtils, and injectViewerHelper fills
     * uiDecorator.
     */
    public static void injectViewerService(PDFViewerActivity instance, ErrorHandler viewerService) {
        instance.rxUtils = viewerService;
    }

    public static void injectViewerHelper(PDFViewerActivity instance, TemplatedUiStyler viewerHelper) {
        instance.uiDecorator = viewerHelper;
    }
}
