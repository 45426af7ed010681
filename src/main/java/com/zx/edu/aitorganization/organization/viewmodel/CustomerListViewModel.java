/*
 * Loads the customer list page by page with four filters and keeps every loaded page in one list.
 * getCustomerLists asks for the page held in page; on the main thread the success handler
 * publishes the total, advances page, flags the last page, clears on refresh and appends the rows
 * before publishing the list. Failures publish the server's message through the shared error
 * LiveData, and AutoDispose ties the request to this view model.
 */
package com.zx.edu.aitorganization.organization.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.zx.edu.aitorganization.entity.CustomerListEntity;
import com.zx.edu.aitorganization.net.BaseObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户列表 model
 */
public class CustomerListViewModel extends BaseViewModel {
    int page = 1;
    MutableLiveData<List<CustomerListEntity.DataBean>> customerListLiveData = new MutableLiveData<>();
    /**
     * Total customer count from the latest response, for display beside the list.
     */
    public final MutableLiveData<Integer> customerCountLiveData = new MutableLiveData<>();
    List<CustomerListEntity.DataBean> lists = new ArrayList<>();

    /**
     * The filters are passed to the server unchanged, with page sent as a decimal string.
     */
    public void getCustomerLists(String keyword, String searchBy, String customizedTemplates, String searchByDay, boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        RetrofitUtils.getApiService()
                .getCustomerLists(keyword, searchBy, customizedTemplates, searchByDay, page + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new BaseObserver<CustomerListEntity>() {
                    @Override
                    public void onSuccess(CustomerListEntity customerEntity) {
                        // A null body ends handling silently: no error, no count and no list
                        // update, and page stays as it was.
                        if (customerEntity == null) {
                            return;
                        }
                        customerCountLiveData.postValue(customerEntity.getTotal());
                        page = customerEntity.getCurrent_page() + 1;
                        if (customerEntity.getCurrent_page() == customerEntity.getLast_page()) {
                            lastPageLiveData.setValue("");
                        }
                        if (isRefresh) {
                            lists.clear();
                        }
                        // A null data array still publishes the list, so a refresh with no rows
                        // shows an empty list.
                        if (customerEntity.getData() != null) {
                            lists.addAll(customerEntity.getData());
                        }
                        customerListLiveData.setValue(lists);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        if ("403".equals(e.getMessage())) {
                            errorLiveData.setValue(errorMsg);
                        } else {
                            errorLiveData.setValue(errorMsg);
                        }
                    }
                });
    }

    public MutableLiveData<List<CustomerListEntity.DataBean>> getCustomerListLiveData() {
        return customerListLiveData;
    }
}
