package com.zx.edu.aitorganization.organization.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.example.easylibrary.NavBaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.CopyRightCourseEntity;
import com.zx.edu.aitorganization.entity.PageInfo;
import com.zx.edu.aitorganization.entity.vo.CopyRightCourseListVO;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.adapter.CopyRightCourseAdapter;
import com.zx.edu.aitorganization.organization.dialog.ShareDialog;
import com.zx.edu.aitorganization.utils.RxSchedulers;

/**
 * 版权项目
 */
public class CopyRightListActivity extends NavBaseActivity {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.quality_list)
    RecyclerView mList;

    private CopyRightCourseAdapter mAdapter;
    /**
     * Page of the request in flight or last loaded, starting at 1; onFailure steps it back when a
     * later page fails.
     */
    private int page = 1;
    /**
     * False until the first response arrives, so a load-more before then ends the list.
     */
    private boolean hasMore = false;
    private String shareThumb;
    private String shareTitle = "明远书院·精品项目";
    private String shareDesc = "大咖名师倾力加盟讲师团，助力明远书院打造平台精品项目";

    public static void start(Context context) {
        Intent intent = new Intent(context, CopyRightListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onInitDatas() {

    }

    @Override
    protected void onViewCreated(Bundle saveInstanceState) {
        mAdapter = new CopyRightCourseAdapter();
        mList.setAdapter(mAdapter);
        // A refresh always restarts at page 1, which makes the response replace the list rather
        // than append to it.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getCourse();
        });
        // The page only advances when the last response reported more pages; otherwise the adapter
        // is told the list has ended.
        mAdapter.setOnLoadMoreListener(() -> {
            if (hasMore) {
                page++;
                getCourse();
            } else {
                mAdapter.loadMoreEnd();
            }
        }, mList);
        // Fires the refresh listener above, so the first page loads through the same path as a
        // manual pull.
        mRefreshLayout.autoRefresh();

        ImageView rightView = getIvRight();
        rightView.setVisibility(View.VISIBLE);
        rightView.setBackgroundResource(R.drawable.ic_share);
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The thumbnail is an android.resource URI in this app's package; unlike the
                // detail screen, the dialog gets no message object and a share type of 0.
                shareThumb = Uri.parse("android.resource://" + getPackageName() + "/2131623979").toString();
                ShareDialog.instance(shareThumb, shareTitle, shareDesc, "http://h5.share.example/project/", null, 0)
                        .show(getSupportFragmentManager());
            }
        });
    }

    private void getCourse() {
        RetrofitUtils.getApiService().getCopyRightCourse(page)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new LiveObserver<PageInfo<CopyRightCourseEntity>>(null) {

					@Override
					public void onSuccess(PageInfo<CopyRightCourseEntity> pageInfo) {
						// Page 1 only comes from a refresh, so it stops the spinner and replaces
						// the data; later pages append and close the load-more footer.
						if (page == 1) {
							mRefreshLayout.finishRefresh();
							mAdapter.setNewData(CopyRightCourseListVO.transform(pageInfo));
						} else {
							mAdapter.addData(CopyRightCourseListVO.transform(pageInfo));
							mAdapter.loadMoreComplete();
						}
						// For example, page 2 with lastPage 3 leaves hasMore true, while page 3 of
						// 3 sets it false so the next load-more ends the list.
						hasMore = page < pageInfo.lastPage;
					}

					@Override
					public void onFailure(Throwable t, String msg) {
						// If page 3 fails, the counter goes back to 2, so the next load-more asks
						// for 3 again. A failed first page only stops the spinner and keeps the
						// current list.
						if (page > 1) {
							page--;
							mAdapter.loadMoreFail();
						} else {
							mRefreshLayout.finishRefresh();
						}
					}
				});
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_quality_proj;
    }

    @Override
    protected String getNavTitle() {
        return "精品项目";
    }

    @Override
    protected void onInitEvents() {
    }

    @Override
    protected void reLoadDatas() {

    }
}
