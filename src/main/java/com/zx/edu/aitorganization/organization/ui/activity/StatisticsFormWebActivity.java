/*
 * Shows a web page, whose url and title come from intent extras, in a BridgeWebView under a title
 * bar with back, close and an optional right icon. Before loading, it replaces the WebView's
 * cookies with one that carries the login token for that url. A simulated bar fills from 0 to 900
 * of 1000. After that, real progress above 90 percent, or a finish recorded by hideProgressBar,
 * completes it. The back key and the back icon step back through web history before closing the
 * screen.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.zx.edu.aitorganization.BuildConfig;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;
import com.zx.edu.aitorganization.web.WebActivity;
import com.zx.edu.aitorganization.web.webviewconfig.IWebPageView;
import com.zx.edu.aitorganization.web.webviewconfig.MyWebChromeClient;
import com.zx.edu.aitorganization.web.webviewconfig.MyWebViewClient;

/**
 * 统计表web
 */
public class StatisticsFormWebActivity extends AppCompatActivity implements IWebPageView, View.OnClickListener {

    private static final String TAG = WebActivity.class.getSimpleName();

    // UI  Ref
    private TextView mWebTitle;
    private ProgressBar webLoading;
    private ImageView mNavRight;
    private BridgeWebView webView;
    private String url;

    /**
     * Leaves showRight unset, so the right icon stays hidden by default.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, StatisticsFormWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
    public static void start(Context context, String url, String title,boolean showRight) {
        Intent intent = new Intent(context, StatisticsFormWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("showRight", showRight);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate; the light status bar flag, which gives dark icons, needs API
        // 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        findViewById(R.id.nav_back).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
        webView = findViewById(R.id.webView);
        mWebTitle = findViewById(R.id.web_title);
        webLoading = findViewById(R.id.web_loading);
        mNavRight = findViewById(R.id.nav_right);
        boolean isShow = getIntent().getBooleanExtra("showRight", false);
        mNavRight.setVisibility(isShow?View.VISIBLE:View.GONE);
        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        mWebTitle.setText(title);
        mNavRight.setOnClickListener(this);
        initWebSetting();
        // Runs after url is read, and before loadUrl, so the first request already carries the
        // token cookie.
        setCookie();
        webView.loadUrl(url);
        // 先显示一个模拟的进度
        startProgress90();

    }


    @SuppressLint("JavascriptInterface")
    private void initWebSetting() {
        WebSettings settings = webView.getSettings();
        // Page debugging in desktop dev tools is on only in debug builds.
        WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);
        settings.setSaveFormData(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setAppCacheEnabled(true);// 启动缓存
        // LOAD_NO_CACHE loads from the network each time and ignores the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置缓存模式
        settings.setUseWideViewPort(true);// 支持viewpoint
        settings.setLoadWithOverviewMode(false);// 不缩放至屏幕大小
        webView.setInitialScale(1); // 设置初始缩放比例
        settings.setJavaScriptEnabled(true); // 允许执行js
        settings.setBlockNetworkImage(false); // 支持图片加载
        settings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportMultipleWindows(true); // 新开窗口
        settings.setPluginState(WebSettings.PluginState.ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(0);
        }
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        MyWebChromeClient mWebChromeClient = new MyWebChromeClient(this, this);
        webView.setWebChromeClient(mWebChromeClient);
        MyWebViewClient myWebViewClient = new MyWebViewClient(webView, this, this);
        webView.setWebViewClient(myWebViewClient);
    }

    public void setCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        // All existing cookies are removed, so the page sees only h5_token; a token "abc" gives
        // "h5_token=abc" for url.
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        String cookie = "h5_token=" + LoginStatusUtil.getToken();
        cookieManager.setCookie(url, cookie);
        // flush writes cookies to storage on API 21+; older versions use CookieSyncManager
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * True once the simulated bar has reached 900; reset whenever a new simulation starts.
     */
    private boolean mProgress90;
    /**
     * Recorded by hideProgressBar and read when the simulation reaches 900.
     */
    private boolean mWebPageFinish;

    @Override
    public void hideProgressBar(boolean b) {
        // The bar is hidden whatever b is; b only decides whether the simulation goes on to 1000.
        mWebPageFinish = b;
        webLoading.setVisibility(View.GONE);
    }

    @Override
    public void startProgressBar() {
        // Starts a new simulation only if the bar is hidden, so a running one is not restarted.
        if (webLoading.getVisibility() != View.VISIBLE) {
            // No Viewable progress Bar
            startProgress90();
        }
    }

    @Override
    public void progressChanged(int newProgress) {
        // Real progress is ignored until the simulation reaches 900, and after scaling ×10 only
        // values above 900 apply, so the bar never moves back: 95 gives 950, and 100 gives 1000
        // and hides the bar.
        if (mProgress90) {
            newProgress = newProgress * 10;
            if (newProgress > 900) {
                webLoading.setProgress(newProgress);
                if (newProgress == 1000) {
                    webLoading.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The WebView is paused and resumed along with the activity.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Blank the page and stop loading, then detach both clients so no callbacks reach the
        // finished activity, then destroy.
        if (webView != null) {
            webView.removeAllViews();
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When there is no history left, webViewGoBack finishes the screen and returns false.
            return webViewGoBack();
        }
        // Other keys are reported as unhandled without calling super.
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nav_back:
                webViewGoBack();
                break;
            case R.id.nav_right://统计表图标点击
                // Calls the pickDate() function the loaded page defines; nothing happens if the
                // page lacks it.
                webView.loadUrl("javascript:pickDate()");    //h5中定义的pickDate()函数
                break;
            case R.id.btn_close:
                finish();
                break;
        }
    }

    /**
     * Returns true if it stepped back in history; otherwise it blanks the page, finishes and
     * returns false.
     */
    private boolean webViewGoBack() {
        // 若网页可回退，则回退网页，不结束activity
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            // 不可回退，销毁页面
            webView.loadUrl("about:blank");
            finish();
            return false;
        }
    }

    /**
     * Posts 900 steps, each n at n×2 ms, so 900 is reached after about 1.8 s. mProgress90 is reset
     * so progressChanged waits for that point. If the page has finished by then, the last 100
     * steps follow.
     */
    private void startProgress90() {
        webLoading.setVisibility(View.VISIBLE);
        webLoading.setMax(1000);
        mProgress90 = false;
        for (int i = 0; i < 900; i++) {
            int progress = i + 1;
            webLoading.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webLoading.setProgress(progress);
                    if (progress == 900) {
                        mProgress90 = true;
                        if (mWebPageFinish) {
                            startProgress90To100();
                        }
                    }
                }
            }, progress * 2);
        }

    }

    /**
     * Delays count from this call, so step 901 runs at 1802 ms and 1000 runs at 2000 ms, which
     * then hides the bar.
     */
    private void startProgress90To100() {
        for (int i = 900; i < 1000; i++) {
            int progress = i + 1;
            webLoading.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webLoading.setProgress(progress);
                    if (progress == 1000) {
                        webLoading.setVisibility(View.GONE);
                    }
                }
            }, progress * 2);
        }
    }

    /**
     * Titles reported by the page are ignored; the one from the intent stays.
     */
    @Override
    public void setTitle(String title) {

    }

    /**
     * No-op; the WebView stays visible.
     */
    @Override
    public void hideWebView() {

    }

    @Override
    public void showWebView() {

    }
}
