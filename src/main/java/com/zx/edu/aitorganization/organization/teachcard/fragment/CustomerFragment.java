/*
 * Shows a teacher's customers as a grid of logos and names, with a text line above it. A list
 * passed to the constructor is shown directly, and its names are joined with commas into
 * tvContent. Otherwise one request for id and page 1 fills tvContent from the response's customer
 * text and fills the grid from its customer list. Myadapter builds a fresh row for each grid cell.
 */
package com.zx.edu.aitorganization.organization.teachcard.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.easylibrary.BaseFragment;
import com.example.easylibrary.utils.GlideUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.CardCustomerBean;
import com.zx.edu.aitorganization.net.BaseResponse;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

@SuppressLint("ValidFragment")
public class CustomerFragment extends BaseFragment {
  @BindView(R.id.btn_name)
  TextView btnName;
  @BindView(R.id.gv)
  GridView gv;
  @BindView(R.id.tv_content)
  TextView tvContent;
  private int page = 1;
  private int id;
  /**
   * When non-null, this preset list is shown and no request is made.
   */
  List<CardCustomerBean.CustomersBean> customer_id;

  public CustomerFragment() {
  }

  public CustomerFragment(int id) {
    this.id = id;
  }

  public CustomerFragment(List<CardCustomerBean.CustomersBean> customer_id) {
    this.customer_id = customer_id;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.frag_customer;
  }

  @Override
  protected void onInitViews() {

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    toinit();
    return view;
  }

  private void toinit() {
    if (customer_id != null) {
      StringBuffer stringBuffer = new StringBuffer();
      // An empty list leaves tvContent unchanged but still installs an empty grid adapter.
      if (customer_id.size() > 0) {
        for (CardCustomerBean.CustomersBean customer : customer_id) {
          stringBuffer.append(customer.getName()).append(",");
        }
        // The separator after the last name is dropped. For example, names "A" and "BC" join to
        // "A,BC,", and "A,BC" is shown.
        tvContent.setText(stringBuffer.toString().substring(0, stringBuffer.length() - 1));
      }
      Myadapter adapter = new Myadapter(customer_id);
      gv.setAdapter(adapter);
      // Called after the adapter is set, so it works with the new items.
      Utils.setGridViewHeight(gv);
    } else {
      // page is never changed in this class, so only the first page is requested.
      RetrofitUtils.getApiService().getTeacherCustomers(id, page)
          .subscribeOn(RxSchedulers.io)
          .observeOn(RxSchedulers.ui)
          .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
          .subscribe(new Observer<BaseResponse<CardCustomerBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<CardCustomerBean> cardCustomerBeanBaseResponse) {
              if (cardCustomerBeanBaseResponse.getStatus_code() == 200) {
                // The text comes from the response's text_customer field, not from the customer
                // names.
                tvContent.setText(cardCustomerBeanBaseResponse.getData().getText_customer());
                // The grid is replaced only when the response has a customer list; otherwise it
                // keeps whatever adapter it had.
                if (cardCustomerBeanBaseResponse.getData().getCustomers() != null) {
                  Myadapter adapter = new Myadapter(cardCustomerBeanBaseResponse.getData().getCustomers());
                  gv.setAdapter(adapter);
                  Utils.setGridViewHeight(gv);
                }
              } else {
                ToastUtils.showShort(cardCustomerBeanBaseResponse.getMessage());
              }
            }

            @Override
            public void onError(Throwable e) {
              // A request error shows a fixed "加载失败" toast and leaves the views unchanged.
              ToastUtils.showShort("加载失败");
            }

            @Override
            public void onComplete() {

            }
          });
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

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  /**
   * Grid adapter over a customer list. getItem always returns null and getItemId always returns 0,
   * so positions are the only way to identify items.
   */
  class Myadapter extends BaseAdapter {
    List<CardCustomerBean.CustomersBean> dataList;

    public Myadapter(List<CardCustomerBean.CustomersBean> dataList) {
      this.dataList = dataList;
    }

    @Override
    public int getCount() {
      // dataList must be non-null; both callers in this class pass a non-null list.
      return dataList.size();
    }

    @Override
    public Object getItem(int i) {
      return null;
    }

    @Override
    public long getItemId(int i) {
      return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
      // A new row is inflated on every call, and the recycled view passed in is ignored.
      View root = View.inflate(getContext(), R.layout.item_card_customers, null);
      ImageView iv = root.findViewById(R.id.iv_img);
      TextView tv_name = root.findViewById(R.id.tv_name);
      GlideUtil.showImage(getContext(), iv, dataList.get(i).getLogo());
      tv_name.setText(dataList.get(i).getName());
      return root;
    }
  }
}
