/*
 * Renders the video course home screen as one vertical list whose rows are section entities, each
 * carrying its own list of models. The constructor maps each item type to a layout through a
 * multi-type delegate. convert then casts the item to the entity class for that type and fills the
 * row: a banner carousel with a search entry, a horizontal icon strip, two course lists sharing
 * one layout, and a horizontal free-course strip. Nested lists get a new child adapter on every
 * bind, fed from the entity's list.
 */
package com.zx.edu.aitorganization.organization.newvideocourse.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.home.BannerTypeEntity;
import com.zx.edu.aitorganization.organization.newvideocourse.VideoCourseDetailActivity;
import com.zx.edu.aitorganization.organization.newvideocourse.VideoListActivity;
import com.zx.edu.aitorganization.organization.newvideocourse.entity.CourseBannerEntity;
import com.zx.edu.aitorganization.organization.newvideocourse.entity.FreeEntity;
import com.zx.edu.aitorganization.organization.newvideocourse.entity.IconsEntity;
import com.zx.edu.aitorganization.organization.newvideocourse.entity.RecommentEntity;
import com.zx.edu.aitorganization.organization.newvideocourse.entity.SupremesEntity;
import com.zx.edu.aitorganization.organization.teachcricle.WebView;
import com.zx.edu.aitorganization.organization.ui.activity.CopyrightCourseDetailWebActivity;
import com.zx.edu.aitorganization.organization.ui.activity.CourseDetailActivity;
import com.zx.edu.aitorganization.organization.ui.activity.LiveRoomDetailActivity;
import com.zx.edu.aitorganization.organization.ui.activity.NewsDetailActivity;
import com.zx.edu.aitorganization.utils.GlideImageLoader;

public class VideoCourseHomeAdapter extends BaseQuickAdapter<MultiItemEntity,BaseViewHolder>{

    /**
     * These type codes must match what each entity's getItemType returns. The entities hard-code
     * the same numbers 0 to 4, so changing one here means changing the entity too.
     */
    public static final int BANNER_TYPE = 0;
    public static final int ICONS_TYPE = 1;
    public static final int SUPREMES_TYPE = 2;
    public static final int FREE_TYPE = 3;
    public static final int RECOMMENT_TYPE = 4;

    /**
     * Passing null starts the adapter with no rows and no single layout; each row's layout comes
     * from the types registered below.
     */
    public VideoCourseHomeAdapter(){
        super(null);
        // The delegate asks the entity for its own type, so the row type is decided by the entity
        // class, not by the row's position.
        setMultiTypeDelegate(new MultiTypeDelegate<MultiItemEntity>() {
            @Override
            protected int getItemType(MultiItemEntity entity) {
                return entity.getItemType();
            }
        });
        // SUPREMES_TYPE and RECOMMENT_TYPE share item_good_course, which is why the recommend
        // branch in convert rewrites the heading and hides views.
        getMultiTypeDelegate()
                .registerItemType(BANNER_TYPE,R.layout.item_videohome_banner_header)
                .registerItemType(ICONS_TYPE,R.layout.recycle)
                .registerItemType(SUPREMES_TYPE,R.layout.item_good_course)
                .registerItemType(FREE_TYPE,R.layout.item_home_free)
                .registerItemType(RECOMMENT_TYPE,R.layout.item_good_course);
    }

    /**
     * Each case casts without checking the class, so an entity whose getItemType returns a code
     * registered for another class would throw ClassCastException here.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case BANNER_TYPE:
                final CourseBannerEntity data = (CourseBannerEntity) item;
                Banner banner = helper.getView(R.id.home_banner);
                FrameLayout layout = helper.getView(R.id.home_search_layout);
                // The loader is set before setImages and start so the carousel loads each banner
                // image through Glide.
                banner.setImageLoader(new GlideImageLoader());

                // With null banners the carousel is neither filled nor started and gets no click
                // listener, but the search area below is still wired.
                if (data.banners != null) {
                    banner.setImages(data.banners)
                            .setDelayTime(4000)
                            .setIndicatorGravity(BannerConfig.CENTER)
                            .start();
                    // The listener reads data.banners when clicked; position indexes the same list
                    // that was passed to setImages.
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {

                            BannerTypeEntity.BannerModel model = data.banners.get(position);
                            // type picks the destination, and href holds either a URL (type 1) or
                            // an id. For types 2, 4, 5, 6 and 7, href must parse as a decimal
                            // integer, or Integer.parseInt throws NumberFormatException on the
                            // click. Any type not listed, such as 3, does nothing.
                            switch (model.type){
                                case 1://URL
                                    Intent intent = new Intent(mContext, WebView.class);
                                    intent.putExtra("url", model.href);
                                    mContext.startActivity(intent);
                                    break;
                                case 2://课程
                                    CourseDetailActivity.start(mContext,Integer.parseInt(model.href),true);
                                    break;
                                case 4://版权课
                                    CopyrightCourseDetailWebActivity.start(mContext,Integer.parseInt(model.href),model.title);
                                    break;
                                case 5://直播间
                                    LiveRoomDetailActivity.start(mContext,Integer.parseInt(model.href));
                                    break;
                                case 6://视频课
                                    Intent intent2 = new Intent(mContext,VideoCourseDetailActivity.class);
                                    intent2.putExtra("id",Integer.parseInt(model.href));
                                    mContext.startActivity(intent2);
                                    break;
                                case 7://新闻
                                    NewsDetailActivity.start(mContext,Integer.parseInt(model.href));
                                    break;
                            }

                        }
                    });
                }
                // Tapping the search area opens the video list screen whether or not banner data
                // arrived.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext,VideoListActivity.class));
                    }
                });
                break;
            case ICONS_TYPE:
                IconsEntity icons = (IconsEntity) item;
                RecyclerView iconsList = helper.getView(R.id.recycler_view);
                // A new horizontal layout manager and IconsAdapter are created on every bind, and
                // the icon list is handed over through setNewData.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                iconsList.setLayoutManager(linearLayoutManager);
                iconsList.setHasFixedSize(true);
                IconsAdapter iconsAdapter = new IconsAdapter();
                iconsList.setAdapter(iconsAdapter);
                iconsAdapter.setNewData(icons.icons);
                break;
            case SUPREMES_TYPE:
                SupremesEntity supremes = (SupremesEntity) item;
                RecyclerView priceList = helper.getView(R.id.news_list);
                priceList.setHasFixedSize(true);
                GoodsCourseAdapter supremesAdapter = new GoodsCourseAdapter();
                supremesAdapter.setisAuth(100);
                priceList.setAdapter(supremesAdapter);
                supremesAdapter.setNewData(supremes.supreme);
                // Registers the more view so its clicks reach the item child click listener set on
                // this outer adapter, not the nested course adapter.
                helper.addOnClickListener(R.id.news_more_next);
                break;
            case FREE_TYPE:
                FreeEntity frees = (FreeEntity) item;
                RecyclerView freesList = helper.getView(R.id.list);
                // Same pattern as the icon row: horizontal scrolling with a fresh HomeFreeAdapter
                // on each bind.
                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
                linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                freesList.setLayoutManager(linearLayoutManager2);
                freesList.setHasFixedSize(true);
                HomeFreeAdapter freeAdapter = new HomeFreeAdapter();
                freesList.setAdapter(freeAdapter);
                freeAdapter.setNewData(frees.frees);
                break;
            case RECOMMENT_TYPE:
                RecommentEntity rm = (RecommentEntity)item;
                RecyclerView rList = helper.getView(R.id.news_list);
                // Because this row reuses the supreme course layout, the heading is overwritten,
                // and setGone with false hides the more button and the top line.
                helper.setText(R.id.recommend_head_title,"为你推荐");
                helper.setGone(R.id.news_more_next,false);
                helper.setGone(R.id.topline,false);
                rList.setHasFixedSize(true);
                GoodsCourseAdapter good2Adapter = new GoodsCourseAdapter();
                good2Adapter.setisAuth(100);
                rList.setAdapter(good2Adapter);
                good2Adapter.setNewData(rm.recommend);

        }
    }
}
