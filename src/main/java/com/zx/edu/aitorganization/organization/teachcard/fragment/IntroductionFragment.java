/*
 * Fills a profile screen from one of two bean types: labelled text views, a circular avatar, an
 * expandable text and a certificate image grid. toinit is called from onCreateView, prepares the
 * Glide options the grid adapter needs, and then branches. With no Bidintroductionbean it fetches
 * an introductionbean through getTeacherInfo(id, 1) and renders it in setViewData; otherwise it
 * renders the given bean at once in setViewData2. Both render methods build the same joined
 * strings from the industry, field and style lists, but they differ in null checks, in where the
 * current and former job come from, and in price masking. Tapping a certificate opens the
 * ImageWatcher passed to the constructor.
 */
package com.zx.edu.aitorganization.organization.teachcard.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.example.easylibrary.BaseFragment;
import com.example.easylibrary.utils.GlideUtil;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.Bidintroductionbean;
import com.zx.edu.aitorganization.entity.beans.introductionbean;
import com.zx.edu.aitorganization.net.BaseResponse;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.teachcricle.adapter.NineImageAdapter;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.widget.NineGridView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 导师简介
 */
public class IntroductionFragment extends BaseFragment {

    @BindView(R.id.iv_tx)
    ImageView ivTx;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_schy)
    TextView tvSchy;
    @BindView(R.id.tv_scly)
    TextView tvScly;
    @BindView(R.id.tv_xrz)
    TextView tvXrz;
    @BindView(R.id.tv_crz)
    TextView tvCrz;
    @BindView(R.id.tv_szfg)
    TextView tvSzfg;
    @BindView(R.id.nine_grid_view)
    NineGridView nineGridView;
    ExpandableTextView expand_text_view;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * Set from the network response just before setViewData reads it.
     */
    private introductionbean data;
    /**
     * When this is non-null at toinit, no request is made and this bean is shown directly.
     */
    Bidintroductionbean introductionbean;

    /**
     * Passed as the first argument of getTeacherInfo.
     */
    private int id;

    /**
     * Shows certificate images full size when a grid image is tapped; only the argument
     * constructors set it.
     */
    private ImageWatcher mImageWatcher;

    /**
     * Leaves introductionbean null and id 0, so toinit takes the network branch.
     */
    public IntroductionFragment() {
    }

    @SuppressLint("ValidFragment")
    public IntroductionFragment(int id, ImageWatcher mImageWatcher) {
        this.mImageWatcher = mImageWatcher;
        this.id = id;
    }

    @SuppressLint("ValidFragment")
    public IntroductionFragment(Bidintroductionbean introduction, ImageWatcher mImageWatcher) {
        this.introductionbean = introduction;
        this.mImageWatcher = mImageWatcher;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_introduction;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Must be assigned before toinit, because both render methods write the introduction text
        // into it.
        expand_text_view = view.findViewById(R.id.expand_text_view);
        // toinit writes to the bound view fields, so it runs only after super.onCreateView has
        // returned the view.
        toinit();
        return view;
    }

    @Override
    protected void onInitViews() {

    }

    @Override
    protected void onInitDatas() {

    }

    public void toinit() {
        // Centre crop with a cross-fade; both options must exist before either render method
        // builds the NineImageAdapter.
        mRequestOptions = new RequestOptions().centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
        if (introductionbean == null) {
            // The second argument is fixed at 1. AutoDispose ties the subscription to the
            // fragment's lifecycle, and observeOn delivers the callback on the UI thread, where
            // the views can be touched.
            RetrofitUtils.getApiService().getTeacherInfo(id, 1)
                    .subscribeOn(RxSchedulers.io)
                    .observeOn(RxSchedulers.ui)
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                    .subscribe(new Observer<BaseResponse<introductionbean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResponse<introductionbean> response) {
                            // Only status 200 renders; any other code shows the server message in
                            // a toast and leaves the views as they were laid out.
                            if (response.getStatus_code() == 200) {
                                data = response.getData();
                                setViewData();
                            } else {
                                ToastUtils.showShort(response.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            setViewData2();
        }
    }

    /**
     * Set in toinit and shared by both render paths when they build the grid adapter.
     */
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;

    private void setViewData2() {
        if (!TextUtils.isEmpty(introductionbean.getHeadimgurl())) {
            GlideUtil.showCircleImage(getContext(), ivTx, introductionbean.getHeadimgurl());
        }

        // The stage name is shown when present; otherwise the real name is shown.
        tvName.setText(TextUtils.isEmpty(introductionbean.getStage_name()) ? introductionbean.getName() : introductionbean.getStage_name());

        // Example: age "30" shows "30岁", while the literal "未知" is shown unchanged, without the
        // suffix.
        tvAge.setText(introductionbean.getAge().equals("未知") ? "未知" : introductionbean.getAge() + "岁");
        if (introductionbean.getP_city() != null) {
            if (introductionbean.getP_city().getLabel() != null)
                tvCity.setText(introductionbean.getP_city().getLabel());
        }

        // Example: "500" shows "500/天", and an empty value clears the text; unlike setViewData, no
        // masking is applied here.
        tvPrice.setText(TextUtils.isEmpty(introductionbean.getShow_remuneration()) ? "" : introductionbean.getShow_remuneration() + "/天");

        tvJob.setText(introductionbean.getSignature());
        expand_text_view.setText(introductionbean.getIntroduce());

        List<Bidintroductionbean.IndustryBean> industry = introductionbean.getIndustry();

        // Labels are joined with 、, so A, B, C gives "A、B、C"; an empty list yields an empty
        // string.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < industry.size(); i++) {
            if (i == 0) buffer.append(industry.get(i).getLabel());
            else buffer.append("、" + industry.get(i).getLabel());
        }
        tvSchy.setText(buffer.toString());

        List<Bidintroductionbean.IndustryFieldBean> industry_field = introductionbean.getIndustry_field();
        StringBuffer buffer2 = new StringBuffer();
        // Each entry becomes its name, then " | " and its field names joined by 、, and entries are
        // separated by newlines. Example: X with fields a, b and Y with none gives "X | a、b" and
        // then "Y" on the next line.
        for (int i = 0; i < industry_field.size(); i++) {
            Bidintroductionbean.IndustryFieldBean industryFieldBean = industry_field.get(i);
            StringBuffer fieldText = new StringBuffer();
            fieldText.append(industryFieldBean.getName());
            List<Bidintroductionbean.IndustryFieldBean.FieldBean> field = industryFieldBean.getField();
            if (field != null && field.size() > 0) {
                for (int j = 0; j < field.size(); j++) {
                    if (j == 0) {
                        fieldText.append(" | ");
                        fieldText.append(field.get(j).getName());
                    } else {
                        fieldText.append("、");
                        fieldText.append(field.get(j).getName());
                    }
                }
            }
            if (i == 0) buffer2.append(fieldText.toString());
            else buffer2.append("\n" + fieldText.toString());
        }
        tvScly.setText(buffer2.toString());

        // Here the current and former job come from the bean itself, whereas setViewData reads
        // them from the resume.
        tvXrz.setText(introductionbean.getNow_job());
        tvCrz.setText(introductionbean.getOnce_job());
        StringBuffer buffer3 = new StringBuffer();
        // Style labels are joined with commas; without a resume, this text view keeps its layout
        // value.
        if (introductionbean.getResume() != null) {
            List<Bidintroductionbean.ResumeBean.StylesBean> styles = introductionbean.getResume().getStyles();
            for (int i = 0; i < styles.size(); i++) {
                if (i == 0) buffer3.append(styles.get(i).getLabel());
                else buffer3.append("," + styles.get(i).getLabel());
            }
            tvSzfg.setText(buffer3.toString());
        }

        List<Bidintroductionbean.CertificatesBean> certificates = introductionbean.getCertificates();
        // The grid is filled only when there are certificates; the click listener and the adapter
        // each build the URL list from the same certificates.
        if (certificates != null && certificates.size() > 0) {
            nineGridView.setOnImageClickListener((position, view) ->
                    mImageWatcher.show((ImageView) view, nineGridView.getImageViews(), getImgList2(certificates)));
            nineGridView.setAdapter(new NineImageAdapter(getContext(), mRequestOptions, mDrawableTransitionOptions, getImgList2(certificates)));
        }
    }

    /**
     * Maps each certificate to its image URL in order, so grid positions match the list given to
     * the watcher.
     */
    private List<String> getImgList2(List<Bidintroductionbean.CertificatesBean> list) {
        List<String> list2 = new ArrayList<>();
        for (Bidintroductionbean.CertificatesBean certificate : list) {
            list2.add(certificate.getImg());
        }
        return list2;
    }

    /**
     * Renders the fetched introductionbean. Unlike setViewData2, it null-checks the industry and
     * field lists and leaves those views untouched when the lists are empty.
     */
    private void setViewData() {
        if (!TextUtils.isEmpty(data.getHeadimgurl())) {
            GlideUtil.showCircleImage(getContext(), ivTx, data.getHeadimgurl());
        }
        tvName.setText(TextUtils.isEmpty(data.getStage_name()) ? data.getName() : data.getStage_name());
        tvAge.setText(data.getAge().equals("未知") ? "未知" : data.getAge() + "岁");
        if (data.getP_city() != null) tvCity.setText(data.getP_city().getLabel());
        if (data.isAuthentication()) {
            tvPrice.setText(TextUtils.isEmpty(data.getShow_remuneration()) ? "" : data.getShow_remuneration() + "/天");
        } else {
            tvPrice.setText("***/天");
        }

        tvJob.setText(data.getSignature());
        expand_text_view.setText(data.getIntroduce());

        List<introductionbean.IndustryBean> industry = data.getIndustry();
        StringBuffer buffer = new StringBuffer();
        if (industry != null && industry.size() > 0) {
            for (int i = 0; i < industry.size(); i++) {
                if (i == 0) buffer.append(industry.get(i).getLabel());
                else buffer.append("、" + industry.get(i).getLabel());
            }
            tvSchy.setText(buffer.toString());
        }
        List<introductionbean.IndustryFieldBean> industry_field = data.getIndustry_field();
        StringBuffer buffer2 = new StringBuffer();
        if (industry_field != null && industry_field.size() > 0) {
            for (int i = 0; i < industry_field.size(); i++) {
                introductionbean.IndustryFieldBean industryFieldBean = industry_field.get(i);
                StringBuffer fieldText = new StringBuffer();
                fieldText.append(industryFieldBean.getName());
                List<introductionbean.IndustryFieldBean.FieldBean> field = industryFieldBean.getField();
                if (field != null && field.size() > 0) {
                    for (int j = 0; j < field.size(); j++) {
                        if (j == 0) {
                            fieldText.append(" | ");
                            fieldText.append(field.get(j).getName());
                        } else {
                            fieldText.append("、");
                            fieldText.append(field.get(j).getName());
                        }
                    }
                }
                if (i == 0) buffer2.append(fieldText.toString());
                else buffer2.append("\n" + fieldText.toString());
            }
            tvScly.setText(buffer2.toString());
        }

        // The current job, former job and styles all come from the resume, so without a resume
        // these three views keep their layout values.
        if (data.getResume() != null) {
            tvXrz.setText(data.getResume().getNow_job());
            tvCrz.setText(data.getResume().getOnce_job());
            List<introductionbean.ResumeBean.StylesBean> styles = data.getResume().getStyles();
            StringBuffer buffer3 = new StringBuffer();
            for (int i = 0; i < styles.size(); i++) {
                if (i == 0) buffer3.append(styles.get(i).getLabel());
                else buffer3.append("," + styles.get(i).getLabel());
            }
            tvSzfg.setText(buffer3.toString());
        }
        List<introductionbean.CertificatesBean> certificates = data.getCertificates();
        if (certificates != null && certificates.size() > 0) {
            nineGridView.setOnImageClickListener((position, view) ->
                    mImageWatcher.show((ImageView) view, nineGridView.getImageViews(), getImgList(certificates)));
            nineGridView.setAdapter(new NineImageAdapter(getContext(), mRequestOptions, mDrawableTransitionOptions, getImgList(certificates)));
        }
    }

    /**
     * Same mapping as getImgList2, but for the fetched bean's certificate type.
     */
    private List<String> getImgList(List<introductionbean.CertificatesBean> list) {
        List<String> list2 = new ArrayList<>();
        for (introductionbean.CertificatesBean certificate : list) {
            list2.add(certificate.getImg());
        }
        return list2;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    protected void onInitEvents() {

    }
}
