/*
 * Loads the clue list page by page and keeps every loaded page in one list. getCluesLists requests
 * the page number held in page on an IO thread, then on the main thread publishes the total,
 * advances page, flags the last page and appends the rows before publishing the list; failures go
 * to the shared error LiveData. AutoDispose ties each request to this view model.
 */
package com.zx.edu.aitorganization.organization.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.zx.edu.aitorganization.entity.CluesEntity;
import com.zx.edu.aitorganization.net.BaseObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 线索列表 model
 */
public class CluesListViewModel extends BaseViewModel {
    MutableLiveData<List<CluesEntity.DataBean>> cluesListLiveData = new MutableLiveData<>();
    /**
     * Accumulates rows across pages; the same instance is published after every load.
     */
    List<CluesEntity.DataBean> lists = new ArrayList<>();
    int page = 1;
    public final MutableLiveData<Integer> mCluesCountLiveData = new MutableLiveData<>();

    public void getCluesLists(String keyword, String searchBy, String isFollow, boolean isRefresh) {
        // Refresh only resets the page here; old rows are cleared when the response arrives, so a
        // failed refresh leaves them in place.
        if (isRefresh) {
            page = 1;
        }
        RetrofitUtils.getApiService().getCluesLists(keyword, searchBy, isFollow, page + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new BaseObserver<CluesEntity>() {
                    @Override
                    public void onSuccess(CluesEntity cluesEntity) {
                        // A null body is taken to mean the user is not verified, and a fixed
                        // message saying so is published as an error.
                        if (cluesEntity == null) {
                            errorLiveData.setValue("用户未认证，无权查看数据");
                        } else {
                            mCluesCountLiveData.postValue(cluesEntity.getTotal());
                            // The next request follows the server's page, e.g. current_page 2 sets
                            // page to 3.
                            page = cluesEntity.getCurrent_page() + 1;
                            if (cluesEntity.getCurrent_page() == cluesEntity.getLast_page()) {
                                lastPageLiveData.setValue("");
                            }
                            if (isRefresh) {
                                lists.clear();
                            }
                            if (cluesEntity.getData() != null) {
                                lists.addAll(cluesEntity.getData());
                            }
                            cluesListLiveData.setValue(lists);
                        }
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

    public MutableLiveData<List<CluesEntity.DataBean>> getCluesListLiveData() {
        return cluesListLiveData;
    }
}
