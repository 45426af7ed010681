/*
 * Binds course entries into rows of item_extencourselist, each with cover, name, price text and
 * expected royalty. Tapping a row's tv_toexten button builds a Bundle of share details, plus a
 * nested Bundle of poster details for that course. It posts these in an EventModel on the default
 * EventBus, tagged with this adapter's class so a subscriber can tell the source. The adapter does
 * nothing further with the tap; the subscriber acts on the event.
 */
package com.zx.edu.aitorganization.organization.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.easylibrary.utils.GlideUtil;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.EventModel;
import com.zx.edu.aitorganization.entity.beans.ExtensionCourseListBean;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 我要拓展课程列表
 */
public class ExtenCourseListAdapter extends BaseQuickAdapter<ExtensionCourseListBean.DataBean, BaseViewHolder> {


    public ExtenCourseListAdapter() {
        super(R.layout.item_extencourselist);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ExtensionCourseListBean.DataBean item) {
        // With no cover URL, the image view is cleared so a recycled holder shows no stale image.
        ImageView cover = helper.getView(R.id.iv_iamge);
        if (!TextUtils.isEmpty(item.getCover_img())) {

            GlideUtil.showRoundRectImage(mContext, cover, item.getCover_img(), 3);
        } else {
            cover.setImageDrawable(null);
        }
        // The price string must parse as a double, or parseDouble throws. A zero value such as
        // "0.00" shows the fixed free label, while "99" with course_num 12 shows "¥99/12讲".
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_price, Double.parseDouble(item.getPrice()) == 0 ? "限时免费" : "¥" + item.getPrice() + "/" + item.getCourse_num() + "讲")
                .setText(R.id.tv_wantget, "预计收益: ¥" + item.getRoyalty());

        helper.getView(R.id.tv_toexten).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventModel eventModel = new EventModel();
                // fromClass lets subscribers pick out events sent from this list.
                eventModel.fromClass = ExtenCourseListAdapter.class;
                Bundle bundle = new Bundle();
                bundle.putString("shareThumb", item.getCover_img());
                // The course id is stored as an int, unlike the string share fields around it.
                bundle.putInt("id", item.getId());
                bundle.putString("shareDesc", "快来看看吧～");
                bundle.putString("shareTitle", LoginStatusUtil.getName() + "邀你一起学习[" + item.getName() + "]");
                // The nested bundle carries the current user's avatar and name from
                // LoginStatusUtil together with the course details, and is stored under the key
                // "bundle".
                Bundle passBundle = new Bundle();
                passBundle.putString("tx", LoginStatusUtil.getTx());
                passBundle.putString("name", LoginStatusUtil.getName() + "邀请你一起学习");
                passBundle.putString("cover", item.getCover_img());
                passBundle.putString("coursename", item.getName());
                passBundle.putString("teachname", item.getTeacher_name());
                passBundle.putString("views", item.getViews() + "人学习");
                passBundle.putString("qrcodename", "识别查看此课程");
                bundle.putBundle("bundle", passBundle);
                eventModel.bundle = bundle;
                EventBus.getDefault().post(eventModel);
            }
        });
    }
}
