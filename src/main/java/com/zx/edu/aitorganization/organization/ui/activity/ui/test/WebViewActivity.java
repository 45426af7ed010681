package com.zx.edu.aitorganization.organization.ui.activity.ui.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.easylibrary.BaseActivity;
import com.example.easylibrary.utils.WebSettingsUtils;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.web.webviewconfig.IWebPageView;
import com.zx.edu.aitorganization.web.webviewconfig.MyWebChromeClient;
import com.zx.edu.aitorganization.web.webviewconfig.MyWebViewClient;

/**
 * Shows an H5 page (banner link, teacher video) given in the "h5" extra; the bar shows the page's
 * own title.
 */
public class WebViewActivity extends BaseActivity implements IWebPageView {

    private WebView webView;
    private ProgressBar progressBar;
    private TextView titleView;

    public static void start(Context context, String url) {
        Intent starter = new Intent(context, WebViewActivity.class);
        starter.putExtra("h5", url);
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
        titleView = findViewById(R.id.web_title);
        findViewById(R.id.web_download).setVisibility(View.GONE);
        findViewById(R.id.web_back).setOnClickListener(v -> onBackPressed());
        WebSettingsUtils.setWebSettings(webView.getSettings());
        webView.setWebViewClient(new MyWebViewClient(null, this, this));
        webView.setWebChromeClient(new MyWebChromeClient(this, this));
    }

    @Override
    protected void onInitDatas() {
        webView.loadUrl(getIntent().getStringExtra("h5"));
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
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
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
        webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideProgressBar(boolean pageFinish) {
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
        titleView.setText(title);
    }
}
