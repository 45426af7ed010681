/*
 * Loads one teacher's details and publishes the entity to teacherDetailLiveData. It also derives
 * plain fields that the screen reads directly: share thumbnail, title, description and link, a
 * one-line industry summary, city and salary text. The isFromHome flag, set by the caller before
 * getTeacherDetails, picks between the regular endpoint and the home endpoint, and the two paths
 * fill the share fields differently. The derived fields are written after setValue, which notifies
 * active observers at once, so an observer that reads them inside its callback still sees the
 * values from the previous load.
 */
package com.zx.edu.aitorganization.organization.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.example.easylibrary.utils.EmptyObject;
import com.uber.autodispose.AutoDispose;
import com.zx.edu.aitorganization.entity.IndustryFieldEntity;
import com.zx.edu.aitorganization.entity.TeacherDetailEntity;
import com.zx.edu.aitorganization.net.BaseObserver;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.utils.RxSchedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TeacherDetailViewModel extends BaseViewModel {

    MutableLiveData<TeacherDetailEntity> teacherDetailLiveData = new MutableLiveData<>();
    //行业与领域的摘要
    public String id;
    /**
     * detail starts as an empty string from the constructor and is rebuilt on each successful
     * load. city keeps its old value when a load brings no city label.
     */
    public String detail;
    public String city;
    public String salary;

    public String shareThumb;
    public String shareUrl;
    public String shareTitle;
    public String shareDesc;

    /**
     * Must be set before getTeacherDetails. While false, requests go to the regular teacher-detail
     * endpoint.
     */
    public boolean isFromHome = false;



    public TeacherDetailViewModel(){
        detail="";
    }

    public MutableLiveData<TeacherDetailEntity> getTeacherDetailLiveData() {
        return teacherDetailLiveData;
    }

    /**
     * Routes to getHomeTeacherDetail when isFromHome is true. Otherwise it loads from the regular
     * endpoint, where the share title is the name and the share description is the signature.
     */
    public void getTeacherDetails(String id) {
        if (isFromHome) {
            getHomeTeacherDetail(id);
        } else {
            RetrofitUtils.getApiService().getTeacherDetail(id).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe(new BaseObserver<TeacherDetailEntity>() {
                        @Override
                        public void onSuccess(TeacherDetailEntity entity) {
                            teacherDetailLiveData.setValue(entity);
                            shareThumb = entity.getHeadimgurl();
                            shareTitle = entity.getName();
                            shareDesc = entity.getSignature();
                            // The share link is a fixed lecturer-details base address followed by
                            // the requested id, not by any id from the response.
                            shareUrl = "http://platforms.h5.example/lecturer/details/"+id;

                            detail = "";
                            // With industry label "Finance" and first field name "Audit", detail
                            // becomes "Finance | Audit". With no industry but a field, it becomes
                            // " | Audit".
                            if (entity.getIndustry() != null&&entity.getIndustry().size()>0) {
                                // detail is rebuilt on each load, so loading twice does not
                                // repeat the text.
                                detail = detail + entity.getIndustry().get(0).getLabel();
                            }
                            if (entity.getIndustry_field() != null&&entity.getIndustry_field().size()>0
                                    &&entity.getIndustry_field().get(0).getField() != null&&entity.getIndustry_field().get(0).getField().size()>0) {
                                // Only the first field of the first industry_field entry is used.
                                // If that entry has no fields, nothing is appended.
                                detail = detail + " | " + entity.getIndustry_field().get(0).getField().get(0).getName();
                            }

                            // city is replaced only when p_city exists and its label is non-empty.
                            // Otherwise the value from an earlier load stays.
                            if(entity.getP_city()!=null&& EmptyObject.noEmptyString(entity.getP_city().getLabel())){
                                city = entity.getP_city().getLabel();
                            }
                            // salary is copied as returned, so it can become null.
                            salary = entity.getShow_remuneration();
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            errorLiveData.setValue(errorMsg);

                        }
                    });

        }
    }

    /**
     * Home variant: it uses the RxSchedulers io and ui schedulers and a LiveObserver built with
     * null. The share title joins name and signature with three spaces, and the share description
     * is the introduce text.
     */
    public void getHomeTeacherDetail(String id) {
        RetrofitUtils.getApiService().getHomeTeacherDetail(id).subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new LiveObserver<TeacherDetailEntity>(null) {
                    @Override
                    public void onSuccess(TeacherDetailEntity entity) {
                        teacherDetailLiveData.setValue(entity);
                        shareThumb = entity.getHeadimgurl();
                        shareTitle = entity.getName()+"   "+entity.getSignature();
                        shareDesc = entity.getIntroduce();
                        shareUrl = "http://platforms.h5.example/lecturer/details/"+id;

                        detail = "";
                        if (entity.getIndustry() != null&&entity.getIndustry().size()>0) {
                            detail = detail + entity.getIndustry().get(0).getLabel();
                        }
                        if (entity.getIndustry_field() != null&&entity.getIndustry_field().size()>0
                                &&entity.getIndustry_field().get(0).getField() != null&&entity.getIndustry_field().get(0).getField().size()>0) {
                            detail = detail + " | " + entity.getIndustry_field().get(0).getField().get(0).getName();
                        }

                        // Same city rule as the regular path: an empty or missing label keeps the
                        // previous city.
                        if(entity.getP_city()!=null&&EmptyObject.noEmptyString(entity.getP_city().getLabel())){
                            city = entity.getP_city().getLabel();
                        }
                        salary = entity.getShow_remuneration();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        errorLiveData.setValue(errorMsg);

                    }
                });
    }
}
