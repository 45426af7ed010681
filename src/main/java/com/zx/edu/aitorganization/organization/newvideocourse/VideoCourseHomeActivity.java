/*
 * Shows the video course home list and reloads it on pull-to-refresh. getHomeData runs the
 * ViewModel's request off the UI thread and shows progress while it runs. On the UI thread it then
 * either replaces the adapter's items or shows a failure toast. The subscription is tied to the
 * activity lifecycle.
 */
package com.zx.edu.aitorganization.organization.newvideocourse;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.easylibrary.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.organization.newvideocourse.adapter.VideoCourseHomeAdapter;
import com.zx.edu.aitorganization.organization.newvideocourse.viewmodel.VideoCourseHomeViewModel;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zzhoujay.richtext.RichText;

public class VideoCourseHomeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.home_list)
    RecyclerView mHomeList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.layout)
    LinearLayout layout;
    private VideoCourseHomeAdapter mAdapter;
    private VideoCourseHomeViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup runs after super.onCreate because it reads mHomeList and mRefreshLayout, which
        // must already be bound by then.
        toinit();
    }

    private void toinit() {
        // ViewModelProviders returns the same instance across configuration changes, and the
        // logged hash code makes that reuse visible.
        mViewModel = ViewModelProviders.of(this).get(VideoCourseHomeViewModel.class);
        Log.d("TAG", "HomeViewModel Fragment=" + mViewModel.hashCode());
        RecyclerView recyclerView = mHomeList;
        mAdapter = new VideoCourseHomeAdapter();
        RichText.initCacheDir(this);
        recyclerView.setAdapter(mAdapter);
        // Only a click on the news_more_next child opens the full list; clicks on other child
        // views do nothing.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId()== R.id.news_more_next){
                //点击了更多那个item
                startActivity(new Intent(this, VideoListActivity.class));
            }
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getHomeData());
        getHomeData();
    }
    private void getHomeData() {
        mViewModel.getHomeData()
                .subscribeOn(RxSchedulers.io)
                .doOnSubscribe(disposable -> showProgress())
                .observeOn(RxSchedulers.ui)
                .doFinally(() -> {
                    hideProgress();
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh(100);
                    }
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(
                        list -> {
                            mAdapter.setNewData(list);
                        },
                        e -> {
                            Log.e("Home", "Error = " + e.toString());
                            ToastUtils.showShort("获取失败");
                        }
                );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_videocoursehome;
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

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

    }
}
