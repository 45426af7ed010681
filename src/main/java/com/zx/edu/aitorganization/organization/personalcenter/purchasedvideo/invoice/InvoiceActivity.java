/*
 * Shows the user's invoice records in a paged pull-to-refresh list. Tapping a record opens
 * InvoiceRecordDetailsActivity with that record's id. Both the apply button and the empty-list
 * view open ApplyInvoiceActivity, and the info text opens an explanation popup. When the existing
 * activity receives a new intent whose "refresh" extra is true, the list reloads from page 1.
 */
package com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.easylibrary.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.PageListInfo;
import com.zx.edu.aitorganization.entity.beans.InvoiceModel;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo.adapter.InvoiceAdapter;
import com.zx.edu.aitorganization.utils.RxSchedulers;

import java.util.List;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;

public class InvoiceActivity extends BaseActivity {

  @BindView(R.id.mText_invoiceInfo)
  TextView mTextInvoiceInfo;
  @BindView(R.id.mText_applyInvoice)
  TextView mTextApplyInvoice;
  @BindView(R.id.recycler_view)
  SwipeRecyclerView recyclerView;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refreshLayout;
  private BaseQuickAdapter adapter;
  /**
   * One-based page for the next request: the refresh listener resets it to 1 and the load-more
   * listener increments it.
   */
  private int page = 1;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_invoice;
  }

  @Override
  protected void onViewCreated(Bundle savedInstanceState) {

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // initView must come first because initListener attaches the item listener to the adapter it
    // creates. autoRefresh then starts the first load through the refresh listener.
    initView();
    initListener();
    refreshLayout.autoRefresh();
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

  private void initView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new InvoiceAdapter(R.layout.item_invoice);
    recyclerView.setAdapter(adapter);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    Bundle bundle = intent.getExtras();
    if (bundle != null) {
      boolean fresh = bundle.getBoolean("refresh", false);
      if (fresh) {
        refreshLayout.autoRefresh();
      }
    }
  }

  //获取列表数据
  private void getDataList() {
    // The request runs on the io scheduler and its result is delivered on the ui scheduler.
    // AutoDispose stops delivery once the activity is disposed.
    RetrofitUtils.getApiService()
        .getInvoiceList(page)
        .subscribeOn(RxSchedulers.io)
        .observeOn(RxSchedulers.ui)
        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
        .subscribe(new LiveObserver<PageListInfo<InvoiceModel>>(null) {

          @Override
          public void onSuccess(PageListInfo<InvoiceModel> invoiceModelPageListInfo) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            Log.d("chh", invoiceModelPageListInfo.toString());
            int total = invoiceModelPageListInfo.total;
            // Page 1 replaces the list and shows the apply button only when records came back.
            // Otherwise the empty view, with its own apply button, takes over.
            if (page == 1) {
              if (invoiceModelPageListInfo.data != null && !invoiceModelPageListInfo.data.isEmpty()) {
                adapter.setNewData(invoiceModelPageListInfo.data);
                mTextApplyInvoice.setVisibility(View.VISIBLE);
              } else {
                adapter.setNewData(null);
                setEmptyView();
                mTextApplyInvoice.setVisibility(View.GONE);
              }
            } else {
              // Later pages are appended and keep the apply button visible.
              adapter.addData(invoiceModelPageListInfo.data);
              mTextApplyInvoice.setVisibility(View.VISIBLE);
              refreshLayout.finishLoadMore();
            }
            // The loaded page is compared with total; once page reaches it, load-more is switched
            // off, otherwise it is switched on.
            if (page >= total) {
              refreshLayout.setEnableLoadMore(false);
            } else {
              refreshLayout.setEnableLoadMore(true);
            }
          }

          @Override
          public void onFailure(Throwable throwable, String errorMsg) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // A failed load-more keeps the rows already shown and steps page back, so the next
            // load-more asks for the same page again.
            if (page > 1) {
              page--;
              return;
            }
            // A failure on page 1 clears the list and shows the empty view.
            adapter.setNewData(null);
            setEmptyView();
            mTextApplyInvoice.setVisibility(View.GONE);
          }
        });
  }

  /**
   * Inflates a new empty layout on each call and wires its own apply text to ApplyInvoiceActivity.
   * The activity's apply button is hidden meanwhile, so only one apply entry is visible.
   */
  private void setEmptyView() {
    mTextApplyInvoice.setVisibility(View.GONE);
    View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_invoice, null);
    TextView textView = emptyView.findViewById(R.id.mText_applyInvoice);
    textView.setOnClickListener(v -> {
      startActivity(new Intent(this, ApplyInvoiceActivity.class));
    });
    adapter.setEmptyView(emptyView);
    refreshLayout.finishRefresh();
  }

  private void initListener() {

    //上拉加载更多
    refreshLayout.setOnLoadMoreListener(refreshLayout -> {
      page++;
      getDataList();
    });
    //下拉刷新
    refreshLayout.setOnRefreshListener(refreshLayout -> {
      page = 1;
      getDataList();
    });
    //列表项监听
    adapter.setOnItemClickListener((adapter, view, position) -> {
      // Guards against empty data before taking the row's id, which is passed as the "id" extra.
      List<InvoiceModel> lists = adapter.getData();
      if (lists != null && !lists.isEmpty()) {
        Intent intent = new Intent(this, InvoiceRecordDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", lists.get(position).getId());
        intent.putExtras(bundle);
        startActivity(intent);
      }
    });
  }

  @OnClick({R.id.mText_invoiceInfo, R.id.mText_applyInvoice})
  public void onViewClicked(View view) {
    // One handler serves both bound views and branches on the clicked view's id.
    switch (view.getId()) {
      case R.id.mText_applyInvoice:
        startActivity(new Intent(InvoiceActivity.this, ApplyInvoiceActivity.class));
        break;
      case R.id.mText_invoiceInfo:
        showPopupView();
        break;
    }
  }

  private void showPopupView() {
    // Shows the explanation layout centered on screen. The true flag on withClick makes a tap on
    // the dismiss image close the popup; the listener passed with it adds no action of its own.
    QuickPopupBuilder.with(this)
        .contentView(R.layout.popup_invoice_explain)
        .config(new QuickPopupConfig()
            .gravity(Gravity.CENTER)
            .withClick(R.id.mImageDismiss, new View.OnClickListener() {
              @Override
              public void onClick(View v) {
              }
            }, true))
        .show();
  }

}
