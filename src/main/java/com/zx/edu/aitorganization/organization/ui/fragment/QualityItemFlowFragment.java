/*
 * Displays a project's detail page in a BridgeWebView for the id given to instance, with a
 * ProgressBar scaled 0 to 1000 that mixes a timed climb with the WebView's real progress.
 * startProgress90 schedules the bar to rise to 900 on its own. From then on progressChanged
 * applies real progress, and if hideProgressBar has already reported a finished page,
 * startProgress90To100 animates the last stretch. mProgress90 and mWebPageFinish link these timed
 * callbacks to the IWebPageView methods, and the WebView is paused, resumed and torn down along
 * with the fragment.
 */
package com.zx.edu.aitorganization.organization.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.example.easylibrary.BaseFragment;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.zx.edu.aitorganization.BuildConfig;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.web.webviewconfig.IWebPageView;
import com.zx.edu.aitorganization.web.webviewconfig.MyWebChromeClient;
import com.zx.edu.aitorganization.web.webviewconfig.MyWebViewClient;

public class QualityItemFlowFragment extends BaseFragment implements IWebPageView {
  private BridgeWebView webView;
  private ProgressBar webLoading;
  private boolean mWebPageFinish;
  private boolean mProgress90;
  public static QualityItemFlowFragment instance(int id) {
    Bundle bundle = new Bundle();
    bundle.putInt("id",id);
    QualityItemFlowFragment f = new QualityItemFlowFragment();
    f.setArguments(bundle);
    return f;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_quality_item_flow;
  }

  @Override
  protected void onInitViews() {
    isViewCreate = true;
    webView = mView.findViewById(R.id.webView);
    webLoading = mView.findViewById(R.id.web_loading);
    initWebSetting();
    // Without arguments no page is loaded, though the progress bar still starts.
    Bundle bundle = getArguments();
    if (bundle != null) {
       int id = bundle.getInt("id");
       String url = "http://platforms.example/project/details/" + id;
      webView.loadUrl(url);
    }
    startProgress90();
  }

  @SuppressLint("JavascriptInterface")
  private void  initWebSetting() {
    WebSettings webSettings = webView.getSettings();
    // Remote debugging of page content is turned on only in debug builds.
    WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);
    //1、存储
    webSettings.setSaveFormData(true); // 保存表单数据
    webSettings.setSupportZoom(false); //是否支持缩放
    webSettings.setBuiltInZoomControls(false); //隐藏webview缩放按钮
    webSettings.setDisplayZoomControls(false);

    //2、加载
    webSettings.setAppCacheEnabled(true);
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //关闭webview中缓存
    webSettings.setUseWideViewPort(true); // 调整图片至适合webview的大小
    webSettings.setLoadWithOverviewMode(false);
    webView.setInitialScale(1);

    //3、加载、解析
    webSettings.setJavaScriptEnabled(true); //设置支持javascript
    webSettings.setBlockNetworkImage(false);
    webSettings.setDomStorageEnabled(true); //启用 DOM storage API
    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    webSettings.setSupportMultipleWindows(true);
    webSettings.setPluginState(WebSettings.PluginState.ON);
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
      webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }
    webSettings.setAllowUniversalAccessFromFileURLs(false);
    webSettings.setAllowFileAccessFromFileURLs(false);

    // Both clients receive this fragment as their IWebPageView.
    MyWebChromeClient webChromeClient = new MyWebChromeClient(getContext(),this);
    webView.setWebChromeClient(webChromeClient);

    MyWebViewClient mWebViewClient = new MyWebViewClient(webView, getContext(),this);
    webView.setWebViewClient(mWebViewClient);
  }

  @Override
  public void showWebView() {

  }

  @Override
  public void hideWebView() {

  }
  @Override
  public void hideProgressBar(boolean isFinish) {
    // Records whether loading finished, so that the timed climb knows on reaching 900 whether to
    // go on to 1000; the bar is hidden right away.
    mWebPageFinish = isFinish;
    webLoading.setVisibility(View.GONE);
  }

  @Override
  public void startProgressBar() {
    // Restarts the timed climb only when the bar is not showing, so a running climb is not
    // scheduled twice.
    if (webLoading.getVisibility() != View.VISIBLE) {
      startProgress90();
    }
  }

  @Override
  public void progressChanged(int newProgress) {
    if(mProgress90){
      // Real progress from 0 to 100 is scaled to the bar's 0 to 1000, and values at or below 900
      // are ignored so the bar never moves back. For example, 95 becomes 950 and is shown, 80
      // becomes 800 and is dropped, and 100 gives 1000 and hides the bar.
      int progress = newProgress*10;
      if (progress > 900) {
        webLoading.setProgress(progress);
        if (progress == 1000) {
          webLoading.setVisibility(View.GONE);
        }
      }
    }
  }

  @Override
  public void setTitle(String title) {

  }

  @Override
  public void onPause() {
    super.onPause();
    webView.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    webView.onResume();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The null check covers a fragment whose view was never set up. The page is blanked, loading
    // stopped and both clients detached before destroy.
    if (webView != null) {
      webView.removeAllViews();
      webView.loadUrl("about:blank");
      webView.stopLoading();
      webView.setWebChromeClient(null);
      webView.setWebViewClient(null);
      webView.destroy();
    }
  }

  /**
   * Queues 900 runnables on the bar, each posted with a delay of its progress times 2 ms, so the
   * bar climbs from 1 to 900 over about 1.8 seconds. mProgress90 is reset first so that real
   * progress is ignored during the climb.
   */
  private void startProgress90() {
    webLoading.setVisibility(View.VISIBLE);
    webLoading.setMax(1000);
    mProgress90 = false;
    //滚动到90%的时候等待页面加载完毕
    for (int i = 0 ; i < 900; i ++) {
      final int progress = i+1;
      webLoading.postDelayed(new Runnable() {
        @Override
        public void run() {
          webLoading.setProgress(progress);
          // At 900 real progress takes over, and if the page had already finished, the last
          // stretch is animated now.
          if (progress == 900) {
            mProgress90 = true;
            if(mWebPageFinish){
              startProgress90To100();
            }
          }
        }
      }, progress * 2);
    }
  }
  // 页面加载完毕，滚动到100
  private void startProgress90To100(){
    // Queues steps 901 to 1000 with delays of 1802 to 2000 ms from this call, so the bar holds for
    // about 1.8 seconds, fills the rest in about 0.2 seconds, and then hides.
    for (int i = 0 ; i < 100; i ++) {
      final int progress = 900+i+1;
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

  @Override
  protected void onInitDatas() {

  }

  @Override
  protected void onInitEvents() {

  }

  @Override
  protected void reLoadDatas() {

  }


}
