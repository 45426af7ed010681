/*
 * Shows a paged list of case entries for the id passed to instance, and lets a logged-in user
 * toggle a like on each entry. getCases loads the page held in page. A pull-to-refresh resets it
 * to 1 and replaces the list, while the adapter's load-more callback advances it and appends. page
 * and hasMore are shared by the refresh, load-more and response callbacks, and the response
 * handlers read the current page to decide between replacing and appending. Like taps update the
 * row at once and then call like, whose failure handler reverts the change; both requests are tied
 * to the fragment's lifecycle through AutoDispose.
 */
package com.zx.edu.aitorganization.organization.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.easylibrary.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.CopyRightCaseEntity;
import com.zx.edu.aitorganization.entity.PageInfo;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.adapter.ItemCaseAdapter;
import com.zx.edu.aitorganization.organization.dialog.ShowBigPhotoDialog;
import com.zx.edu.aitorganization.organization.ui.activity.LoginActivity;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;
import com.zx.edu.aitorganization.utils.RxSchedulers;

public class QualityItemCaseFragment extends BaseFragment implements ItemCaseAdapter.ImageClickBack{
    @BindView(R.id.recyclerView)
    RecyclerView mList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private ItemCaseAdapter mAdapter;
    /**
     * Page number of the most recent request; getCases sends it, and the response handlers check
     * it again.
     */
    private int page = 1;
    /**
     * Set only after a successful non-empty response, so it reflects the last page that actually
     * loaded.
     */
    private boolean hasMore = false;
    /**
     * Puts the id into the arguments bundle, where getCases reads it on every request.
     */
    public static Fragment instance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        Fragment f = new QualityItemCaseFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected void onInitViews() {
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ItemCaseAdapter(this);
        mList.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                final CopyRightCaseEntity data = (CopyRightCaseEntity) adapter.getItem(position);
                if(data == null) return;
                switch (view.getId()){
                    case R.id.like_image:
                    case R.id.like_num:
                        // Guests are sent to the login screen and nothing is toggled.
                        if(!LoginStatusUtil.isLogin()){
                            LoginActivity.start(getActivity());
                            return;
                        }

                        ImageView iv = (ImageView) adapter.getViewByPosition(position,R.id.like_image);
                        TextView like_num = (TextView) adapter.getViewByPosition(position,R.id.like_num);
                        // Flips hasThumbsUp between 0 and 1 and moves the count the same way
                        // before the server answers: an entry at 0 with 5 likes becomes 1 with 6,
                        // and a second tap returns it to 0 with 5. The row's views are changed
                        // directly instead of through a notify call.
                        data.hasThumbsUp = data.hasThumbsUp==0?1:0;
                        iv.setImageResource(data.hasThumbsUp==1 ? R.drawable.ic_like_selected : R.drawable.ic_like_normal);
                        if(data.hasThumbsUp==1){
                            data.thumbsups = data.thumbsups+1;
                        }else{
                            data.thumbsups = data.thumbsups-1;
                        }
                        like_num.setText(String.valueOf(data.thumbsups));
                        like_num.setVisibility(View.VISIBLE);
                        like(data.id);
                        break;
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is advanced before the request so the response handlers see the page being
                // loaded; onFailure steps it back if that load fails.
                if(hasMore){
                    page = page + 1;
                    getCases();
                }else{
                    mAdapter.loadMoreEnd();
                }
            }
        },mList);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes the response replace the list instead of appending to
                // it.
                page = 1;
                getCases();
            }
        });
        getCases();
    }

    /**
     * Sends the like request for one entry; success needs no handling because the tap handler has
     * already updated the row.
     */
    private void like(Integer id) {
        RetrofitUtils.getApiService().likeCase(id)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new LiveObserver<Object>(null) {
                    @Override
                    public void onFailure(Throwable e, String errorMessage) {
                        // Undoes the optimistic toggle on the first item with a matching id, using
                        // the same flip rule: an item left at 1 with 6 goes back to 0 with 5. The
                        // whole list is redrawn because the row's views were changed directly; the
                        // toast needs an attached activity and a non-null message.
                        for (CopyRightCaseEntity item : mAdapter.getData()) {
                            if (id.equals(item.id)) {
                                item.hasThumbsUp = item.hasThumbsUp==0?1:0;
                                item.thumbsups = item.hasThumbsUp==1 ? item.thumbsups+1 : item.thumbsups-1;
                                mAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        if (getActivity() != null && errorMessage != null) {
                            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onSuccess(Object data) {

                    }
                });
    }

    /**
     * Requests the current page for the id stored in the arguments; without arguments no request
     * is made and the refresh indicator is left as it is.
     */
    private void getCases() {
        Bundle bundle = getArguments();
        if (bundle == null) return;
        int id = bundle.getInt("id");
        RetrofitUtils.getApiService().getCopyRightCases(id,page)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new LiveObserver<PageInfo<CopyRightCaseEntity>>(null) {
                    @Override
                    public void onSuccess(PageInfo<CopyRightCaseEntity> data) {
                        // The refresh indicator is finished on every successful response,
                        // including load-more pages.
                        mRefreshLayout.finishRefresh(0);
                        // Page 1 comes from the first load or a refresh and replaces the adapter
                        // data. An empty or missing result shows the empty-state layout and
                        // returns before hasMore is updated, so hasMore keeps its previous value.
                        if (page == 1) {
                            if (data == null || data.data.isEmpty()) {
                                showNoDatasLayout("暂无数据", "");
                                return;
                            }
                            mAdapter.setNewData(data.data);
                        } else {
                            mAdapter.addData(data.data);
                            mAdapter.loadMoreComplete();
                        }
                        // hasMore is true while the loaded page is below lastPage. With lastPage
                        // 3, page 2 leaves it true, and page 3 sets it false so the next load-more
                        // request ends loading instead of fetching.
                        hasMore = page < data.lastPage ? true : false;
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMessage) {
                        // A failed later page steps page back so the next load-more retry asks for
                        // the same page, and marks the footer as failed. Only a failed page 1
                        // shows the empty state and finishes the refresh.
                        if (page > 1) {
                            page = page - 1;
                            mAdapter.loadMoreFail();
                            return;
                        }
                        showNoDatasLayout("暂无数据", "");
                        mRefreshLayout.finishRefresh(0);
                    }
                });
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

    /**
     * Opens a full-size photo dialog with the url and position handed over through
     * ItemCaseAdapter.ImageClickBack.
     */
    @Override
    public void onImageClick(String url, int position) {
        ShowBigPhotoDialog.newInstance(url ,position)
               .show(getChildFragmentManager(),"image");
    }
}
