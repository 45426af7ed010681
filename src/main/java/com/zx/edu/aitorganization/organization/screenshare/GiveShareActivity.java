/*
 * Renders a course share card from intent extras and shares a screenshot of it to WeChat. onCreate
 * styles the status bar and then calls toinit, which reads a Bundle extra "data" and a string
 * extra "shareurl" and hands off to setData. setData fills the bound views and draws a QR code of
 * the share URL. A tap on either share item hides the bottom bar and passes a screen capture to
 * WxSharedUtils, and onStart makes the bar visible again whenever the activity returns to the
 * foreground.
 */
package com.zx.edu.aitorganization.organization.screenshare;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.example.easylibrary.BaseActivity;
import com.example.easylibrary.utils.GlideUtil;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.utils.StatusBarHelper;
import com.zx.edu.aitorganization.utils.WxSharedUtils;
import com.zx.edu.aitorganization.utils.ZXingUtils;

public class GiveShareActivity extends BaseActivity {


    @BindView(R.id.iv_tx)
    ImageView ivTx;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_coursename)
    TextView tvCoursename;
    @BindView(R.id.tv_teachname)
    TextView tvTeachname;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    private String shareurl;
    private Bundle data;
    @BindView(R.id.item_wechat)
    LinearLayout itemWechat;
    @BindView(R.id.item_wechat_cicle)
    LinearLayout itemWechatCicle;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_qrcodename)
    TextView tvQrcodename;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);
        // toinit writes into the bound view fields, so it has to run after super.onCreate.
        toinit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_giveshare;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void onInitDatas() {

    }

    @Override
    protected void onInitEvents() {

    }

    private void toinit() {
        Intent intent = getIntent();
        data = intent.getBundleExtra("data");
        shareurl = intent.getStringExtra("shareurl");
        setData();
    }

    /**
     * Images are requested only for non-empty URLs, so a missing avatar or cover leaves the view
     * as laid out; text fields are set straight from the bundle, and a missing key yields null,
     * which shows no text.
     */
    private void setData(){
        String tx = data.getString("tx");
        if (!TextUtils.isEmpty(tx)){
            GlideUtil.showCircleImage(GiveShareActivity.this,ivTx,tx);
        }
        tvName.setText(data.getString("name"));
        String cover = data.getString("cover");
        if (!TextUtils.isEmpty(cover)){
            GlideUtil.showImage(GiveShareActivity.this,ivCover,cover);
        }
        tvCoursename.setText(data.getString("coursename"));
        tvTeachname.setText(data.getString("teachname"));
        tvNum.setText(data.getString("views"));
        tvQrcodename.setText(data.getString("qrcodename"));
        // The QR code is built from shareurl at a fixed 300 by 300 size.
        Bitmap bitmap = ZXingUtils.createQRImage(shareurl, 300, 300);
        ivQrcode.setImageBitmap(bitmap);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restores the bar that onViewClicked hides, so it is back when the user returns from the
        // share screen.
        ll_bottom.setVisibility(View.VISIBLE);
    }

    @Override
    protected void reLoadDatas() {

    }

    @OnClick({R.id.item_wechat, R.id.item_wechat_cicle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_wechat:
                // Hiding the bottom bar first keeps the share buttons off the captured screen; the
                // two cases differ only in the flag, 1 or 2, passed to shareScreen.
                ll_bottom.setVisibility(View.INVISIBLE);
                WxSharedUtils.shareScreen(this, ScreenUtils.screenShot(GiveShareActivity.this,false), 1);
                break;
            case R.id.item_wechat_cicle:
                ll_bottom.setVisibility(View.INVISIBLE);
                WxSharedUtils.shareScreen(this, ScreenUtils.screenShot(GiveShareActivity.this,false), 2);
                break;
        }
    }
}
