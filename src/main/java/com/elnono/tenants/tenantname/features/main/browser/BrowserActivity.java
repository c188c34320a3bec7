package com.elnono.tenants.tenantname.features.main.browser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.injection.InjectableActivity;
import app.ui.theme.TemplatedUiStyler;

/**
 * In-app browser: shows one web page, with links followed inside the same view. Callers pass the
 * address already wrapped with the user's placeholders.
 */
public final class BrowserActivity extends InjectableActivity {
    public static final BrowserLauncher companion = new BrowserLauncher();

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    public TemplatedUiStyler uiDecorator;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Without an address there is nothing to show.
        if (url == null || url.isEmpty()) {
            finish();
            return;
        }
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }
        uiDecorator.applyStatusBarStyle(this);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the page history first, then closes the browser.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Opens the browser from other screens.
     */
    public static final class BrowserLauncher {

        /**
         * Opens url under the given title (null keeps the app's label).
         */
        public void openHtml(Context context, String title, String url) {
            Intent intent = new Intent(context, BrowserActivity.class);
            intent.putExtra(EXTRA_TITLE, title);
            intent.putExtra(EXTRA_URL, url);
            context.startActivity(intent);
        }

        /**
         * Opens url; the extras, when given, go along with it.
         */
        public void openUrl(Context context, String url, Bundle extras) {
            Intent intent = new Intent(context, BrowserActivity.class);
            if (extras != null) {
                intent.putExtras(extras);
            }
            intent.putExtra(EXTRA_URL, url);
            context.startActivity(intent);
        }
    }
}
