/*
 * Shows the page named by the "url" intent extra in a WebView, with a title and an add button that
 * is hidden unless "isadd" is set, and sends a login token as a cookie. A 0–1000 progress bar
 * first runs on its own up to 900 (startProgress90). Only then do real progress reports in
 * progressChanged, or a page-finished flag recorded by hideProgressBar, carry it to 1000. When the
 * page asks for a file, takePhoto offers camera or gallery, and onActivityResult hands the image
 * URI to whichever of the two stored upload callbacks is set. The back key and the back icon step
 * back through history, or close the activity when there is none.
 */
package com.zx.edu.aitorganization.organization.teachcricle;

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
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.easylibrary.BaseActivity;
import com.zx.edu.aitorganization.BuildConfig;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;
import com.zx.edu.aitorganization.web.webviewconfig.IWebPageView;
import com.zx.edu.aitorganization.web.webviewconfig.MyWebViewClient;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class AddWebView extends BaseActivity implements IWebPageView {


    /**
     * Where the camera is told to save its photo. It is set on each takePhoto call and used as the
     * answer whenever the returned intent carries no URI.
     */
    private Uri imageUri;
    /**
     * Callback from the openFileChooser overloads, which expects a single URI. It is set to null
     * after it is answered.
     */
    private ValueCallback<Uri> mUploadCallbackBelow;
    /**
     * Callback from onShowFileChooser, which expects an array. onActivityResult checks the
     * single-URI callback first, so this one is answered only when that one is null.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Set by hideProgressBar and read when the simulated progress reaches 900, to decide whether
     * to run on to 1000.
     */
    private boolean mWebPageFinish;
    /**
     * Becomes true once the simulated bar has reached 900. Until then progressChanged ignores real
     * progress.
     */
    private boolean mProgress90;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Request code for the image chooser. onActivityResult ignores results with any other code.
     */
    public static final int REQUEST_CODE = 111;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // toinit reads the bound view fields, so they must be set by the time super.onCreate
        // returns.
        toinit();

    }

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.web_loading)
    ProgressBar webLoading;
    @BindView(R.id.action_back)
    ImageView actionBack;
    private String url;
    private boolean isadd;

    private void toinit() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        // Without the extra this defaults to false, and the add button is hidden.
        isadd = intent.getBooleanExtra("isadd", false);
        if (!isadd){
            tv_add.setVisibility(View.GONE);
        }
        tvTitle.setText(title);
        WebSettings settings = webview.getSettings();
        WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);
        settings.setSaveFormData(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes each load go to the network, even though the app cache is enabled
        // above.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(false);
        webview.setInitialScale(1);

        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 支持多窗口
        settings.setSupportMultipleWindows(true);
        settings.setPluginState(WebSettings.PluginState.ON);


        // The mixed content mode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setAllowUniversalAccessFromFileURLs(false);

        android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webview, true);
        MyWebViewClient webViewClient = new MyWebViewClient(null, this, this);
        webview.setWebViewClient(webViewClient);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Real progress runs from 0 to 100. progressChanged ignores it until the simulated
                // bar reaches 900.
                progressChanged(newProgress);

            }

            // These overloads are not part of the public WebChromeClient API, hence no @Override;
            // older WebView versions call them by signature. All three store the single-URI
            // callback and open the chooser.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                Log.e("ZhaoL", "运行方法 openFileChooser-1");
                mUploadCallbackBelow = uploadMsg;
                takePhoto();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                Log.e("ZhaoL", "运行方法 openFileChooser-2 (acceptType: " + acceptType + ")");
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                Log.e("ZhaoL", "运行方法 openFileChooser-3 (acceptType: " + acceptType + "; capture: " + capture + ")");
                openFileChooser(uploadMsg);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                Log.e("ZhaoL", "运行方法 onShowFileChooser");
                mUploadCallbackAboveL = filePathCallback;
                takePhoto();
                return true;
            }

        });
        // The cookie is set before loadUrl so that the first request already carries the token.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // If neither callback is set, only a toast is shown.
        if (requestCode == REQUEST_CODE) {
            if (mUploadCallbackBelow != null) {
                chooseBelow(resultCode, intent);
            } else if (mUploadCallbackAboveL != null) {
                chooseAbove(resultCode, intent);
            } else {
                Toast.makeText(this, "发生错误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Removes every stored cookie, including those of other sites, then stores h5_token for the
     * page url. From API 21 it writes cookies to storage with flush, and before that with
     * CookieSyncManager.
     */
    public void setCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webview, true);
        }
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        cookieManager.setCookie(url, "h5_token=" + LoginStatusUtil.getToken());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webvie;
    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected void onInitDatas() {

    }


    @Override
    public void setTitle(String title) {

    }

    @Override
    public void hideProgressBar(boolean pageFinish) {
        // The bar is hidden at once. The flag only matters when the simulated run later reaches
        // 900.
        this.mWebPageFinish = pageFinish;
        webLoading.setVisibility(View.GONE);
    }

    @Override
    public void startProgressBar() {
        // The simulation restarts only when the bar is hidden, so no second set of steps is queued
        // while one is already shown.
        if (webLoading.getVisibility() != View.VISIBLE) {
            startProgress90();
        }
    }

    @Override
    public void showWebView() {

    }

    @Override
    public void hideWebView() {

    }

    /**
     * Posts 900 runnables at once, with step n delayed n*2 ms, so the bar reaches 900 of 1000
     * after about 1.8 seconds. Step 900 sets mProgress90 and, if the page has already finished,
     * continues to 1000.
     */
    private void startProgress90() {
        webLoading.setVisibility(View.VISIBLE);
        webLoading.setMax(1000);
        // Reset so that real progress is ignored until this run reaches 900.
        mProgress90 = false;
        int progress = 0;
        while (progress < 900) {
            progress++;
            final int finalProgress = progress;
            webLoading.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skips the update if the bound field has been set to null by the time the
                    // delayed step runs.
                    if (webLoading != null) {
                        webLoading.setProgress(finalProgress);
                        if (finalProgress == 900) {
                            mProgress90 = true;
                            if (mWebPageFinish) {
                                startProgress90To100();
                            }
                        }
                    }

                }
            }, progress * 2);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown order: detach child views, load a blank page and stop loading, drop both
        // clients, then destroy the WebView.
        if (webview != null) {
            webview.removeAllViews();
            webview.loadUrl("about:blank");
            webview.stopLoading();
            webview.setWebChromeClient(null);
            webview.setWebViewClient(null);
            webview.destroy();
        }
    }

    /**
     * Posts steps 901 to 1000, each delayed progress*2 ms (1802 to 2000 ms from now), and hides
     * the bar at 1000.
     */
    private void startProgress90To100() {
        int progress = 900;
        while (progress < 1000) {
            progress++;
            final int finalProgress = progress;
            webLoading.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (webLoading != null) {
                        webLoading.setProgress(finalProgress);
                        if (finalProgress == 1000) {
                            webLoading.setVisibility(View.GONE);
                        }
                    }

                }
            }, progress * 2);

        }

    }

    @Override
    public void progressChanged(int newProgress) {
        // 模拟进度到达90%之后才跟随真实加载进度
        if (mProgress90) {
            // Scales 0–100 to the 0–1000 bar. For example, 95 becomes 950 and is shown, while 80
            // becomes 800 and is ignored so the bar never drops below 900. 100 becomes 1000, which
            // hides the bar.
            int progress = newProgress * 10;
            if (progress > 900 && webLoading != null) {
                webLoading.setProgress(progress);
                if (progress == 1000) {
                    webLoading.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * 相机拍照或从相册选择
     */
    private void takePhoto() {
        // The photo file sits in the external Pictures folder and is named after the current local
        // time, to the second.
        CharSequence filename = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA));
        File outputImage = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "IMG_" + filename + ".jpg");
        imageUri = Uri.fromFile(outputImage);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent chooserIntent = Intent.createChooser(pickIntent, "Image Chooser");
        // The gallery pick is the main intent, and the camera capture is offered as an extra
        // choice in the same chooser.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{cameraIntent});
        this.startActivityForResult(chooserIntent, REQUEST_CODE);
    }

    /**
     * 单个Uri上传回调的处理
     */
    private void chooseBelow(int resultCode, Intent data) {
        Log.e("ZhaoL", "返回调用方法--chooseBelow");
        // On success the media scanner is told about imageUri. A returned data URI (gallery) is
        // preferred; otherwise imageUri (camera, which wrote to EXTRA_OUTPUT) is used.
        if (RESULT_OK == resultCode) {
            updatePhotos();
            if (data != null) {
                Uri result = data.getData();
                if (result != null) {
                    Log.e("ZhaoL", "系统返回URI：" + result.toString());
                    mUploadCallbackBelow.onReceiveValue(result);
                } else {
                    mUploadCallbackBelow.onReceiveValue(imageUri);
                }

            } else {
                // 没有返回数据时使用拍照时保存的imageUri
                Log.e("ZhaoL", "自定义结果：" + imageUri.toString());
                mUploadCallbackBelow.onReceiveValue(imageUri);
            }

        } else {
            // Cancel or failure answers null, so the page's file request is closed.
            mUploadCallbackBelow.onReceiveValue(null);
        }
        // Cleared so that a later result is not sent to a callback already answered.
        mUploadCallbackBelow = null;
    }

    /**
     * Uri数组上传回调的处理
     */
    private void chooseAbove(int resultCode, Intent data) {
        Log.e("ZhaoL", "返回调用方法--chooseAbove");
        if (RESULT_OK == resultCode) {
            updatePhotos();
            if (data != null) {
                Uri result = data.getData();
                if (result != null) {
                    // The single picked image is wrapped in a one-element array.
                    Uri[] uris = new Uri[]{result};
                    for (Uri uri : uris) {
                        Log.e("ZhaoL", "系统返回URI：" + uri.toString());
                    }
                    mUploadCallbackAboveL.onReceiveValue(uris);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
                }

            } else {
                // 没有返回数据时使用拍照时保存的imageUri
                Log.e("ZhaoL", "自定义结果：" + imageUri.toString());
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
            }
        } else {
            // null tells the array callback that nothing was chosen.
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        mUploadCallbackAboveL = null;
    }

    /**
     * 通知系统扫描拍照得到的图片
     */
    private void updatePhotos() {
        // 通知系统相册刷新
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // imageUri is scanned even when the result came from the gallery.
        mediaScanIntent.setData(imageUri);
        sendBroadcast(mediaScanIntent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Other keys return false without calling super.
                return webViewGoBack();
            default:
                return false;
        }
    }

    /**
     * With history, it goes back one page and returns true. Without history, it blanks the page,
     * finishes the activity and returns false.
     */
    private boolean webViewGoBack() {
        boolean isOnKeyDown = false;

        if (!webview.canGoBack()) {
            webview.loadUrl("about:blank");
            finish();
        } else {
            webview.goBack();
            isOnKeyDown = true;
        }
        return isOnKeyDown;
    }

    @Override
    protected void onResume() {
        super.onResume();
        webview.resumeTimers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseTimers pauses timers for every WebView in the process, so onResume must resume
        // them.
        webview.pauseTimers();
    }
}
