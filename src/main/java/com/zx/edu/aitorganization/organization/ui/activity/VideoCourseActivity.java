/*
 * Shows video courses grouped by category, one swipeable tab per category. onInitDatas requests
 * the category list on the io scheduler and shows progress on subscribe. On the ui scheduler it
 * puts an extra entry labelled 全部 with cateId 0 at the front. It then builds a pager in which each
 * page is a VideoCourseFragment for one category and each title feeds the tab strip. AutoDispose
 * ties the request to the activity lifecycle, and progress is hidden on success, on null data and
 * on failure.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.example.easylibrary.NavBaseActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.VideoCateDTO;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.ui.fragment.VideoCourseFragment;
import com.zx.edu.aitorganization.utils.RxSchedulers;

import java.util.List;

/**
 * @desc   :视频课程
 */
public class VideoCourseActivity extends NavBaseActivity {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;

    /**
     * Starts the screen with no extras, so every launch fetches the full category list afresh.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, VideoCourseActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected void onInitDatas() {
        RetrofitUtils.getApiService()
                .getVideoCourseCate()
                .subscribeOn(RxSchedulers.io)
                .doOnSubscribe(disposable -> showProgress())
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new LiveObserver<List<VideoCateDTO>>(null) {
                    @Override
                    public void onSuccess(List<VideoCateDTO> videoCateDTOS) {
                        // A null list leaves the pager empty; the spinner is still hidden.
                        if (videoCateDTOS == null){
                            hideProgress();
                            return;
                        }
                        // The front entry asks its fragment for category 0 and shifts the fetched
                        // categories to positions 1 onward; for example, three fetched categories
                        // become four tabs.
                        VideoCateDTO videoCateDTO = new VideoCateDTO();
                        videoCateDTO.label = "全部";
                        videoCateDTO.cateId = 0;
                        // Inserts into the list returned by the request, so that list itself gains
                        // the extra entry.
                        videoCateDTOS.add(0,videoCateDTO);
                        mViewPager.setAdapter(new VideoCoursePager(videoCateDTOS));
                        // Must come after setAdapter, because the tab strip builds its tabs from
                        // the adapter's page titles.
                        mTabLayout.setViewPager(mViewPager);
                        hideProgress();
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        hideProgress();
                    }
                });
    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_course;
    }

    @Override
    protected String getNavTitle() {
        return "视频课程";
    }

    /**
     * Maps pager position i to titles.get(i) for both the page fragment and its tab title.
     */
    private class VideoCoursePager extends FragmentPagerAdapter {

        /**
         * The same list object the callback received, including the front entry.
         */
        private final List<VideoCateDTO> titles;

        public VideoCoursePager(List<VideoCateDTO> titles) {
            // Uses the activity's fragment manager. FragmentPagerAdapter keeps the pages it
            // creates there and reuses them by position, so getItem runs only for a position that
            // has no fragment yet.
            super(getSupportFragmentManager());
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return VideoCourseFragment.instance(titles.get(position).cateId);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position).label;
        }
    }
}
