/*
 * Feeds an expandable list of a course's videos, where each group is a video that may hold child
 * videos. The isplay flags stored in the beans are the shared play state. A row click flips these
 * flags, posts an EventModel on the default EventBus with the video id, audio URL and title, and
 * then calls notifyDataSetChanged so every row redraws its play or pause icon. Group rows are
 * playable only when diversity is 1; otherwise they just expand. Playback needs a zero price, a
 * stored login token or a trial video; without one of these the user is sent to the login screen.
 */
package com.zx.edu.aitorganization.organization.newvideocourse.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.video.common.utils.ToastUtils;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.EventModel;
import com.zx.edu.aitorganization.entity.beans.VCourseDetailBean;
import com.zx.edu.aitorganization.organization.ui.activity.LoginActivity;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseDetailExpandAdapter extends BaseExpandableListAdapter {

    Context mContext;
    List<VCourseDetailBean.VideosBean> videos;
    /**
     * A value of 1 hides the trial label on every row; any other value lets the label appear.
     */
    int can_broadcast;
    /**
     * Price kept as text; it is parsed as a double, and a value of zero marks the course as free
     * in both the label check and the click checks.
     */
    String price;
    /**
     * When this is 1, group rows act as playable videos; any other value makes them plain
     * expandable headers.
     */
    int diversity;

    public CourseDetailExpandAdapter(Context mContext, List<VCourseDetailBean.VideosBean> videos, int can_broadcast, String price, int diversity) {
        this.mContext = mContext;
        this.videos = videos;
        this.can_broadcast = can_broadcast;
        this.price = price;
        this.diversity = diversity;
    }

    /**
     * Only stores the value; the caller must refresh the list before the trial labels change.
     */
    public void setCan_broadcast(int can_broadcast) {
        this.can_broadcast = can_broadcast;
    }

    @Override
    public int getGroupCount() {
        return videos.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose children are null reports zero rows, so no child rows are shown under it.
        return videos.get(groupPosition).getChildren() == null ? 0 : videos.get(groupPosition).getChildren().size();
    }

    @Override
    public VCourseDetailBean.VideosBean getGroup(int groupPosition) {
        return videos.get(groupPosition);
    }

    @Override
    public VCourseDetailBean.VideosBean.ChildrenBean getChild(int groupPosition, int childPosition) {
        return videos.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every id is 0 and hasStableIds returns false, so the list cannot use ids to track rows
        // across data changes.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is ignored, so icons and
        // listeners are always set on a new row.
        View view = View.inflate(mContext, R.layout.videoexpand_parent, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvSt = view.findViewById(R.id.tv_st);
        ImageView imageView = view.findViewById(R.id.iv_right);
        ImageView ivVideo = view.findViewById(R.id.iv_video);
        LinearLayout llParent = view.findViewById(R.id.ll_parent);
        if (isExpanded) {//是否处于展开状态
            imageView.setImageResource(R.mipmap.bottom_black);
        } else {
            imageView.setImageResource(R.mipmap.bottom_right);
        }
        if (getGroup(groupPosition).isIsplay()) {
            ivVideo.setImageResource(R.mipmap.video_pause);
        } else {
            ivVideo.setImageResource(R.mipmap.video_play);
        }
        if (diversity == 1) {
            imageView.setVisibility(View.GONE);
            ivVideo.setVisibility(View.VISIBLE);
            // The trial label shows only for a trial video (is_gratis_listen 2) when can_broadcast
            // is not 1 and the course is not free. For example, is_gratis_listen 2 with
            // can_broadcast 0 and a price of "" or "9.9" shows the label, while a price of "0"
            // hides it.
            if (getGroup(groupPosition).getIs_gratis_listen() == 2 && can_broadcast != 1 && (TextUtils.isEmpty(price) || Double.parseDouble(price) != 0)) {
                tvSt.setVisibility(View.VISIBLE);
                tvSt.setText("试看");
            } else {
                tvSt.setVisibility(View.GONE);
            }

            llParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Play is allowed if the course is free, a login token is stored, or this
                    // video is a trial. For example, a price of "9.9" with no token and
                    // is_gratis_listen 1 takes the else branch.
                    if ((!TextUtils.isEmpty(price) && Double.parseDouble(price) == 0) || !TextUtils.isEmpty(LoginStatusUtil.getToken())
                            || getGroup(groupPosition).getIs_gratis_listen() == 2) {

                        EventModel eventModel = new EventModel();
                        eventModel.fromClass = CourseDetailExpandAdapter.class;

                        Bundle bundle = new Bundle();
                        bundle.putString("videoid", "" + videos.get(groupPosition).getId());
                        // An empty audio address is sent as the literal string "null", not as a
                        // null value.
                        bundle.putString("url", TextUtils.isEmpty(videos.get(groupPosition).getAudio()) ? "null" : videos.get(groupPosition).getAudio());
                        bundle.putString("title", videos.get(groupPosition).getName());
                        eventModel.bundle = bundle;

                        // Clicking the group that is playing stops it with event type 2. Clicking
                        // any other group first clears every group flag, so at most one group is
                        // marked playing, and then sends type 1.
                        if (videos.get(groupPosition).isIsplay()) {
                            videos.get(groupPosition).setIsplay(false);
                            eventModel.type = 2;
                            EventBus.getDefault().post(eventModel);
                        } else {
                            for (VCourseDetailBean.VideosBean temp : videos) {
                                temp.setIsplay(false);
                            }
                            eventModel.type = 1;
                            // The event is posted before this group's flag is set, so a subscriber
                            // that runs during post still sees this group as not playing.
                            EventBus.getDefault().post(eventModel);
                            videos.get(groupPosition).setIsplay(true);
                        }
                        // Redraws every row so the old and new play icons swap.
                        notifyDataSetChanged();

                    } else {
                        ToastUtils.show(mContext, "请登录购买后观看！");
                        LoginActivity.start(mContext);
                    }

                }
            });

        } else {
            // When diversity is not 1, the row shows the expand arrow and no row click listener is
            // attached here.
            imageView.setVisibility(View.VISIBLE);
            ivVideo.setVisibility(View.GONE);
        }
        tvTitle.setText(getGroup(groupPosition).getName());

        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows follow the same trial-label and access rules as playable group rows, but they
        // use the child's own trial flag and isplay state.
        View view = View.inflate(mContext, R.layout.videoexpand_child, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvSt = view.findViewById(R.id.tv_st);
        ImageView ivVideo = view.findViewById(R.id.iv_video);
        LinearLayout llChild = view.findViewById(R.id.ll_child);
        if (getChild(groupPosition, childPosition).isIsplay()) {
            ivVideo.setImageResource(R.mipmap.video_pause);
        } else {
            ivVideo.setImageResource(R.mipmap.video_play);
        }
        if (getChild(groupPosition, childPosition).getIs_gratis_listen() == 2 && can_broadcast != 1 && (TextUtils.isEmpty(price) || Double.parseDouble(price) != 0)) {
            tvSt.setVisibility(View.VISIBLE);
            tvSt.setText("试看");
        } else {
            tvSt.setVisibility(View.GONE);
        }
        // childPosition + 1 is added as an int before the string is joined, so the second child
        // reads "2、" followed by its name.
        tvTitle.setText(childPosition + 1 + "、" + getChild(groupPosition, childPosition).getName());
        llChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((!TextUtils.isEmpty(price) && Double.parseDouble(price) == 0) || !TextUtils.isEmpty(LoginStatusUtil.getToken())
                        || getChild(groupPosition, childPosition).getIs_gratis_listen() == 2) {
                    EventModel eventModel = new EventModel();
                    eventModel.fromClass = CourseDetailExpandAdapter.class;
                    Bundle bundle = new Bundle();
                    bundle.putString("videoid", "" + videos.get(groupPosition).getChildren().get(childPosition).getId());
                    bundle.putString("url", TextUtils.isEmpty(videos.get(groupPosition).getChildren().get(childPosition).getAudio()) ? "null" : videos.get(groupPosition).getChildren().get(childPosition).getAudio());
                    bundle.putString("title", "" + videos.get(groupPosition).getChildren().get(childPosition).getName());
                    eventModel.bundle = bundle;
                    // The toggle mirrors the group click but works on child flags; event type 2
                    // stops playback and type 1 starts it.
                    if (getChild(groupPosition, childPosition).isIsplay()) {
                        getChild(groupPosition, childPosition).setIsplay(false);
                        eventModel.type = 2;
                        EventBus.getDefault().post(eventModel);
                    } else {
                        // Children in every group are reset, but a playing group row keeps its
                        // flag.
                        for (VCourseDetailBean.VideosBean group : videos) {
                            if (group.getChildren() == null) {
                                continue;
                            }
                            for (VCourseDetailBean.VideosBean.ChildrenBean temp : group.getChildren()) {
                                temp.setIsplay(false);
                            }
                        }
                        eventModel.type = 1;
                        EventBus.getDefault().post(eventModel);
                        getChild(groupPosition, childPosition).setIsplay(true);
                    }
                    notifyDataSetChanged();
                } else {
                    ToastUtils.show(mContext, "请登录购买后观看！");
                    LoginActivity.start(mContext);
                }
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable; their clicks are handled by the ll_child listener instead.
        return false;
    }
}
