/*
 * Shows a paged, pull-to-refresh customer list that can be narrowed by a search keyword and by
 * grade, status and type dropdowns. Filter options are fetched from the API when the screen starts
 * and cached in fields. The list comes from CustomerListViewModel, whose count, list, last-page
 * and error LiveData drive the count label, adapter, placeholder and refresh layout. Each filter
 * change and search goes through rlLayout.autoRefresh(), so the refresh listener requests page one
 * with the current keyword and filters, while load-more asks for the next page with the same
 * values. An UpdateEvent posted on EventBus also reloads the first page.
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
import com.zx.edu.aitorganization.entity.CustomerGrade;
import com.zx.edu.aitorganization.entity.CustomerListEntity;
import com.zx.edu.aitorganization.entity.CustomerStatus;
import com.zx.edu.aitorganization.entity.ParamModel;
import com.zx.edu.aitorganization.entity.PrjTypesList;
import com.zx.edu.aitorganization.entity.event.UpdateEvent;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.adapter.CustomerListsAdapter;
import com.zx.edu.aitorganization.organization.popu.PrjTypePopup;
import com.zx.edu.aitorganization.organization.viewmodel.CustomerListViewModel;
import com.zx.edu.aitorganization.utils.RxSchedulers;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

public class CustomerListActivity extends NavBaseActivity {

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.rl_layout)
  SmartRefreshLayout rlLayout;
  @BindView(R.id.et_search)
  EditText mSearchInput;
  @BindView(R.id.tv_customer_grade)
  TextView mTvGrade;
  @BindView(R.id.iv_grade)
  ImageView mIvGrade;
  @BindView(R.id.tv_customer_status)
  TextView mTvStatus;
  @BindView(R.id.iv_status)
  ImageView mIvStatus;
  @BindView(R.id.tv_customer_type)
  TextView mTvType;
  @BindView(R.id.iv_customer_type)
  ImageView mIvType;
  @BindView(R.id.customer_count)
  TextView mTvCustomerCount;
  CustomerListViewModel customerListViewModel;
  CustomerListsAdapter adapter;
  /**
   * Filter option lists from the API. Each is null until loaded, and onClick resets it to null to
   * force a refetch.
   */
  private CustomerGrade mCustomerGrade;
  private CustomerStatus mCustomerStatus;
  private PrjTypesList mCustomerType;
  /**
   * Each popup is built once, on the first click that finds its data, and reused afterward.
   */
  private PrjTypePopup mGradePopup;
  private PrjTypePopup mStatusPopup;
  private PrjTypePopup mTypePopup;
  /**
   * Last submitted search text, trimmed, or null when blank. Load-more reuses it, so text typed
   * but not yet submitted does not affect paging.
   */
  private String keyword;
  /**
   * Value of the chosen option for each filter. Null means unfiltered, which is what the prepended
   * "all" options of grade and status select.
   */
  private String currentGrade, currentStatus, currentType;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_customer_list;
  }

  @Override
  protected String getNavTitle() {
    return "客户列表";
  }

  @Override
  protected void onViewCreated(Bundle savedInstanceState) {
    // Paired with the unregister in onDestroy, and needed for onMessageEvent to receive
    // UpdateEvent.
    EventBus.getDefault().register(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    customerListViewModel = ViewModelProviders.of(this).get(CustomerListViewModel.class);
    adapter = new CustomerListsAdapter(new WeakReference<>(this).get());
    recyclerView.setAdapter(adapter);

  }

  @Override
  protected void onInitDatas() {
    // The three filter lists load in the background; opening a dropdown before its list arrives
    // fetches that list again instead of opening.
    getCustomerGrade();
    getCustomerStatus();
    getCustomerTypes();
    // First page with no keyword or filters. The true flag marks a first-page request, as in the
    // refresh listener; load-more passes false.
    customerListViewModel.getCustomerLists(null, null, null, null, true);
  }

  @Override
  protected void onInitEvents() {
    customerListViewModel.customerCountLiveData.observe(this, new Observer<Integer>() {
      @Override
      public void onChanged(@Nullable Integer customerCount) {
        // Null or zero hides the label. A count of 12, for example, shows 共12位客户, formatted with
        // the default locale.
        if (customerCount != null && customerCount != 0) {
          mTvCustomerCount.setVisibility(View.VISIBLE);
          String string = String.format(Locale.getDefault(), "共%d位客户", customerCount);
          mTvCustomerCount.setText(string);
        }else{
          mTvCustomerCount.setVisibility(View.GONE);
        }
      }
    });
    customerListViewModel.getCustomerListLiveData()
        .observe(this, new Observer<List<CustomerListEntity.DataBean>>() {
          @Override
          public void onChanged(
              @Nullable List<CustomerListEntity.DataBean> dataBeans) {
            // Either a refresh or a load-more may have caused this emission, so both indicators
            // are stopped.
            hideProgress();
            rlLayout.finishRefresh();
            rlLayout.finishLoadMore();
            // The emitted list is handed whole to the adapter. A null or empty list also shows the
            // empty placeholder.
            adapter.setDatas(dataBeans);
            if (dataBeans == null || dataBeans.size() == 0) {
              showNoDatasLayout("暂无客户", "赶快去添加客户吧");
            } else {
              hideNoDatasLayout();
            }
          }
        });

    customerListViewModel.getLastPageLiveData().observe(this, new Observer<String>() {
      @Override
      public void onChanged(@Nullable String s) {
        // Marks the end of paging so load-more stops firing. A refresh or an UpdateEvent clears
        // the flag again.
        rlLayout.setNoMoreData(true);
        hideProgress();
        rlLayout.finishRefresh();
        rlLayout.finishLoadMore();
        hideNoDatasLayout();
      }
    });

    customerListViewModel.getErrorLiveData().observe(this, new Observer<String>() {
      @Override
      public void onChanged(@Nullable String msg) {
        hideProgress();
        rlLayout.finishRefresh();
        rlLayout.finishLoadMore();
        // The error message takes the place of the list as the placeholder text.
        showNoDatasLayout(msg, null);
      }
    });

    rlLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // Reads the box again, so a pull-down after editing the text searches the new text.
        keyword = mSearchInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
          keyword = null;
        }
        // A new first page may have further pages, so the end-of-data flag set by the last-page
        // observer is cleared.
        rlLayout.setNoMoreData(false);
        customerListViewModel
            .getCustomerLists(keyword, currentGrade, currentStatus, currentType, true);
      }
    });

    rlLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // Next page, using the keyword and filters of the last refresh.
        customerListViewModel
            .getCustomerLists(keyword, currentGrade, currentStatus, currentType, false);
      }
    });

    mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the search action is consumed. Returning false for other actions leaves them to the
        // default handling.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
          keyword = mSearchInput.getText().toString().trim();
          if (TextUtils.isEmpty(keyword)) {
            keyword = null;
          }
          KeyBoardUtils.closeKeyboard(CustomerListActivity.this, mSearchInput);
          // autoRefresh runs the refresh listener above, which issues the actual first-page
          // request.
          rlLayout.autoRefresh();
          return true;
        }
        return false;
      }
    });
  }

  private void getCustomerGrade() {
    // Skips the request when a non-empty list is already cached. onClick nulls the field to get
    // past this check.
    if (mCustomerGrade != null && !mCustomerGrade.CustomerGrade.isEmpty()) {
      return;
    }
    RetrofitUtils.getApiService().getCustomerGrade()
        .subscribeOn(RxSchedulers.io)
        .observeOn(RxSchedulers.ui)
        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
        .subscribe(new LiveObserver<CustomerGrade>(null) {
          @Override
          public void onSuccess(CustomerGrade t) {
            if (t != null && t.CustomerGrade != null && !t.CustomerGrade.isEmpty()) {
              // Prepended at index 0 with a null value, so picking it sets currentGrade to null
              // and drops the grade filter.
              ParamModel allOption = new ParamModel(null, "全部等级");
              t.CustomerGrade.add(0, allOption);
            }
            mCustomerGrade = t;
          }

          // On failure the field keeps its previous value. If that is null, the next dropdown
          // click requests the list again.
          @Override
          public void onFailure(Throwable throwable, String msg) {

          }
        });
  }

  private void getCustomerStatus() {
    if (mCustomerStatus != null && !mCustomerStatus.CustomerStatus.isEmpty()) {
      return;
    }
    RetrofitUtils.getApiService().getCustomerStatus()
        .subscribeOn(RxSchedulers.io)
        .observeOn(RxSchedulers.ui)
        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
        .subscribe(new LiveObserver<CustomerStatus>(null) {
          @Override
          public void onSuccess(CustomerStatus t) {
            // Assigned before the insert below, which still shows in the cached field because both
            // refer to the same object.
            mCustomerStatus = t;
            if (t != null && t.CustomerStatus != null && !t.CustomerStatus.isEmpty()) {
              ParamModel allOption = new ParamModel(null, "全部状态");
              t.CustomerStatus.add(0, allOption);
            }

          }

          @Override
          public void onFailure(Throwable throwable, String msg) {

          }
        });

  }

  private void getCustomerTypes() {
    if (mCustomerType != null && !mCustomerType.ProjectType.isEmpty()) {
      return;
    }
    RetrofitUtils.getApiService().getPrjTypes()
        .subscribeOn(RxSchedulers.io)
        .observeOn(RxSchedulers.ui)
        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
        .subscribe(new LiveObserver<PrjTypesList>(null) {
          @Override
          public void onSuccess(PrjTypesList t) {
            mCustomerType = t;
            if (t != null && t.ProjectType != null && !t.ProjectType.isEmpty()) {
              for (ParamModel model : t.ProjectType) {
                // Relabels each type, replacing 项目 with 客户, before the popup uses the list.
                model.label = model.label.replace("项目", "客户");
              }
              // The first type becomes the shown label and the current filter. It applies from the
              // next list request, because the initial load in onInitDatas passed null.
              mTvType.setText(t.ProjectType.get(0).label);
              currentType = t.ProjectType.get(0).value;
            }

          }

          @Override
          public void onFailure(Throwable throwable, String msg) {

          }
        });
  }

  @OnClick({R.id.customer_grade_layout, R.id.customer_status_layout,
      R.id.customer_type_layout, R.id.search_btn})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.customer_grade_layout:
        // The popup is created only if grade data exists. Otherwise the cache is reset and
        // refetched, and this click opens nothing.
        if (mGradePopup == null) {
          if (mCustomerGrade == null || mCustomerGrade.CustomerGrade == null) {
            mCustomerGrade = null;
            getCustomerGrade();
            break;
          }
          // Popup width matches the measured width of the clicked filter layout.
          mGradePopup = new PrjTypePopup<>(this, v.getMeasuredWidth(),
              ViewGroup.LayoutParams.WRAP_CONTENT).setData(mCustomerGrade.CustomerGrade)
              .setCallback((position, name) -> {
                mTvGrade.setText(name);
                // position indexes the same list passed to setData, so position 0 maps to the 全部等级
                // entry and its null value.
                currentGrade = mCustomerGrade.CustomerGrade.get(position).value;
                rlLayout.autoRefresh();
              });
          mGradePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
              mIvGrade.setRotation(0);
            }
          });
        }
        // The arrow turns to 180 degrees while the popup is open, and the dismiss listener turns
        // it back to 0.
        mIvGrade.setRotation(180);
        mGradePopup.showPopupWindow(v);
        break;
      case R.id.customer_status_layout:
        if (mStatusPopup == null) {
          // Same lazy build and refetch path as the grade dropdown, for status.
          if (mCustomerStatus == null || mCustomerStatus.CustomerStatus == null) {
            mCustomerStatus = null;
            getCustomerStatus();
            break;
          }
          mStatusPopup = new PrjTypePopup<>(this, v.getMeasuredWidth(),
              ViewGroup.LayoutParams.WRAP_CONTENT).setData(mCustomerStatus.CustomerStatus)
              .setCallback((position, name) -> {
                mTvStatus.setText(name);
                currentStatus = mCustomerStatus.CustomerStatus.get(position).value;
                rlLayout.autoRefresh();
              });
          mStatusPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
              mIvStatus.setRotation(0);
            }
          });
        }
        mIvStatus.setRotation(180);
        mStatusPopup.showPopupWindow(v);
        break;
      case R.id.customer_type_layout:
        if (mTypePopup == null) {
          // Same lazy build and refetch path, for type.
          if (mCustomerType == null || mCustomerType.ProjectType == null) {
            mCustomerType = null;
            getCustomerTypes();
            break;
          }
          mTypePopup = new PrjTypePopup<>(this, v.getMeasuredWidth(),
              ViewGroup.LayoutParams.WRAP_CONTENT).setData(mCustomerType.ProjectType)
              .setCallback((position, name) -> {
                mTvType.setText(name);
                // Unlike grade and status, the type list gets no prepended "all" entry.
                currentType = mCustomerType.ProjectType.get(position).value;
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
        mTypePopup.showPopupWindow(v);
        break;
      case R.id.search_btn:
        // Same keyword handling as the search action on the keyboard.
        keyword = mSearchInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
          keyword = null;
        }
        KeyBoardUtils.closeKeyboard(CustomerListActivity.this, mSearchInput);
        rlLayout.autoRefresh();
        break;
    }
  }

  /**
   * Reloads the first page of customers when an UpdateEvent is posted (on the main thread).
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(UpdateEvent event) {
    // Reuses the keyword and filters in effect, and clears the end-of-data flag so paging can
    // resume.
    rlLayout.setNoMoreData(false);
    customerListViewModel
        .getCustomerLists(keyword, currentGrade, currentStatus, currentType, true);

  }

  @Override
  protected void reLoadDatas() {

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Drops the row views and the adapter. Any exception is ignored so the unregister below still
    // runs.
    try {
      recyclerView.removeAllViews();
      adapter = null;
    } catch (Exception e) {
    }
    EventBus.getDefault().unregister(this);
  }
}
