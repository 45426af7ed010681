/*
 * Shows a web page under a title chosen by the caller, with a back button, a progress bar and an
 * optional download button. start() puts the url, title and fileUrl in the intent. onViewCreated
 * wires the views and the two web clients, and onInitDatas loads the page. The clients report
 * loading through the IWebPageView methods at the end. Back first walks the web history, and the
 * web view is torn down in onDestroy.
 */
package com.zx.edu.aitorganization.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.easylibrary.BaseActivity;
import com.example.easylibrary.utils.WebSettingsUtils;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.organization.dialog.DownloadDialog;
import com.zx.edu.aitorganization.web.webviewconfig.IWebPageView;
import com.zx.edu.aitorganization.web.webviewconfig.MyWebChromeClient;
import com.zx.edu.aitorganization.web.webviewconfig.MyWebViewClient;

/**
 * Shows a document page (e.g. a course plan in an online viewer) under a fixed title; when a file
 * address is given, the bar offers to download the file itself.
 */
public class WebActivity extends BaseActivity implements IWebPageView {

    private WebView webView;
    private ProgressBar progressBar;

    /**
     * Any of the three extras may be null; an empty fileUrl only hides the download button.
     */
    public static void start(Context context, String url, String title, String fileUrl) {
        Intent starter = new Intent(context, WebActivity.class);
        starter.putExtra("url", url);
        starter.putExtra("title", title);
        starter.putExtra("fileUrl", fileUrl);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_activity_web;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.web_progress);
        ((TextView) findViewById(R.id.web_title)).setText(getIntent().getStringExtra("title"));
        TextView download = findViewById(R.id.web_download);
        final String fileUrl = getIntent().getStringExtra("fileUrl");
        // The download button shows only when a file address was given; the dialog receives that
        // same address.
        download.setVisibility(TextUtils.isEmpty(fileUrl) ? View.GONE : View.VISIBLE);
        download.setOnClickListener(v -> DownloadDialog.instance(fileUrl).show(getSupportFragmentManager(), "download"));
        findViewById(R.id.web_back).setOnClickListener(v -> onBackPressed());
        WebSettingsUtils.setWebSettings(webView.getSettings());
        // No BridgeWebView is passed to the client; only its page-state and link handling are used
        // here.
        webView.setWebViewClient(new MyWebViewClient(null, this, this));
        webView.setWebChromeClient(new MyWebChromeClient(this, this));
    }

    @Override
    protected void onInitDatas() {
        webView.loadUrl(pageUrl());
    }

    /**
     * Protected, so a subclass can load a different address while keeping everything else.
     */
    protected String pageUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected void reLoadDatas() {
        webView.reload();
    }

    @Override
    public void onBackPressed() {
        // Steps back through the pages opened inside the web view before closing the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped and the view destroyed before super.onDestroy, while the view still
        // belongs to a live activity.
        webView.stopLoading();
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void showWebView() {
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideWebView() {
        // INVISIBLE keeps the web view's space in the layout while an error is shown.
        webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideProgressBar(boolean pageFinish) {
        // Hides the bar whether the page finished or failed; pageFinish is not used here.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void startProgressBar() {
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void progressChanged(int newProgress) {
        progressBar.setProgress(newProgress);
    }

    @Override
    public void setTitle(String title) {
        // The title passed by the caller is kept.
    }
}
