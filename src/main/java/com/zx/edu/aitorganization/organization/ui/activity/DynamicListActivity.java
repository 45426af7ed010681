/*
 * Lists the dynamic entries for the id and type passed in the intent, with pull-to-refresh and
 * load-more driven by DynamicViewModel. The activity asks the view model for data, then reacts to
 * three LiveData streams: a list, a last-page signal and an error. Each one ends the progress and
 * refresh indicators. When opened with "my" set, a save button opens AddDynamicActivity, and a
 * FinishEvent on EventBus reloads the list from the start.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.easylibrary.NavBaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.DynamicEntity;
import com.zx.edu.aitorganization.entity.event.FinishEvent;
import com.zx.edu.aitorganization.organization.adapter.DynamicListsAdapter;
import com.zx.edu.aitorganization.organization.viewmodel.DynamicViewModel;
import com.zx.edu.aitorganization.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicListActivity extends NavBaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_layout)
    SmartRefreshLayout rlLayout;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * These defaults last only until onViewCreated. getStringExtra returns null for a missing
     * extra and overwrites them.
     */
    String id = "";
    String source = "";
    String type = "1";
    String title = "";
    DynamicViewModel dynamicViewModel;
    DynamicListsAdapter adapter;
    /**
     * Controls both the save button's visibility and the adapter's mode.
     */
    boolean my = false;

    @Override
    protected String getNavTitle() {
        return title;
    }

    /**
     * Request code used when starting AddDynamicActivity.
     */
    public static int REQUEST_CODE = 1010;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_list;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        source = intent.getStringExtra("source");
        type = intent.getStringExtra("type");
        title = intent.getStringExtra("title");
        my = intent.getBooleanExtra("my", false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Scoped to this activity, so the same view model and its LiveData survive configuration
        // changes.
        dynamicViewModel = ViewModelProviders.of(this).get(DynamicViewModel.class);
        adapter = new DynamicListsAdapter(this, my);
        recyclerView.setAdapter(adapter);
        tvSave.setVisibility(my ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onInitDatas() {
        // true is passed wherever the list starts over (first load, pull-to-refresh, FinishEvent)
        // and false only for load-more.
        dynamicViewModel.getDynamicLists(id, type, true);
        showProgress();
    }

    @Override
    protected void onInitEvents() {
        dynamicViewModel.getDyNamicListLiveData().observe(this, new Observer<List<DynamicEntity.DataBean>>() {
            @Override
            public void onChanged(@Nullable List<DynamicEntity.DataBean> datas) {
                hideProgress();
                // Both finish calls are made because either a refresh or a load-more could have
                // triggered this result.
                rlLayout.finishRefresh();
                rlLayout.finishLoadMore();

                adapter.setDatas(datas);

                // A null or empty list shows the empty-state layout. The adapter still receives
                // the same value first.
                if (datas == null || datas.size() == 0) {
                    showNoDatasLayout("暂无动态", "");
                } else {
                    hideNoDatasLayout();
                }

            }
        });
        dynamicViewModel.getLastPageLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Disables further load-more until a refresh or FinishEvent resets it with
                // setNoMoreData(false).
                rlLayout.setNoMoreData(true);
                hideProgress();
                rlLayout.finishRefresh();
                rlLayout.finishLoadMore();
                hideNoDatasLayout();
            }
        });

        dynamicViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String error) {
                hideProgress();
                rlLayout.finishRefresh();
                rlLayout.finishLoadMore();
                // Shows the error string as a toast and hides any empty-state layout.
                ToastUtils.showMessage(error);
                hideNoDatasLayout();
            }
        });

        rlLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-enables load-more before reloading, since an earlier last-page signal may
                // have switched it off.
                rlLayout.setNoMoreData(false);
                dynamicViewModel.getDynamicLists(id, type, true);
            }
        });

        rlLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                dynamicViewModel.getDynamicLists(id, type, false);
            }
        });


    }

    @Override
    protected void reLoadDatas() {

    }

    /**
     * Reachable only when "my" is true, because the button is hidden otherwise.
     */
    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        Intent intent = new Intent(this, AddDynamicActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("source", source);
        intent.putExtra("type", type);
        startAnimActivityForResult(intent, REQUEST_CODE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishEvent event) {
        // Same reset-and-reload as pull-to-refresh.
        rlLayout.setNoMoreData(false);
        dynamicViewModel.getDynamicLists(id, type, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this);
    }
}
