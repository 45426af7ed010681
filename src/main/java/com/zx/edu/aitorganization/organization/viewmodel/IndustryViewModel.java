/*
 * Loads industry lists, salary options and field lists from the API and exposes each through its
 * own LiveData, with failure messages sent to the inherited errorLiveData. The public isHome flag
 * picks between home and regular endpoints in getIndustry and getFields, so it has to be set
 * before those calls; getEditIndustry and getSalary ignore it. Every request runs on the io
 * scheduler, delivers on the main thread and is bound to this view model through AutoDispose.
 */
package com.zx.edu.aitorganization.organization.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.zx.edu.aitorganization.entity.IndustryEntity;
import com.zx.edu.aitorganization.entity.IndustryFieldsEntity;
import com.zx.edu.aitorganization.entity.SalaryEntity;
import com.zx.edu.aitorganization.net.BaseObserver;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class IndustryViewModel extends BaseViewModel {

  /**
   * Read at call time, not at construction, so changing it only affects later getIndustry and
   * getFields calls.
   */
  public boolean isHome = false;

  /**
   * Shared by getIndustry and getEditIndustry, so an observer sees whichever result arrived last
   * and cannot tell which request produced it.
   */
  MutableLiveData<List<IndustryEntity>> industryLiveData = new MutableLiveData<>();
  MutableLiveData<List<SalaryEntity.RemunerationBean>> salaryLiveData = new MutableLiveData<>();
  MutableLiveData<List<IndustryFieldsEntity>> fieldsLiveData = new MutableLiveData<>();


  public MutableLiveData<List<IndustryEntity>> getIndustryLiveData() {
    return industryLiveData;
  }

  public MutableLiveData<List<SalaryEntity.RemunerationBean>> getSalaryLiveData() {
    return salaryLiveData;
  }

  public MutableLiveData<List<IndustryFieldsEntity>> getFieldsLiveData() {
    return fieldsLiveData;
  }

  /**
   * In home mode this uses getPlatformIndustries with a true argument and a LiveObserver built
   * with null; otherwise getIndustrys with a BaseObserver. Both branches write the same LiveData.
   */
  public void getIndustry() {
    if (isHome) {
      RetrofitUtils.getApiService().getPlatformIndustries(true)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .as(AutoDispose.autoDisposable(this))
          .subscribe(new LiveObserver<List<IndustryEntity>>(null) {
            @Override
            public void onSuccess(List<IndustryEntity> data) {
              // setValue is allowed here because observeOn moved delivery to the Android main
              // thread.
              industryLiveData.setValue(data);
            }

            @Override
            public void onFailure(Throwable e, String msg) {
              // Only the message string is forwarded; the Throwable is dropped at this point.
              errorLiveData.setValue(msg);
            }
          });
    } else {
      RetrofitUtils.getApiService().getIndustrys()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .as(AutoDispose.autoDisposable(this))
          .subscribe(new BaseObserver<List<IndustryEntity>>() {
            @Override
            public void onSuccess(List<IndustryEntity> data) {
              industryLiveData.setValue(data);
            }

            @Override
            public void onFailure(Throwable e, String msg) {
              errorLiveData.setValue(msg);
            }
          });
    }

  }

  /**
   * Results land in industryLiveData, overwriting any list set by getIndustry.
   */
  public void getEditIndustry() {
    RetrofitUtils.getApiService().getEditIndustrys()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .as(AutoDispose.autoDisposable(this))
        .subscribe(new BaseObserver<List<IndustryEntity>>() {
          @Override
          public void onSuccess(List<IndustryEntity> data) {
            industryLiveData.setValue(data);
          }

          @Override
          public void onFailure(Throwable e, String msg) {
            errorLiveData.setValue(msg);
          }
        });
  }

  /**
   * The response is unwrapped: only the remuneration list inside SalaryEntity is posted, not the
   * whole entity.
   */
  public void getSalary() {
    RetrofitUtils.getApiService().getRemuneration()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .as(AutoDispose.autoDisposable(this))
        .subscribe(new BaseObserver<SalaryEntity>() {
          @Override
          public void onSuccess(SalaryEntity data) {
            salaryLiveData.setValue(data.getRemuneration());
          }

          @Override
          public void onFailure(Throwable e, String msg) {
            errorLiveData.setValue(msg);
          }
        });
  }

  /**
   * Same home/regular split as getIndustry, selecting getHomeFields or getFields.
   */
  public void getFields() {
    if (isHome) {
      RetrofitUtils.getApiService().getHomeFields()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .as(AutoDispose.autoDisposable(this))
          .subscribe(new LiveObserver<List<IndustryFieldsEntity>>(null) {
            @Override
            public void onSuccess(List<IndustryFieldsEntity> data) {
              fieldsLiveData.setValue(data);
            }

            @Override
            public void onFailure(Throwable e, String msg) {
              errorLiveData.setValue(msg);
            }
          });
    } else {
      RetrofitUtils.getApiService().getFields()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .as(AutoDispose.autoDisposable(this))
          .subscribe(new BaseObserver<List<IndustryFieldsEntity>>() {
            @Override
            public void onSuccess(List<IndustryFieldsEntity> data) {
              fieldsLiveData.setValue(data);
            }

            @Override
            public void onFailure(Throwable e, String msg) {
              errorLiveData.setValue(msg);
            }
          });
    }

  }
}
