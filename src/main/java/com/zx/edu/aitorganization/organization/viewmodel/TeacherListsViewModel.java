/*
 * Pages through a teacher list, collecting results across pages in one list that is republished to
 * teacherListLiveData after each successful load. The page counter is shared state: a refresh
 * resets it to 1, and each response sets it to the page after the one returned. isHomeShow chooses
 * between the home and the regular list endpoint, with identical handling of the response. When
 * the returned page is the last one, lastPageLiveData from BaseViewModel receives an empty string
 * as a signal.
 */
package com.zx.edu.aitorganization.organization.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.zx.edu.aitorganization.entity.TeacherListsEntity;
import com.zx.edu.aitorganization.net.BaseObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TeacherListsViewModel extends BaseViewModel {

    MutableLiveData<List<TeacherListsEntity.DataBean>> teacherListLiveData = new MutableLiveData<>();
    /**
     * The same list object is passed to setValue every time, so observers hold the live, growing
     * list rather than a snapshot.
     */
    List<TeacherListsEntity.DataBean> lists = new ArrayList<>();
    public int page = 1;

    public boolean isHomeShow = false;

    public void getTeacherLists(String keyword, String p_industry_id, String industry_fields, String p_city_id,String lat,boolean isRefresh) {
        // page is reset before the request, but lists is cleared only on success. A failed refresh
        // therefore keeps the old items while page stays 1.
        if (isRefresh) {
            page = 1;
        }

        if (isHomeShow) {
            // page is sent as its decimal string.
            RetrofitUtils.getApiService().getHomeTeacherLists(keyword, p_industry_id, industry_fields, p_city_id,lat, page + "").subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe(new BaseObserver<TeacherListsEntity>() {
                        @Override
                        public void onSuccess(TeacherListsEntity entity) {
                            // A response with current_page 2 and last_page 5 sets page to 3 and
                            // sends no last-page signal. current_page 5 sets page to 6 and sends
                            // the signal.
                            page = entity.getCurrent_page() + 1;
                            if (entity.getCurrent_page() == entity.getLast_page()) {
                                lastPageLiveData.setValue("");
                            }
                            // Clearing happens in the callback after the response arrives, so the
                            // old items stay in place during a refresh request.
                            if (isRefresh) {
                                lists.clear();
                            }
                            lists.addAll(entity.getData());

                            teacherListLiveData.setValue(lists);
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            errorLiveData.setValue(errorMsg);

                        }
                    });
        } else {
            RetrofitUtils.getApiService().getTeacherLists(keyword, p_industry_id, industry_fields, p_city_id,lat, page + "").subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe(new BaseObserver<TeacherListsEntity>() {
                        @Override
                        public void onSuccess(TeacherListsEntity entity) {
                            // Same paging rules as the home branch: the next page is current_page
                            // + 1, and the signal fires when current_page equals last_page.
                            page = entity.getCurrent_page() + 1;
                            if (entity.getCurrent_page() == entity.getLast_page()) {
                                lastPageLiveData.setValue("");
                            }
                            if (isRefresh) {
                                lists.clear();
                            }
                            lists.addAll(entity.getData());

                            teacherListLiveData.setValue(lists);
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            errorLiveData.setValue(errorMsg);

                        }
                    });
        }
    }

    public MutableLiveData<List<TeacherListsEntity.DataBean>> getTeacherListsListLiveData() {
        return teacherListLiveData;
    }
}
