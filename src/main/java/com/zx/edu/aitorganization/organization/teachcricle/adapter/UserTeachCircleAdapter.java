/*
 * Renders a user's own posts in userteachcircle_item rows, showing the content and up to four
 * images. Each row also has a day and month label, replaced by "今天" or "昨天" for today or
 * yesterday, and a year label shown only when the year differs from the previous row's. Each bind
 * stores the row's four image layouts in fields before calling hideToShow. hideToShow reads those
 * fields, so it must run only after convert has assigned them for the current row.
 */
package com.zx.edu.aitorganization.organization.teachcricle.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.UserCircleLIstBean;
import com.zx.edu.aitorganization.organization.teachcricle.CircleDetailActivity;
import com.zx.edu.aitorganization.organization.teachcricle.ShowPhotoActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UserTeachCircleAdapter extends BaseQuickAdapter<UserCircleLIstBean.DataBean, BaseViewHolder> {
    /**
     * Context used for Glide loads in setImage; the click handler starts activities from the base
     * class's context instead.
     */
    private final Context mContent;
    /**
     * Parses created_at for both the current and the previous row. A mismatch throws
     * ParseException and skips the rest of the bind, including content and images.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * These four fields point at the most recently bound row's layouts; they are valid for
     * hideToShow only within the same convert call.
     */
    private LinearLayout ll_1;
    private LinearLayout ll_2;
    private LinearLayout ll_3;
    private LinearLayout ll_4;

    public UserTeachCircleAdapter(Context content) {
        super(R.layout.userteachcircle_item);
        this.mContent = content;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCircleLIstBean.DataBean item) {
        TextView tv_year = helper.getView(R.id.tv_year);
        TextView tv_day = helper.getView(R.id.tv_day);
        TextView tv_month = helper.getView(R.id.tv_month);

        TextView tv_content = helper.getView(R.id.tv_content);

        ImageView iv_1 = helper.getView(R.id.iv_1);
        ImageView i2_1 = helper.getView(R.id.iv_2_1);
        ImageView i2_2 = helper.getView(R.id.iv_2_2);
        ImageView i3_1 = helper.getView(R.id.iv_3_1);
        ImageView i3_2 = helper.getView(R.id.iv_3_2);
        ImageView i3_3 = helper.getView(R.id.iv_3_3);
        ImageView i4_1 = helper.getView(R.id.iv_4_1);
        ImageView i4_2 = helper.getView(R.id.iv_4_2);
        ImageView i4_3 = helper.getView(R.id.iv_4_3);
        ImageView i4_4 = helper.getView(R.id.iv_4_4);

        ll_1 = helper.getView(R.id.ll_1);
        ll_2 = helper.getView(R.id.ll_2);
        ll_3 = helper.getView(R.id.ll_3);
        ll_4 = helper.getView(R.id.ll_4);

        LinearLayout ll_content = helper.getView(R.id.ll_content);
        // Set on every bind, so the listener captures the item the row currently shows.
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts with images open the photo view, titled with the creation time; text-only
                // posts open the detail page, as do posts with a null image list.
                if (item.getImgs() != null && item.getImgs().size() > 0) {
                    Intent publish_i = new Intent(mContext, ShowPhotoActivity.class);
                    publish_i.putExtra("id", item.getId());
                    publish_i.putExtra("title", item.getCreated_at());
                    mContext.startActivity(publish_i);
                } else {
                    Intent publish_i = new Intent(mContext, CircleDetailActivity.class);
                    publish_i.putExtra("id", item.getId());
                    mContext.startActivity(publish_i);
                }

            }
        });

        String created_at = item.getCreated_at();
        try {
            Date parse = formatter.parse(created_at);
            Calendar calendar = Calendar.getInstance();
            int now_year = calendar.get(Calendar.YEAR);
            int now_month = calendar.get(Calendar.MONTH);
            int now_day = calendar.get(Calendar.DAY_OF_MONTH);

            calendar.setTime(parse);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            // The first row always shows its year; later rows compare with the item just above in
            // getData().
            int curpos = helper.getLayoutPosition();
            if (curpos == 0) {
                tv_year.setText(year + "年");
                tv_year.setVisibility(View.VISIBLE);
            } else {
                // The year is hidden when the previous post has the same year and shown otherwise.
                List<UserCircleLIstBean.DataBean> data = getData();
                UserCircleLIstBean.DataBean dataBean = data.get(curpos - 1);
                String beforecreated_at = dataBean.getCreated_at();
                Date previousParsed = formatter.parse(beforecreated_at);
                Calendar previousDate = Calendar.getInstance();
                previousDate.setTime(previousParsed);
                if (previousDate.get(Calendar.YEAR) == year) {
                    tv_year.setVisibility(View.GONE);

                } else {
                    tv_year.setText(year + "年");
                    tv_year.setVisibility(View.VISIBLE);
                }
            }

            // Day, month and year must all match the current date to show "今天". The month label
            // becomes INVISIBLE, so it keeps its space in the layout.
            if ((now_day == day) && (now_month == month) && (now_year == year)) {
                tv_month.setVisibility(View.INVISIBLE);
                tv_day.setText("今天");
            } else if ((now_day == day + 1) && (now_month == month) && (now_year == year)) {
                // "昨天" is chosen when today's day number is one more within the same month and
                // year, for example a post on the 14th viewed on the 15th. Across a month boundary
                // the plain date is shown instead.
                tv_month.setVisibility(View.INVISIBLE);
                tv_day.setText("昨天");
            } else {
                tv_month.setVisibility(View.VISIBLE);
                // Days below 10 are zero-padded, so 7 shows as "07".
                if (day < 10) {
                    tv_day.setText("0" + day);
                } else {
                    tv_day.setText(day + "");
                }
                // Calendar.MONTH is zero-based
                tv_month.setText((month + 1) + "月");
            }

            tv_content.setText(item.getContent());
            List<UserCircleLIstBean.DataBean.ImgsBean> imgs = item.getImgs();
            // The layout is chosen by image count: 1, 2 or 3 images use the layout of that size,
            // and 4 or more use ll_4. For example, 6 images show only the first four.
            if (imgs != null && imgs.size() > 0) {
                if (imgs.size() == 1) {
                    hideToShow(ll_1);
                    setImage(imgs.get(0), iv_1);
                } else if (imgs.size() == 2) {
                    hideToShow(ll_2);
                    setImage(imgs.get(0), i2_1);
                    setImage(imgs.get(1), i2_2);
                } else if (imgs.size() == 3) {
                    hideToShow(ll_3);
                    setImage(imgs.get(0), i3_1);
                    setImage(imgs.get(1), i3_2);
                    setImage(imgs.get(2), i3_3);
                } else if (imgs.size() >= 4) {
                    // Only the first four images are loaded; any further images are not shown in
                    // the row.
                    hideToShow(ll_4);
                    setImage(imgs.get(0), i4_1);
                    setImage(imgs.get(1), i4_2);
                    setImage(imgs.get(2), i4_3);
                    setImage(imgs.get(3), i4_4);
                }
            } else {
                // Posts with no images, or a null list, hide all four layouts.
                hideToShow(null);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the thumbnail when it is non-empty and falls back to the full URL when it is null or
     * empty.
     */
    public void setImage(UserCircleLIstBean.DataBean.ImgsBean dataBean, ImageView imageView) {
        if (!TextUtils.isEmpty(dataBean.getThumbnail())) {
            Glide.with(mContent).load(dataBean.getThumbnail()).into(imageView);
        } else {
            Glide.with(mContent).load(dataBean.getUrl()).into(imageView);
        }
    }

    /**
     * Hides all four layouts, then shows the given one. Passing null leaves every layout hidden.
     */
    public void hideToShow(LinearLayout linearLayout) {
        ll_1.setVisibility(View.GONE);
        ll_2.setVisibility(View.GONE);
        ll_3.setVisibility(View.GONE);
        ll_4.setVisibility(View.GONE);
        if (linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }
    }
}
