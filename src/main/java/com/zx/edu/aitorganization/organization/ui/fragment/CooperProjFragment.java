/*
 * Shows a paged, filterable list of cooperation projects with pull-to-refresh, load-more, a
 * keyword search and two popup filters for status and type. Startup is a chain: onInitViews calls
 * getPrjStatus, its success calls getPrjTypes, that success triggers autoRefresh, and the refresh
 * listener resets page to 1 and calls getCooperPrjList. A popup pick, the search button and the
 * keyboard search action also reload through autoRefresh, so page-1 loads come only from the
 * refresh listener, while the load-more listener moves page forward. The fields keyword,
 * currentType, currentStatus and page hold the query state that every list request reads.
 */
package com.zx.edu.aitorganization.organization.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.easylibrary.BaseFragment;
import com.example.easylibrary.utils.KeyBoardUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.PageInfo;
import com.zx.edu.aitorganization.entity.PrjEntity;
import com.zx.edu.aitorganization.entity.PrjStatusList;
import com.zx.edu.aitorganization.entity.PrjTypesList;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.ResponseException;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.adapter.PrjListAdapter;
import com.zx.edu.aitorganization.organization.popu.PrjTypePopup;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.widget.ListEmptyView;

import razerdp.basepopup.BasePopupWindow;

public class CooperProjFragment extends BaseFragment {

    @BindView(R.id.rl_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.prj_list)
    RecyclerView mList;

    @BindView(R.id.tv_state)
    TextView mTvState;

    @BindView(R.id.tv_prj_type)
    TextView mTvType;

    @BindView(R.id.iv_state)
    ImageView mIvState;

    @BindView(R.id.iv_type)
    ImageView mIvType;

    @BindView(R.id.et_search)
    EditText mSearchEt;

    /**
     * List adapter, which also owns the load-more footer and the empty view used for error and
     * no-data states.
     */
    private PrjListAdapter mAdapter;

    /**
     * Status options from the server; stays null until getPrjStatus succeeds, and the status popup
     * will not open before then.
     */
    private PrjStatusList mPrjStatus;

    /**
     * Type options from the server; stays null until getPrjTypes succeeds, and the type popup will
     * not open before then.
     */
    private PrjTypesList mPrjType;

    /**
     * 1-based page of the latest list request; refresh resets it to 1, load-more raises it, and a
     * failed load-more lowers it again.
     */
    private int page = 1;

    /**
     * Set from the server's lastPage after each non-null list response; it starts false, so a
     * load-more before the first response only ends loading.
     */
    private boolean hasMore = false;

    /**
     * Stays null until an item in the status popup is picked, and is sent as it is with every list
     * request.
     */
    private String currentStatus = null;//当前状态code

    /**
     * Stays null until an item in the type popup is picked, and is sent as it is with every list
     * request.
     */
    private String currentType = null;//当前类型code

    /**
     * Trimmed search text, or null when the box was blank at the last search.
     */
    private String keyword;//关键词

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cooper_prj;
    }

    @Override
    protected void onInitViews() {

        KeyBoardUtils.closeKeyboard(getContext(), mSearchEt);

        mAdapter = new PrjListAdapter();
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mList.setAdapter(mAdapter);
        // Asks for the next page only when the last response said more exist; otherwise the
        // adapter is told loading has ended so the footer stops asking.
        mAdapter.setOnLoadMoreListener(() -> {
            if (hasMore) {
                page++;
                getCooperPrjList();
            } else {
                mAdapter.loadMoreEnd();
            }
        }, mList);

        // Refresh always restarts at page 1, which makes getCooperPrjList replace the rows rather
        // than append to them.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getCooperPrjList();
        });

        // Starts the load chain; the list itself is fetched only after both the status and type
        // lists arrive non-empty.
        getPrjStatus();
    }

    /**
     * Built on the first click of their header and reused afterwards.
     */
    private PrjTypePopup mTypePopup;
    private PrjTypePopup mStatePopup;

    private void getPrjStatus() {
        // Skips the request when statuses are already loaded; in that case getPrjTypes is not
        // reached from here either.
        if (mPrjStatus != null && !mPrjStatus.ProjectStatus.isEmpty()) {
            return;
        }

        RetrofitUtils.getApiService().getPrjStatus()
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new LiveObserver<PrjStatusList>(null) {
                    @Override
                    public void onSuccess(PrjStatusList prjStatus) {
                        mPrjStatus = prjStatus;
                        if (mPrjStatus != null && !mPrjStatus.ProjectStatus.isEmpty()) {
                            // Types are fetched only after statuses, so the first list load waits
                            // for both.
                            getPrjTypes();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, String errorMessage) {
                        // A failure here stops the chain, so no list load follows; the error text
                        // is shown as the list's empty view.
                        mAdapter.setEmptyView(ListEmptyView.emptyView(mList, errorMessage));
                    }
                });
    }

    private void getPrjTypes() {
        // Skips the request when types are already loaded, and then no autoRefresh is triggered
        // from here.
        if (mPrjType != null && !mPrjType.ProjectType.isEmpty()) {
            return;
        }

        RetrofitUtils.getApiService().getPrjTypes()
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new LiveObserver<PrjTypesList>(null) {
                    @Override
                    public void onSuccess(PrjTypesList prjTypesList) {
                        mPrjType = prjTypesList;
                        if (mPrjType != null && !mPrjType.ProjectType.isEmpty()) {
                            // autoRefresh fires the refresh listener set in onInitViews, which
                            // performs the first page-1 list load.
                            mRefreshLayout.autoRefresh();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, String errorMessage) {
                        mAdapter.setEmptyView(ListEmptyView.emptyView(mList, errorMessage));
                    }
                });

    }

    @OnClick({R.id.search_btn, R.id.prj_state_expand, R.id.prj_type})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.prj_state_expand) {
            // Popups are built once and reused. Their data is taken from mPrjStatus/mPrjType at
            // build time, so a click before those lists load does nothing.
            if (mPrjStatus == null) {
                return;
            }
            if (mStatePopup == null) {
                // The popup is as wide as the clicked header view, measured when the popup is
                // first built.
                mStatePopup = new PrjTypePopup<>(getActivity(), view.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setData(mPrjStatus.ProjectStatus)
                        .setCallback((index, item) -> {
                            mTvState.setText(item);
                            // The popup reports the picked index; the code sent to the server is
                            // read from the same list at that index, while the header shows the
                            // item label.
                            currentStatus = mPrjStatus.ProjectStatus.get(index).value;
                            mRefreshLayout.autoRefresh();
                        });
                mStatePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Dismissing resets the arrow that was turned 180 degrees when the popup
                        // was shown.
                        mIvState.setRotation(0);
                    }
                });
            }

            mIvState.setRotation(180);
            mStatePopup.showPopupWindow(view);
        } else if (id == R.id.prj_type) {
            if (mPrjType == null) {
                return;
            }
            if (mTypePopup == null) {
                // Same steps as the status popup, but it writes mTvType, currentType and the type
                // arrow.
                mTypePopup = new PrjTypePopup<>(getActivity(), view.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setData(mPrjType.ProjectType)
                        .setCallback((index, item) -> {
                            mTvType.setText(item);
                            currentType = mPrjType.ProjectType.get(index).value;
                            mRefreshLayout.autoRefresh();
                        });
                mTypePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mIvType.setRotation(0);
                    }
                });
            }

            mIvType.setRotation(180);
            mTypePopup.showPopupWindow(view);
        } else if (id == R.id.search_btn) {
            // Blank text becomes null, so searching with an empty box clears an earlier keyword.
            keyword = mSearchEt.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                keyword = null;
            }
            KeyBoardUtils.closeKeyboard(getActivity(), mSearchEt);
            // Goes through the refresh listener, so a search always starts again at page 1.
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * The request sends keyword, type, status and page. Page 1 replaces the list, later pages
     * append to it.
     */
    private void getCooperPrjList() {
        RetrofitUtils.getApiService().getProjects(keyword, currentType, currentStatus, page)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new LiveObserver<PageInfo<PrjEntity>>(null) {
                    @Override
                    public void onSuccess(PageInfo<PrjEntity> prjList) {
                        // Ends the pull-to-refresh indicator whichever page this response is for.
                        mRefreshLayout.finishRefresh();
                        if (page == 1) {
                            if (prjList != null
                                    && prjList.data != null
                                    && !prjList.data.isEmpty()) {
                                mAdapter.setNewData(prjList.data);
                            } else {
                                // A null, missing or empty page 1 clears the old rows and shows a
                                // fixed no-data message.
                                mAdapter.setNewData(null);
                                mAdapter.setEmptyView(ListEmptyView.emptyView(mList, "暂无数据"));
                            }
                        } else {
                            if (prjList != null) {
                                // Appends the new page and marks the footer ready for the next
                                // load-more.
                                mAdapter.addData(prjList.data);
                                mAdapter.loadMoreComplete();
                            }
                        }

                        if (prjList != null) {
                            // More pages exist while page is below the server's lastPage. For
                            // example, page 1 with lastPage 3 gives hasMore true, and page 3
                            // gives false.
                            hasMore = !(page >= prjList.lastPage);
                        }

                    }

                    @Override
                    public void onFailure(Throwable throwable, String errorMessage) {
                        mRefreshLayout.finishRefresh();
                        if (page > 1) {
                            // Undoes the increment made by the load-more listener, so the next
                            // attempt asks for the same page again.
                            page--;
                            mAdapter.loadMoreFail();
                        }
                        // Only a 403 from the server replaces the list with the error message;
                        // other failures leave the current rows in place.
                        if (throwable instanceof ResponseException) {
                            int code = ((ResponseException) throwable).getStatusCode();
                            if (code == 403) {
                                mAdapter.setNewData(null);
                                mAdapter.setEmptyView(ListEmptyView.emptyView(mList, throwable.getMessage()));
                            }
                        }
                    }
                });
    }

    @Override
    protected void onInitEvents() {
    }

    @Override
    protected void onInitDatas() {
        // The keyboard's search action repeats the search button's steps; returning true consumes
        // that action, while other actions are left to default handling.
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = mSearchEt.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        keyword = null;
                    }
                    KeyBoardUtils.closeKeyboard(getActivity(), mSearchEt);
                    mRefreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void reLoadDatas() {

    }
}
