/*
 * Renders a teacher profile card from intent extras and shares a screenshot of it to WeChat.
 * toinit reads the Bundle extra "data" and uses Gson to parse the JSON string stored under that
 * Bundle's own "data" key into an introductionbean. setData fills the bound views with the joined
 * industry labels, the field lines, a description clipped to the space the layout gives it, and a
 * QR code of the "shareurl" extra. Sharing hides the bottom bar and passes a capture to
 * WxSharedUtils, and onStart shows the bar again.
 */
package com.zx.edu.aitorganization.organization.screenshare;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.example.easylibrary.BaseActivity;
import com.example.easylibrary.utils.GlideUtil;
import com.google.gson.Gson;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.introductionbean;
import com.zx.edu.aitorganization.utils.StatusBarHelper;
import com.zx.edu.aitorganization.utils.WxSharedUtils;
import com.zx.edu.aitorganization.utils.ZXingUtils;

import java.util.List;

public class TeachCardShareActivity extends BaseActivity {

    @BindView(R.id.iv_tx)
    ImageView ivTx;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_schy)
    TextView tvSchy;
    @BindView(R.id.tv_scly)
    TextView tvScly;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.item_wechat)
    LinearLayout itemWechat;
    @BindView(R.id.item_wechat_cicle)
    LinearLayout itemWechatCicle;
    private String shareurl;
    /**
     * Parsed once in toinit and read only by setData.
     */
    private introductionbean bean;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);
        toinit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teachcardshare;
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
        Bundle data = intent.getBundleExtra("data");
        shareurl = intent.getStringExtra("shareurl");

        String bd = data.getString("data");
        // The JSON string arrives nested: it is stored under key "data" inside the Bundle that is
        // itself the "data" extra.
        bean = new Gson().fromJson(bd, introductionbean.class);
        setData();
    }

    private void setData() {
        String headimgurl = bean.getHeadimgurl();
        if (!TextUtils.isEmpty(headimgurl)) {
            GlideUtil.showCircleImage(TeachCardShareActivity.this, ivTx, headimgurl);
        }
        tvName.setText(bean.getName());
        tvJob.setText(bean.getSignature());

        // Labels are joined with "、" and have no separator before the first, so labels A and B
        // give "A、B"; an empty list leaves only the prefix text.
        List<introductionbean.IndustryBean> industry = bean.getIndustry();
        StringBuffer sbhy = new StringBuffer();
        for (int i = 0; i < industry.size(); i++) {
            if (i == 0) {
                sbhy.append(industry.get(i).getLabel());
            } else {
                sbhy.append("、" + industry.get(i).getLabel());
            }
        }

        tvSchy.setText("擅长行业：" + sbhy.toString());

        // Each field entry becomes one line made of its name, then " | " and its subfields joined
        // by "、"; an entry with no subfields shows its name alone. Entries X with subfields p and
        // q, and Y with none, give "X | p、q\nY".
        List<introductionbean.IndustryFieldBean> bfd = bean.getIndustry_field();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bfd.size(); i++) {
            // This local shadows the bean field only inside the loop; after the loop, bean again
            // refers to the parsed introductionbean.
            introductionbean.IndustryFieldBean bean = bfd.get(i);
            StringBuffer sbf = new StringBuffer();
            sbf.append(bean.getName());
            List<introductionbean.IndustryFieldBean.FieldBean> fb = bean.getField();
            if (fb != null && fb.size() > 0) {
                for (int j = 0; j < fb.size(); j++) {
                    if (j == 0) {
                        sbf.append(" | ");
                        sbf.append(fb.get(j).getName());

                    } else {
                        sbf.append("、");
                        sbf.append(fb.get(j).getName());

                    }

                }

            }

            if (i == 0) {
                sb.append(sbf.toString());
            } else {
                sb.append("\n" + sbf.toString());
            }

        }


        tvScly.setText(sb.toString());

        // Refers to the field bean, since the loop-local one is out of scope here.
        tvDesc.setText(bean.getIntroduce());

        // The height is known only after layout, so the line limit is set in a layout callback
        // rather than directly.
        tvDesc.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //这一步是防止重复回调
                tvDesc.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The measured height is the box the layout assigned to the description, so the
                // text is cut to fit that box rather than growing it.
                int height = tvDesc.getMeasuredHeight();
                int lineheight = tvDesc.getLineHeight();
                // Sets the number of lines that fit. The line height already includes the extra
                // spacing, so height 300 with line height 50 gives 300/50 = 6 lines, and the rest
                // is cut with an ellipsis.
                int li = height / lineheight;
                tvDesc.setMaxLines(li);
                tvDesc.setEllipsize(TextUtils.TruncateAt.END);
            }
        });


        // Same fixed 300 by 300 QR size as the course share card.
        Bitmap bitmap = ZXingUtils.createQRImage(shareurl, 300, 300);
        ivQrcode.setImageBitmap(bitmap);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Brings back the bar that onViewClicked hides before sharing.
        ll_bottom.setVisibility(View.VISIBLE);
    }

    @Override
    protected void reLoadDatas() {

    }

    @OnClick({R.id.item_wechat, R.id.item_wechat_cicle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_wechat:
                // Hides the share buttons before the capture; here the capture is requested with
                // true where GiveShareActivity passes false, and the two items differ only in the
                // flag, 1 or 2.
                ll_bottom.setVisibility(View.INVISIBLE);
                WxSharedUtils.shareScreen(this, ScreenUtils.screenShot(TeachCardShareActivity.this,true), 1);
                break;
            case R.id.item_wechat_cicle:
                ll_bottom.setVisibility(View.INVISIBLE);
                WxSharedUtils.shareScreen(this, ScreenUtils.screenShot(TeachCardShareActivity.this,true), 2);
                break;
        }
    }
}
