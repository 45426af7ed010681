// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), which no registry serves.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps bridge messages (yy:// URLs) from being loaded as pages; every other URL loads as usual. */
public class BridgeWebViewClient extends WebViewClient {

    static final String YY_SCHEMA = "yy://";

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith(YY_SCHEMA)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
