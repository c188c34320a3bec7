/*
 * Downloads tenant markdown documents over HTTP and turns markdown into styled text. The
 * constructor fixes one base URL per instance, and each DocumentType adds its file name to it.
 * loadDocumentAsync defers the blocking download in loadDocument until subscription and applies
 * the shared io transformer. renderMarkdown is a separate step that callers apply to the returned
 * text; it swaps every link span for a NoUnderlineUrlSpan with the same URL and range.
 */
package app.core;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.dorvono.peppersdk.model.error.RestError;
import com.theporter.app.R;

import io.reactivex.Single;

import java.io.IOException;

import app.core.optional.NoUnderlineUrlSpan;

import io.noties.markwon.Markwon;

import rx.SchedulerTransformers;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DocumentRepository {
    public final String baseUrl;
    public final OkHttpClient httpClient;
    public final AppResources resourceManager;
    public final Markwon markwon;

    public DocumentRepository(TenantSettingsRepository configDataManager, AppResources resourceManager, Markwon markwon) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configDataManager, "configDataManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(markwon, "markwon");
        this.resourceManager = resourceManager;
        this.markwon = markwon;
        this.httpClient = new OkHttpClient.Builder().build();
        // No separator is added, so the media URL must end with a slash. A media URL of "m/" and
        // tenant id "t" give "m/tenants/t/app_media/".
        this.baseUrl = configDataManager.getMediaUrl() + "tenants/" + configDataManager.getTenantId() + "/app_media/";
    }

    /**
     * Blocks the calling thread for the whole request. A non-success status or a missing body
     * becomes a RestError carrying the status code.
     */
    private final String loadDocument(DocumentType type) throws IOException {
        Request request = this.createRequest(type);
        Response response = FirebasePerfOkHttpClient.execute(this.httpClient.newCall(request));
        if (!response.isSuccessful() || response.body() == null) {
            // The body is closed before throwing, which releases the connection, since it is never
            // read on this path.
            if (response.body() != null) {
                response.body().close();
            }
            throw new RestError(response.code(), this.resourceManager.getString(R.string.error_loading_file));
        }
        ResponseBody body = response.body();
        kotlin.jvm.internal.Intrinsics.checkNotNull(body);
        // Reads the whole body into one string, which also closes it.
        String content = body.string();
        return content;
    }

    public final Spanned renderMarkdown(String markdown) {
        kotlin.jvm.internal.Intrinsics.checkNotNull((Object)markdown);
        Spanned spanned = this.markwon.toMarkdown(markdown);
        SpannableString spannableString = new SpannableString((CharSequence)spanned);
        URLSpan[] spans = spannableString.getSpans(0, spannableString.length(), URLSpan.class);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(spans, "markdownSpan.getSpans(0,\u2026gth, URLSpan::class.java)");
        for (URLSpan span : spans) {
            int spanStart = spannableString.getSpanStart((Object)span);
            int spanEnd = spannableString.getSpanEnd((Object)span);
            // The replacement is set at the saved start and end, so each link keeps exactly the
            // text range it covered.
            spannableString.removeSpan((Object)span);
            String url = span.getURL();
            spannableString.setSpan(new NoUnderlineUrlSpan(url), spanStart, spanEnd, 0);
        }
        return spannableString;
    }

    public final Single<String> loadDocumentAsync(DocumentType type) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        // fromCallable runs loadDocument only when subscribed, and any exception it throws reaches
        // the subscriber as an error.
        Single single = Single.fromCallable(() -> this.loadDocument(type)).compose(SchedulerTransformers.io());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(single, "fromCallable {\n         \u2026(RxUtils.getSingleWrap())");
        return single;
    }

    public final Request createRequest(DocumentType type) {
        // ASSET_TERMS, for example, requests the base URL followed by "terms.md".
        return new Request.Builder().url(this.baseUrl + type.getFileName()).build();
    }

    public static enum DocumentType {
        ASSET_TERMS("terms.md"),
        ASSET_PRIVACY("privacy.md"),
        ASSET_FAQ("faq.md"),
        ABOUT("about.md"),
        NONE(""),
        OPENING_TIMES(null);

        public final String fileName;

        private DocumentType(String str) {
            this.fileName = str;
        }

        public final String getFileName() {
            return this.fileName;
        }

        public static final DocumentType[] all() {
            return new DocumentType[]{ASSET_TERMS, ASSET_PRIVACY, ASSET_FAQ, ABOUT, NONE, OPENING_TIMES};
        }
    }
}
