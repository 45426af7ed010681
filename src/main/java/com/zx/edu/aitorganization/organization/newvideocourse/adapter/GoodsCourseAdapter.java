/*
 * Binds course cards with a cover, title, teacher, price and learner count, and opens the course
 * detail page when a card is tapped. An authentication state set through setisAuth decides whether
 * a card shows the learner count or a tv_tg button. That button leads either to login or to
 * company authentication. A profit label appears when the course has a purchase price.
 */
package com.zx.edu.aitorganization.organization.newvideocourse.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.easylibrary.utils.GlideUtil;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.SupremeModel;
import com.zx.edu.aitorganization.organization.newvideocourse.VideoCourseDetailActivity;
import com.zx.edu.aitorganization.organization.personalcenter.income.AuthenticationCompanyActivity;
import com.zx.edu.aitorganization.organization.ui.activity.LoginActivity;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;
import com.zx.edu.aitorganization.utils.Utils;

public class GoodsCourseAdapter extends BaseQuickAdapter<SupremeModel, BaseViewHolder> {

    public GoodsCourseAdapter() {
        super(R.layout.item_home_goodscourse);

        // The click handler reads the id from the adapter's item at the tapped position and passes
        // it as the "id" extra.
        setOnItemClickListener(((adapter, view, position) -> {
            Intent intent = new Intent(mContext, VideoCourseDetailActivity.class);
            intent.putExtra("id", ((SupremeModel) adapter.getItem(position)).id);
            mContext.startActivity(intent);
        }));
    }

    /**
     * Starts at 100, which the bind treats the same as 1.
     */
    private int isauth1 = 100;

    /**
     * Only stores the state; rows that are already bound keep their old layout until they are
     * bound again.
     */
    public void setisAuth(int isauth) {
        this.isauth1 = isauth;
    }

    @Override
    protected void convert(BaseViewHolder helper, SupremeModel item) {
        ImageView ivTx = helper.getView(R.id.img);
        if (!TextUtils.isEmpty(item.cover_img)) {
            GlideUtil.showRoundRectImage(mContext, ivTx, item.cover_img, 4);
        } else {
            ivTx.setImageDrawable(null);
        }
        helper.setText(R.id.tv_title, item.name);
        helper.setText(R.id.tv_name, item.teacher_name + " | " + item.teacher_title);
        if (!TextUtils.isEmpty(item.price)) {
            // A price that parses to zero reads as free; otherwise a price of "9.9" with
            // course_num 12, for example, shows "¥9.9/12讲".
            if (Double.parseDouble(item.price) == 0) {
                helper.setText(R.id.tv_price, "限时免费");
            } else {
                helper.setText(R.id.tv_price, "¥" + item.price + "/" + item.course_num + "讲");
            }
        }

        // Copied into a local so the click listener sends the state that was read at bind time.
        int auth = isauth1;
        helper.setText(R.id.tv_num, item.students_cnt + "人学习");
        helper.getView(R.id.tv_tg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginStatusUtil.isLogin()) {
                    LoginActivity.start(mContext);
                } else {
                    Intent intent = new Intent(mContext, AuthenticationCompanyActivity.class);
                    intent.putExtra("is_auth", auth);
                    mContext.startActivity(intent);
                }
            }
        });
        // setGone with true makes a view visible. States 1 and 100 show the learner count and hide
        // tv_tg; any other state does the reverse.
        if (auth == 1 || auth == 100) {
            helper.setGone(R.id.tv_num, true);
            helper.setGone(R.id.tv_tg, false);
        } else {
            helper.setGone(R.id.tv_num, false);
            helper.setGone(R.id.tv_tg, true);
        }
        TextView tvZhuan = helper.getView(R.id.tv_zhuan);
        if (!TextUtils.isEmpty(item.purchase_price) ) {
            tvZhuan.setVisibility(View.VISIBLE);
            // Profit is the sale price minus the purchase price; for example, 99 and 79 give 20.0
            // before Utils.GetTwoDouble formats it.
            String aa = Utils.GetTwoDouble((Double.parseDouble(item.price) - Double.parseDouble(item.purchase_price)));
            tvZhuan.setText("赚¥" + aa);
        } else tvZhuan.setVisibility(View.GONE);
    }
}
