package com.zx.edu.aitorganization.web.webviewconfig;

/**
 * A page that shows a web view with a progress bar; MyWebViewClient and MyWebChromeClient report
 * the loading state to it.
 */
public interface IWebPageView {

    void showWebView();

    void hideWebView();

    /**
     * Called when loading stops; true when the page finished, false when it failed.
     */
    void hideProgressBar(boolean pageFinish);

    void startProgressBar();

    void progressChanged(int newProgress);

    void setTitle(String title);
}
