/*
 * Builds the header of a teacher's page: avatar, a blurred copy of the avatar as background, name,
 * age, city, signature and daily fee, plus a row of six tabs. initViews binds the views and
 * chooses whether the price, login prompt or not-verified label is visible. initDatas fills text
 * and images from userinfoBean, and initEvents makes the tabs act as a single-selection group. A
 * tab click resets all six tabs through setNormal, highlights the clicked one and posts "tab1" to
 * "tab6" on the default EventBus so other components can react. The login prompt opens
 * LoginActivity.
 */
package com.zx.edu.aitorganization.organization.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.easylibrary.baseview.BaseView;
import com.example.easylibrary.utils.EmptyObject;
import com.example.easylibrary.utils.GlideUtil;
import com.example.easylibrary.utils.SysUtils;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.TeacherDetailEntity;
import com.zx.edu.aitorganization.organization.ui.activity.LoginActivity;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;

public class IntroOneView extends BaseView {
    /**
     * The three groups line up by index: layoutTabN is the tap target, tvTabN its label and
     * viewTabN the indicator shown under the selected tab.
     */
    LinearLayout layoutTab1, layoutTab2, layoutTab3, layoutTab4, layoutTab5, layoutTab6;
    TextView tvTab1, tvTab2, tvTab3,tvTab4, tvTab5,tvTab6;
    View viewTab1, viewTab2, viewTab3,viewTab4, viewTab5,viewTab6;
    TeacherDetailEntity userinfoBean;
    ImageView bgTeacher,ivHeader; //背景图
    TextView tvName, tvAge, tvAddress, tvInfo, tvPrice,tvNotLogin,tvNotAuth;

    public IntroOneView(Context context, ViewGroup parentView, TeacherDetailEntity userInfo) {
        super(context, parentView);
        userinfoBean = userInfo;
    }

    @Override
    protected void initViews() {
        layoutTab1 = mView.findViewById(R.id.tab_layout1);
        layoutTab2 = mView.findViewById(R.id.tab_layout2);
        layoutTab3 = mView.findViewById(R.id.tab_layout3);
        layoutTab4 = mView.findViewById(R.id.tab_layout4);
        layoutTab5 = mView.findViewById(R.id.tab_layout5);
        layoutTab6 = mView.findViewById(R.id.tab_layout6);

        tvTab1 = mView.findViewById(R.id.tab_tv1);
        tvTab2 = mView.findViewById(R.id.tab_tv2);
        tvTab3 = mView.findViewById(R.id.tab_tv3);
        tvTab4 = mView.findViewById(R.id.tab_tv4);
        tvTab5 = mView.findViewById(R.id.tab_tv5);
        tvTab6 = mView.findViewById(R.id.tab_tv6);

        viewTab1 = mView.findViewById(R.id.tab_view1);
        viewTab2 = mView.findViewById(R.id.tab_view2);
        viewTab3 = mView.findViewById(R.id.tab_view3);
        viewTab4 = mView.findViewById(R.id.tab_view4);
        viewTab5 = mView.findViewById(R.id.tab_view5);
        viewTab6 = mView.findViewById(R.id.tab_view6);

        bgTeacher = mView.findViewById(R.id.teacher_bg);
        ivHeader = mView.findViewById(R.id.header_iv);
        tvName = mView.findViewById(R.id.name_tv);
        tvAge = mView.findViewById(R.id.age_tv);
        tvAddress = mView.findViewById(R.id.address_tv);
        tvInfo = mView.findViewById(R.id.info_tv);
        tvPrice = mView.findViewById(R.id.price_tv);
        tvNotLogin = mView.findViewById(R.id.teacher_login_price);
        tvNotAuth = mView.findViewById(R.id.teacher_login_auth);
        // Exactly one of the three price-area views stays visible. Unverified teachers show
        // tvNotAuth whatever the login state; verified ones show the price when the user is logged
        // in and the login prompt otherwise.
        if (userinfoBean.Authentication == false) {//身份未认证
            tvPrice.setVisibility(View.GONE);
            tvNotLogin.setVisibility(View.GONE);
            tvNotAuth.setVisibility(View.VISIBLE);
        } else { //身份已认证
            // LoginStatusUtil.isLogin() is read once here, so a later login does not change these
            // visibilities until initViews runs again.
            if (LoginStatusUtil.isLogin()) { //已登录
                tvPrice.setVisibility(View.VISIBLE);
                tvNotLogin.setVisibility(View.GONE);
                tvNotAuth.setVisibility(View.GONE);
            } else { //未登录
                tvPrice.setVisibility(View.GONE);
                tvNotLogin.setVisibility(View.VISIBLE);
                tvNotAuth.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initDatas() {
        // A null entity leaves all header views with their layout defaults.
        if (userinfoBean == null){
            return;
        }
        GlideUtil.showCircleImage(mContext,ivHeader,userinfoBean.getHeadimgurl());
        // The stage name wins when set; a null or empty stage name falls back to the real name.
        String name = TextUtils.isEmpty(userinfoBean.getStage_name())?userinfoBean.getName(): userinfoBean.getStage_name();
        tvName.setText(name);
        // The age goes through EmptyObject.filterEmpty and then gets the "岁" (years) suffix.
        tvAge.setText(EmptyObject.filterEmpty(userinfoBean.getAge())+"岁");
        if (userinfoBean.getP_city() != null) {
            tvAddress.setText(EmptyObject.filterEmpty(userinfoBean.getP_city().getLabel()));
        }
        tvInfo.setText(userinfoBean.getSignature());
        // The fee gets the "元/天" (yuan per day) suffix and is written even when initViews hid
        // tvPrice.
        tvPrice.setText(userinfoBean.getRemuneration() + "元/天");


        // The same avatar URL is loaded a second time into the background, center-cropped to fill
        // it and then blurred by BlurTransformation with radius 8 and sampling 4.
        Glide.with(mContext).load(userinfoBean.getHeadimgurl()).apply(new RequestOptions().transform(
                new MultiTransformation(new CenterCrop(),new BlurTransformation(8,4)))).into(bgTeacher);
    }

    @Override
    protected void initEvents() {
        layoutTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setNormal runs first so the previously selected tab loses its highlight; without
                // it several tabs could look selected at once.
                setNormal();
                // The selected style is orange text, plus the sp_16 dimension converted by
                // SysUtils.px2dpF before setTextSize, plus the indicator view shown.
                tvTab1.setTextColor(Color.parseColor("#f3904d"));
                tvTab1.setTextSize(SysUtils.px2dpF(mContext, mContext.getResources().getDimension(R.dimen.sp_16)));
                viewTab1.setVisibility(View.VISIBLE);
                // Subscribers receive the plain string "tab1", and the other tabs post "tab2" to
                // "tab6", so these strings must match what the subscribers compare against.
                EventBus.getDefault().post("tab1");
            }
        });
        layoutTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNormal();
                tvTab2.setTextColor(Color.parseColor("#f3904d"));
                tvTab2.setTextSize(SysUtils.px2dpF(mContext, mContext.getResources().getDimension(R.dimen.sp_16)));
                viewTab2.setVisibility(View.VISIBLE);
                EventBus.getDefault().post("tab2");
            }
        });
        layoutTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNormal();
                tvTab3.setTextColor(Color.parseColor("#f3904d"));
                tvTab3.setTextSize(SysUtils.px2dpF(mContext, mContext.getResources().getDimension(R.dimen.sp_16)));
                viewTab3.setVisibility(View.VISIBLE);
                EventBus.getDefault().post("tab3");
            }
        });
        layoutTab4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNormal();
                tvTab4.setTextColor(Color.parseColor("#f3904d"));
                tvTab4.setTextSize(SysUtils.px2dpF(mContext, mContext.getResources().getDimension(R.dimen.sp_16)));
                viewTab4.setVisibility(View.VISIBLE);
                EventBus.getDefault().post("tab4");
            }
        });
        layoutTab5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNormal();
                tvTab5.setTextColor(Color.parseColor("#f3904d"));
                tvTab5.setTextSize(SysUtils.px2dpF(mContext, mContext.getResources().getDimension(R.dimen.sp_16)));
                viewTab5.setVisibility(View.VISIBLE);
                EventBus.getDefault().post("tab5");
            }
        });
        layoutTab6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNormal();
                tvTab6.setTextColor(Color.parseColor("#f3904d"));
                tvTab6.setTextSize(SysUtils.px2dpF(mContext, mContext.getResources().getDimension(R.dimen.sp_16)));
                viewTab6.setVisibility(View.VISIBLE);
                EventBus.getDefault().post("tab6");
            }
        });
        // This only matters when tvNotLogin is visible, which initViews allows only for verified
        // teachers while the user is logged out.
        tvNotLogin.setOnClickListener(v -> {
            LoginActivity.start(mContext);
        });
    }

    /**
     * Returns all six tabs to the unselected style: black text, size from sp_13 through px2dpF,
     * and hidden indicator views. It changes views only and keeps no record of which tab is
     * selected.
     */
    private void setNormal() {
        tvTab1.setTextColor(Color.parseColor("#000000"));
        tvTab2.setTextColor(Color.parseColor("#000000"));
        tvTab3.setTextColor(Color.parseColor("#000000"));
        tvTab4.setTextColor(Color.parseColor("#000000"));
        tvTab5.setTextColor(Color.parseColor("#000000"));
        tvTab6.setTextColor(Color.parseColor("#000000"));
        tvTab1.setTextSize(SysUtils.px2dpF(mContext, mContext.getResources().getDimension(R.dimen.sp_13)));
        tvTab2.setTextSize(SysUtils.px2dpF(mContext, mContext.getResources().getDimension(R.dimen.sp_13)));
        tvTab3.setTextSize(SysUtils.px2dpF(mContext, mContext.getResources().getDimension(R.dimen.sp_13)));
        tvTab4.setTextSize(SysUtils.px2dpF(mContext, mContext.getResources().getDimension(R.dimen.sp_13)));
        tvTab5.setTextSize(SysUtils.px2dpF(mContext, mContext.getResources().getDimension(R.dimen.sp_13)));
        tvTab6.setTextSize(SysUtils.px2dpF(mContext, mContext.getResources().getDimension(R.dimen.sp_13)));
        viewTab1.setVisibility(View.GONE);
        viewTab2.setVisibility(View.GONE);
        viewTab3.setVisibility(View.GONE);
        viewTab4.setVisibility(View.GONE);
        viewTab5.setVisibility(View.GONE);
        viewTab6.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_teacher_intro_one;
    }
}
