package com.zx.edu.aitorganization.organization.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.easylibrary.BaseActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.BuildConfig;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.CopyRightCourseEntity;
import com.zx.edu.aitorganization.entity.RongUserInfoEntity;
import com.zx.edu.aitorganization.entity.rong.CopyRightCourseMsg;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.dialog.DownloadDialog;
import com.zx.edu.aitorganization.organization.dialog.ShareDialog;
import com.zx.edu.aitorganization.utils.ChatTargetIdSp;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.utils.ToastUtils;
import com.zx.edu.aitorganization.web.webviewconfig.IWebPageView;
import com.zx.edu.aitorganization.web.webviewconfig.MyWebChromeClient;
import com.zx.edu.aitorganization.web.webviewconfig.MyWebViewClient;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class CopyrightCourseDetailWebActivity extends BaseActivity implements IWebPageView, View.OnClickListener {

    /**
     * Page address built in onViewCreated; setCookie scopes the token cookie to it, so it must be
     * set before setCookie runs.
     */
    private String url;

    private BridgeWebView webView;

    /**
     * Filled only by a successful detail response; until then they stay null, and sendAgent relies
     * on that to skip sending the course card.
     */
    private String shareThumb;
    private String shareTitle;
    private String shareDesc;

    /**
     * Entry point; the id becomes part of the page address, the share address and the detail
     * request, and a missing id reads back as 0.
     */
    public static void start(Context context, int id, String title) {
        Intent intent = new Intent(context, CopyrightCourseDetailWebActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    private ProgressBar webLoading;
    @BindView(R.id.download)
    ImageView mFlowDownload;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.action_share)
    ImageView mShare;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // On API 23 and above, the layout-stable and light status bar flags (dark status icons)
        // are set before the base class runs its own onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // The order below matters: url must exist before setCookie scopes the cookie to it, and
        // the cookie must be set before loadUrl so the first request carries the token.
        webView = findViewById(R.id.webView);
        webLoading = findViewById(R.id.web_loading);
        int id = getIntent().getIntExtra("id", 0);
        String title = getIntent().getStringExtra("title");
        mTvTitle.setText(title);
        initWebSetting();
        url = "https://www.course-host.example/project/details/" + id + "?isApp=1";
        setCookie();
        webView.loadUrl(url);
        // Starts the simulated fill to 90%; real WebView progress only takes over past that point.
        startProgress90();
    }

    /**
     * Builds both a chat card message and a web link for the same id, so the dialog can share
     * inside the app or outward; before the detail arrives, thumb, title and description are null.
     */
    private void share() {
        int id = getIntent().getIntExtra("id", 0);
        CopyRightCourseMsg copyRightCourseMsg = CopyRightCourseMsg.obtain(id, shareThumb, shareTitle, shareDesc);
        ShareDialog.instance(shareThumb, shareTitle, shareDesc, "http://www.course-host.example/project/details/" + id, copyRightCourseMsg, ContactShareActivity.COPYRIGHT_SHARE).show(getSupportFragmentManager());
    }

    /**
     * Stays null when the detail has no ppt_obj, in which case the download button only shows a
     * toast.
     */
    private String downLoadUrl;

    @Override
    protected void onInitDatas() {
        int id = getIntent().getIntExtra("id", 0);

        // The detail request runs on the io scheduler, delivers on the UI thread and is disposed
        // with the activity lifecycle, so callbacks do not reach a destroyed screen.
        RetrofitUtils.getApiService().getCopyRightCourseDetail(id)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new LiveObserver<CopyRightCourseEntity>(null) {
                    @Override
                    public void onSuccess(CopyRightCourseEntity result) {
                        if (result == null)
                            return;

                        // The share button is made visible only once share data exists.
                        mShare.setVisibility(View.VISIBLE);

                        shareThumb = result.getCoverImg();
                        shareTitle = result.getTheme();
                        shareDesc = result.roundup;

                        if (result.ppt_obj != null) {
                            downLoadUrl = result.ppt_obj.url;
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Hides the base-class progress indicator; the web page itself keeps
                        // loading regardless of this request.
                        hideProgress();
                    }
                });
    }

    @Override
    protected void onInitEvents() {
    }

    @OnClick(value = {R.id.action_back, R.id.action_share, R.id.download, R.id.to_next})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.action_back:
                onBackPressed();
                break;
            case R.id.to_next:
                sendAgent();
                break;
            case R.id.download:
                // TextUtils.isEmpty covers both null and "", so a missing plan file never opens
                // the dialog.
                if (!TextUtils.isEmpty(downLoadUrl)) {
                    DownloadDialog.instance(downLoadUrl).show(getSupportFragmentManager(), "down");
                } else {
                    ToastUtils.showMessage("暂无方案下载地址");
                }
                break;
            case R.id.action_share:
                share();
                break;
            default:
                break;
        }
    }

    /**
     * Requires login: a logged-out user is sent to LoginActivity and nothing is requested.
     * Otherwise it fetches the agent, records and opens the private chat with target "user_" plus
     * the agent id, then sends the course card to that same target.
     */
    public void sendAgent() {
        if (!LoginStatusUtil.isLogin()) {
            LoginActivity.start(this);
            return;
        }
        showProgress();
        RetrofitUtils.getApiService().getAgent()
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new LiveObserver<RongUserInfoEntity>(null) {
                    @Override
                    public void onSuccess(RongUserInfoEntity result) {
                        hideProgress();
                        // Stored so other screens can find the agent conversation; for agent id 42
                        // the target is "user_42".
                        ChatTargetIdSp.getsInstance().saveAgentTargetId("user_" + result.id);
                        ChatRoomActivity.startMyConversation(CopyrightCourseDetailWebActivity.this, Conversation.ConversationType.PRIVATE, "user_" + result.id, result.getName(), true);
                        // The course card is sent only once the detail response has filled the
                        // share fields.
                        if (shareTitle == null) {
                            return;
                        }

                        int id = getIntent().getIntExtra("id", 0);

                        CopyRightCourseMsg copyRightCourseMsg = CopyRightCourseMsg.obtain(id, shareThumb, shareTitle, shareDesc);
                        // The push content and push data strings carry the same text; only a send
                        // error is reported to the user.
                        Message myMessage = Message.obtain("user_" + result.id, Conversation.ConversationType.PRIVATE, copyRightCourseMsg);
                        RongIM.getInstance().sendMessage(myMessage, "你有新的消息！", "你有新的消息！", new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {

                            }

                            @Override
                            public void onSuccess(Message message) {
                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                ToastUtils.showMessage("发送失败");
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        hideProgress();
                    }
                });
    }

    @SuppressLint("JavascriptInterface")
    private void initWebSetting() {
        // The clients are attached last, after every setting below is in place.
        WebSettings webSetting = webView.getSettings();

        // Remote debugging of the page is enabled only in debug builds.
        WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);
        webSetting.setSaveFormData(true);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setDisplayZoomControls(false);// 隐藏缩放按钮

        webSetting.setAppCacheEnabled(true); // 启用H5应用缓存
        // LOAD_NO_CACHE makes every load go to the network even though the app cache is enabled
        // above.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(false);
        // Initial scale 1 with a wide viewport and overview mode off leaves the page's own
        // viewport to decide the layout width.
        webView.setInitialScale(1);
        webSetting.setJavaScriptEnabled(true); // 支持JS
        webSetting.setBlockNetworkImage(false);
        webSetting.setDomStorageEnabled(true);

        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportMultipleWindows(true);//支持多窗口
        webSetting.setPluginState(WebSettings.PluginState.ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, compatibility mode lets an https page load some http resources.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSetting.setAllowUniversalAccessFromFileURLs(false);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        // Both clients receive this activity as IWebPageView, which is how page events reach
        // hideProgressBar, startProgressBar and progressChanged.
        MyWebChromeClient chromeClient = new MyWebChromeClient(this, this);
        webView.setWebChromeClient(chromeClient);

        MyWebViewClient myWebViewClient = new MyWebViewClient(webView, this, this);
        webView.setWebViewClient(myWebViewClient);
    }

    /**
     * CookieManager is shared by every WebView in the process, so the removals below clear cookies
     * for all sites, not only this page, leaving h5_token as the only cookie for url.
     */
    public void setCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        // 移除；
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        //token
        cookieManager.setCookie(url, "h5_token=" + LoginStatusUtil.getToken());
        // On API 21 and above, flush writes the cookies to storage; older versions use
        // CookieSyncManager instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }

    }

    @Override
    public void showWebView() {

    }

    @Override
    public void hideWebView() {

    }

    /**
     * Set by hideProgressBar when the page reports that it finished loading; read when the
     * simulated fill reaches 900.
     */
    private boolean mWebPageFinish;
    /**
     * True once the simulated fill has reached 900; from then on progressChanged applies real
     * progress.
     */
    private boolean mProgress90;

    @Override
    public void hideProgressBar(boolean load) {
        mWebPageFinish = load;
        webLoading.setVisibility(View.GONE);
    }

    @Override
    public void startProgressBar() {
        // Restarts the simulated fill only when the bar is hidden, so a new page load does not
        // stack a second set of runnables on a running one.
        if (webLoading.getVisibility() != View.VISIBLE) {
            startProgress90();
        }
    }

    @Override
    public void progressChanged(int newProgress) {
        if (mProgress90) {
            // Scales 0–100 to the bar's 0–1000 range, and only values above 900 are applied, so
            // the bar never moves back from the simulated 90%. For example, 95 becomes 950 and is
            // shown, 100 becomes 1000 and hides the bar, and 80 becomes 800 and is ignored.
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
    public void setTitle(String title) {

    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nav_back:
                webViewGoBack();
                break;
            case R.id.nav_right:
                DownloadDialog.instance(getIntent().getStringExtra("fileUrl")).show(getSupportFragmentManager(), "download");
                break;
            case R.id.btn_close:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_copyright_web_detail;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the WebView's timers and scripts along with the activity.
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
        if (webView != null) {
            // The clients are cleared before destroy so no page callback reaches this activity
            // after it is gone.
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
        // Back goes through webViewGoBack: a true result consumes the key, and on the first page
        // it loads a blank page and finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 监听返回键
            return webViewGoBack();
        }
        return false;
    }

    /**
     * Returns whether a history step was taken; with no history it blanks the page and finishes
     * the activity, returning false.
     */
    private boolean webViewGoBack() {
        boolean canGoBack = webView.canGoBack();
        if (canGoBack) {
            webView.goBack();
        } else {
            webView.loadUrl("about:blank");
            finish();
        }
        return canGoBack;
    }

    /**
     * Posts 900 runnables on the bar, step n after n*2 ms, so the bar fills to 900 of 1000 in
     * about 1.8 seconds. It resets mProgress90 so real progress is ignored during the fill.
     */
    private void startProgress90() {
        webLoading.setVisibility(View.VISIBLE);
        webLoading.setMax(1000);
        mProgress90 = false;
        for (int i = 0; i < 900; i++) {
            final int progress = i + 1;
            webLoading.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webLoading.setProgress(progress);
                    // If the page had already finished loading by now, the last 10% is animated
                    // here; otherwise progressChanged finishes the bar.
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
     * Delays are progress*2 ms counted from this call, so steps 901 to 1000 run between 1802 and
     * 2000 ms after it; step 1000 hides the bar.
     */
    private void startProgress90To100() {
        for (int i = 900; i < 1000; i++) {
            final int progress = i + 1;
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
}
