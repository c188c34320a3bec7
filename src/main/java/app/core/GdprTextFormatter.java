/*
 * Replaces the terms and privacy links inside the agreement string resource with in-app
 * navigation. buildGdprText copies the styled text into a mutable builder and swaps each matching
 * URLSpan for a subclass whose click opens the matching page through the navigator. bindTextView
 * then makes the TextView clickable and installs the result.
 */
package app.core;

import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.theporter.app.R;

import app.navigation.AppNavigator;

import kotlin.text.StringsKt;

/**
 * Formatter for GDPR/Terms & Privacy text.
 * Adds clickable links for terms and privacy policy.
 */
public final class GdprTextFormatter {

    public final AppNavigator navigation;
    public final AppResources resources;

    public GdprTextFormatter(AppNavigator navigation,
                             AppResources resources) {
        this.navigation = navigation;
        this.resources = resources;
    }

    /**
     * Builds the GDPR text with clickable links.
     *
     * @return Formatted CharSequence with clickable spans
     */
    public final CharSequence buildGdprText() {
        CharSequence text = resources.getText(R.string.gdpr_agreement);

        // Only styled resource text comes back as a SpannedString with URL spans; plain text skips
        // all rewriting and is returned unchanged at the end.
        if (text instanceof SpannedString) {
            // SpannedString cannot be changed, so the spans are replaced on a mutable copy.
            SpannableStringBuilder builder = new SpannableStringBuilder(text);

            URLSpan[] urls = builder.getSpans(0, builder.length(), URLSpan.class);
            if (urls.length != 0) {
                for (URLSpan span : urls) {
                    // Start, end and flags are read before removeSpan, which discards them, so the
                    // new span covers the same range.
                    int start = builder.getSpanStart(span);
                    int end = builder.getSpanEnd(span);
                    int flags = builder.getSpanFlags(span);

                    // The match is a case-sensitive substring test. Because "terms" is tested
                    // first, a URL containing both words opens the terms page. Spans matching
                    // neither word keep their default link behaviour.
                    if (StringsKt.contains(span.getURL(), "terms", false)) {
                        builder.removeSpan(span);
                        // The subclass keeps the original URL but overrides onClick, so the page
                        // opens inside the app instead of the link being followed.
                        builder.setSpan(new URLSpan(span.getURL()) {
                            @Override
                            public void onClick(View widget) {
                                navigation.showTermsPage();
                            }
                        }, start, end, flags);
                    } else if (StringsKt.contains(span.getURL(), "privacy", false)) {
                        builder.removeSpan(span);
                        builder.setSpan(new URLSpan(span.getURL()) {
                            @Override
                            public void onClick(View widget) {
                                navigation.showPrivacyPolicy();
                            }
                        }, start, end, flags);
                    }
                }
            }

            return builder;
        }

        return text;
    }

    /**
     * Binds the formatted text to a TextView.
     *
     * @param textView Target TextView
     */
    public final void bindTextView(TextView textView) {
        if (textView != null) {
            textView.setClickable(true);
            // Without LinkMovementMethod, clicks would not reach the spans.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(buildGdprText());
        }
    }
}
