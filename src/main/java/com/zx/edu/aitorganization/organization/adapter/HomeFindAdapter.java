/*
 * Drives one RecyclerView of mixed home sections: a banner header with shortcut buttons, a
 * scrolling news ticker, a post-demand button, industry news, recommended courses and resident
 * teachers. Each MultiItemEntity picks its layout through getItemType, and convert casts it to the
 * entity class that matches that type. Buttons inside sections are registered with
 * addOnClickListener during convert. They are all routed through one item-child click listener set
 * in the constructor, which opens list screens or calls back to the host to post a demand. Nested
 * lists get a new child adapter on every bind, each with its own item click handler that opens a
 * detail screen.
 */
package com.zx.edu.aitorganization.organization.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.HomeNewsEntity;
import com.zx.edu.aitorganization.entity.SSDTEntity;
import com.zx.edu.aitorganization.entity.SSDTModel;
import com.zx.edu.aitorganization.entity.home.BannerTypeEntity;
import com.zx.edu.aitorganization.entity.home.CourseTypeEntity;
import com.zx.edu.aitorganization.entity.home.TeacherTypeEntity;
import com.zx.edu.aitorganization.organization.newvideocourse.VideoCourseHomeActivity;
import com.zx.edu.aitorganization.organization.teachcard.TeachCardActivity;
import com.zx.edu.aitorganization.organization.ui.activity.CopyRightListActivity;
import com.zx.edu.aitorganization.organization.ui.activity.CopyrightCourseDetailWebActivity;
import com.zx.edu.aitorganization.organization.ui.activity.CourseDetailActivity;
import com.zx.edu.aitorganization.organization.ui.activity.CoursesListActivity;
import com.zx.edu.aitorganization.organization.ui.activity.LiveRoomDetailActivity;
import com.zx.edu.aitorganization.organization.ui.activity.LiveRoomsActivity;
import com.zx.edu.aitorganization.organization.ui.activity.NewsListActivity;
import com.zx.edu.aitorganization.organization.ui.activity.TeachersListActivity;
import com.zx.edu.aitorganization.organization.ui.activity.VideoDetailActivity;
import com.zx.edu.aitorganization.organization.ui.activity.ui.test.WebViewActivity;
import com.zx.edu.aitorganization.utils.GlideImageLoader;
import com.zx.edu.aitorganization.widget.UPMarqueeView;

import java.util.ArrayList;
import java.util.List;

public class HomeFindAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {


    /**
     * Item type codes. Each entity's getItemType must return one of these so the delegate finds
     * its layout and convert finds its branch; the type also fixes which entity class convert
     * casts to.
     */
    public static final int BANNER_TYPE = 0x00;
    public static final int SSDT_TYPE = 0x01;
    public static final int POST_TYPE = 0x02;
    public static final int NEWS_TYPE = 0x03;
    public static final int COURSE_TYPE = 0x04;
    public static final int TEACHER_TYPE = 0x05;

    /**
     * Supplied by the host and invoked when the publish_demand button of the post section is
     * tapped.
     */
    private final OnSendAgentCallback mSendCallback;

    public interface OnSendAgentCallback {
        void sendAgent();
    }

    public HomeFindAdapter(@Nullable List<MultiItemEntity> data, OnSendAgentCallback sendCallback) {
        super(data);
        this.mSendCallback = sendCallback;

        // The delegate asks each entity for its own type, so the data list decides the section
        // order and which layouts appear.
        setMultiTypeDelegate(new MultiTypeDelegate<MultiItemEntity>() {
            @Override
            protected int getItemType(MultiItemEntity entity) {
                return entity.getItemType();
            }
        });

        getMultiTypeDelegate()
                .registerItemType(BANNER_TYPE, R.layout.view_organ_home_header)
                 .registerItemType(SSDT_TYPE, R.layout.scroll_textview)
                .registerItemType(POST_TYPE, R.layout.layout_home_post_demand)
                .registerItemType(NEWS_TYPE, R.layout.item_home_industry_news)
                .registerItemType(COURSE_TYPE, R.layout.item_home_find_course)
                .registerItemType(TEACHER_TYPE, R.layout.item_home_find_teacher);


        // One listener serves every section, but it only fires for views registered through
        // addOnClickListener in convert. A new clickable view therefore needs both a registration
        // there and a case here.
        setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.news_more_next:
                    NewsListActivity.start(view.getContext());
                    break;
                case R.id.publish_demand:
                    mSendCallback.sendAgent();
                    break;
                // The course section's more arrow and the banner's best-course shortcut open the
                // same course list.
                case R.id.course_more_next:
                case R.id.best_course_layout:
                    CoursesListActivity.start(view.getContext(), true);
                    break;
                // Both the banner's teacher shortcut and the teacher section's more link open the
                // same teacher list.
                case R.id.opt_teacher:
                    TeachersListActivity.start(view.getContext(), true);
                    break;
                case R.id.teacher_more:
                    TeachersListActivity.start(view.getContext(), true);
                    break;
                case R.id.live_room:
                    LiveRoomsActivity.start(view.getContext());
                    break;
                case R.id.video_course:
                    view.getContext().startActivity(new Intent(view.getContext(), VideoCourseHomeActivity.class));
                    break;
                case R.id.quality_item:
                    CopyRightListActivity.start(view.getContext());
                    break;
            }
        });

    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity entity) {
        switch (entity.getItemType()) {
            case BANNER_TYPE:
                // Registers the five header shortcuts so their taps reach the constructor's child
                // click listener.
                helper.addOnClickListener(R.id.opt_teacher)
                        .addOnClickListener(R.id.best_course_layout)
                        .addOnClickListener(R.id.live_room)
                        .addOnClickListener(R.id.video_course)
                        .addOnClickListener(R.id.quality_item);

                // banner

                BannerTypeEntity data = (BannerTypeEntity) entity;

                Banner ob = helper.getView(R.id.home_banner);
                //设置图片加载器
                ob.setImageLoader(new GlideImageLoader());
                //设置图片集合
                ob.setImages(data.banners);
                //设置轮播时间
                ob.setDelayTime(4000);
                //设置指示器位置
                ob.setIndicatorGravity(Gravity.RIGHT);

                //banner设置方法全部调用完毕时最后调用
                ob.start();

                // The click listener is attached after start() and looks up the tapped banner in
                // data.banners by page position, so the page order must match that list.
                ob.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // 根据不同类型进入不同页面
                        BannerTypeEntity.BannerModel item = data.banners.get(position);
                        switch (item.type) {
                            case 1:
                                WebViewActivity.start(mContext, item.href);
                                break;
                            case 2:
                                CourseDetailActivity.start(mContext, Integer.parseInt(item.href), true);
                                break;
                            case 3:
                                // For a teacher card, an href that is not a number is caught and
                                // the tap is ignored.
                                try {
                                    Intent intent = new Intent(mContext, TeachCardActivity.class);
                                    // The card screen reads the teacher under the "id" extra, the
                                    // same key the teacher section below uses.
                                    intent.putExtra("id", Integer.valueOf(item.href));
                                    mContext.startActivity(intent);
                                } catch (NumberFormatException e) {
                                }
                                break;
                            case 4:
                                CopyrightCourseDetailWebActivity.start(mContext, Integer.parseInt(item.href), item.title);
                                break;
                            case 5:
                                LiveRoomDetailActivity.start(mContext, Integer.parseInt(item.href));
                                break;
                            case 6:
                                VideoDetailActivity.start(mContext, Integer.parseInt(item.href));
                                break;
                        }
                    }
                });

                break;

            case SSDT_TYPE:
                SSDTEntity entity1 = (SSDTEntity) entity;

                // ssdt
                UPMarqueeView jd_view = helper.getView(R.id.jd_view);
                // Builds one single-line TextView per ticker item, centered vertically and cut
                // with an ellipsis at the end. The views are built fresh on every bind and handed
                // to the marquee view as a whole list.
                ArrayList<View> marqueeViews = new ArrayList<>();
                for (SSDTModel ssdtNews : entity1.mNews) {
                    TextView textView = new TextView(mContext);
                    textView.setText(ssdtNews.content);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setMaxLines(1);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    marqueeViews.add(textView);
                }
                jd_view.setViews(marqueeViews);

                break;
            case POST_TYPE:
                // The post section has no data to bind; it only registers its button.
                helper.addOnClickListener(R.id.publish_demand);

                break;
            case NEWS_TYPE:
                HomeNewsEntity entity2 = (HomeNewsEntity) entity;

                // 产业资讯
                RecyclerView news_list = helper.getView(R.id.news_list);
                // setHasFixedSize tells the RecyclerView that its size does not depend on adapter
                // content, so item changes need not trigger a full relayout.
                news_list.setHasFixedSize(true);
                // A new NewsAdapter is created each time the row is bound and is filled with that
                // entity's news.
                NewsAdapter homeNewsAdapter = new NewsAdapter();
                news_list.setAdapter(homeNewsAdapter);
                homeNewsAdapter.setNewData(entity2.mNews);

                helper.addOnClickListener(R.id.news_more_next);

                break;

            case COURSE_TYPE:
                CourseTypeEntity entity3 = (CourseTypeEntity) entity;

                // The section title comes from the entity, so one layout serves any course
                // grouping.
                helper.setText(R.id.recommend_head_title, entity3.title)
                        .addOnClickListener(R.id.course_more_next);

                RecyclerView course_list = helper.getView(R.id.course_list);

                HomeCourseAdapter adapter = new HomeCourseAdapter();
                course_list.setAdapter(adapter);

                adapter.setNewData(entity3.courseVOS);
                // The null check skips a tap whose position yields no item; otherwise the course
                // id opens its detail screen.
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        CourseTypeEntity.CourseVO items = (CourseTypeEntity.CourseVO) adapter.getItem(position);
                        if (items == null) {
                            return;
                        }
                        CourseDetailActivity.start(mContext, items.id, true);
                    }
                });

                break;
            case TEACHER_TYPE:

                // 入驻老师
                TeacherTypeEntity entity4 = (TeacherTypeEntity) entity;

                RecyclerView teacher_list = helper.getView(R.id.teacher_list);

                // Teacher rows are rendered by HomeHotTeacherAdapter; a tap opens the teacher card
                // keyed by user_id under the "id" extra.
                HomeHotTeacherAdapter adapter1 = new HomeHotTeacherAdapter();
                teacher_list.setAdapter(adapter1);
                adapter1.setNewData(entity4.teachers);

                helper.addOnClickListener(R.id.teacher_more);

                adapter1.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        TeacherTypeEntity.TeacherVo item = (TeacherTypeEntity.TeacherVo) adapter.getItem(position);
                        if (item == null) {
                            return;
                        }
                        Intent intent = new Intent(mContext, TeachCardActivity.class);
                        intent.putExtra("id", item.user_id);
                        mContext.startActivity(intent);
                    }
                });

                break;
        }

    }
}
