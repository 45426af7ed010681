/*
 * Lists orders that can be invoiced, page by page, in a pull-to-refresh list. Tapping a row flips
 * its selection. The selection is then summed again from the adapter's whole data into a count, a
 * comma-joined id string and a money total. The confirm button sends the ids and the total to
 * InvoiceDetailActivity, but only when at least one order is selected. Refreshing starts again
 * from page 1 and first resets the totals, so an old selection never carries over.
 */
package com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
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
import com.zx.edu.aitorganization.entity.beans.ApplyInvoiceModel;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo.adapter.ApplyInvoiceAdapter;
import com.zx.edu.aitorganization.utils.FormatUtils;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.widget.ListEmptyView;

import java.util.List;

public class ApplyInvoiceActivity extends BaseActivity {

  @BindView(R.id.mTextHintSelect)
  TextView mTextHintSelect;
  @BindView(R.id.mTextHintPrice)
  TextView mTextHintPrice;
  @BindView(R.id.recycler_view)
  SwipeRecyclerView recyclerView;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.mText_amount)
  TextView mTextAmount;
  @BindView(R.id.mText_orderNum)
  TextView mTextOrderNum;
  @BindView(R.id.mLinear_bottom)
  LinearLayout mLinearBottom;
  @BindView(R.id.mLinearHeadHint)
  LinearLayout mLinearHeadHint;
  private BaseQuickAdapter adapter;
  /**
   * One-based page for the next request: the refresh listener sets it to 1 and the load-more
   * listener increments it before fetching.
   */
  private int page = 1;
  /**
   * Sum of the parsed totals of the selected rows. It is rebuilt from zero on every sumAmount
   * call.
   */
  private double amount = 0.00;
  private int selectedNum = 0;
  /**
   * Selected order ids joined with commas, for example "3,7". It is passed on as the "orders"
   * extra.
   */
  private String Orders = "";

  @Override
  protected int getLayoutId() {
    return R.layout.activity_apply_invoice;
  }

  @Override
  protected void onViewCreated(Bundle savedInstanceState) {

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // initView must run before initListener, because initListener attaches the item listener to
    // the adapter that initView creates. autoRefresh then fires the refresh listener, which loads
    // page 1.
    initView();
    initListener();
    refreshLayout.autoRefresh();
  }

  @OnClick(R.id.mText_sure)
  public void onViewClicked() {
    // selectedNum reflects the last sumAmount run. Zero shows the error dialog instead of opening
    // the detail screen.
    if (selectedNum == 0) {
      showErrorDialog("请先选择需要开具发票的订单");
    } else {
      Intent intent = new Intent(this, InvoiceDetailActivity.class);
      Bundle bundle = new Bundle();
      bundle.putString("orders", Orders);
      bundle.putDouble("amount", amount);
      intent.putExtras(bundle);
      startActivity(intent);
    }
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
    // Rows are bound by ApplyInvoiceAdapter. setSelectedState casts its data to ApplyInvoiceModel,
    // so this list must hold only that type.
    adapter = new ApplyInvoiceAdapter(R.layout.item_apply_invoice);
    recyclerView.setAdapter(adapter);
  }

  //获取列表数据
  private void getDataList() {
    // The request runs on the io scheduler and is delivered on the ui scheduler. AutoDispose ties
    // it to the lifecycle, so callbacks stop once the activity is disposed.
    RetrofitUtils.getApiService()
        .getReceiptOrders(page)
        .subscribeOn(RxSchedulers.io)
        .observeOn(RxSchedulers.ui)
        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
        .subscribe(new LiveObserver<PageListInfo<ApplyInvoiceModel>>(null) {

          @Override
          public void onSuccess(PageListInfo<ApplyInvoiceModel> infoListResultResultInfo) {
            // Both finish calls are made because this one callback ends either a pull-down refresh
            // or a load-more.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            Log.d("chh", infoListResultResultInfo.toString());
            int total = infoListResultResultInfo.total;
            // Page 1 replaces the whole list. An empty result shows the empty view and hides the
            // bottom bar and header hint, so no total is shown with nothing to select.
            if (page == 1) {
              if (infoListResultResultInfo.data != null && !infoListResultResultInfo.data.isEmpty()) {
                adapter.setNewData(infoListResultResultInfo.data);
                mLinearBottom.setVisibility(View.VISIBLE);
                mLinearHeadHint.setVisibility(View.VISIBLE);
              } else {
                adapter.setNewData(null);
                adapter.setEmptyView(ListEmptyView.emptyView(recyclerView, "暂无可开发票数据"));
                mLinearBottom.setVisibility(View.GONE);
                mLinearHeadHint.setVisibility(View.GONE);
              }
            } else {
              // Later pages are appended to the rows already shown.
              adapter.addData(infoListResultResultInfo.data);
            }
            // Once the page just loaded reaches total, load-more is switched off; for example,
            // with total 3 the load of page 3 disables it.
            if (page >= total) {
              refreshLayout.setEnableLoadMore(false);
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
            // A failure on page 1 empties the list and hides the bottom bar and hint.
            adapter.setNewData(null);
            adapter.setEmptyView(ListEmptyView.emptyView(recyclerView, "暂无可开发票数据"));
            mLinearBottom.setVisibility(View.GONE);
            mLinearHeadHint.setVisibility(View.GONE);
          }
        });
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
      refreshLayout.setEnableLoadMore(true);
      // Passing null only resets the amount, count, ids and labels to zero. The rows reloaded for
      // page 1 replace the old selections.
      sumAmount(null);
      getDataList();
    });
    //列表项监听
    adapter.setOnItemClickListener((adapter, view, position) -> {
      // Flips the tapped row, then sums the full adapter data, so the totals always match every
      // selected row.
      setSelectedState(position);
      sumAmount(adapter.getData());
    });
  }

  /**
   * Flips the selected flag of the row at position in place. notifyItemChanged then rebinds just
   * that row.
   */
  private void setSelectedState(int position) {
    if (adapter != null) {
      List<ApplyInvoiceModel> data = (List<ApplyInvoiceModel>) adapter.getData();
      if (data != null && !data.isEmpty()) {
        ApplyInvoiceModel applyInvoiceModel = data.get(position);
        if (applyInvoiceModel.isSelected()) {
          applyInvoiceModel.setSelected(false);
        } else {
          applyInvoiceModel.setSelected(true);
        }
        adapter.notifyItemChanged(position);
      }
    }
  }

  /**
   * Resets amount, count, ids and both labels first, so a null or empty list leaves them at zero.
   * It then adds up every selected row. Example: rows with id 3 and total "10.5" and id 7 and
   * total "20" give Orders "3,7", amount 30.5 and selectedNum 2. A total that is empty or fails to
   * parse still counts toward selectedNum and Orders, but adds nothing to amount.
   */
  private void sumAmount(List<ApplyInvoiceModel> applyInvoiceModelList) {
    amount = 0.00;
    selectedNum = 0;
    Orders = "";
    mTextAmount.setText(FormatUtils.doubleFormat(amount) + "元");
    mTextOrderNum.setText("共0个订单");
    if (applyInvoiceModelList != null && !applyInvoiceModelList.isEmpty()) {
      for (int i = 0; i < applyInvoiceModelList.size(); i++) {
        ApplyInvoiceModel applyInvoiceModel = applyInvoiceModelList.get(i);
        if (applyInvoiceModel.isSelected()) {
          ApplyInvoiceModel.GoodsBean goodsBean = applyInvoiceModel.getGoods();
          int id = applyInvoiceModel.getId();
          String total = goodsBean.getTotal();
          selectedNum ++;
          // The first id goes in without a leading comma, and each later id is appended after one.
          if (Orders.isEmpty()) {
            Orders = String.valueOf(id);
          } else {
            Orders = Orders + "," + id;
          }
          if (total != null && !total.isEmpty()) {
            try {
              double aDouble = Double.parseDouble(total);
              amount += aDouble;
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      }
      mTextAmount.setText(FormatUtils.doubleFormat(amount) + "元");
      mTextOrderNum.setText("共" + selectedNum + "个订单");
    }
  }

}
