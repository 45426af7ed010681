/*
 * Shows one member's income flow as two totals above a list of entries. onCreate calls toinit,
 * which reads the id extra, attaches a FlowingAdapter to the RecyclerView and starts the request.
 * The response fills both totals and replaces the adapter's rows. The request runs on the io
 * scheduler, delivers on the ui scheduler, and is tied to the activity lifecycle.
 */
package com.zx.edu.aitorganization.organization.personalcenter.income;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.example.easylibrary.BaseActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.FlowBean;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.adapter.FlowingAdapter;
import com.zx.edu.aitorganization.utils.RxSchedulers;

public class FlowingWaterActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_ljnum)
    TextView tvLjnum;
    @BindView(R.id.tv_ktxnum)
    TextView tvKtxnum;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private FlowingAdapter adapter;
    /**
     * The member id from the launching Intent, or 0 when it is absent; it is sent as the first
     * getFlow argument.
     */
    private int id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flowingwater;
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
        id = getIntent().getIntExtra("id",0);
        // The adapter is attached before sendHttp, so the success callback always has a list to
        // fill.
        adapter=new FlowingAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        sendHttp();
    }

    private void sendHttp() {
        RetrofitUtils.getApiService().getFlow(id,"true")
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new LiveObserver<FlowBean>(null) {
                    @Override
                    public void onSuccess(FlowBean list) {
                        // Concatenating with a string turns the amount into text. A numeric amount
                        // is therefore shown as its digits and is not passed to the setText
                        // overload that takes a resource id.
                        tvLjnum.setText("" + list.getAmounts().getCumulative());
                        tvKtxnum.setText("" + list.getAmounts().getCan_withdrawal());
                        // setNewData replaces any earlier rows instead of appending to them.
                        adapter.setNewData(list.getData());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

}
