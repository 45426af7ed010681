/*
 * Lists live courses by category in tabs. It requests the category list, puts an all-categories
 * entry with cateId 0 at the front, and builds a pager with one LiveRoomsFragment per cateId. The
 * tabs take their labels from the pager titles. Nothing is shown if the request fails or returns
 * null.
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
import com.zx.edu.aitorganization.organization.ui.fragment.LiveRoomsFragment;
import com.zx.edu.aitorganization.utils.RxSchedulers;

import java.util.List;

public class LiveRoomsActivity extends NavBaseActivity {

	@BindView(R.id.viewpager)
	ViewPager mViewPager;
	@BindView(R.id.tab_layout)
	SlidingTabLayout mTabLayout;

	public static void start(Context context) {
		Intent intent = new Intent(context, LiveRoomsActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_live_room;
	}

	@Override
	protected String getNavTitle() {
		return "直播";
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {

	}

	@Override
	protected void onInitEvents() {

	}

	@Override
	protected void onInitDatas() {
		RetrofitUtils.getApiService().getLiveCourseCate()
				.subscribeOn(RxSchedulers.io)
				.observeOn(RxSchedulers.ui)
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
				.subscribe(new LiveObserver<List<VideoCateDTO>>(null) {
					@Override
					public void onSuccess(List<VideoCateDTO> data) {
						// Null data leaves the pager without an adapter, so no tabs appear.
						if (data == null) return;
						VideoCateDTO dto = new VideoCateDTO();
						dto.cateId = 0;
						dto.label = "全部";
						// Inserted at index 0 so the all entry is the first tab. For example,
						// categories [A, B] become [全部, A, B], and page 0 loads cateId 0. The list
						// must be mutable for add to succeed.
						data.add(0, dto);
						mViewPager.setAdapter(new LiveRoomsPager(data));
						// Called after setAdapter because the tab layout reads its pages and
						// titles from the adapter.
						mTabLayout.setViewPager(mViewPager);
					}

					@Override
					public void onFailure(Throwable e, String errorMsg) {

					}
				});
	}

	@Override
	protected void reLoadDatas() {

	}

	/**
	 * Pages and titles come from the same list, so position i always pairs the fragment for entry
	 * i's cateId with that entry's label.
	 */
	private class LiveRoomsPager extends FragmentPagerAdapter {

		private final List<VideoCateDTO> titles;

		LiveRoomsPager(List<VideoCateDTO> titles) {
			super(LiveRoomsActivity.this.getSupportFragmentManager());
			this.titles = titles;
		}

		@Override
		public Fragment getItem(int position) {
			// Builds a new fragment on each call. FragmentPagerAdapter asks for it only when the
			// fragment manager does not already hold that page.
			return LiveRoomsFragment.instance(titles.get(position).cateId);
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
