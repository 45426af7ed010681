/*
 * Backs a customer's activity records: a paged list of entries, adding a new entry, and the list
 * of communication types. getDynamicLists keeps loaded pages in lists and tracks the next page in
 * page, clearing on refresh and appending otherwise; addDynamic and getCommunicateType each
 * publish one reply to their own LiveData. Every failure publishes its message to the shared error
 * LiveData, and results are delivered on the main thread.
 */
package com.zx.edu.aitorganization.organization.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.zx.edu.aitorganization.entity.AddDynamicEntity;
import com.zx.edu.aitorganization.entity.CommunicateTypeEntity;
import com.zx.edu.aitorganization.entity.DynamicEntity;
import com.zx.edu.aitorganization.net.BaseObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DynamicViewModel extends BaseViewModel {
    /**
     * 客户动态
     */
    MutableLiveData<List<DynamicEntity.DataBean>> dyNamicListLiveData = new MutableLiveData<>();
    /**
     * Holds the server's reply to the last addDynamic call.
     */
    MutableLiveData<AddDynamicEntity> addDynamicLiveData = new MutableLiveData<>();
    /**
     * Holds the communication types loaded by getCommunicateType.
     */
    MutableLiveData<CommunicateTypeEntity> communicateTypeLiveDara = new MutableLiveData<>();
    List<DynamicEntity.DataBean> lists = new ArrayList<>();
    /**
     * Next page for getDynamicLists; starts at 1 and follows the server's current_page.
     */
    int page = 1;

    /**
     * customerId and typeId go to the server as given; refresh resets page to 1 before the
     * request, and old rows are cleared only when a reply arrives.
     */
    public void getDynamicLists(String customerId, String typeId, boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        RetrofitUtils.getApiService().getDynamicLists(customerId, typeId, page + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new BaseObserver<DynamicEntity>() {
                    @Override
                    public void onSuccess(DynamicEntity dynamicEntity) {
                        // E.g. current_page 1 with last_page 3 sets page to 2 and does not fire
                        // the last-page signal.
                        page = dynamicEntity.getCurrent_page() + 1;
                        if (dynamicEntity.getCurrent_page() == dynamicEntity.getLast_page()) {
                            lastPageLiveData.setValue("");
                        }
                        if (isRefresh) {
                            lists.clear();
                        }
                        lists.addAll(dynamicEntity.getData());
                        dyNamicListLiveData.setValue(lists);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        errorLiveData.setValue(errorMsg);
                    }
                });
    }

    /**
     * Sends one new entry; the list is not reloaded here, so to see the entry the caller has to
     * reload with getDynamicLists.
     */
    public void addDynamic(String customerId, String typeId, String title, String reason) {
        RetrofitUtils.getApiService().addDynaimc(customerId, typeId, title, reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AddDynamicEntity>() {
                    @Override
                    public void onSuccess(AddDynamicEntity addDynamicEntity) {
                        addDynamicLiveData.setValue(addDynamicEntity);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        errorLiveData.setValue(errorMsg);
                    }
                });
    }

    /**
     * Loads the type choices in one request; each call replaces the previous value.
     */
    public void getCommunicateType() {
        RetrofitUtils.getApiService().getCommunicateType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new BaseObserver<CommunicateTypeEntity>() {
                    @Override
                    public void onSuccess(CommunicateTypeEntity communicateTypeEntity) {
                        communicateTypeLiveDara.setValue(communicateTypeEntity);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        errorLiveData.setValue(errorMsg);
                    }
                });
    }


    public MutableLiveData<List<DynamicEntity.DataBean>> getDyNamicListLiveData() {
        return dyNamicListLiveData;
    }

    public MutableLiveData<AddDynamicEntity> getAddDynamicLiveData() {
        return addDynamicLiveData;
    }

    public MutableLiveData<CommunicateTypeEntity> getCommunicateTypeLiveDara() {
        return communicateTypeLiveDara;
    }
}
