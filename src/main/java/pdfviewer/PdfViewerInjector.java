/*
 * Component contract HiltPdfViewerActivity casts to in order to inject a PDFViewerActivity.
 */
package pdfviewer;

import com.elnono.tenants.tenantname.features.main.viewers.PDFViewerActivity;

public interface PdfViewerInjector {
    void injectPdfViewer(PDFViewerActivity activity);
}
