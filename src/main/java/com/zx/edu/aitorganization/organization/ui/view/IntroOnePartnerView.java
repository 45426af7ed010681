/*
 * Fills a partner's profile section from a TeacherDetailEntity: industries, fields, current and
 * former jobs, styles and an introduction. Each list is joined into one line with "、" between
 * items. initViews binds the views and initDatas writes the entity's values into them. initEvents
 * wires the arrow button that expands or collapses the introduction, and isExpend keeps the
 * current state between clicks.
 */
package com.zx.edu.aitorganization.organization.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.easylibrary.baseview.BaseView;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.IndustryFieldEntity;
import com.zx.edu.aitorganization.entity.TeacherDetailEntity;

import java.util.List;

/**
 * 伙伴工作主页
 */
public class IntroOnePartnerView extends BaseView {
    TeacherDetailEntity entity;
    TextView tvHang,tvCompany1,tvCompany2,tvStyle,tvIntro,tvYu;
    ImageView expendBt;
    /**
     * Starts false, so the first click takes the expand branch.
     */
    boolean isExpend =false;
    public IntroOnePartnerView(Context context, ViewGroup parentView, TeacherDetailEntity entity) {
        super(context, parentView);
        this.entity = entity;
    }

    @Override
    protected void initViews() {
        tvHang = mView.findViewById(R.id.hang_tv);
        tvYu = mView.findViewById(R.id.yu_tv);
        tvCompany1 = mView.findViewById(R.id.company_tv1);
        tvCompany2 = mView.findViewById(R.id.company_tv2);
        tvStyle = mView.findViewById(R.id.style_tv);
        tvIntro = mView.findViewById(R.id.intro_tv);
        expendBt = mView.findViewById(R.id.expend_bt);
    }

    @Override
    protected void initDatas() {
        List<TeacherDetailEntity.IndustryBean> industry = entity.getIndustry();
        // Industry labels are joined with "、" after every label but the last, so labels A, B, C
        // give "A、B、C". When the list is null or empty, tvHang keeps whatever text it already had.
        if (industry != null && entity.getIndustry().size() > 0){
            String str = "";
            for (int i = 0; i < entity.getIndustry().size() ; i++) {
                if (i == entity.getIndustry().size()-1){
                    str = str + entity.getIndustry().get(i).getLabel();
                }else {
                    str = str +entity.getIndustry().get(i).getLabel()+"、";
                }

            }
            tvHang.setText(str);
        }

        String str = "";
        // Field names from every industry group are flattened into one string. The separator is
        // left off only when both the group and the name are last, so groups [X, Y] and [Z] give
        // "X、Y、Z".
        if (entity.getIndustry_field() != null && entity.getIndustry_field().size() > 0) {
            for (int i = 0; i < entity.getIndustry_field().size(); i++) {
                for (int j = 0; j < entity.getIndustry_field().get(i).getField().size(); j++) {
                    if (i == entity.getIndustry_field().size() - 1 && j == entity.getIndustry_field().get(i).getField().size() - 1) {
                        str = str + entity.getIndustry_field().get(i).getField().get(j).getName();
                    } else {
                        str = str + entity.getIndustry_field().get(i).getField().get(j).getName() + "、";
                    }
                }
            }
        }

        // Set even when no fields exist, which writes an empty string into tvYu.
        tvYu.setText(str);

        // Without a resume the method stops here, leaving the company, introduction and style
        // views untouched.
        if (entity.getResume() == null){
            return;
        }
        tvCompany1.setText(entity.getResume().getNow_job());
        tvCompany2.setText(entity.getResume().getOnce_job());
        tvIntro.setText(entity.getResume().getIntroduce());

        String str2 = "";
        // Style labels use the same "、" joining as the industry labels, and an empty list yields
        // an empty string.
        if (entity.getResume().getStyles() != null && entity.getResume().getStyles().size() > 0) {
            for (int i = 0; i < entity.getResume().getStyles().size(); i++) {
                if (i == entity.getResume().getStyles().size() - 1) {
                    str2 = str2 + entity.getResume().getStyles().get(i).getLabel();
                } else {
                    str2 = str2 + entity.getResume().getStyles().get(i).getLabel() + "、";
                }
            }
        }
        tvStyle.setText(str2);
    }

    @Override
    protected void initEvents() {
        expendBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding allows up to 100 lines and shows the up arrow. Collapsing goes back to
                // 3 lines with the down arrow, and the flag flips on each click.
                if (isExpend){
                    //收缩
                    tvIntro.setMaxLines(3);
                    expendBt.setImageResource(R.mipmap.ic_arrow_down_main);
                    isExpend = false;
                }else {
                    //展开
                    tvIntro.setMaxLines(100);
                    expendBt.setImageResource(R.mipmap.ic_arrow_up_main);
                    isExpend = true;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_teacher_intro_one_partner;
    }
}
