/*
 * Lists organization staff ranks and opens a member's income flow when a row is tapped. toinit
 * sets up the MemberRankAdapter with an item click listener and then issues getOrgstaff, and the
 * returned list replaces the adapter's data. The tapped row's user id travels as the id extra into
 * FlowingWaterActivity, which uses it for its own request.
 */
package com.zx.edu.aitorganization.organization.personalcenter.income;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.easylibrary.BaseActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.MemberRankBean;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.adapter.MemberRankAdapter;
import com.zx.edu.aitorganization.utils.RxSchedulers;

import java.util.List;

public class MemberRankActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private MemberRankAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_memberrank;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toinit();
    }

    private void toinit() {
        adapter = new MemberRankAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Registered before any data arrives, so rows are clickable as soon as they are shown.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter parameter shadows the field; its data is the list last set in
                // onSuccess, so position indexes that list.
                List data = adapter.getData();
                Intent intent = new Intent(view.getContext(), FlowingWaterActivity.class);
                // FlowingWaterActivity reads this key with getIntExtra and a default of 0. The key
                // must stay "id" and the value must be put as an int, or the member id arrives as
                // 0.
                intent.putExtra("id", ((MemberRankBean) data.get(position)).getUser_id());
                view.getContext().startActivity(intent);

            }
        });
        sendHttp();
    }

    private void sendHttp() {
        RetrofitUtils.getApiService().getOrgstaff("true")
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new LiveObserver<List<MemberRankBean>>(null) {
                    @Override
                    public void onSuccess(List<MemberRankBean> list) {
                        adapter.setNewData(list);

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }
}
