/*
 * Shows a paged, searchable list of agreements, filtered by a keyword and by a project type chosen
 * from a popup. The project type list is loaded first, and once it returns non-empty or fails,
 * autoRefresh runs the refresh listener, which resets page to 1 and loads the list. The search
 * button and the keyboard search action both trim the keyword, turn a blank box into null, close
 * the keyboard and refresh. Load-more advances page while hasMore is true, and a failed later page
 * steps page back.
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
import com.zx.edu.aitorganization.entity.PrjTypesList;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.adapter.AgreementAdapter;
import com.zx.edu.aitorganization.organization.popu.PrjTypePopup;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.widget.ListEmptyView;

public class OrganProjFragment extends BaseFragment {


    @BindView(R.id.et_search)
    EditText mSearchEt;
    @BindView(R.id.tv_state)
    TextView mPrjTypeTv;
    @BindView(R.id.iv_state)
    ImageView mExpandIv;
    @BindView(R.id.rl_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.prj_list)
    RecyclerView mList;

    /**
     * One-based page sent to getAgreements; refresh resets it, load-more increments it, and a
     * failed load-more undoes the increment.
     */
    private int page = 1;
    private boolean hasMore = false;

    private AgreementAdapter mAdapter;
    private PrjTypePopup mTypePop;
    /**
     * Type list from getPrjTypes; the popup cannot be built until it is set.
     */
    private PrjTypesList mPrjType;

    //当前选中的项目类型
    private String currentType;
    /**
     * Null when the search box is blank after trimming, otherwise the trimmed text sent to
     * getAgreements.
     */
    private String keyword;

    @OnClick({R.id.search_btn, R.id.tv_state})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.search_btn) {
            keyword = mSearchEt.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) keyword = null;
            KeyBoardUtils.closeKeyboard(getActivity(), mSearchEt);
            mRefreshLayout.autoRefresh();
        } else if (id == R.id.tv_state) {
            if (mTypePop == null) {
                if (mPrjType == null) {
                    getPrjTypes();
                    return;
                }
                // The popup is built once, using the type list loaded by getPrjTypes and the type
                // label width; a tap before mPrjType has loaded only requests the types again.
                mTypePop = (PrjTypePopup) new PrjTypePopup(getActivity(), mPrjTypeTv.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setData(mPrjType.ProjectType)
                        .setCallback((position, text) -> {
                            mPrjTypeTv.setText(text);
                            // The chosen position indexes the same ProjectType list the popup was
                            // built from, so its value becomes the filter for the page-1 reload.
                            currentType = mPrjType.ProjectType.get(position).value;
                            mRefreshLayout.autoRefresh();
                        });
                // Dismissing the popup turns the arrow back; it is turned to 180 just before each
                // show.
                mTypePop.setOnDismissListener(new razerdp.basepopup.BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mExpandIv.setRotation(0);
                    }
                });
            }
            mExpandIv.setRotation(180);
            mTypePop.showPopupWindow(view);
        }
    }

    @Override
    protected void onInitViews() {
        mAdapter = new AgreementAdapter();
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mList.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(() -> {
            if (hasMore) {
                page++;
                getPrjList();
            } else mAdapter.loadMoreEnd();
        }, mList);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getPrjList();
        });

        // The first list load waits for the type list; autoRefresh fires when the types come
        // back non-empty or the type request fails.
        getPrjTypes();
    }

    @Override
    protected void onInitDatas() {
        // Mirrors the search button. Only the search action is consumed (returns true); other
        // actions fall through to default handling.
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = mSearchEt.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) keyword = null;
                    KeyBoardUtils.closeKeyboard(getActivity(), mSearchEt);
                    mRefreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_proj_list;
    }

    /**
     * Sends keyword, currentType and page. A 403 status or a forbidden flag clears the list and
     * shows the server message. A 200 status loads or appends the page. Any other status only
     * stops the refresh animation.
     */
    private void getPrjList() {
        RetrofitUtils.getApiService().getAgreements(keyword, currentType, page)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(response -> {
                    mRefreshLayout.finishRefresh();
                    if (response.getStatus_code() == 403) {
                        mAdapter.setNewData(null);
                        mAdapter.setEmptyView(ListEmptyView.emptyView(mList, response.getMessage()));
                    } else if (response.getStatus_code() == 200) {
                        if (response.forbidden) {
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(ListEmptyView.emptyView(mList, response.getMessage()));
                            return;
                        }
                        // Page 1 replaces the list, or shows "暂无数据" when the page has no items;
                        // later pages are appended.
                        PageInfo mPageInfo = response.getData();
                        if (page == 1) {
                            if (mPageInfo.data == null || mPageInfo.data.isEmpty()) {
                                mAdapter.setNewData(null);
                                mAdapter.setEmptyView(ListEmptyView.emptyView(mList, "暂无数据"));
                            } else mAdapter.setNewData(mPageInfo.data);
                        } else {
                            mAdapter.addData(mPageInfo.data);
                            mAdapter.loadMoreComplete();
                        }
                        // For example, page 1 with lastPage 1 sets hasMore false, so the next
                        // load-more call only ends loading.
                        hasMore = page >= mPageInfo.lastPage ? false : true;
                    }
                }, throwable -> {
                    // On a request error the refresh animation stops, and a failed later page
                    // steps page back so a retry asks for the same page.
                    mRefreshLayout.finishRefresh();
                    if (page > 1) {
                        page--;
                        mAdapter.loadMoreFail();
                    }
                });
    }

    private void getPrjTypes() {
        // Requests the types only while none are loaded or the list is empty; otherwise the call
        // does nothing.
        if (mPrjType == null || mPrjType.ProjectType.isEmpty()) {
            RetrofitUtils.getApiService().getPrjTypes()
                    .subscribeOn(RxSchedulers.io)
                    .observeOn(RxSchedulers.ui)
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(new LiveObserver<PrjTypesList>(null) {
                        @Override
                        public void onSuccess(PrjTypesList prjTypesList) {
                            mPrjType = prjTypesList;
                            // Only a non-empty type list starts the first list load.
                            if (mPrjType != null && !mPrjType.ProjectType.isEmpty()) {
                                mRefreshLayout.autoRefresh();
                            }
                        }

                        @Override
                        public void onFailure(Throwable e, String s) {
                            // A failed type request still loads the list, filtered by whatever
                            // currentType holds.
                            mRefreshLayout.autoRefresh();
                        }
                    });
        }
    }

    @Override
    protected void reLoadDatas() {

    }
}
