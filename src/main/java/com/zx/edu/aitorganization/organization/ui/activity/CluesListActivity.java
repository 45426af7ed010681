/*
 * Shows a paged list of clues that can be filtered by status, project type and a search keyword.
 * At startup, onInitDatas fetches the clue statuses and puts an "all" entry at the front of that
 * list. Only after that succeeds are project types fetched, and only after those succeed does
 * autoRefresh start the first list load. Every reload goes through
 * cluesListViewModel.getCluesLists with the shared keyword, currentStatus and currentType fields.
 * Results, the last-page signal, errors and the total count come back through the LiveData
 * observers registered in onInitEvents. Those observers close the refresh indicators and switch
 * the empty-state layout, and they use the view model and adapter created in onViewCreated.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.example.easylibrary.NavBaseActivity;
import com.example.easylibrary.utils.KeyBoardUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.ClueStatusList;
import com.zx.edu.aitorganization.entity.CluesEntity;
import com.zx.edu.aitorganization.entity.ParamModel;
import com.zx.edu.aitorganization.entity.PrjTypesList;
import com.zx.edu.aitorganization.entity.event.UpdateEvent;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.adapter.CluesListsAdapter;
import com.zx.edu.aitorganization.organization.popu.PrjTypePopup;
import com.zx.edu.aitorganization.organization.viewmodel.CluesListViewModel;
import com.zx.edu.aitorganization.utils.RxSchedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

public class CluesListActivity extends NavBaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView        recyclerView;
    @BindView(R.id.rl_layout)
    SmartRefreshLayout rlLayout;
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
    @BindView(R.id.clues_count)
    TextView mTvCluesCount;

    CluesListsAdapter   adapter;
    CluesListViewModel cluesListViewModel;


    /**
     * Set only when a search is triggered, so typing alone does not change the filter; null stands
     * for an empty or whitespace-only entry.
     */
    private String      keyword;
    /**
     * Holds the status list with the prepended "all" entry, so a popup row index maps directly to
     * an entry's value.
     */
    private ClueStatusList mClueStatus;
    private PrjTypesList mPrjType;

    /**
     * The value sent to the view model for the status and type filters, taken from the selected
     * ParamModel entries.
     */
    private String      currentStatus;
    private String currentType;

    private PrjTypePopup mStatePopup;
    private PrjTypePopup mTypePopup;

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroy; the registration lets onMessageEvent
        // receive UpdateEvent posts.
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        cluesListViewModel = ViewModelProviders.of(this)
                                             .get(CluesListViewModel.class);

        // The weak reference is unwrapped straight away, so the adapter receives the activity
        // itself.
        adapter = new CluesListsAdapter(new WeakReference<>(this).get());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clues_list;
    }

    @Override
    protected void onInitDatas() {
        getClueStatus();
    }

    @Override
    protected String getNavTitle() {
        return "线索列表";
    }

    @Override
    protected void onInitEvents() {
        cluesListViewModel.mCluesCountLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // A null or zero count hides the label; a count of 12 shows "共12条线索".
                if (integer == null || integer == 0) {
                    mTvCluesCount.setVisibility(View.GONE);
                } else {
                    mTvCluesCount.setVisibility(View.VISIBLE);
                    mTvCluesCount.setText(String.format(Locale.getDefault(), "共%s条线索", integer));
                }
            }
        });
        cluesListViewModel.getCluesListLiveData()
                .observe(this, new Observer<List<CluesEntity.DataBean>>() {
                    @Override
                    public void onChanged(@Nullable List<CluesEntity.DataBean> dataBeans) {
                        // The same observer serves both refresh and load more, so it cannot tell
                        // which one started the request and finishes both.
                        hideProgress();
                        rlLayout.finishRefresh();
                        rlLayout.finishLoadMore();
                        adapter.setDatas(dataBeans);
                        // A null or empty result still reaches the adapter, and then the
                        // empty-state message is shown.
                        if (dataBeans == null || dataBeans.size() == 0) {
                            showNoDatasLayout("暂无线索", "赶快去添加线索吧");
                        } else {
                            hideNoDatasLayout();
                        }
                    }
                });

        cluesListViewModel.getLastPageLiveData()
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String s) {
                        // Disables load more until onRefresh or onMessageEvent calls
                        // setNoMoreData(false) again.
                        rlLayout.setNoMoreData(true);
                        hideProgress();
                        rlLayout.finishRefresh();
                        rlLayout.finishLoadMore();
                    }
                });

        cluesListViewModel.getErrorLiveData()
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String s) {
                        hideProgress();
                        // On error the list is cleared and the count hidden, and the error text
                        // becomes the empty-state title.
                        adapter.setDatas(new ArrayList<>());
                        mTvCluesCount.setVisibility(View.GONE);
                        rlLayout.finishRefresh();
                        rlLayout.finishLoadMore();
                        showNoDatasLayout(s, null);
                    }
                });

        rlLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets the no-more-data flag before reloading, so load more works again after an
                // earlier last page; the final argument is true here and false for load more.
                rlLayout.setNoMoreData(false);
                cluesListViewModel.getCluesLists(keyword, currentStatus, currentType, true);
            }
        });
        rlLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                cluesListViewModel.getCluesLists(keyword, currentStatus,currentType, false);
            }
        });

        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false leaves other
                // actions to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = mSearchEt.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        keyword = null;
                    }
                    KeyBoardUtils.closeKeyboard(CluesListActivity.this, mSearchEt);
                    // autoRefresh is used instead of a direct call, so the indicator shows and
                    // onRefresh resets no-more-data before loading.
                    rlLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });
    }

    private void getClueStatus() {
        // Skips the request when statuses are already held; an empty stored list is fetched again.
        if (mClueStatus != null && !mClueStatus.ClueStatus.isEmpty()) return;
        RetrofitUtils.getApiService()
                     .getClueStatus()
                     .subscribeOn(RxSchedulers.io)
                     .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                     .subscribe(new LiveObserver<ClueStatusList>(null) {
                         @Override
                         public void onSuccess(ClueStatusList clueStatus) {
                             if (clueStatus != null && !clueStatus.ClueStatus.isEmpty()) {
                                 ParamModel paramModel = new ParamModel(null, "全部状态");
                                 // Inserting at index 0 makes "全部状态" the default label and the
                                 // first popup row; the guard above keeps it from being added
                                 // twice.
                                 clueStatus.ClueStatus.add(0, paramModel);
                                 mTvState.setText(clueStatus.ClueStatus.get(0).label);
                                 currentStatus = clueStatus.ClueStatus.get(0).value;
                                 // Project types, and with them the first list load, follow only a
                                 // non-empty status response.
                                 getPrjTypes();
                             }
                             // Stored even when empty or null; onClick on the status expander
                             // does nothing while it is null.
                             mClueStatus = clueStatus;
                         }

                         @Override
                         public void onFailure(Throwable e, String errorMsg) {
                             // The failure message is shown in the empty-state layout, and no list
                             // load follows.
                             showNoDatasLayout(errorMsg, null);
                         }
                     });

    }

    private void getPrjTypes() {
        if (mPrjType != null && !mPrjType.ProjectType.isEmpty()) return;
        RetrofitUtils.getApiService()
                     .getPrjTypes()
                     .subscribeOn(RxSchedulers.io)
                     .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                     .subscribe(new LiveObserver<PrjTypesList>(null) {
                         @Override
                         public void onSuccess(PrjTypesList prjTypesList) {
                             if (prjTypesList != null && !prjTypesList.ProjectType.isEmpty()) {
                                 for (ParamModel paramModel : prjTypesList.ProjectType) {
                                     // Each "项目" in a label becomes "线索". The labels are changed
                                     // in place, so the popup built from mPrjType shows the
                                     // changed text.
                                     paramModel.label = paramModel.label.replace("项目", "线索");
                                 }
                                 mTvType.setText(prjTypesList.ProjectType.get(0).label);
                                 currentType = prjTypesList.ProjectType.get(0).value;
                                 // Unlike mClueStatus, this is stored only for a non-empty
                                 // response, so the type popup stays unavailable otherwise.
                                 mPrjType = prjTypesList;
                                 // Triggers the first list load, through onRefresh, with the
                                 // default status and type.
                                 rlLayout.autoRefresh();
                             }
                         }

                         @Override
                         public void onFailure(Throwable e, String errorMsg) {
                             showNoDatasLayout(errorMsg, null);
                         }
                     });

    }

    @OnClick({R.id.prj_state_expand, R.id.prj_type, R.id.search_btn})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.prj_state_expand: {
                // The popup cannot open before the statuses have arrived.
                if (mClueStatus == null) break;
                // The popup is built once and reused; its width is fixed by the anchor's measured
                // width at the first open.
                if (mStatePopup == null) {
                    mStatePopup = new PrjTypePopup<>(this, view.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT).setData(mClueStatus.ClueStatus)
                            .setCallback((index, key) -> {
                                mTvState.setText(key);
                                // index points into the same list the popup was given, and key is
                                // the label shown in that row.
                                currentStatus = mClueStatus.ClueStatus.get(index).value;
                                rlLayout.autoRefresh();
                            });
                    mStatePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            mIvState.setRotation(0);
                        }
                    });

                }
                // The arrow stays flipped while the popup is open; the dismiss listener sets it
                // back to 0.
                mIvState.setRotation(180);
                mStatePopup.showPopupWindow(view);
                break;
            }
            case R.id.prj_type: {
                // Stays null until a non-empty type list arrives.
                if (mPrjType == null) break;
                if (mTypePopup == null) {
                    mTypePopup = new PrjTypePopup<>(this, view.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT).setData(mPrjType.ProjectType)
                            .setCallback((index, key) -> {
                                mTvType.setText(key);
                                currentType = mPrjType.ProjectType.get(index).value;
                                rlLayout.autoRefresh();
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
                break;
            }
            case R.id.search_btn: {
                // Same keyword handling as the keyboard search action: blank input clears the
                // keyword filter.
                keyword = mSearchEt.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    keyword = null;
                }
                KeyBoardUtils.closeKeyboard(this, mSearchEt);
                rlLayout.autoRefresh();
                break;
            }
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateEvent event) {
        // Reloads with the current filters without the pull animation, resetting no-more-data
        // first; MAIN thread mode is required because views are touched.
        rlLayout.setNoMoreData(false);
        cluesListViewModel.getCluesLists(keyword, currentStatus, currentType,true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception thrown while clearing the list views is swallowed, so the EventBus
        // unregister below still runs.
        try {
            recyclerView.removeAllViews();
            adapter = null;
        } catch (Exception e) {
        }
        // Without this, EventBus would keep the destroyed activity and still deliver UpdateEvent
        // to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void reLoadDatas() {

    }
}
