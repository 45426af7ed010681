/*
 * Loads one course's details from one of two endpoints, chosen by showShare at the moment
 * getCourseDetails is called. When showShare is true the home-course endpoint is used with a
 * LiveObserver, otherwise the course-detail endpoint with a BaseObserver; both branches publish
 * the result to courseDetailsLiveData and errors to the shared error LiveData.
 */
package com.zx.edu.aitorganization.organization.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.zx.edu.aitorganization.entity.CourseDetailsEntity;
import com.zx.edu.aitorganization.net.BaseObserver;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CourseDetailsViewModel extends BaseViewModel {

    MutableLiveData<CourseDetailsEntity> courseDetailsLiveData = new MutableLiveData<>();
    /**
     * Must be set before getCourseDetails is called; changing it later does not affect a request
     * already sent.
     */
    public boolean showShare = false;

    public MutableLiveData<CourseDetailsEntity> getCourseDetailsLiveData() {
        return courseDetailsLiveData;
    }

    public void getCourseDetails(String coursId) {

        if (showShare) {
            RetrofitUtils.getApiService().getHomeCourseDetail(coursId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe(new LiveObserver<CourseDetailsEntity>(null) {
                        @Override
                        public void onSuccess(CourseDetailsEntity courseDetailsEntity) {
                            courseDetailsLiveData.setValue(courseDetailsEntity);
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            errorLiveData.setValue(errorMsg);
                        }
                    });
        } else {
            // Default path, taken while showShare keeps its initial false.
            RetrofitUtils.getApiService().getCourseDetail(coursId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe(new BaseObserver<CourseDetailsEntity>() {
                        @Override
                        public void onSuccess(CourseDetailsEntity courseDetailsEntity) {
                            courseDetailsLiveData.setValue(courseDetailsEntity);
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            errorLiveData.setValue(errorMsg);
                        }
                    });
        }
    }

}
