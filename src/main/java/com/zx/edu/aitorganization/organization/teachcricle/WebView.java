/*
 * Hosts a page in an Android WebView, taking the URL, toolbar title and an optional add button
 * from the launching intent. Before the page loads, it clears existing cookies and sets a
 * login-token cookie for the URL. A loading bar moves on timers up to 90%, and after that it
 * follows the WebView's own progress. File-upload requests from the page open a camera-or-gallery
 * chooser, and onActivityResult returns the picked URI to whichever upload callback is waiting.
 * The back key and the toolbar back icon step back through web history and close the activity when
 * none is left.
 */
package com.zx.edu.aitorganization.organization.teachcricle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.easylibrary.BaseActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.zx.edu.aitorganization.BuildConfig;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;
import com.zx.edu.aitorganization.web.webviewconfig.IWebPageView;
import com.zx.edu.aitorganization.web.webviewconfig.MyWebViewClient;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class WebView extends BaseActivity implements IWebPageView {
    android.webkit.WebView webview;
    ProgressBar webLoading;
    private String url;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.action_back)
    ImageView actionBack;
    private boolean isadd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both views are looked up here instead of being bound, and toinit needs them, so these
        // two lookups must run before it.
        webLoading = findViewById(R.id.web_loading);
        webview = findViewById(R.id.webview);
        toinit();
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webvie;
    }


    @Override
    protected void onInitDatas() {

    }

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    public void hideWebView() {

    }

    private void toinit() {
        Intent intent = getIntent();
        // A missing extra leaves url null, and that null is then passed to both setCookie and
        // loadUrl.
        url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        // The extra defaults to false, so the add button stays hidden unless the caller asks for
        // it.
        isadd = intent.getBooleanExtra("isadd", false);
        if (isadd) {
            tv_add.setVisibility(View.VISIBLE);
            tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WebView.this, AddWebView.class);
                    intent.putExtra("url", "http://platforms.h5.training-site.example/lecturerApp/syllabus/add");
                    intent.putExtra("title", "添加课纲");
                    startActivity(intent);
                }
            });
        } else {
            tv_add.setVisibility(View.GONE);
        }
        tvTitle.setText(title);
        WebSettings webSettings = webview.getSettings();
        // Remote debugging of page contents is only turned on in debug builds.
        android.webkit.WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);
        webSettings.setSaveFormData(true);// 保存表单数据
        webSettings.setSupportZoom(false); //禁止缩放
        webSettings.setBuiltInZoomControls(false); //隐藏webview缩放按钮
        webSettings.setDisplayZoomControls(false);

        webSettings.setAppCacheEnabled(true);//是否使用缓存
        // LOAD_NO_CACHE makes each load go to the network, even though the app cache is switched
        // on in the line above.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //调整图片至适合webview的大小
        webSettings.setUseWideViewPort(true);// 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(false);
        // A scale of 1, together with the wide viewport and overview mode turned off, leaves the
        // page to set its own layout width.
        webview.setInitialScale(1);

        webSettings.setJavaScriptEnabled(true); //支持js
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//支持内容重新布局
        webSettings.setSupportMultipleWindows(true);// 多窗口
        webSettings.setPluginState(WebSettings.PluginState.ON);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, http resources inside an https page are blocked.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webSettings.setAllowUniversalAccessFromFileURLs(true);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webview, true);
        // The cast needs the layout's webview to be a BridgeWebView; if it is any other kind of
        // view, this line throws ClassCastException.
        MyWebViewClient myWebViewClient = new MyWebViewClient((BridgeWebView) webview, this, this);
        webview.setWebViewClient(myWebViewClient);

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // Progress is forwarded, but progressChanged ignores it until the simulated bar
                // has reached 90%.
                WebView.this.progressChanged(newProgress);
            }

            // These openFileChooser overloads carry no @Override; each stores the single-Uri
            // callback and opens the same chooser.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                Log.e("WebFile", "运行方法 openFileChooser-1");
                mUploadCallbackBelow = valueCallback;
                takePhoto();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                Log.e("WebFile", "运行方法 openFileChooser-2" +
                        " (acceptType: " + acceptType + ")");
                // acceptType is only logged; the chooser always offers images.
                openFileChooser(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                Log.e("WebFile", "运行方法 openFileChooser-3" +
                        " (acceptType: " + acceptType +
                        "; capture: " + capture + ")");
                openFileChooser(valueCallback);
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                Log.e("WebFile", "运行方法 onShowFileChooser");
                // Returning true tells the WebView that this activity will invoke filePathCallback
                // later, which onActivityResult does through chooseAbove.
                mUploadCallbackAboveL = filePathCallback;
                takePhoto();
                return true;
            }
        });
        // The cookie is set before loadUrl so the first request already carries the token.
        setCookie();
        webview.loadUrl(url);
        actionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webViewGoBack();
            }
        });
        startProgress90();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The single-Uri callback is checked first; if neither callback is waiting, a result
        // carrying this code only shows a toast.
        if (requestCode == REQUEST_CODE) {
            if (mUploadCallbackBelow != null) {
                chooseBelow(resultCode, data);
            } else if (mUploadCallbackAboveL != null) {
                chooseAbove(resultCode, data);
            } else {
                Toast.makeText(WebView.this, "发生错误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void setCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webview, true);
        }
        // Both calls wipe every stored cookie, so after this step the WebView holds only the
        // h5_token cookie for url. For example, a token "abc" gives the cookie "h5_token=abc".
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        cookieManager.setCookie(url, "h5_token=" + LoginStatusUtil.getToken());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, flush writes the cookie to storage; older versions use
            // CookieSyncManager for the same purpose.
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void hideProgressBar(boolean webPageFinish) {
        // This flag is read when the simulated bar reaches 900, to decide whether to finish the
        // bar at once.
        mWebPageFinish = webPageFinish;
        webLoading.setVisibility(View.GONE);
    }

    @Override
    public void startProgressBar() {
        // The simulation restarts only while the bar is hidden, so repeated calls during one load
        // do not stack a second set of timers.
        if (webLoading.getVisibility() != View.VISIBLE) {
            startProgress90();
        }
    }

    private void startProgress90() {
        webLoading.setVisibility(View.VISIBLE);
        // A maximum of 1000 lets 900 stand for 90% and allows steps of a tenth of a percent.
        webLoading.setMax(1000);
        mProgress90 = false;
        // This posts 900 runnables, and runnable k fires after 2k ms. Progress 1 shows at 2 ms and
        // progress 900 at 1800 ms, so the bar takes about 1.8 s to reach 90%.
        for (int i = 0; i < 900; i++) {
            final int progress = i + 1;
            webLoading.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (webLoading != null) {
                        webLoading.setProgress(progress);
                        // From this tick on, progressChanged is allowed to move the bar.
                        if (progress == 900) {
                            mProgress90 = true;
                            if (mWebPageFinish) { // 页面已加载完成时，进度条直接走完
                                startProgress90To100();
                            }
                        }
                    }
                }
            }, progress * 2);
        }
    }

    private void startProgress90To100() {
        // Delays again count from this call: progress 901 fires at 1802 ms and progress 1000 at
        // 2000 ms.
        for (int i = 900; i < 1000; i++) {
            final int progress = i + 1;
            webLoading.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (webLoading != null) {
                        webLoading.setProgress(progress);
                        if (progress == 1000) { // 去除进度条
                            webLoading.setVisibility(View.GONE);
                        }
                    }
                }
            }, progress * 2);
        }
    }

    private boolean mProgress90;
    private boolean mWebPageFinish;

    @Override
    public void progressChanged(int newProgress) {
        // 只有90之后的进度，才由webview控制
        if (mProgress90) {
            // WebView progress runs from 0 to 100 and is scaled to the bar's 1000, so 95 becomes
            // 950. Values of 900 or less are ignored, so the bar never drops below the simulated
            // 90%. A value of 100 gives 1000 and hides the bar.
            final int progress = newProgress * 10;
            if (progress > 900) {
                if (webLoading != null) {
                    webLoading.setProgress(progress);
                    if (progress == 1000) { // 去除进度条
                        webLoading.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void showWebView() {

    }

    public static final int REQUEST_CODE = 111;
    /**
     * This is the file the camera writes to, and it is also the result used when the returned
     * intent carries no URI.
     */
    private Uri imageUri;
    private ValueCallback<Uri> mUploadCallbackBelow;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    private void takePhoto() {
        // The file name only changes once per second, so two captures within the same second share
        // a path.
        String fileName = "IMG_"
                + DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA))
                + ".jpg";
        String mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_PICTURES + File.separator + fileName;
        imageUri = Uri.fromFile(new File(mTempPhotoPath));
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        // The gallery pick is the chooser's main intent, and camera capture is added as an extra
        // initial choice.
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{imageCaptureIntent});
        startActivityForResult(chooserIntent, REQUEST_CODE);
    }

    private void chooseBelow(int resultCode, Intent data) {
        Log.e("WebFile", "返回调用方法--chooseBelow");
        if (Activity.RESULT_OK == resultCode) {
            // The media scan broadcast is sent for imageUri on every successful result, including
            // gallery picks.
            updatePhotos();
            if (null != data) {
                // A non-null getData is the URI the picker returned; when it is absent, the camera
                // file is used.
                Uri result = data.getData();
                if (result != null) {
                    Log.e("WebFile", "系统返回URI：" + result.toString());
                    mUploadCallbackBelow.onReceiveValue(result);
                } else {
                    mUploadCallbackBelow.onReceiveValue(imageUri);
                }
            } else {
                Log.e("WebFile", "自定义结果：" + imageUri.toString());
                mUploadCallbackBelow.onReceiveValue(imageUri);
            }
        } else {
            // Passing null on cancel completes the WebView's pending request, so the page can ask
            // for a file again.
            mUploadCallbackBelow.onReceiveValue(null);
        }
        // Clearing the field makes the next onActivityResult reach whichever callback is set at
        // that time.
        mUploadCallbackBelow = null;
    }

    private void chooseAbove(int resultCode, Intent data) {
        Log.e("WebFile", "返回调用方法--chooseAbove");
        if (Activity.RESULT_OK == resultCode) {
            updatePhotos();
            if (null != data) {
                Uri result = data.getData();
                if (result != null) {
                    Uri[] results = {result};
                    for (Uri uri : results) {
                        Log.e("WebFile", "系统返回URI：" + uri.toString());
                    }
                    mUploadCallbackAboveL.onReceiveValue(results);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
                }
            } else {
                Log.e("WebFile", "自定义结果：" + imageUri.toString());
                Uri[] results = {imageUri};
                mUploadCallbackAboveL.onReceiveValue(results);
            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        // This is cleared for the same reason as mUploadCallbackBelow in chooseBelow.
        mUploadCallbackAboveL = null;
    }

    private void updatePhotos() {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        sendBroadcast(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Other keys return false without calling super, so the activity's default key
            // handling is skipped.
            return webViewGoBack();
        }
        return false;
    }

    private boolean webViewGoBack() {
        // It returns true after stepping back in history. Otherwise it blanks the page, finishes
        // the activity and returns false.
        if (webview.canGoBack()) {
            webview.goBack();
            return true;
        } else {
            webview.loadUrl("about:blank");
            finish();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resumeTimers and pauseTimers act on every WebView in the process, not just this one.
        webview.resumeTimers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webview.pauseTimers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The page is blanked and loading stopped before the clients are detached, and only then
        // is the WebView destroyed.
        if (webview != null) {
            webview.removeAllViews();
            webview.loadUrl("about:blank");
            webview.stopLoading();
            webview.setWebChromeClient(null);
            webview.setWebViewClient(null);
            webview.destroy();
        }
    }
}
