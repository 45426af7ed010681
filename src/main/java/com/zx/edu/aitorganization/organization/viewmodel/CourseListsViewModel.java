/*
 * Loads the course list page by page from one of two endpoints and keeps every loaded page in one
 * list. getCourseLists checks isShow: true sends the call to getHomeLists, false queries the
 * course-list endpoint directly. Both paths share page and lists and handle a response the same
 * way: advance page, flag the last page, clear on refresh, append and publish. AutoDispose
 * disposes both requests with this view model.
 */
package com.zx.edu.aitorganization.organization.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.zx.edu.aitorganization.entity.CourseListsEntity;
import com.zx.edu.aitorganization.net.BaseObserver;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CourseListsViewModel extends BaseViewModel {
    /**
     * Next page to request, starting at 1; shared by both endpoints, so switching isShow should be
     * paired with a refresh or paging carries on from the other list.
     */
    public int page = 1;
    MutableLiveData<List<CourseListsEntity.DataBean>> courseListLiveData = new MutableLiveData<>();
    /**
     * Rows from every loaded page; the same instance is published after each load.
     */
    List<CourseListsEntity.DataBean> lists = new ArrayList<>();

    public boolean isShow = false;

    public void getCourseLists(String type, String status, String keywork,
                               String sort, boolean isRefresh) {
        if (isShow) {
            getHomeLists(type, status, keywork, sort, isRefresh);
        } else {
            // The reset happens before the request; old rows stay until the response arrives.
            if (isRefresh) {
                page = 1;
            }
            // Disposed with the view model, like getHomeLists.
            RetrofitUtils.getApiService().getCourseLists(type, status, keywork, sort, page + "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe(new BaseObserver<CourseListsEntity>() {
                        @Override
                        public void onSuccess(CourseListsEntity courseListsEntity) {
                            // For example, current_page 5 and last_page 5 set page to 6 and fire
                            // the last-page signal.
                            page = courseListsEntity.getCurrent_page() + 1;
                            if (courseListsEntity.getCurrent_page() == courseListsEntity.getLast_page()) {
                                lastPageLiveData.setValue("");
                            }
                            if (isRefresh) {
                                lists.clear();
                            }
                            lists.addAll(courseListsEntity.getData());
                            courseListLiveData.setValue(lists);
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            errorLiveData.setValue(errorMsg);
                        }
                    });
        }
    }

    /**
     * Same paging flow as the direct branch, against the home-course endpoint and with a
     * LiveObserver built with null.
     */
    private void getHomeLists(String type, String status, String keywork,
                              String sort, boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        RetrofitUtils.getApiService().getHomeCourses(type, status, keywork, sort, page + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new LiveObserver<CourseListsEntity>(null) {
                    @Override
                    public void onSuccess(CourseListsEntity courseListsEntity) {
                        page = courseListsEntity.getCurrent_page() + 1;
                        if (courseListsEntity.getCurrent_page() == courseListsEntity.getLast_page()) {
                            lastPageLiveData.setValue("");
                        }
                        // Clearing only on success keeps the shown rows if a refresh fails.
                        if (isRefresh) {
                            lists.clear();
                        }
                        lists.addAll(courseListsEntity.getData());
                        courseListLiveData.setValue(lists);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        errorLiveData.setValue(errorMsg);
                    }
                });
    }

    public MutableLiveData<List<CourseListsEntity.DataBean>> getCourseListsListLiveData() {
        return courseListLiveData;
    }
}
