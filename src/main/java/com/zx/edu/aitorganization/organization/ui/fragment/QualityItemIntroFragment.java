/*
 * Shows a course's theme, profit text, industry tag and introduction; a caller fills these in
 * through setIntro, and the fragment loads nothing itself. Profit and introduction are rendered as
 * rich text bound to the context's lifecycle.
 */
package com.zx.edu.aitorganization.organization.ui.fragment;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.easylibrary.BaseFragment;
import com.zx.edu.aitorganization.R;
import com.zzhoujay.richtext.RichText;

public class QualityItemIntroFragment extends BaseFragment {
    @BindView(R.id.course_theme)
    TextView mCourseTheme;
    @BindView(R.id.profit)
    TextView mCourseProfit;
    @BindView(R.id.industry_tag)
    TextView mIndustryTag;
    @BindView(R.id.course_intro)
    TextView mCourseIntro;
    @NonNull
    public static QualityItemIntroFragment newInstance() {
        return new QualityItemIntroFragment();
    }

    /**
     * The TextView fields are bound from the layout, so this must be called after the view exists.
     * An empty profit or introduction leaves that view unchanged. An empty tag hides the tag view,
     * and a non-empty tag shows it again.
     */
    public void setIntro(String courseTheme, String courseType, String profit, String industryTag, String courseIntro) {
        mCourseTheme.setText(courseTheme);
        if(!TextUtils.isEmpty(profit))
            RichText.from(profit)
                    .bind(getContext())//bind to the context's life cycle
                    .showBorder(false)
                    .size(Integer.MAX_VALUE,Integer.MIN_VALUE)
                    .into(mCourseProfit);
        if(TextUtils.isEmpty(industryTag)){
            mIndustryTag.setVisibility(View.GONE);
        }else{
            mIndustryTag.setVisibility(View.VISIBLE);
            mIndustryTag.setText(industryTag);
        }
        if(!TextUtils.isEmpty(courseIntro))
            RichText.from(courseIntro)
                    .bind(getContext())//bind to the context's life cycle
                    .showBorder(false)
                    .size(Integer.MAX_VALUE,Integer.MIN_VALUE)
                    .into(mCourseIntro);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quality_intro;
    }

    @Override
    protected void onInitViews() {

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
