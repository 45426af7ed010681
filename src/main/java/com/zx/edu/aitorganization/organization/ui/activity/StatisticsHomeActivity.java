/*
 * Shows the statistics home screen. When the base activity asks for data, it fetches summary
 * counts on the IO scheduler and shows customers, projects and sales amount on the main thread.
 * Tappable tiles open web chart pages. The companion view-binding class wires the three TextViews
 * and the click handler, so their ids must exist in activity_statistics_home. AutoDispose ties the
 * request to the lifecycle, so a response arriving after the lifecycle ends is dropped.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.easylibrary.NavBaseActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.StatisticCountEntity;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.utils.RxSchedulers;

/**
 * 统计首页
 */
public class StatisticsHomeActivity extends NavBaseActivity {


    /**
     * Starts the screen with no extras, since nothing in this class reads the intent.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, StatisticsHomeActivity.class);
        context.startActivity(starter);
    }

    @BindView(R.id.customer_count)
    TextView mCustomerCount;
    @BindView(R.id.prj_count)
    TextView mPrjCount;
    @BindView(R.id.sales_count)
    TextView mSalesCount;

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void onInitDatas() {
        // Results are delivered on RxSchedulers.ui so the text views are only touched on the main
        // thread.
        RetrofitUtils.getApiService()
                .getStatisticCount()
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new LiveObserver<StatisticCountEntity>(null) {
                    @Override
                    public void onSuccess(StatisticCountEntity data) {
                        // A null body leaves the three counts as the layout shows them.
                        if (data != null) {
                            mCustomerCount.setText(data.customers);
                            mPrjCount.setText(data.projects);
                            mSalesCount.setText(data.sum_of_money);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistics_home;
    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    protected String getNavTitle() {
        return "统计";
    }

    /**
     * Each handled tile passes a chart url and a page title to StatisticsFormWebActivity.start.
     * Only the team tile also passes the extra true flag.
     */
    @OnClick({R.id.team_statistic, R.id.finance_statistic, R.id.customer_statistic, R.id.clues_statistic, R.id.prj_statistic, R.id.demand_statistic})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.team_statistic:
                StatisticsFormWebActivity.start(this, "https://stats.example/group", "团队工作统计",true);
                break;
            case R.id.customer_statistic:
                StatisticsFormWebActivity.start(this, "https://stats.example/customercharts", "客户统计");
                break;
            case R.id.clues_statistic:
                StatisticsFormWebActivity.start(this, "https://stats.example/cluecharts", "线索统计");
                break;
            case R.id.prj_statistic:
                StatisticsFormWebActivity.start(this, "https://stats.example/projectcharts", "项目统计");
                break;
        }
    }
}
