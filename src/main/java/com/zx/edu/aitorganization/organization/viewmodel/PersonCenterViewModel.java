/*
 * Loads the current user's information and uploads a new header icon value, publishing each result
 * through its own LiveData and failures through the inherited errorLiveData. getUserInfo is bound
 * to this view model with AutoDispose; uploadHeader is not.
 */
package com.zx.edu.aitorganization.organization.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.zx.edu.aitorganization.entity.EmptyEntity;
import com.zx.edu.aitorganization.entity.UserInformationEntity;
import com.zx.edu.aitorganization.net.BaseObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PersonCenterViewModel extends BaseViewModel {

  MutableLiveData<UserInformationEntity> personCenterLiveData = new MutableLiveData<>();
  MutableLiveData<EmptyEntity> uploadHeaderLiveData = new MutableLiveData<>();

  /**
   * Each call issues a fresh request; the latest successful result replaces the previous value in
   * personCenterLiveData.
   */
  public void getUserInfo() {
    RetrofitUtils.getApiService().getUserInfo()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .as(AutoDispose.autoDisposable(this))
        .subscribe(new BaseObserver<UserInformationEntity>() {
          @Override
          public void onSuccess(UserInformationEntity data) {
            personCenterLiveData.setValue(data);
          }

          @Override
          public void onFailure(Throwable e, String msg) {
            errorLiveData.setValue(msg);
          }
        });
  }
  /**
   * headIcon is sent as a string to getUploadHeader; success carries only an EmptyEntity, so
   * observers learn that the upload worked, not any new data.
   */
  public void uploadHeader(String headIcon){
    RetrofitUtils.getApiService().getUploadHeader(headIcon)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<EmptyEntity>() {
          @Override
          public void onSuccess(EmptyEntity data) {
            // setValue is valid because delivery was moved to the main thread.
            uploadHeaderLiveData.setValue(data);
          }

          @Override
          public void onFailure(Throwable e, String msg) {
            errorLiveData.setValue(msg);
          }
        });

  }

  public MutableLiveData<UserInformationEntity> getPersonCenterLiveData() {
    return personCenterLiveData;
  }
  public MutableLiveData<EmptyEntity> getUploadHeaderLiveData() {
    return uploadHeaderLiveData;
  }
}
