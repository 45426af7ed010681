/*
 * Builds the home screen's mixed list of sections by firing six API requests together and merging
 * their results into one ordered list of multi-type items for an adapter. The list arrives through
 * a LiveData created per call, and any failure goes to the inherited errorLiveData.
 */
package com.zx.edu.aitorganization.organization.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.uber.autodispose.AutoDispose;
import com.zx.edu.aitorganization.entity.HomeNewsEntity;
import com.zx.edu.aitorganization.entity.SSDTEntity;
import com.zx.edu.aitorganization.entity.home.BannerTypeEntity;
import com.zx.edu.aitorganization.entity.home.CourseTypeEntity;
import com.zx.edu.aitorganization.entity.home.PostDemandTypeEntity;
import com.zx.edu.aitorganization.entity.home.TeacherTypeEntity;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.utils.RxSchedulers;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class HomeFindViewModel extends BaseViewModel {


  /**
   * Each call starts a new set of requests and returns a fresh LiveData, so callers must observe
   * the returned instance rather than an earlier one.
   */
  public LiveData<List<MultiItemEntity>> getHomeList() {
    MutableLiveData<List<MultiItemEntity>> liveData = new MutableLiveData<>();
    // zip waits until every one of the six sources has emitted, then calls the combiner once; if
    // any single request fails the whole zip fails, so no partial list is posted, only the error
    // message.
    Observable.zip(RetrofitUtils.getApiService().homeBanners(), RetrofitUtils.getApiService().getSSDT(),
        RetrofitUtils.getApiService().newCourses(),
        RetrofitUtils.getApiService().getLatestNews(),
        RetrofitUtils.getApiService().hotTeachers(),
        RetrofitUtils.getApiService().hotCourses(), (response, response1, response2, response3, response4, response5)
            -> {
          // Section order is fixed here and differs from the argument order: news (response3) goes
          // before new courses (response2), and the post-demand section carries no server data.
          List<MultiItemEntity> data = new ArrayList<>();
          BannerTypeEntity bannerTypeEntity = new BannerTypeEntity();
          bannerTypeEntity.banners.addAll(response.getData());
          data.add(bannerTypeEntity);
          data.add(new SSDTEntity(response1.getData()));
          data.add(new PostDemandTypeEntity());
          data.add(new HomeNewsEntity(response3.getData()));
          CourseTypeEntity courseTypeEntity = new CourseTypeEntity("新课上市");
          courseTypeEntity.courseVOS = CourseTypeEntity.CourseVO.transForm(response2.getData());
          data.add(courseTypeEntity);
          TeacherTypeEntity teacherTypeEntity = new TeacherTypeEntity();
          teacherTypeEntity.teachers = TeacherTypeEntity.TeacherVo.transForm(response4.getData());
          data.add(teacherTypeEntity);
          CourseTypeEntity courseTypeEntity1 = new CourseTypeEntity("热门课程");
          courseTypeEntity1.courseVOS = CourseTypeEntity.CourseVO.transForm(response5.getData());
          data.add(courseTypeEntity1);
          return data;
        }).subscribeOn(RxSchedulers.io)
        .observeOn(RxSchedulers.ui)
        .as(AutoDispose.autoDisposable(this))
        .subscribe(datas -> liveData.postValue(datas), e -> {
          Log.d("TAG", e.toString());
          errorLiveData.postValue("网络错误");
        });
    return liveData;
  }

}
