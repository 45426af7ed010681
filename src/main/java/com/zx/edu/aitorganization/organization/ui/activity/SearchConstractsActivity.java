/*
 * Searches the contact list by name and shows the matches. onViewCreated registers with EventBus
 * and gets the view model, onInitDatas sets up the list, and onInitEvents attaches the keyboard
 * search action and the result and error observers, which use the view model created earlier. A
 * search with non-blank text shows progress and asks the view model. Each result flattens the
 * nested contact lists into lists for the adapter. Remark-change events patch one entry of lists
 * in place.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.easylibrary.BaseActivity;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.ConstractsEntity;
import com.zx.edu.aitorganization.entity.event.ChangeRemarkEvent;
import com.zx.edu.aitorganization.organization.adapter.SearchConstractsAdapter;
import com.zx.edu.aitorganization.organization.viewmodel.ConstractsViewModel;
import com.zx.edu.aitorganization.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索通讯录联系人
 */
public class SearchConstractsActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    ConstractsViewModel constractsViewModel;
    /**
     * Flattened rows of the latest search result, in adapter order; null until the first result
     * arrives.
     */
    List<ConstractsEntity.ListBean> lists;
    SearchConstractsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_constracts;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // Unregistered in onDestroy; events are handled on the main thread.
        EventBus.getDefault().register(this);

        // The provider ties the view model to this activity, so it survives a configuration
        // change.
        constractsViewModel = ViewModelProviders.of(this).get(ConstractsViewModel.class);
    }

    @Override
    protected void onInitDatas() {
        adapter = new SearchConstractsAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.isAutoMeasureEnabled();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onInitEvents() {
        etSearch.setHint("搜索联系人名称");
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Whitespace-only input counts as empty: a toast is shown, and no request is
                    // sent.
                    if (etSearch.getText().toString().trim().length() == 0){
                        ToastUtils.showMessage("内容为空");
                        return false;
                    }
                    showProgress();
                    hideNoDatasLayout();
                    // The trimmed text is sent, so " Li " searches for "Li".
                    constractsViewModel.getConstracesLists(etSearch.getText().toString().trim());
                }
                return false;
            }
        });
        constractsViewModel.getConstractsLiveData().observe(this, new Observer<List<ConstractsEntity>>() {
            @Override
            public void onChanged(@Nullable List<ConstractsEntity> constractsEntities) {
                hideProgress();
                // A fresh list on every result, so a new search replaces the old rows rather than
                // adding to them.
                lists = new ArrayList<>();
                try {
                    // Entities whose sub-list is null are skipped; two entities with 2 and 3
                    // contacts give 5 rows.
                    if (constractsEntities != null && constractsEntities.size() > 0) {
                        for (int i = 0; i < constractsEntities.size(); i++)
                            if (constractsEntities.get(i).getList() != null)
                                lists.addAll(constractsEntities.get(i).getList());
                    }
                } catch (Exception e) {
                }
                // The empty layout is shown, but the adapter still gets the empty list, so old
                // rows are cleared.
                if (lists == null || lists.size() == 0)
                    showNoDatasLayout("通讯录中没有该好友", "");
                adapter.setDatas(lists);
            }
        });

        // On error the spinner is hidden and the message is toasted; rows from an earlier search
        // stay.
        constractsViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                hideProgress();
                ToastUtils.showMessage(s);
            }
        });
    }

    @Override
    protected void reLoadDatas() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeRemarkEvent event) {
        // child is a position in the flattened lists, so it must match the adapter's row order.
        if (event.getParent() == -1) {    //表示是修改好友备注
            lists.get(event.getChild()).setRemark(event.getRemark());
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.nav_back)
    public void onViewClicked() {
        finishAnimActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops events from reaching the activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
