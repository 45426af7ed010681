/*
 * Shows a searchable, paged list of news items fetched from the API. The keyword and the page
 * number are shared state, and every trigger resets or advances them before calling getNewsList.
 * The triggers are the search button, the keyboard's search action, the clear button,
 * pull-to-refresh and load-more. Page 1 replaces the adapter's data and later pages append to it.
 * hasMore, computed from the response's lastPage, decides whether the adapter's load-more callback
 * fetches again or ends.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.KeyboardUtils;
import com.example.easylibrary.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.NewsModel;
import com.zx.edu.aitorganization.entity.PageListInfo;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.adapter.NewsAdapter;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.utils.ToastUtils;
import com.zx.edu.aitorganization.widget.ListEmptyView;

/**
 * 新闻列表页
 */
public class NewsListActivity extends BaseActivity {

    @BindView(R.id.et_search_input)
    EditText mEtSearchInput;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.clear_bt)
    ImageView mIvClear;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Null means no filter; an empty search text is always turned into null before a request.
     */
    private String keyword;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewsListActivity.class));
    }

    @OnClick(R.id.tv_search)
    public void click() {
        // The button path rejects an empty box with a toast and leaves page and list untouched.
        // The keyboard search action instead accepts an empty box as clearing the filter.
        keyword = mEtSearchInput.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            keyword = null;
            ToastUtils.showMessage("请输入内容");
            return;
        }
        page = 1;
        getNewsList(true);
        KeyboardUtils.hideSoftInput(mEtSearchInput);
    }

    @OnClick(R.id.clear_bt)
    void clearSearch() {
        // Clearing resets keyword and page before reloading, so the unfiltered list comes back
        // from page 1.
        mEtSearchInput.setText(null);
        KeyboardUtils.showSoftInput(mEtSearchInput);
        keyword = null;
        page = 1;
        getNewsList(true);
    }

    @OnTextChanged(value = R.id.et_search_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable editable) {
        // Hides the clear button while the box is empty; INVISIBLE keeps its layout space, so the
        // search row does not shift.
        mIvClear.setVisibility(TextUtils.isEmpty(editable) ? View.INVISIBLE : View.VISIBLE);
    }


    /**
     * One-based page index sent with every request. Search, clear and refresh reset it to 1; only
     * load-more increments it.
     */
    private int page = 1;
    private NewsAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter = new NewsAdapter();
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.setAdapter(mAdapter);
        // Returning true consumes the search action; any other IME action returns false and falls
        // through to default handling.
        mEtSearchInput.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyword = textView.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    keyword = null;
                }
                page = 1;
                getNewsList(true);
                KeyboardUtils.hideSoftInput(textView);
                return true;
            }
            return false;
        });
        mAdapter.setOnLoadMoreListener(() -> {
            // hasMore comes from the last response. For example, after page 2 of a result with
            // lastPage 3 it is true, so this requests page 3; after page 3 it is false and the
            // adapter shows its end state.
            if (hasMore) {
                page++;
                getNewsList(false);
            } else {
                mAdapter.loadMoreEnd();
            }
        }, mList);
        // Passes false so no progress dialog appears; doFinally finishes the refresh header
        // instead.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getNewsList(false);
        });
        getNewsList(true);
    }

    private boolean hasMore = false;

    /**
     * showProgress picks the loading feedback: true wraps the call in the activity's progress
     * dialog, false relies on the refresh header. The request runs on the io scheduler and
     * delivers on the UI scheduler. AutoDispose ties the subscription to the activity lifecycle,
     * so it is disposed when the activity is destroyed.
     */
    private void getNewsList(boolean showProgress) {
        RetrofitUtils.getApiService()
            .getNewsList(keyword, page)
            .subscribeOn(RxSchedulers.io)
            .doOnSubscribe(disposable -> {
                if (showProgress) this.showProgress();
            })
            .observeOn(RxSchedulers.ui)
            .doFinally(() -> {
                if (showProgress) this.hideProgress();
                else mRefreshLayout.finishRefresh();
            })
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
            .subscribe(new LiveObserver<PageListInfo<NewsModel>>(null) {
                @Override
                public void onSuccess(PageListInfo<NewsModel> result) {
                    // A first page replaces everything, and an empty first page shows the
                    // placeholder view instead of a blank list.
                    if (page == 1) {
                        if (result.data == null || result.data
                            .isEmpty()) {
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(ListEmptyView
                                .emptyView(mList, "暂无数据"));

                        } else {
                            mAdapter.setNewData(result.data);
                        }
                    } else {
                        mAdapter.addData(result.data);
                        mAdapter.loadMoreComplete();
                    }
                    // Example: page 1 with lastPage 1 gives false, so the next load-more ends
                    // instead of requesting page 2.
                    hasMore = page < result.lastPage;
                }

                @Override
                public void onFailure(Throwable throwable, String msg) {
                    // A failed later page keeps the shown items and marks load-more as failed; a
                    // failed first page replaces the list with the same empty placeholder.
                    if (page > 1) {
                        page--;
                        mAdapter.loadMoreFail();
                        return;
                    }
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(ListEmptyView.emptyView(mList, "暂无数据"));
                }
            });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_list;
    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    protected void onInitDatas() {

    }

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected void onViewCreated(Bundle bundle) {

    }
}
