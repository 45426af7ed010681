/*
 * Shows one gifted-course order and the students who claimed it. The order arrives as JSON in the
 * "data" intent extra and fills the header, claim counts and share fields. The "id" extra drives a
 * network request whose student list goes into GiveOthersDetailsAdapter. Both happen in initView,
 * which onCreate calls after super.onCreate. The share button later reuses the thumbnail, title,
 * description, order id and Bundle prepared there, so the share dialog depends on initView having
 * parsed the order first.
 */
package com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo.giveusfriends;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.easylibrary.BaseActivity;
import com.example.easylibrary.utils.EmptyObject;
import com.example.easylibrary.utils.GlideUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.GiveDetailBean;
import com.zx.edu.aitorganization.entity.beans.PurchasedVideoModel;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.dialog.ShareDialog;
import com.zx.edu.aitorganization.organization.newvideocourse.VideoCourseDetailActivity;
import com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo.adapter.GiveOthersDetailsAdapter;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.utils.ToastUtils;

import java.util.List;

public class GiveOthersDetailsActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mImage)
    ImageView mImage;
    @BindView(R.id.mText_giveTitle)
    TextView mTextGiveTitle;
    @BindView(R.id.mText_giveName)
    TextView mTextGiveName;
    @BindView(R.id.mText_giveID)
    TextView mTextGiveID;
    @BindView(R.id.mText_giveNum)
    TextView mTextGiveNum;
    @BindView(R.id.mText_takeNum)
    TextView mTextTakeNum;
    @BindView(R.id.mText_allNum)
    TextView mTextAllNum;
    @BindView(R.id.mText_watchCode)
    TextView mTextWatchCode;
    @BindView(R.id.mLinear_giveNum)
    LinearLayout mLinearGiveNum;
    @BindView(R.id.mTExt_toGive)
    TextView mTExtToGive;
    @BindView(R.id.mLinear_giveUsFriends)
    LinearLayout mLinearGiveUsFriends;

    /**
     * Raw-typed, so setNewData accepts the student list without a cast. It holds the
     * GiveOthersDetailsAdapter created in initView.
     */
    private BaseQuickAdapter adapter;
    /**
     * These share fields, order_id and bundle are written in initView and read when the share
     * button is tapped.
     */
    private String shareThumb;
    private String shareTitle;
    private String shareDesc;
    private int order_id;
    private Bundle bundle;
    private int page = 1;
    /**
     * Cleared by setChangeColor together with greying the give button.
     */
    private boolean isEnable = false;
    /**
     * Key for the detail request, taken from the "id" extra. It is 0 when that extra is absent.
     */
    private int id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_give_others_details;
    }

    /**
     * Left empty; all setup runs from onCreate through initView.
     */
    @Override
    protected void onInitDatas() {

    }

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads the bound view fields, so it is called only after super.onCreate has
        // returned.
        initView();
        initListener();
    }

    @OnClick(R.id.mLinear_share)
    public void onViewClicked() {
        // The share link joins the order id with the current org id and the user name. Uri.encode
        // keeps spaces or non-ASCII characters in the name from breaking the query string. The
        // Bundle carries the card details shown alongside the link.
        ShareDialog.instance(shareThumb, shareTitle, shareDesc,
                "http://share-host.example/get/" + order_id + "?org_id=" + LoginStatusUtil.getOrgid()
                        + "&name=" + Uri.encode(LoginStatusUtil.getName()),null, 1, bundle, true,2)
                .show(getSupportFragmentManager());
    }

    private void setChangeColor() {
        // Marks the give action as disabled and paints its button grey.
        isEnable = false;
        mTExtToGive.setBackgroundResource(R.color.color_D4D4D4);
    }

    private void initView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GiveOthersDetailsAdapter(R.layout.item_give_details);
        // The adapter is attached before sendHttp runs, because the response callback writes
        // straight into it.
        recyclerView.setAdapter(adapter);

        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        String data = intent.getStringExtra("data");
        // The request is asynchronous and is observed on RxSchedulers.ui. Its result can therefore
        // arrive after the header below has been filled.
        sendHttp();
        // The order is rebuilt from the JSON passed by the caller. The model is final so the click
        // listeners further down can capture it.
        final PurchasedVideoModel model = new Gson().fromJson(data, PurchasedVideoModel.class);
        // The cover is only loaded when it is non-empty. Otherwise the header image keeps whatever
        // the layout set.
        if (!TextUtils.isEmpty(model.getGoods().getCover_img())) {
            GlideUtil.showRoundRectImage(this, mImage, model.getGoods().getCover_img(), 3);
        }
        order_id = model.getId();
        shareThumb = model.getGoods().getCover_img();
        shareTitle = LoginStatusUtil.getName() + "送你一门好课[" + model.getGoods().getName() + "]";
        shareDesc = "快来领取吧~";

        // Card details handed to ShareDialog with the link: sender avatar, headline, cover, course
        // and teacher names, learner count and QR caption.
        bundle = new Bundle();
        bundle.putString("tx", LoginStatusUtil.getTx());
        bundle.putString("name", LoginStatusUtil.getName() + "赠送你一门好课");
        bundle.putString("cover", model.getGoods().getCover_img());
        bundle.putString("coursename", model.getGoods().getName());
        bundle.putString("teachname", model.getGoods().getTeacher_name());
        bundle.putString("views", model.getGoods().getViews() + "人学习");
        bundle.putString("qrcodename", "识别快来领取吧");


        mTextGiveTitle.setText(EmptyObject.filterEmpty(model.getGoods().getName()));
        mTextGiveName.setText(EmptyObject.filterEmpty(model.getGoods().getTeacher_name()));
        mTextGiveID.setText(" | " + model.getGoods().getTeacher_title());

        // When used equals num, every copy is claimed: the give button is hidden and the taken
        // label shows the fully-claimed text. Used 3 of num 5 shows (3) and 已领3. The total line "
        // /共5份" is set below in either case.
        if (model.getUsed() == model.getNum()) {
            mTextGiveNum.setText("(" + model.getUsed() + ")");
            mTextTakeNum.setText("已领完");
            mTExtToGive.setVisibility(View.GONE);
        } else {
            mTextGiveNum.setText("(" + model.getUsed() + ")");
            mTextTakeNum.setText("已领" + model.getUsed());
        }
        mTextAllNum.setText(" /共" + model.getNum() + "份");
        mTextWatchCode.setText(model.getView_code());
        // Tapping the view code copies it to the clipboard and confirms with a toast.
        mTextWatchCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copy(model.getView_code());
                ToastUtils.showMessage("复制成功!");
            }
        });


        // Tapping the course header opens its detail screen with the goods id under "id", not the
        // order id.
        mLinearGiveUsFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GiveOthersDetailsActivity.this, VideoCourseDetailActivity.class);
                intent.putExtra("id",model.getGoods().getId());//商品ID
                startActivity(intent);
            }
        });
    }

    private void sendHttp() {
        // AutoDispose ties the subscription to this activity's lifecycle, so the callback is
        // dropped once the matching lifecycle event has passed.
        RetrofitUtils.getApiService()
                .getGiveDetail(id)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.getLifecycle())))
                .subscribe(new LiveObserver<GiveDetailBean>(null) {
                    @Override
                    public void onSuccess(GiveDetailBean giveDetailBean) {
                        List<GiveDetailBean.StudentsBean> list = giveDetailBean.getStudents();
                        // setNewData replaces the whole list rather than appending to it. The two
                        // finish calls then end any refresh or load-more indicator the layout is
                        // showing.
                        adapter.setNewData(list);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                    }
                });
    }

    private void getDataList() {
    }

    private void initListener() {
    }

    //复制
    private boolean copy(String code) {
        // Returns false if any exception is thrown while getting the clipboard service or setting
        // the clip. The click handler ignores the result.
        try {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

            //创建ClipData对象
            ClipData cd = ClipData.newPlainText("Label", code);

            //添加ClipData对象到剪切板中
            cmb.setPrimaryClip(cd);
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
