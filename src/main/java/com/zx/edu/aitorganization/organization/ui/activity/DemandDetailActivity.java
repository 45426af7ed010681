/*
 * Shows a web page, given by the "h5" extra, in a BridgeWebView made in code and placed in the web
 * layout. A progress indicator clears when loading reaches 100%, when the page finishes or when an
 * error arrives. When an "id" extra is present, onInitDatas fetches the demand's details and
 * stores the fields the share action needs, and the share button appears only after a usable
 * response. The back key walks the web history before closing, and onDestroy detaches and destroys
 * the view.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.easylibrary.BaseActivity;
import com.example.easylibrary.utils.SysUtils;
import com.example.easylibrary.utils.WebSettingsUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.CityEntity;
import com.zx.edu.aitorganization.entity.DemandEntity;
import com.zx.edu.aitorganization.entity.DemandVO;
import com.zx.edu.aitorganization.entity.rong.DemandMessage;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.dialog.ShareDialog;
import com.zx.edu.aitorganization.utils.RxSchedulers;

/**
 * 需求详情网页，支持需求分享
 */
public class DemandDetailActivity extends BaseActivity {


    /**
     * Container from the layout; the WebView is added to it in code so that onDestroy can remove
     * it.
     */
    FrameLayout layoutWeb;
    BridgeWebView webView;
    @BindView(R.id.action_share)
    ImageView mShareAction;

    @BindView(R.id.web_title)
    TextView mTitle;

    /**
     * Page address taken from the "h5" extra.
     */
    String h5 = "";
    private String shareThumb = "";
    /**
     * These fields are filled only by a successful detail fetch; citName stays null when the first
     * child demand has no cities.
     */
    private String shareDesc;
    private String shareTitle;
    private String time;
    private String industry;
    private String citName;


    /**
     * Passing an id enables the detail fetch and, with it, the share button.
     */
    public static void start(Context context, String url, String id) {
        Intent starter = new Intent(context, DemandDetailActivity.class);
        starter.putExtra("h5", url);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    /**
     * Passes a header title and no id, so onInitDatas returns early and sharing stays hidden.
     */
    public static void startTitle(Context context, String url, String title) {
        Intent starter = new Intent(context, DemandDetailActivity.class);
        starter.putExtra("h5", url);
        starter.putExtra("title", title);
        context.startActivity(starter);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        h5 = getIntent().getStringExtra("h5");
        layoutWeb = findViewById(R.id.web_layout);
        webView = new BridgeWebView(this);
        layoutWeb.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.getSettings().setDefaultFontSize(SysUtils.getScreenWidth(this));
        WebSettingsUtils.setWebSettings(webView.getSettings());
        webView.loadUrl(h5);

        showProgress();

        // Stays hidden until onInitDatas receives details that carry an id.
        mShareAction.setVisibility(View.GONE);

        String title = getIntent().getStringExtra("title");
        // The title is null when the activity was started through start, since only startTitle
        // sets it.
        mTitle.setText(title);


    }

    @Override
    protected void onInitDatas() {
        String demandId = getIntent().getStringExtra("id");
        // Without an id there is no share data to fetch.
        if (TextUtils.isEmpty(demandId)) {
            return;
        }

        RetrofitUtils.getApiService()
                .getDemandDetail(demandId)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new LiveObserver<DemandEntity>(null) {
                    @Override
                    public void onSuccess(DemandEntity demandEntity) {
                        if (demandEntity == null) {
                            return;
                        }

                        // A response without an id is treated as unusable and leaves sharing off.
                        if (demandEntity.id == null) {
                            return;
                        }

                        mShareAction.setVisibility(View.VISIBLE);
                        // The transformed value supplies the theme, the time text and the industry
                        // text used for sharing.
                        DemandVO demandVO = DemandVO.transform(demandEntity, 1);
                        shareTitle = demandVO.theme;
                        shareDesc = demandEntity.desc;

                        if (demandEntity.demand_child != null && !demandEntity.demand_child.isEmpty()) {
                            // Only the first child demand supplies the city list.
                            DemandEntity.DemandInfo info = demandEntity.demand_child.get(0);
                            StringBuilder address = new StringBuilder();
                            if (info.city != null && !info.city.isEmpty()) {
                                for (CityEntity cityEntity : info.city) {
                                    // Labels are joined with a trailing comma: "A" and "B" give
                                    // "A,B,", and the last character is then cut to leave "A,B".
                                    address.append(cityEntity.getLabel()).append(",");
                                }
                            }

                            // An empty builder leaves citName unset.
                            if (!TextUtils.isEmpty(address)){
                                citName = address.substring(0, address.length() - 1);
                            }
                        }
                        time =  demandVO.msgTime;
                        industry =  demandVO.industryDetail;

                    }

                    // Errors are ignored, and the share button stays hidden.
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                    }
                });



    }

    @OnClick({R.id.action_share, R.id.back_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_share:
                share();
                break;
            case R.id.back_iv:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private void share() {
        String id = getIntent().getStringExtra("id");
        // The thumbnail is an android.resource URI for a drawable in this package, given by its
        // numeric id.
        shareThumb = Uri.parse("android.resource://" + getPackageName() + "/2131231230").toString();

        // Carries the title, cities, industry, time and id shown in the in-app share message; the
        // share link is built from the same id.
        DemandMessage message = DemandMessage.obtain( "", "", shareTitle, citName, industry, time, id, "1", "1");
        ShareDialog.instance( shareThumb, shareTitle,shareDesc, "http://h5.example/demand/details/"+id, message, ContactShareActivity.DEMAND_SHARE).show(getSupportFragmentManager());
    }

    /**
     * Needs the webView created in onViewCreated; without it these calls fail.
     */
    @Override
    protected void onInitEvents() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // This is one of several places that hide progress, so it clears on whichever
                // comes first, load completion or an error.
                if (newProgress == 100) {
                    hideProgress();
                }
            }
        });
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            // Each override calls the BridgeWebViewClient version first so that its handling stays
            // in effect.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                hideProgress();

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                hideProgress();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                hideProgress();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history and closes the activity only when there is
        // none; other keys return false and are not consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_demand_detail;
    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is removed from its parent and its loading stopped before destroy, and the
        // fields are then nulled.
        layoutWeb.removeView(webView);
        webView.stopLoading();
        webView.destroy();
        layoutWeb = null;
        webView = null;
    }
}
