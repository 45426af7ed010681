/*
 * Forwards WebChromeClient callbacks to an IWebPageView: loading progress, from 0 to 100, and the
 * page title once it is known. It keeps no state besides the page view.
 */
package com.zx.edu.aitorganization.web.webviewconfig;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Passes loading progress and the page title on to the IWebPageView.
 */
public class MyWebChromeClient extends WebChromeClient {

    private final IWebPageView pageView;

    public MyWebChromeClient(Context context, IWebPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Called repeatedly during a load; the page view sets its progress bar to each value.
        pageView.progressChanged(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The page view decides whether to use the title; WebActivity ignores it.
        pageView.setTitle(title);
    }
}
