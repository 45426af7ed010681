/*
 * Bridges WebView page events to an IWebPageView, on top of the JsBridge web view client.
 * onPageStarted clears the error flag and starts the progress bar. onReceivedError sets the flag
 * for main-frame failures and hides the page. onPageFinished shows the page only if no main-frame
 * error occurred during that load. Link handling keeps http, https and bridge addresses in the web
 * view and hands every other scheme to the system.
 */
package com.zx.edu.aitorganization.web.webviewconfig;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * Reports page loading to the IWebPageView; http(s) links stay in the web view, other schemes
 * (tel:, mailto:, app links) are handed to the system.
 */
public class MyWebViewClient extends com.github.lzyzsd.jsbridge.BridgeWebViewClient {

    private final Context context;
    private final IWebPageView pageView;
    /**
     * Set by a main-frame error and cleared when the next page starts; WebView still calls
     * onPageFinished after a failed load, and this flag keeps that call from showing the broken
     * page.
     */
    private boolean mainFrameError;

    public MyWebViewClient(BridgeWebView webView, Context context, IWebPageView pageView) {
        super(webView);
        this.context = context;
        this.pageView = pageView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // yy:// is the JsBridge's own scheme.
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("yy://")) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        // Any app able to VIEW the address handles it; when none exists the exception is logged
        // and nothing happens.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // true for every non-web scheme, so the web view itself never tries to load them.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        mainFrameError = false;
        pageView.startProgressBar();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // For example, an offline load calls onReceivedError, which hides the page, and then
        // onPageFinished, which is skipped here.
        if (!mainFrameError) {
            pageView.hideProgressBar(true);
            pageView.showWebView();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Errors from images, scripts and other sub-resources are ignored; only a failure of the
        // page itself hides it.
        if (request.isForMainFrame()) {
            mainFrameError = true;
            pageView.hideProgressBar(false);
            pageView.hideWebView();
        }
    }
}
